/*
 * Lets the user search company contacts, their own groups and local text chat messages with one
 * keyword, and opens the matching contact, group chat or message. initData creates the adapters
 * and asks for up to 200 of the user's groups, and the reply is stored through mHandler for later
 * filtering. A search press saves the keyword, sends the contact query, filters the stored groups
 * in memory and queries messages through the IM conversation service. Each result section is shown
 * only when its list is non-empty and is hidden again when the input is cleared.
 */
package com.bravelin.client.ui.main;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.db.ContactDao;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.contact.db.GroupData;
import com.bravelin.client.model.group.QueryGroupListParamter;
import com.bravelin.client.model.group.QueryGroupListResult;
import com.bravelin.client.model.group.QueryGroupListSource;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity;
import com.bravelin.client.ui.main.model.ContactsSeachParamter;
import com.bravelin.client.ui.main.model.ContactsSeachResult;
import com.bravelin.client.ui.main.seach.MessageSeachAdapter;
import com.bravelin.client.ui.main.seach.MessageSeachContactsAdapter;
import com.bravelin.client.ui.main.seach.MessageSeachGroupAdapter;
import com.bravelin.client.view.CommonClearEditText;
import com.bravelin.client.view.NoSlideListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc: 搜索通讯录、群聊和聊天记录
 */
public class MessageSeachActivity extends BaseActivity {




