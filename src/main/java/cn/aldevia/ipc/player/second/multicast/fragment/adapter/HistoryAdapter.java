/*
 * Binds played-device history rows, giving each row its PlayerDevice and loading its capture photo
 * through Glide with RoundTransform. While diffing, each new item's play state is refreshed from
 * IPCConstantInfo before contents are compared, so a change in play state redraws the row.
 */
package cn.aldevia.ipc.player.second.multicast.fragment.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.aldevia.ipc.player.second.binding.DataBoundListAdapter;
import cn.aldevia.ipc.player.second.binding.DataBoundViewHolder;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcHistoryItemBinding;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.utils.RoundTransform;

import com.bumptech.glide.Glide;

import java.util.List;

public class HistoryAdapter extends DataBoundListAdapter<PlayerDevice, XlinkIpcHistoryItemBinding> {
    public HistoryAdapter() {
    }

    @Override
    protected XlinkIpcHistoryItemBinding createBinding(final ViewGroup parent, int viewType) {
        return XlinkIpcHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bind(DataBoundViewHolder holder, XlinkIpcHistoryItemBinding binding, int position, PlayerDevice history) {
        binding.setHistory(history);
        Glide.with(holder.itemView.getContext()).load(history.getCapturePhoto()).placeholder(2131231809).transform(new RoundTransform(2)).into(binding.ivHistoryCapture);
    }

    @Override
    public void replace(List<PlayerDevice> update) {
        // Adds nothing to the base replace.
        super.replace(update);
    }

    @Override
    protected boolean areItemsTheSame(PlayerDevice oldItem, PlayerDevice newItem) {
        //刷新设备的播放状态
        newItem.setPlayer(IPCConstantInfo.isPlayer(newItem.getDeviceId()));
        // Device ids are matched ignoring case.
        return oldItem.getDeviceId().equalsIgnoreCase(newItem.getDeviceId());
    }

    @Override
    protected boolean areContentsTheSame(PlayerDevice oldItem, PlayerDevice newItem) {
        // A null play time, capture or name on either side makes this false, so such rows are
        // always rebound. Otherwise play state and all three fields must match, with capture and
        // name compared ignoring case.
        return oldItem.getPlaytime() != null
                && newItem.getPlaytime() != null
                && (oldItem.getCapturePhoto() != null && newItem.getCapturePhoto() != null)
                && (oldItem.getName() != null && newItem.getName() != null)
                && newItem.isPlayer() == oldItem.isPlayer()
                && oldItem.getPlaytime().equals(newItem.getPlaytime())
                && oldItem.getCapturePhoto().equalsIgnoreCase(newItem.getCapturePhoto())
                && oldItem.getName().equalsIgnoreCase(newItem.getName());
    }

}
