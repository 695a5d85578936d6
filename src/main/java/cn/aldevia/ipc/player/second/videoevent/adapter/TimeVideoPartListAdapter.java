/*
 * Backs the horizontal strip of one day's video parts inside a day row. At most five parts are
 * shown; when the day has five or more, a sixth "more" tile follows them. Tapping a part tile
 * reports that part, and tapping the "more" tile reports the day as a Calendar parsed from the day
 * string given to the constructor. Both clicks go to the listener set with
 * setOnTimeVideoPartClickListener and are dropped while it is null.
 */
package cn.aldevia.ipc.player.second.videoevent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.model.VideoEventState;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class TimeVideoPartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as passed in, not copied, so it shares the caller's list.
     */
    List<HistoryPlaybackVideoPart> list;
    /**
     * View type for the "more" tile, chosen to differ from the default type that
     * super.getItemViewType returns for part tiles.
     */
    private static final int ITEM_TYPE_MORE = 4097;
    private static final int MAX_ITEM_COUNT = 5;
    /**
     * The "more" tile sits at index 5, right after the last of the five part tiles at 0 to 4.
     */
    private static final int MORE_ITEM_POSITION = MAX_ITEM_COUNT;
    private OnTimeVideoPartClickListener listener;
    /**
     * Day sent with "more" clicks; set once in the constructor and the same instance is handed out
     * on every click.
     */
    private final Calendar mCurrentDay;
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    private final SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd");

    public void setOnTimeVideoPartClickListener(OnTimeVideoPartClickListener listener) {
        this.listener = listener;
    }

    /**
     * Parses the day as yyyy-MM-dd, for example "2020-03-14" gives midnight of that date. If
     * parsing throws, or returns null and requireNonNull throws, the error is printed and the
     * calendar keeps the current time.
     */
    public TimeVideoPartListAdapter(String day, List<HistoryPlaybackVideoPart> list) {
        this.list = list;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(daySdf.parse(day)));
        }catch (Exception e){
            e.printStackTrace();
        }

        mCurrentDay = calendar;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == ITEM_TYPE_MORE){
            return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xlink_ipc_time_video_part_list_more_item, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xlink_ipc_time_video_part_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only part tiles are bound; the "more" tile's layout is shown as inflated.
        if(viewHolder instanceof ViewHolder) {
            HistoryPlaybackVideoPart part = list.get(position);
            if (part != null) {
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.tvTime.setText(sdf.format(part.getTime()));
                Glide.with(holder.itemView.getContext()).load(part.getPicUrl()).centerCrop().placeholder(R.drawable.xlink_ipc_icon_defaul).into(holder.ivPhoto);
                holder.ifvNoHandle.setVisibility(part.getEventState() == VideoEventState.NO_HANDLE ? View.VISIBLE : View.GONE);
                holder.tvEventLabel.setText(part.getEventName());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 5 is the "more" tile, which getItemCount only reaches when the list has five or
        // more parts.
        if(position == MORE_ITEM_POSITION) return ITEM_TYPE_MORE;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Sizes 0 to 4 show every part, for example 3 gives 3. Size 5 or more gives 6: five parts
        // plus the "more" tile. With 8 parts the last three are reached only through "more".
        return list.size() >= MAX_ITEM_COUNT ? MAX_ITEM_COUNT + 1 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        ImageView ivPhoto;
        ImageFilterView ifvNoHandle;
        TextView tvEventLabel;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            ifvNoHandle = itemView.findViewById(R.id.ifvNoHandle);
            tvEventLabel = itemView.findViewById(R.id.tvEventLabel);
            itemView.setOnClickListener(v -> {
                // NO_POSITION is skipped, such as when the holder is no longer bound to a position
                // at the time of the tap.
                int pos = getAdapterPosition();
                if(pos != RecyclerView.NO_POSITION){
                    if(listener != null) {
                        // The adapter position is used directly as the list index, which holds
                        // because part tiles fill positions 0 to 4 in list order.
                        HistoryPlaybackVideoPart part = list.get(pos);
                        if(part != null){
                            listener.onTimeVideoPartClick(part);
                        }
                    }
                }
            });
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                if(listener != null){
                    // Passes the shared day Calendar, not a copy, so a receiver that changes it
                    // also changes what later clicks send.
                    listener.onTimeVideoPartMoreClick(mCurrentDay);
                }
            });
        }
    }


    /**
     * Implemented by BoundDayPartListAdapter, which passes both callbacks on to its own listener.
     */
    public interface OnTimeVideoPartClickListener{
        void onTimeVideoPartClick(HistoryPlaybackVideoPart part);
        void onTimeVideoPartMoreClick(Calendar calendar);
    }
}
