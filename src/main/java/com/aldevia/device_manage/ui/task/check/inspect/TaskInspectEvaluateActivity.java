/*
 * Gives one evaluation to a batch of tasks in a space: qualified or not, a comment, and up to
 * three camera photos, submitted through TaskInspectViewModel. Submit stays disabled until the
 * comment is non-empty and at least one photo exists. Photos move from takePhoto (permission
 * check, file creation, capture intent) through onActivityResult and dealCapture (watermarking)
 * into mImageList. showImageList redraws that list, and a tap dialog can view, retake or delete
 * each photo. On success the screen posts RefreshDataEvent and closes.
 */
package com.aldevia.device_manage.ui.task.check.inspect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.base.BaseDataBoundListAdapter;
import com.aldevia.device_manage.databinding.ActivityTaskInspectEvaluateBinding;
import com.aldevia.device_manage.event.RefreshDataEvent;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.interfaces.OnResponseCallback;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.picture.PictureActivity;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.FileUtil;
import com.aldevia.device_manage.utils.ImageLoaderUtil;
import com.aldevia.device_manage.utils.ImagePickHelper;
import com.aldevia.device_manage.vm.task.TaskInspectViewModel;
import com.aldevia.device_manage.widgets.BottomMenuDialog;
import com.aldevia.device_manage.widgets.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 评价完成
 */
public class TaskInspectEvaluateActivity extends BaseDataBoundActivity<ActivityTaskInspectEvaluateBinding> implements View.OnClickListener {

    private TaskInspectViewModel mViewModel;
    /**
     * The slot the next captured photo fills: the list size for a new photo, or an existing index
     * for a retake.
     */
    private int mCurrentImagePosition = 0;
    /**
     * The file the camera writes into; dealCapture reads it once the capture result returns.
     */
    private File mTakePhotoImage;
    private String mSpaceId;
    private List<String> mIdList;
    /**
     * Photos attached so far, in display order; its size drives the add button and the submit
     * state.
     */
    private List<TaskImage> mImageList = new ArrayList<>();

