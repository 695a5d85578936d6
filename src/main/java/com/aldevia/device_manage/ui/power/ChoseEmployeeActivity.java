/*
 * Lets the user pick a staff member to receive a set of task ids. The list comes from
 * StaffViewModel, loaded by project id and filtered by energy labels read from the cache. Typing
 * switches to a name search that the same labels filter. The adapter reports picks through onPick,
 * which enables the assign button. Pressing it calls assignTask with the first picked staff id; on
 * success the recorder name is written into the tasks and the screen closes with RESULT_OK.
 * initData uses both view models, which only onDataBindingCreated assigns, so that method must run
 * first.
 */
package com.aldevia.device_manage.ui.power;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityChoseEmployeeBinding;
import com.aldevia.device_manage.db.converter.StringConverters;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.power.adapter.ChoseEmployeeAdapter;
import com.aldevia.device_manage.ui.power.vm.EnergyCollectionViewModel;
import com.aldevia.device_manage.ui.task.model.Staff;
import com.aldevia.device_manage.utils.CacheHelper;
import com.aldevia.device_manage.utils.DisplayUtils;
import com.aldevia.device_manage.vm.task.StaffViewModel;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChoseEmployeeActivity extends BaseDataBoundActivity<ActivityChoseEmployeeBinding>
        implements View.OnClickListener, ChoseEmployeeAdapter.OnPickListener
        , SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key shared by buildIntent and onDataBindingCreated.
     */
    public static final String TASK_IDS = "task_ids";
    private ChoseEmployeeAdapter mTaskAdapter;
    private EnergyCollectionViewModel mEnergyViewModel;
    private StaffViewModel mStaffViewModel;
    private ArrayList<String> mTaskIds;
    /**
     * Latest selection from the adapter. Assignment and the recorder update both use only its
     * first entry.
     */
    private List<Staff> mPickStaff;
    private String mCurrentProjectId;
    /**
     * Cached label ids used to filter both the full list and the search results.
     */
    private List<String> mEnergyLabels;
    /**
     * Kept so its observer can be detached when the query text changes.
     */
    private LiveData<List<Staff>> mSearchResult;
    private final Observer<List<Staff>> mSearchObserver = new Observer<List<Staff>>() {
        @Override
        public void onChanged(List<Staff> staffs) {
            // Search results are label-filtered before being shown; the search itself is not
            // limited by project id.
            mTaskAdapter.replace(mStaffViewModel.getStaffsByLabelIds(staffs, mEnergyLabels));
        }
    };

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Detaches the previous query first, so its LiveData can't overwrite the list after a
            // newer query.
            if (mSearchResult != null) {
                mSearchResult.removeObserver(mSearchObserver);
                mSearchResult = null;
            }
            if (TextUtils.isEmpty(s.toString())) {
                // Empty text reloads the full list; that result arrives through the getStaffResult
                // observer, not mSearchObserver.
                mStaffViewModel.getStaffs(mCurrentProjectId, mEnergyLabels);
            } else {
                mSearchResult = mStaffViewModel.getStaffLikeName(s.toString());
                mSearchResult.observe(ChoseEmployeeActivity.this, mSearchObserver);
            }
        }
    };

    /**
     * Carries the task ids under TASK_IDS and the project id under "project_id".
     */
    public static Intent buildIntent(Context context, ArrayList<String> taskIds, String projectId) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(TASK_IDS, taskIds);
        intent.putExtra("project_id", projectId);
        intent.setClass(context, ChoseEmployeeActivity.class);
        return intent;
    }

    @Override
    protected void initData() {
        mPickStaff = new ArrayList<>();
        // The cached string is turned into a list by StringConverters and is reused by every load
        // and search.
        mEnergyLabels = StringConverters.convertToList(CacheHelper.getInstance().getCache().getAsString("cache_energy_label"));
        mEnergyViewModel.getAssignTaskResult().observe(this, new Observer<ApiResponse<Object>>() {
            @Override
            public void onChanged(ApiResponse<Object> response) {
                switch (response.state) {
                    case SUCCESS:
                        // The success message is formatted with the number of assigned task ids.
                        showToast(getString(2131821061, mTaskIds.size()));
                        // Stores the first picked staff member's name as recorder in those tasks
                        // before the screen closes.
                        mEnergyViewModel.updateRecorderInTasks(mPickStaff.get(0).getName(), mTaskIds);
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    case FAILED:
                        showToast(response.message);
                        break;
                }
            }
        });

        mStaffViewModel.getStaffResult().observe(this, new Observer<ApiResponse<List<Staff>>>() {
            @Override
            public void onChanged(ApiResponse<List<Staff>> response) {
                // Stops the swipe spinner on every state, LOADING included.
                getDataBinding().refresh.setRefreshing(false);
                switch (response.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        // A null or empty reply shows the no-action empty state registered in
                        // onDataBindingCreated; the adapter is not cleared, so rows already shown
                        // stay.
                        if (response.data == null || response.data.isEmpty()) {
                            getDataBinding().layoutEmptyView.changedState(2147483645)
                                    .setVisibility(View.VISIBLE);
                        } else {
                            mTaskAdapter.replace(response.data);
                            getDataBinding().layoutEmptyView.setVisibility(View.GONE);
                        }
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(response.message);
                        // The reload state appears only when no rows are shown; otherwise the old
                        // list stays visible under the toast.
                        if (mTaskAdapter.getItemCount() == 0) {
                            getDataBinding().layoutEmptyView.changedState(2147483644)
                                    .setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        // First load starts only after both observers are attached.
        onRefresh();
    }

    @Override
    protected void onDataBindingCreated(ActivityChoseEmployeeBinding binding) {
        // Without an intent every setup step below is skipped.
        if (getIntent() == null) {
            return;
        }
        mTaskIds = getIntent().getStringArrayListExtra(TASK_IDS);
        mCurrentProjectId = getIntent().getStringExtra("project_id");
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvRight.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(2131821071);
        binding.titleBar.ivBack.setVisibility(View.VISIBLE);
        binding.titleBar.tvRight.setText(2131820619);
        // The right title button gets a click listener above but is hidden.
        binding.titleBar.tvRight.setVisibility(View.GONE);

        binding.refresh.setOnRefreshListener(this);

        binding.rvEmployee.setLayoutManager(new LinearLayoutManager(this));
        binding.rvEmployee.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .margin(DisplayUtils.dip2px(16), DisplayUtils.dip2px(16))
                        .color(Color.parseColor("#F1F1F1"))
                        .build()
        );
        binding.etInput.addTextChangedListener(mWatcher);

        mTaskAdapter = new ChoseEmployeeAdapter(this);
        mTaskAdapter.setOnPickListener(this);
        binding.rvEmployee.setAdapter(mTaskAdapter);
        binding.btnTaskAssigned.setOnClickListener(this);

        // Both view models are scoped to this Activity.
        ViewModelProvider provider = new ViewModelProvider(this);
        mEnergyViewModel = provider.get(EnergyCollectionViewModel.class);
        mStaffViewModel = provider.get(StaffViewModel.class);

        // Registers two empty-view states, a plain one and one with a reload action. Its view
        // click listener reloads through onRefresh.
        binding.layoutEmptyView.addState(2147483645,
                CommonEmptyView.State.createNoActionState(2131820895, 2131231194))
                .addState(2147483644,
                        CommonEmptyView.State.createReloadActionState(2131820796, 2131820955, 2131231257))
                .registerClickView(1)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int id, int type) {
                        onRefresh();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Uses the project id and labels; any text in the search box is not reapplied.
        mStaffViewModel.getStaffs(mCurrentProjectId, mEnergyLabels);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_task_assigned) {
            // Relies on onPick having enabled the button only while a staff member is picked.
            mEnergyViewModel.assignTask(mTaskIds, mPickStaff.get(0).getId());
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onPick(List<Staff> pickStaff) {
        mPickStaff = pickStaff;
        // Keeps the assign button disabled while the pick list is empty.
        getDataBinding().btnTaskAssigned.setEnabled(!mPickStaff.isEmpty());
    }
}
