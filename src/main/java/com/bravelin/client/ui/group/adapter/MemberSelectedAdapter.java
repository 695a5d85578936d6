/*
 * Adapter for a horizontal strip of chosen contacts: callers add or remove ContactData entries,
 * and each change redraws the whole list through notifyDataSetChanged. Each row is a square image
 * sized to one seventh of the screen width; type 1 and type 2 entries show fixed drawables, and
 * every other entry loads its image from a URL. The same list also builds a group name from the
 * first two names and a comma-joined ID string from the clickable entries. A click listener given
 * at construction is attached to each row's view as that row is created.
 */
package com.bravelin.client.ui.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.CustomRoundAngleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MemberSelectedAdapter extends RecyclerView.Adapter<MemberSelectedAdapter.ViewHolder> {
    /**
     * Starts empty so the no-argument constructor is usable; the list constructors replace it with
     * the caller's list, which is then changed in place.
     */
    private List<ContactData> dataList = new ArrayList<>();
    OnItemClickListener onItemClickListener = null;

    public MemberSelectedAdapter(){
        super();
    }
    public MemberSelectedAdapter(List<ContactData> dataList){
        this.dataList = dataList;
    }
    public MemberSelectedAdapter(List<ContactData> dataList, OnItemClickListener onItemClickListener){
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends and redraws every row; duplicates are not checked, so adding the same contact twice
     * shows it twice.
     */
    public void addItem(ContactData contactData) {
        if(dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(contactData);
        notifyDataSetChanged();
    }
    /**
     * Matches by employee ID rather than by reference, so a different object for the same employee
     * still removes the entry. Only the first match is removed, and the method returns right after
     * the remove, so the loop never advances on a changed list (that would throw
     * ConcurrentModificationException).
     */
    public void removeItem(ContactData contactData) {
        if(dataList == null) {
            dataList = new ArrayList<>();
        }
        for(ContactData data : dataList) {
            if(data.getEmployeeId().equals(contactData.getEmployeeId())) {
                dataList.remove(data);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public List<ContactData> getDataList() {
        return dataList;
    }

    /**
     * Returns a new list holding only the entries that are both selected and clickable, in list
     * order; changing it does not change the adapter's data.
     */
    public List<ContactData> getSelectedAndClickableData() {
        List<ContactData> list = new ArrayList<>();
        for(ContactData contactData : dataList) {
            if(contactData.isSelect() && contactData.isClickable()) {
                list.add(contactData);
            }
        }
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_group_member2, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // The listener is read when each holder is created, so one assigned after rows exist does
        // not reach those rows. The callback gets the clicked view, not a position.
        if(onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v);
                }
            });
        }
        return holder;
    }

    /**
     * Joins at most the first two names with "、" and then cuts the trailing separator; for names
     * A, B, C this gives "A、B". The list must hold at least one entry, because the cut uses length
     * minus one.
     */
    public String getGroupName() {
        int count = 0;
        StringBuilder builder = new StringBuilder();
        for(ContactData contactData : dataList) {
            builder.append(contactData.getName());
            builder.append("、");
            count++;
            if(count==2) {
                break;
            }
        }
        return builder.substring(0,builder.length()-1);
    }

    /**
     * Joins the IDs of clickable entries with commas and drops the last comma, so IDs 7 and 9 give
     * "7,9". At least one clickable entry is needed for the cut to be valid.
     */
    public String getGroupIds() {
        StringBuilder builder = new StringBuilder();
        for(ContactData contactData : dataList) {
            if (contactData.isClickable()) {
                builder.append(contactData.getRongUserId());
                builder.append(",");
            }
        }
        return builder.substring(0,builder.length()-1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactData contactData = dataList.get(position);
        // Screen width, minus a 10dp margin and seven 10dp gaps, divided by 7. If dip2px(10)
        // returns 30 on a 1080px screen, this is (1080 - 30 - 210) / 7 = 120px per square item.
        int itemWidth = (DeviceUtils.getScreenWidth(holder.itemView.getContext())- DensityUtil.dip2px(holder.itemView.getContext(),10)- DensityUtil.dip2px(holder.itemView.getContext(),10)*7)/7;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ivUser.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        holder.ivUser.setLayoutParams(params);
        if(contactData.getType()==1){
            holder.ivUser.setImageResource(R.drawable.elevator_add);
        }else if(contactData.getType()==2){
            holder.ivUser.setImageResource(R.drawable.group_default_head);
        }else{
            // Goes through SystemConfig.fixImgUrl before loading and uses the shared options below
            // for the placeholder and caching.
            ImageLoader.getInstance().displayImage(SystemConfig.fixImgUrl(contactData.getImageUrl()), holder.ivUser, options);
        }
        holder.ivUser.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList==null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CustomRoundAngleImageView ivUser;
        public ViewHolder(View itemView) {
            super(itemView);
            ivUser = itemView.findViewById(R.id.iv_user);
        }
    }

    /**
     * Caches images in memory and on disk, respects EXIF orientation, and shows default_header
     * both while an image loads and when it fails.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.drawable.default_header)
            .showImageOnFail(R.drawable.default_header).build();
}
