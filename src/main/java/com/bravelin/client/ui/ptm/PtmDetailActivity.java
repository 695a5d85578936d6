/*
 * Shows one work order's details, fills a list header with its fields and process entries, and
 * drives the order's action buttons and the entry point to its step list. Detail data arrives by
 * two routes through one handler: a JSON copy in a per-user local table and a server request, both
 * keyed by the "WorkorderId" intent extra. Actions are either sent directly as a status request or
 * handed to other screens. A successful action re-fetches the detail, then caches it and the step
 * list locally. Opening the step list for the user's own unfinished order first makes sure both
 * caches exist, chaining server replies back into the same click handler.
 */
package com.bravelin.client.ui.ptm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepParamter;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepResult;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepSource;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.WorkOrderSource;
import com.bravelin.client.model.work.WorkOrderDetailParamter;
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.WorkDescriptionActivity;
import com.bravelin.client.ui.workorder.WorkOrderAssignActivity;
import com.bravelin.client.ui.workorder.WorkOrderCloseActivity;
import com.bravelin.client.ui.workorder.adapter.WorkOrderDetailsAdapter;
import com.bravelin.client.ui.workorder.model.WorkOrderDealParamter;
import com.bravelin.client.ui.workorder.model.WorkOrderDealResult;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.FileUtils;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PTMUtils;
import com.uit.pullrefresh.XListView;

import com.google.gson.Gson;

/**
 * Implements the list's pull listener, although initView switches off both pull-to-refresh and
 * load-more, so the list only shows the header and the process entries.
 */
