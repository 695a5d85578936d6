/*
 * Lets the user switch between resting and working. On load it fetches the user's registered
 * organization regions (type 0) and project regions (type 1) and shows the eligible ones in the
 * list. While working, the list holds only regions and stations that are currently active. While
 * resting, the list restores the region and station checks saved at the last start. Pressing
 * submit while resting fetches fresh user detail through the handler (what 8), checks eligibility,
 * then posts the checked selection with work status "01". Pressing submit while working confirms,
 * then posts every loaded region with "00". A successful post updates the cached user, posts
 * MainEvent("changeWork") and closes the screen.
 */
package com.bravelin.client.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.source.GetUserDetailSource;
import com.bravelin.client.model.source.SignAreaAndSkillQuerySource;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryParamter;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryResult;
import com.bravelin.client.model.user.GetUserDetailParamter;
import com.bravelin.client.model.user.GetUserDetailResult;
import com.bravelin.client.model.user.RegisterAreaListResult;
import com.bravelin.client.model.user.RegisterAreasCombineResult;
import com.bravelin.client.model.user.db.GetServiceAreaParamter;
import com.bravelin.client.model.user.db.SignSkillsDao;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.model.work.WorkStatusUpdateResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.adapter.RegisterServiceAdapter;
import com.bravelin.client.ui.main.model.MainEvent;
import com.bravelin.client.ui.main.model.WorkStatusParam;
import com.bravelin.client.ui.main.model.WorkStatusResult;
import com.bravelin.client.ui.main.util.MainPageUtil;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.mvp.user.MyAuthenticationMvpActivity;
import com.bravelin.client.util.SPUtils;
import com.bravelin.client.util.ToastUtil;
import com.bravelin.client.util.push.PushNotificationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeWorkStatusActivity extends BaseActivity {
    /**
     * Created on the first successful area load, or by startWork if none exists yet. startWork
     * reads the check states the user toggled from its data list.
     */
    private RegisterServiceAdapter confirmAdapter;
    /**
     * Handed to MainPageUtil.initUserSkills when a skill query result arrives.
     */
    private SignSkillsDao signSkillsDao;
    /**
     * SharedPreferences key for the JSON of a LocalCheck: the region codes that were checked when
     * work last started.
     */
    private static final String LOACLCHECKS = "localChecks";
    /**
     * SharedPreferences key for the JSON of a LocalChildCheck: for each checked region, the
     * function codes of its checked stations.
     */
    private static final String LOACLCHILDCHECKS = "localChildChecks";
    /**
     * Gson holder for the checked region codes, written by startWork and parsed back in initData.
     */
    private static class LocalCheck {
        private List<String> list;
        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
    /**
     * Gson holder mapping region code to checked station function codes; getStationListByCheck
     * looks stations up in it.
     */
    private static class LocalChildCheck {
        private HashMap<String,List<String>> map;

        public HashMap<String,List<String>> getMap() {
            return map;
        }

        public void setMap(HashMap<String,List<String>> map) {
            this.map = map;
        }
    }
    private TextView tv_submit;
    @Override
    public void initView() {
        setContentView(R.layout.activity_change_work_status);
        signSkillsDao = new SignSkillsDao(this);
        confirmList = (ListView) findViewById(R.id.lv_confirm_info);
        iv_close_icon = (ImageView) findViewById(R.id.iv_close_icon);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        iv_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cached work status decides both labels; any value other than "00" is shown as
        // working.
        if(UserInstance.getInstance().getUserInfo().getWorkStatus().equals("00")){
            tv_submit.setText("开始工作");
            ((TextView) findViewById(R.id.tv_title)).setText("休息中");
        }else{
            tv_submit.setText("结束工作");
            ((TextView) findViewById(R.id.tv_title)).setText("工作中");
        }

    }
    /**
     * Runs in a fixed order and stops at the first blocking rule. Identity status "03" or "00"
     * gives label 2, which opens personal info entry. Otherwise a service or skill status of "00"
     * gives label 1, which opens authentication. Identity "01" is blocked with label 0, which only
     * dismisses. Identity "02" is blocked only when service and skill are both "01". Example:
     * identity "02", service "01", skill "02" passes all four rules and returns true.
     */
    private boolean canWork(){
        String identification = UserInstance.getInstance().getUserInfo().getStatus();
        String serviceStatus = UserInstance.getInstance().getUserInfo().getServiceStatus();
        String skillStatus = UserInstance.getInstance().getUserInfo().getSkillStatus();

        if(identification.equals("03")||identification.equals("00")){
            //未认证
            showDialog("请先进行身份认证", 2);
            return false;
        }
        if(serviceStatus.equals("00")||skillStatus.equals("00")){
            //未认证
            showDialog("请先进行服务认证", 1);
            return false;
        }
        if(identification.equals("01")){
            showDialog("身份认证通过后才能开始工作",0);
            return false;
        }

        if (identification.equals("02")) {
            if (serviceStatus.equals("01")&&skillStatus.equals("01")) {
                showDialog("身份认证通过后才能开始工作",0);
                return false;
            }
        }

        return true;
    }

    @Override
    public void initData() {
        // Requests the user's registered areas by user id. The success callback rebuilds the
        // adapter's list and also appends to the shared results list that stopWork later reads.
        doPost("app/bravelin/user/getRegisterAreaList.do", new GetServiceAreaParamter(UserInstance.getInstance().getUserInfo().getUserId()), true, RegisterAreaListResult.class, new NewHttpListener<RegisterAreaListResult>(RegisterAreaListResult.class) {
            @Override
            public void onSucceed(RegisterAreaListResult jsonBean) {
                // With no result the adapter and results are left as they were.
                if(jsonBean.getResult()==null){
                    return;
                }
                // Restores the selection saved by startWork; an empty stored string leaves the
                // holder null, so nothing is pre-checked.
                String localString = SPUtil.getString(ChangeWorkStatusActivity.this, LOACLCHECKS);
                String localChildString = SPUtil.getString(ChangeWorkStatusActivity.this, LOACLCHILDCHECKS);
                LocalCheck localCheck = null;
                LocalChildCheck localChildCheck = null;
                if(!TextUtils.isEmpty(localString)){
                    localCheck = GsonUtil.jsonToObj(localString,LocalCheck.class);
                }
                if(!TextUtils.isEmpty(localChildString)){
                    localChildCheck = GsonUtil.jsonToObj(localChildString,LocalChildCheck.class);
                }
                // New list for the adapter on every response, holding the same beans that are
                // appended to results.
                List<RegisterAreasCombineResult.ProjectRegionBean> projectList = new ArrayList<>();
                if (jsonBean.getResult().getOrgRegion()!=null) {
                    for (RegisterAreaListResult.ResultBean.OrgRegionBean item : jsonBean.getResult().getOrgRegion()) {
                        // When working, only regions with status "02" and work status "01" are
                        // shown, and only their stations whose work status is "01". The list then
                        // matches what stopWork will turn off. No saved checks are applied here.
                        if("01".equals(UserInstance.getInstance().getUserInfo().getWorkStatus())){
                            if("02".equals(item.getStatus())&&"01".equals(item.getWorkStatus())){
                                RegisterAreasCombineResult.ProjectRegionBean areaNameBean = new RegisterAreasCombineResult.ProjectRegionBean();
                                areaNameBean.setRegionCode(item.getRegionCode());
                                areaNameBean.setRegionName(item.getRegionName());
                                areaNameBean.setType(0);
                                areaNameBean.setStationList(getStationListByStatus(item.getStationList(),"01"));
                                projectList.add(areaNameBean);
                                results.add(areaNameBean);
                            }

                        }else {
                            // When resting, every region with status "02" is shown, and its saved
                            // check state and station checks are restored.
                            if ("02".equals(item.getStatus())) {
                                RegisterAreasCombineResult.ProjectRegionBean areaNameBean = new RegisterAreasCombineResult.ProjectRegionBean();
                                areaNameBean.setRegionCode(item.getRegionCode());
                                areaNameBean.setRegionName(item.getRegionName());
                                if(localChildCheck!=null) {
                                    areaNameBean.setStationList(getStationListByCheck(item.getRegionCode(),item.getStationList(),localChildCheck));
                                }else {
                                    areaNameBean.setStationList(item.getStationList());
                                }
                                areaNameBean.setType(0);
                                if(localCheck!=null) {
                                    areaNameBean.setCheck(localCheck.getList().contains(item.getRegionCode()));
                                }
                                projectList.add(areaNameBean);
                                results.add(areaNameBean);
                            }
                        }
                    }
                }
                // Same two branches as the organization loop, but the beans are typed 1, which
                // startWork and stopWork send as the string "1".
                if (jsonBean.getResult().getProjectRegion()!=null) {
                    for (RegisterAreaListResult.ResultBean.ProjectRegionBean item : jsonBean.getResult().getProjectRegion()) {
                        if("01".equals(UserInstance.getInstance().getUserInfo().getWorkStatus())){
                            if("02".equals(item.getStatus())&&"01".equals(item.getWorkStatus())){
                                RegisterAreasCombineResult.ProjectRegionBean areaNameBean = new RegisterAreasCombineResult.ProjectRegionBean();
                                areaNameBean.setRegionCode(item.getRegionCode());
                                areaNameBean.setRegionName(item.getRegionName());
                                areaNameBean.setStationList(getStationListByStatus(item.getStationList(),"01"));
                                areaNameBean.setType(1);
                                projectList.add(areaNameBean);
                                results.add(areaNameBean);
                            }
                        }else {
                            if ("02".equals(item.getStatus())) {
                                RegisterAreasCombineResult.ProjectRegionBean areaNameBean = new RegisterAreasCombineResult.ProjectRegionBean();
                                areaNameBean.setRegionCode(item.getRegionCode());
                                areaNameBean.setRegionName(item.getRegionName());
                                if(localChildCheck!=null) {
                                    areaNameBean.setStationList(getStationListByCheck(item.getRegionCode(),item.getStationList(),localChildCheck));
                                }else {
                                    areaNameBean.setStationList(item.getStationList());
                                }
                                areaNameBean.setType(1);
                                if(localCheck!=null) {
                                    areaNameBean.setCheck(localCheck.getList().contains(item.getRegionCode()));
                                }
                                projectList.add(areaNameBean);
                                results.add(areaNameBean);
                            }
                        }
                    }
                }
                // The work status given to the adapter is the one current at creation; a reused
                // adapter only receives the new list.
                if (confirmAdapter == null) {
                    confirmAdapter = new RegisterServiceAdapter(ChangeWorkStatusActivity.this, projectList,UserInstance.getInstance().getUserInfo().getWorkStatus());
                } else {
                    confirmAdapter.setDataList(projectList);
                }
                confirmList.setAdapter(confirmAdapter);
            }

            // Failures are ignored, so the list stays as it was and results is not extended.
            @Override
            public void onFailed(RegisterAreaListResult jsonBean) {

            }
        });
    }

    /**
     * Filled only by initData and read by stopWork. Each successful load appends to it and nothing
     * shown clears it.
     */
    List<RegisterAreasCombineResult.ProjectRegionBean> results = new ArrayList<>();
    /**
     * Sets each station's check flag from the saved function codes for this region, changing the
     * beans in place, and returns them in a new list. Example: saved map {R1: [F2]} with stations
     * F1 and F2 of region R1 gives F1 unchecked and F2 checked. A null station list, or a region
     * with no saved entry, returns the given list untouched, which may be null.
     */
    private List<RegisterAreaListResult.StationListBean> getStationListByCheck(String regionCode, List<RegisterAreaListResult.StationListBean> stationList, LocalChildCheck localChildCheck) {
        List<RegisterAreaListResult.StationListBean> list = new ArrayList<>();
        if(stationList!=null&&localChildCheck.getMap().get(regionCode)!=null) {
            for (RegisterAreaListResult.StationListBean item: stationList) {
                item.setCheck(localChildCheck.getMap().get(regionCode).contains(item.getFunctionCode()));
                list.add(item);
            }
        }else {
            return stationList;
        }
        return list;
    }

    /**
     * Keeps stations whose work status equals status, comparing from the status side so a station
     * with a null status is dropped. A null input yields an empty list, not null.
     */
    private List<RegisterAreaListResult.StationListBean> getStationListByStatus(List<RegisterAreaListResult.StationListBean> stationList,String status) {
        List<RegisterAreaListResult.StationListBean> list = new ArrayList<>();
        if(stationList!=null) {
            for (RegisterAreaListResult.StationListBean item: stationList) {
                if(status.equals(item.getWorkStatusX())){
                    list.add(item);
                }
            }
        }else {
            return list;
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private boolean mIsShowBack = false;

    /**
     * @param content 显示的内容
     * @param label   1：跳转认证页面  2：跳转详细信息页面
     */
    private void showDialog(String content, final int label) {
        // Label 0 only dismisses the dialog; any other label outside 0 to 2 also only dismisses.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText(content)
                .showContentText(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        switch (label) {
                            case 0:

                                break;
                            case 1:
                                Intent intent1 = new Intent(ChangeWorkStatusActivity.this, MyAuthenticationMvpActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:
                                startActivity(new Intent(ChangeWorkStatusActivity.this, InputPersionInfoMvpActivity.class)
                                        .putExtra("isGotoCenterActivity", true));
                                break;
                        }
                    }
                })
                .setConfirmText("确定")
                .setBlueTheme(true)
                .show();

    }

    /**
     * When resting, the user detail is fetched with what 8 so the eligibility check runs on server
     * data rather than the cache. Any other status takes the stop path.
     */
    public void onStartWorkClick(View view) {
        if(UserInstance.getInstance().getUserInfo().getWorkStatus().equals("00")) {
            GetUserDetailParamter paramter = new GetUserDetailParamter();
            BraveLinApplication.Instance().dispatch(new GetUserDetailSource(8, handler, paramter));
        }else {
            stopWork();
        }
    }

    /**
     * On success the sent parameter is stored as JSON under "workStatusParam" and the new status
     * is set on the user and its cache. "01" then simply notifies and closes. "00" first clears
     * the project lists and both skill flags and cancels push notifications. On failure nothing
     * changes and the screen stays open.
     */
    private void changeWorkStatus(final WorkStatusParam workStatusParam, final String workStatus) {
        doPost("app/bravelin/user/workStatusUpdate.do",
                workStatusParam, true, WorkStatusResult.class, new NewHttpListener<WorkStatusResult>(WorkStatusResult.class) {
                    @Override
                    public void onSucceed(WorkStatusResult jsonBean) {
                        SPUtils.putString(ChangeWorkStatusActivity.this, "workStatusParam", GsonUtil.objToString(workStatusParam));
                        UserInstance.getInstance().getUserInfo().setWorkStatus(workStatus);
                        UserInstance.setWorkStatusAndCache(workStatus);
                        if(workStatus.equals("01")){
                            initWorkData();
                        }else {
                            UserInstance.getInstance().getUserInfo().setSafeProjectList(null);
                            UserInstance.getInstance().getUserInfo().setCustomerProjectList(null);
                            UserInstance.getInstance().getUserInfo().setSafetyskills(false);
                            UserInstance.getInstance().getUserInfo().setCustomerServiceskills(false);
                            PushNotificationManager.getInstance().forceCancelNotification();
                            EventBus.getDefault().post(new MainEvent("changeWork"));
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(WorkStatusResult jsonBean) {

                    }
                });
    }

    /**
     * Every region in results is turned off, whether or not it is checked. Each station's work
     * status is set to "00" in place before its list is attached. A region with no station list is
     * sent without stations.
     */
    private void stopWork() {
        List<RegisterAreasCombineResult.ProjectRegionBean> dataList = results;
        List<WorkStatusParam.ResultsBean> resultList = new ArrayList<>();

        for (RegisterAreasCombineResult.ProjectRegionBean projectRegionBean : dataList) {
                if(projectRegionBean.getStationList()==null){
                    resultList.add(new WorkStatusParam.ResultsBean(projectRegionBean.getRegionCode(), projectRegionBean.getRegionName(), "00",projectRegionBean.getType()+""));
                    continue;
                    }
                    for (RegisterAreaListResult.StationListBean stationListBean : projectRegionBean.getStationList()) {
                        stationListBean.setWorkStatusX("00");
                    }
                    resultList.add(new WorkStatusParam.ResultsBean(projectRegionBean.getRegionCode(), projectRegionBean.getRegionName(), "00",projectRegionBean.getType()+"", projectRegionBean.getStationList()));
            }

        final WorkStatusParam workStatusParam = new WorkStatusParam();
        workStatusParam.setResults(resultList);
        // The request is sent only from the confirm button; cancelling builds nothing further and
        // keeps the screen open.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("亲，确定要结束工作吗？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        changeWorkStatus(workStatusParam, "00");
                    }
                })
                .setCancelText("取消")
                .setConfirmText("确定")
                .setBlueTheme(true)
                .show();
    }

    /**
     * An empty adapter is made if the area load never succeeded, so the selection check below
     * reports nothing chosen instead of failing.
     */
    private void startWork() {
        if (confirmAdapter == null) {
            confirmAdapter = new RegisterServiceAdapter(ChangeWorkStatusActivity.this, new ArrayList<RegisterAreasCombineResult.ProjectRegionBean>(),
                    UserInstance.getInstance().getUserInfo().getWorkStatus());
        }
        List<RegisterAreasCombineResult.ProjectRegionBean> dataList = confirmAdapter.getDataList();
        List<WorkStatusParam.ResultsBean> resultList = new ArrayList<>();

        LocalCheck localCheck = new LocalCheck();
        LocalChildCheck localChildCheck = new LocalChildCheck();
        List<String > list = new ArrayList<>();
        List<String > l1;
        HashMap<String,List<String >> map = new HashMap<>();
        for (RegisterAreasCombineResult.ProjectRegionBean projectRegionBean : dataList) {
            if (projectRegionBean.isCheck()) {
                // Only checked stations are marked "01" and sent. A checked region whose stations
                // are all unchecked is still sent with an empty station list and saved with an
                // empty code list.
                if(projectRegionBean.getStationList()!=null&&projectRegionBean.getStationList().size()>0) {
                    List<RegisterAreaListResult.StationListBean> list1 = new ArrayList<>();
                    l1 = new ArrayList<>();
                    for (RegisterAreaListResult.StationListBean stationListBean : projectRegionBean.getStationList()) {
                        if (stationListBean.isCheck()) {
                            stationListBean.setWorkStatusX("01");
                            list1.add(stationListBean);
                            l1.add(stationListBean.getFunctionCode());
                        }
                    }
                    map.put(projectRegionBean.getRegionCode(),l1);
                    // Example: region R1 checked with stations F1 checked and F2 unchecked sends
                    // R1 with [F1] and saves map entry R1 to [F1].
                    resultList.add(new WorkStatusParam.ResultsBean(projectRegionBean.getRegionCode(), projectRegionBean.getRegionName(), "01",projectRegionBean.getType()+"", list1));
                }else {
                    resultList.add(new WorkStatusParam.ResultsBean(projectRegionBean.getRegionCode(), projectRegionBean.getRegionName(), "01",projectRegionBean.getType()+""));
                }

                list.add(projectRegionBean.getRegionCode());
            }
        }
        // Stops with a toast asking for at least one enterprise or project when no region is
        // checked.
        if(resultList.size()==0){
            ToastUtil.showToast("请至少要选择一个企业或者项目");
            return;
        }
        final WorkStatusParam workStatusParam = new WorkStatusParam();
        workStatusParam.setResults(resultList);
        // The request is only started here, so the selection below is saved whether or not the
        // server later accepts it.
        changeWorkStatus(workStatusParam, "01");
        localCheck.setList(list);
        SPUtil.putString(this,LOACLCHECKS,GsonUtil.objToString(localCheck));
        localChildCheck.setMap(map);
        SPUtil.putString(this,LOACLCHILDCHECKS,GsonUtil.objToString(localChildCheck));
    }

    /**
     * Handles what 5. The work status and dispatch fields are copied only when a result is
     * present, but a success code always notifies and closes.
     */
    private void initStartWorkResult(WorkStatusUpdateResult jsonBean) {
        loadingDialog.closeDialog();
        if (jsonBean.getCode() == HttpCodes.SUCCESS) {
            if(jsonBean.getResult()!=null){
                UserInstance.getInstance().getUserInfo().setWorkStatus("01");
                UserInstance.getInstance().getUserInfo().setDispatchStatus(jsonBean.getResult().getDispatchStatus());
                UserInstance.getInstance().getUserInfo().setCloseStatus(jsonBean.getResult().getCloseStatus());
            }
            initWorkData();
        } else {
            showToast(jsonBean.getDesc(), jsonBean.getCode());
        }
    }

    /**
     * Asks for the user's signed areas and skills; the answer comes back on the handler as what
     * 11.
     */
    private void checkSkills() {
        GetSignAreaAndSkillQueryParamter paramter = new GetSignAreaAndSkillQueryParamter();
        BraveLinApplication.Instance().dispatch(new SignAreaAndSkillQuerySource(11, handler, paramter));
    }

    /**
     * Subscribers to MainEvent see "changeWork" before this screen closes.
     */
    private void initWorkData() {
        EventBus.getDefault().post(new MainEvent("changeWork"));
        finish();
    }

    /**
     * A success code stores the returned skills through the DAO; otherwise the server description
     * is shown.
     */
    private void initUserSkillsResult(GetSignAreaAndSkillQueryResult jsonBean) {
        if (jsonBean.getCode() == HttpCodes.SUCCESS) {
            MainPageUtil.initUserSkills(jsonBean, signSkillsDao);
        } else {
            showToast(jsonBean.getDesc(), jsonBean.getCode());
        }
    }

    /**
     * Uses what 2, so the result only refreshes the cached user.
     */
    public void getUserInfo() {
        GetUserDetailParamter paramter = new GetUserDetailParamter();
        BraveLinApplication.Instance().dispatch(new GetUserDetailSource(
                2, handler,
                paramter));

    }

    private ListView confirmList;
    private ImageView iv_close_icon;

    /**
     * Routes results by the what number given to each source. Codes 2 and 8 both carry
     * GetUserDetailResult, but only 8 continues into the start-work path. Created with no looper
     * argument, so it is bound to the thread that builds the activity.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    initGetUserDetailResult((GetUserDetailResult) msg.obj);
                    break;
                case 5:
                    initStartWorkResult((WorkStatusUpdateResult) msg.obj);
                    break;
                case 12:
                    initStopWorkResult((WorkStatusUpdateResult) msg.obj);
                    break;
                case 11:
                    initUserSkillsResult((GetSignAreaAndSkillQueryResult) msg.obj);
                    break;
                case 8:
                    initGetUserDetailResults((GetUserDetailResult) msg.obj);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Name and certificate id are replaced only when non-empty, while the three status fields are
     * always overwritten before the user is saved.
     */
    private void initGetUserDetailResult(GetUserDetailResult jsonBean) {
        if (jsonBean.getCode() == HttpCodes.SUCCESS) {
            if (!TextUtils.isEmpty(jsonBean.getResult().getName())) {
                UserInstance.getInstance().getUserInfo().setName(jsonBean.getResult().getName());
            }
            if (!TextUtils.isEmpty(jsonBean.getResult().getCertificateId())) {
                UserInstance.getInstance().getUserInfo().setCertificateId(jsonBean.getResult().getCertificateId());
            }
            UserInstance.getInstance().getUserInfo().setStatus(jsonBean.getResult().getStatus());
            UserInstance.getInstance().getUserInfo().setSkillStatus(jsonBean.getResult().getSkillStatus());
            UserInstance.getInstance().getUserInfo().setServiceStatus(jsonBean.getResult().getServiceStatus());
            UserInstance.getInstance().save();
        } else {
            showToast(jsonBean.getDesc(), jsonBean.getCode());
        }
    }

    /**
     * Same cache update as for what 2, then the eligibility check and start path, which need the
     * statuses just written.
     */
    private void initGetUserDetailResults(GetUserDetailResult jsonBean) {
        if (jsonBean.getCode() == HttpCodes.SUCCESS) {
            if (!TextUtils.isEmpty(jsonBean.getResult().getName())) {
                UserInstance.getInstance().getUserInfo().setName(jsonBean.getResult().getName());
            }
            if (!TextUtils.isEmpty(jsonBean.getResult().getCertificateId())) {
                UserInstance.getInstance().getUserInfo().setCertificateId(jsonBean.getResult().getCertificateId());
            }
            UserInstance.getInstance().getUserInfo().setStatus(jsonBean.getResult().getStatus());
            UserInstance.getInstance().getUserInfo().setSkillStatus(jsonBean.getResult().getSkillStatus());
            UserInstance.getInstance().getUserInfo().setServiceStatus(jsonBean.getResult().getServiceStatus());
            UserInstance.getInstance().save();
            isCanWork();
        } else {
            showToast(jsonBean.getDesc(), jsonBean.getCode());
        }
    }

    /**
     * Starts work only when canWork finds no blocking status; otherwise canWork has already shown
     * the dialog.
     */
    public void isCanWork() {
        if(!canWork()){
            return;
        }
        startWork();
    }

    /**
     * Handles what 12 with the same clearing as the stop branch of changeWorkStatus. Unlike that
     * branch, it neither updates the status cache nor stores the parameter.
     */
    private void initStopWorkResult(WorkStatusUpdateResult jsonBean) {
        loadingDialog.closeDialog();
        if (jsonBean.getCode() == HttpCodes.SUCCESS) {
            UserInstance.getInstance().getUserInfo().setWorkStatus("00");

            UserInstance.getInstance().getUserInfo().setSafeProjectList(null);
            UserInstance.getInstance().getUserInfo().setCustomerProjectList(null);
            UserInstance.getInstance().getUserInfo().setSafetyskills(false);
            UserInstance.getInstance().getUserInfo().setCustomerServiceskills(false);
            PushNotificationManager.getInstance().forceCancelNotification();
            UserInstance.getInstance().getUserInfo().setWorkStatus("00");
            EventBus.getDefault().post(new MainEvent("changeWork"));
            finish();
        } else {
            showToast(jsonBean.getDesc(), jsonBean.getCode());
        }
    }
}
