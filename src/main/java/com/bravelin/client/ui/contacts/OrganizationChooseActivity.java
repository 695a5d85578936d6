/*
 * Lets the user pick contacts by walking an organization tree, either to create a group chat or to
 * add people to an existing group, depending on the mAddMember intent flag. Each tree level is
 * fetched with loadDate, and the result comes back through mHandler with a message code that names
 * the request that produced it. A horizontal breadcrumb (selectTab) records the path. Tapping an
 * organization appends to the path and reloads, while tapping an earlier tab cuts the path back to
 * it. The people chosen so far live in groupNumberList, which the selection strip, the title count
 * and the final create or add request all read.
 */
package com.bravelin.client.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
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
import com.bravelin.client.ui.contacts.adapter.ContactMansSelectAdapter;
import com.bravelin.client.ui.contacts.adapter.OrganizationListAdapter;
import com.bravelin.client.ui.contacts.adapter.OrganizationSelectAdapter;
import com.bravelin.client.ui.contacts.adapter.SelectGroupMumberAdapter;
import com.bravelin.client.ui.contacts.model.OrganizationParamter;
import com.bravelin.client.ui.contacts.model.OrganizationResult;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;
import com.bravelin.client.ui.main.model.ContactsSeachResult;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's listener so that single taps and bulk select-all changes on the people
 * list are reported back here.
 */
public class OrganizationChooseActivity extends BaseActivity implements ContactMansSelectAdapter.ContactMansSelectListener {

    /**
     * Inflated without a parent because it is attached as the header of the people list, so the
     * organization sub-list and the select-all row scroll above the people.
     */
    private View header;
    private RecyclerView rv_organization_select;
    private RecyclerView rv_organization_list;
    private RecyclerView rv_worker_list;
    private RecyclerView rv_select_number;
    private LinearLayout ly_all_select;
    private OrganizationListAdapter organizationListAdapter;
    private OrganizationSelectAdapter organizationSelectAdapter;
    private ContactMansSelectAdapter manslistAdapter;
    private SelectGroupMumberAdapter selectGroupMumberAdapter;
    private List<String> selectString = new ArrayList<>();
    private ImageView iv_select_iamge;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Breadcrumb path shown in rv_organization_select. Index 0 is the root tab that initView adds
     * with region code "0001", and the breadcrumb click handler checks for that code.
     */
    private List<ContactsAuthAreaResult.OrgListAndProject> selectTab = new ArrayList<>();
    private TextView tv_cancel;
    private TextView tv_accomplish;
    private String lastId = "";
    /**
     * Chooses what the done button sends (addMember or creatGroup) and which prefix showTitle
     * uses.
     */
    private boolean mAddMember;
    /**
     * Current members of the group being extended; read only in add mode, where checkMumber uses
     * it to flag people who are already members.
     */
    private List<ContactData> mOldDatas;
    private String mGroupId;
    /**
     * Current selection, matched everywhere by employee id. It may arrive as null from the intent
     * and is replaced by an empty list at the end of initView.
     */
    private List<ContactsSeachResult.ContactsSeachInfo> groupNumberList;

    private String groupName;

