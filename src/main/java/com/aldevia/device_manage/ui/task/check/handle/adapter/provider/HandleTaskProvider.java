/*
 * Draws one inspection task row and writes the inspector's answer back into the task's
 * TaskCheckResult. convert fills the texts and shows or hides the pass/fail buttons, input box and
 * abnormal-reason fields according to value type and check result. It disables editing once the
 * task is uploaded, then sets up the input box and the image strip. The input box commits its
 * value when it loses focus: an empty or unparsable entry resets the result to 0, a number that
 * isAbnormal flags sets it to 2, and anything else sets it to 1. Each of these cases posts an
 * EventBus event carrying the task and its adapter position. Images that have only an id post a
 * DownloadImageEvent so their URL can be filled in.
 */
package com.aldevia.device_manage.ui.task.check.handle.adapter.provider;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.expand.SecondNodeProvider;
import com.aldevia.device_manage.event.DownloadImageEvent;
import com.aldevia.device_manage.event.InputValueAbnormalEvent;
import com.aldevia.device_manage.event.InputValueClearEvent;
import com.aldevia.device_manage.event.InputValueNormalEvent;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskCheckInfo;
import com.aldevia.device_manage.ui.task.model.TaskCheckResult;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.ImageLoaderUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 处理检查项类型node
 */
