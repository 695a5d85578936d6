/*
 * Shows the user's messages as a paged pull-to-refresh XListView and, on a tap, opens a detail
 * screen chosen by the message's type code. initData and onRefresh call loadData with id "0" for
 * the first page, and onLoadMore calls loadMore with lastID, the id of the last message loaded.
 * Each call dispatches a GetMessageListSource request whose result comes back to mHandler.
 * mHandler passes every result to dealUserMessage. That method builds the adapter on the first
 * success or appends to it on later ones, then decides whether paging stays enabled, records
 * lastID and switches between the list and the empty view.
 */
package com.bravelin.client.ui.user.center;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.message.GetMessageListParamter;
import com.bravelin.client.model.message.GetMessageListResult;
import com.bravelin.client.model.source.GetMessageListSource;
import com.bravelin.client.ui.authentication.MessageToAuthenticationDetailsActivity;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.discharged.DischargedDetailActivity;
import com.bravelin.client.ui.distribution.DistributionDetailActivity;
import com.bravelin.client.ui.officeautomation.CirculationDetailActivity;
import com.bravelin.client.ui.officeautomation.OfficeAutomationDetailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.workorder.MyReportDetailActivity;
import com.bravelin.client.ui.workorder.WorkOrderDetailActivity;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户消息列表
 */
