/*
 * Confirms a batch of tasks with a signature and an evaluation text. buildIntent packs the task
 * ids and space name. Add-sign launches AddSignActivity with request code 1001, and the returned
 * "PATH" becomes mSignPath, is previewed and enables commit. Commit sends the ids, the evaluation
 * and a TaskImage of the signature to TaskEnsureViewModel.ensureTasks. The observed result drives
 * the loading state; on success the activity deletes the local signature file, posts a
 * RefreshDataEvent and finishes.
 */
package com.aldevia.device_manage.ui.task.check.sign;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivitySignBinding;
import com.aldevia.device_manage.event.RefreshDataEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.FileUtil;
import com.aldevia.device_manage.utils.ImageLoaderUtil;
import com.aldevia.device_manage.vm.task.TaskEnsureViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskSignActivity extends BaseDataBoundActivity<ActivitySignBinding> implements View.OnClickListener {

    /**
     * Filled from the intent extra in onDataBindingCreated; its size is shown in the success
     * toast.
     */
    private List<String> mTaskIdList;

    // 签名图片的本地路径
    private String mSignPath;

    private TaskEnsureViewModel mViewModel;

    public static Intent buildIntent(Context context, String spaceName, ArrayList<String> taskIds) {
        Intent intent = new Intent(context, TaskSignActivity.class);
        // The key " DATA", with its leading space, must match the read in onDataBindingCreated
        // exactly, or the id list comes back null.
        intent.putExtra(" DATA", taskIds);
        intent.putExtra("SPACE_NAME", spaceName);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivitySignBinding binding) {
        mTaskIdList = getIntent().getStringArrayListExtra(" DATA");
        String spaceName = getIntent().getStringExtra("SPACE_NAME");
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(spaceName);
        binding.tvAddSign.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);
        binding.etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only reports length, so 12 typed characters show "12/150"; this
                // listener does not enforce the limit.
                String countText = s.length() + "/150";
                getDataBinding().tvEvaluateCount.setText(countText);
            }
        });
    }

    @Override
    protected void initData() {
        // mViewModel is created here, and the commit branch of onClick depends on it.
        mViewModel = new ViewModelProvider(this).get(TaskEnsureViewModel.class);
        mViewModel.getEnsureTasksResult().observe(this, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                switch (response.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        showToast(getString(R.string.ensure_task_success, mTaskIdList.size()));
                        // The local signature file is deleted only after success, so a failed
                        // commit keeps it for a retry.
                        if (!TextUtils.isEmpty(mSignPath)) {
                            FileUtil.delete(new File(mSignPath));
                        }
                        // Subscribers listening for RefreshDataEvent can reload before this screen
                        // closes.
                        EventBus.getDefault().post(new RefreshDataEvent(4));
                        finish();
                        break;
                    case FAILED:
                        cancelLoading();
                        showToast(response.message);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_back) {
            finish();
        } else if (id == R.id.tv_add_sign) {
            Intent intent = new Intent(this, AddSignActivity.class);
            startActivityForResult(intent, 1001);
        } else if (id == R.id.btn_commit) {
            // Relies on mSignPath having been set by onActivityResult, which is also where the
            // commit button gets enabled.
            File file = new File(mSignPath);
            mViewModel.ensureTasks(mTaskIdList, getDataBinding().etEvaluate.getText().toString(), new TaskImage(mSignPath, file.getName()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves any earlier signature and its preview unchanged.
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            mSignPath = data.getStringExtra("PATH");
            getDataBinding().setIsShowSign(true);
            ImageLoaderUtil.loadImage(mSignPath, getDataBinding().ivSign);
            getDataBinding().btnCommit.setEnabled(true);
        }
    }
}
