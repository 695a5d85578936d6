/*
 * Lets the user draw a signature on viewSign, clear it with the eraser and save it. On API 23 and
 * later, saving first requests WRITE_EXTERNAL_STORAGE with request code 16;
 * onRequestPermissionsResult then either saves or shows a dialog that leads to the app's settings
 * page. saveBitmap writes a JPEG into the app cache directory and returns its path under "PATH"
 * with RESULT_OK, which TaskSignActivity reads.
 */
package com.aldevia.device_manage.ui.task.check.sign;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityAddSignBinding;
import com.aldevia.device_manage.utils.FileUtil;
import com.aldevia.device_manage.widgets.CustomDialog;

import java.io.IOException;

public class AddSignActivity extends BaseDataBoundActivity<ActivityAddSignBinding> implements View.OnClickListener {
    @Override
    protected void onDataBindingCreated(ActivityAddSignBinding binding) {
        binding.titleBar.tvTitle.setText(R.string.sign);
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        binding.titleBar.tvRight.setText(R.string.save);
        binding.titleBar.tvRight.setOnClickListener(this);

        binding.ivEraser.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Below API 23 no runtime request is made, and the signature is saved at once.
     */
    private void requestCapturePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] requestPermissionsStr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //申请权限回调结果 WRITE 16
            requestPermissions(requestPermissionsStr, 16);
        } else {
            saveBitmap();
        }
    }

    private void showPermissionDeniedDialog() {
        // The second button opens this app's system details page. FLAG_ACTIVITY_NEW_TASK starts it
        // as a separate task.
        CustomDialog customDialog = new CustomDialog.Builder(this)
                .messageRes(R.string.permission_fail_tip)
                .button1Res(R.string.string_cancel)
                .button2Res(R.string.set_immediately)
                .button1ClickListener(null)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog cocoaDialog) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .build();
        customDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 16 is handled. An empty grantResults array, as when the request is
        // interrupted, counts as denied.
        if (requestCode == 16) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap();
            } else {
                showPermissionDeniedDialog();
            }
        }
    }


    public void saveBitmap() {
        // The file name is the current time in milliseconds, giving <cacheDir>/<millis>.jpg, so
        // each save gets a new file.
        String path = FileUtil.getAppCacheDir(this) + "/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent();
        try {
            // If save throws IOException, no result is set and the activity stays open with a
            // toast that carries the error message.
            getDataBinding().viewSign.save(path);
            intent.putExtra("PATH", path);
            setResult(RESULT_OK, intent);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存签名失败" + e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The save action in the title bar goes through the permission step, while the eraser
        // clears the drawing without saving.
        int id = v.getId();
        if (id == R.id.titlebar_back) {
            finish();
        } else if (id == R.id.tv_right) {
            requestCapturePermission();
        } else if (id == R.id.iv_eraser) {
            getDataBinding().viewSign.clear();
        }
    }
}
