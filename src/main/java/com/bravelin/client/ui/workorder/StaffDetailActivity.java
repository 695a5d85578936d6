/*
 * Shows one staff member's home page: a header with profile, stats and the projects they serve,
 * above a paged list of their work orders. initData sends four requests in a row. The profile
 * (message 1), the work orders (message 2) and the viewer's add-staff permission (message 3) go
 * through the dispatcher to myHandler, while the project list uses doPost with a callback. Paging
 * state lives in annoList and lastID: each page is appended, and lastID moves to the last order's
 * id, which the next request sends as its cursor.
 */
package com.bravelin.client.ui.workorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.view.CircleImageView.CircleImageView;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.UserProfileSource;
import com.bravelin.client.model.source.WorkOrderListSource;
import com.bravelin.client.model.user.RegisterAreasResult;
import com.bravelin.client.model.user.db.GetServiceAreaParamter;
import com.bravelin.client.model.work.UserProfileParamter;
import com.bravelin.client.model.work.UserProfileResult;
import com.bravelin.client.model.work.WorkOrderListParamter;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.model.work.WorkOrderListResult.WorkOrderList;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.employeemap.EmployeeMapActivity;
import com.bravelin.client.ui.workorder.adapter.DesignatedPersonAdapter;
import com.bravelin.client.ui.workorder.model.CheckPowerParamter;
import com.bravelin.client.ui.workorder.model.CheckPowerResult;
import com.bravelin.client.util.SystemConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务人员的主页
 */
public class StaffDetailActivity extends BaseActivity implements XListView.IXListViewListener,View.OnClickListener {


    private RelativeLayout ll_rootlayout;

    private XListView lv_designated_person_list;
    /**
     * Grows page by page and is the adapter's backing list, so the two must change together.
     */
    private List<WorkOrderList> annoList;//数据集合
    private Context context;
    private DesignatedPersonAdapter adapter;

    private ImageView iv_back;//返回
    private View header;
    private TextView iv_designated_person_name,iv_designated_person_skill,iv_designated_person_phone,tv_workOrderCount,tv_avgScore,tv_user_state;
    private CircleImageView iv_designated_person_image;
    private LinearLayout ll_projects,ll_projects_lable;
    private TextView tv_projects;//所服务的项目
    private ImageView iv_arrow;//展开，关闭项目列表
    /**
     * True while the project text is expanded to up to 10 lines.
     */
    private boolean isdetail=false;

    /**
     * Id of the last work order loaded, sent as the cursor for the next page. It starts null, and
     * onRefresh resets it to "0".
     */
    private String lastID;//查询id

    private String projectCode;//小区项目code

    private String userId;
    private View view_rightadd;//右上角添加按钮
    private TextView tv_task_tip;//任务进度




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_staff_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        context = this;
        ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
        lv_designated_person_list = (XListView) findViewById(R.id.lv_designated_person_list);

