/*
 * Lets the user pick contacts to start a new group chat or, when the intent extra "ADD_MEMBER" is
 * true, to add people to the existing group mGroupId. Contacts are first read from the local
 * database on a background thread and shown. A server query then replaces the stored rows and
 * refreshes the list. A letter index (mLetters plus mapping) is rebuilt from each contact's
 * phonetic spelling and lets the side bar jump to a section. Picks made in the main list or in the
 * search results are mirrored into selectedAdapter, whose contents build the submit request;
 * server replies return to mHandler under request codes 0, 1 or 2.
 */
package com.bravelin.client.ui.group;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.contact.QueryEmployeeAddressListParamter;
import com.bravelin.client.model.contact.QueryEmployeeAddressListResult;
import com.bravelin.client.model.contact.QueryEmployeeAddressListSource;
import com.bravelin.client.model.contact.db.ContactDao;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.group.AddGroupMemberParamter;
import com.bravelin.client.model.group.AddGroupMemberSource;
import com.bravelin.client.model.group.GroupCreateParamter;
import com.bravelin.client.model.group.GroupCreateResult;
import com.bravelin.client.model.group.GroupCreateSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.contacts.ContactListAdapter;
import com.bravelin.client.ui.group.adapter.MemberSelectedAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommonClearEditText;
import com.bravelin.client.view.VerticalLetterView;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建群聊
 */
public class CreateGroupActivity extends BaseActivity {

