/*
 * Shows one work order's details and the action buttons it allows. initDetailData sends the order
 * id through a dispatched source, and the result comes back to myHandler as message 1.
 * initWorkOrderDetailResult then fills a header view placed above a list of process entries,
 * stores the codes that later click handlers pass on, and turns on only the buttons that the
 * order's flag string enables. Accept and start-work clicks post a status change whose result
 * arrives as message 2 and causes a silent reload; other buttons open follow-up screens. The
 * detail is reloaded on every resume, on pull-to-refresh and on two broadcast actions, and the
 * list's scroll position is restored after each reload.
 */
package com.bravelin.client.ui.workorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.WorkOrderInfoSource;
import com.bravelin.client.model.work.WorkOrderDetailParamter;
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.workorder.adapter.CommonImageAdapter;
import com.bravelin.client.ui.workorder.adapter.WorkOrderDetailsAdapter;
import com.bravelin.client.ui.workorder.model.OrderByServiceNoParamter;
import com.bravelin.client.ui.workorder.model.OrderByServiceNoResult;
import com.bravelin.client.ui.workorder.model.RedepolyActivity;
import com.bravelin.client.ui.workorder.model.WorkOrderDealParamter;
import com.bravelin.client.ui.workorder.model.WorkOrderDealResult;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.util.WorkStateConversionUtil;
import com.bravelin.client.view.LoadingDialog;
import com.bravelin.client.view.MyGridView;
import com.bravelin.client.view.ratingbar.SimpleRatingBar;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 描述：工单详情
 */
