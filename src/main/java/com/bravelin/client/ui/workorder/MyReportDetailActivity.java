/*
 * Shows one report, chosen by the "ReportId" intent extra, as a header above a pull-to-refresh
 * list of processing steps. reportDetail dispatches a ReportDetailSource that carries myHandler,
 * whose case 1 takes the ReportDetailResult from msg.obj and passes it to initReportDetailResult.
 * That method fills the header texts, price row, appointment time and image grid, and hands the
 * step list to the adapter. Pull-to-refresh clears what is shown and sends the same request again.
 * The loaded reportDetail is later read by the click handlers for dialling and for the service
 * page.
 */
package com.bravelin.client.ui.workorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.report.ReportDetailInfo;
import com.bravelin.client.model.report.ReportDetailParamter;
import com.bravelin.client.model.report.ReportDetailResult;
import com.bravelin.client.model.source.ReportDetailSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.workorder.adapter.CommonImageAdapter;
import com.bravelin.client.ui.workorder.adapter.MyReportDetailAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.view.MyGridView;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报事详情界面
 */
public class MyReportDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Inflated once in initView and added to the list as a header view in initData, so its child
     * views are looked up through header.
     */
    private View header;
    private View view_line;
    private TextView tv_content, tv_task_detail_address, tv_task_detail_name, tv_task_detail_phone, tv_task_detail_time;
    private XListView lv_task_callback;

    /**
     * Shared with gridViewAdapter and passed to the picture viewer; each response appends to it,
     * so it must be cleared before a reload.
     */
    private ArrayList<String> imgList;// 提交的图片
    private CommonImageAdapter gridViewAdapter;

    private MyGridView gridView_taskcall_back;
    private MyReportDetailAdapter backDetailsAdapter;// 处理进度

    /**
     * Starts empty, then is replaced by the response's process list; onRefresh clears whichever
     * list it currently points to.
     */
    private List<ReportDetailInfo.ProcessInfo> list;

    private String reportId;

    private ReportDetailInfo.ReportDetail reportDetail;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myreport_detail);
        super.onCreate(savedInstanceState);
    }

    /**
     * handler回调函数
     */
    private Handler myHandler = new Handler() {
        // Case 1 expects a ReportDetailResult in msg.obj; case 2 only closes the loading dialog
        // and stops the refresh animation, then falls through to the default, which does nothing.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadingDialog.closeDialog();
                    ReportDetailResult reportDetailResult = (ReportDetailResult) msg.obj;
                    initReportDetailResult(reportDetailResult);
                    break;
                case 2:
                    loadingDialog.closeDialog();
                    lv_task_callback.stopRefresh();
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {// 初始化界面
        lv_task_callback = (XListView) findViewById(R.id.lv_task_callback);
        lv_task_callback.setXListViewListener(this);
        // Only pull-to-refresh is used; load-more is switched off, which is why onLoadMore is
        // empty.
        lv_task_callback.setPullLoadEnable(false);

        // 设置header信息
        header = LayoutInflater.from(this).inflate(R.layout.include_task_detail, null);
        view_line = header.findViewById(R.id.view_line);
        tv_content = (TextView) header.findViewById(R.id.tv_content);
        tv_task_detail_address = (TextView) header.findViewById(R.id.tv_task_detail_address);
        tv_task_detail_name = (TextView) header.findViewById(R.id.tv_task_detail_name);
        tv_task_detail_phone = (TextView) header.findViewById(R.id.tv_task_detail_phone);
        tv_task_detail_time = (TextView) header.findViewById(R.id.tv_task_detail_time);

        gridView_taskcall_back = (MyGridView) header.findViewById(R.id.gridView_taskcall_back);
        // A tap opens PicShowActivity with the whole image list and the tapped position as the
        // starting index.
        gridView_taskcall_back.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyReportDetailActivity.this, PicShowActivity.class);
                intent.putExtra("picList", imgList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {// 初始化数据
        setTitle("事件详情");
        reportId = getIntent().getStringExtra("ReportId");

        list = new ArrayList<ReportDetailInfo.ProcessInfo>();

        imgList = new ArrayList<String>();
        gridViewAdapter = new CommonImageAdapter(this, imgList);
        gridViewAdapter.setMode(1);
        backDetailsAdapter = new MyReportDetailAdapter(this, list);

        gridView_taskcall_back.setAdapter(gridViewAdapter);
        lv_task_callback.addHeaderView(header);
        lv_task_callback.setAdapter(backDetailsAdapter);

        reportDetail();
    }

    /**
     * 获取报事详情
     */
    private void reportDetail() {
        ReportDetailParamter paramter = new ReportDetailParamter();
        paramter.setReportId(reportId);
        // The loading dialog shown here is closed by myHandler when either a case 1 or a case 2
        // message arrives.
        loadingDialog.showDialog();
        BraveLinApplication.Instance().dispatch(new ReportDetailSource(1, myHandler, paramter));
    }

    /**
     * 获取报事详情返回
     */
    private void initReportDetailResult(ReportDetailResult reportDetailResult) {
        // 刷新状态
        lv_task_callback.stopRefresh();
        // Only a success code fills the views; any other code toasts the server description and
        // leaves the current content as it is.
        if (reportDetailResult.getCode() == HttpCodes.SUCCESS) {
            reportDetail = reportDetailResult.getResult().getReport();
            list = reportDetailResult.getResult().getProcessList();
            tv_content.setText("【" + reportDetail.getServiceName() + "】" + reportDetail.getContent());
            tv_task_detail_address.setText(reportDetail.getAddress());
            tv_task_detail_name.setText(reportDetail.getContactor());
            tv_task_detail_phone.setText(StringUtil.getPhoneEncryption(reportDetail.getContactMobile()));
            String price = reportDetailResult.getResult().getReport().getPrice();
            // Example: price "12.5" shows the money row as "12.5元" and hides view_line, while an
            // empty, zero or negative price hides the row and shows view_line instead.
            if (TextUtils.isEmpty(price) || Float.parseFloat(price) <= 0 || price.equals("0.0")) {
                view_line.setVisibility(View.VISIBLE);
                header.findViewById(R.id.rl_task_detail_money).setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.GONE);
                header.findViewById(R.id.rl_task_detail_money).setVisibility(View.VISIBLE);
                ((TextView) header.findViewById(R.id.tv_task_detail_money)).setText(price + "元");
            }
            // 服务时间设置
            String beginTime = reportDetail.getAppointmentBeginTime();
            String endTime = reportDetail.getAppointmentEndTime();
            // Equal begin and end times print once with " (立即)"; different times print as a range
            // split over two lines with " 至 "; if only one is set, that one is printed; if neither
            // is set, a placeholder saying no appointment time is shown.
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                if (beginTime.equals(endTime)) {
                    tv_task_detail_time.setText(TimeUtil.parseDateTime(beginTime) + " (立即)");
                } else {
                    tv_task_detail_time.setText(TimeUtil.parseDateTime(beginTime) + " 至 \n"
                            + TimeUtil.parseDateTime(endTime));
                }
            } else if (!TextUtils.isEmpty(beginTime)) {
                tv_task_detail_time.setText(TimeUtil.parseDateTime(beginTime));
            } else if (!TextUtils.isEmpty(endTime)) {
                tv_task_detail_time.setText(TimeUtil.parseDateTime(endTime));
            } else {
                tv_task_detail_time.setText("未设置预约时间");
            }

            // 处理图片地址
            if (reportDetail.getImgUrl() != null && reportDetail.getImgUrl().length() > 0) {
                // Example: "a.jpg,b.jpg" becomes two entries, each passed through
                // SystemConfig.fixImgUrl before being appended.
                String img[] = reportDetail.getImgUrl().split(",");
                for (int i = 0; i < img.length; i++) {
                    imgList.add(SystemConfig.fixImgUrl(img[i]));
                }
                gridViewAdapter.setImgList(imgList);
            }

            backDetailsAdapter.setProjectCode((reportDetail.getProjectCode()));
            backDetailsAdapter.setData(list);
            // Called last because setReportDetail reads the reportDetail field set above.
            setReportDetail();
        } else {
            showToast(reportDetailResult.getDesc(), reportDetailResult.getCode());
        }

    }

    private void setReportDetail() {
        // The customer block appears only for reporter type "02" with a non-empty house code; it
        // then shows the report address and the reporter's name and masked phone.
        if ("02".equals(reportDetail.getReportUserType()) && !TextUtils.isEmpty(reportDetail.getHouseCode())) {
            findViewById(R.id.rl_customer).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_addr_title)).setText("客户地址");
            ((TextView) findViewById(R.id.tv_name_title)).setText("客户姓名");
            ((TextView) findViewById(R.id.tv_phone_title)).setText("客户电话");

            ((TextView) findViewById(R.id.tv_addr_value)).setText(reportDetail.getAddress());
            ((TextView) findViewById(R.id.tv_name_value)).setText(reportDetail.getReportUserName());
            ((TextView) findViewById(R.id.tv_phone_value)).setText(StringUtil.getPhoneEncryption(reportDetail.getReportUserMobile()));
        } else {
            findViewById(R.id.rl_customer).setVisibility(View.GONE);
        }
    }

    // 拨打电话
    public void onCallPhoneClick(View v) {
        // Does nothing until a report detail has been loaded.
        if (reportDetail == null) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reportDetail.getContactMobile())));
    }

    // 拨打报事者电话
    public void onCallReportPhoneClick(View v) {
        // Dials the reporter's number, not the contact number used by onCallPhoneClick.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reportDetail.getReportUserMobile())));
    }

    @Override
    public void onRefresh() {
        // Clearing first stops stale texts and images from showing while reloading, and emptying
        // imgList keeps the reload from appending the same images a second time.
        tv_content.setText("");
        tv_task_detail_name.setText("");
        tv_task_detail_time.setText("");
        tv_task_detail_phone.setText("");
        tv_task_detail_address.setText("");
        imgList.clear();
        list.clear();
        gridViewAdapter.notifyDataSetChanged();
        backDetailsAdapter.notifyDataSetChanged();
        reportDetail();
    }

    @Override
    public void onLoadMore() {

    }

    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are reported to Umeng analytics under the class
        // name, so each visible period is counted.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 打开该服务的H5说明页面
     */
    public void onLookMoney(View view) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("title", getString(R.string.urgetoll));
        // The address is the server base URL plus the report's service code, for example code S1
        // gives document/S1.html.
        intent.putExtra("url", ServerConfig.SERVER_URL + "document/" + reportDetail.getServiceCode() + ".html");

        startActivity(intent);
    }
}