public class PtmDetailActivity extends BaseActivity implements
        XListView.IXListViewListener {

    private XListView offline_tasks_listview;
    private WorkOrderDetailResult wordOrderDetail;
    private TextView tv_taskes_stuff_name;
    private TextView tv_offline_taskes_start_time;
    private TextView tv_taskes_address;
    private TextView tv_taskes_util_name;
    private TextView tv__title_explain;
    private TextView tv_taskes_up_time;
    private TextView tv_time;
    private TextView tv_title;
    private String projectCode;
    private String skillCode;
    private TextView tv_state_stop;
    private TextView tv_state_finish;
    private TextView tv_state_change;
    private TextView tv_state_assign_work;
    private TextView tv_state_cancel;
    private TextView tv_state_close_work;
    private TextView tv_state_start_work;
    private TextView tv_state_accept_work;
    private TextView tv_state_decline;
    private TextView tv_cannot_start_work;
    private View include_one_btn_ll;
    private TextView tv_detail_title;
    private LinearLayout ll_job_steps;
    private String employeesId;
    private String reportId;
    private String reportNo;
    private String workorderNo;
    private String workorderId;

    private WorkOrderDetailsAdapter listViewAdapter;
    /**
     * Set only after a successful status action. The next successful detail reply then caches the
     * detail, requests the step list and clears this flag.
     */
    private boolean isSaveToLocal = false;
    /**
     * Set when the step-list entry has to fill the local caches first. While true, the save paths
     * call OnTasksSeeClick again, so the step list opens once both caches exist. onResume clears
     * it.
     */
    private boolean isToStepList = false;

    private PtmDao ptmDao; // 任务表
    private PtmStepDao ptmStepDao; // 步骤列表
    private View header;

    /**
     * Single dispatch point for async replies. msg.what 1, 2 and 3 match the ids passed to
     * WorkOrderSource, EnjoyBaseSource and QueryWorkorderJobStepSource, and 1 is also used to
     * replay the locally cached detail. A Handler built without a looper binds to the creating
     * thread, so all result handling runs on the UI thread.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    WorkOrderDetailResult result = (WorkOrderDetailResult) msg.obj;
                    initWorkOrderDetailResult(result);
                    break;
                case 2:
                    WorkOrderDealResult resultOrderDealResult = (WorkOrderDealResult) msg.obj;
                    initWorkOrderDealResult(resultOrderDealResult);
                    break;
                case 3:
                    QueryWorkorderJobStepResult queryWorkorderJobStepResult = (QueryWorkorderJobStepResult) msg.obj;
                    initQueryWorkorderJobStepData(queryWorkorderJobStepResult);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup run from
        // BaseActivity.onCreate already finds offline_tasks_listview.
        setContentView(R.layout.offline_tasks_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        offline_tasks_listview = (XListView) findViewById(R.id.offline_tasks_listview);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The header is inflated without a parent and then added as the list's header view. Every
        // detail field and button below is therefore looked up in the header, not in the activity
        // layout.
        header = mInflater.inflate(R.layout.offline_tasks_listview_header,
                null);
        ll_job_steps = (LinearLayout) header.findViewById(R.id.ll_job_steps);
        tv_time = (TextView) header.findViewById(R.id.tv_time);
        tv_state_cancel = (TextView) header.findViewById(R.id.tv_state_cancel);
        tv_detail_title = (TextView) header.findViewById(R.id.tv_detail_title);
        tv_state_change = (TextView) header.findViewById(R.id.tv_state_change);
        tv_title = (TextView) header.findViewById(R.id.tv_title);
        tv_state_decline = (TextView) header
                .findViewById(R.id.tv_state_decline);
        tv_state_start_work = (TextView) header
                .findViewById(R.id.tv_state_start_work);
        tv_state_close_work = (TextView) header
                .findViewById(R.id.tv_state_close_work);
        tv_state_accept_work = (TextView) header
                .findViewById(R.id.tv_state_accept_work);
        include_one_btn_ll = (LinearLayout) header.findViewById(R.id.include_one_btn_ll);
        tv_state_assign_work = (TextView) header
                .findViewById(R.id.tv_state_assign_work);
        tv_taskes_up_time = (TextView) header.findViewById(R.id.tv_taskes_up_time);
        tv_taskes_address = (TextView) header.findViewById(R.id.tv_taskes_address);
        tv_taskes_util_name = (TextView) header.findViewById(R.id.tv_taskes_util_name);
        tv__title_explain = (TextView) header.findViewById(R.id.tv__title_explain);
        tv_taskes_stuff_name = (TextView) header.findViewById(R.id.tv_taskes_stuff_name);
        tv_offline_taskes_start_time = (TextView) header.findViewById(R.id.tv_offline_taskes_start_time);
        tv_cannot_start_work = (TextView) header.findViewById(R.id.tv_cannot_start_work);
        tv_state_finish = (TextView) header.findViewById(R.id.tv_state_finish);
        tv_state_stop = (TextView) header.findViewById(R.id.tv_state_stop);
        offline_tasks_listview.setPullLoadEnable(false);
        offline_tasks_listview.setPullRefreshEnable(false);
        offline_tasks_listview.setXListViewListener(this);
        offline_tasks_listview.addHeaderView(header);
    }

    @Override
    public void initData() {
        setTitle("任务详情");
        ptmDao = new PtmDao(this);
        ptmStepDao = new PtmStepDao(this);
        // Local lookups, server requests and the extras passed on to other screens all key on this
        // id. getStringExtra yields null when the intent lacks the extra.
        workorderId = getIntent().getStringExtra("WorkorderId");

    }

    //先加载本地数据，再从服务器更新
    public void initPtmDetailData() {
        // The local copy is posted to the handler rather than applied here, so it is shown after
        // this method returns. The server reply later runs through the same path and overwrites
        // the views.
        initDataFromLocal(); // 首先，加载本地数据
        initDataFromServer();//调用接口更新数据
    }

    private void initDataFromServer() {
        WorkOrderDetailParamter pmr = new WorkOrderDetailParamter();
        pmr.setWorkOrderId(workorderId);
        BraveLinApplication.Instance().dispatch(
                new WorkOrderSource(1, myHandler, pmr));
    }

    private void initDataFromLocal() {
        if (ptmDao == null) {
            ptmDao = new PtmDao(this);
        }
        // Rows are scoped per user. The numeric user id is turned into a string by concatenating
        // it with "", and that string is passed with the order id to every DAO lookup.
        PtmData dataInfo = ptmDao.getPtmDataByWorkOrderId(workorderId, ""+UserInstance.getInstance().getUserInfo().getUserId());
        WorkOrderDetailResult detailResult = null;
        if (dataInfo != null) {
            Message msg = new Message();
            msg.what = 1;
            // Content holds the whole detail reply as serialized by savePtmDetail. That method is
            // only reached after a SUCCESS reply, so the rebuilt object passes the code check in
            // initWorkOrderDetailResult.
            detailResult = new Gson().fromJson(dataInfo.getContent(), WorkOrderDetailResult.class);
            msg.obj = detailResult;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 获取工单详情
     */
    private void initWorkOrderDetailResult(WorkOrderDetailResult result) {
        // stopRefresh runs on every reply, whether it succeeded or not.
        offline_tasks_listview.stopRefresh();
        if (result.getCode() == HttpCodes.SUCCESS) {
            wordOrderDetail = result;
            // initViewData runs before initDetailData. An empty process list found in
            // initDetailData therefore hides the buttons that setOperationButton has just shown.
            initViewData();
            initDetailData();
            // When the step list was requested and the order is already finished, no cache is
            // needed. OnTasksSeeClick opens the list directly because its first check passes.
            if (isToStepList && isComplete()) { // 任务已经结束，直接进入步骤列表
                loadingDialog.closeDialog();
                OnTasksSeeClick(null);
                return;
            }
            if (isToStepList && !isComplete()) {
                // 缓存详情后由savePtmDetail进入步骤列表
                savePtmDetail(wordOrderDetail);
                return;
            }
            // 工单操作成功后，缓存详情并拉取步骤列表
            if (isSaveToLocal) {
                // Cleared before caching, so later detail replies only refresh the views.
                isSaveToLocal = false;
                savePtmDetail(wordOrderDetail);
                initStepListData();
            } else {
                // Plain refreshes, including the local replay, end here and only close the dialog.
                loadingDialog.closeDialog();
            }
        } else {
            loadingDialog.closeDialog();
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 保存到ptm任务专用
     */
    private void savePtmDetail(WorkOrderDetailResult detailResult) {
        // The insert is skipped when a row for this order and user already exists, so the first
        // cached copy is kept. In that case the method returns before it reaches the isToStepList
        // check.
        PtmData dataInfo = ptmDao.getPtmDataByWorkOrderId(wordOrderDetail.getResult().getWorkOrder()
                .getWorkorderId(), ""+UserInstance.getInstance().getUserInfo().getUserId());
        if (dataInfo != null
                && wordOrderDetail.getResult().getWorkOrder().getWorkorderId()
                .equals(dataInfo.getWorkOrderId())) {
            // 已缓存过
            return;
        }
        PtmData ptmData = new PtmData();
        ptmData.setWorkOrderId(wordOrderDetail.getResult().getWorkOrder()
                .getWorkorderId());
        ptmData.setCtime(wordOrderDetail.getResult().getWorkOrder()
                .getCreateDate());
        ptmData.setTitle(wordOrderDetail.getResult().getWorkOrder()
                .getContent());
        ptmData.setAddress(wordOrderDetail.getResult().getWorkOrder().getAddress());
        // State 0 marks a newly cached order. initDetailData later sets it to 2 for a finished
        // order, and buttonOperation hides the pause button for any non-zero state.
        ptmData.setState(0); // 初始状态
        ptmData.setProjectName(wordOrderDetail.getResult().getWorkOrder().getProjectName());
        ptmData.setAbbreviation(wordOrderDetail.getResult().getWorkOrder().getAbbreviation());
        // The full reply is stored as JSON so initDataFromLocal can rebuild the same object
        // without the server.
        ptmData.setContent(new Gson().toJson(detailResult));
        ptmData.setUserId(""+UserInstance.getInstance().getUserInfo().getUserId()); // 用户级别
        // A negative insert result counts as failure and ends the chain to the step list.
        if (ptmDao.insert(ptmData) < 0) {
            showToast("保存PTM失败");
            return;
        }
        if (isToStepList) {
            // Continues the step-list chain: OnTasksSeeClick now finds the detail row and moves on
            // to the steps.
            OnTasksSeeClick(null);
        }
    }

    /**
     * 执行工单操作
     */
    private void initWorkOrderDealResult(WorkOrderDealResult result) {
        // The dialog is closed here even though a detail request follows. Setting isSaveToLocal
        // makes the reply to that request cache the detail and fetch the step list.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            isSaveToLocal = true;
            initDataFromServer();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 获取PTM列表
     */
    private void initStepListData() {
        QueryWorkorderJobStepParamter pmr = new QueryWorkorderJobStepParamter();
        pmr.setWorkOrderId(workorderId);
        // The reply arrives as message 3 and is handled by initQueryWorkorderJobStepData.
        BraveLinApplication.Instance().dispatch(
                new QueryWorkorderJobStepSource(3, myHandler, pmr));
    }

    private void initQueryWorkorderJobStepData(QueryWorkorderJobStepResult result) {
        // The dialog is closed on either outcome, but the steps are saved only on SUCCESS.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            savePTMlListData(result);
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 数据初始化
     */
    private void initViewData() {
        tv_title.setText(wordOrderDetail.getResult().getWorkOrder()
                .getContent());
        tv_time.setText(wordOrderDetail.getResult().getWorkOrder()
                .getCreateDate());
        tv_taskes_up_time.setText(wordOrderDetail.getResult().getWorkOrder()
                .getAppointmentEndTime());
        tv_taskes_address.setText(wordOrderDetail.getResult().getWorkOrder()
                .getAddress());
        tv_taskes_util_name.setText(wordOrderDetail.getResult().getWorkOrder()
                .getTools());
        tv__title_explain.setText("说明： "
                + wordOrderDetail.getResult().getWorkOrder().getSceneDesc());
        tv_taskes_stuff_name.setText(wordOrderDetail.getResult().getWorkOrder()
                .getMateriels());
        tv_offline_taskes_start_time.setText(wordOrderDetail.getResult()
                .getWorkOrder().getAppointmentBeginTime());
        // Button visibility depends on the freshly stored detail, so it is recomputed on every
        // detail reply.
        setOperationButton();
    }

    /**
     * @Title GoneAllUiButton
     * @Description 隐藏UI中所有的操作按钮
     */
    private void GoneAllUiButton() {
        tv_state_stop.setVisibility(View.GONE);
        tv_state_change.setVisibility(View.GONE);
        tv_state_finish.setVisibility(View.GONE);
        tv_state_cancel.setVisibility(View.GONE);
        tv_state_decline.setVisibility(View.GONE);
        tv_state_close_work.setVisibility(View.GONE);
        tv_state_start_work.setVisibility(View.GONE);
        tv_state_assign_work.setVisibility(View.GONE);
        tv_state_accept_work.setVisibility(View.GONE);
        tv_cannot_start_work.setVisibility(View.GONE);
    }

    /**
     * @Title:setOperationButton
     * @Description:设置有哪些操作按钮出现
     */
    private void setOperationButton() {
        // All buttons are hidden first, so only the flags that are "1" in this reply show. A null
        // buttonFlag leaves every button hidden.
        GoneAllUiButton();
        if (wordOrderDetail.getResult().getWorkOrder().getButtonFlag() == null) {
            return;
        }
        // split("") cuts the flag string into pieces that are compared with "1" by index. Index i
        // maps to the button handled by case i in buttonOperation.
        String[] split = wordOrderDetail.getResult().getWorkOrder()
                .getButtonFlag().split("");
        if (split.length > 0) {
            int butNum = 0;
            // The loop reads positions 0 through 10, or fewer when buttonFlag splits into fewer
            // pieces; missing positions leave their buttons hidden. Position 0 has no button in
            // buttonOperation, but a "1" there still counts toward butNum.
            for (int i = 0; i < 11 && i < split.length; i++) {
                if (split[i].equals("1")) {
                    butNum++;
                }
                buttonOperation(split, i);
            }
            // Example: pieces ["0","1","1","0",...] give butNum 2. Accept and decline both show,
            // and both layouts get a top padding of the title's line height plus 10 pixels. With
            // fewer than two flags set, the padding is left as it was.
            if (butNum >= 2) {
                include_one_btn_ll.setPadding(0, tv_detail_title.getLineHeight()+10, 0, 0);
                ll_job_steps.setPadding(0, tv_detail_title.getLineHeight()+10, 0, 0);
            }
        }
    }

    /**
     * @param split 按钮标志位
     * @param index 标志位下标
     */
    private void buttonOperation(String[] split, int index) {
        // Indexes outside 1 to 10 match no case and change nothing.
        switch (index) {
            case 1:// 接受工单;
                if (split[index].equals("1")) {
                    tv_state_accept_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_accept_work.setVisibility(View.GONE);
                }
                break;
            case 2:// 拒绝工单
                if (split[index].equals("1")) {
                    tv_state_decline.setVisibility(View.VISIBLE);
                } else {
                    tv_state_decline.setVisibility(View.GONE);
                }
                break;
            case 3:// 开始工单
                if (split[index].equals("1")) {
                    tv_state_start_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_start_work.setVisibility(View.GONE);
                }
                break;
            case 4:// 不能开始
                if (split[index].equals("1")) {
                    tv_cannot_start_work.setVisibility(View.VISIBLE);
                } else {
                    tv_cannot_start_work.setVisibility(View.GONE);
                }
                break;
            case 5:// 暂停工单
                if (split[index].equals("1")) {
                    // Pause shows only when this user has no cached row for the order, or the row
                    // is still in state 0. A row in any other state, such as 2 set for finished
                    // orders, hides the button even when the flag is "1". The row is read from the
                    // database twice here.
                    if(ptmDao != null && ptmDao.getPtmDataByWorkOrderId(workorderId, ""+UserInstance.getInstance().getUserInfo().getUserId()) !=null && ptmDao.getPtmDataByWorkOrderId(workorderId, ""+UserInstance.getInstance().getUserInfo().getUserId()).getState() != 0){
                        tv_state_stop.setVisibility(View.GONE);
                    } else {
                        tv_state_stop.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_state_stop.setVisibility(View.GONE);
                }
                break;
            case 6:// 完成工单
                if (split[index].equals("1")) {
                    tv_state_finish.setVisibility(View.VISIBLE);
                } else {
                    tv_state_finish.setVisibility(View.GONE);
                }
                break;
            case 7:// 请求改派
                if (split[index].equals("1")) {
                    tv_state_change.setVisibility(View.VISIBLE);
                } else {
                    tv_state_change.setVisibility(View.GONE);
                }
                break;
            case 8:// 改派
                if (split[index].equals("1")) {
                    tv_state_assign_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_assign_work.setVisibility(View.GONE);
                }
                break;
            case 9:// 取消工单
                if (split[index].equals("1")) {
                    tv_state_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_state_cancel.setVisibility(View.GONE);
                }
                break;
            case 10:// 关闭工单
                if (split[index].equals("1")) {
                    tv_state_close_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_close_work.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 点击按钮时的业务事件绑定
     */
    // 关闭
    public void onCloseClick(View v) {
        // Each guarded handler does nothing while its button is GONE, so a click only acts when
        // the current flags allow it.
        if (tv_state_close_work.getVisibility() == View.GONE) {
            return;
        }
        // employeesId is the deal user id from the last detail reply, so the current user cannot
        // close an order that they handle. The report and order-number extras come from the first
        // process entry and are null if no process entry has been seen.
        if ((UserInstance.getInstance().getUserInfo().getUserId()+"").equals(employeesId)) {
            showToast("您无法关闭自己处理的工单！");
            return;
        }
        Intent intent = new Intent(PtmDetailActivity.this,
                WorkOrderCloseActivity.class);
        intent.putExtra("WorkorderId", workorderId);
        intent.putExtra("ProjectCode", projectCode);
        intent.putExtra("UserId", employeesId);
        intent.putExtra("WorkorderNo", workorderNo);
        intent.putExtra("ReportId", reportId);
        intent.putExtra("ReportNo", reportNo);
        // onActivityResult looks only at the result code, not this request code. 88 or 99 reload
        // the detail, and 100 finishes this screen.
        startActivityForResult(intent, 0);

    }

    //改派
    public void onAssignClick(View v) {
        if (tv_state_assign_work.getVisibility() == View.GONE) {
            return;
        }
        Intent intent = new Intent(PtmDetailActivity.this,
                WorkOrderAssignActivity.class);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("skillCode", skillCode);
        intent.putExtra("WorkorderId", workorderId);
        // Request code 99. The assignment screen's result code, not this request code, decides
        // whether the detail reloads.
        startActivityForResult(intent, 99);
    }

    //接单
    public void onOrdersClick(View v) {
        if (tv_state_accept_work.getVisibility() == View.GONE) {
            return;
        }
        // "05" is sent as the new status through WorkOrderDealRequest, and the reply arrives as
        // message 2.
        WorkOrderDealRequest("05");
    }

    //开始
    public void onStartClick(View v) {
        if (tv_state_start_work.getVisibility() == View.GONE) {
            return;
        }
        WorkOrderDealRequest("06");
    }

    //结束&暂停
    public void onPauseClick(View v) {
        // Opens the description screen with TypeNum "07" and ShowItems false. Its outcome returns
        // through onActivityResult like the other description screens.
        Intent intent = new Intent(PtmDetailActivity.this,
                WorkDescriptionActivity.class);
        intent.putExtra("TypeNum", "07");
        intent.putExtra("ShowItems", false);
        intent.putExtra("WorkorderId", workorderId);
        startActivityForResult(intent, 1);
    }

    // 拒绝
    public void onDeclineClick(View v) {
        if (tv_state_decline.getVisibility() == View.GONE) {
            return;
        }
        Intent intent = new Intent(PtmDetailActivity.this,
                WorkDescriptionActivity.class);
        // The description screen receives "04" as TypeNum; onCancelClick uses "00" in the same
        // way.
        intent.putExtra("TypeNum", "04");
        intent.putExtra("WorkorderId", workorderId);
        startActivityForResult(intent, 1);
    }

    //取消
    public void onCancelClick(View v) {
        if (tv_state_cancel.getVisibility() == View.GONE) {
            return;
        }
        Intent intent = new Intent(PtmDetailActivity.this,
                WorkDescriptionActivity.class);
        intent.putExtra("TypeNum", "00");
        intent.putExtra("WorkorderId", workorderId);
        startActivityForResult(intent, 1);
    }

    public void onFinishClick(View v) {
        // 留空
    }

    public void onChangeClick(View v) {
        // 留空
    }

    public void onCannotStartWorkClick(View v) {
        // 留空
    }

    /**
     * True only when the current user is the deal user and the status is in isWorkOrderStart's
     * set. It decides whether OnTasksSeeClick must fill the local caches before opening the step
     * list.
     */
    private boolean isMine = false; // 是否为当前用户处理中的工单

    /**
     * Statuses 05, 06, 08, 18, 09, 10 and 11 count as started. The last five are exactly the ones
     * isComplete treats as finished, so every complete order is also started.
     */
    private boolean isWorkOrderStart() {
        boolean isStar = false;
        String status = wordOrderDetail.getResult().getWorkOrder().getStatus();
        if (status.equals("05")
                || status.equals("06")
                || status.equals("08")
                || status.equals("18")
                || status.equals("09")
                || status.equals("10")
                || status.equals("11")
                ) {
            isStar = true;
        }
        return isStar;
    }

    /**
     * 对详情页的一些操作
     */
    private void initDetailData() {
        // isMine is recomputed from every detail reply, so it follows the current handler and
        // status of the order.
        isMine = wordOrderDetail.getResult().getWorkOrder().getDealUserId()
                .equals(""+UserInstance.getInstance().getUserInfo().getUserId()) && isWorkOrderStart();

        // 任务已结束时，本地库标记为完成并清理任务缓存目录
        if (isComplete()) {
            PtmData dbdata = ptmDao.getPtmDataByWorkOrderId(workorderId, ""+UserInstance.getInstance().getUserInfo().getUserId());
            if (dbdata != null) {
                // This runs on every detail reply for a finished order, so a cached row's update
                // time is rewritten each time. Nothing is changed or deleted when no row is
                // cached.
                dbdata.setState(2);
                dbdata.setUpdateTime(DateTimeUtil.getTimeStamp());
                ptmDao.update(dbdata);
                FileUtils.deleteFile(PTMUtils.getPtmTaskDir(UserInstance.getInstance().getUserInfo().getUserId()+"",  wordOrderDetail.getResult().getWorkOrder().getWorkorderId()+""));
            }
        }

        skillCode = wordOrderDetail.getResult().getWorkOrder().getSkillCode();
        employeesId = wordOrderDetail.getResult().getWorkOrder().getDealUserId();
        projectCode = wordOrderDetail.getResult().getWorkOrder()
                .getProjectCode();
        // A null or empty process list hides every button, overriding the flags applied earlier in
        // initViewData.
        if(wordOrderDetail.getResult().getProcessList() == null || wordOrderDetail.getResult().getProcessList().size() == 0){
            GoneAllUiButton();
        }
        if (wordOrderDetail.getResult().getProcessList() != null
                && wordOrderDetail.getResult().getProcessList().size() > 0) {
            // Report and order numbers come only from the first process entry. When the list is
            // empty, they keep the values from an earlier reply, or stay null on the first load.
            reportId = wordOrderDetail.getResult().getProcessList().get(0)
                    .getReportId();
            reportNo = wordOrderDetail.getResult().getProcessList().get(0)
                    .getReportNo();
            workorderNo = wordOrderDetail.getResult().getProcessList().get(0)
                    .getWorkorderNo();
        }
        // The adapter is rebuilt on each reply from the process list, which may be null at this
        // point.
        listViewAdapter = new WorkOrderDetailsAdapter(this, wordOrderDetail
                .getResult().getProcessList());
        offline_tasks_listview.setAdapter(listViewAdapter);
        listViewAdapter.hideUserImg();
    }

    /**
     * 进入步骤列表
     * 自己未完成的任务，需先把详情和步骤缓存到本地库，缓存后再进入
     */
    public void OnTasksSeeClick(View v) {
        if (!isMine || isComplete()) { // 非自己的任务或已完成，直接进入步骤列表
            startActivity(new Intent(this, StepListActivity.class).putExtra(
                    "WorkorderId", workorderId).putExtra("isMine", isMine)
                    .putExtra("isComplete", isComplete()));
            return;
        }
        // Both caches are checked for this user. The first missing one is fetched with
        // isToStepList set, and its save path calls this method again. Trace: nothing cached →
        // detail request → savePtmDetail inserts → back here, steps missing → step request →
        // savePTMlListData → back here, both exist → the list opens.
        boolean isBean = ptmDao.isExist(workorderId, ""+UserInstance.getInstance().getUserInfo().getUserId());
        boolean isStepList = ptmStepDao.isExist(workorderId, ""+UserInstance.getInstance().getUserInfo().getUserId());

        if (!isBean) {
            LogUtil.i("ptm详情不存在，需要缓存");
            isToStepList = true;
            initDataFromServer();
            return;
        }
        if (!isStepList) {
            LogUtil.i("ptm步骤不存在，需要缓存");
            isToStepList = true;
            initStepListData();
            return;
        }

        // isToStepList is still true at this point; it stays set until onResume clears it after
        // returning from the step list.
        startActivity(new Intent(this, StepListActivity.class).putExtra(
                "WorkorderId", workorderId).putExtra("isMine", isMine)
                .putExtra("isComplete", isComplete()));

    }

    /**
     * Statuses 08, 18, 09, 10 and 11 count as finished. The method reads the last stored detail,
     * so it must not run before a detail reply has arrived.
     */
    private boolean isComplete() {
        String status = wordOrderDetail.getResult().getWorkOrder().getStatus();
        return (status.equals("08")
                || status.equals("18")
                || status.equals("09")
                || status.equals("10")
                || status.equals("11")
        );
    }

    /**
     * 工单操作
     */
    private void WorkOrderDealRequest(String typeNum) {
        // The dialog shown here is closed by initWorkOrderDealResult when message 2 arrives.
        loadingDialog.showDialog();
        WorkOrderDealParamter pmr = new WorkOrderDealParamter();
        pmr.setWorkorderId(workorderId);
        pmr.setStatus(typeNum);
        BraveLinApplication.Instance().dispatch(
                new EnjoyBaseSource(2, myHandler, pmr,
                        WorkOrderDealResult.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);
        // Only the result code is examined; the returned intent is not read.
        if (resultCode == 88 || resultCode == 99) {
            initPtmDetailData();
        }
        if (resultCode == 100) {
            finish();// 关单成功,返回上一页
        }
    }

    @Override
    public void onRefresh() {
        // Reruns initData, which recreates the DAOs and rereads the order id but sends no request.
        // Pull-to-refresh is disabled in initView.
        initData();
    }

    @Override
    public void onLoadMore() {

    }

    private void savePTMlListData(QueryWorkorderJobStepResult listResult) {
        // A null or empty step list is reported and not saved, which also stops the chain to the
        // step list.
        if (listResult.getResult() == null
                || listResult.getResult().size() == 0) {
            showToast("PTM步骤为空，缓存失败");
            return;
        }
        // 保存到ptm专用步骤列表
        ptmStepDao.insertList(listResult.getResult(), ""+UserInstance.getInstance().getUserInfo().getUserId());
        if (isToStepList) {
            OnTasksSeeClick(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isToStepList = false; // 只在点击跳转时有效，回到前台时重置
        isSaveToLocal = false;
        // onResume follows onCreate and every return from a child screen. The detail is therefore
        // first loaded here and is reloaded, local copy first, each time the screen comes back.
        initPtmDetailData();
    }
}
