/*
 * Lets the user pick one staff member and assign a batch of task ids to them. buildIntent writes
 * the project, space, task and label extras, and onDataBindingCreated reads them back under the
 * same keys. initData attaches observers for the staff list and for the assignment result, then
 * triggers the first load. Typing in the search box filters the cached mStaffList into the
 * adapter. The assign button is enabled only while the adapter reports a selected staff member. A
 * successful assignment shows a count toast, posts a RefreshDataEvent and finishes.
 */
package com.aldevia.device_manage.ui.task.check.assign;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.databinding.ActivityAssignStaffBinding;
import com.aldevia.device_manage.event.RefreshDataEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.task.check.assign.adapter.AssignStaffAdapter;
import com.aldevia.device_manage.ui.task.model.Staff;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.vm.task.StaffViewModel;
import com.aldevia.device_manage.vm.task.TaskAssignViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssignStaffActivity extends BaseDataBoundActivity<ActivityAssignStaffBinding>
        implements View.OnClickListener, TextWatcher, BaseDataBoundListAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private String mProjectId;
    private String mSpaceId;
    private String mSpaceName;
    /**
     * Task ids to assign. The list is replaced with an empty list when the extra is missing, so
     * the success toast's size() call has a list to read.
     */
    private List<String> mTaskIdList;
    private List<String> mLabelIds;
    private StaffViewModel mViewModel;
    private TaskAssignViewModel mTaskAssignViewModel;
    private AssignStaffAdapter mAdapter;
    /**
     * Full list from the last successful load. Search always filters from this list rather than
     * from the adapter's contents, so removing characters brings rows back.
     */
    private List<Staff> mStaffList = new ArrayList<>();

    /**
     * The keys here must match the ones read in onDataBindingCreated exactly, including the
     * leading space in the task id key.
     */
    public static Intent buildIntent(Context context, String projectId, String spaceId, String spaceName, ArrayList<String> idList, ArrayList<String> labelIds) {
        Intent intent = new Intent(context, AssignStaffActivity.class);
        intent.putStringArrayListExtra(" TASK_ID_LIST", idList);
        intent.putExtra("PROJECT_ID", projectId);
        intent.putExtra("SPACE_ID", spaceId);
        intent.putExtra("SPACE_NAME", spaceName);
        intent.putStringArrayListExtra("LABEL_IDS", labelIds);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityAssignStaffBinding binding) {
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        mSpaceId = getIntent().getStringExtra("SPACE_ID");
        mSpaceName = getIntent().getStringExtra("SPACE_NAME");
        mTaskIdList = getIntent().getStringArrayListExtra(" TASK_ID_LIST");
        mLabelIds = getIntent().getStringArrayListExtra("LABEL_IDS");
        if (mTaskIdList == null) {
            mTaskIdList = new ArrayList<>();
        }
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(R.string.title_assign_tasks);
        binding.etSearch.addTextChangedListener(this);

        binding.refresh.setOnRefreshListener(this);
        binding.rvStaff.setLayoutManager(new LinearLayoutManager(this));
        binding.rvStaff.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.divider))
                        .margin(DisplayUtils.dip2px(16.0F), 0)
                .build());

        mAdapter = new AssignStaffAdapter();
        mAdapter.setOnItemClickListener(this);
        binding.rvStaff.setAdapter(mAdapter);

        binding.btnAssign.setOnClickListener(this);

        // Registers two empty-view states under the ids that the staff observer later switches to.
        // A click on the registered view reloads through onRefresh.
        binding.layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(R.string.empty_staff_data, R.drawable.no_data))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(R.string.load_error, R.string.reload, R.drawable.error_404))
                .registerClickView(1).setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int id, int state) {
                AssignStaffActivity.this.onRefresh();
            }
        });

        // Nothing is selected yet, so this starts the assign button disabled.
        setCommitStatus();
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(StaffViewModel.class);
        mTaskAssignViewModel = new ViewModelProvider(this).get(TaskAssignViewModel.class);
        mViewModel.getStaffResult().observe(this, new Observer<ApiResponse<List<Staff>>>() {
            @Override
            public void onChanged(ApiResponse<List<Staff>> listApiResponse) {
                switch (listApiResponse.state) {
                    case LOADING:
                        getDataBinding().refresh.setRefreshing(true);
                        break;
                    case FAILED:
                        getDataBinding().refresh.setRefreshing(false);

                        showToast(listApiResponse.message);
                        // The error state appears only when the list is empty, so rows already
                        // shown stay visible after a failed refresh.
                        if (mAdapter.getItemCount() == 0) {
                            getDataBinding().layoutEmptyView.changedState(2147483644).setVisibility(View.VISIBLE);
                        }
                        break;
                    case SUCCESS:
                        getDataBinding().refresh.setRefreshing(false);

                        // The new data is cached, and the current search text is applied to it, so
                        // a pull-to-refresh keeps the user's filter.
                        if (listApiResponse.data != null) {
                            mStaffList = listApiResponse.data;
                            mAdapter.replace(mViewModel.screenStaffByKey(mStaffList, getDataBinding().etSearch.getText().toString()));
                            getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                        }

                        // A null or empty result shows the no-data state. A non-empty result whose
                        // filter matches nothing leaves the empty view hidden with an empty list.
                        if (listApiResponse.data == null || listApiResponse.data.isEmpty()) {
                            getDataBinding().layoutEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
                        }

                        break;
                }
            }
        });

        mTaskAssignViewModel.getAssignTasksResult().observe(this, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                switch (response.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(response.message);

                        break;
                    case SUCCESS:
                        cancelLoading();

                        // A success with null data only closes the loading dialog and keeps the
                        // screen open.
                        if (response.data != null) {
                            showToast(getString(R.string.taskAssignedSuccess, mTaskIdList.size()));
                            EventBus.getDefault().post(new RefreshDataEvent(2));
                            finish();
                        }
                        break;
                }
            }
        });

        // Loading starts only after both observers are attached, so the LOADING state reaches the
        // refresh spinner.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Used for the first load, for swipe-to-refresh and for the reload action. It always sends
        // the project id and label ids from the intent.
        mViewModel.getStaffs(mProjectId, mLabelIds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_assign) {
            // The button can be clicked only after setCommitStatus has seen a selected staff
            // member, which is why getSelectedStaff() is used without a null check.
            mTaskAssignViewModel.assignTasks(mTaskIdList, mAdapter.getSelectedStaff().getId());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit filters the full cached list again, then re-evaluates the button because the
        // replaced list may change what the adapter reports as selected.
        mAdapter.replace(mViewModel.screenStaffByKey(mStaffList, s.toString()));
        setCommitStatus();
    }

    @Override
    public void onItemClick(BaseDataBoundListAdapter adapter, int position) {
        // A row click changes the adapter's selection, so the button state is recomputed here.
        setCommitStatus();
    }

    /**
     * The single place that decides the button state. It is called at setup, after each search
     * edit and after each row click.
     */
    private void setCommitStatus() {
        getDataBinding().btnAssign.setEnabled(mAdapter.getSelectedStaff() != null);
    }
}
