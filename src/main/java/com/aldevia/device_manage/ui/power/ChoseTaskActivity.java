/*
 * Screen that lists a project's tasks waiting for assignment as a multi-choice list and passes the
 * checked task ids on to ChoseEmployeeActivity. The project id comes in through buildIntent;
 * initData observes the view model's consumption result, then requests the list, and each result
 * that is not loading replaces both mTasks and the adapter's names. mTasks and the adapter rows
 * share indexes, which next relies on to map checked positions back to task ids. When the employee
 * screen returns RESULT_OK, this screen also returns RESULT_OK and finishes.
 */
package com.aldevia.device_manage.ui.power;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityChoseTaskBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import com.aldevia.device_manage.ui.power.vm.EnergyCollectionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 指派抄表任务第一步：从项目的待分配任务里勾选要指派的任务，下一步选执行人
 */
public class ChoseTaskActivity extends BaseDataBoundActivity<ActivityChoseTaskBinding> {
    private static final String PROJECT_ID = "project_id";
    private static final String HAS_ENERGY_LABEL = "has_energy_label";
    private static final int REQUEST_CODE_CHOSE_EMPLOYEE = 1;

    /**
     * Kept parallel to the adapter's rows: index i here is the task shown at list position i, and
     * both are cleared and filled together.
     */
    private final List<PowerTaskEntity> mTasks = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private String mProjectId;

    public static Intent buildIntent(Context context, String projectId, boolean hasEnergyLabel) {
        Intent intent = new Intent(context, ChoseTaskActivity.class);
        intent.putExtra(PROJECT_ID, projectId);
        intent.putExtra(HAS_ENERGY_LABEL, hasEnergyLabel);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityChoseTaskBinding binding) {
        mProjectId = getIntent().getStringExtra(PROJECT_ID);
        binding.titleBar.tvTitle.setText("选择任务");
        binding.titleBar.ivBack.setOnClickListener(v -> finish());
        // A mutable list is needed because the observer calls clear and add on the adapter; the
        // built-in multiple-choice row layout gives each row a check mark.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        binding.lvTask.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        binding.lvTask.setAdapter(mAdapter);
        binding.btnNext.setText("下一步");
        binding.btnNext.setOnClickListener(v -> next());
    }

    @Override
    protected void initData() {
        EnergyCollectionViewModel viewModel = new ViewModelProvider(this).get(EnergyCollectionViewModel.class);
        viewModel.getConsumptionResult().observe(this, response -> {
            // Loading states leave the current list untouched; every other result, success or
            // failure, rebuilds it, and a result with null data leaves the list empty.
            if (response.state == ApiResponse.NetworkState.LOADING) {
                return;
            }
            mTasks.clear();
            mAdapter.clear();
            if (response.data != null) {
                for (PowerTaskEntity task : response.data) {
                    mTasks.add(task);
                    mAdapter.add(task.getName());
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        // Requests tasks in the TO_BE_DISTRIBUTE status, passing 0 and 1000 as the paging values.
        viewModel.getConsumptionList(mProjectId, RestfulEnum.TaskStatus.TO_BE_DISTRIBUTE.getValue(), 0, 1000);
    }

    private void next() {
        ArrayList<String> taskIds = new ArrayList<>();
        // The checked positions are keyed by list position and get(i) is false for rows never
        // checked. Example: with three rows and rows 0 and 2 checked, taskIds holds the ids of
        // mTasks[0] and mTasks[2] in that order.
        SparseBooleanArray checked = getDataBinding().lvTask.getCheckedItemPositions();
        for (int i = 0; i < mTasks.size(); i++) {
            if (checked != null && checked.get(i)) {
                taskIds.add(mTasks.get(i).getId());
            }
        }
        // An empty selection stays on this screen with a toast instead of opening the employee
        // step.
        if (taskIds.isEmpty()) {
            showToast("请选择任务");
            return;
        }
        startActivityForResult(ChoseEmployeeActivity.buildIntent(this, taskIds, mProjectId), REQUEST_CODE_CHOSE_EMPLOYEE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the employee screen, keeps this screen open so
        // another choice can be made.
        if (requestCode == REQUEST_CODE_CHOSE_EMPLOYEE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
