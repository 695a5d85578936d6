/*
 * Lists the maintenance history orders for one device number and opens a detail screen when a row
 * is tapped. onRefresh is the single way to load; it runs from initData, from pull-to-refresh and
 * from the empty view's reload click. The observer on HistoryOrderViewModel drives the refresh
 * spinner, the adapter contents and which CommonEmptyView state is shown.
 */
package com.aldevia.device_manage.ui.ledger;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.databinding.ActivityMaintainHistoryBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.ledger.adpter.MaintainHistoryAdapter;
import com.aldevia.device_manage.ui.ledger.model.HistoryOrder;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.vm.task.HistoryOrderViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.List;

public class MaintainHistoryActivity extends BaseDataBoundActivity<ActivityMaintainHistoryBinding>
        implements View.OnClickListener, BaseDataBoundListAdapter.OnItemClickListener
        , SwipeRefreshLayout.OnRefreshListener {

    private MaintainHistoryAdapter mAdapter;
    private HistoryOrderViewModel mViewModel;
    /**
     * Comes from the "DEVICE_NO" extra and is sent unchanged with every history request.
     */
    private String deviceNo;

    public static Intent buildIntent(Context context, String deviceNo) {
        Intent intent = new Intent(context, MaintainHistoryActivity.class);
        intent.putExtra("DEVICE_NO", deviceNo);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityMaintainHistoryBinding databinding) {
        deviceNo = getIntent().getStringExtra("DEVICE_NO");
        databinding.titleBar.tvTitle.setText(R.string.maintain_history_label);
        databinding.titleBar.ivBack.setOnClickListener(this);
        databinding.refresh.setOnRefreshListener(this);
        mAdapter = new MaintainHistoryAdapter();
        databinding.rvMaintainHistory.setLayoutManager(new LinearLayoutManager(this));
        // Separates cards with a 12 dp gap in the background color.
        databinding.rvMaintainHistory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background)
                .size(DisplayUtils.dip2px(12))
                .build());
        databinding.rvMaintainHistory.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // 2147483645: empty state, 2147483644: load-failed state
        databinding.layoutEmptyView.addState(2147483645, CommonEmptyView.State
                .createNoActionState(R.string.tips_device_maintenance_history_empty, R.mipmap.maintenance_empty_logo))
                .addState(2147483644, CommonEmptyView.State
                        .createReloadActionState(R.string.tips_load_failed,
                                R.string.click_reload, 2131231257))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    // Any click on the registered view reloads, whatever the state or action.
                    @Override
                    public void onViewClick(View view, int state, int action) {
                        onRefresh();
                    }
                });
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(HistoryOrderViewModel.class);
        mViewModel.getHistoryOrdersResult().observe(this,
                new Observer<ApiResponse<List<HistoryOrder>>>() {
                    @Override
                    public void onChanged(
                            ApiResponse<List<HistoryOrder>> listApiResponse) {
                        // LOADING shows the spinner; SUCCESS and FAILED both stop it.
                        switch (listApiResponse.state) {
                            case LOADING:
                                getDataBinding().refresh.setRefreshing(true);
                                break;
                            case SUCCESS:
                                getDataBinding().refresh.setRefreshing(false);
                                // Non-null data replaces the list and hides the empty view; the
                                // next check shows it again when the list is empty. Example: an
                                // empty list clears the adapter and then shows the empty state.
                                if (listApiResponse.data != null) {
                                    mAdapter.replace(listApiResponse.data);
                                    getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                                }
                                // Null data leaves the old rows in the adapter but still shows the
                                // empty state over them.
                                if (listApiResponse.data == null || listApiResponse.data.isEmpty()) {
                                    getDataBinding().layoutEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
                                }
                                break;
                            case FAILED:
                                getDataBinding().refresh.setRefreshing(false);
                                showToast(listApiResponse.message);
                                // Rows that are already loaded stay visible after a failed
                                // refresh; the reload state appears only when nothing has been
                                // loaded.
                                if (mAdapter.getItemCount() == 0) {
                                    getDataBinding().layoutEmptyView.changedState(2147483644).setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                });
        // First load, made after the observer is attached.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseDataBoundListAdapter adapter, int position) {
        HistoryOrder historyOrder = mAdapter.getItem(position);
        // getItem may return null for the position, and that row opens nothing.
        if (historyOrder == null) {
            return;
        }
        startActivity(MaintainHistoryDetailActivity.buildIntent(this, historyOrder));
    }

    @Override
    public void onRefresh() {
        mViewModel.getHistoryOrders(deviceNo);
    }
}