    private NoSlideListView list_private_message;//私聊
    private NoSlideListView list_contacts_message;//通讯录
    private NoSlideListView list_group;//群聊
    private MessageSeachContactsAdapter messageSeachContactsAdapter;
    private MessageSeachAdapter parivateAdapter;
    private MessageSeachGroupAdapter messageSeachGroupAdapter;
    /**
     * Initialised here but not read anywhere in this class; the group list actually filtered is
     * groupData.
     */
    private List<GroupData> myGroupDatas = new ArrayList<>();//我的群组数据
    private ContactDao dao; //联系人db
    private List<ContactData> mSearchDatas = new ArrayList<>();
    private TextView tv_cancel_search;
    private CommonClearEditText et_search;
    /**
     * Keyword saved on each search press; the three searches and the adapters' highlighting all
     * read it, so it must be set before they run.
     */
    private String keywords="";
    /**
     * Routes async replies by msg.what: 0 matches the first argument given to
     * QueryGroupListSource, and 1 matches the one given to EnjoyBaseSource.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Group list reply: dealListResult keeps it so that later searches can filter it.
                case 0:
                    QueryGroupListResult gResult = (QueryGroupListResult) msg.obj;
                    dealListResult(gResult);
                    break;
                // Contact search reply; the contact list is filled only when it arrives, after the
                // group and message sections have already been updated.
                case 1:
                    ContactsSeachResult typeSeachResult = (ContactsSeachResult) msg.obj;
                    initSeach(typeSeachResult);
                    break;
            }
        }
    };




    @Override
    public void initView() {
        setContentView(R.layout.activity_message_seach);
        tv_cancel_search=findViewById(R.id.tv_cancel_search);
        list_private_message = findViewById(R.id.list_private_message);
        list_contacts_message = findViewById(R.id.list_contacts_message);
        list_group = findViewById(R.id.list_group);
        et_search = findViewById(R.id.et_search);
        tv_cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button searches or closes, depending on the label that afterTextChanged
                // sets, so a search only runs when the field holds at least one character.
                if (TextUtils.equals(tv_cancel_search.getText(), "搜索")) {
                    keywords=et_search.getText().toString();
                    // The contact search is async, while seachGropData and seachMessage run
                    // synchronously on the keyword just saved.
                    seachKey(et_search.getText().toString());
                    seachGropData();
                    seachMessage();

                } else
                    finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // When the field is emptied, every result section is hidden and the button turns
                // back into cancel; the adapters keep their old data.
                if (s.toString().length() <1) {
                    tv_cancel_search.setText("取消");
                    findViewById(R.id.v_contract_m).setVisibility(View.GONE);
                    findViewById(R.id.llcontacts).setVisibility(View.GONE);
                    findViewById(R.id.v_seach_group).setVisibility(View.GONE);
                    findViewById(R.id.view_seach_message).setVisibility(View.GONE);
                    findViewById(R.id.list_group_view_m).setVisibility(View.GONE);
                    findViewById(R.id.lin_seach_message_view).setVisibility(View.GONE);

                } else
                    tv_cancel_search.setText("搜索");
            }
        });

        list_contacts_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 处理头布局和脚布局
                position = position - list_contacts_message.getHeaderViewsCount();
                // A tap on a header view gives a negative adjusted position and is ignored.
                if (position < 0) {
                    return;
                }
                // The employee id is joined with "" to make the string id that the detail screen
                // takes.
                ContactUserDetailActivity.Companion.start(MessageSeachActivity.this,  messageSeachContactsAdapter.getItem(position).getEmployeeId() + "");

            }
        });
        list_private_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 处理头布局和脚布局
                if (position - list_private_message.getHeaderViewsCount() < 0) {
                    return;
                }
                ImMessageInfoModel item=parivateAdapter.getItem(position);
                // Group messages open the group session; for other chat types the target depends
                // on who sent the message.
                if(item.getChatType()==SessionTypeEnum.Group.getValue()){
                    MyChatActivity.startChatActivity(MessageSeachActivity.this, item.getSessionId(), SessionTypeEnum.Group.getValue(), item.getMessageId());
                }else{
                    // If the user sent the message, the session id names the chat partner;
                    // otherwise the sender's id is used. The message id is passed either way.
                    if (TextUtils.equals(item.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
                        MyChatActivity.startChatActivity(MessageSeachActivity.this, item.getSessionId(), item.getChatType(), item.getMessageId());
                    } else {
                        MyChatActivity.startChatActivity(MessageSeachActivity.this, item.getFromUserId(), item.getChatType(), item.getMessageId());
                    }
                }
            }
        });
        list_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                i = i - list_group.getHeaderViewsCount();
                if (i < 0) {
                    return;
                }
                // The item is read from the list's own adapter using the position adjusted for
                // header views.
                GroupData groupData = (GroupData) list_group.getAdapter().getItem(i);
                MyChatActivity.startChatActivity(MessageSeachActivity.this, groupData.getGroupId(), SessionTypeEnum.Group.getValue());
            }
        });
    }
    @Override
    public void initData() {
        setImmersionBar(R.color.white);//状态栏颜色
        findViewById(R.id.v_contract_m).setVisibility(View.GONE);
        findViewById(R.id.llcontacts).setVisibility(View.GONE);
        findViewById(R.id.v_seach_group).setVisibility(View.GONE);
        findViewById(R.id.view_seach_message).setVisibility(View.GONE);
        findViewById(R.id.list_group_view_m).setVisibility(View.GONE);
        findViewById(R.id.lin_seach_message_view).setVisibility(View.GONE);
        messageSeachContactsAdapter = new MessageSeachContactsAdapter(this);
        list_contacts_message.setAdapter(messageSeachContactsAdapter);
        messageSeachGroupAdapter = new MessageSeachGroupAdapter(this);
        list_group.setAdapter(messageSeachGroupAdapter);
        parivateAdapter=new MessageSeachAdapter(this);
        list_private_message.setAdapter(parivateAdapter);
        // The group list is requested up front, so a search made before its reply arrives finds
        // groupData null and shows no groups.
        initDataByPageIndex();
    }


    /**
     * 查询我的群组
     **/
    private void initDataByPageIndex() {
        loadingDialog.showDialog();
        QueryGroupListParamter paramter = new QueryGroupListParamter();
        paramter.setPageNum(1);
        paramter.setSelfImId(UserInstance.getInstance().getUserInfo().getSelfImId());
        // Only the first page of 200 is asked for, so any groups beyond that can never match a
        // search.
        paramter.setPageSize(200);
        BraveLinApplication.Instance().dispatch(new QueryGroupListSource(0, mHandler, paramter));
    }


