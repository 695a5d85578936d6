/*
 * BaseQuickAdapter for the meter reading task list: convert fills each row with the task name, a
 * status label, the recorder and the record date, and shows the receive button only for tasks
 * waiting to be received. The button hands the task to the adapter's context when that context
 * implements PowerTaskAdapter.OnReceiveTaskListener.
 */
package com.aldevia.device_manage.ui.power.adapter;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.databinding.ItemPowerCollectionE3Binding;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * 抄表任务列表：任务名、状态、抄表人和抄表日期
 */
public class E3PowerTaskAdapter extends BaseQuickAdapter<PowerTaskEntity, BaseDataBindingHolder<ItemPowerCollectionE3Binding>> {

    public E3PowerTaskAdapter() {
        super(R.layout.item_power_collection_e3);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemPowerCollectionE3Binding> holder, PowerTaskEntity item) {
        ItemPowerCollectionE3Binding binding = holder.getDataBinding();
        // A holder without a data binding leaves the row as it is.
        if (binding == null) return;
        binding.tvTaskName.setText(item.getName());
        binding.tvTaskStatus.setText(statusName(item.getStatus()));
        binding.tvRecorder.setText(item.getRecorder());
        binding.tvRecordDate.setText(item.getRecordDate());
        binding.btnReceive.setVisibility(item.getStatus() == RestfulEnum.TaskStatus.TO_BE_HAND_ON.getValue()
                ? android.view.View.VISIBLE : android.view.View.GONE);
        // 领取 goes to the screen that lists the tasks (PowerCollectionActivity receives them)
        binding.btnReceive.setOnClickListener(v -> {
            // The listener is the context itself; when the context does not implement the
            // interface the tap does nothing.
            if (getContext() instanceof PowerTaskAdapter.OnReceiveTaskListener) {
                ((PowerTaskAdapter.OnReceiveTaskListener) getContext()).clickToReceive(item);
            }
        });
    }

    /**
     * Maps the four known status codes to their labels; any other code gives an empty label.
     */
    private static String statusName(int status) {
        if (status == RestfulEnum.TaskStatus.TO_BE_DISTRIBUTE.getValue()) return "待分配";
        if (status == RestfulEnum.TaskStatus.TO_BE_HAND_ON.getValue()) return "待领取";
        if (status == RestfulEnum.TaskStatus.DEALING.getValue()) return "处理中";
        if (status == RestfulEnum.TaskStatus.HAS_DEAL.getValue()) return "已完成";
        return "";
    }
}