    /**
     * The extra keys must match exactly the keys read in onDataBindingCreated, or the space id and
     * task list arrive as null.
     */
    public static Intent buildIntent(Context context, String spaceId, ArrayList<String> stringList) {
        Intent intent = new Intent(context, TaskInspectEvaluateActivity.class);
        intent.putExtra("SPACE_ID", spaceId);
        intent.putStringArrayListExtra(" TASK_ID_LIST", stringList);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityTaskInspectEvaluateBinding dataBinding) {
        mSpaceId = getIntent().getStringExtra("SPACE_ID");
        mIdList = getIntent().getStringArrayListExtra(" TASK_ID_LIST");

        dataBinding.titleBar.tvTitle.setText(R.string.task_inspect_evaluate);
        dataBinding.titleBar.ivBack.setOnClickListener(this);

        dataBinding.etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter shows the current length over 150, e.g. 12 characters gives "12/150";
                // each edit also re-checks whether submit may be enabled.
                String text = editable.length() + "/150";
                getDataBinding().tvEvaluateCount.setText(text);

                setCommitEnableStatus();
            }
        });

        dataBinding.ivAdd.setOnClickListener(this);
        dataBinding.btnNextStep.setOnClickListener(this);

        // Initial check, so the button starts disabled before any text or photo exists.
        setCommitEnableStatus();

    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(TaskInspectViewModel.class);

        // Loading shows a spinner. Success reports how many tasks were checked (the size of
        // mIdList), posts RefreshDataEvent(-1) and closes. Failure keeps the screen open and shows
        // the response message.
        mViewModel.getHandleTaskResult().observe(this, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                switch (response.state) {
                    case LOADING:
                        showLoading();
                        break;
                    case SUCCESS:
                        cancelLoading();
                        showToast(mIdList.size() + "条任务已抽查");
                        EventBus.getDefault().post(new RefreshDataEvent(-1));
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
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_add) {
            // Passing the current list size makes the captured photo append rather than replace an
            // existing one.
            takePhoto(mImageList.size());
        } else if (view.getId() == R.id.btn_next_step) {
            // success is true only when the qualified radio button is checked.
            boolean success = getDataBinding().rbQualified.isChecked();
            String evaluate = getDataBinding().etEvaluate.getText().toString();

            mViewModel.inspectTasks(mIdList, success, evaluate, mImageList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code used in requestCapturePermission. Storage and camera must both
        // be granted, in that order; a grant retries the capture for the remembered slot.
        if (requestCode == 16) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takePhoto(mCurrentImagePosition);
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, leaving mImageList unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ImagePickHelper.REQUEST_CODE_CAPTURE) {
                dealCapture();
            }
        }
    }

    /**
     * 设置提交的可用状态
     */
    private void setCommitEnableStatus() {

        // For example, the text "ok" with zero photos keeps submit disabled, as does one photo
        // with empty text.
        boolean enable = getDataBinding().etEvaluate.getText().length() > 0 && !mImageList.isEmpty();

        getDataBinding().btnNextStep.setEnabled(enable);
    }

    /**
     * 展示图片列表
     */
    private void showImageList() {
        // The row is rebuilt from scratch each time, so the index captured by each click listener
        // matches its position in mImageList.
        getDataBinding().llImage.removeAllViews();
        for (int i = 0; i < mImageList.size(); i++) {
            TaskImage taskImage = mImageList.get(i);
            ImageView imageView = new ImageView(this);
            // Each thumbnail is square, with its width set to the container's current height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getDataBinding().llImage.getHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
            // The child count is read before this view is added, so every image except the first
            // gets the start margin.
            if (getDataBinding().llImage.getChildCount() > 0) {
                layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.dp_15));
            }
            imageView.setLayoutParams(layoutParams);

            ImageLoaderUtil.loadCenterCropCornerImage(taskImage.getLoadResource(), null, imageView);

            // A final copy, so each listener keeps its own index rather than the loop variable.
            final int imagePosition = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDealPhotoDialog(mImageList, imagePosition);
                }
            });
            getDataBinding().llImage.addView(imageView);
        }

        // The add button hides once three thumbnails exist, which caps the photos at three.
        getDataBinding().ivAdd.setVisibility(getDataBinding().llImage.getChildCount() >= 3 ? View.GONE : View.VISIBLE);

        setCommitEnableStatus();
    }

    /**
     * 拍照
     *
     * @param index 当前拍照的位置
     */
    private void takePhoto(int index) {

        // Remembered so the permission callback and dealCapture know which slot to fill.
        mCurrentImagePosition = index;

        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && checkPermission(Manifest.permission.CAMERA)) {

            // The file is named with the current time in milliseconds and placed in the app cache
            // directory.
            mTakePhotoImage = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(this));
            // From Android N the camera app needs a content URI from the FileProvider authority
            // (package name plus ".deviceProvider"); older versions use a plain file URI.
            Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(this, DeviceManagerConfig.getInstance().getPackageName() + ".deviceProvider", mTakePhotoImage) :
                    Uri.fromFile(mTakePhotoImage);

            ImagePickHelper.startCapture(this, imageUri);
        } else {
            requestCapturePermission();
        }
    }

    private void dealCapture() {
        // Without a pending capture file there is nothing to process.
        if (mTakePhotoImage != null) {
            showLoading();

            // 加水印
            UserInfo userInfo = UserInfo.getCurrentUserInfo();

            // Watermark text is name, first role name and phone, separated by two spaces; with no
            // user or no roles it stays empty.
            String water = "";
            if (userInfo != null && userInfo.getRoles() != null
                    && !userInfo.getRoles().isEmpty()) {
                water = userInfo.getName() + "  " + userInfo.getRoles().get(0).getName() + "  " + userInfo.getPhone();
            }

            ImageLoaderUtil.addWaterMark(this, mTakePhotoImage, water, new OnResponseCallback<String>() {
                @Override
                public void onSuccess(String waterImagePath) {
                    cancelLoading();

                    // The new entry points to the captured file's absolute path and name.
                    TaskImage taskImage = new TaskImage(mTakePhotoImage.getAbsolutePath(), mTakePhotoImage.getName());
                    TaskImage previousImage = null;
                    // If the slot already exists this is a retake: the old entry is replaced and
                    // its file deleted after the redraw. Otherwise the photo is appended.
                    if (mImageList.size() > mCurrentImagePosition) {
                        previousImage = mImageList.get(mCurrentImagePosition);
                        mImageList.set(mCurrentImagePosition, taskImage);
                    } else {
                        mImageList.add(taskImage);
                    }
                    showImageList();

                    if (previousImage != null) {
                        File file = new File(previousImage.getPath());
                        FileUtil.delete(file);
                    }
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    cancelLoading();
                    showToast(msg);
                }
            });

        }
    }

    /**
     * 点击图片弹窗
     *
     * @param list     图片集合
     * @param position 当前图片的位置
     */
    private void showDealPhotoDialog(List<TaskImage> list, int position) {

        String[] options = new String[]{getString(R.string.look_over), getString(R.string.retake_photo), getString(R.string.delete)};
        BottomMenuDialog dialog = new BottomMenuDialog(this, options);
        dialog.setOnItemClickListener(new BaseDataBoundListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseDataBoundListAdapter adapter, int index) {
                switch (index) {
                    case 0: // 查看大图
                        startActivity(PictureActivity.buildIntent(TaskInspectEvaluateActivity.this, list.get(position).getLoadResource()));
                        break;
                    case 1: // 重新拍照
                        // Retake keeps this position, so dealCapture replaces this photo instead
                        // of appending.
                        takePhoto(position);
                        break;
                    case 2: // 删除
                        // Removal shifts later photos down; the redraw rebinds listeners to the
                        // new indexes before the removed file is deleted.
                        TaskImage delete = list.remove(position);
                        showImageList();

                        File file = new File(delete.getPath());
                        FileUtil.delete(file);
                        break;
                }
                // The dialog closes after any option is chosen.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 动态申请相机权限
     */
    private void requestCapturePermission() {

        // Runtime permission requests exist only from Android M; on older versions the settings
        // dialog is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 16);
        } else {
            showPermissionDeniedDialog();
        }

    }

    /**
     * 权限拒绝的弹窗
     */
    private void showPermissionDeniedDialog() {
        new CustomDialog.Builder(this)
                .messageRes(R.string.permission_tip)
                .button1Res(R.string.cancel)
                .button2Res(R.string.settings)
                .button1ClickListener(null)
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        // Opens this app's system details page so the user can grant the
                        // permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .build()
                .show();
    }
}
