/*
 * Lets the user pick assisting staff for a project, with the list filtered by label ids and by a
 * search box. The intent extras supply the project, the labels and the ids chosen earlier.
 * initData observes the view model's staff result and starts the first load, and pull-to-refresh
 * or the retry view reloads it. Each result, and each edit of the search text, re-filters the
 * loaded list into the adapter. Confirming posts an AddStaffEvent carrying the adapter's selection
 * and closes the screen, as long as no more than three people are chosen.
 */
package com.aldevia.device_manage.ui.task.check.handle;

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
import com.aldevia.device_manage.databinding.ActivityAddStaffBinding;
import com.aldevia.device_manage.event.AddStaffEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.task.check.handle.adapter.AddStaffAdapter;
import com.aldevia.device_manage.ui.task.model.Staff;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.vm.task.StaffViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AddStaffActivity extends BaseDataBoundActivity<ActivityAddStaffBinding> implements View.OnClickListener, TextWatcher, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the full unfiltered result of the last successful load; the search box always filters
     * this list, never the adapter's current rows.
     */
    private List<Staff> mStaffList = new ArrayList<>();
    private AddStaffAdapter mAdapter;
    private StaffViewModel mViewModel;

    private String mProjectId;
    private List<String> mLabelIds;
    /**
     * Ids chosen on an earlier visit, used to pre-tick the matching staff after each load; may be
     * null when the extra is absent.
     */
    private List<String> mSelectedIds;

    /**
     * The extra keys written here are the ones read back in onDataBindingCreated, so a key renamed
     * in one place must be renamed in the other.
     */
    public static Intent buildIntent(Context context, String projectId, ArrayList<String> labelIds,
                                     ArrayList<String> selectedIds) {
        Intent intent = new Intent(context, AddStaffActivity.class);
        intent.putExtra("PROJECT_ID", projectId);
        intent.putStringArrayListExtra("LABEL_IDS", labelIds);
        intent.putStringArrayListExtra("STAFF_IDS", selectedIds);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityAddStaffBinding binding) {
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        mLabelIds = getIntent().getStringArrayListExtra("LABEL_IDS");
        mSelectedIds = getIntent().getStringArrayListExtra("STAFF_IDS");

        binding.titleBar.tvTitle.setText(R.string.task_join_staff);
        binding.titleBar.ivBack.setVisibility(View.GONE);
        binding.titleBar.tvLeft.setVisibility(View.VISIBLE);
        binding.titleBar.tvLeft.setText(R.string.common_cancel);
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        binding.titleBar.tvRight.setText(R.string.common_sure);

        binding.titleBar.tvLeft.setOnClickListener(this);
        binding.titleBar.tvRight.setOnClickListener(this);
        binding.refresh.setOnRefreshListener(this);

        mAdapter = new AddStaffAdapter();
        binding.etSearch.addTextChangedListener(this);
        binding.rvStaff.setLayoutManager(new LinearLayoutManager(this));
        binding.rvStaff.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .color(getResources().getColor(R.color.G6))
                .margin(DisplayUtils.dip2px(16.0F), 0)
                .build());
        binding.rvStaff.setAdapter(mAdapter);
        // Two empty-view states are registered under these keys: a plain no-data view and a
        // load-failed view with a retry action. The observer below switches between them by the
        // same numbers.
        binding.layoutEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(R.string.common_no_data, R.drawable.ic_no_data))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(R.string.common_load_failed,
                        R.string.common_retry, R.drawable.ic_load_failed))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int id, int state) {
                        // The id and state are not checked, so any registered click on the empty
                        // view reloads.
                        onRefresh();
                    }
                });
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(StaffViewModel.class);
        // The observer is attached before onRefresh is called below, so the first LOADING emission
        // already drives the refresh spinner.
        mViewModel.getStaffResult().observe(this, new Observer<ApiResponse<List<Staff>>>() {
            @Override
            public void onChanged(ApiResponse<List<Staff>> apiResponse) {
                switch (apiResponse.state) {
                    case LOADING:
                        getDataBinding().refresh.setRefreshing(true);
                        break;
                    case FAILED:
                        getDataBinding().refresh.setRefreshing(false);
                        showToast(apiResponse.message);
                        // The failure view appears only when no rows are shown. A failed refresh
                        // after a good load keeps the old list on screen and reports only the
                        // toast.
                        if (mAdapter.getItemCount() == 0) {
                            getDataBinding().layoutEmptyView.changedState(2147483644)
                                    .setVisibility(View.VISIBLE);
                        }
                        break;
                    case SUCCESS:
                        getDataBinding().refresh.setRefreshing(false);
                        if (apiResponse.data != null) {
                            mStaffList = apiResponse.data;
                            // Filtering with the current search text keeps a search typed before a
                            // refresh. For example, with the text "li", only the staff that
                            // screenStaffByKey keeps for "li" go to the adapter.
                            List<Staff> searchList = mViewModel.screenStaffByKey(mStaffList, getDataBinding().etSearch.getText().toString());
                            // Marks the matching Staff objects in mStaffList before the adapter is
                            // given the filtered list.
                            setSelectedStaff();
                            mAdapter.replace(searchList);
                            getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                        }
                        // Runs after the block above, so an empty list first clears the adapter
                        // and hides the empty view, and then shows the no-data state. A null list
                        // leaves the old rows and also shows the no-data state.
                        if (apiResponse.data == null || apiResponse.data.isEmpty()) {
                            getDataBinding().layoutEmptyView.changedState(2147483645)
                                    .setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mViewModel.getStaffs(mProjectId, mLabelIds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.tv_right) {
            // The limit counts the adapter's selected staff. Four selected shows the warning toast
            // and keeps the screen open, while zero to three posts the event and closes it.
            if (mAdapter.getSelectedStaffs().size() > 3) {
                showToast("添加协助人不可超过3位成员");
            } else {
                EventBus.getDefault().post(new AddStaffEvent(mAdapter.getSelectedStaffs()));
                finish();
            }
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
        // The filter always starts from the full mStaffList, so deleting characters brings back
        // rows that an earlier, longer key had removed.
        List<Staff> searchList = mViewModel.screenStaffByKey(mStaffList, s.toString());
        mAdapter.replace(searchList);
    }

    /**
     * For each loaded staff member, sets selected when its id appears in mSelectedIds, and stops
     * at the first match. Flags are only ever set to true, never cleared. For example, ids
     * ["a","c"] against staff a, b and c selects a and c and leaves b as it was.
     */
    private void setSelectedStaff() {
        if (mSelectedIds == null || mSelectedIds.isEmpty()) {
            return;
        }
        for (Staff staff : mStaffList) {
            for (String id : mSelectedIds) {
                if (Objects.equals(id, staff.getId())) {
                    staff.setSelected(true);
                    break;
                }
            }
        }

    }
}