    private TextView tv_title, tv_submit;
    private TextView tvRight;
    private RelativeLayout rl_selected_area;
    private RecyclerView ry_select;
    private ListView lv_contact_list, lv_search_data;
    private CommonClearEditText et_search;
    private VerticalLetterView mVerticalLetterView;
    /**
     * Section letters in list order, fed to the side letter bar and rebuilt by generateMapping.
     */
    private List<String> mLetters = new ArrayList<>();
    /**
     * Maps a section letter, or "#", to the index in mHomeDatas of the first contact under it, so
     * touching a letter can scroll the list there.
     */
    private Map<String, Integer> mapping = new HashMap<>();
    private MemberSelectedAdapter selectedAdapter;
    private ContactListAdapter mAdapter;
    private ContactListAdapter searchAdapter;
    private ContactDao dao; //数据库操作工具
    /**
     * True when this screen adds members to mGroupId instead of creating a group; read once from
     * the intent in initView.
     */
    private boolean mAddMember;
    private String mGroupId;
    protected List<ContactData> mHomeDatas;  //总数据
    /**
     * Current group members passed in with the intent in add-member mode, so they can be marked as
     * selected in both lists.
     */
    protected List<ContactData> mOldDatas;
    protected List<ContactData> mSearchDatas;  //搜索的联系人
    protected String currentKeyword;   //当前搜索
    protected String lastKeyword;

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_group);

        // Both extras are read before any view set-up, because the title, the selected strip's
        // visibility and the submit label all depend on mAddMember.
        mAddMember = getIntent().getBooleanExtra("ADD_MEMBER", false);
        mGroupId = getIntent().getStringExtra("groupId");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_title.setText(mAddMember ? "添加群成员" : "新建群聊");

        rl_selected_area = (RelativeLayout) findViewById(R.id.rl_selected_area);
        // In add-member mode the strip of chosen people is hidden.
        if (mAddMember) {
            rl_selected_area.setVisibility(View.GONE);
        }

        ry_select = (RecyclerView) findViewById(R.id.ry_select);
        lv_contact_list = (ListView) findViewById(R.id.lv_contact_list);
        lv_search_data = (ListView) findViewById(R.id.lv_search_data);
        mVerticalLetterView = (VerticalLetterView) findViewById(R.id.vlv_letter);
        et_search = (CommonClearEditText) findViewById(R.id.et_search);

        selectedAdapter = new MemberSelectedAdapter();
        ry_select.setAdapter(selectedAdapter);
        lv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on a header row gives a negative index after the header count is
                // subtracted, and it is ignored.
                int position2 = position - lv_contact_list.getHeaderViewsCount();
                if (position2 < 0) {
                    return;
                }
                // A contact without an IM user id cannot join a chat, so a toast is shown and
                // nothing is selected.
                if(TextUtils.isEmpty(((ContactData) mAdapter.getItem(position)).getRongUserId())){
                    showToast("此用户暂不支持聊天功能");
                    return;
                }
                 if (((ContactData)mAdapter.getItem(position)).isClickable()){
                     // When setItemSelect returns true the contact is added to the selected strip,
                     // otherwise it is removed; the submit label is then refreshed.
                     if (mAdapter.setItemSelect(position2)) {
                         selectedAdapter.addItem((ContactData) mAdapter.getItem(position2));
                     } else {
                         selectedAdapter.removeItem((ContactData) mAdapter.getItem(position2));
                     }
                     initRightBtn();
                 }

            }
        });

        mVerticalLetterView.setOnTouchingLetterChangedListener(new VerticalLetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no contacts do nothing; otherwise the list scrolls to the first
                // contact of that section.
                if (mapping.containsKey(s)) {
                    lv_contact_list.setSelection(mapping.get(s));
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so chosen members appear as one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_select.setLayoutManager(layoutManager);

        tvRight = findViewById(R.id.tv_right);
        initListener();
        // Runs here so the submit button has its label before anything is selected.
        initRightBtn();
    }

    @Override
    public void initData() {
        if (mAddMember) {
            // mOldDatas is only filled in add-member mode and stays null when a group is being
            // created.
            mOldDatas = (List<ContactData>) getIntent().getSerializableExtra("groupMembers");
        }
        dao = new ContactDao(this);
        // Reads cached contacts and builds the letter index off the UI thread, then creates the
        // adapter on the UI thread through mHandler. If the read fails, the adapter is still
        // created with whatever mHomeDatas holds.
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mHomeDatas = dao.getEmployeeInfoList();
                    generateMapping();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVerticalLetterView.setLetters(mLetters);
                        mAdapter = new ContactListAdapter(CreateGroupActivity.this, mHomeDatas, R.layout.item_contact_list);
                        mAdapter.setSelectMode(true);
                        lv_contact_list.setAdapter(mAdapter);

                        // Request code 0 routes the server reply to handleMessage case 0. The
                        // request is sent only after mAdapter exists, because that reply path
                        // later calls mAdapter.setDataList.
                        BraveLinApplication.Instance().dispatch(new QueryEmployeeAddressListSource(0, mHandler,
                                new QueryEmployeeAddressListParamter()));
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.group.CreateGroupActivity").start();
    }

    private void initListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs.
                return false;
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
                currentKeyword = et_search.getText().toString();
                // An empty box hides the search list and both of its containers, showing the full
                // contact list again. Any other text starts a database search.
                if (currentKeyword.length() < 1) {
                    lastKeyword = "";
                    lv_search_data.setVisibility(View.GONE);
                    findViewById(R.id.rl_no_search_data).setVisibility(View.GONE);
                    findViewById(R.id.rl_search_data).setVisibility(View.GONE);
                } else {
                    getDataFromORMLite(currentKeyword);
                }
            }
        });

        // Same selection rules as the main list, but after each toggle the main list's selection
        // is copied from the selected strip so both lists agree.
        lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int position2 = position - lv_search_data.getHeaderViewsCount();
                if (position2 < 0) {
                    return;
                }
                if(TextUtils.isEmpty(((ContactData) searchAdapter.getItem(position)).getRongUserId())){
                    showToast("此用户暂不支持聊天功能");
                    return;
                }
                if(((ContactData)searchAdapter.getItem(position)).isClickable()){
                    if (searchAdapter.setItemSelect(position2)) {
                        selectedAdapter.addItem((ContactData) searchAdapter.getItem(position2));
                    } else {
                        selectedAdapter.removeItem((ContactData) searchAdapter.getItem(position2));
                    }
                    mAdapter.setSelectedData(selectedAdapter.getDataList());
                    initRightBtn();
                }

            }
        });
    }

    public void onCoverClick(View view) {
        // Clearing the text fires afterTextChanged, which hides the search views.
        et_search.setText("");
    }

    /**
     * 从ORMLite中根据搜索输入得到联系人数据
     *
     * @param searchData 输入内容
     */
    private void getDataFromORMLite(String searchData) {
        // Runs the fuzzy query on a background thread with the value currentKeyword holds when the
        // thread runs.
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSearchDatas = dao.vagueSearch(currentKeyword);
                } catch (SQLException e) {
                    e.printStackTrace();
                    // On failure a toast is shown, yet initSearchAdapter still runs afterwards
                    // with whatever mSearchDatas held before.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据获取失败！");
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSearchAdapter();
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.group.CreateGroupActivity").start();
    }

    private void initSearchAdapter() {
        // A new adapter is built for each result set, and selection marks are applied to it
        // afterwards.
        searchAdapter = new ContactListAdapter(this, mSearchDatas, R.layout.item_contact_list);
        searchAdapter.setSelectMode(true);
        lv_search_data.setAdapter(searchAdapter);
        // Marks already chosen contacts as selected in the results. In add-member mode, existing
        // members are added to that list and passed with false, as in the main list.
        List<ContactData> data = selectedAdapter.getSelectedAndClickableData();
        if (mAddMember) {
            data.addAll(mOldDatas);
            searchAdapter.setSelectedData(data, false);
        } else {
            searchAdapter.setSelectedData(data);
        }
        findViewById(R.id.rl_search_data).setVisibility(View.VISIBLE);
        // The results container is always shown; inside it, either the list or the no-result view
        // is visible, depending on the count.
        if (searchAdapter.getCount() > 0) {
            lv_search_data.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_no_search_data).setVisibility(View.GONE);
        } else {
            lv_search_data.setVisibility(View.GONE);
            findViewById(R.id.rl_no_search_data).setVisibility(View.VISIBLE);
        }
    }

    /**
     * In add-member mode the label is always "完成". Otherwise, with three picks it reads "确定(3)"
     * and the strip scrolls to index 2, the last item.
     */
    private void initRightBtn() {
        if (mAddMember) {
            tv_submit.setText("完成");
            return;
        }
        if (selectedAdapter != null && selectedAdapter.getItemCount() > 0) {
            tv_submit.setText("确定(" + selectedAdapter.getItemCount() + ")");
            ry_select.scrollToPosition(selectedAdapter.getItemCount() - 1);
        } else {
            tv_submit.setText("确定");
        }
    }

    public void onSubmitClick(View view) {
        if (!mAddMember) {
            // Creating a group needs at least two picks besides the current user; adding members
            // has no minimum here.
            if (selectedAdapter == null || selectedAdapter.getItemCount() < 2) {
                showToast("请至少选择2个群成员");
                return;
            }
        }
        // The dialog is closed when the reply arrives in handleMessage case 1 or 2.
        loadingDialog.showDialog();
        if (mAddMember) {
            // Request code 2 routes the reply to handleMessage case 2; the current user's IM id is
            // sent as manager.
            AddGroupMemberParamter paramter = new AddGroupMemberParamter();
            paramter.setGroupId(mGroupId);
            paramter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
            paramter.setSelfImId(selectedAdapter.getGroupIds());

            BraveLinApplication.Instance().dispatch(new AddGroupMemberSource(2, mHandler,
                    paramter));
        } else {
            GroupCreateParamter paramter = new GroupCreateParamter();
            // The current user is the manager and is put first in both the group name and the
            // member id list. The name is the user's name, a comma, then
            // selectedAdapter.getGroupName().
            paramter.setManager(UserInstance.getInstance().getUserInfo().getRongUserId());
            paramter.setGroupName(UserInstance.getInstance().getUserInfo().getName() + "," + selectedAdapter.getGroupName());
            paramter.setUserIdStr(UserInstance.getInstance().getUserInfo().getRongUserId() + "," + selectedAdapter.getGroupIds());

            BraveLinApplication.Instance().dispatch(new GroupCreateSource(1, mHandler,
                    paramter));
        }
    }

    /**
     * Dispatches replies by request code: 0 for the contact list, 1 for group creation, 2 for
     * member addition.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dealEmployeeListResule((QueryEmployeeAddressListResult) msg.obj);
                    break;
                case 1:
                    initGroupCreateResule((GroupCreateResult) msg.obj);
                    break;
                case 2:
                    loadingDialog.closeDialog();
                    BaseResultModel result = (BaseResultModel) msg.obj;
                    // Only a successful add posts a Boolean true on EventBus and closes the
                    // screen; a failure just closes the dialog and leaves the screen open.
                    if (result != null && result.getCode() == HttpCodes.SUCCESS) {
                        EventBus.getDefault().post(true);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void initGroupCreateResule(GroupCreateResult result) {
        loadingDialog.closeDialog();
        // On success an analytics event is recorded and the screen closes; otherwise the server's
        // description and code are shown.
        if (result.getCode() == HttpCodes.SUCCESS) {
            MobclickAgent.onEvent(CreateGroupActivity.this, "New_GroupChat");
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void dealEmployeeListResule(QueryEmployeeAddressListResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            // On success the server list replaces mHomeDatas and is then written to the cache.
            mHomeDatas = result.getResult();
            if (mHomeDatas != null && mHomeDatas.size() >= 0) {
                insertData2ORMLite(mHomeDatas);
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void insertData2ORMLite(List<ContactData> list) {
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The table is emptied before the insert, so contacts absent from the server
                    // reply are dropped from the cache.
                    dao.deleteAllData();
                    dao.insertOrUpdate(list);
                    // The letter index is rebuilt from the new data before the UI shows it.
                    generateMapping();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVerticalLetterView.setLetters(mLetters);
                        mAdapter.setDataList(mHomeDatas);
                        // Existing members are marked again after the data is replaced.
                        if (mAddMember) {
                            mAdapter.setSelectedData(mOldDatas, false);
                        }
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.group.CreateGroupActivity").start();
    }

    private void generateMapping() {
        // Missing or empty data leaves the previous letters and mapping untouched.
        if (mHomeDatas == null || mHomeDatas.size() == 0) {
            return;
        }
        mapping.clear();
        mLetters.clear();
        // "-1" can never equal an upper-case first letter, so the first lettered contact always
        // opens a section.
        String temp = "-1";
        for (int i = 0; i < mHomeDatas.size(); i++) {
            if (StringUtil.isEmpty(mHomeDatas.get(i).getPhoneticize())) {
                continue;
            }
            String s = mHomeDatas.get(i).getPhoneticize().substring(0, 1).toUpperCase();
            // The first non-letter entry adds "#", and the scan goes on, so later entries still
            // get their letters.
            if (!s.matches("[A-Z]+")) {
                if (!mapping.containsKey("#")) {
                    mLetters.add("#");
                    mHomeDatas.get(i).setShowLetter(true);
                    mapping.put("#", i);
                }
                continue;
            }
            // A new section starts only when the first letter differs from the previous lettered
            // contact. For spellings "an", "bo", "bu", A maps to 0 and B maps to 1; index 2 adds
            // nothing because temp is already "B".
            if (!temp.equals(s)) {
                mLetters.add(s);
                mapping.put(s, i);
                mHomeDatas.get(i).setShowLetter(true);
                temp = s;
            }
        }
    }

    public void onFinishClick(View view) {
        finish();
    }
}
