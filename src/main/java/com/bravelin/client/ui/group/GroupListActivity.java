/*
 * Shows the user's group chats and opens a chat when one is tapped. The list is fetched from the
 * server as one page of up to 100 groups. It is written to the local group table on a background
 * thread, and the adapter is then set on the UI thread. An EventBus refresh message repeats the
 * same fetch; registration happens in initData and is undone in onDestroy.
 */
package com.bravelin.client.ui.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.db.GroupDao;
import com.bravelin.client.model.contact.db.GroupData;
import com.bravelin.client.model.group.GroupSettingMessage;
import com.bravelin.client.model.group.QueryGroupListParamter;
import com.bravelin.client.model.group.QueryGroupListResult;
import com.bravelin.client.model.group.QueryGroupListSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.group.adapter.GroupListAdapter;

import java.sql.SQLException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊-顶部群聊
 */
public class GroupListActivity extends BaseActivity {

    private ListView lv_list;
    private GroupDao dao; //数据库操作工具

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_list);
        lv_list = findViewById(R.id.lv_list);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped group's id and the group session type open the chat screen.
                GroupData item = (GroupData) lv_list.getAdapter().getItem(position);
                MyChatActivity.startChatActivity(GroupListActivity.this,item.getGroupId(),
                        SessionTypeEnum.Group.getValue());
            }
        });
    }

    @Override
    public void initData() {
        setTitle("群组");

        setImmersionBar(R.color.title_bar_color);

        dao = new GroupDao(this);

        // The guard keeps a second call from registering again, which EventBus would reject with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initDataByPageIndex();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GroupSettingMessage groupSettingMessage) {
        // Only this exact message string reloads the list; any other message is ignored.
        if ("REFRESH_CONVERSATION_AND_GROUPLIST".equals(groupSettingMessage.getMessage())) {
            initDataByPageIndex();
        }
    }

    private void initDataByPageIndex() {
        loadingDialog.showDialog();
        QueryGroupListParamter paramter = new QueryGroupListParamter();
        // Always asks for page 1, so groups beyond the first 100 are not listed.
        paramter.setPageNum(1);
        paramter.setSelfImId(UserInstance.getInstance().getUserInfo().getSelfImId());
        paramter.setPageSize(100);

        BraveLinApplication.Instance().dispatch(new QueryGroupListSource(0, mHandler,
                paramter));
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dealListResult((QueryGroupListResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void dealListResult(QueryGroupListResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // A missing or empty list hides the list view and shows the empty-state view instead.
            if (result.getResult() == null || result.getResult().size() <= 0) {
                lv_list.setVisibility(View.GONE);
                findViewById(2131298450).setVisibility(View.VISIBLE);
            } else {
                insertData2ORMLite(result.getResult());
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void insertData2ORMLite(List<GroupData> list) {
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Old rows are deleted first, so the table holds only the groups from this
                    // reply.
                    dao.deleteAllData();
                    dao.insertOrUpdate(list);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is built from the server list, so it is shown even if the
                        // database write failed.
                        GroupListAdapter adapter = new GroupListAdapter(GroupListActivity.this, list);
                        lv_list.setAdapter(adapter);

                        lv_list.setVisibility(View.VISIBLE);
                        findViewById(2131298450).setVisibility(View.GONE);
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.group.GroupListActivity").start();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
