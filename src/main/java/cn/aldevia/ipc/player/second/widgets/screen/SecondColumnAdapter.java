/*
 * Shows IScreenViewData items as second-column text cells with single selection, like the
 * first-column adapter. Here all selection goes through the public setSelected, so a tap and a
 * call from outside both clear every item, mark one, and redraw the list. A tap then reports the
 * position to any click listener set on the base adapter. Items match by equals(), and contents
 * match only when text and selection flag are both equal.
 */
package cn.aldevia.ipc.player.second.widgets.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.aldevia.ipc.player.second.binding.DataBoundListAdapter;
import cn.aldevia.ipc.player.second.binding.DataBoundViewHolder;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemScreenSecondColumnBinding;

import java.util.Objects;

public class SecondColumnAdapter extends DataBoundListAdapter<IScreenViewData, XlinkIpcItemScreenSecondColumnBinding>{

    @Override
    protected XlinkIpcItemScreenSecondColumnBinding createBinding(ViewGroup parent, int viewType) {
        return XlinkIpcItemScreenSecondColumnBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bind(DataBoundViewHolder holder, XlinkIpcItemScreenSecondColumnBinding binding, int position, IScreenViewData item) {
        binding.setText(item.getScreenViewText());
        binding.tvScreenItem.setSelected(item.isSelected());
        binding.tvScreenItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through setSelected keeps tap handling and external selection on the same
                // clearing and redraw path, and it runs before the listener is told.
                setSelected(position);
                if (getOnItemClickListener()!=null) {
                    getOnItemClickListener().onItemClick(SecondColumnAdapter.this,position);
                }
            }
        });
    }

    @Override
    protected boolean areItemsTheSame(IScreenViewData oldItem, IScreenViewData newItem) {
        return Objects.equals(oldItem,newItem);
    }

    @Override
    protected boolean areContentsTheSame(IScreenViewData oldItem, IScreenViewData newItem) {
        return Objects.equals(oldItem.getScreenViewText(),newItem.getScreenViewText())
                && Objects.equals(oldItem.isSelected(),newItem.isSelected());
    }

    public void setSelected(int position){//设置选中item，取消其他所有item的选中
        for (int i =0;i< getItemCount();i++) {
            getItem(i).setSelected(false);
        }
        // When getItem yields null, nothing gets marked, but every item has already been cleared
        // and the list still redraws, so the list is left with no selection.
        IScreenViewData item = getItem(position);
        if (item!=null) {
            item.setSelected(true);
        }
        notifyDataSetChanged();
    }
}
