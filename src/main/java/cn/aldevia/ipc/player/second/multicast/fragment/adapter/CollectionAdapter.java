/*
 * Shows collected devices as a checkable list with an edit mode, keeping its own selection list
 * next to the adapter's items. A user tap on a checkbox adds or removes that row's item and
 * notifies the OnCollection listener. setList, removeDevice and removeSelectDevice clear the
 * selection, and setSelectDevice replaces it. Each item's play state is read from IPCConstantInfo
 * when a list is set and again during diffing, so rows redraw when playback starts or stops.
 */
package cn.aldevia.ipc.player.second.multicast.fragment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.aldevia.ipc.player.second.binding.DataBoundListAdapter;
import cn.aldevia.ipc.player.second.binding.DataBoundViewHolder;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcCollectionDeviceBinding;
import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.db.model.item.CollectItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends DataBoundListAdapter<CollectItem, XlinkIpcCollectionDeviceBinding> {


    private OnCollection onCollection;
    /**
     * Selected items in the order they were checked. The list is changed in place, so the list
     * returned by getSelectDevice reflects later changes.
     */
    private List<CollectItem> selectDevice = new ArrayList<>();

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // bind calls setChecked on recycled rows while this listener is still attached, so
            // only real presses may change the selection; otherwise rebinding would add or drop
            // items.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                selectDevice.add((CollectItem) buttonView.getTag());
            } else {
                selectDevice.remove(buttonView.getTag());
            }
            if (onCollection != null) {
                // The listener gets null for the collection and only the new state, so callers
                // read the selection through getSelectDevice or getSelectSize.
                onCollection.onCheckedCollection(null, isChecked);
            }
        }
    };

    public void setOnCollection(OnCollection onCollection) {
        this.onCollection = onCollection;
    }

    public interface OnCollection{
        void onCheckedCollection(Collect collection, boolean checked);
    }

    public List<CollectItem> getSelectDevice() {
        return selectDevice;
    }

    public int getSelectSize(){
        return selectDevice.size();
    }

    @Override
    public void setList(List<CollectItem> items) {
        for (CollectItem collect : items) {
            collect.setPlayer(IPCConstantInfo.isPlayer(collect.getDeviceId()));
        }
        super.setList(items);
        // Cleared after the new list is stored, since items selected from the old list may no
        // longer be shown.
        selectDevice.clear();
    }

    /**
     * When true, bind shifts each card 200 pixels along X; a change takes effect only as rows are
     * rebound.
     */
    public boolean isEdit;


    public void removeSelectDevice() {
        selectDevice.clear();
        notifyDataSetChanged();
    }

    //删除成功后将选中列表全部移除
    public void removeDevice() {
        // Removal relies on CollectItem equality, the same test contains uses when bind restores
        // the check state.
        getItems().removeAll(selectDevice);
        selectDevice.clear();
        notifyDataSetChanged();
    }

    public void setSelectDevice(List<CollectItem> selectDevice) {
        // Copies the given items rather than keeping the caller's list, then rebinds all rows so
        // the checkboxes match.
        this.selectDevice.clear();
        this.selectDevice.addAll(selectDevice);
        notifyDataSetChanged();
    }

    @Override
    protected XlinkIpcCollectionDeviceBinding createBinding(ViewGroup parent, int viewType) {
        return XlinkIpcCollectionDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bind(DataBoundViewHolder holder, XlinkIpcCollectionDeviceBinding binding, int position, CollectItem item) {
        binding.setDevice(item);
        // Restores the check state from the selection, because recycled views keep the previous
        // row's state.
        binding.cbCheck.setChecked(selectDevice.contains(item));
        binding.cbCheck.setTag(item);
        //处理收藏页面编辑动画
        if (isEdit) {
            binding.cardView.setTranslationX(200F);
        } else {
            // Reset to 0 so a row recycled from edit mode doesn't stay shifted.
            binding.cardView.setTranslationX(0F);
        }
        binding.cbCheck.setOnCheckedChangeListener(onCheckedChangeListener);
        //加载设备封面
        Glide.with(holder.itemView.getContext()).load(item.getDeviceCapture()).placeholder(2131231809).into(binding.ivIpc);
    }

    @Override
    protected boolean areItemsTheSame(CollectItem oldItem, CollectItem newItem) {
        //刷新设备的播放状态
        newItem.setPlayer(IPCConstantInfo.isPlayer(newItem.getDeviceId()));
        // Rows show the same device when their device ids match; null items never match.
        return oldItem != null && newItem != null && TextUtils.equals(oldItem.getDeviceId(), newItem.getDeviceId());
    }

    @Override
    protected boolean areContentsTheSame(CollectItem oldItem, CollectItem newItem) {
        // Compares what a row shows: name, online and play state, and cover.
        return TextUtils.equals(oldItem.getDeviceName(), newItem.getDeviceName())
                && oldItem.isOnline() == newItem.isOnline()
                && oldItem.isPlayer() == newItem.isPlayer()
                && TextUtils.equals(oldItem.getDeviceCapture(), newItem.getDeviceCapture());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