public class UserMessageActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView lv_usermessage;//消息列表
    private UserMessageAdapter adapter;//消息适配器
    /**
     * After the first successful load this is the same list object the adapter holds, so appends
     * made through the adapter also grow this list.
     */
    private List<GetMessageListResult.MessageModel> msgList;//消息列表对象
    /**
     * What codes that tag results in mHandler: 1 for first-page loads, 2 for load-more pages.
     */
    private static final int MSG_WHAT_USERMSG = 1;
    private static final int MSG_WHAT_USERMSG_TWO = 2;
    /**
     * Id of the last message currently in msgList, sent as the id of the next load-more request;
     * onRefresh resets it to "0".
     */
    private String lastID;

    private View include_empty_view;
    private TextView tv_empty_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_usermessage);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_info));
        include_empty_view = findViewById(R.id.include_empty_view);
        tv_empty_refresh = (TextView) findViewById(R.id.tv_empty_refresh);
        View view = findViewById(R.id.ll_header_empty);
        view.setVisibility(View.GONE);
        View ll_header = findViewById(R.id.ll_empty);
        ll_header.setVisibility(View.GONE);
        lv_usermessage = (XListView) findViewById(R.id.lv_usermessage);
        lv_usermessage.setXListViewListener(this);
        lv_usermessage.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // XListView counts its header rows in the position, so they are subtracted
                        // to get the adapter index.
                        position -= lv_usermessage.getHeaderViewsCount();
                        // After the header offset, an index equal to the item count is the row
                        // just past the last message, so it is ignored. Example: with one header
                        // and 20 messages, raw positions 1..20 map to 0..19 and raw 21 maps to 20,
                        // which returns.
                        if (position < 0 || position == adapter.getCount()) {
                            return;
                        }
                        Intent intent = null;
                        GetMessageListResult.MessageModel message = (GetMessageListResult.MessageModel) adapter.getItem(position);
                        String msgType = message.getMsgType();
                        // Types not listed below leave the tap without effect.
                        switch (msgType) {
                            // Announcement: opens the shared web view titled for announcement
                            // details, passing msgObject as "annoId".
                            case "02":
                                intent = new Intent(UserMessageActivity.this, CommonWebViewActivity.class);
                                intent.putExtra("title", "公告详情");
                                intent.putExtra("annoId", message.getMsgObject());
                                startActivity(intent);
                                break;
                            case "05":
                                // Type "05" opens the same screen with the same extra as "52" and
                                // "521".
                                Intent intent03 = new Intent(UserMessageActivity.this, NewPtmDetailActivity.class);
                                intent03.putExtra("WorkorderId", message.getMsgObject());
                                startActivity(intent03);
                                break;
                            case "52"://工单
                            case "521"://工单
                                intent = new Intent(UserMessageActivity.this, NewPtmDetailActivity.class);
                                intent.putExtra("WorkorderId", message.getMsgObject());
                                startActivity(intent);
                                break;
                            case "50"://升级
                                intent = new Intent(UserMessageActivity.this, UserCenterActivity.class);
                                startActivity(intent);
                                break;
                            case "51"://融合消单
                                intent = new Intent(UserMessageActivity.this, WorkOrderDetailActivity.class);
                                intent.putExtra("WorkorderId", message.getMsgObject());
                                startActivity(intent);
                                break;
                            case "511"://融合消单
                                intent = new Intent(UserMessageActivity.this, WorkOrderDetailActivity.class);
                                intent.putExtra("WorkorderId", message.getMsgObject());
                                startActivity(intent);
                                break;
                            case "08"://我的报障
                                intent = new Intent(UserMessageActivity.this, MyReportDetailActivity.class);
                                intent.putExtra("ReportId", message.getMsgObject());
                                startActivity(intent);
                                break;
                            case "53"://出库工单
                                intent = new Intent(UserMessageActivity.this, DischargedDetailActivity.class);
                                intent.putExtra("detailId", message.getMsgObject());
                                startActivity(intent);
                                break;
                            case "54"://派单详情
                                intent = new Intent(UserMessageActivity.this, DistributionDetailActivity.class);
                                intent.putExtra("orderNo", message.getMsgObject());
                                startActivity(intent);
                                break;
                            case "55":
                            {
                                intent = new Intent(UserMessageActivity.this, MessageToAuthenticationDetailsActivity.class);
                                // msgObject must parse as a decimal integer here and in "56" and
                                // "57", otherwise parseInt throws NumberFormatException out of the
                                // click handler.
                                intent.putExtra("id", Integer.parseInt(message.getMsgObject()));
                                intent.putExtra("type", "01");
                                startActivity(intent);
                            }

                            break;
                            case "56"://行政单详情
                            {
                                intent = new Intent(UserMessageActivity.this, OfficeAutomationDetailActivity.class);
                                intent.putExtra("processId", Integer.parseInt(message.getMsgObject()));

                                startActivity(intent);
                            }
                            break;
                            case "57"://发文详情
                            {
                                intent = new Intent(UserMessageActivity.this, CirculationDetailActivity.class);
                                intent.putExtra("processId", Integer.parseInt(message.getMsgObject()));

                                startActivity(intent);
                            }
                            break;
                        }
                    }
                }
        );
    }

    // <editor-fold desc="初始化数据">
    @Override
    public void initData() {
        loadingDialog.showDialog();
        // The empty view only shows while msgList is empty, so appending this first page to it
        // gives the same list as a fresh load.
        tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData("0");
            }
        });
        loadData("0");
    }

    /**
     * Requests one page of 20 messages for business type "BRAVELIN", using id as the request id; a
     * null id is sent as "0", the value used for the first page.
     */
    private void loadData(String id) {
        loadingDialog.showDialog();
        GetMessageListParamter paramter = new GetMessageListParamter();
        if (id == null) {
            id = "0";
        }
        paramter.setId(id);
        paramter.setPageSize(20);
        paramter.setBusinessType("BRAVELIN");
        BraveLinApplication.Instance().dispatch(new GetMessageListSource(MSG_WHAT_USERMSG, mHandler, paramter));
    }

    /**
     * Needs lastID to be set. Pull-to-load is only enabled in dealUserMessage after lastID has
     * been recorded from a non-empty list.
     */
    private void loadMore() {
        GetMessageListParamter paramter = new GetMessageListParamter();
        paramter.setId(lastID);
        paramter.setPageSize(20);
        paramter.setBusinessType("BRAVELIN");
        BraveLinApplication.Instance().dispatch(new GetMessageListSource(MSG_WHAT_USERMSG_TWO, mHandler, paramter));
    }
    // </editor-fold>

    // <editor-fold desc="消息回调处理">
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both what codes go to dealUserMessage. The MSG_WHAT_USERMSG case falls through to
            // default, which only breaks. msg.obj is cast to GetMessageListResult.
            switch (msg.what) {
                case MSG_WHAT_USERMSG_TWO:
                    dealUserMessage((GetMessageListResult) msg.obj);
                    break;
                case MSG_WHAT_USERMSG:
                    dealUserMessage((GetMessageListResult) msg.obj);
                default:
                    break;
            }
        }
    };
    // </editor-fold>

    // <editor-fold desc="处理方法">
    private void dealUserMessage(GetMessageListResult msg) {
        // Closes the dialog and stops both the refresh and the load-more indicators whichever
        // request finished and whether it succeeded.
        loadingDialog.closeDialog();
        lv_usermessage.stopRefresh();
        lv_usermessage.stopLoadMore();
        if (msg.getCode() == HttpCodes.SUCCESS) {
            if (msgList == null) {
                msgList = new ArrayList<>();
                // msgList becomes the result list itself and is handed to the adapter, so later
                // addData calls append into msgList as well.
                msgList = msg.getResult();
                adapter = new UserMessageAdapter(this, msgList);
                lv_usermessage.setAdapter(adapter);
            } else {
                adapter.addData(msg.getResult());
                adapter.notifyDataSetChanged();
            }
            // Paging stays on only while the total is a non-zero multiple of 20 and this page
            // brought rows. Example: 20 then 7 gives 27 and turns it off; 40 followed by an empty
            // page keeps 40 but turns it off because the result size is 0.
            if (msgList.size() % 20 == 0 && msgList.size() != 0 && msg.getResult().size() != 0) {
                lv_usermessage.setPullLoadEnable(true);
            } else {
                lv_usermessage.setPullLoadEnable(false);
            }
            if (msgList.size() > 0) {
                // Records the last message's id as the id for the next load-more request.
                lastID = msgList.get(msgList.size() - 1).getMsgId();
            }
            if (msgList.size() > 0) {
                include_empty_view.setVisibility(View.GONE);
                lv_usermessage.setVisibility(View.VISIBLE);
            } else {
                include_empty_view.setVisibility(View.VISIBLE);
                lv_usermessage.setVisibility(View.GONE);
                loadingDialog.closeDialog();
            }
        } else {
            // On failure the current list stays as it was, and only a toast with the server
            // description and code is shown.
            showToast(msg.getDesc(), msg.getCode());
        }
    }

    @Override
    public void onRefresh() {
        if (msgList != null) {
            // Removing the list from itself clears it in place. msgList stays non-null, so the
            // reloaded first page is appended through addData instead of creating a new adapter.
            msgList.removeAll(msgList);
            adapter.notifyDataSetChanged();
        }
        lastID = "0";
        loadData("0");
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here and onPageEnd in onPause bracket the visible
        // period using the class name as page name.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
    // </editor-fold>
}
