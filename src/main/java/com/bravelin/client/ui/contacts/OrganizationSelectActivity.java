/*
 * Lets the user pick contacts from an organization and project list and then either creates a new
 * group chat or adds the picked people to an existing group, depending on the ADD_MEMBER intent
 * flag. initData reads the current selection from the intent (and, in add mode, the group id and
 * existing members), sets up both adapters and then requests the areas visible to the signed-in
 * user. Each request is dispatched with its own what code (0 areas, 1 group creation, 2 member
 * addition), and mHandler routes each reply to the matching method. The same groupNumberList is
 * handed to both adapters and is read again by the title and by both submit paths.
 */
package com.bravelin.client.ui.contacts;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.group.AddGroupMemberParamter;
import com.bravelin.client.model.group.AddGroupMemberSource;
import com.bravelin.client.model.group.GroupCreateParamter;
import com.bravelin.client.model.group.GroupCreateResult;
import com.bravelin.client.model.group.GroupCreateSource;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.contacts.adapter.ContactSelectAdapter;
import com.bravelin.client.ui.contacts.adapter.SelectGroupMumberAdapter;
import com.bravelin.client.ui.main.model.ContactsAuthAreaParamter;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;
import com.bravelin.client.ui.main.model.ContactsSeachResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择联系人界面
 */
public class OrganizationSelectActivity extends BaseActivity {

    private View emptyView;

    private TextView tv_accomplish, tv_cancel;

    private ContactSelectAdapter contactSelectAdapter;


    private RecyclerView rv_organization;
    private RecyclerView rv_select_number;

    /**
     * Selected contacts passed in under the "group_number" extra; may be null if the caller sent
     * none, which both submit paths check before use.
     */
    private List<ContactsSeachResult.ContactsSeachInfo> groupNumberList;
    /**
     * True when the screen adds members to group mGroupId instead of creating a group; it picks
     * the title, the adapter mode and which submit path runs.
     */
    private boolean mAddMember;
    private String mGroupId;
    /**
     * Only read in add mode, where addMember counts these toward the 200-member cap.
     */
    private List<ContactData> mOldDatas;//已存在的群成员
    /**
     * Holds the name generated by the last creatGroup call.
     */
    private String groupName;

