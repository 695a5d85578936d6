/*
 * Shows the user's customer interview records as a paged list, twenty per page, and lets them
 * open, delete or submit each record. Every request goes through BraveLinApplication's dispatch
 * with an EnjoyBaseSource. Its id (0 for a page, 1 for a delete or submit) comes back on mHandler
 * and selects how the result is handled. A page result is appended to the adapter and decides
 * whether more pages can load. An operation result shows a toast and reloads from page one. The
 * list also reloads on pull-to-refresh and on any CustomerInterviewEvent with a positive type.
 */
package com.bravelin.client.ui.customerinterview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customerinterview.adapter.CustomerInterviewListAdapter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewEvent;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewListParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewListResult;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewOperateParamter;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户访谈列表
 *
 */
public class CustomerInterviewListActivity extends BaseActivity implements CustomerInterviewListAdapter.OnListCallBack {

    private XListView data_list;

    private CustomerInterviewListAdapter adapter;
    /**
     * Page number of the last requested page, starting at 1. Load-more raises it before fetching,
     * and a failed fetch lowers it again.
     */
    private int index = 1;


    /**
     * msg.what is the id given to EnjoyBaseSource: 0 carries a CustomerInterviewListResult from
     * getDatas and 1 a BaseResultModel from toOpearte. Any other id is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initListResult((CustomerInterviewListResult) msg.obj);
                    break;
                case 1:
                    initOpearteResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_interview_list);
        // The check avoids a second registration, which EventBus rejects with an exception, if
        // initView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle("客户访谈记录");
        data_list = (XListView) findViewById(R.id.data_list);
        adapter = new CustomerInterviewListAdapter(this, this);
        data_list.setAdapter(adapter);
        data_list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before fetching; initListResult steps back if that page
                // fails.
                index++;
                getDatas();
            }
        });
        data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is one less than the list position, so list position 1 reads
                // adapter item 0.
                CustomerInterviewListResult.ResultBean.ResultsBean result = (CustomerInterviewListResult.ResultBean.ResultsBean) adapter.getItem(position - 1);
                Intent intent;
                // Submitted interviews (status "02", which the adapter labels 已提交) open the detail
                // screen. Any other status opens the add screen, and both receive the same id and
                // code extras.
                if ("02".equals(result.getStatus())) {
                    intent = new Intent(CustomerInterviewListActivity.this, CustomerInterviewDetailActivity.class);
                } else {
                    intent = new Intent(CustomerInterviewListActivity.this, CustomerInterviewAddActivity.class);
                }
                intent.putExtra("interviewId", result.getInterviewId());
                intent.putExtra("interviewCode", result.getInterviewCode());
                startActivity(intent);
            }
        });
        findViewById(R.id.rightIv2).setBackgroundResource(R.drawable.simok);
        findViewById(R.id.rightIv2).setVisibility(View.VISIBLE);
        data_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final CustomerInterviewListResult.ResultBean.ResultsBean result = (CustomerInterviewListResult.ResultBean.ResultsBean) adapter.getItem(position - 1);
                // Returning false for a submitted record shows no dialog and leaves the long press
                // unconsumed, so submitted records cannot be deleted from here.
                if ("02".equals(result.getStatus())) {
                    return false;
                }
                new SweetAlertDialog(CustomerInterviewListActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setContentText("确定要删除这条访谈吗?")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // isDelete must be set before the request because
                                // initOpearteResult reads it later to pick the toast text. Status
                                // "00" is the delete operation.
                                isDelete = true;
                                toOpearte(result.getInterviewCode(), "00");
                            }
                        })
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setBlueTheme(true)
                        .show();
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // The dialog stays up until initListResult closes it after the first page arrives.
        loadingDialog.showDialog();
        getDatas();
        MobclickAgent.onEvent(this, "Module015_Enter");
    }

    /**
     * Opens the add screen with no extras, so it starts with no interview id or code.
     */
    public void onRightAddClick(View view) {
        startActivity(new Intent(CustomerInterviewListActivity.this, CustomerInterviewAddActivity.class));
    }

    private void refresh() {
        // Resetting to page 1 and emptying the adapter first makes the fetched page replace the
        // list rather than extend it.
        this.index = 1;
        if (adapter != null) {
            adapter.clearAll();
        }
        getDatas();
    }

    private void getDatas() {
        CustomerInterviewListParamter paramter = new CustomerInterviewListParamter();
        paramter.setPageNo(index);
        // Each request asks for one page of 20 at the current index; the reply comes back on
        // mHandler with what 0.
        paramter.setPageSize(20);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(0, mHandler, paramter, CustomerInterviewListResult.class));
    }

    private void initEmptyView() {

    }

    private void initListResult(CustomerInterviewListResult result) {
        // Both pull indicators and the loading dialog are closed whatever the outcome, so neither
        // a failure nor an empty page leaves them showing.
        data_list.stopRefresh();
        data_list.stopLoadMore();
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            initAdapter(result.getResult());
        } else {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. For example, a failed page 3 leaves index at 2, while page 1 is never
            // decremented.
            if (index > 1) {
                index--;
            }
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void initAdapter(CustomerInterviewListResult.ResultBean listResult) {
        List<CustomerInterviewListResult.ResultBean.ResultsBean> list = listResult.getResults();
        // An empty page turns off load-more without touching the items already shown.
        if(list==null||list.size()==0) {
            data_list.setPullLoadEnable(false);
            return;
        }
        adapter.addAll(list);
        // Load-more stays on only while pages remain: with pageCount 3, index 2 enables it and
        // index 3 disables it.
        data_list.setPullLoadEnable(index < listResult.getPageCount());
    }

    @Override
    public void onSubmitClick(final String code) {
        new SweetAlertDialog(CustomerInterviewListActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("确定要提交这条访谈吗?")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // With isDelete false the success toast reads 提交成功. Status "02" is the
                        // submit operation, the same value the list uses for submitted records.
                        isDelete = false;
                        toOpearte(code, "02");
                    }
                })
                .setCancelText("取消")
                .setConfirmText("确定")
                .setBlueTheme(true)
                .show();
    }

    private void toOpearte(String interviewCode, String status) {
        loadingDialog.showDialog();
        CustomerInterviewOperateParamter paramter = new CustomerInterviewOperateParamter();
        paramter.setInterviewCode(interviewCode);
        paramter.setStatus(status);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, mHandler, paramter, BaseResultModel.class));
    }

    /**
     * Shared by both confirm dialogs and initOpearteResult; it records which operation the latest
     * toOpearte call sent.
     */
    boolean isDelete = false;

    private void initOpearteResult(BaseResultModel result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // On success the whole list reloads from page 1, so the changed record shows its new
            // state or drops out.
            showToast(isDelete ? "删除成功" : "提交成功");
            refresh();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView so the destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInterviewEventBus(CustomerInterviewEvent event) {
        // Only events whose type is above zero reload the list; all others are ignored.
        if(event.type>0) {
            refresh();
        }
    }
}
