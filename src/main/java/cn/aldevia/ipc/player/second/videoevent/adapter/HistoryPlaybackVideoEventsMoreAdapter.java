/*
 * Lists single video event parts one after another, with a load-more footer that reuses the same
 * row layout. Each part row shows its time as hours, minutes and seconds, a center-cropped
 * thumbnail loaded by Glide with a default image as placeholder, an unhandled marker and the event
 * name. The base class receives the list and page size; this adapter only supplies diffing rules
 * and binding.
 */
package cn.aldevia.ipc.player.second.videoevent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.binding.DataBoundViewHolder;
import cn.aldevia.ipc.player.second.binding.LoadMoreDataBoundListAdapter;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.model.VideoEventState;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

public class HistoryPlaybackVideoEventsMoreAdapter extends LoadMoreDataBoundListAdapter<HistoryPlaybackVideoPart, XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding> {

    /**
     * One formatter per adapter, using the device's default locale and time zone, shared by every
     * bound row.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    public HistoryPlaybackVideoEventsMoreAdapter(List<HistoryPlaybackVideoPart> items, int pageSize) {
        super(items, pageSize);
    }

    @Override
    protected boolean areItemsTheSame(HistoryPlaybackVideoPart oldItem, HistoryPlaybackVideoPart newItem) {
        // Two rows are the same item when their event ids match, including when both ids are null.
        return TextUtils.equals(oldItem.getEventId(), newItem.getEventId());
    }

    @Override
    protected boolean areContentsTheSame(HistoryPlaybackVideoPart oldItem, HistoryPlaybackVideoPart newItem) {
        // Content equality goes through the part's own equals, which also handles null.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding onCreateMoreViewHolder(Context context, int viewType, ViewGroup parent) {
        return XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding onCreateViewHolder(Context context, int viewType, ViewGroup parent) {
        return XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bindMoreView(MoreViewStatus status, XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding binding) {
        // The base behaviour runs first, then the flag switches the layout into footer mode and
        // the status picks the text.
        super.bindMoreView(status, binding);
        binding.setShowMore(true);
        switch (status) {
            case NORMAL:
            // REFRESH shows the same "load more" text as NORMAL.
            case REFRESH:
                binding.tvMoreInfo.setText(R.string.xlink_ipc_list_load_more);
                break;
            case NO_MORE:
                binding.tvMoreInfo.setText(R.string.xlink_ipc_list_no_more);
                break;
            case ERROR:
                binding.tvMoreInfo.setText(R.string.xlink_ipc_list_load_error);
                break;
        }
    }

    @Override
    protected void bindView(DataBoundViewHolder holder, XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding binding, int position, HistoryPlaybackVideoPart item) {
        // Runs the base binding first, then clears footer mode so a recycled footer binding can
        // show part data again.
        super.bindView(holder, binding, position, item);
        binding.setShowMore(false);
        if (item != null) {
            binding.tvTime.setText(sdf.format(item.getTime()));
            Glide.with(holder.itemView.getContext()).load(item.getPicUrl()).centerCrop().placeholder(R.drawable.xlink_ipc_icon_defaul)
                    .into(binding.ivPhoto);
            // The marker is visible only for parts whose state is NO_HANDLE; any other state hides
            // it with GONE, so it takes no space.
            binding.ifvNoHandle.setVisibility(item.getEventState() == VideoEventState.NO_HANDLE? View.VISIBLE : View.GONE);
            binding.tvEventLabel.setText(item.getEventName());
        }
    }
}
