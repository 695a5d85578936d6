/*
 * Shows a paged list of approvals, filtered by a project and an approval status that the user
 * picks from two tabs, each opening a dropdown popup. initData first loads the projects; the first
 * project becomes the filter and starts the first fetch through onRefresh. onRefresh resets the
 * shared mPageInfoHelper and asks for the first page, onLoadMore asks for the next, and the
 * approvals observer replaces or appends rows and then advances the page. An ApprovalUpdateEvent
 * posted by a detail screen removes the handled row and pulls the offset back by one, so later
 * pages stay in step with the rows shown.
 */
package com.aldevia.device_manage.ui.approval;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityApprovalListBinding;
import com.aldevia.device_manage.event.ApprovalUpdateEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.approval.adapter.ApprovalAdapter;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.utils.PageInfoHelper;
import com.aldevia.device_manage.vm.approval.ApprovalViewModel;
import com.aldevia.device_manage.vm.project.ProjectViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import com.aldevia.device_manage.widgets.screen.OnScreenSelectListener;
import com.aldevia.device_manage.widgets.screen.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApprovalListActivity extends BaseDataBoundActivity<ActivityApprovalListBinding>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener,
        TabLayout.OnTabSelectedListener {
    private ApprovalViewModel mViewModel;
    /**
     * Paging cursor shared by the fetch calls and the result observer: reset by onRefresh,
     * advanced after each non-null page, and decremented when a row is removed by an event.
     */
    private PageInfoHelper mPageInfoHelper = new PageInfoHelper();
    private ApprovalAdapter mAdapter;
    private TabLayout mPickTab;
    private ScreenPopupWindow mApproveStatusPopupWindow;
    private ScreenPopupWindow mProjectScreenPopupWindow;
    private List<IScreenViewData> mProjectData;
    /**
     * Stays null until the project list arrives, and no approval fetch is started before then.
     */
    private String mCurrentProjectId;
    /**
     * Status filter sent with every request; replaced by the numeric id of the entry picked in the
     * status popup.
     */
    private int mApprovalStatus = 0;


    @Override
    protected void onDataBindingCreated(ActivityApprovalListBinding dataBinding) {
        // Registered here and unregistered in onDestroy, so row removals only reach a live screen.
        EventBus.getDefault().register(this);
        dataBinding.titleBar.tvTitle.setText(R.string.approval_list_title);
        dataBinding.titleBar.ivBack.setOnClickListener(this);
        mPickTab = getDataBinding().tbPickTitle;
        dataBinding.rvApproval.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rvApproval.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#ffefeff4"))
                .build());
        mAdapter = new ApprovalAdapter();
        // Auto load-more calls onLoadMore when the list scrolls to its end, as long as load-more
        // is enabled; onRefresh disables it until a result arrives.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        dataBinding.rvApproval.setAdapter(mAdapter);
        dataBinding.refresh.setOnRefreshListener(this);

        // 2147483645: no-data state, 2147483644: load-error state with reload action
        dataBinding.layoutEmptyView.addState(2147483645,
                CommonEmptyView.State.createNoActionState(R.string.no_need_to_approve,
                        R.drawable.ic_empty_data))
                .addState(2147483644,
                        CommonEmptyView.State.createReloadActionState(R.string.failure_of_loading,
                                R.string.reload,
                                R.drawable.ic_error_page))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int stateCode, int actionCode) {
                        // Any click on the empty view, including the reload action, restarts from
                        // the first page with the current filters.
                        ApprovalListActivity.this.onRefresh();
                    }
                });

        initPickTabs();
    }

    private void initPickTabs() {
        for (String tabTitle : getPickTitle()) {
            TabLayout.Tab tab = mPickTab.newTab();
            View tabView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_pick_tab, null);
            TextView tvTabTitle = tabView.findViewById(R.id.tv_pick_title);
            tvTabTitle.setText(tabTitle);
            tab.setCustomView(tabView);
            // Tabs are added unselected, so no popup opens while the screen is built and the first
            // tap counts as a selection.
            mPickTab.addTab(tab, false);
        }

        // The listener is attached only after all tabs exist, so adding them fires no callbacks.
        mPickTab.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(ApprovalViewModel.class);
        ProjectViewModel projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        mViewModel.getApprovalsResult().observe(this, new Observer<ApiResponse<List<Approval>>>() {
            @Override
            public void onChanged(ApiResponse<List<Approval>> listApiResponse) {
                switch (listApiResponse.state) {
                    case LOADING:
                        // The pull-to-refresh spinner is shown only for a first-page load; later
                        // pages show the adapter's load-more footer instead.
                        if (mPageInfoHelper.getOffset() == 0) {
                            getDataBinding().refresh.setRefreshing(true);
                        }
                        break;
                    case FAILED:
                        getDataBinding().refresh.setRefreshing(false);
                        // Re-enables the load-more that onRefresh switched off, whether the
                        // request failed or succeeded.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // The error page replaces the list only when no rows are shown yet; rows
                        // already loaded stay visible.
                        if (mAdapter.getItemCount() == 0) {
                            getDataBinding().layoutEmptyView.changedState(2147483644)
                                    .setVisibility(View.VISIBLE);
                        }
                        // A failed later page marks the footer as failed so the user can retry; a
                        // failed first page has no footer to mark.
                        if (!mPageInfoHelper.isFirstPage()) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        showToast(listApiResponse.message);
                        break;
                    case SUCCESS:
                        getDataBinding().refresh.setRefreshing(false);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (listApiResponse.data != null) {
                            getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                            // isFirstPage is read before nextPage runs below, so a refresh
                            // replaces the list and later pages are appended.
                            if (mPageInfoHelper.isFirstPage()) {
                                mAdapter.setList(listApiResponse.data);
                            } else {
                                mAdapter.addData(listApiResponse.data);
                            }
                            // A short page ends paging: with a limit of 20, a page of 12 rows
                            // calls loadMoreEnd and no more requests follow, while a page of 20
                            // calls loadMoreComplete and allows the next one.
                            if (listApiResponse.data.size() < mPageInfoHelper.getLimit()) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // The cursor moves only when a page actually arrived, so a null result
                            // leaves the next request at the same offset.
                            mPageInfoHelper.nextPage();
                        }
                        // The no-data page is shown only when this response brought nothing and
                        // the adapter holds no rows either.
                        if ((listApiResponse.data == null || listApiResponse.data.isEmpty())
                                && mAdapter.getData().isEmpty()) {
                            getDataBinding().layoutEmptyView
                                    .changedState(2147483645)
                                    .setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        projectViewModel.getProjectsResult().observe(this, new Observer<ApiResponse<List<Project>>>() {
            @Override
            public void onChanged(ApiResponse<List<Project>> listApiResponse) {
                if (listApiResponse.state == ApiResponse.NetworkState.SUCCESS && listApiResponse.data != null) {
                    List<Project> projectList = listApiResponse.data;
                    // The projects are kept as screen items for the project popup; copying them
                    // into a new list lets them be held as IScreenViewData.
                    mProjectData = new ArrayList<>(projectList);
                    if (!projectList.isEmpty()) {
                        // The first project becomes the default filter and triggers the first
                        // fetch. An empty project list starts no fetch, so the list stays blank.
                        setTargetTabText(0, projectList.get(0).getName());
                        mCurrentProjectId = projectList.get(0).getId();
                        ApprovalListActivity.this.onRefresh();
                    }
                }
            }
        });

        projectViewModel.getProjects();
    }

    @Override
    public void onRefresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPageInfoHelper.reset();
        // Always starts from offset zero after reset, using the current project and status
        // filters.
        mViewModel.getApprovals(mCurrentProjectId, mApprovalStatus, mPageInfoHelper.getOffset(), mPageInfoHelper.getLimit());
    }

    @Override
    public void onLoadMore() {
        // Reuses the offset that nextPage left after the previous page.
        mViewModel.getApprovals(mCurrentProjectId, mApprovalStatus, mPageInfoHelper.getOffset(), mPageInfoHelper.getLimit());
    }


    @Override
    public void onClick(View v) {
        // Only the title bar's back button is registered with this listener.
        this.finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is null when the position has no row.
        Approval item = mAdapter.getItem(position);

        if (item == null) {
            return;
        }

        // The id and ref id are passed to the detail screen as the map's toString text under the
        // "payload" key.
        Map<String, String> payload = new HashMap<>();
        payload.put("id", item.getId());
        payload.put("ref_id", item.getRefId());
        // Type 3 opens the rectification acceptance route, types 1 and 6 open the equipment
        // retirement route, and any other type does nothing.
        switch (item.getType()) {
            case 3:
                ARouter.getInstance()
                        .build("/device_manage/approval_manage/approval_process/rectification_acceptance")
                        .withString("payload", payload.toString())
                        .navigation();
                break;
            case 1:
            case 6:
                ARouter.getInstance()
                        .build("/device_manage/approval_manage/approval_process/equipment_retirement")
                        .withString("payload", payload.toString())
                        .navigation();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showPopupWindowWithPos(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A dismissed popup only clears the custom view's selected look, so the tab itself stays
        // selected. A second tap arrives here, so the look is restored and the popup is opened
        // again.
        tab.getCustomView().setSelected(true);
        showPopupWindowWithPos(tab.getPosition());
    }

    private void showPopupWindowWithPos(int position) {
        switch (position) {
            case 0:
                // The project popup is built once, after the project list has loaded.
                // Later opens reuse that window.
                if (mProjectData == null) {
                    // Before the projects have loaded, the tap only clears the highlight and no
                    // popup is shown.
                    setTargetPosUnSelected(0);
                    break;
                }
                showProjectScreenPopupWindow(mProjectData);
                break;
            case 1:
                showApproveStatusPopupWindow();
                break;
        }
    }

    private void showProjectScreenPopupWindow(List<IScreenViewData> data) {
        if (mProjectScreenPopupWindow == null) {
            // The list passed on first creation is kept by this window, so later project reloads
            // do not change its entries.
            mProjectScreenPopupWindow = new ScreenPopupWindow(ApprovalListActivity.this, 1, data, new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow window, IScreenViewData data, int position, boolean hasNextColumn) {
                    // The popup is dismissed first, so its dismiss listener clears the tab
                    // highlight; then the label is updated and the list is refetched from the
                    // first page.
                    window.dismiss();
                    setTargetTabText(0, data.getScreenViewText());
                    mCurrentProjectId = data.getItemId();
                    ApprovalListActivity.this.onRefresh();
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow window, IScreenViewData data, int groupPosition, int position, boolean hasNextColumn) {

                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow window, IScreenViewData data, int groupPosition, int childPosition, int position) {

                }
            });
            mProjectScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTargetPosUnSelected(0);
                }
            });
        }
        mProjectScreenPopupWindow.showAsDropDown(mPickTab);
    }

    private void showApproveStatusPopupWindow() {
        if (mApproveStatusPopupWindow == null) {
            mApproveStatusPopupWindow = new ScreenPopupWindow(this, 1, mViewModel.getApproveStatus(), new OnScreenSelectListener<IScreenViewData>() {
                @Override
                public void onFirstColumnSelect(ScreenPopupWindow window, IScreenViewData data, int position, boolean hasNextColumn) {
                    window.dismiss();
                    setTargetTabText(1, data.getScreenViewText());
                    // The status item id must be a numeric string; parseInt throws
                    // NumberFormatException for anything else.
                    mApprovalStatus = Integer.parseInt(data.getItemId());
                    ApprovalListActivity.this.onRefresh();
                }

                @Override
                public void onSecondColumnSelect(ScreenPopupWindow window, IScreenViewData data, int groupPosition, int position, boolean hasNextColumn) {

                }

                @Override
                public void onThirdColumnSelect(ScreenPopupWindow window, IScreenViewData data, int groupPosition, int childPosition, int position) {

                }
            });
        }
        // Unlike the project popup, the dismiss listener is set again on every open; each time it
        // clears the highlight of tab 1.
        mApproveStatusPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTargetPosUnSelected(1);
            }
        });
        mApproveStatusPopupWindow.showAsDropDown(mPickTab);
    }

    private void setTargetTabText(int position, String text) {
        // Expects a tab at this position that carries the custom view inflated in initPickTabs.
        TabLayout.Tab tab = mPickTab.getTabAt(position);
        TextView tvName = tab.getCustomView().findViewById(R.id.tv_pick_title);
        tvName.setText(text);
    }

    private void setTargetPosUnSelected(int position) {
        mPickTab.getTabAt(position).getCustomView().setSelected(false);
    }

    private List<String> getPickTitle() {
        // The order of this array sets the tab positions: 0 opens the project popup and 1 opens
        // the status popup.
        return Arrays.asList(getResources().getStringArray(R.array.approve_pick_title));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onApprovalUpdateEvent(ApprovalUpdateEvent event) {
        List<Approval> data = mAdapter.getData();
        for (Approval approval : data) {
            // Only the first row with a matching id is removed.
            if (Objects.equals(approval.getId(), event.id)) {
                mAdapter.remove(approval);
                // Example: after 20 rows the offset is 20; removing one leaves 19 rows and an
                // offset of 19, so the offset keeps matching the number of rows shown.
                mPageInfoHelper.setOffset(mPageInfoHelper.getOffset() - 1);
                break;
            }
        }
    }
}
