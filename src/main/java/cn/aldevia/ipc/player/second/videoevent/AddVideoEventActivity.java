/*
 * Lets the user report an event from a screenshot: it shows the image, can send it to
 * IMGEditActivity for drawing, takes an event type from a popup and then uploads through
 * EventViewModel. Intent extras supply the device id, project id and screenshot path in
 * onPrepareData, and the binding callback loads that path, so it must already be set there.
 * screenShotNew holds the image to upload, starting as the original and replaced only after an
 * edit returns RESULT_OK. The view model's result LiveData drives the loading dialog, error toasts
 * and closing the screen on success.
 */
package cn.aldevia.ipc.player.second.videoevent;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseActivity;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcEventAddBinding;
import cn.aldevia.ipc.player.second.imagedoodle.IMGEditActivity;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.EventType;
import cn.aldevia.ipc.player.second.utils.ToastUtil;
import cn.aldevia.ipc.player.second.vm.EventViewModel;
import cn.aldevia.ipc.player.second.widgets.foldview.EventTypeFoldPopupWindow;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 事件上报界面
 */
public class AddVideoEventActivity extends BaseActivity<XlinkIpcEventAddBinding> implements View.OnClickListener {
    private String projectId;
    /**
     * Filled in steps: deviceId at start, type id and name from the popup, description on confirm.
     */
    private E3Query.VideoEvent event;
    private String screenShotFile;
    private String screenShotNew;//保存涂鸦后的图片路径
    /**
     * Save path handed to the latest editor launch; kept apart from screenShotNew so a cancelled
     * edit leaves the upload path unchanged.
     */
    private String screenShotPending;
    /**
     * Request code matched in onActivityResult to tell that a result came from the editor.
     */
    private final int CODE_ERID_IMG = 101;

    private EventViewModel eventViewModel;
    private EventTypeFoldPopupWindow eventTypeFoldPopupWindow;


    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        event = new E3Query.VideoEvent();
        event.deviceId = getIntent().getStringExtra("device_id");
        //截图路径
        screenShotFile = getIntent().getStringExtra("PATH");
        // Without an edit, confirm uploads the original screenshot.
        screenShotNew = screenShotFile;
        projectId = getIntent().getStringExtra("project_id");

    }

    @Override
    protected void onDataBindingCreated(XlinkIpcEventAddBinding xlinkIpcEventAddBinding) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Glide.with(this)
                .load(new File(screenShotFile))
                .into(getDataBinding().imScreen);

        getDataBinding().tvRight.setOnClickListener(this);
        getDataBinding().tvTypeData.setOnClickListener(this);
        getDataBinding().ivBack.setOnClickListener(this);
        getDataBinding().btnReset.setOnClickListener(this);
        getDataBinding().btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);

        // LOADING shows the dialog, FAILED toasts the response message and hides it, SUCCESS hides
        // it, toasts and closes the screen; other states do nothing.
        eventViewModel.getEventInfoResult().observe(this, response -> {
            switch (response.state) {
                case LOADING:
                    showLoading();
                    break;
                case FAILED:
                    ToastUtil.getInstance().longToast(response.message);
                    dismissLoading();

                    break;
                case SUCCESS:
                    dismissLoading();
                    ToastUtil.getInstance().longToast("事件上报成功");
                    finish();

                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight://编辑
                Intent intent = new Intent(this, IMGEditActivity.class);
                // Editing always opens the original screenshot, so a second edit starts from the
                // unedited image rather than from the first result.
                intent.putExtra("IMAGE_URI", Uri.fromFile(new File(screenShotFile)));
                // Each edit saves to a new path, the original path plus the current milliseconds,
                // e.g. "shot.png" becomes "shot.png1234". screenShotNew takes this path only after
                // a successful edit.
                screenShotPending = screenShotFile + System.currentTimeMillis();
                intent.putExtra("IMAGE_SAVE_PATH", screenShotPending);
                startActivityForResult(intent, CODE_ERID_IMG);//图片涂鸦
                break;
            //事件分类
            case R.id.tv_typeData:
                typeData(v);
                break;
            case R.id.iv_back://回退
                finish();
                break;
            case R.id.btn_reset://取消
                finish();
                break;
            case R.id.btn_confirm://确认按钮
                // Both fields are set only by the type popup's callback, so confirming before
                // picking a type stops here with a toast.
                if (event.eventName == null || event.eventTypeId == null) {
                    ToastUtil.getInstance().longToast("请选择事件类型");
                    return;

                }
                // Description is the trimmed remark text and may be empty.
                event.eventDesc = getDataBinding().edRemark.getText().toString().trim();
                //上报事件
                eventViewModel.xFileUpload(screenShotNew, event, projectId);

                break;
            default:
                break;


        }


    }

    /**
     * 选择事件分类
     */
    private void typeData(View v) {
        // The popup is built on the first tap and reused afterwards; its callback writes the
        // chosen type into event and the label, then closes it.
        if (eventTypeFoldPopupWindow == null) {
            eventTypeFoldPopupWindow = new EventTypeFoldPopupWindow(this, projectId, new EventTypeFoldPopupWindow.OnItemClickListener() {
                @Override
                public void onClick(View v, EventType usageType) {

                    getDataBinding().tvTypeData.setText(usageType.getName());
                    //关闭页面
                    eventTypeFoldPopupWindow.dismiss();
                    //设置事件类型
                    event.eventTypeId = usageType.getId();
                    event.eventName = usageType.getName();

                }
            }, eventViewModel);
        }
        eventTypeFoldPopupWindow.showAsDropDown(v);

    }


    /**
     * 涂鸦返回的图片路径
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs the editor's request code, RESULT_OK and a pending path; a cancel keeps the
        // previous screenShotNew and preview.
        if (resultCode == RESULT_OK && requestCode == CODE_ERID_IMG && screenShotPending != null) {
            screenShotNew = screenShotPending;
            Glide.with(this)
                    .load(new File(screenShotNew))
                    .into(getDataBinding().imScreen);

        }
    }


}
