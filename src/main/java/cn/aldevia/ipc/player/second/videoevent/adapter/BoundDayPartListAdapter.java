/*
 * Shows history playback events grouped by day, one row per day, with a load-more footer row drawn
 * from the same inflated layout. For each day the row sets the day label, builds a timeline from
 * the start and end times of each of that day's video parts, and fills a nested horizontal list
 * backed by a new TimeVideoPartListAdapter. This class is that nested adapter's click listener, so
 * clicks on a part or on the "more" tile pass through it to the listener set by
 * setOnHistoryPlaybackVideoPartClickListener. Clicks are dropped while that listener is null.
 */
package cn.aldevia.ipc.player.second.videoevent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.binding.DataBoundViewHolder;
import cn.aldevia.ipc.player.second.binding.LoadMoreDataBoundListAdapter;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemDayPartLayoutBinding;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEvents;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.widgets.TimelineView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BoundDayPartListAdapter extends LoadMoreDataBoundListAdapter<HistoryPlaybackVideoEvents, XlinkIpcItemDayPartLayoutBinding> implements TimeVideoPartListAdapter.OnTimeVideoPartClickListener {
    /**
     * Outer receiver for clicks forwarded from the nested lists; null until the setter is called.
     */
    private OnHistoryPlaybackVideoPartClickListener listener;

    public void setOnHistoryPlaybackVideoPartClickListener(OnHistoryPlaybackVideoPartClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both arguments go straight to the base class; this adapter keeps no copy of the list.
     */
    public BoundDayPartListAdapter(List<HistoryPlaybackVideoEvents> items, int pageSize) {
        super(items, pageSize);
    }

    @Override
    protected XlinkIpcItemDayPartLayoutBinding onCreateMoreViewHolder(Context context, int viewType, ViewGroup parent) {
        // Footer rows and day rows inflate the same binding class, and the showMore flag set in
        // the bind methods decides which content the layout shows.
        return XlinkIpcItemDayPartLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected XlinkIpcItemDayPartLayoutBinding onCreateViewHolder(Context context, int viewType, ViewGroup parent) {
        return XlinkIpcItemDayPartLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected boolean areItemsTheSame(HistoryPlaybackVideoEvents oldItem, HistoryPlaybackVideoEvents newItem) {
        // Two day groups count as the same item only when equals holds; a null old item never
        // matches anything.
        return oldItem != null && oldItem.equals(newItem);
    }

    @Override
    protected boolean areContentsTheSame(HistoryPlaybackVideoEvents oldItem, HistoryPlaybackVideoEvents newItem) {
        // Contents are compared by the day string alone, so changes to a day's parts with the same
        // day text are not seen as a change here; two null days count as equal.
        return TextUtils.equals(oldItem.getDay(), newItem.getDay());
    }

    @Override
    protected void bindMoreView(MoreViewStatus status, XlinkIpcItemDayPartLayoutBinding binding) {
        // NORMAL and REFRESH both fall through to the same "load more" text, and the footer shows
        // nothing else of the day row.
        binding.setShowMore(true);
        switch (status) {
            case NORMAL:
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
    protected void bindView(DataBoundViewHolder holder, XlinkIpcItemDayPartLayoutBinding binding, int position, HistoryPlaybackVideoEvents item) {
        // Cleared before anything else, so a binding can't keep footer mode even when the method
        // returns early below.
        binding.setShowMore(false);
        if(getItems() == null){
            return;
        }
        // The row is read from getItems() by position rather than from the item parameter, so both
        // must refer to the same list.
        HistoryPlaybackVideoEvents dayEvents = getItems().get(position);
        if(dayEvents != null) {
            // Only the first row gets the second dotted-line background; every later row uses the
            // first one.
            if(position == 0) {
                binding.tlvView.setBackgroundResource(R.drawable.xlink_ipc_timeline_view_dotted_line_bg2);
            }else {
                binding.tlvView.setBackgroundResource(R.drawable.xlink_ipc_timeline_view_dotted_line_bg);
            }
            List<TimelineView.TimelineData> timeSet = new ArrayList<>();
            // Each part's start and end, read as epoch milliseconds, become a Date, then a
            // Calendar, then a TimelineView time, giving one timeline span per part in list order.
            for (HistoryPlaybackVideoPart videoPart : dayEvents.getVideoPartList()) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(videoPart.getStartTime()));
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date(videoPart.getEndTime()));
                TimelineView.TimelineData timelineData = new TimelineView.TimelineData(TimelineView.getTime(startCalendar), TimelineView.getTime(endCalendar));
                timeSet.add(timelineData);
            }
            binding.tlvView.setTimeSet(timeSet);
            binding.tvDay.setText(dayEvents.getDay());
            // A fresh nested adapter is created on every bind, with this class as its listener so
            // part and "more" clicks reach onTimeVideoPartClick and onTimeVideoPartMoreClick
            // below.
            TimeVideoPartListAdapter adapter = new TimeVideoPartListAdapter(dayEvents.getDay(), dayEvents.getVideoPartList());
            adapter.setOnTimeVideoPartClickListener(this);
            binding.rvTimeVideoPartList.setAdapter(adapter);
            // A new horizontal layout manager is also set on every bind, so the nested list always
            // scrolls sideways.
            LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            binding.rvTimeVideoPartList.setLayoutManager(manager);
        }
    }

    @Override
    public void onTimeVideoPartClick(HistoryPlaybackVideoPart part) {
        // Forwards the clicked part unchanged.
        if(listener != null){
            listener.onHistoryPlaybackVideoPartClick(part);
        }
    }

    @Override
    public void onTimeVideoPartMoreClick(Calendar calendar) {
        // Passes on the Calendar for the day, parsed by the nested adapter, whose "more" tile was
        // clicked.
        if(listener != null){
            listener.onTimeVideoPartMoreClick(calendar);
        }
    }

    /**
     * Implemented by the screen hosting this list to receive a clicked part or a day to open in
     * full.
     */
    public interface OnHistoryPlaybackVideoPartClickListener{
        void onHistoryPlaybackVideoPartClick(HistoryPlaybackVideoPart part);
        void onTimeVideoPartMoreClick(Calendar calendar);
    }
}