public class WorkOrderDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Set to this activity in initView; used as the Context for the adapter, the image click
     * intent and the assign intent.
     */
    private Context context;
    private TextView tv_report_addr, tv_report_name, tv_report_phone;//报障人相关
    private LinearLayout ll_report_view;//报障人相关
    private TextView tv_replace_name, tv_replace_phone;//报障人相关


    private TextView tv_name, tv_phone, tv_state_stop, tv_state_change, tv_state_finish, tv_state_decline,
            tv_state_close_work, tv_state_start_work, tv_state_cancel, tv_state_not_through, tv_state_through,
            tv_state_accept_work, tv_state_assign_estate, tv_state_assign_work, tv_mission_source, tv_mission_time,
            tv_pre_time, tv_report_money, tv_cannot_start_work, tv_work_num, tv_pay_code, tv_return_visit_title;
    private TextView tv_more, tv_maintenance_issue,tv_detail_title,tv_address;
    private LinearLayout ll_phone;
    private TextView tv_reason_1, tv_reason_tip_1, tv_reason_2, tv_reason_tip_2;
    private ConstraintLayout cl_return_visit;
    private LinearLayout ll_more;
    private View divider_more;
    private LinearLayout include_one_btn_ll;

    private LinearLayout ly_list_empty;
    private XListView lv_maintenance_list;
    private SimpleRatingBar rating_bar_score;
    private WorkOrderDetailsAdapter listViewAdapter;
    private MyGridView id_maintenance_gridView;

    /**
     * Id of the order's handling user (dealUserId), filled by setInfo; onCloseClick compares it
     * with the logged-in user's id and passes it on as "UserId".
     */
    private String employeesId;
    /**
     * All filled by setInfo or setDetailInfo on each successful load and then sent as intent
     * extras by the click handlers. Until the first load succeeds they are null. reportId,
     * reportNo and workorderNo keep their old values when the process list comes back empty.
     */
    private String serviceCode, source, reportId, reportNo, skillCode, projectCode, workOrderContent, projectName, workorderNo;
    /**
     * Raw phone numbers kept for the dial handlers; the header shows them only after they pass
     * through StringUtil.getPhoneEncryption.
     */
    private String reportMobile, contactMobile;
    private String workorderId;
    private Handler myHandler;

    /**
     * Set by getShowPayCode's response. onToPayCodeClick reads it, and tv_pay_code is only made
     * visible when it is non-null with status "01".
     */
    private OrderByServiceNoResult.ResultBean.OrderDetailBean payOrderDetail;//工单支付信息
    /**
     * Inflated once in initView and added to the list as a header on the first successful load
     * only.
     */
    private View header;
    private View view_line;
    private String houseCode;
    /**
     * First visible list position and that child's top offset, saved when scrolling stops;
     * setSelectionFromTop restores them after each reload so a refresh keeps the user's place.
     * Both start at 0, the top of the list.
     */
    private int scrollPos = 0;
    private int scrollTop = 0;


    /**
     * The handler is created after super.onCreate. initDetailData posts results to it, and the
     * first load comes from onResume, which runs after onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintenance);
        super.onCreate(savedInstanceState);
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The what values 1 and 2 match the first arguments given to WorkOrderInfoSource
                // in initDetailData and to EnjoyBaseSource in WorkOrderDealRequest.
                switch (msg.what) {
                    case 1:
                        initWorkOrderDetailResult((WorkOrderDetailResult) msg.obj);
                        break;
                    case 2:
                        // Message 2 answers a status change. It closes the loading dialog and
                        // shows an error toast if the change failed, then reloads without a dialog
                        // so the buttons and process list reflect the new state.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.closeDialog();
                        }
                        initWorkOrderDealResult((WorkOrderDealResult) msg.obj);
                        //做完操作刷新页面数据
                        initDetailData(false);
                        break;
                }
            }

        };


    }

    @Override
    public void initView() {
        context = this;

        // The header is inflated with no parent, so its views live outside the activity layout
        // until addHeaderView attaches it; that is why every header view is looked up through
        // header and not through the activity.
        header = LayoutInflater.from(WorkOrderDetailActivity.this).inflate(
                R.layout.order_detail_top, null);
        rating_bar_score = header.findViewById(R.id.rating_bar_score);
        cl_return_visit = header.findViewById(R.id.cl_return_visit);
        tv_reason_1 = header.findViewById(R.id.tv_reason_1);
        tv_reason_2 = header.findViewById(R.id.tv_reason_2);
        tv_reason_tip_1 = header.findViewById(R.id.tv_reason_tip_1);
        tv_reason_tip_2 = header.findViewById(R.id.tv_reason_tip_2);
        tv_return_visit_title = header.findViewById(R.id.tv_return_visit_title);
        tv_state_stop = header.findViewById(R.id.tv_state_stop);
        tv_state_assign_estate = header.findViewById(R.id.tv_state_assign_estate);
        ll_phone = header.findViewById(R.id.ll_phone);
        tv_state_finish = header.findViewById(R.id.tv_state_finish);
        tv_work_num = header.findViewById(R.id.tv_work_num);
        tv_state_assign_work = header.findViewById(R.id.tv_state_assign_work);
        tv_state_accept_work = header.findViewById(R.id.tv_state_accept_work);
        tv_state_start_work = header.findViewById(R.id.tv_state_start_work);
        tv_state_close_work = header.findViewById(R.id.tv_state_close_work);
        tv_state_cancel = header.findViewById(R.id.tv_state_cancel);
        tv_mission_source = header.findViewById(R.id.tv_mission_source);
        tv_mission_time = header.findViewById(R.id.tv_mission_time);
        tv_maintenance_issue = header.findViewById(R.id.tv_maintenance_issue);
        tv_detail_title = header.findViewById(R.id.tv_detail_title);
        tv_state_change = header.findViewById(R.id.tv_state_change);
        tv_pay_code = header.findViewById(R.id.tv_pay_code);
        tv_state_decline = header.findViewById(R.id.tv_state_decline);
        tv_cannot_start_work = header.findViewById(R.id.tv_cannot_start_work);
        tv_state_not_through = header.findViewById(R.id.tv_state_not_through);
        tv_state_through = header.findViewById(R.id.tv_state_through);
        tv_report_money = header.findViewById(R.id.tv_report_money);
        tv_address= header.findViewById(R.id.tv_address);
        view_line= header.findViewById(R.id.view_line);
        tv_pre_time = header.findViewById(R.id.tv_pre_time);
        tv_more = header.findViewById(R.id.tv_more);
        ll_more = header.findViewById(R.id.ll_more);
        divider_more = header.findViewById(R.id.divider_more);
        tv_name = header.findViewById(R.id.tv_name);
        tv_phone = header.findViewById(R.id.tv_phone);
        tv_report_addr = header.findViewById(R.id.tv_report_addr);
        tv_report_name = header.findViewById(R.id.tv_report_name);
        tv_report_phone = header.findViewById(R.id.tv_report_phone);
        tv_replace_name = header.findViewById(R.id.tv_replace_name);
        ll_report_view = header.findViewById(R.id.ll_report_view);
        tv_replace_phone = header.findViewById(R.id.tv_replace_phone);
        include_one_btn_ll = header.findViewById(R.id.include_one_btn_ll);
        id_maintenance_gridView = header.findViewById(R.id.id_maintenance_gridView);
        ly_list_empty = header.findViewById(R.id.ly_list_empty);
        // The list itself is in the activity layout, so it is found directly. Pull-down refresh
        // calls onRefresh, and load-more is turned off because the whole process list arrives in
        // one response.
        lv_maintenance_list = findViewById(R.id.lv_maintenance_list);
        lv_maintenance_list.setXListViewListener(this);
        lv_maintenance_list.setPullLoadEnable(false);//关闭上拉加载更多
        lv_maintenance_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The position is only saved once the adapter holds a process list, so scrolling
                // before the first load leaves both values at 0. An empty list has no child 0, and
                // the offset then falls back to 0.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (listViewAdapter != null) {
                        if (listViewAdapter.getProcessList() != null) {
                            scrollPos = lv_maintenance_list.getFirstVisiblePosition();//ListView滑动到的当前位置
                            View v = lv_maintenance_list.getChildAt(0);
                            scrollTop =  v == null ? 0 : v.getTop();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });


    }

    @Override
    public void initData() {
        setTitle("任务详情");
        // The order id comes from the launching intent's "WorkorderId" extra. Every detail
        // request, status change and follow-up screen uses it.
        workorderId = getIntent().getStringExtra("WorkorderId");

        setRightButtonGone();
        // A single adapter is created here and reused: each reload only swaps its data and
        // attaches it to the list again.
        listViewAdapter = new WorkOrderDetailsAdapter(context);
        // Registered here and removed in onDestroy; while registered, the two listened actions
        // trigger silent reloads.
        registerBoradcastReceiver();

    }

    public void initDetailData(boolean isShowLoading) {
        // The dialog is only shown when asked for and when one exists; initWorkOrderDetailResult
        // creates it on the first response, so later loads with isShowLoading true can show it.
        if (loadingDialog != null && isShowLoading) {
            loadingDialog.showDialog();
        }
        WorkOrderDetailParamter paramter = new WorkOrderDetailParamter();
        paramter.setWorkOrderId(workorderId);
        BraveLinApplication.Instance().dispatch(new WorkOrderInfoSource(1, myHandler, paramter));
    }


    public void onRightClick(View view) {
        showToast("点击了投诉");
    }

    private void initWorkOrderDealResult(WorkOrderDealResult result) {
        // A successful status change shows nothing here; the reload started by the handler updates
        // the screen.
        if (result.getCode() != HttpCodes.SUCCESS) {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 描述：隐藏所有操作按钮
     */
    private void GoneAllUiButton() {
        // Hides every action button. Each load starts from all hidden, so only the buttons enabled
        // by the current flag string remain, and the pay-code button stays hidden unless the
        // payment lookup shows it again.
        tv_state_stop.setVisibility(View.GONE);
        tv_state_change.setVisibility(View.GONE);
        tv_pay_code.setVisibility(View.GONE);
        tv_state_finish.setVisibility(View.GONE);
        tv_state_cancel.setVisibility(View.GONE);
        tv_state_through.setVisibility(View.GONE);
        tv_state_decline.setVisibility(View.GONE);
        tv_state_close_work.setVisibility(View.GONE);
        tv_state_start_work.setVisibility(View.GONE);
        tv_state_assign_work.setVisibility(View.GONE);
        tv_state_accept_work.setVisibility(View.GONE);
        tv_cannot_start_work.setVisibility(View.GONE);
        tv_state_not_through.setVisibility(View.GONE);
        tv_state_assign_estate.setVisibility(View.GONE);
    }

    /**
     * 描述：设置底部导航按钮的操作
     */
    private void setOperationButton(WorkOrderDetailResult result) {
        // A null flag string leaves all buttons hidden. An empty string splits to one element, so
        // the loop does not run and nothing is shown.
        GoneAllUiButton();
        if (result.getResult().getWorkOrder().getButtonFlag() == null) {
            return;
        }
        // Each character of the flag string becomes its own element. Element i drives case i in
        // buttonOperation, and element 0 has no case there, although a "1" in it still adds to
        // num. The loop visits indices below length - 1.
        String[] bnFlag = result.getResult().getWorkOrder().getButtonFlag().split("");
        if (bnFlag.length > 0) {
            int num = 0;
            //按钮标志串逐字符对应各按钮，按下标顺序决定显示与否
            for (int i = 0; i < bnFlag.length - 1; i++) {
                if (bnFlag[i].equals("1")) {
                    num++;
                }
                buttonOperation(bnFlag, i);
            }
            // With more than three enabled flags, the button area gets a top padding equal to the
            // title view's height; getHeight is 0 until that view has been laid out, and the
            // padding is then 0 too.
            if (num > 3) {
                include_one_btn_ll.setPadding(0, tv_detail_title.getHeight(), 0, 0);
            }
        }


    }

    /**
     * 获取是否展示支付二维码
     */
    public void getShowPayCode() {
        // Looks up the payment order for workorderNo, which setInfo takes from the first process
        // entry. Only case 7 of buttonOperation calls it, so the pay-code button can appear only
        // when the cash-payment flag is on.
        OrderByServiceNoParamter paramter = new OrderByServiceNoParamter();
        paramter.setServiceOrderNo(workorderNo);
        doPost("payment/trade/getOrderByServiceNo.do", paramter, false, OrderByServiceNoResult.class, new NewHttpListener<OrderByServiceNoResult>(OrderByServiceNoResult.class) {
            @Override
            public void onSucceed(OrderByServiceNoResult result) {
                // A missing result or missing order detail clears payOrderDetail and hides the
                // button. Status "01" is the only value that shows it.
                payOrderDetail = result.getResult() != null ? result.getResult().getOrderDetail() : null;
                tv_pay_code.setVisibility(payOrderDetail != null && "01".equals(payOrderDetail.getStatus()) ? View.VISIBLE : View.GONE);
            }

            // A failed lookup changes nothing, so the button stays hidden as GoneAllUiButton left
            // it.
            @Override
            public void onFailed(OrderByServiceNoResult httpResponse) {

            }
        });
    }

    /**
     * 描述：按钮的操作
     */
    private void buttonOperation(String[] bnFlag, int i) {
        // Maps a flag index to its button or buttons: "1" shows them and any other value hides
        // them. Indexes without a case, including 0 and anything above 12, change nothing.
        switch (i) {
            case 1:
                // '1'接受工单
                if (bnFlag[i].equals("1")) {
                    tv_state_accept_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_accept_work.setVisibility(View.GONE);
                }
                break;
            case 2:
                //'2'拒绝
                if (bnFlag[i].equals("1")) {
                    tv_state_decline.setVisibility(View.VISIBLE);
                } else {
                    tv_state_decline.setVisibility(View.GONE);
                }
                break;
            case 3:
                //'3'开始工作
                if (bnFlag[i].equals("1")) {
                    tv_state_start_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_start_work.setVisibility(View.GONE);
                }
                break;
            case 4:
                //'4'额外费用
                if (bnFlag[i].equals("1")) {
                    tv_cannot_start_work.setVisibility(View.VISIBLE);
                } else {
                    tv_cannot_start_work.setVisibility(View.GONE);
                }
                break;
            case 5:
                //'5'暂不能完工
                if (bnFlag[i].equals("1")) {
                    tv_state_stop.setVisibility(View.VISIBLE);
                } else {
                    tv_state_stop.setVisibility(View.GONE);
                }
                break;
            case 6:
                //'6'工作完成
                if (bnFlag[i].equals("1")) {
                    tv_state_finish.setVisibility(View.VISIBLE);
                } else {
                    tv_state_finish.setVisibility(View.GONE);
                }
                break;
            // Besides showing the cash button, this starts the payment lookup. The lookup may show
            // the pay-code button later, after this refresh has finished.
            case 7:
                //'7'现金支付
                if (bnFlag[i].equals("1")) {
                    getShowPayCode();
                    tv_state_change.setVisibility(View.VISIBLE);
                } else {
                    tv_state_change.setVisibility(View.GONE);
                }
                break;
            case 8:
                //'8'分配工单
                if (bnFlag[i].equals("1")) {
                    tv_state_assign_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_assign_work.setVisibility(View.GONE);
                }
                break;
            case 9:
                //'9'退单
                if (bnFlag[i].equals("1")) {
                    tv_state_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_state_cancel.setVisibility(View.GONE);
                }
                break;
            case 10:
                //'10'关闭工单
                if (bnFlag[i].equals("1") ) {
                    tv_state_close_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_close_work.setVisibility(View.GONE);
                }
                break;
            // One flag controls both return-visit buttons, pass and fail, so they are always shown
            // or hidden together.
            case 11:
                //'11'回访评价
                if (bnFlag[i].equals("1") ) {
                    tv_state_not_through.setVisibility(View.VISIBLE);
                    tv_state_through.setVisibility(View.VISIBLE);
                } else {
                    tv_state_through.setVisibility(View.GONE);
                    tv_state_not_through.setVisibility(View.GONE);
                }
                break;

            case 12:
                //'12'分配房屋
                if (bnFlag[i].equals("1") ) {
                    tv_state_assign_estate.setVisibility(View.VISIBLE);
                } else {
                    tv_state_assign_estate.setVisibility(View.GONE);
                }
                break;


        }
    }

    /**
     * Follow-up screens opened with request code 1 get the order id and a TypeNum code;
     * onActivityResult does not check the request code, so a result code of 100 from any of them
     * closes this screen.
     */
    public void onCancelClick(View view) {//退单
        startActivityForResult(new Intent(this, WorkDescriptionActivity.class).putExtra("TypeNum", "00").putExtra("WorkorderId", workorderId), 1);
    }


    public void onOrdersClick(View view) {//接单
        // Accepting ("05") and starting ("06") need no extra input, so they post the status change
        // at once, and the answer comes back as message 2.
        WorkOrderDealRequest("05");
    }

    public void onStartClick(View view) {//开始服务
        WorkOrderDealRequest("06");
    }

    public void onPauseClick(View view) {//暂不能完工
        startActivityForResult(new Intent(this, WorkDescriptionActivity.class).putExtra("TypeNum", "07").putExtra("ShowItems", true).putExtra("WorkorderId", workorderId), 1);
    }

    public void onDeclineClick(View view) {//拒单
        startActivityForResult(new Intent(this, WorkDescriptionActivity.class).putExtra("TypeNum", "04").putExtra("WorkorderId", workorderId), 1);
    }

    /**
     * Opens the same screen with the same TypeNum "04" as onDeclineClick.
     */
    public void onCannotStartWorkClick(View view) {//额外费用
        startActivityForResult(new Intent(this, WorkDescriptionActivity.class).putExtra("TypeNum", "04").putExtra("WorkorderId", workorderId), 1);
    }

    public void onChangeClick(View view) {//现金支付
        // Cash payment uses the same completion screen as the finish button; the view argument is
        // not used, so null is passed.
        onFinishClick(null);
    }

    /**
     * 去获取二维码支付展示页面
     */
    public void onToPayCodeClick(View view) {
        // Only reachable while tv_pay_code is visible, which getShowPayCode allows only with a
        // non-null payOrderDetail. The pay amount is passed as a string.
        Intent intent = new Intent(this, CodePayActvity.class);
        intent.putExtra("projectName", projectName);
        intent.putExtra("amount", String.valueOf(payOrderDetail.getPayAmount()));
        intent.putExtra("expireTime", payOrderDetail.getExpireTime());
        intent.putExtra("orderNo", payOrderDetail.getOrderNo());
        intent.putExtra("responseData", payOrderDetail.getResponseData());
        startActivity(intent);
    }

    /**
     * The fail visit (Type 2) also sends skillCode; the pass visit (Type 1) does not. Both use
     * request code 0 and service type "03".
     */
    public void onNotThroughClick(View view) {//回访不通过
        Intent intent = new Intent(this, TaskCallBackActivity.class);
        intent.putExtra("Type", 2);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("skillCode", skillCode);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("houseCode", houseCode);
        intent.putExtra("WorkorderId", workorderId);
        intent.putExtra("serviceType", "03");
        startActivityForResult(intent, 0);
    }

    public void onThroughClick(View view) {//回访通过
        Intent intent = new Intent(this, TaskCallBackActivity.class);
        intent.putExtra("Type", 1);
        intent.putExtra("WorkorderId", workorderId);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("houseCode", houseCode);
        intent.putExtra("serviceType", "03");
        intent.putExtra("projectCode", projectCode);
        startActivityForResult(intent, 0);
    }

    /**
     * Opens the completion screen with Status "08" and the order codes stored by setInfo.
     * workorderNo is still null if no process entry has been loaded yet.
     */
    public void onFinishClick(View view) {//完工
        Intent intent = new Intent(this, TaskCallBackActivity.class);
        intent.putExtra("WorkorderId", workorderId);
        intent.putExtra("Status", "08");
        intent.putExtra("source", source);
        intent.putExtra("serviceType", "03");
        intent.putExtra("workOrderContent", workOrderContent);
        intent.putExtra("workorderNo", workorderNo);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("houseCode", houseCode);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("projectName", projectName);
        startActivityForResult(intent, 0);

    }

    public void onCloseClick(View view) {//关闭工单
        // The user id is turned into a string by concatenation before comparing, so a user whose
        // id equals the handling user's id is stopped here with a toast and never reaches the
        // close screen.
        if ((UserInstance.getInstance().getUserInfo().getUserId() + "").equals(employeesId)) {
            showToast("您无法关闭自己处理的工单！");
            return;
        }
        startActivityForResult(new Intent(this, WorkOrderCloseActivity.class).putExtra("WorkorderId", workorderId).putExtra("ProjectCode", projectCode)
                .putExtra("UserId", employeesId).putExtra("WorkorderNo", workorderNo).putExtra("ReportId", reportId).putExtra("ReportNo", reportNo), 0);
    }

    /**
     * Plain startActivity, so no result comes back; the new state appears through the reload in
     * onResume when this screen returns.
     */
    public void onAssignClick(View view) {//分配工单
        Intent intent = new Intent(context, WorkOrderAssignActivity.class);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("skillCode", skillCode);
        intent.putExtra("WorkorderId", workorderId);
        startActivity(intent);
    }
    public void onAssignEstateClick(View view) {//分配房屋
        Intent intent = new Intent(context, RedepolyActivity.class);
        intent.putExtra("workorderId", workorderId);
        startActivity(intent);
    }
    /**
     * 描述：改变工单状态
     */
    private void WorkOrderDealRequest(String status) {

        // Sends the order id and target status; EnjoyBaseSource is given what 2 and the result
        // class, so the handler parses the reply as a WorkOrderDealResult.
        WorkOrderDealParamter paramter = new WorkOrderDealParamter();
        paramter.setWorkorderId(workorderId);
        paramter.setStatus(status);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, myHandler, paramter, WorkOrderDealResult.class));

    }

    /**
     * 描述：Activity返回对应值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than 100 is ignored here; the detail reload then comes from
        // onResume when this screen is shown again.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            finish();//结果码为100时直接关闭本页面
        }
    }

    /**
     * 描述：打电话
     */
    public void onCallPhoneClick(View view) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
        // number is the one stored by the last successful load.
        Intent in = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contactMobile));
        startActivity(in);
    }

    public void onCallReportPhoneClick(View view) {// 拨打报障人电话
        Intent in = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + reportMobile));
        startActivity(in);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // the catch logs it so super.onDestroy still runs.
        setFreshInfo();
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh first blanks the main header texts and hides the extra-content row, then
        // reloads with the dialog; stopRefresh is called when the response arrives.
        dataClean();
        initDetailData(true);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause keep the analytics page events paired.
        MobclickAgent.onPageStart(getClass().getName());//友盟统计
        // Reloading on every resume fetches the first load and also picks up changes made in any
        // follow-up screen once it closes.
        this.initDetailData(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());

    }

    /**
     * Only resets the fields that setDetailInfo fills; ll_more and divider_more must be hidden
     * here because setDetailInfo only ever makes them visible.
     */
    private void dataClean() {
        tv_name.setText("");
        tv_address.setText("");
        tv_phone.setText("");
        tv_mission_time.setText("");
        tv_mission_source.setText("");
        tv_maintenance_issue.setText("");
        tv_pre_time.setText("");
        tv_more.setText("");
        ll_more.setVisibility(View.GONE);
        divider_more.setVisibility(View.GONE);
        tv_report_money.setText("");


    }

    /**
     * loadingDialog comes from the base class. If it is still null it is created here, not
     * cancelable, so later calls to initDetailData(true) can show it.
     */
    private void initWorkOrderDetailResult(WorkOrderDetailResult result) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(WorkOrderDetailActivity.this, R.style.loading_dialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanShow(true);
        }
        loadingDialog.closeDialog();

        // A missing list skips the rest, so no view is filled.
        if (null == lv_maintenance_list) {
            return;
        }
        lv_maintenance_list.stopRefresh();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // The order matters: setInfo stores the codes first, and setOperationButton may start
            // the payment lookup, which reads workorderNo. setReportPeopleData runs after
            // setDetailInfo and sets ll_report_view's final visibility.
            setInfo(result);
            setDetailInfo(result);
            setOperationButton(result);
            setReportPeopleData(result.getResult());
            // A null or empty process list shows the empty view on a grey background; any entries
            // switch it back to white.
            if (null == result.getResult().getProcessList() || result.getResult().getProcessList().size() == 0) {
                ly_list_empty.setVisibility(View.VISIBLE);
                lv_maintenance_list.setBackgroundColor(getResources().getColor(R.color.bg_grey));
            } else {
                ly_list_empty.setVisibility(View.GONE);
                lv_maintenance_list.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // A count of 1 means only the list's own header is present. After the detail header is
            // added the count is 2, so later reloads do not add it again.
            if (lv_maintenance_list.getHeaderViewsCount() == 1) // 尚未添加详情头部
                lv_maintenance_list.addHeaderView(header); //添加HeaderView
            // The adapter is attached again and fed new data on each load, and the saved scroll
            // position is restored last so it applies to the new rows.
            lv_maintenance_list.setAdapter(listViewAdapter);
            listViewAdapter.setWorkOrderData(result.getResult().getWorkOrder());
            listViewAdapter.setData(result.getResult().getProcessList());
            initDetailImages(result);
            lv_maintenance_list.setSelectionFromTop(scrollPos, scrollTop);

        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 描述：非工单来源，同时客户来电的时候即为客户
     */
    private void setReportPeopleData(WorkOrderDetailResult.WorkOrderDetail result) {
        //工单来源不为"07"、报障人类型为"02"且有房屋编码时显示客户信息
        if (!result.getWorkOrder().getSource().equals("07") && "02".equals(result.getWorkOrder().getReportUserType())
                && !TextUtils.isEmpty(result.getWorkOrder().getHouseCode())) {
            //报障人相关label显示出来
            ll_report_view.setVisibility(View.VISIBLE);
            // The customer block appears only when the source is not "07", the reporter type is
            // "02" and a house code exists. Its labels then switch to customer address, name and
            // phone. In all other cases it is hidden.
            tv_report_addr.setText("客户地址");
            tv_report_name.setText("客户姓名");
            tv_report_phone.setText("客户电话");
            tv_replace_name.setText(result.getWorkOrder().getReportUserName());
            tv_replace_phone.setText(StringUtil.getPhoneEncryption(result.getWorkOrder().getReportUserMobile()));
        } else {
            ll_report_view.setVisibility(View.GONE);
        }

        // The address is set whether or not the customer block is shown.
        tv_address.setText(result.getWorkOrder().getAddress());
    }

    /**
     * imgUrl holds a comma-separated list; StringUtil.stringToHttpImgsArrayList turns it into a
     * list of image URLs. A null or empty value hides the grid and its divider line.
     */
    private void initDetailImages(WorkOrderDetailResult result) {
        if (result.getResult().getWorkOrder().getImgUrl() != null && result.getResult().getWorkOrder().getImgUrl().length() > 0) {
            ArrayList<String> mImageList = StringUtil.stringToHttpImgsArrayList(result.getResult().getWorkOrder().getImgUrl(), ",");
            CommonImageAdapter adapter = new CommonImageAdapter(this, mImageList);
            adapter.setImgList(mImageList);
            adapter.setMode(1);
            // A new adapter and click listener are set on each load; tapping an image opens the
            // viewer with the whole list and the tapped position, so it starts on that picture.
            id_maintenance_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Intent intent = new Intent(context, PicShowActivity.class);
                    intent.putExtra("picList", mImageList);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }

            });
            id_maintenance_gridView.setAdapter(adapter);
            id_maintenance_gridView.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else {
            id_maintenance_gridView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }


    private void setDetailInfo(WorkOrderDetailResult result) {
        WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder = result.getResult().getWorkOrder();
        // The return-visit block appears only if a score is present and parses as a float: "4.5"
        // shows 4.5 stars, while a value that does not parse, such as "abc", jumps to the catch
        // and hides the whole block. The reason and description rows are shown only when their own
        // texts are non-empty.
        if (workOrder.getScore() != null) {
            try {
                float score = Float.parseFloat(workOrder.getScore());
                cl_return_visit.setVisibility(View.VISIBLE);
                rating_bar_score.setRating(score);
                if (TextUtils.isEmpty(workOrder.getReason())) {
                    tv_reason_tip_1.setVisibility(View.GONE);
                    tv_reason_1.setVisibility(View.GONE);
                } else {
                    tv_reason_tip_1.setVisibility(View.VISIBLE);
                    tv_reason_1.setVisibility(View.VISIBLE);
                    tv_reason_1.setText(workOrder.getReason());
                }
                if (TextUtils.isEmpty(workOrder.getDescription())) {
                    tv_reason_tip_2.setVisibility(View.GONE);
                    tv_reason_2.setVisibility(View.GONE);
                } else {
                    tv_reason_tip_2.setVisibility(View.VISIBLE);
                    tv_reason_2.setVisibility(View.VISIBLE);
                    tv_reason_2.setText(workOrder.getDescription());
                }
            } catch (Exception ex) {
                cl_return_visit.setVisibility(View.GONE);
            }
        } else {
            cl_return_visit.setVisibility(View.GONE);
        }

        tv_name.setText(result.getResult().getWorkOrder().getContactor());
        View rl_report_money = header.findViewById(R.id.rl_report_money);
        // The price row is hidden when the price is empty, parses to 0 or less, or equals "0.0"; a
        // price of "25" is shown as "25元".
        if (TextUtils.isEmpty(result.getResult().getWorkOrder().getOriginalPrice()) || Float.parseFloat(result.getResult().getWorkOrder().getOriginalPrice()) <= 0 || result.getResult().getWorkOrder().getOriginalPrice().equals("0.0")) {
            rl_report_money.setVisibility(View.GONE);
        } else {
            rl_report_money.setVisibility(View.VISIBLE);
            tv_report_money.setText(result.getResult().getWorkOrder().getOriginalPrice() + "元");
        }

        tv_phone.setText(StringUtil.getPhoneEncryption(result.getResult().getWorkOrder().getContactMobile()));
        contactMobile = result.getResult().getWorkOrder().getContactMobile();
        reportMobile = result.getResult().getWorkOrder().getReportUserMobile();
        tv_mission_time.setText(result.getResult().getWorkOrder().getCreateDate());
        tv_mission_source.setText(WorkStateConversionUtil.StatusSourceString(result.getResult().getWorkOrder().getSource()));
        // The short order number is shown only when present; nothing here hides it again.
        if (!TextUtils.isEmpty(result.getResult().getWorkOrder().getAbbreviation())) {
            tv_work_num.setText("工单编号简称: " + result.getResult().getWorkOrder().getAbbreviation());
            tv_work_num.setVisibility(View.VISIBLE);
        }

        String appointmentBeginTime = result.getResult().getWorkOrder().getAppointmentBeginTime();
        String appointmentEndTime = result.getResult().getWorkOrder().getAppointmentEndTime();
        // When both appointment ends are equal, only the start is shown, marked "(立即)". When they
        // differ, a two-line range is shown. When only one is present, that one is shown; when
        // neither is, the "未设置预约时间" text is shown.
        if (!TextUtils.isEmpty(appointmentBeginTime) && !TextUtils.isEmpty(appointmentEndTime)) {
            if (appointmentBeginTime.equals(appointmentEndTime)) {
                tv_pre_time.setText(TimeUtil.parseDateTime(appointmentBeginTime) + " (立即)");
            } else {
                tv_pre_time.setText(TimeUtil.parseDateTime(appointmentBeginTime) + " 至 \n" + TimeUtil.parseDateTime(appointmentEndTime));
            }
        } else {
            if (!TextUtils.isEmpty(appointmentBeginTime)) {
                tv_pre_time.setText(TimeUtil.parseDateTime(appointmentBeginTime));
            } else if (!TextUtils.isEmpty(appointmentEndTime)) {
                tv_pre_time.setText(TimeUtil.parseDateTime(appointmentEndTime));

            } else {
                tv_pre_time.setText("未设置预约时间");
            }

        }
        // The extra-content row is only ever made visible here; dataClean is what hides it again
        // before a pull-to-refresh.
        if (!TextUtils.isEmpty(result.getResult().getWorkOrder().getOtherContent())) {
            tv_more.setText(result.getResult().getWorkOrder().getOtherContent());
            ll_more.setVisibility(View.VISIBLE);
            divider_more.setVisibility(View.VISIBLE);
        }

        workOrderContent = result.getResult().getWorkOrder().getContent();
        // workOrderContent is kept for the completion screen; the header shows it after the
        // service name in brackets, for example "【name】 content".
        tv_maintenance_issue.setText("【" + result.getResult().getWorkOrder().getServiceName() + "】 " + result.getResult().getWorkOrder().getContent());


        // Source "11" hides the contact phone row; any other source shows it.
        ll_phone.setVisibility(result.getResult().getWorkOrder().getSource().equals("11") ? View.GONE : View.VISIBLE);

        if (result.getResult().getWorkOrder().getSource().equals("07")) {//隐藏报障人信息
            ll_report_view.setVisibility(View.GONE);
        }
    }

    /**
     * 描述：关闭工单是使用的数据获取
     */
    private void setInfo(WorkOrderDetailResult result) {
        // Stores the values the click handlers send to follow-up screens. The report ids and work
        // order number come from the first process entry, so with no entries they keep earlier
        // values.
        serviceCode = result.getResult().getWorkOrder().getServiceCode();
        source = result.getResult().getWorkOrder().getSource();
        employeesId = result.getResult().getWorkOrder().getDealUserId();
        skillCode = result.getResult().getWorkOrder().getSkillCode();
        projectCode = result.getResult().getWorkOrder().getProjectCode();
        projectName = result.getResult().getWorkOrder().getProjectName();
        if (result.getResult().getProcessList() != null && result.getResult().getProcessList().size() > 0) {
            reportId = result.getResult().getProcessList().get(0).getReportId();
            reportNo = result.getResult().getProcessList().get(0).getReportNo();
            workorderNo = result.getResult().getProcessList().get(0).getWorkorderNo();
        }

    }

    /**
     * 查看费用构成
     */
    public void onLookMoney(View view) {
        // The fee page URL is built from the server root and the service code: for a serviceCode
        // of "A1" it is SERVER_URL + "document/A1.html".
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("title", getString(R.string.service_content));
        intent.putExtra("url", ServerConfig.SERVER_URL + "document/" + serviceCode + ".html");
        startActivity(intent);
    }

    /**
     * 描述：注册广播
     */
    public void registerBoradcastReceiver() {
        // Listens for the broadcast actions "88" and "99"; mBroadcastReceiver handles both the
        // same way.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("88");
        myIntentFilter.addAction("99");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * 定义广播接收器
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Either action reloads the detail without a dialog, so changes made elsewhere show up
        // while this screen is open.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("88") || action.equals("99")) {
                //逻辑在接收到通知之后需要刷新数据
                initDetailData(false);
            }
        }
    };
}