public class HandleTaskProvider extends SecondNodeProvider {

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode node) {
        // The cast relies on TaskHandleAdapter routing only Task nodes here. checkResult and
        // checkInfo are used without null checks, so both must be set on every task.
        Task task = (Task) node;
        TaskCheckResult checkResult = task.getCheckResult();
        TaskCheckInfo checkInfo = task.getCheckInfo();

        // Blank reasons and remarks become "" so setText clears text left on a recycled view by an
        // earlier row.
        String errorName = "";
        String errorRemark = "";

        if (!TextUtils.isEmpty(checkResult.getAbnormalReasonName())) {
            errorName = checkResult.getAbnormalReasonName();
        }

        if (!TextUtils.isEmpty(checkResult.getAbnormalRemark())) {
            errorRemark = checkResult.getAbnormalRemark();
        }

        // Result codes used in this class: 0 means no answer (set by setInputClear), 1 means
        // normal and highlights tv_offline, 2 means abnormal and highlights tv_error, and only 2
        // lets the reason and remark fields show.
        int checkValue = checkResult.getCheckResult();
        String resultValue = "";
        if (!TextUtils.isEmpty(checkResult.getResultValue())) {
            resultValue =  checkResult.getResultValue();
        }
        // Only upload status 1 counts as uploaded. In the chain below it picks the completed label
        // over the time-out label and disables the buttons, input box and images. The label stays
        // visible when the task is uploaded or its term status is 2. With value type 1 the two
        // choice buttons show and the input box hides; any other type shows the input box instead.
        boolean uploadFlag = task.getUploadStatus() == 1;

        // 设置基础数据
        helper.setText(R.id.tv_title, task.getName())
                .setText(R.id.tv_check_info, context.getResources().getString(R.string.task_check_rule, task.getType()))
                .setText(R.id.tv_valid_time, context.getResources().getString(R.string.task_no_time, task.getTimeLimit()))
                .setText(R.id.tv_no, task.getNo())
                .setText(R.id.et_error_name, errorName)
                .setText(R.id.et_error_remark, errorRemark)
                .setText(R.id.et_input_value, resultValue)
                .setText(R.id.tv_offline, checkInfo.getResultRight())
                .setText(R.id.tv_error, checkInfo.getResultError())
                .setText(R.id.tv_upload, uploadFlag ? R.string.completed : R.string.time_out)
                .setGone(R.id.tv_upload, !uploadFlag && task.getTermStatus() != 2)   // 未上传且终止状态不为2时隐藏
                .setGone(R.id.tv_error, checkInfo.getValueType() != 1)
                .setGone(R.id.tv_offline, checkInfo.getValueType() != 1)
                .setGone(R.id.et_error_name, checkValue != 2 || TextUtils.isEmpty(errorName))
                .setGone(R.id.et_input_value, !(checkInfo.getValueType() != 1))
                .setGone(R.id.et_error_remark, checkValue != 2 || TextUtils.isEmpty(errorRemark))
                .setEnabled(R.id.bt_right, !uploadFlag)
                .setEnabled(R.id.tv_offline, !uploadFlag)
                .setEnabled(R.id.tv_error, !uploadFlag)
                .setEnabled(R.id.et_input_value, !uploadFlag)
                .setEnabled(R.id.iv_image1, !uploadFlag)
                .setEnabled(R.id.iv_image2, !uploadFlag)
                .setEnabled(R.id.iv_image3, !uploadFlag);

        TextView offline = helper.getView(R.id.tv_offline);
        // With result 0 neither button is selected, for example after the input has been cleared.
        TextView error = helper.getView(R.id.tv_error);
        // 设置按钮选择
        offline.setSelected(checkValue == 1);
        error.setSelected(checkValue == 2);

        // 初始化输入框
        initEditText(helper, task);

        // 展示图片
        showImageList(helper, task);

        // Touching anywhere in the row asks focus for the row itself, so an input box in this row
        // that had focus loses it and commits through its focus listener. Returning false lets the
        // touch carry on to the other handlers.
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                helper.itemView.requestFocus();
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_handle_task;
    }

    private void initEditText(BaseViewHolder helper, Task task) {
        EditText etInput = helper.getView(R.id.et_input_value);
        TaskCheckInfo taskCheckInfo = task.getCheckInfo();
        // Value type 2 is the only numeric type. Every other type gets plain text input, including
        // type 1, whose box is hidden.
        if (taskCheckInfo.getValueType() == 2) {
            // 数字输入
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // Eight characters at most; "-1234.56" fits exactly.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

            // 判断是否异常
            boolean abnormal = false;
            // The box already holds the stored value set by the chain above, so a saved abnormal
            // value turns red as soon as the row is bound. An empty box stays black.
            if (!TextUtils.isEmpty(etInput.getText().toString())) {
                abnormal = taskCheckInfo.isAbnormal(Double.parseDouble(etInput.getText().toString()));
            }
            etInput.setTextColor(context.getResources().getColor(abnormal ? R.color.textRed : R.color.textBlack));
            // The listener is replaced on each bind, so a commit always writes to the task now
            // shown in this view.
            etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The value is committed only when focus leaves the box, not on each
                    // keystroke.
                    if (!hasFocus) {
                        String inputValue = etInput.getText().toString();
                        if (TextUtils.isEmpty(inputValue)) {
                            // The position is read at commit time, not at bind time, so it
                            // reflects where the row is now.
                            setInputClear(task, helper.getAdapterPosition());
                            return;
                        }
                        double value;
                        // The numeric keyboard still lets through entries such as "-" or ".",
                        // which fail to parse; they are treated like an empty box and clear the
                        // result.
                        try {
                            value = Double.parseDouble(inputValue);
                        } catch (NumberFormatException e) {
                            setInputClear(task, helper.getAdapterPosition());
                            return;
                        }
                        boolean abnormal = taskCheckInfo.isAbnormal(value);
                        if (abnormal) {
                            // On the abnormal path the colour is set directly and the row is not
                            // rebound, so the red text stays as it is.
                            etInput.setTextColor(context.getResources().getColor(R.color.textRed));
                            setInputAbnormal(task, inputValue, helper.getAdapterPosition());
                        } else {
                            etInput.setTextColor(context.getResources().getColor(R.color.textBlack));
                            setInputNormal(task, inputValue, helper.getAdapterPosition());
                        }
                    }
                }
            });

        } else {
            // 文本输入
            etInput.setInputType(InputType.TYPE_CLASS_TEXT);
            // Text answers are limited to 16 characters and always drawn in black, because no
            // range check applies to them.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            etInput.setTextColor(context.getResources().getColor(R.color.textBlack));
            etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (TextUtils.isEmpty(etInput.getText().toString())) {
                            setInputClear(task, helper.getAdapterPosition());
                            return;
                        }
                        // Any non-empty text counts as a normal answer (result 1).
                        setInputNormal(task, etInput.getText().toString(), helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * 设置输入异常
     * @param task 检查项数据
     * @param value 输入值
     * @param pos 位置
     */
    private void setInputAbnormal(Task task, String value, int pos) {
        TaskCheckResult checkResult = task.getCheckResult();
        // The result object is changed in place and set back on the task; the event lets
        // subscribers react to an abnormal value at this position.
        checkResult.setCheckResult(2);
        checkResult.setResultValue(value);
        task.setCheckResult(checkResult);
        EventBus.getDefault().post(new InputValueAbnormalEvent(task, pos));
    }

    /**
     * 设置输入正常
     * @param task 检查项数据
     * @param value 输入值
     * @param pos 位置
     */
    private void setInputNormal(Task task, String value, int pos) {
        TaskCheckResult checkResult = task.getCheckResult();
        checkResult.setCheckResult(1);
        checkResult.setResultValue(value);
        task.setCheckResult(checkResult);
        // Rebinding the row hides the reason and remark fields, since the result is no longer 2,
        // and redraws the button highlight for result 1.
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(pos);
        }
        EventBus.getDefault().post(new InputValueNormalEvent(task, pos));
    }

    /**
    * @Description  设置输入为空
    **/
    private void setInputClear(Task task, int pos) {
        TaskCheckResult checkResult = task.getCheckResult();
        // Resets to "no answer": the rebind leaves both buttons unselected and hides the reason
        // fields, and the event tells subscribers the value was removed.
        checkResult.setCheckResult(0);
        checkResult.setResultValue("");
        task.setCheckResult(checkResult);
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(pos);
        }
        EventBus.getDefault().post(new InputValueClearEvent(task, pos));
    }

    /**
     * 设置展示图片列表
     *
     * @param holder Item View
     * @param task   检查项数据
     */
    private void showImageList(BaseViewHolder holder, Task task) {
        // getImageList must not be null. An empty list hides the whole image group and skips the
        // rest.
        if (task.getCheckResult().getImageList().isEmpty()) {
            holder.setGone(R.id.gp_image, true);
            return;
        }
        holder.setVisible(R.id.gp_image, true);
        List<TaskImage> imageList = task.getCheckResult().getImageList();
        ImageView moreView = holder.getView(R.id.iv_more);
        ImageView image1 = holder.getView(R.id.iv_image1);
        ImageView image2 = holder.getView(R.id.iv_image2);
        ImageView image3 = holder.getView(R.id.iv_image3);
        // All three slots are hidden first, so a recycled view does not keep pictures from a
        // previous row that had more images.
        image3.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image1.setVisibility(View.GONE);

        // A download request is posted for every image that has an id but no URL, including images
        // past the third. Because this runs on every bind, the request repeats until a URL is
        // stored.
        for (TaskImage taskImage : imageList) {
            if (!TextUtils.isEmpty(taskImage.getId()) && TextUtils.isEmpty(taskImage.getUrl())) {
                // 只有图片ID时，发送事件获取图片信息
                EventBus.getDefault().post(new DownloadImageEvent(task, taskImage.getId()));
            }
        }

        // The first three images are drawn, in list order.
        switch (Math.min(imageList.size(), 3)) {
            // Math.min caps the count at 3, so a list of five images takes case 3.
            case 1:
                // 一个控件
                image1.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(0).getLoadResource(), null, image1);
                break;
            case 2:
                // 两个控件
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(0).getLoadResource(), null, image1);
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(1).getLoadResource(), null, image2);
                break;
            case 3:
                // 三个控件
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(0).getLoadResource(), null, image1);
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(1).getLoadResource(), null, image2);
                ImageLoaderUtil.loadCenterCropCornerImage(imageList.get(2).getLoadResource(), null, image3);
                break;
            // The default case is reached only for a size of 0, which the early return above
            // already handles.
            default:
        }
        // The add-more button shows only while fewer than three images exist and the task is not
        // uploaded: two images on a task that is not uploaded show it, three hide it.
        moreView.setVisibility(imageList.size() < 3 && task.getUploadStatus() != 1 ? View.VISIBLE : View.GONE);
    }
}