        // The header is inflated without a parent so it can be added to the list in initData. Its
        // views are looked up on the header because they are not in the activity layout.
        header = LayoutInflater.from(context).inflate(R.layout.list_item_designated_person, null);
        iv_designated_person_name = (TextView)header.findViewById(R.id.iv_designated_person_name);
        iv_designated_person_skill = (TextView)header.findViewById(R.id.iv_designated_person_skill);
        tv_user_state = (TextView) header.findViewById(R.id.tv_user_state);
        iv_designated_person_phone = (TextView)header.findViewById(R.id.iv_designated_person_phone);
        iv_designated_person_phone.setOnClickListener(this);
        tv_workOrderCount = (TextView)header.findViewById(R.id.tv_workOrderCount);
        tv_avgScore = (TextView)header.findViewById(R.id.tv_avgScore);
        iv_designated_person_image = (CircleImageView)header.findViewById(R.id.iv_designated_person_image);
        ll_projects = (LinearLayout) header.findViewById(R.id.ll_projects);
        ll_projects_lable = (LinearLayout) header.findViewById(R.id.ll_projects_lable);
        // Unlike the header views, the add button belongs to the activity layout. Its visibility
        // is set by the permission reply.
        view_rightadd = (View) findViewById(R.id.view_rightadd);
        view_rightadd.setBackgroundResource(R.drawable.ic_add);
        tv_task_tip = (TextView) header.findViewById(R.id.tv_task_tip);
        tv_projects=(TextView) header.findViewById(R.id.tv_projects);
        iv_arrow=(ImageView) header.findViewById(R.id.iv_arrow);
        iv_arrow.setOnClickListener(this);
    }

    /**
     * 右上角添加按钮
     * @param view
     */
    public void onRightAddClick(View view) {
        // Passes the viewed staff member's id, not the logged-in user's.
        Intent intent1 = new Intent(StaffDetailActivity.this, EmployeeMapActivity.class);
        intent1.putExtra("userId", userId);
        startActivity(intent1);
    }

    @Override
    public void initData() {
        setTitle("服务人员主页");
        projectCode = getIntent().getStringExtra("ProjectCode");
        // This overwrites the extra read above, so the profile request always sends an empty
        // project code.
        projectCode = "";

        userId = getIntent().getStringExtra("UserId");

        // The header is added before setAdapter, which older ListView versions require. The
        // adapter is still null here, and the real one is attached on the first work-order reply.
        lv_designated_person_list.addHeaderView(header);
        lv_designated_person_list.setAdapter(adapter);
        lv_designated_person_list.setXListViewListener(this);
        lv_designated_person_list.setPullRefreshEnable(false);

        // Only the work-order and permission replies (messages 2 and 3) close this dialog. The
        // profile and project-list replies do not.
        loadingDialog.show();
        initUserProfile();
        initWorkOrderList("");
        checkPower();
        getProjects();
    }

    /**
     * 获取服务人员所服务的项目
     */
    private void getProjects() {
        // UserId must be a decimal number, because Long.parseLong throws on null or non-numeric
        // text before any request is sent.
        doPost("app/bravelin/user/geRegisterAreas.do", new GetServiceAreaParamter(Long.parseLong(userId)), false, RegisterAreasResult.class,new NewHttpListener<RegisterAreasResult>(RegisterAreasResult.class) {

            @Override
            public void onSucceed(RegisterAreasResult data) {

                if(data.getResults()==null)return;
                StringBuilder projectName=new StringBuilder();

                for(int i=0;i<data.getResults().size();i++){

                    RegisterAreasResult.ResultsBean registerModel = data.getResults().get(i);
                    // Only areas with work status "01" are listed, joined with "、". For example, A
                    // and B build "A、B、", and the trailing separator is removed below to give
                    // "A、B".
                    if ("01".equals(registerModel.getWorkStatus())){
                        projectName=projectName.append(registerModel.getProjectName());
                        projectName=projectName.append("、");
                    }
                }
                if(!TextUtils.isEmpty(projectName.toString())){
                    projectName=projectName.deleteCharAt(projectName.length()-1);
                    tv_projects.setText(projectName.toString());
                    // Collapses the text to two lines and shows the expand arrow only when the
                    // text takes more than two lines.
                    if(tv_projects.getLineCount()>2){
                        iv_arrow.setVisibility(View.VISIBLE);
                        tv_projects.setMaxLines(2);
                    }else{
                        iv_arrow.setVisibility(View.GONE);
                    }
                }else{
                    // With no active project, both the label and the project row are hidden.
                    ll_projects_lable.setVisibility(View.GONE);
                    ll_projects.setVisibility(View.GONE);
                }

            }

            // A failed request leaves the project section as laid out.
            @Override
            public void onFailed(RegisterAreasResult data) {


            }
        });
    }

    /**
     * 获取工单详情数据
     */
    private void initWorkOrderList(String keyword) {
        WorkOrderListParamter paramter =new WorkOrderListParamter();
        paramter.setKeyWord(keyword);
        paramter.setStatus(WorkOrderListParamter.PERSONAL);
        paramter.setUserId(userId);
        // The cursor is null on the first load, "0" after a refresh, and otherwise the id of the
        // last order shown. The page size of 20 must match the divisor used in
        // initWorkOrderListResult.
        paramter.setId(lastID);
        paramter.setPageSize(20);
        BraveLinApplication.Instance().dispatch(new WorkOrderListSource(2,myHandler, paramter));
    }

    /**
     * 获取员工资料
     */
    private void initUserProfile(){
        UserProfileParamter paramter =new UserProfileParamter();
        paramter.setProjectCode(projectCode);
        paramter.setUserId(userId);
        paramter.setUserType("02");
        BraveLinApplication.Instance().dispatch(new UserProfileSource(1,myHandler, paramter));
    }

    /**工单详情数据*/
    private void initWorkOrderListResult(WorkOrderListResult result) {
        // Both indicators are stopped before the result code is checked, so they reset on failure
        // too.
        lv_designated_person_list.stopRefresh();
        lv_designated_person_list.stopLoadMore();
        if(result.getCode() == HttpCodes.SUCCESS){

            // On the first reply the response list itself becomes annoList, and the adapter is
            // created and attached. Later replies append, which is how load-more pages accumulate.
            if(annoList==null){
                annoList = new ArrayList<WorkOrderList>();
                annoList = result.getResult();
                adapter = new DesignatedPersonAdapter(context, annoList);
                lv_designated_person_list.setAdapter(adapter);
            }
            else{

                annoList.addAll(result.getResult());
                adapter.notifyDataSetChanged();
            }

            // Load-more stays on only when the total is a full multiple of 20 and the last page
            // was non-empty. For example, 20 then 20 gives 40 and stays enabled, 20 then 15 gives
            // 35 and is disabled, and an empty page turns it off even at 40.
            if(annoList.size() % 20 == 0 &&annoList.size()!=0&& result.getResult().size()!=0){
                lv_designated_person_list.setPullLoadEnable(true);
            }
            else{
                lv_designated_person_list.setPullLoadEnable(false);
            }
            // The progress heading shows only when at least one order exists.
            if(annoList.size()==0){
                tv_task_tip.setVisibility(View.GONE);
            }else{
                tv_task_tip.setVisibility(View.VISIBLE);
            }
            if(annoList.size()>0){
                // Advances the cursor so the next request starts after the last order in the list.
                lastID = annoList.get(annoList.size()-1).getWorkorderId();
            }
        }
        else{
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 更新UI
     * @param result
     */
    private void initUserProfileResult(UserProfileResult result) {
        if(result.getCode()==HttpCodes.SUCCESS){
            iv_designated_person_name.setText(result.getResult().getUserInfo().getName());
            iv_designated_person_skill.setText(result.getResult().getUserInfo().getPositionName());
            iv_designated_person_phone.setText(result.getResult().getUserInfo().getMobile());
            tv_avgScore.setText(result.getResult().getUserInfo().getAvgScore()+"分");
            // Work status "00" shows the resting label, and any other value shows the working
            // label.
            tv_user_state.setText(result.getResult().getUserInfo().getWorkStatus().equals("00")?"休息中":"工作中");
            tv_workOrderCount.setText((result.getResult().getUserInfo().getWorkOrderCount()+"次"));
            // The image loads only when a URL is present. SystemConfig.fixImgUrl adjusts the URL
            // before ImageLoader fetches it.
            if(!TextUtils.isEmpty(result.getResult().getUserInfo().getImageUrl())){
                ImageLoader.getInstance().displayImage(SystemConfig.fixImgUrl(result.getResult().getUserInfo().getImageUrl()), iv_designated_person_image);
            }
        }
        else{
            showToast(result.getDesc(), result.getCode());
        }
    }

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message ids match the ids given to each dispatched source: 1 is the profile, 2 the
            // work orders, 3 the permission check.
            switch (msg.what) {
                case 1:
                    initUserProfileResult((UserProfileResult) msg.obj);
                    break;
                case 2:
                    loadingDialog.closeDialog();
                    initWorkOrderListResult((WorkOrderListResult) msg.obj);
                    break;
                case 3:
                    loadingDialog.closeDialog();
                    initPowerResult((CheckPowerResult) msg.obj);
                    break;
            }
        };
    };
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // annoList is null before the first work-order reply. Otherwise it is emptied in place so
        // the adapter keeps the same reference.
        if (annoList!=null){
            annoList.removeAll(annoList);
            adapter.notifyDataSetChanged();
        }
        // Cursor "0" asks for the first page again, and the profile is reloaded alongside it.
        lastID = "0";
        initUserProfile();
        initWorkOrderList("");
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        initWorkOrderList("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_designated_person_phone:
                // Dials whatever number the header currently shows, which the profile reply fills
                // in.
                Intent phone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+iv_designated_person_phone.getText()));
                startActivity(phone);
                break;
            case R.id.iv_arrow:
                // Toggles between two lines with a down arrow and up to 10 lines with an up arrow.
                isdetail=!isdetail;
                iv_arrow.setImageResource(isdetail?R.drawable.ic_arrow_up:R.drawable.ic_arrow_down);
                tv_projects.setMaxLines(isdetail?10:2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and end are paired across onResume and onPause, keyed by the class
        // name.
        MobclickAgent.onPageStart(getClass().getName());
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * 检测添加人员权限
     */
    private void checkPower() {
        CheckPowerParamter paramter =new CheckPowerParamter();
        // Checks the logged-in user's permission, not the viewed staff member's, with the numeric
        // id turned into a string.
        paramter.setUserIdStr(UserInstance.getInstance().getUserInfo().getUserId()+"");
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(3,myHandler,paramter, CheckPowerResult.class));

    }

    private void initPowerResult(CheckPowerResult result) {

        // The add button is shown only on a successful reply whose result is true. Both a false
        // result and an error reply hide it.
        if (result.getCode()==HttpCodes.SUCCESS){

            if (result.isResult()) {
                view_rightadd.setVisibility(View.VISIBLE);
            }else{
                view_rightadd.setVisibility(View.GONE);
            }
        }else{
            view_rightadd.setVisibility(View.GONE);
        }

    }
}
