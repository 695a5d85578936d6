/*
 * Shows one work order's detail screen: fields, a list of process entries and a row of action
 * buttons, with a local cache so the order can be worked on from stored data. Each visit shows the
 * cached copy from PtmDao first and then asks the server for fresh data. Both copies reach
 * myHandler as message 1 and pass through initWorkOrderDetailResult. Action buttons send a status
 * change (message 2) or open other screens. The flags isSaveToLocal and isToStepList decide
 * whether a detail result is also saved and whether the job step list (message 3) is fetched and
 * stored before NewStepListActivity opens.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
 * 类描述：工单详情
 */
public class NewPtmDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView offline_tasks_listview;
    private TextView tv_title, tv_taskes_up_time, tv_taskes_address,
            tv_taskes_util_name, tv__title_explain, tv_taskes_stuff_name,
            tv_offline_taskes_start_time,
            tv_time, tv_work_num;
    private TextView tv_state_stop, tv_state_change, tv_state_finish,
            tv_state_cancel, tv_state_decline, tv_state_start_work,
            tv_state_accept_work, tv_state_close_work, tv_state_assign_work,
            tv_cannot_start_work, tv_detail_title;
    private View include_one_btn_ll, header;
    /**
     * Set from the latest detail result in initDetailData. reportId, reportNo and workorderNo come
     * from the first process entry, so they keep earlier values (null at first) when that list is
     * empty.
     */
    private String workorderId, projectCode, skillCode, employeesId, reportNo, reportId, workorderNo;
    private WorkOrderDetailsAdapter listViewAdapter;
    /**
     * Set after a status change succeeds. The next successful detail result then saves the order
     * to the local cache and fetches its job steps, and the flag is cleared.
     */
    private boolean isSaveToLocal = false;
    /**
     * Set when OnTasksSeeClick finds the cache incomplete, so later results continue to the step
     * list. Only onResume clears it.
     */
    private boolean isToStepList = false;
    /**
     * Keyed by work order id and current user id. Rows are inserted with state 0, and
     * initDetailData moves them to state 2 once the order is complete.
     */
    private PtmDao ptmDao;
    private PtmStepDao ptmStepDao;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        setContentView(R.layout.ptm_details_activity);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        offline_tasks_listview = (XListView) findViewById(R.id.offline_tasks_listview);
        // The header is inflated without a parent and added to the list as its header view. All
        // detail fields and buttons are looked up inside it, not in the activity layout.
        header = LayoutInflater.from(NewPtmDetailActivity.this).inflate(R.layout.new_offline_tasks_item, null);
        ll_job_steps = (LinearLayout) header.findViewById(R.id.ll_job_steps);
        tv_time = (TextView) header.findViewById(R.id.tv_time);//创建时间
        tv_work_num = (TextView) header.findViewById(R.id.tv_work_num);//工单编号
        tv_state_cancel = (TextView) header.findViewById(R.id.tv_state_cancel);//取消工单
        tv_detail_title = (TextView) header.findViewById(R.id.tv_detail_title);//详情标题
        tv_state_change = (TextView) header.findViewById(R.id.tv_state_change);//改单
        tv_title = (TextView) header.findViewById(R.id.tv_title);//工单标题
        tv_state_decline = (TextView) header.findViewById(R.id.tv_state_decline);//拒绝
        tv_state_start_work = (TextView) header.findViewById(R.id.tv_state_start_work);//开始
        tv_state_close_work = (TextView) header.findViewById(R.id.tv_state_close_work);//关闭
        tv_state_accept_work = (TextView) header.findViewById(R.id.tv_state_accept_work);//接单
        include_one_btn_ll = (LinearLayout) header.findViewById(R.id.include_one_btn_ll);//按钮们
        tv_state_assign_work = (TextView) header.findViewById(R.id.tv_state_assign_work);//派单
        tv_taskes_up_time = (TextView) header.findViewById(R.id.tv_taskes_up_time);//作业截至时间
        tv_taskes_address = (TextView) header.findViewById(R.id.tv_taskes_address);//地址
        tv_taskes_util_name = (TextView) header.findViewById(R.id.tv_taskes_util_name);//工器具名称
        tv__title_explain = (TextView) header.findViewById(R.id.tv__title_explain);//说明
        tv_taskes_stuff_name = (TextView) header.findViewById(R.id.tv_taskes_stuff_name);//材料名称
        tv_offline_taskes_start_time = (TextView) header.findViewById(R.id.tv_offline_taskes_start_time);//作业开始时间
        tv_cannot_start_work = (TextView) header.findViewById(R.id.tv_cannot_start_work);//无法开始
        tv_state_finish = (TextView) header.findViewById(R.id.tv_state_finish);//完成
        tv_state_stop = (TextView) header.findViewById(R.id.tv_state_stop);//停止
        // Pull-to-load and pull-to-refresh are both turned off, though this activity is still
        // registered as the list listener.
        offline_tasks_listview.setPullLoadEnable(false);
        offline_tasks_listview.setPullRefreshEnable(false);

        offline_tasks_listview.setXListViewListener(this);
        offline_tasks_listview.addHeaderView(header);

    }

    /**
     * workorderId comes from the "WorkorderId" extra and is the key for every cache lookup and
     * server request here.
     */
    @Override
    public void initData() {
        setTitle("任务详情");
        ptmDao = new PtmDao(this);
        ptmStepDao=new PtmStepDao(this);
        workorderId = getIntent().getStringExtra("WorkorderId");

    }

    /**
     * Both flags are reset on every return to the screen, so a pending save or step-list chain
     * from before is dropped. The order is then reloaded from the cache and from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isToStepList=false;
        isSaveToLocal=false;
        initPtmDetailData();
    }

    /**
     * Order matters: the cached copy is queued to the handler first, and the server request is
     * sent after it.
     */
    public void initPtmDetailData() {
        initDataFromLocal();
        initDataFromServer();
    }

    private void initDataFromServer() {
        WorkOrderDetailParamter paramter = new WorkOrderDetailParamter();
        paramter.setWorkOrderId(workorderId);
        // The 1 matches myHandler's case 1, so the server reply is handled the same way as the
        // cached copy.
        BraveLinApplication.Instance().dispatch(new WorkOrderSource(1, myHandler, paramter));
    }

    private void initDataFromLocal() {
        if (ptmDao == null) {
            ptmDao = new PtmDao(this);
        }
        // The lookup is per user. The same work order cached by another user id is not found here.
        PtmData dbData = ptmDao.getPtmDataByWorkOrderId(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId());
        if (dbData != null) {

            // Builds the same message the server path produces, so cached JSON is parsed back into
            // a WorkOrderDetailResult and rendered by the same code.
            Message message = new Message();
            message.what = 1;
            message.obj = new Gson().fromJson(dbData.getContent(), WorkOrderDetailResult.class);
            myHandler.sendMessage(message);
        }
    }

    /**
     * Holds the last successful detail result. isComplete, isWorkOrderStart and the render methods
     * dereference it, so they need at least one successful result first.
     */
    private WorkOrderDetailResult wordOrderDetail;
    private LinearLayout ll_job_steps;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so every case runs where views may be touched. The what values 1, 2 and 3
     * select detail, status-change and job-step results.
     */
    private Handler myHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    initWorkOrderDetailResult((WorkOrderDetailResult) msg.obj);
                    break;
                case 2:
                    initWorkOrderDealResult((WorkOrderDealResult) msg.obj);

                    break;

                case 3:
                    initQueryWorkorderJobStepData((QueryWorkorderJobStepResult) msg.obj);
                    break;
            }

        }
    };

    /**
     * The view is looked up again if the field is still null, because a result can arrive through
     * the handler independently of initView.
     */
    private void initWorkOrderDetailResult(WorkOrderDetailResult result) {

        if (offline_tasks_listview == null) {
            offline_tasks_listview = (XListView) findViewById(R.id.offline_tasks_listview);
        }
        offline_tasks_listview.stopRefresh();
        // Only a success code replaces wordOrderDetail. A failed reply keeps the earlier data on
        // screen and shows the server's description.
        if (result.getCode() == HttpCodes.SUCCESS) {
            wordOrderDetail = result;
            initViewData();
            initDetailData();

            // Four outcomes, checked in order. First, a complete order goes straight to the step
            // list, because OnTasksSeeClick skips caching for complete orders. Second, an
            // incomplete order being prepared for the step list is saved, and savePtmDetail
            // continues the chain. Third, after a status change the order is saved and its steps
            // are fetched. Otherwise the dialog is simply closed.
            if (isToStepList && isComplete()) {
                loadingDialog.closeDialog();
                OnTasksSeeClick(null);
            } else if (isToStepList && !isComplete()) {
                //缓存PTM详情到本地
                savePtmDetail(wordOrderDetail);
            } else if (isSaveToLocal) {
                //缓存PTM详情,缓存到本地，并向服务器请求PTM步骤列表
                isSaveToLocal = false;
                // The dialog is left open here. initQueryWorkorderJobStepData closes it when the
                // step list arrives.
                savePtmDetail(wordOrderDetail);
                initStepListData();
            } else {
                loadingDialog.closeDialog();
            }

        } else {
            loadingDialog.closeDialog();
            showToast(result.getDesc(), result.getCode());
        }

    }

    /**
     * 缓存工单详情数据
     *
     * @param result
     */
    private void savePtmDetail(WorkOrderDetailResult result) {

        // Ids are read from the wordOrderDetail field while the JSON comes from the parameter.
        // Both callers pass wordOrderDetail, so they match.
        PtmData dbData = ptmDao.getPtmDataByWorkOrderId(wordOrderDetail.getResult().getWorkOrder().getWorkorderId(), "" + UserInstance.getInstance().getUserInfo().getUserId());

        // A row that already exists is kept as is. In that case the step-list chain does not
        // continue from here.
        if (dbData != null && wordOrderDetail.getResult().getWorkOrder().getWorkorderId().equals(dbData.getWorkOrderId())) {
            //该工单已缓存，不需再次保存
            return;
        }
        PtmData ptmData = new PtmData();
        ptmData.setWorkOrderId(wordOrderDetail.getResult().getWorkOrder().getWorkorderId());
        ptmData.setCtime(wordOrderDetail.getResult().getWorkOrder().getCreateDate());
        ptmData.setTitle(wordOrderDetail.getResult().getWorkOrder().getContent());
        ptmData.setAddress(wordOrderDetail.getResult().getWorkOrder().getAddress());
        // New rows start at state 0. In buttonOperation, state 0 (or no row) keeps the stop button
        // eligible to show, and initDetailData sets 2 when the order completes.
        ptmData.setState(0);
        ptmData.setProjectName(wordOrderDetail.getResult().getWorkOrder().getProjectName());
        ptmData.setAbbreviation(wordOrderDetail.getResult().getWorkOrder().getAbbreviation());
        ptmData.setContent(new Gson().toJson(result));
        ptmData.setUserId("" + UserInstance.getInstance().getUserInfo().getUserId());
        // A negative return from insert is treated as failure. On success, a pending step-list
        // request re-enters OnTasksSeeClick, which now finds the detail cached and moves on to the
        // steps.
        long ret = ptmDao.insert(ptmData);
        if (ret < 0) {
            showToast("保存PTM失败");
        } else if (isToStepList) {
            OnTasksSeeClick(null);
        }
    }


    /**
     * The dialog from WorkOrderDealRequest is closed before the reload. On success, setting
     * isSaveToLocal makes the coming detail result save itself and request the steps.
     */
    private void initWorkOrderDealResult(WorkOrderDealResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            //处理成功后重新获取工单详情并缓存到本地
            isSaveToLocal = true;
            initDataFromServer();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void initStepListData() {
        QueryWorkorderJobStepParamter paramter = new QueryWorkorderJobStepParamter();
        paramter.setWorkOrderId(workorderId);
        // Tag 3 routes the reply to initQueryWorkorderJobStepData through myHandler.
        BraveLinApplication.Instance().dispatch(new QueryWorkorderJobStepSource(3, myHandler, paramter));

    }

    /**
     * Closes the loading dialog whichever way the request ends, then stores the steps only on a
     * success code.
     */
    private void initQueryWorkorderJobStepData(QueryWorkorderJobStepResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {

            savePTMlListData(result);
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Only writes header texts from the current detail. Buttons are set at the end, and
     * initDetailData may hide them all again afterwards.
     */
    private void initViewData() {
        tv_title.setText(wordOrderDetail.getResult().getWorkOrder().getContent());
        tv_time.setText(wordOrderDetail.getResult().getWorkOrder().getCreateDate());
        tv_taskes_up_time.setText(wordOrderDetail.getResult().getWorkOrder().getAppointmentEndTime());
        tv_taskes_address.setText(wordOrderDetail
                .getResult().getWorkOrder().getAddress());
        tv_taskes_util_name.setText(wordOrderDetail.getResult().getWorkOrder().getTools());
        tv__title_explain.setText("说明： " + wordOrderDetail.getResult().getWorkOrder().getSceneDesc());
        tv_taskes_stuff_name.setText(wordOrderDetail.getResult().getWorkOrder().getMateriels());
        tv_offline_taskes_start_time.setText(wordOrderDetail.getResult().getWorkOrder().getAppointmentBeginTime());
        // Abbreviated numbers are shown only when present. This code only ever makes the field
        // visible, so it keeps whatever visibility it had before when empty.
        if (!TextUtils.isEmpty(wordOrderDetail.getResult().getWorkOrder().getAbbreviation())) {
            tv_work_num.setText("工单编号简称: " + wordOrderDetail.getResult().getWorkOrder().getAbbreviation());
            tv_work_num.setVisibility(View.VISIBLE);
        }


        setOperationButton();
    }


    /**
     * 隐藏所有操作按钮
     */
    private void GoneAllUiButton() {
        tv_state_stop.setVisibility(View.GONE);//停工
        tv_state_change.setVisibility(View.GONE);//改单
        tv_state_finish.setVisibility(View.GONE);//完工
        tv_state_cancel.setVisibility(View.GONE);//取消
        tv_state_decline.setVisibility(View.GONE);//拒单
        tv_state_close_work.setVisibility(View.GONE);//关闭
        tv_state_start_work.setVisibility(View.GONE);//开工
        tv_state_assign_work.setVisibility(View.GONE);//派工
        tv_state_accept_work.setVisibility(View.GONE);//接单
        tv_cannot_start_work.setVisibility(View.GONE);//无法开工
    }

    /**
     * Every button is hidden first, so a flag string that is null or shorter than 11 characters
     * leaves the missing buttons hidden instead of stale.
     */
    private void setOperationButton() {
        GoneAllUiButton();
        if (wordOrderDetail.getResult().getWorkOrder().getButtonFlag() == null) {
            return;
        }
        // split("") yields one-character strings, so each character of the flag switches one
        // button. Indices 0 to 10 are read, or fewer when the array is shorter; missing indices
        // leave their buttons hidden. On runtimes whose split also returns a
        // leading empty element, index 0 is that empty string and index i is the i-th character.
        String[] buttonFlagArray = wordOrderDetail.getResult().getWorkOrder().getButtonFlag().split("");
        if (buttonFlagArray.length > 0) {
            int showBtnCount = 0;//可见按钮数量
            // showBtnCount also counts a "1" at index 0, even though buttonOperation has no case
            // for index 0. For example, the array ["", "1", "1", "0"] shows accept and decline and
            // counts 2.
            for (int i = 0; i < 11 && i < buttonFlagArray.length; i++) {//用户操作，对应工单按钮标识
                if (buttonFlagArray[i].equals("1")) {
                    showBtnCount++;
                }
                buttonOperation(buttonFlagArray, i);
            }
            // With two or more flags set, the buttons row and the job steps block both get a top
            // padding of the title's line height plus 10 px.
            if (showBtnCount >= 2) {
                include_one_btn_ll.setPadding(0, (tv_detail_title.getLineHeight() + 10), 0, 0);
                ll_job_steps.setPadding(0, (tv_detail_title.getLineHeight() + 10), 0, 0);
            }
        }

    }

    /**
     * Index i picks one button: 1 accept, 2 decline, 3 start, 4 cannot start, 5 stop, 6 finish, 7
     * change, 8 assign, 9 cancel, 10 close. Any other index changes nothing.
     */
    private void buttonOperation(String[] buttonFlagArray, int i) {


        switch (i) {
            case 1:
                if (buttonFlagArray[i].equals("1")) {
                    tv_state_accept_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_accept_work.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (buttonFlagArray[i].equals("1")) {
                    tv_state_decline.setVisibility(View.VISIBLE);

                } else {
                    tv_state_decline.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (buttonFlagArray[i].equals("1")) {
                    tv_state_start_work.setVisibility(View.VISIBLE);

                } else {
                    tv_state_start_work.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (buttonFlagArray[i].equals("1")) {
                    tv_cannot_start_work.setVisibility(View.VISIBLE);
                } else {
                    tv_cannot_start_work.setVisibility(View.GONE);
                }
                break;

            case 5:
                if (buttonFlagArray[i].equals("1")) {
                    // The stop button also needs the local cache to allow it. It shows when no
                    // cached row exists or the row is still at state 0, and is hidden for any
                    // other state, such as 2.
                    if (ptmDao != null && ptmDao.getPtmDataByWorkOrderId(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId()) != null
                            && ptmDao.getPtmDataByWorkOrderId(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId()).getState() != 0) {
                        tv_state_stop.setVisibility(View.GONE);
                    } else {
                        tv_state_stop.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_state_stop.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (buttonFlagArray[i].equals("1")) {
                    tv_state_finish.setVisibility(View.VISIBLE);
                } else {
                    tv_state_finish.setVisibility(View.GONE);
                }
                break;

            case 7:
                if (buttonFlagArray[i].equals("1")) {
                    tv_state_change.setVisibility(View.VISIBLE);
                } else {
                    tv_state_change.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (buttonFlagArray[i].equals("1")) {
                    tv_state_assign_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_assign_work.setVisibility(View.GONE);
                }

                break;
            case 9:
                if (buttonFlagArray[i].equals("1")) {
                    tv_state_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_state_cancel.setVisibility(View.GONE);
                }
                break;

            case 10:
                if (buttonFlagArray[i].equals("1")) {
                    tv_state_close_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_close_work.setVisibility(View.GONE);
                }
                break;


        }
    }

    /***
     * 关闭工单点击事件
     */

    public void onCloseClick(View v) {
        // The guard makes clicks on a hidden close button do nothing. The same pattern is used by
        // the assign, accept, start, decline and cancel handlers.
        if (tv_state_close_work.getVisibility() == View.GONE) {
            return;
        }
        // employeesId is the order's deal user id, so a user cannot close an order they handled.
        // The ids are compared as strings.
        if (("" + UserInstance.getInstance().getUserInfo().getUserId()).equals(employeesId)) {
            showToast("您无法关闭自己处理的工单！");
            return;
        }
        // The extras come from initDetailData. Report fields are null if no process entry has
        // arrived yet. Only the result code returned is acted on in onActivityResult.
        startActivityForResult(
                new Intent(this, WorkOrderCloseActivity.class)
                        .putExtra("WorkorderId", workorderId)
                        .putExtra("ProjectCode", projectCode).putExtra("UserId", employeesId)
                        .putExtra("WorkorderNo", workorderNo).putExtra("ReportId", reportId).putExtra("ReportNo", reportNo), 0);
    }

    /***
     * 派单点击事件
     */
    public void onAssignClick(View v) {
        if (tv_state_assign_work.getVisibility() == View.GONE) {
            return;
        }
        Intent intent = new Intent(this, WorkOrderAssignActivity.class);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("skillCode", skillCode);
        intent.putExtra("WorkorderId", workorderId);

        // 99 is the request code. onActivityResult looks only at the result code, and a result
        // code of 99 (or 88) reloads the detail.
        startActivityForResult(intent, 99);

    }

    /**
     * 接单按钮点击事件
     */
    public void onOrdersClick(View v) {
        if (tv_state_accept_work.getVisibility() == View.GONE) {
            return;
        }

        // Sends status "05" through WorkOrderDealRequest. A successful reply is handled by
        // initWorkOrderDealResult, which refetches and caches the order.
        WorkOrderDealRequest("05");
    }

    /**
     * 开工按钮点击事件
     */
    public void onStartClick(View v) {
        if (tv_state_start_work.getVisibility() == View.GONE) {
            return;
        }


        // Same flow as accepting, with status "06".
        WorkOrderDealRequest("06");
    }

    /**
     * 暂停按钮点击事件
     */
    public void onPauseClick(View v) {
        // Unlike the other handlers, this one has no visibility check. It opens the description
        // screen with type "07" and ShowItems false, under request code 1.
        startActivityForResult(new Intent(this, WorkDescriptionActivity.class).putExtra("TypeNum", "07").putExtra("ShowItems", false).putExtra("WorkorderId", workorderId), 1);

    }

    /**
     * 拒单按钮点击事件
     */
    public void onDeclineClick(View v) {
        if (tv_state_decline.getVisibility() == View.GONE) {
            return;
        }

        // Opens the description screen with type "04". Any reload after it depends on the result
        // code it sets.
        startActivityForResult(new Intent(this, WorkDescriptionActivity.class).putExtra("TypeNum", "04").putExtra("WorkorderId", workorderId), 1);
    }

    /**
     * 取消按钮点击事件
     */
    public void onCancelClick(View v) {
        if (tv_state_cancel.getVisibility() == View.GONE) {
            return;
        }

        // Same as decline but with type "00".
        startActivityForResult(new Intent(this, WorkDescriptionActivity.class).putExtra("TypeNum", "00").putExtra("WorkorderId", workorderId), 1);
    }

    /**
     * 无法开工按钮点击事件
     */
    public void onCannotStartWorkClick(View v) {
    }

    /**
     * 改单按钮点击事件
     */
    public void onChangeClick(View v) {
    }

    /**
     * 完成按钮点击事件
     */
    public void onFinishClick(View v) {
    }

    /**
     * True only when the current user is the order's deal user and the status is one
     * isWorkOrderStart accepts. It is recomputed on each successful detail result.
     */
    private boolean isMine = false;

    /**
     * 工单是否已开工（含已完成状态）
     */
    private boolean isWorkOrderStart() {
        String status = wordOrderDetail.getResult().getWorkOrder().getStatus();
        // Accepts seven status codes. The five that isComplete accepts are among them, so every
        // complete order also counts as started.
        if (status.equals("05")
                || status.equals("06")
                || status.equals("08")
                || status.equals("18")
                || status.equals("09")
                || status.equals("10")
                || status.equals("11")
                ) {
            return true;
        }
        return false;
    }

    private void initDetailData() {
        // isMine is recomputed on every detail result, so it follows the order's current handler.
        isMine = ("" + UserInstance.getInstance().getUserInfo().getUserId()).equals(wordOrderDetail.getResult().getWorkOrder().getDealUserId()) && isWorkOrderStart();
        // On each successful result for a complete order, the cached row (if any) is marked state
        // 2 with a new update time and the user's task directory for this order is deleted. This
        // also happens when the result came from the cache itself.
        if (isComplete()) {
            //工单已完成，更新本地缓存状态并删除任务文件
            PtmData dbData = ptmDao.getPtmDataByWorkOrderId(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId());
            if (dbData != null) {
                dbData.setState(2);
                dbData.setUpdateTime(DateTimeUtil.getTimeStamp());
                ptmDao.update(dbData);
                FileUtils.deleteFile(PTMUtils.getPtmTaskDir("" + UserInstance.getInstance().getUserInfo().getUserId(), "" + wordOrderDetail.getResult().getWorkOrder().getWorkorderId()));
            }
        }
        skillCode = wordOrderDetail.getResult().getWorkOrder().getSkillCode();
        employeesId = wordOrderDetail.getResult().getWorkOrder().getDealUserId();
        projectCode = wordOrderDetail.getResult().getWorkOrder().getProjectCode();
        // Runs after initViewData, so an empty or null process list overrides the flag-based
        // buttons and leaves all of them hidden.
        if (wordOrderDetail.getResult().getProcessList() == null || wordOrderDetail.getResult().getProcessList().size() == 0) {
            GoneAllUiButton();
        }
        if (wordOrderDetail.getResult().getProcessList() != null && wordOrderDetail.getResult().getProcessList().size() > 0) {
            reportId = ((WorkOrderDetailResult.WorkOrderDetail.Process) wordOrderDetail.getResult().getProcessList().get(0)).getReportId();
            reportNo = ((WorkOrderDetailResult.WorkOrderDetail.Process) wordOrderDetail.getResult().getProcessList().get(0)).getReportNo();
            workorderNo = ((WorkOrderDetailResult.WorkOrderDetail.Process) wordOrderDetail.getResult().getProcessList().get(0)).getWorkorderNo();
        }
        // A new adapter is built on every result, and it receives the process list even when that
        // list is null.
        listViewAdapter = new WorkOrderDetailsAdapter(this, wordOrderDetail.getResult().getProcessList());
        offline_tasks_listview.setAdapter(listViewAdapter);
        listViewAdapter.hideUserImg();
    }

    /**
     * 作业清单按钮点击事件
     */
    public void OnTasksSeeClick(View v) {
        // Complete orders and orders the user is not handling go straight to the step list.
        // Otherwise both caches must exist first. For example, with nothing cached: the detail is
        // fetched, then savePtmDetail re-enters here, then the steps are fetched, then
        // savePTMlListData re-enters, and only then the list opens.
        if (isMine && !isComplete()) {
            boolean detailExist = ptmDao.isExist(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId());
            boolean stepExist = ptmStepDao.isExist(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId());
            // The detail is checked before the steps, so the steps are only requested once the
            // detail row exists. Each branch returns, and the matching result handler calls this
            // method again.
            if (!detailExist) {
                LogUtil.i("ptm详情不存在，需要缓存");
                isToStepList = true;
                initDataFromServer();
                return;
            } else if (!stepExist) {
                LogUtil.i("ptm步骤不存在，需要缓存");
                isToStepList = true;
                initStepListData();
                return;
            }
        }
        // isComplete is called here whatever the earlier checks were, so a detail result must have
        // loaded before the list can open.
        startActivity(new Intent(this, NewStepListActivity.class).putExtra("WorkorderId", workorderId).putExtra("isMine", isMine).putExtra("isComplete", isComplete()));
    }

    private boolean isComplete() {
        // Accepts five status codes, the same ones that make initDetailData update the cache and
        // delete task files.
        String status = wordOrderDetail.getResult().getWorkOrder().getStatus();
        if (status.equals("08")
                || status.equals("18")
                || status.equals("09")
                || status.equals("10")
                || status.equals("11")
                ) {
            return true;
        }
        return false;
    }

    /**
     * 调用工单处理状态接口
     *
     * @param status
     */
    private void WorkOrderDealRequest(String status) {
        // The dialog is shown here and closed in initWorkOrderDealResult. Tag 2 routes the reply
        // to case 2 of myHandler.
        loadingDialog.showDialog();
        WorkOrderDealParamter workOrderDealParamter = new WorkOrderDealParamter();
        workOrderDealParamter.setWorkorderId(workorderId);
        workOrderDealParamter.setStatus(status);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, myHandler, workOrderDealParamter, WorkOrderDealResult.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code. 88 and 99 reload the cache and the
        // server copy, 100 closes this screen, and any other code is ignored.
        switch (resultCode) {
            case 88:
            case 99:
                initPtmDetailData();
                break;
            case 100:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh re-runs initData, which rebuilds both DAOs and re-reads workorderId. It does not
        // fetch anything new.
        initData();
    }

    @Override
    public void onLoadMore() {
    }


    /**
     * An empty or null step list is reported and not stored. isToStepList stays set, so the step
     * list does not open.
     */
    private void savePTMlListData(QueryWorkorderJobStepResult result) {
        if (result.getResult() == null || result.getResult().size() == 0) {
            showToast("PTM步骤为空，缓存失败");
            return;
        }
        //保存工单步骤
        ptmStepDao.insertList(result.getResult(), "" + UserInstance.getInstance().getUserInfo().getUserId());
        // Once the steps are stored, a pending step-list request re-enters OnTasksSeeClick, which
        // now finds both caches and opens NewStepListActivity.
        if (isToStepList) {
            OnTasksSeeClick(null);
        }
    }
}
