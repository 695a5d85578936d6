/*
 * Lets the user pick spaces of a project and forwards their ids to the next screen chosen by check
 * type. onDataBindingCreated registers for EventBus, reads the intent extras and wires the list,
 * divider, empty view and buttons. initData creates the view model, observes both space-list
 * results and triggers the first load. Results pass through dealClassifySpaceResult, which fills
 * the adapter and resets selection. Adapter selection callbacks and EventBus events keep the
 * selected list, the commit button and the select-all flag in step.
 */
package com.aldevia.device_manage.ui.task.check.cross;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.expand.BaseStickyCheckableNodeAdapter;
import com.aldevia.device_manage.databinding.ActivityTaskCheckCheckableBinding;
import com.aldevia.device_manage.event.FirstNodeSelectAllChangedEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.task.check.TaskCheckCheckableActivity;
import com.aldevia.device_manage.ui.task.check.assign.TaskCheckAssignActivity;
import com.aldevia.device_manage.ui.task.check.cross.adapter.TaskSelectSpaceAdapter;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.vm.task.TaskManagerViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskSelectSpaceActivity extends BaseDataBoundActivity<ActivityTaskCheckCheckableBinding>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseStickyCheckableNodeAdapter.OnChildItemSelectListener {

    /**
     * Bound to the layout; flipped by the select-all button and overwritten by
     * FirstNodeSelectAllChangedEvent.
     */
    private ObservableBoolean mIsSelectedAll = new ObservableBoolean(false);
    /**
     * Replaced wholesale in onSelected and cleared by reset; its size drives the commit button's
     * text and enabled state.
     */
    private List<ClassifySpace> mSelectedList = new ArrayList<>();
    private TaskSelectSpaceAdapter mAdapter;
    private TaskManagerViewModel mTaskManagerViewModel;
    private String mProjectId;
    /**
     * Only 2 and 4 lead to a next screen on commit; when the extra is missing it defaults to 2.
     */
    private int mTaskCheckType;
    private List<ClassifySpace> mClassifySpaceList;

    public static Intent buildIntent(Context context, String projectId, int taskCheckType) {
        Intent intent = new Intent(context, TaskSelectSpaceActivity.class);
        intent.putExtra("PROJECT_ID", projectId);
        // The key, leading space included, must match the literal read in onDataBindingCreated, or
        // the type falls back to 2.
        intent.putExtra(" TASK_CHECK_TYPE", taskCheckType);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityTaskCheckCheckableBinding binding) {
        // Paired with unregister in onDestroy; the subscriber method below only receives events
        // while registered.
        EventBus.getDefault().register(this);

        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        mTaskCheckType = getIntent().getIntExtra(" TASK_CHECK_TYPE", 2);

        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(2131821143);
        binding.refresh.setOnRefreshListener(this);
        binding.rvTaskCheck.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskSelectSpaceAdapter();
        mAdapter.setOnChildItemSelectListener(this);
        binding.rvTaskCheck.setAdapter(mAdapter);

        binding.rvTaskCheck.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(2131100060)
                        .size(DisplayUtils.dip2px(14.0F))
                        .build()
        );
        binding.rvTaskCheck.setPadding(
                0,
                DisplayUtils.dip2px(12.0F),
                0,
                0
        );

        binding.tvSelectAll.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);
        binding.setIsSelectedAll(mIsSelectedAll);

        // The no-action state is shown for a successful but empty result, and the reload state for
        // a failure with nothing listed. Any click on the registered view reruns onRefresh
        // whatever action or state it reports.
        binding.layoutEmptyView
                .addState(2147483645, CommonEmptyView.State.createNoActionState(2131820895, 2131231194))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(2131820796, 2131820955, 2131231257))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {

                    @Override
                    public void onViewClick(View view, int clickAction, int state) {
                        onRefresh();
                    }

                });
    }

    @Override
    protected void initData() {
        // Created here before onRefresh runs, since onRefresh calls into this view model.
        mTaskManagerViewModel = new ViewModelProvider(this).get(TaskManagerViewModel.class);
        // Both results feed the same handler, so whichever request onRefresh chose updates the
        // list the same way.
        mTaskManagerViewModel.getClassifySpacesWithUnreceivedResult().observe(this, new Observer<ApiResponse<List<ClassifySpace>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassifySpace>> response) {
                dealClassifySpaceResult(response);
            }
        });

        mTaskManagerViewModel.getClassifySpacesResult().observe(this, new Observer<ApiResponse<List<ClassifySpace>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassifySpace>> response) {
                dealClassifySpaceResult(response);
            }
        });

        onRefresh();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tvSelectAll) {
            // The new value is computed from the flag before it is flipped: false gives
            // selectAll(true), then the flag becomes true.
            mAdapter.selectAll(!mIsSelectedAll.get());
            mIsSelectedAll.set(!mIsSelectedAll.get());
        } else if (id == R.id.btn_commit) {
            // Ids follow the order of mSelectedList. A check type other than 2 or 4 starts
            // nothing.
            ArrayList<String> selectedTaskSpaceIdList = new ArrayList<>();
            for (ClassifySpace classifySpace : mSelectedList) {
                selectedTaskSpaceIdList.add(classifySpace.getId());
            }
            if (mTaskCheckType == 2) {
                startActivity(TaskCheckAssignActivity.buildIntent(this, mProjectId, selectedTaskSpaceIdList));
            } else if (mTaskCheckType == 4) {
                startActivity(TaskCheckCheckableActivity.buildIntent(this, mProjectId, selectedTaskSpaceIdList, 4));
            }
        }

    }

    @Override
    public void onRefresh() {
        // Type 2 uses the with-unreceived request; every other type requests the plain list with
        // both filters null.
        if (mTaskCheckType == 2) {
            mTaskManagerViewModel.getClassifySpaceWithUnreceivedList(mProjectId);
        } else {
            mTaskManagerViewModel.getClassifySpaceList(mProjectId, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is detached and the EventBus subscription dropped before the base teardown.
        mAdapter.detach();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSelected(List<BaseNode> selectedList) {
        // Each node is cast to ClassifySpace, so the adapter must report only ClassifySpace nodes
        // here.
        mSelectedList.clear();
        for (BaseNode baseNode : selectedList) {
            mSelectedList.add((ClassifySpace) baseNode);
        }
        setCommitText();
    }

    @Subscribe
    public void onFirstNodeSelectChangedEvent(FirstNodeSelectAllChangedEvent event) {
        // Keeps the select-all flag correct when individual picks fill or empty the whole set.
        mIsSelectedAll.set(event.isSelectedAll);
    }

    private void dealClassifySpaceResult(ApiResponse<List<ClassifySpace>> response) {
        switch (response.state) {
            case LOADING:
                getDataBinding().refresh.setRefreshing(true);
                break;
            case SUCCESS:
                getDataBinding().refresh.setRefreshing(false);
                // Null data skips the list update and leaves the old rows, while an empty list
                // clears them; both cases then show the no-action empty state.
                if (response.data != null) {
                    getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                    mClassifySpaceList = response.data;
                    mAdapter.setList(mClassifySpaceList);
                    // Clears the select-all flag and mSelectedList, then refreshes the button
                    // text.
                    reset();
                }
                if (response.data == null || response.data.isEmpty()) {
                    getDataBinding().layoutEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
                }
                break;
            case FAILED:
                getDataBinding().refresh.setRefreshing(false);
                showToast(response.message);
                // On failure the current rows are kept, and the reload state appears only if
                // nothing is listed.
                if (mAdapter.getItemCount() == 0) {
                    getDataBinding().layoutEmptyView.changedState(2147483644).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void reset() {
        mIsSelectedAll.set(false);
        mSelectedList.clear();

        setCommitText();
    }

    private void setCommitText() {
        String originText = getString(2131820893);
        // With 3 spaces selected the button reads the base text plus "(3)"; with none it shows the
        // base text and is disabled.
        String showText = mSelectedList.isEmpty() ? originText : (originText + "(" + mSelectedList.size() + ")");
        getDataBinding().btnCommit.setText(showText);
        getDataBinding().btnCommit.setEnabled(!mSelectedList.isEmpty());
    }

}
