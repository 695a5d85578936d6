/*
 * Shows one reported work order. The order id comes from the launching intent, and a detail
 * request is dispatched whose reply returns to a handler as message 1. That reply fills a header
 * view with contact, address, price, appointment time, issue text, reporter data and a tappable
 * image grid, while the process list below goes to the list adapter. The header is attached to the
 * pull-to-refresh list on the first successful reply. Pull-to-refresh and two broadcast actions
 * repeat the request, and the scroll position saved when scrolling stops is restored after each
 * reply, so reloads keep the user's place.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.annotation.SuppressLint;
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

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.source.WorkOrderSource;
import com.bravelin.client.model.work.WorkOrderDetailParamter;
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.workorder.adapter.CommonImageAdapter;
import com.bravelin.client.ui.workorder.adapter.WorkOrderDetailsAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.util.WorkStateConversionUtil;
import com.bravelin.client.view.MyGridView;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The XListView listener interface is what routes a pull-down gesture on the list to onRefresh.
 */
public class HouseUnderReportDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    private Context context;
    private TextView tv_state_stop;
    private TextView tv_state_finish;
    private TextView tv_state_cancel;
    private TextView tv_state_accept_work;
    private TextView tv_state_assign_work;
    private TextView tv_state_start_work;
    private TextView tv_state_close_work;
    private TextView tv_maintenance_issue;
    private TextView tv_mission_time;
    private TextView tv_pre_time;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_report_phone;
    private TextView tv_report_name;
    private TextView tv_replace_name;
    private TextView tv_replace_phone;
    private MyGridView id_maintenance_gridView;
    private TextView tv_state_change;
    private TextView tv_state_through;
    private TextView tv_state_not_through;
    private TextView tv_mission_source;
    private TextView tv_report_addr;
    private TextView tv_state_decline;
    private TextView tv_address;
    private TextView tv_cannot_start_work;
    private TextView tv_report_money;
    private XListView lv_maintenance_list;
    private LinearLayout ly_list_empty;

    /**
     * Created once in initData and reused for every reply; the scroll listener also checks it, so
     * a position is saved only after the first data has arrived.
     */
    private WorkOrderDetailsAdapter listViewAdapter;
    private String workorderId;
    /**
     * Set only when a successful reply reaches setDetailInfo; onLookMoney builds the fee page
     * address from it.
     */
    private String serviceCode;
    /**
     * Raw, unmasked numbers kept for the dialer, while the text views show the masked form from
     * StringUtil.getPhoneEncryption.
     */
    private String contactMobile;
    private String reportMobile;



    /**
     * Index of the first visible row and the pixel offset of its top edge; both start at 0, so the
     * first load shows the top of the list.
     */
    private int scrollPos = 0;
    private int scrollTop = 0;
    /**
     * Inflated with no parent, so it sits outside the activity layout until
     * initWorkOrderDetailResult adds it to the list as a header.
     */
    private View header;

    private View line;

    private LinearLayout ll_report_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintenance_details);
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        context = this;
        // Every header field below is looked up in this inflated view, not the activity; only the
        // list itself comes from the activity layout.
        header = LayoutInflater.from(this).inflate(R.layout.item_maintenance_list, null);
        tv_state_stop = (TextView) header.findViewById(R.id.tv_state_stop);
        tv_state_finish = (TextView) header.findViewById(R.id.tv_state_finish);
        tv_state_assign_work = (TextView) header.findViewById(R.id.tv_state_assign_work);
        tv_state_accept_work = (TextView) header.findViewById(R.id.tv_state_accept_work);
        tv_state_start_work = (TextView) header.findViewById(R.id.tv_state_start_work);
        tv_state_close_work = (TextView) header.findViewById(R.id.tv_state_close_work);
        tv_state_cancel = (TextView) header.findViewById(R.id.tv_state_cancel);
        tv_mission_source = (TextView) header.findViewById(R.id.tv_mission_source);
        tv_mission_time = (TextView) header.findViewById(R.id.tv_mission_time);
        tv_maintenance_issue = (TextView) header.findViewById(R.id.tv_maintenance_issue);
        tv_state_change = (TextView) header.findViewById(R.id.tv_state_change);
        tv_state_decline = (TextView) header.findViewById(R.id.tv_state_decline);
        tv_cannot_start_work = (TextView) header.findViewById(R.id.tv_cannot_start_work);
        tv_state_not_through = (TextView) header.findViewById(R.id.tv_state_not_through);
        tv_state_through = (TextView) header.findViewById(R.id.tv_state_through);
        tv_report_money = (TextView) header.findViewById(R.id.tv_report_money);
        tv_address = (TextView) header.findViewById(R.id.tv_address);
        line = header.findViewById(R.id.line);
        tv_pre_time = (TextView) header.findViewById(R.id.tv_pre_time);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        tv_phone = (TextView) header.findViewById(R.id.tv_phone);
        tv_report_addr = (TextView) header.findViewById(R.id.tv_report_addr);
        tv_report_name = (TextView) header.findViewById(R.id.tv_report_name);
        tv_report_phone = (TextView) header.findViewById(R.id.tv_report_phone);
        tv_replace_name = (TextView) header.findViewById(R.id.tv_replace_name);
        ll_report_view = (LinearLayout) header.findViewById(R.id.ll_report_view);
        tv_replace_phone = (TextView) header.findViewById(R.id.tv_replace_phone);
        id_maintenance_gridView = (MyGridView) header.findViewById(R.id.id_maintenance_gridView);
        ly_list_empty = (LinearLayout) header.findViewById(R.id.ly_list_empty);
        lv_maintenance_list = findViewById(R.id.lv_maintenance_list);
        lv_maintenance_list.setXListViewListener(this);
        // Only pull-down refresh is offered; onLoadMore is never triggered.
        lv_maintenance_list.setPullLoadEnable(false);

        lv_maintenance_list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Saves only when scrolling settles and the adapter already holds a process list,
                // so the next reply can put the list back where the user left it.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (listViewAdapter != null && listViewAdapter.getProcessList() != null) {
                        // remember the scroll position so it can be restored after a reload
                        scrollPos = lv_maintenance_list.getFirstVisiblePosition();
                        View v = lv_maintenance_list.getChildAt(0);
                        // A row scrolled partly off screen has a negative top, e.g. -40 means it
                        // is shifted 40 pixels up; an empty list has no child, so 0 is stored.
                        scrollTop = (v == null) ? 0 : v.getTop();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {

        setTitle("报事详情");
        // A missing "WorkorderId" extra leaves the id null, and that null is sent in the request.
        workorderId = getIntent().getStringExtra("WorkorderId");// 报事编号
        setRightButtonGone();
        listViewAdapter = new WorkOrderDetailsAdapter(context);
        // True shows the loading dialog for the first load.
        initDetailData(true);
        registerBoradcastReceiver();

    }

    /**
     * The flag decides whether the loading dialog is shown; broadcast-driven reloads pass false to
     * refresh silently. The source is built with id 1, which is why its reply arrives in myHandler
     * as message 1.
     */
    public  void initDetailData(boolean is){
        if (loadingDialog != null && is) {
            loadingDialog.showDialog();

        }
        // 加载工单详情
        WorkOrderDetailParamter workOrderDetailParamter = new WorkOrderDetailParamter();
        workOrderDetailParamter.setWorkOrderId(workorderId);
        BraveLinApplication.Instance().dispatch(new WorkOrderSource(1, myHandler, workOrderDetailParamter));
    }

    public void onRightClick(View v) {
        showToast("点击了投诉");
    }

    // 将所有button状态还原
    private void GoneAllUiButton() {
        tv_state_stop.setVisibility(View.GONE);
        tv_state_change.setVisibility(View.GONE);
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
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("static-access")
    private void setOperationButton(WorkOrderDetailResult result) {
        // Each reply first hides every action button, so no button from an earlier state stays
        // visible.
        GoneAllUiButton();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A launched screen returning result code 100 closes this screen as well; any other code
        // leaves it open.
        if (resultCode == 100) {
            finish();
        }

    }

    public void onCallPhoneClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
        // call. It uses the raw number stored by setDetailInfo, not the masked text on screen.
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactMobile));
        startActivity(it);
    }

    public void onCallReportPhoneClick(View v) {
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reportMobile));
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        setFreshInfo();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Text fields are blanked first, so old values are not shown while the new request runs or
        // after it fails.
        dataClean();
        initDetailData(true);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics library times how long this page is
        // visible.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    private void dataClean() {
        tv_name.setText("");
        tv_address.setText("");
        tv_phone.setText("");
        tv_mission_time.setText("");
        tv_mission_source.setText("");
        tv_maintenance_issue.setText("");
        tv_pre_time.setText("");
        tv_report_money.setText("");
    }

    /**
     * Created at field initialisation on the main thread, so handleMessage runs there and may
     * touch views directly.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Matches the id 1 passed to WorkOrderSource in initDetailData.
                case 1:

                    initWorkOrderDetailResult((WorkOrderDetailResult) msg.obj);

                    break;

                default:
                    break;
            }

        }
    };

    private void initWorkOrderDetailResult(WorkOrderDetailResult obj) {
        // Dialog and refresh spinner are stopped before the code is checked, so both end on
        // failure too.
        loadingDialog.closeDialog();
        lv_maintenance_list.stopRefresh();
        if (obj.getCode() == HttpCodes.SUCCESS) {
            // setDetailInfo stores the phone numbers and serviceCode that the click handlers read
            // later.
            setInfo(obj);
            setDetailInfo(obj);
            setOperationButton(obj);
            setReportPeopleData(obj.getResult());
            // A null or empty process list shows the empty-state view on the page background
            // colour; a non-empty list hides it and uses white.
            if ((obj.getResult() != null) && (obj.getResult().getProcessList() != null)) {
                if (obj.getResult().getProcessList().size() == 0) {
                    ly_list_empty.setVisibility(View.VISIBLE);
                    lv_maintenance_list.setBackgroundColor(getResources().getColor(R.color.page_background));

                } else {
                    ly_list_empty.setVisibility(View.GONE);
                    lv_maintenance_list.setBackgroundColor(getResources().getColor(R.color.common_white_color));

                }
            } else {
                ly_list_empty.setVisibility(View.VISIBLE);
                lv_maintenance_list.setBackgroundColor(getResources().getColor(R.color.page_background));
            }
            // The header is added only while the list reports exactly one header view; once added
            // the count grows past one, so later reloads do not add it again.
            if (lv_maintenance_list.getHeaderViewsCount() == 1) {
                lv_maintenance_list.addHeaderView(header);
            }
            // The header is added before setAdapter, which ListView required before API 19.
            lv_maintenance_list.setAdapter(listViewAdapter);
            listViewAdapter.setWorkOrderData(obj.getResult().getWorkOrder());
            listViewAdapter.setData(obj.getResult().getProcessList());
            initDetailImages(obj);
            // Restores the position saved by the scroll listener, e.g. scrollPos 3 and scrollTop
            // -40 puts row 3 at the top, shifted 40 pixels up.
            lv_maintenance_list.setSelectionFromTop(scrollPos, scrollTop);
        } else {
            // On a non-success code only a toast is shown; the views keep whatever they held.
            showToast(obj.getDesc(), obj.getCode());
        }

    }

    private void setReportPeopleData(WorkOrderDetailResult.WorkOrderDetail workOrderDetail) {
        // The reporter block appears only when the report user type is "02" and a house code is
        // present; the labels are set to customer address, name and phone. The address below is
        // set in both cases.
        if ("02".equals(workOrderDetail.getWorkOrder().getReportUserType()) && !TextUtils.isEmpty(workOrderDetail.getWorkOrder().getHouseCode())) {
            ll_report_view.setVisibility(View.VISIBLE);
            tv_report_addr.setText("客户地址");
            tv_report_name.setText("客户姓名");
            tv_report_phone.setText("客户电话");
            tv_replace_name.setText(workOrderDetail.getWorkOrder().getReportUserName());
            tv_replace_phone.setText(StringUtil.getPhoneEncryption(workOrderDetail.getWorkOrder().getReportUserMobile()));
        } else {
            ll_report_view.setVisibility(View.GONE);
        }
        tv_address.setText(workOrderDetail.getWorkOrder().getAddress());
    }

    /**
     * Kept as a field so the grid click listener always opens the list from the latest load.
     */
    private ArrayList mImageList;

    /**
     * 显示可点击的图片列表
     *
     * @param WorkOrderDetailResult
     */
    private void initDetailImages(WorkOrderDetailResult WorkOrderDetailResult) {
        // A null or empty image string leaves the grid untouched.
        if ((WorkOrderDetailResult.getResult().getWorkOrder().getImgUrl() != null)
                && (WorkOrderDetailResult.getResult().getWorkOrder().getImgUrl().length() > 0)) {
            // The stored value is a comma-separated list that becomes one entry per image.
            mImageList = StringUtil.stringToHttpImgsArrayList(
                    WorkOrderDetailResult.getResult().getWorkOrder().getImgUrl(), ",");
            CommonImageAdapter imageAdapter = new CommonImageAdapter(this, mImageList);
            imageAdapter.setImgList(mImageList);
            imageAdapter.setMode(1);
            id_maintenance_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view,
                                        int position,
                                        long id) {
                    Intent intent = new Intent(context, PicShowActivity.class);
                    // The viewer gets the whole list plus the tapped index, so it opens on that
                    // picture and can page through the rest.
                    intent.putExtra("picList", mImageList);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            });
            id_maintenance_gridView.setAdapter(imageAdapter);
            id_maintenance_gridView.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("NewApi")
    private void setInfo(WorkOrderDetailResult object) {
    }

    private void setDetailInfo(WorkOrderDetailResult object) {

        tv_name.setText(object.getResult().getWorkOrder().getContactor());
        // The price row shows only for a non-empty price that parses above zero and is not the
        // text "0.0". E.g. "25.5" hides the divider and shows "25.5元"; "0" parses to 0 and takes
        // the else branch. Non-empty text must be numeric, since Float.parseFloat throws
        // otherwise.
        if (!TextUtils.isEmpty(object.getResult().getWorkOrder().getOriginalPrice()) && !(Float.parseFloat(object.getResult().getWorkOrder().getOriginalPrice()) <= 0) && !object.getResult().getWorkOrder().getOriginalPrice().equals("0.0")) {
            line.setVisibility(View.GONE);
            header.findViewById(R.id.ll_report_money).setVisibility(View.VISIBLE);
            ((TextView) header.findViewById(R.id.tv_report_money)).setText(object.getResult().getWorkOrder().getOriginalPrice() + "元");

        } else {
            line.setVisibility(View.VISIBLE);
            header.findViewById(R.id.ll_report_money).setVisibility(View.GONE);
        }

        // The masked number is shown while the raw one is kept for onCallPhoneClick.
        tv_phone.setText(StringUtil.getPhoneEncryption(object.getResult().getWorkOrder().getContactMobile()));
        contactMobile = object.getResult().getWorkOrder().getContactMobile();
        reportMobile = object.getResult().getWorkOrder().getReportUserMobile();
        serviceCode = object.getResult().getWorkOrder().getServiceCode();
        tv_mission_time.setText(object.getResult().getWorkOrder().getCreateDate());
        tv_mission_source.setText(WorkStateConversionUtil
                .StatusSourceString(object.getResult().getWorkOrder().getSource()));

        String startTime = object.getResult().getWorkOrder().getAppointmentBeginTime();
        String endTime = object.getResult().getWorkOrder().getAppointmentEndTime();
        // Equal start and end show the start with "(立即)" (immediately); different values show
        // "start 至" (to) and the end on a new line. If only one is set, only that one shows; with
        // neither, the "no appointment time set" text appears.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            if (startTime.equals(endTime)) {
                tv_pre_time.setText(TimeUtil.parseDateTime(startTime) + " (" + "立即" + ")");
            } else {
                tv_pre_time.setText(TimeUtil.parseDateTime(startTime) + " 至 \n" + TimeUtil.parseDateTime(endTime));
            }
        } else {
            if (!TextUtils.isEmpty(startTime)) {
                tv_pre_time.setText(TimeUtil.parseDateTime(startTime));
            } else if (!TextUtils.isEmpty(endTime)) {
                tv_pre_time.setText(TimeUtil.parseDateTime(endTime));
            } else {
                tv_pre_time.setText("未设置预约时间");
            }
        }

        // Builds "【service name】 content", e.g. name Plumbing and content leak gives "【Plumbing】
        // leak".
        String issue_text = "【" + object.getResult().getWorkOrder().getServiceName()
                + "】 " + object.getResult().getWorkOrder().getContent();
        tv_maintenance_issue.setText(issue_text);

    }

    public void onLookMoney(View v) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("title", getString(R.string.serve_rates));
        // The fee page is the server base address plus "document/", the service code and ".html";
        // serviceCode is only set after a successful load.
        intent.putExtra("url", ServerConfig.SERVER_URL + "document/" + serviceCode + ".html");
        startActivity(intent);
    }

    /**
     * 注册广播监听
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Either of these two actions triggers the same reload.
        myIntentFilter.addAction("88");
        myIntentFilter.addAction("99");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Passes false, so the refresh runs without the loading dialog.
            if (action.equals("88") || action.equals("99")) {
                initDetailData(false);
            }
        }
    };

}
