/*
 * Confirmation screen after meter readings are submitted: it shows the task name passed through
 * buildIntent inside a message, and both the back arrow and the button simply finish it. initData
 * has nothing to load.
 */
package com.aldevia.device_manage.ui.power;

import android.content.Context;
import android.content.Intent;

import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityCommitPowerDataSuccessBinding;

/**
 * 抄表读数提交成功页
 */
public class CommitPowerDataSuccessActivity extends BaseDataBoundActivity<ActivityCommitPowerDataSuccessBinding> {
    private static final String TASK_NAME = "task_name";

    public static Intent buildIntent(Context context, String taskName) {
        Intent intent = new Intent(context, CommitPowerDataSuccessActivity.class);
        intent.putExtra(TASK_NAME, taskName);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityCommitPowerDataSuccessBinding binding) {
        binding.titleBar.tvTitle.setText("提交成功");
        binding.titleBar.ivBack.setOnClickListener(v -> finish());
        // Without the task name extra, getStringExtra returns null and string concatenation puts
        // "null" at the start of the text.
        binding.tvTaskName.setText(getIntent().getStringExtra(TASK_NAME) + " 的抄表数据已提交");
        binding.btnBack.setText("返回");
        binding.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