    /**
     * These three hold the organization being viewed; every navigation path updates them before
     * calling loadDate.
     */
    private String regionCode = "";
    private String regionName = "";
    private String type = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_organization_choose);
        header = LayoutInflater.from(this).inflate(R.layout.organization_list_header, null);
        rv_organization_select = findViewById(R.id.rv_organization_select);
        rv_organization_list = header.findViewById(R.id.rv_organization_list);
        rv_worker_list = findViewById(R.id.rv_worker_list);
        iv_select_iamge = header.findViewById(R.id.iv_select_iamge);
        ly_all_select = header.findViewById(R.id.ly_all_select);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_accomplish = findViewById(R.id.tv_accomplish);
        mAddMember = getIntent().getBooleanExtra("mAddMember", false);
        // May be null when the caller passes no preselection. showTitle, called next, tolerates
        // that.
        groupNumberList=(List<ContactsSeachResult.ContactsSeachInfo>)getIntent().getSerializableExtra("group_number");
        if(mAddMember)
        {
            mGroupId=getIntent().getStringExtra("groupId");
            mOldDatas=(List<ContactData>)getIntent().getSerializableExtra("groupMembers");
        }
        showTitle();
        ContactsAuthAreaResult.OrgListAndProject parentVo = new ContactsAuthAreaResult.OrgListAndProject();
        parentVo.setRegionCode("0001");
        parentVo.setRegionName("联系人");
        parentVo.setType("-1");
        selectTab.add(parentVo);

        // A null or any non-"02" type gets its second tab from the extras here, since
        // TextUtils.equals("02", null) is false. For "02", setView fills the path instead.
        if(!TextUtils.equals("02", getIntent().getStringExtra("type"))) {
            ContactsAuthAreaResult.OrgListAndProject child = new ContactsAuthAreaResult.OrgListAndProject();
            child.setRegionCode(getIntent().getStringExtra("regionCode"));
            child.setRegionName(getIntent().getStringExtra("regionName"));
            child.setType(getIntent().getStringExtra("type"));
            selectTab.add(child);
        }
        // These seed the first loadDate call made at the end of initData.
        regionCode = getIntent().getStringExtra("regionCode");
        regionName = getIntent().getStringExtra("regionName");
        type = getIntent().getStringExtra("type");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_accomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAddMember) {
                    addMember();
                }else
                {
                    creatGroup();
                }
            }
        });
        manslistAdapter = new ContactMansSelectAdapter(R.layout.select_man_adapter);
        rv_worker_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_worker_list.setAdapter(manslistAdapter);
        manslistAdapter.setInterListener(this);
        // The header already holds rv_organization_list, but that list gets its adapter in
        // initData.
        manslistAdapter.addHeaderView(header);
        rv_select_number = findViewById(R.id.rv_select_number);
        selectGroupMumberAdapter = new SelectGroupMumberAdapter(R.layout.select_group_number_adpapet_item);
        rv_select_number.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_select_number.setAdapter(selectGroupMumberAdapter);
        selectGroupMumberAdapter.setNewData(groupNumberList);
        // From here on, later code works on a list, possibly empty, rather than on null.
        if(groupNumberList==null)
        {
            groupNumberList=new ArrayList<>();
        }
    }
    /**
     * Shows the selection count in brackets only when at least one person is chosen. For example,
     * three selected in create mode gives the create-mode title followed by "(3)".
     */
    private void showTitle()
    {
        if(mAddMember)
        {
            if(groupNumberList==null||groupNumberList.size()<1)
            {
                setTitle("添加群成员");
            }else
            {
                setTitle("添加群成员("+groupNumberList.size()+")");
            }
        }else
        {
            if(groupNumberList==null||groupNumberList.size()<1)
            {
                setTitle("新建群聊");
            }else
            {
                setTitle("新建群聊("+groupNumberList.size()+")");
            }
        }
    }
    @Override
    public void initData() {
        setImmersionBar(R.color.white);
        organizationListAdapter = new OrganizationListAdapter(R.layout.select_organization_adapter);
        rv_organization_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_organization_list.setAdapter(organizationListAdapter);
        organizationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drilling down appends the tapped organization to the path, scrolls the
                // breadcrumb toward its end, then makes that organization the one queried.
                ContactsAuthAreaResult.OrgListAndProject limit = (ContactsAuthAreaResult.OrgListAndProject) adapter.getItem(position);
                selectTab.add(limit);
                organizationSelectAdapter.setNewData(selectTab);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TopSmoothScroller scroller = new TopSmoothScroller(OrganizationChooseActivity.this);
                        scroller.setTargetPosition(organizationSelectAdapter.getData().size());
                        linearLayoutManager.startSmoothScroll(scroller);
                    }
                });
                type = limit.getType();
                regionName = limit.getRegionName();
                regionCode =limit.getRegionCode();
                loadDate();
            }
        });

        organizationSelectAdapter = new OrganizationSelectAdapter(R.layout.select_all_organication_adapter);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_organization_select.setLayoutManager(linearLayoutManager);
        rv_organization_select.setAdapter(organizationSelectAdapter);
        organizationSelectAdapter.setNewData(selectTab);
        organizationSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the last tab, the level already on screen, does nothing. With three
                // tabs, position 2 gives 2 + 1 == 3 and returns.
                if (position + 1 == adapter.getData().size()) {
                    return;
                }
                ContactsAuthAreaResult.OrgListAndProject organ = (ContactsAuthAreaResult.OrgListAndProject) adapter.getItem(position);
                // Cuts the path back to the tapped tab. With [root, A, B], tapping A (position 1)
                // leaves [root, A].
                organizationSelectAdapter.setNewData(tabMake(adapter.getData(), position));
                // The root tab goes back to the contact selection screen
                if (TextUtils.equals(organ.getRegionCode(),"0001")) {
                    // The current selection, mode, group id and old members travel along so the
                    // contact screen can keep them. This activity then finishes instead of staying
                    // on the stack.
                    Intent intent = new Intent(OrganizationChooseActivity.this, OrganizationSelectActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("group_number",(Serializable) groupNumberList);
                    bundle.putBoolean("ADD_MEMBER",mAddMember);
                    bundle.putString("groupId",mGroupId);
                    bundle.putSerializable("groupMembers",(Serializable)mOldDatas);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    return;
                }
                // Any non-root earlier tab becomes the queried organization and is reloaded.
                type = organ.getType();
                regionName = organ.getRegionName();
                regionCode =organ.getRegionCode();
                loadDate();
            }
        });
        loadDate();
    }

    private void loadDate() {
        // The dialog opened here is closed in initOrganization when the reply arrives as message
        // 0.
        loadingDialog.showDialog();
        OrganizationParamter paramter = new OrganizationParamter();
        paramter.setOrgCode(regionCode);
        paramter.setType(type);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(0, mHandler, paramter, OrganizationResult.class));
    }

    /**
     * Created during field initialization, so it is bound to the thread that builds the activity.
     * Codes 0, 1 and 2 carry replies from loadDate, creatGroup and addMember. Code 5 ends a bulk
     * selection, and codes 6 and 7 set the select-all icon.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    initOrganization((OrganizationResult)msg.obj);
                    break;
                case 1:
                    initGroupCreateResule((GroupCreateResult)msg.obj);
                    break;
                case 2:
                    loadingDialog.closeDialog();
                    BaseResultModel resultModel=(BaseResultModel)msg.obj;
                    // After a successful add, the new members' profiles are stored in the IM info
                    // service, true is posted on the EventBus, and the screen closes. A failed or
                    // null reply only closes the dialog.
                    if(resultModel!=null&&resultModel.getCode()==HttpCodes.SUCCESS) {
                        setMembers(groupNumberList);
                        EventBus.getDefault().post(true);
                        finish();
                    }
                    break;
                case 5:
                    // Closes the dialog that onAllSelect opened and refreshes the strip and title
                    // after a bulk change.
                    loadingDialog.closeDialog();
                    selectGroupMumberAdapter.setNewData(groupNumberList);
                    showTitle();
                    break;
                case 6:
                    // The "select" and "unselect" tags set by codes 6 and 7 are what onAllSelect
                    // reads to decide which way to toggle.
                    iv_select_iamge.setBackgroundResource(R.mipmap.item_select);
                    iv_select_iamge.setTag("select");

                    break;
                case 7:
                    iv_select_iamge.setBackgroundResource(R.mipmap.item_unselect);
                    iv_select_iamge.setTag("unselect");
                    break;

            }
        }
    };

    /**
     * Closes the dialog whatever the outcome. On failure it shows the server's description and
     * leaves the lists as they were.
     */
    private void initOrganization(OrganizationResult resule)
    {
        loadingDialog.closeDialog();
        if (resule.getCode() == HttpCodes.SUCCESS) {
            setView(resule);
        } else {
            showToast(resule.getDesc());
        }
    }
    /**
     * Visibility rules: the organization list hides when there are no organizations, and the
     * select-all row hides when there are no users. The empty-state panel shows only when both are
     * missing, and the line_s divider shows only when both are present. A null result changes
     * nothing.
     */
    private void setView(OrganizationResult resule)
    {

        if(resule.getResult()!=null)
        {
            boolean canselect=false;
            boolean hasOrg=false;
            if(resule.getResult().getOrgList()==null||resule.getResult().getOrgList().size()<1)
            {
                rv_organization_list.setVisibility(View.GONE);
            }else
            {
                hasOrg=true;
                rv_organization_list.setVisibility(View.VISIBLE);
            }
            if(resule.getResult().getUserList()==null||resule.getResult().getUserList().size()<1)
            {
                ly_all_select.setVisibility(View.GONE);
            }else
            {
                canselect=true;
                ly_all_select.setVisibility(View.VISIBLE);
            }
            if(!canselect&&!hasOrg)
            {
                findViewById(R.id.ly_no_people).setVisibility(View.VISIBLE);
                TextView tv_info=findViewById(R.id.tv_info);
                tv_info.setText("暂无人员");
            } else
            {
                findViewById(R.id.ly_no_people).setVisibility(View.GONE);
            }
            if(hasOrg&&canselect) {
                header.findViewById(R.id.line_s).setVisibility(View.VISIBLE);
            }else
            {
                header.findViewById(R.id.line_s).setVisibility(View.GONE);
            }
            organizationListAdapter.setNewData(resule.getResult().getOrgList());
            // Users are flagged as chosen or as existing members before they reach the adapter.
            manslistAdapter.setNewData(dealWithSelect(groupNumberList,resule.getResult().getUserList()));
            // A path of size 1 means only the root tab exists. This check keeps later loads from
            // appending the server chain a second time.
            if(TextUtils.equals(type,"02") && selectTab.size() == 1) {
                // For type "02" the breadcrumb comes from the server's org chain and is appended
                // after the root tab on the first load only.
                selectTab.addAll(resule.getResult().getOrgChainList());
                organizationSelectAdapter.setNewData(selectTab);
                // The scroll to the newest tab runs 200 ms later through mHandler rather than at
                // once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TopSmoothScroller scroller = new TopSmoothScroller(OrganizationChooseActivity.this);
                        scroller.setTargetPosition(organizationSelectAdapter.getData().size());
                        linearLayoutManager.startSmoothScroll(scroller);
                    }
                }, 200);
            }
        }
    }
    /**
     * Marks each loaded user as an existing member (setMumber) and as chosen (setChoose) when
     * their employee id is in the selection. It also sets the select-all icon. A null or empty
     * user list is returned as it is. With no selection, only member flags are set and the icon
     * shows "unselect".
     */
    private List<ContactsSeachResult.ContactsSeachInfo> dealWithSelect(List<ContactsSeachResult.ContactsSeachInfo> selectInfos ,List<ContactsSeachResult.ContactsSeachInfo> resultInfos)
    {
        if(resultInfos==null||resultInfos.size()<1)
        {
            return resultInfos;
        }
        if(selectInfos==null||selectInfos.size()<1){
            for(int i=0;i< resultInfos.size();i++)
            {
                if(checkMumber(resultInfos.get(i)))
                {
                    resultInfos.get(i).setMumber(true);
                }
            }
            iv_select_iamge.setBackgroundResource(R.mipmap.item_unselect);
            iv_select_iamge.setTag("unselect");
            return resultInfos;
        }
        // Counts the matches seen so far. The icon is rewritten on every comparison, so its final
        // state follows the last one: "select" only when the running match count equals the user
        // count. For example, with 3 users and 2 of them selected, ss ends at 2, so the icon shows
        // "unselect".
        int ss=0;
        for(int i=0;i< resultInfos.size();i++)
        {
            for(int x=0;x<selectInfos.size();x++)
            {
                if(checkMumber(resultInfos.get(i)))
                {
                    resultInfos.get(i).setMumber(true);
                }
                if(TextUtils.equals(selectInfos.get(x).getEmployeeId(),resultInfos.get(i).getEmployeeId()))
                {
                    resultInfos.get(i).setChoose(true);
                    ss++;
                }
                if(ss==resultInfos.size())
                {
                    iv_select_iamge.setBackgroundResource(R.mipmap.item_select);
                    iv_select_iamge.setTag("select");
                }else
                {
                    iv_select_iamge.setBackgroundResource(R.mipmap.item_unselect);
                    iv_select_iamge.setTag("unselect");
                }
            }
        }
        return resultInfos;
    }

    /**
     * Linear search of the old members by employee id. It always returns false when there are
     * none, as in create mode.
     */
    private boolean checkMumber(ContactsSeachResult.ContactsSeachInfo resultInfo)
    {
        if(mOldDatas==null||mOldDatas.size()<1)
        {
            return false;
        }
        for(int i=0;i<mOldDatas.size();i++)
        {
            if(TextUtils.equals(mOldDatas.get(i).getEmployeeId(),resultInfo.getEmployeeId()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Reassigns selectTab to the prefix ending at pos, inclusive. Later drill-downs then append to
     * the shortened path.
     */
    private List<ContactsAuthAreaResult.OrgListAndProject> tabMake(List<ContactsAuthAreaResult.OrgListAndProject> datas, int pos) {
        selectTab = datas.subList(0, pos + 1);
        return selectTab;
    }

    @Override
    public void contactMansSelectListener(ContactsSeachResult.ContactsSeachInfo contactsSeachInfo) {
        if(contactsSeachInfo.isChoose())
        {
            List<ContactsSeachResult.ContactsSeachInfo> infos=new ArrayList<>();
            infos.add(contactsSeachInfo);
            addNumber(infos);
        }else
        {
            List<ContactsSeachResult.ContactsSeachInfo> infos=new ArrayList<>();
            infos.add(contactsSeachInfo);
            deleNumber(infos);
        }
        selectGroupMumberAdapter.setNewData(groupNumberList);
        showTitle();
        showAllSelectView(manslistAdapter.getData());

    }
    /**
     * Scans the list on a new thread and reports back through mHandler. The first unchosen item
     * sends 7; reaching the end with every item chosen sends 6. For [chosen, unchosen], po becomes
     * 1 and then 7 is sent. An empty list sends nothing.
     */
    private void showAllSelectView(List<ContactsSeachResult.ContactsSeachInfo> adapterList)
    {
        new  Thread(new Runnable() {
            @Override
            public void run() {
                int po=0;
                for(int i=0;i<adapterList.size();i++)
                {
                    if(adapterList.get(i).isChoose())
                    {
                        po++;
                    }else
                    {
                        mHandler.sendEmptyMessage(7);
                        break;
                    }
                    if(po==adapterList.size())
                    {
                        mHandler.sendEmptyMessage(6);
                        break;
                    }
                }
            }
        }).start();

    }

    @Override
    public void contactMansSelectListListener(List<ContactsSeachResult.ContactsSeachInfo> item) {
        if(item==null||item.size()<1)
        {
            loadingDialog.closeDialog();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(item.get(0).isChoose())
                {
                    addNumber(item);
                }else
                {
                    deleNumber(item);
                }
                mHandler.sendEmptyMessage(5);
            }
        });
    }
    /**
     * Removes each given person by employee id. Only the first matching entry goes per person, and
     * people not in the selection are ignored.
     */
    public void deleNumber(List<ContactsSeachResult.ContactsSeachInfo> dele)
    {
        if(groupNumberList==null)
        {
            return;
        }
        for(int i=0;i<dele.size();i++)
        {
            int po=deSelected(dele.get(i));
            if(po!=-1)
            {
                groupNumberList.remove(po);
            }
        }

    }
    /**
     * When the selection is empty, the whole batch is copied in one step without the id check, and
     * the loop stops. Otherwise only people whose employee id is absent are appended. For example,
     * a selection of [A] plus [A, B] adds only B.
     */
    public void addNumber(List<ContactsSeachResult.ContactsSeachInfo> allAdd)
    {
        for(int i=0;i<allAdd.size();i++)
        {
          if(groupNumberList==null||groupNumberList.size()<1)
          {
              groupNumberList = new ArrayList<>();
              groupNumberList.addAll(allAdd);
              break;
          }
          if(!isSelected(allAdd.get(i)))
          {
              groupNumberList.add(allAdd.get(i));
          }
        }
    }
    /**
     * True when any selected entry has the same employee id. Two null ids also count as equal
     * under TextUtils.equals.
     */
    private boolean isSelected(ContactsSeachResult.ContactsSeachInfo contactsSeachInfo)
    {
        for(int x=0;x<groupNumberList.size();x++)
        {
            if(TextUtils.equals(groupNumberList.get(x).getEmployeeId(),(contactsSeachInfo.getEmployeeId())))
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the index of the first selected entry with the same employee id, or -1 when there is
     * none.
     */
    private int deSelected(ContactsSeachResult.ContactsSeachInfo delePos)
    {
        for(int x=0;x<groupNumberList.size();x++)
        {
            if(TextUtils.equals(groupNumberList.get(x).getEmployeeId(),(delePos.getEmployeeId())))
            {
                return x;
            }
        }
        return -1;
    }

    /**
     * Flips the select-all icon and its tag, then asks the adapter to select or clear every
     * person. The dialog opened here is closed by message 5 or by the empty branch of
     * contactMansSelectListListener.
     */
    public void onAllSelect(View view) {
        loadingDialog.showDialog();
        if (TextUtils.equals(iv_select_iamge.getTag().toString(), "unselect")) {
            iv_select_iamge.setBackgroundResource(R.mipmap.item_select);
            iv_select_iamge.setTag("select");
            manslistAdapter.setAllSelect(true);
        } else {
            iv_select_iamge.setBackgroundResource(R.mipmap.item_unselect);
            manslistAdapter.setAllSelect(false);
            iv_select_iamge.setTag("unselect");
        }

    }

    // Scrolls the target item to the start of the list
    public static class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Both axes snap to the start, so the horizontal breadcrumb brings its target tab to the
         * left edge.
         */
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * Allows 2 to 200 selected people, inclusive, with the creator added on top. The name is the
     * creator's name followed by the first two selected names. The member field holds the
     * creator's IM id, then the selected message ids, all comma-separated. The reply arrives as
     * message 1.
     */
    private void creatGroup() {

        if(groupNumberList==null||groupNumberList.size()<2)
        {
            showToast("请选择至少2人");
            return;
        }
        if(groupNumberList.size()>200)
        {
            showToast("请选择至多200人");
            return;
        }
        GroupCreateParamter paramter = new GroupCreateParamter();
        paramter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
        paramter.setGroupName(UserInstance.getInstance().getUserInfo().getName() + "、" + getGroupName(groupNumberList));
        paramter.setSelfImId(UserInstance.getInstance().getUserInfo().getSelfImId() + "," + getGroupIds(groupNumberList));
        groupName = paramter.getGroupName();
        BraveLinApplication.Instance().dispatch(new GroupCreateSource(1, mHandler, paramter));
    }
    /**
     * Success records the "New_GroupChat" analytics event and closes the screen. Failure shows the
     * server's description together with its code.
     */
    private void initGroupCreateResule(GroupCreateResult resule) {
        loadingDialog.closeDialog();
        if (resule.getCode() == HttpCodes.SUCCESS) {
            MobclickAgent.onEvent(this,"New_GroupChat");
            finish();
        } else {
            showToast(resule.getDesc(),resule.getCode());
        }
    }
    /**
     * Allows at most 200 old and new members combined. For example, 195 existing plus 6 new is 201
     * and is rejected. Only the newly selected message ids are sent, and the reply arrives as
     * message 2.
     */
    private void addMember() {
        if(groupNumberList==null||groupNumberList.size()<1)
        {
            showToast("请选择至少1人");
            return;
        }
        if(mOldDatas.size()+groupNumberList.size()>200)
        {
            showToast("群成员数最多200人");
            return;
        }
        loadingDialog.showDialog();
        AddGroupMemberParamter paramter = new AddGroupMemberParamter();
        paramter.setGroupId(mGroupId);
        paramter.setManager(UserInstance.getInstance().getUserInfo().getSelfImId());
        paramter.setSelfImId(getGroupIds(groupNumberList));
        BraveLinApplication.Instance().dispatch(new AddGroupMemberSource(2, mHandler, paramter));
    }
    /**
     * Joins at most the first two names with "、" and drops the trailing separator. For example,
     * [A, B, C] gives "A、B". Callers pass at least two people.
     */
    public String getGroupName(List<ContactsSeachResult.ContactsSeachInfo> numbers) {
        StringBuilder builder = new StringBuilder();
        int po = 0;
        for (ContactsSeachResult.ContactsSeachInfo info : numbers) {
            builder.append(info.getName());
            builder.append("、");
            po++;
            if (po == 2) {
                break;
            }

        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Joins every selected message id with commas and drops the last comma. For example, [x, y]
     * gives "x,y".
     */
    public String getGroupIds(List<ContactsSeachResult.ContactsSeachInfo> numbers) {
        StringBuilder builder = new StringBuilder();
        for (ContactsSeachResult.ContactsSeachInfo info : numbers) {
            builder.append(info.getMsgUserId());
            builder.append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }
    /**
     * Stores each member's profile in the IM info service. The user id is the employee id
     * converted to a string, and the session id is the message id. The listener's result is not
     * used.
     */
    private void setMembers(List<ContactsSeachResult.ContactsSeachInfo> members) {
        for (ContactsSeachResult.ContactsSeachInfo groupMember : members) {
            ImUserInfo imUserInfo = new ImUserInfo();
            imUserInfo.setUserId(groupMember.getEmployeeId() + "");
            imUserInfo.setSessionId(groupMember.getMsgUserId());
            imUserInfo.setName(groupMember.getName());
            imUserInfo.setHeadImg(groupMember.getHeadImg());
            ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).putInfoData(imUserInfo, new GIMInfoDataService.PutInfoDataListener() {
                @Override
                public void putInfoDataListener(boolean b) {

                }
            });
        }
    }
}
