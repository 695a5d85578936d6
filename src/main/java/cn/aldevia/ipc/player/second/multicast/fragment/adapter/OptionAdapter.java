/*
 * Shows setting options as rows with a name and an icon taken from each SettingItem.
 */
package cn.aldevia.ipc.player.second.multicast.fragment.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.aldevia.ipc.player.second.binding.DataBoundListAdapter;
import cn.aldevia.ipc.player.second.binding.DataBoundViewHolder;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPlayerOptionBinding;
import cn.aldevia.ipc.player.second.model.SettingItem;

public class OptionAdapter extends DataBoundListAdapter<SettingItem, XlinkIpcPlayerOptionBinding> {
    @Override
    protected XlinkIpcPlayerOptionBinding createBinding(ViewGroup parent, int viewType) {
        // Inflates through DataBindingUtil with a layout resource id rather than the generated
        // inflate method.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131493730, parent, false);
    }

    @Override
    protected void bind(DataBoundViewHolder holder, XlinkIpcPlayerOptionBinding binding, int position, SettingItem item) {
        binding.setName(item.getName());
        binding.ivOption.setImageResource(item.getIcon());
    }

    @Override
    protected boolean areItemsTheSame(SettingItem oldItem, SettingItem newItem) {
        // Items are the same when their ids are equal; null items never match.
        return oldItem != null && newItem != null && oldItem.getId() == newItem.getId();
    }

    @Override
    protected boolean areContentsTheSame(SettingItem oldItem, SettingItem newItem) {
        // Only the name is compared, ignoring case, so a change of icon alone doesn't redraw a
        // row.
        return oldItem.getName().equalsIgnoreCase(newItem.getName());
    }
}