    /**
     * 搜索公司通讯录
     */
    private void seachKey(String keyword) {
        loadingDialog.showDialog();
        ContactsSeachParamter parem = new ContactsSeachParamter();
        parem.setKeyWord(keyword);
        parem.setLastId("");
        parem.setOrgCode("");
        parem.setType("");
        parem.setPageSize("100");
        // Request code 1 sends the reply to handler case 1 as a ContactsSeachResult; empty strings
        // leave lastId, org and type open, with at most 100 rows.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, mHandler, parem, ContactsSeachResult.class));
    }

    /**
     * 处理通讯录搜索结果
     */
    private void initSeach(ContactsSeachResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // The adapter receives the stored keyword, not the argument that was sent, and the two
            // are equal because the click handler sets both from the same text.
            messageSeachContactsAdapter.setKeyWord(keywords);
            messageSeachContactsAdapter.setData(result.getResult());
            // A null or empty result still reaches the adapter and only hides the views that this
            // reply controls.
            if (result.getResult()==null||result.getResult().size()<1) {
                findViewById(R.id.v_seach_group).setVisibility(View.GONE);
                findViewById(R.id.view_seach_message).setVisibility(View.GONE);
            } else {
                findViewById(R.id.v_seach_group).setVisibility(View.VISIBLE);
                findViewById(R.id.view_seach_message).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 我的群组列表
     **/
    private List<GroupData> groupData = null;

    private void dealListResult(QueryGroupListResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Stored on success only; after a failure groupData keeps its earlier value, which is
            // null when no load has succeeded.
            groupData = result.getResult();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 查询群组
     **/
    private void seachGropData() {
        // With no stored groups, the group section stays hidden whatever the keyword.
        if (groupData == null || groupData.size() < 1) {
            findViewById(R.id.v_contract_m).setVisibility(View.GONE);
            findViewById(R.id.list_group_view_m).setVisibility(View.GONE);
        } else {
            List<GroupData> list = new ArrayList<>();
            for (GroupData myGroupData : groupData) {
                // A case-sensitive substring test: the keyword "dev" matches "devops" but not "Dev
                // Team".
                if (myGroupData.getGroupName().contains(keywords)) {
                    list.add(myGroupData);
                }
            }
            // When nothing matches, the adapter keeps its previous list and only the section views
            // are hidden.
            if (list.size() < 1) {
                findViewById(R.id.v_contract_m).setVisibility(View.GONE);
                findViewById(R.id.list_group_view_m).setVisibility(View.GONE);
            } else {
                findViewById(R.id.v_contract_m).setVisibility(View.VISIBLE);
                findViewById(R.id.list_group_view_m).setVisibility(View.VISIBLE);
                messageSeachGroupAdapter.setKeyWord(keywords);
                messageSeachGroupAdapter.setData(list);
            }
        }
    }
    /**
     * 查询消息
     **/
    private void seachMessage() {
        // A synchronous local query limited to text messages that contain the keyword.
        List<ImMessageInfoModel>li=ImGhomeIMClient.Instant().getService(GIMConversationService.class).getChatListByKey(keywords, MsgTypeEnum.text);
        if(li==null||li.size()<1){
            findViewById(R.id.lin_seach_message_view).setVisibility(View.GONE);
            findViewById(R.id.llcontacts).setVisibility(View.GONE);
        }else{
            findViewById(R.id.lin_seach_message_view).setVisibility(View.VISIBLE);
            findViewById(R.id.llcontacts).setVisibility(View.VISIBLE);
            // Reverses the service's order in place before handing the list to the adapter.
            Collections.reverse(li);
            parivateAdapter.setData(li);
            parivateAdapter.setKey(keywords);
        }

    }

}
