/*
 * Binds one task row in the initialization list. It fills in the name, mode, deadline, number,
 * handler and status from a Task, then shows or hides sections according to the task's check
 * result and check info. It also shows up to three thumbnails from the result's image list. Images
 * that have an id but no URL post a DownloadImageEvent on the default EventBus. Tapping a
 * thumbnail opens PictureActivity with that image's load resource.
 */
package com.aldevia.device_manage.ui.task.check.init.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.SecondNodeProvider;
import com.aldevia.device_manage.event.DownloadImageEvent;
import com.aldevia.device_manage.ui.picture.PictureActivity;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskCheckInfo;
import com.aldevia.device_manage.ui.task.model.TaskCheckResult;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.ImageLoaderUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 二级节点 待初始化的任务
 */

public class InitTaskProvider extends SecondNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {

        // The adapter routes only Task nodes here, so the cast holds. Each task must carry both a
        // check result and check info, since both are used directly below.
        Task task = (Task) item;

        TaskCheckResult taskCheckResult = task.getCheckResult();
        TaskCheckInfo taskCheckInfo = task.getCheckInfo();

        // A null or empty reason, remark or value falls back to "", so the views never show null;
        // the reason is still formatted into task_error_info.
        String reason = TextUtils.isEmpty(taskCheckResult.getAbnormalReasonName()) ? "" : taskCheckResult.getAbnormalReasonName();
        String abnormal = TextUtils.isEmpty(taskCheckResult.getAbnormalRemark()) ? "" : taskCheckResult.getAbnormalRemark();
        int result = taskCheckResult.getCheckResult();
        String data = TextUtils.isEmpty(taskCheckResult.getResultValue()) ? "" : taskCheckResult.getResultValue();

        // Visibility rules: the input value shows only for input-type checks, and the handler only
        // when a name exists. The abnormal block shows only when the check result is 2, and the
        // alarm item only when the result is 2 and a reason exists. The late label shows only when
        // term status is 2, and the more view is hidden when status is 1 or 2.
        helper.setText(R.id.tv_task_name, task.getName())
                .setText(R.id.tv_task_mode, context.getResources().getString(R.string.task_mode, task.getType()))
                .setText(R.id.tv_task_deadline, context.getResources().getString(R.string.task_deadline, task.getTimeLimit()))
                .setText(R.id.tv_task_no, task.getNo())
                .setText(R.id.tv_task_handler, context.getResources().getString(R.string.task_handler, task.getHandlerName()))
                .setText(R.id.tv_task_progress, task.getStatusName())
                .setText(R.id.tv_task_alarm_item, context.getString(R.string.task_error_info, reason))
                .setText(R.id.tv_task_error_description, abnormal)
                .setText(R.id.tv_task_input_data_input, data)
                .setGone(R.id.tv_task_input_data_input, !taskCheckInfo.isInputType())
                .setGone(R.id.tv_task_handler, TextUtils.isEmpty(task.getHandlerName()))
                .setGone(R.id.ll_task_abnormal_result, result != 2)
                .setGone(R.id.tv_task_alarm_item, result != 2 || TextUtils.isEmpty(reason))
                .setGone(R.id.tv_task_late, task.getTermStatus() != 2)
                .setGone(R.id.tv_task_error_description, TextUtils.isEmpty(abnormal))
                .setGone(R.id.tv_task_more, task.getStatus() == 1 || task.getStatus() == 2);

        showImageList(helper, task);

    }

    /**
     * 展示图片列表
     *
     * @param helper ViewHolder
     * @param task   任务
     */
    private void showImageList(BaseViewHolder helper, Task task) {
        TaskCheckResult taskCheckResult = task.getCheckResult();
        List<TaskImage> imageList = taskCheckResult.getImageList();

        // With no images the whole image row is hidden and nothing else is bound; getImageList
        // must return a list, not null.
        if (imageList.isEmpty()) {
            helper.setGone(R.id.ll_task_images, true);
            return;
        }
        helper.setVisible(R.id.ll_task_images, true);

        ImageView iv1 = helper.getView(R.id.iv_task_image_1);
        ImageView iv2 = helper.getView(R.id.iv_task_image_2);
        ImageView iv3 = helper.getView(R.id.iv_task_image_3);
        // All three views start hidden because rows are recycled; only the ones this task needs
        // are shown again below.
        iv3.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv1.setVisibility(View.GONE);

        // Each image with an id but no URL requests a download through the event bus; the row
        // still binds now with whatever getLoadResource returns.
        for (TaskImage taskImage : imageList) {
            if (!TextUtils.isEmpty(taskImage.getId()) && TextUtils.isEmpty(taskImage.getUrl())) {
                EventBus.getDefault().post(new DownloadImageEvent(task, taskImage.getId()));
            }
        }

        // The cases fall through on purpose. With 5 images, min gives 3, so iv3, iv2 and iv1 all
        // show the first three images. With 2 images, only iv2 and iv1 are filled.
        switch (Math.min(imageList.size(), 3)) {
            case 3:
                iv3.setVisibility(View.VISIBLE);
                setOnImageClickListener(iv3, imageList.get(2).getLoadResource());
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(2).getLoadResource(), null, iv3);
            case 2:
                iv2.setVisibility(View.VISIBLE);
                setOnImageClickListener(iv2, imageList.get(1).getLoadResource());
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(1).getLoadResource(), null, iv2);
            case 1:
                iv1.setVisibility(View.VISIBLE);
                setOnImageClickListener(iv1, imageList.get(0).getLoadResource());
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(0).getLoadResource(), null, iv1);
            default:
                break;
        }
    }

    /**
     * Sets a new listener on each bind, replacing any listener left from a recycled row.
     */
    private void setOnImageClickListener(ImageView imageView, String imageUrl) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PictureActivity.buildIntent(context, imageUrl));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_init_task;
    }
}