    //创建一个Handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    ContactsAuthAreaResult result = (ContactsAuthAreaResult) msg.obj;
                    initContacts(result);
                }
                break;
                case 1: {
                    GroupCreateResult result = (GroupCreateResult) msg.obj;
                    initGroupCreateResule(result);
                }
                break;
                case 2: {
                    // The dialog is closed before the null check, so a missing result still ends
                    // the loading state.
                    loadingDialog.closeDialog();
                    BaseResultModel model = (BaseResultModel) msg.obj;
                    if (model == null) {
                        return;
                    }

                    if (model.getCode() == HttpCodes.SUCCESS) {

                        // On success, each added member's name and avatar are cached in the IM
                        // library, then true is posted on the default EventBus for subscribers and
                        // the screen closes.
                        setMembers(groupNumberList);
                        EventBus.getDefault().post(true);
                        finish();

                    }
                }
                break;
            }
        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_organization_select);
    }

    @Override
    public void initData() {
        setImmersionBar(R.color.colorWhite);
        emptyView = findViewById(R.id.emptyView);
        tv_accomplish = (TextView) findViewById(R.id.tv_accomplish);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        rv_organization = findViewById(R.id.rv_organization);
        rv_select_number = findViewById(R.id.rv_select_number);

        // The flag defaults to false, so a caller that sends no flag gets the create-group flow.
        mAddMember = getIntent().getBooleanExtra("ADD_MEMBER", false);
        groupNumberList = (List<ContactsSeachResult.ContactsSeachInfo>) getIntent().getSerializableExtra("group_number");
        // groupId and groupMembers are only read in add mode; in create mode mGroupId and
        // mOldDatas stay null.
        if (mAddMember) {
            mGroupId = getIntent().getStringExtra("groupId");
            mOldDatas = (List<ContactData>) getIntent().getSerializableExtra("groupMembers");
        }

        showTitle();
        //设置选择人数适配器
        SelectGroupMumberAdapter selectGroupMumberAdapter = new SelectGroupMumberAdapter(R.layout.item_select_group_member);

        // Horizontal strip that shows the contacts already chosen.
        rv_select_number.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_select_number.setAdapter(selectGroupMumberAdapter);
        selectGroupMumberAdapter.setNewData(groupNumberList);

        //设置联系人适配器
        contactSelectAdapter = new ContactSelectAdapter(R.layout.item_select_contact);
        // The contact adapter gets the same selection list and the mode; in add mode it also gets
        // the existing members and the group id.
        contactSelectAdapter.setIntentData(groupNumberList, mAddMember);
        if (mAddMember) {
            contactSelectAdapter.setOldData(mOldDatas, mGroupId);
        }

        rv_organization.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_organization.setAdapter(contactSelectAdapter);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_accomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddMember) {
                    addMember();
                } else {
                    creatGroup();
                }

            }
        });

        // The area request goes out last, after both adapters exist, because its reply is written
        // into contactSelectAdapter.
        initDate();
    }

    private void initDate() {
        ContactsAuthAreaParamter paramter = new ContactsAuthAreaParamter();
        // The numeric user id is sent as a string; the reply comes back with what code 0.
        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(0, mHandler, paramter, ContactsAuthAreaResult.class));
    }


    private void initContacts(ContactsAuthAreaResult result) {
        // A success whose result body is null leaves the list unchanged; any other code shows the
        // server's description.
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() != null) {
                contactSelectAdapter.setNewData(makeList(result.getResult().getOrgList(), result.getResult().getProjectList()));

            }
        } else {
            showToast(result.getDesc());
        }

    }

    /**
     * 将返回的组织岗位 和项目列表重新组装
     */
    private List<ContactsAuthAreaResult.OrgListInfo> makeList(List<ContactsAuthAreaResult.OrgListInfo> orgList, List<ContactsAuthAreaResult.OrgListAndProject> projectList) {
        // Projects become OrgListInfo entries that carry only region name, code and type, and they
        // are appended after the organizations. For example, 2 orgs and 3 projects give 5 entries,
        // with the projects at indices 2 to 4. When projectList is null, orgList is copied as it
        // is; when both are null, the result is empty.
        List<ContactsAuthAreaResult.OrgListInfo> list = new ArrayList<>();
        if (projectList == null) {
            if (orgList != null) {
                list.addAll(orgList);
            }
            return list;
        }
        if (orgList == null) {
            orgList = new ArrayList<>();
        }
        for (int i = 0; i < projectList.size(); i++) {
            ContactsAuthAreaResult.OrgListInfo listInfo = new ContactsAuthAreaResult.OrgListInfo();
            listInfo.setRegionName(projectList.get(i).getRegionName());
            listInfo.setRegionCode(projectList.get(i).getRegionCode());
            listInfo.setType(projectList.get(i).getType());
            // When the caller passed an orgList, the entries are appended to that same list object
            // before it is copied into the result.
            orgList.add(listInfo);
        }
        list.addAll(orgList);
        return list;

    }

    /**
     * 调用创建群聊接口
     */
    private void creatGroup() {
        // Creating a group needs at least 2 selected contacts besides the current user and allows
        // at most 200.
        if (groupNumberList == null || groupNumberList.size() < 2) {
            showToast("请选择至少2人");
            return;
        }

        if (groupNumberList.size() > 200) {
            showToast("请选择至多200人");
            return;
        }

        loadingDialog.showDialog();
        GroupCreateParamter groupCreateParamter = new GroupCreateParamter();
        groupCreateParamter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
        // The name is the current user's name followed by up to two selected names, joined with 、;
        // for example, user A with selections B, C, D gives A、B、C.
        groupCreateParamter.setGroupName(UserInstance.getInstance().getUserInfo().getName() + "、" + getGroupName(groupNumberList));
        // The member string starts with the user's own IM id, followed by the selected ids; for
        // example, self id s and selected ids 1 and 2 give "s,1,2".
        groupCreateParamter.setSelfImId(UserInstance.getInstance().getUserInfo().getSelfImId() + "," + getGroupIds(groupNumberList));
        groupName = groupCreateParamter.getGroupName();
        BraveLinApplication.Instance().dispatch(new GroupCreateSource(1, mHandler, groupCreateParamter));
    }

    private void initGroupCreateResule(GroupCreateResult groupCreateResult) {
        loadingDialog.closeDialog();

        // On success the New_GroupChat analytics event is recorded and the screen closes;
        // otherwise the description is shown together with the code.
        if (groupCreateResult.getCode() == HttpCodes.SUCCESS) {
            MobclickAgent.onEvent(this, "New_GroupChat");//添加自定义事件
            finish();
        } else {
            showToast(groupCreateResult.getDesc(), groupCreateResult.getCode());
        }
    }

    /**
     * 群聊增员
     */
    private void addMember() {

        // At least 1 new member is required. The 200 cap counts existing plus new members, so 190
        // existing and 11 chosen is refused.
        if (groupNumberList == null || groupNumberList.size() < 1) {
            showToast("请选择至少1人");
            return;
        }

        if (mOldDatas.size() + groupNumberList.size() > 200) {
            showToast("群成员数最多200人");
            return;
        }

        loadingDialog.showDialog();
        AddGroupMemberParamter addGroupMemberParamter = new AddGroupMemberParamter();
        addGroupMemberParamter.setGroupId(mGroupId);
        addGroupMemberParamter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
        // Only the newly selected ids are sent here; unlike creation, the user's own id is not put
        // in front.
        addGroupMemberParamter.setSelfImId(getGroupIds(groupNumberList));
        BraveLinApplication.Instance().dispatch(new AddGroupMemberSource(2, mHandler, addGroupMemberParamter));
    }


    /**
     * 根据选中人生成群名称（取前两人）
     */
    public String getGroupName(List<ContactsSeachResult.ContactsSeachInfo> groupNumberList) {
        // Appends each name plus 、 and stops after the second name, then drops the trailing
        // separator. The final substring needs at least one entry, and both callers pass lists
        // that have one.
        StringBuilder team_name = new StringBuilder();
        int contact_cou = 0;
        for (ContactsSeachResult.ContactsSeachInfo contacts : groupNumberList) {
            team_name.append(contacts.getName()).append("、");
            if (++contact_cou == 2) break;
        }
        return team_name.substring(0, team_name.length() - 1);

    }

    /**
     * 拼接选中人的消息账号，以逗号分隔
     */
    public String getGroupIds(List<ContactsSeachResult.ContactsSeachInfo> groupNumberList) {
        // Joins every msgUserId with commas and removes the last comma; for example, ids a, b, c
        // give "a,b,c". Like getGroupName, it needs a non-empty list.
        StringBuilder team_name = new StringBuilder();
        for (ContactsSeachResult.ContactsSeachInfo contacts : groupNumberList) {
            team_name.append(contacts.getMsgUserId()).append(",");
        }
        return team_name.substring(0, team_name.length() - 1);
    }


    private void showTitle() {
        // The count in the title is taken once in initData, from the selection passed in at start.
        if (mAddMember) {
            if (groupNumberList != null && groupNumberList.size() >= 1) {
                setTitle("添加群成员" + "(" + groupNumberList.size() + ")");
            } else {
                setTitle("添加群成员");
            }
        } else {
            if (groupNumberList != null && groupNumberList.size() >= 1) {
                setTitle("新建群聊" + "(" + groupNumberList.size() + ")");
            } else {
                setTitle("新建群聊");
            }
        }
    }


    private void setMembers(List<ContactsSeachResult.ContactsSeachInfo> groupNumberList) {
        // Each member is stored in the IM library's info data service, with the employee id as
        // user id and msgUserId as session id; the listener takes no action on the result.
        for (ContactsSeachResult.ContactsSeachInfo info : groupNumberList) {
            ImUserInfo userInfo = new ImUserInfo();
            userInfo.setUserId(info.getEmployeeId() + "");
            userInfo.setSessionId(info.getMsgUserId());
            userInfo.setName(info.getName());
            userInfo.setHeadImg(info.getHeadImg());
            ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).putInfoData(userInfo, new GIMInfoDataService.PutInfoDataListener() {
                @Override
                public void putInfoDataListener(boolean result) {
                }
            });
        }
    }

}
