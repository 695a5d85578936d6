/*
 * Lists work orders with status "SCRAMBLE" in pages of 20, filtered by a project picked from a
 * dropdown built from the "projectList" extra. loadWorkList hands a WorkOrderListSource to the
 * application dispatcher along with mHandler. Results return as message 1 and go to
 * setWorkListResult. The lastID cursor links these steps: "0" asks for the first page and makes
 * the result replace the list. Any other value asks for the page after that order id and makes the
 * result be appended. Tapping an order opens the PTM or normal detail screen depending on its
 * source. The adapter's grab callback posts a grab for the current user. A GetWorkEvent with
 * message "refrash" reloads the first page.
 */
package com.bravelin.client.ui.getwork;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.model.source.WorkOrderListSource;
import com.bravelin.client.model.work.WorkOrderListParamter;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.getwork.adapter.GetWorkListAdapter;
import com.bravelin.client.ui.getwork.adapter.GetWorkProjectAdapter;
import com.bravelin.client.ui.getwork.fragment.MessageDialogFragment;
import com.bravelin.client.ui.getwork.model.GetWorkEvent;
import com.bravelin.client.ui.getwork.view.BubbleTextView;
import com.bravelin.client.ui.main.model.QueryConfigResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetWorkActivity extends BaseActivity implements OnRefreshLoadMoreListener,GetWorkListAdapter.GetWorkListener {

    private RelativeLayout rl_select_layout;
    private ImageView iv_select_bottom_bg;
    private RecyclerView rv_work_list;
    private RecyclerView rv_project_list;
    private GetWorkListAdapter getWorkWorkListAdapter;
    private GetWorkProjectAdapter getWorkProjectAdapter;

    private BubbleTextView bt_tip_text;
    private ImageView iv_tip_bg;
    private SmartRefreshLayout srl_refresh;

    /**
     * Holds the accumulated orders. A first-page result replaces the list; later pages are added
     * to it.
     */
    private List<WorkOrderListResult.WorkOrderList> mData;
    /**
     * Project filters from the intent. initData inserts an "all projects" entry at index 0 before
     * handing the list to the adapter.
     */
    private List<QueryConfigResult.QueryConfigInfo> myResult;
    /**
     * Paging cursor: "0" means start over, and otherwise it is the id of the last order shown.
     */
    private String lastID = "0";
    private TextView tv_choose_project;

    /**
     * A Handler built with no looper argument uses the looper of the thread that creates this
     * activity, and setWorkListResult runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 matches the id given to WorkOrderListSource in loadWorkList.
                case 1:
                    WorkOrderListResult result = (WorkOrderListResult)msg.obj;
                    setWorkListResult(result);
                    break;
            }
        }

    };

    /**
     * The project filter currently chosen. onRefresh and onLoadMore read its region code. It is
     * replaced in initData and again on each project tap.
     */
    private QueryConfigResult.QueryConfigInfo queryConfigInfo = new QueryConfigResult.QueryConfigInfo();

    @Override
    public void initView() {
        setContentView(R.layout.activity_get_work);
        initRightView();
        rl_select_layout = findViewById(R.id.rl_select_layout);
        iv_select_bottom_bg = findViewById(R.id.iv_select_bottom_bg);
        rv_work_list = findViewById(R.id.rv_work_list);
        rv_project_list = findViewById(R.id.rv_project_list);
        bt_tip_text = findViewById(R.id.bt_tip_text);
        iv_tip_bg = findViewById(R.id.iv_tip_bg);
        srl_refresh = findViewById(R.id.srl_refresh);
        tv_choose_project = findViewById(R.id.tv_choose_project);
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setOnRefreshLoadMoreListener(this);
        rv_work_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_project_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getWorkWorkListAdapter = new GetWorkListAdapter(R.layout.item_get_work);
        rv_work_list.setAdapter(getWorkWorkListAdapter);
        getWorkWorkListAdapter.setGetWorkListener(this);

        getWorkProjectAdapter = new GetWorkProjectAdapter(R.layout.item_get_work_list_project);
        rv_project_list.setAdapter(getWorkProjectAdapter);
        // Registered here and unregistered in onDestroy, so refresh events only reach a live
        // screen.
        registerEventBus();
        myResult = (List<QueryConfigResult.QueryConfigInfo>) getIntent().getSerializableExtra("projectList"); // 顶部项目列表
    }

    private void initRightView() {
        findViewById(R.id.iv_nav_right).setBackgroundResource(R.mipmap.ic_help_list);
        findViewById(R.id.nav_img_btn_right).setVisibility(View.VISIBLE);
        findViewById(R.id.nav_img_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help bubble and its background are shown and hidden together.
                if(bt_tip_text.getVisibility() == View.VISIBLE) {
                    bt_tip_text.setVisibility(View.GONE);
                    iv_tip_bg.setVisibility(View.GONE);
                } else {
                    bt_tip_text.setVisibility(View.VISIBLE);
                    iv_tip_bg.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void initData() {
        setTitle("工单");
        setImmersionBar(R.color.color_status_bar);
        // 在列表最前面加入“全部项目”
        List<QueryConfigResult.QueryConfigInfo> mData = new ArrayList<>();
        queryConfigInfo = new QueryConfigResult.QueryConfigInfo();
        queryConfigInfo.setRegionName("全部项目");
        queryConfigInfo.setRegionCode("");
        mData.add(queryConfigInfo);
        // Inserted at position 0 so "all projects" heads the dropdown. Its empty region code is
        // the same value the first loadWorkList call passes.
        myResult.addAll(0, mData);
        getWorkProjectAdapter.setNewData(myResult);
        initListener();
        loadWorkList("");
    }

    private void initListener() {
        getWorkProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GetWorkProjectAdapter mAdapter = (GetWorkProjectAdapter) adapter;
                mAdapter.setChoose(position);

                // lastID is reset to "0" before loading, so the chosen project's list replaces the
                // old one instead of being appended.
                queryConfigInfo = (QueryConfigResult.QueryConfigInfo) mAdapter.getData().get(position);
                tv_choose_project.setText(queryConfigInfo.getRegionName());
                rv_project_list.setVisibility(View.GONE);
                iv_select_bottom_bg.setVisibility(View.GONE);
                lastID = "0";
                loadWorkList(queryConfigInfo.getRegionCode()); // 加载项目下面列表
            }
        });

        iv_select_bottom_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_project_list.setVisibility(View.GONE);
                iv_select_bottom_bg.setVisibility(View.GONE);
            }
        });

        rl_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dimmed background's visibility decides whether the dropdown is open. Both
                // views are switched together, so they stay in step.
                if(iv_select_bottom_bg.getVisibility() ==  View.GONE) {
                    rv_project_list.setVisibility(View.VISIBLE);
                    iv_select_bottom_bg.setVisibility(View.VISIBLE);
                } else {
                    rv_project_list.setVisibility(View.GONE);
                    iv_select_bottom_bg.setVisibility(View.GONE);
                }

            }
        });

        iv_tip_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Tapping the background only hides the help bubble while it is visible.
                    if(bt_tip_text.getVisibility() ==  View.VISIBLE) {
                        iv_tip_bg.setVisibility(View.GONE);
                        bt_tip_text.setVisibility(View.GONE);
                    }
            }
        });

        getWorkWorkListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkOrderListResult.WorkOrderList mInfo = (WorkOrderListResult.WorkOrderList) adapter.getData().get(position);
                // Source "05" opens the PTM detail screen. Any other source, null included, opens
                // the normal detail screen. Both receive the order id as "workId".
                if(TextUtils.equals(mInfo.getSource(),"05")) {
                    Intent intent = new Intent(GetWorkActivity.this, GetPtmWorkDetailActivity.class);
                    intent.putExtra("workId", mInfo.getWorkorderId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GetWorkActivity.this, GetNormalWorkDetailActivity.class);
                    intent.putExtra("workId", mInfo.getWorkorderId());
                    startActivity(intent);
                }


            }
        });

    }

    private void loadWorkList(String regionCode) {
        WorkOrderListParamter paramter = new WorkOrderListParamter();
        // Always asks for orders that can be grabbed. The page size of 20 must match the check in
        // setWorkListResult.
        paramter.setStatus("SCRAMBLE");
        paramter.setId(lastID);
        paramter.setProjectCode(regionCode);
        paramter.setPageSize(20);
        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        // The request runs through the application dispatcher. Its answer reaches mHandler as
        // message 1, not as a return value.
        BraveLinApplication.Instance().dispatch(new WorkOrderListSource(1, mHandler, paramter));
    }

    private void setWorkListResult(WorkOrderListResult result) {
        // Both the pull-to-refresh and the load-more spinners are stopped, whatever the outcome.
        srl_refresh.finishLoadMore();
        srl_refresh.finishRefresh();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // lastID still being "0" means this is a first page. For example, 20 orders are shown
            // and lastID becomes the 20th id; the next page of 20 then makes the list 40 long.
            if (TextUtils.equals(lastID, "0")) {
                mData = result.getResult();
            } else {
                mData.addAll(result.getResult());
            }

            // An empty or null first page hides the list and shows the no-data view. It returns
            // before lastID changes, so lastID stays "0".
            if(mData == null || mData.size() < 1) {
                srl_refresh.setVisibility(View.GONE);
                findViewById(R.id.ll_get_work_no_data).setVisibility(View.VISIBLE);
                return;
            } else {
                srl_refresh.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_get_work_no_data).setVisibility(View.GONE);
            }

            // The last order's id becomes the cursor for the next load-more request.
            lastID = mData.get(mData.size() - 1).getWorkorderId();
            // Load-more stays on only while the total is a multiple of 20. For example, 40 orders
            // leave it on, but 45 means the last page was short and turn it off.
            srl_refresh.setEnableLoadMore(mData.size()%20 == 0 ? true : false);
            getWorkWorkListAdapter.setNewData(mData);
        } else {
            showToast(result.getDesc());
        }
    }

    /**
     * No listener is set, so unlike the detail screen, closing the dialog leaves this list open.
     */
    private void showMessage(String type,String content) {
        MessageDialogFragment fragment = MessageDialogFragment.newInstance(type,content);
        fragment.show(getSupportFragmentManager(), "MessageDialogFragment");
    }

    /**
     * Runs on the main thread, and only the exact message "refrash" triggers a first-page reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(GetWorkEvent type) {
        if (type == null) {
            return;
        }
        if("refrash".equals(type.getMsg())) { // 刷新列表
               onRefresh(srl_refresh);
           }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event arrives while the screen is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void registerEventBus() {
        // The check stops a second register call from throwing if registerEventBus is called
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // lastID is left as it is, so the request continues after the last order already shown.
        if (queryConfigInfo != null) {
          loadWorkList(queryConfigInfo.getRegionCode());
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting lastID to "0" makes the result replace the list rather than add to it.
        if (queryConfigInfo != null) {
            lastID = "0";
            loadWorkList(queryConfigInfo.getRegionCode());
        }
    }

    @Override
    public void getWorkListener(WorkOrderListResult.WorkOrderList mInfo) {
        // Grabbing from the list always uses deal type "01" with the current user's id.
        getWork(mInfo.getWorkorderId(), "01", UserInstance.getInstance().getUserInfo().getUserId() + "");
    }
    /**
     * Sends the same request as the detail screen. Success always shows SUCCESS_TYPE_SHOW_TOW, and
     * a rejection shows the server's description in a dialog. The list is not reloaded here.
     */
    private void getWork(String workId, String dealType, String userId) {
        loadingDialog.showDialog();
        if (TextUtils.isEmpty(workId)) {
            loadingDialog.closeDialog();
            showToast("无工单Id");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("workorderId", workId);
        params.put("dealType", dealType);
        params.put("dealUserId", userId);

        HttpClient.post("bravelin/workOrder/scrambleWorkOrder.do", params, new SimpleHttpListener<BaseResultModel>() {
            @Override
            public void onSucceed(BaseResultModel baseResultModel) {
                loadingDialog.closeDialog();
                if (baseResultModel.getCode() == HttpCodes.SUCCESS) {
                    showMessage(MessageDialogFragment.SUCCESS_TYPE_SHOW_TOW, "");
                } else {
                    showMessage(MessageDialogFragment.WRONG_TYPE_SHOW_ONE, baseResultModel.getDesc());
                }
            }

            @Override
            public void onFailed(BaseResultModel baseResultModel) {
                loadingDialog.closeDialog();
                showToast(baseResultModel.getDesc(), baseResultModel.getCode());
            }
        });
    }
}
