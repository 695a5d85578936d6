/*
 * Binds one inspection-task row in a checkable node list. It fills the row from the task and its
 * check result, and it shows or hides badges by check state, task status and term status. Tapping
 * the row passes the task and its current adapter position to dealCheckBoxClick, inherited from
 * SecondCheckableNodeProvider. For each check-result image that has an id but no url, it posts a
 * DownloadImageEvent on the default EventBus. It then shows up to three thumbnails, and each one
 * opens PictureActivity when tapped.
 */
package com.aldevia.device_manage.ui.task.check.inspect.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.SecondCheckableNodeProvider;
import com.aldevia.device_manage.event.DownloadImageEvent;
import com.aldevia.device_manage.ui.picture.PictureActivity;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.ImageLoaderUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InspectTaskProvider extends SecondCheckableNodeProvider {
    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast assumes the adapter routes only Task nodes to this provider.
        Task task = (Task) item;
        // Reason and remark default to "" so that setText and the later emptiness checks never get
        // null.
        String reason = "";
        if (!TextUtils.isEmpty(task.getCheckResult().getAbnormalReasonName())) {
            reason = task.getCheckResult().getAbnormalReasonName();
        }
        String abnormalRemark = "";
        if (!TextUtils.isEmpty(task.getCheckResult().getAbnormalRemark())) {
            abnormalRemark = task.getCheckResult().getAbnormalRemark();
        }
        // A value of 1 shows the normal tag, and 2 shows the abnormal tag and the reason; any
        // other value hides both tags.
        int checkState = task.getCheckResult().getCheckResult();
        // Later calls in this chain override earlier ones for the same view. tv_abnormal is first
        // made visible and then hidden unless the state is 2. The input value shows only for
        // input-type checks, the reset action hides for status 1 or 2, and the defer tag shows
        // only for term status 2.
        helper.setText(R.id.tv_task_name, task.getName())
                .setText(R.id.tv_task_type, context.getResources().getString(R.string.task_type, task.getType()))
                .setText(R.id.tv_time_limit, context.getResources().getString(R.string.time_limit, task.getTimeLimit()))
                .setText(R.id.tv_task_id, task.getNo())
                .setText(R.id.tv_responsible_person, context.getResources().getString(R.string.handler, task.getHandlerName()))
                .setText(R.id.tv_anomaly_reason, reason)
                .setText(R.id.tv_anomaly_remark, abnormalRemark)
                .setText(R.id.tv_input_value, task.getCheckResult().getResultValue() != null ? task.getCheckResult().getResultValue() : "")
                .setGone(R.id.tv_abnormal, false)
                .setGone(R.id.tv_input_value, !task.getCheckInfo().isInputType())
                .setGone(R.id.tv_time_state, true)
                .setGone(R.id.cb_task, false)
                .setGone(R.id.tv_responsible_person, TextUtils.isEmpty(task.getHandlerName()))
                .setGone(R.id.tv_normal, checkState != 1)
                .setGone(R.id.tv_abnormal, checkState != 2)
                .setGone(R.id.tv_anomaly_reason, checkState != 2 || TextUtils.isEmpty(reason))
                .setGone(R.id.tv_reset_task, task.getStatus() == 1 || task.getStatus() == 2)
                .setGone(R.id.tv_defer_tag, task.getTermStatus() != 2)
                .setGone(R.id.tv_anomaly_remark, TextUtils.isEmpty(abnormalRemark))
        ;

        // The checkbox is reset from task.isSelected on every bind, because recycled rows would
        // otherwise keep the previous task's tick.
        CheckBox cbTask = helper.getView(R.id.cb_task);
        cbTask.setChecked(task.isSelected());
        // The position is read when the click happens, not captured at bind time, so a row that
        // has shifted still reports where it is now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealCheckBoxClick(task, helper.getAdapterPosition());
            }
        });

        showImageList(helper, task);
    }

    private void showImageList(BaseViewHolder helper, Task task) {
        final List<TaskImage> taskImageList = task.getCheckResult().getImageList();
        // Expects a non-null image list; an empty list hides the whole image area and skips all
        // thumbnail work.
        if (taskImageList.isEmpty()) {
            helper.setGone(R.id.rl_image, true);
            return;
        }
        helper.setVisible(R.id.rl_image, true);
        final ImageView ivImage1 = helper.getView(R.id.iv_image_1);
        final ImageView ivImage2 = helper.getView(R.id.iv_image_2);
        final ImageView ivImage3 = helper.getView(R.id.iv_image_3);

        // All three thumbnails are hidden first, so a recycled row that showed three images does
        // not keep stale ones when this task has fewer.
        ivImage3.setVisibility(View.GONE);
        ivImage2.setVisibility(View.GONE);
        ivImage1.setVisibility(View.GONE);

        // A download request is posted for every id-only image, including those past the third,
        // and it is posted again on each rebind until a url is filled in.
        for (TaskImage taskImage : taskImageList) {
            if(!TextUtils.isEmpty(taskImage.getId()) && TextUtils.isEmpty(taskImage.getUrl())){
                EventBus.getDefault().post(new DownloadImageEvent(task, taskImage.getId()));
            }
        }

        // 依次贯穿，显示前 size 张图片
        switch (Math.min(taskImageList.size(), 3)) {
            // With 2 images, min gives 2, so case 2 runs and falls into case 1, which shows
            // iv_image_2 and iv_image_1. With 5 images, min caps the count at 3 and the rest are
            // not shown.
            case 3:
                ivImage3.setVisibility(View.VISIBLE);
                setOnImageClickListener(ivImage3,taskImageList.get(2).getLoadResource());
                ImageLoaderUtil.loadCenterCropCornerImage(taskImageList.get(2).getLoadResource(), null, ivImage3);
            case 2:
                ivImage2.setVisibility(View.VISIBLE);
                setOnImageClickListener(ivImage2,taskImageList.get(1).getLoadResource());
                ImageLoaderUtil.loadCenterCropCornerImage(taskImageList.get(1).getLoadResource(), null, ivImage2);
            case 1:
                ivImage1.setVisibility(View.VISIBLE);
                setOnImageClickListener(ivImage1,taskImageList.get(0).getLoadResource());
                ImageLoaderUtil.loadCenterCropCornerImage(taskImageList.get(0).getLoadResource(), null, ivImage1);
                break;
        }


    }

    /**
     * The listener keeps this row's image string and opens PictureActivity with it, replacing any
     * listener the recycled view had before.
     */
    private void setOnImageClickListener(ImageView imageView, final String image){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PictureActivity.buildIntent(context, image));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_check_inspect;
    }
}
