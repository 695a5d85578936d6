/*
 * Shows IScreenViewData items as first-column text cells, with at most one cell selected. A tap
 * clears the selection flag on every item, marks the tapped position, redraws the whole list, and
 * then passes the position to any click listener held by the base adapter. For diffing, items are
 * matched by equals() and count as unchanged only when both their text and their selection flag
 * match.
 */
package cn.aldevia.ipc.player.second.widgets.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.aldevia.ipc.player.second.binding.DataBoundListAdapter;
import cn.aldevia.ipc.player.second.binding.DataBoundViewHolder;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemScreenFirstColumnBinding;

import java.util.Objects;

public class FirstColumnAdapter extends DataBoundListAdapter<IScreenViewData, XlinkIpcItemScreenFirstColumnBinding>  {

    @Override
    protected XlinkIpcItemScreenFirstColumnBinding createBinding(ViewGroup parent, int viewType) {
        return XlinkIpcItemScreenFirstColumnBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
    }

    @Override
    protected void bind(DataBoundViewHolder holder, XlinkIpcItemScreenFirstColumnBinding binding, int position, IScreenViewData item) {
        binding.setText(item.getScreenViewText());
        binding.tvScreenItem.setSelected(item.isSelected());
        binding.tvScreenItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every item first leaves the tapped position as the only selected one.
                for (int i =0;i< getItemCount();i++) {
                    getItem(i).setSelected(false);
                }
                getItem(position).setSelected(true);
                // A full redraw is needed because the row that lost its selection changes too, not
                // just the tapped row.
                notifyDataSetChanged();
                if (getOnItemClickListener()!=null) {
                    getOnItemClickListener().onItemClick(FirstColumnAdapter.this,position);
                }
            }
        });
    }

    @Override
    protected boolean areItemsTheSame(IScreenViewData oldItem, IScreenViewData newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(IScreenViewData oldItem, IScreenViewData newItem) {
        // The selection flag is part of the content check, so a row whose highlight alone changed
        // still gets rebound.
        return Objects.equals(oldItem.getScreenViewText(), newItem.getScreenViewText())
                && Objects.equals(oldItem.isSelected(),newItem.isSelected());
    }
}
