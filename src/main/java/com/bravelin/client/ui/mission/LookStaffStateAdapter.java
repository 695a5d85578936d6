/*
 * Binds staff rows for the status and search lists. Each row shows name, phone, avatar, a status
 * badge and, unless the status is "00", a checked-in project count. The list is held by reference
 * and swapped through setDataList, which redraws the list, and a null list counts as zero rows.
 * Row views are reused through a ViewHolder stored as each row's tag.
 */
package com.bravelin.client.ui.mission;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selletor.view.lib.view.CircleImageView.CircleImageView;
import com.bravelin.client.R;
import com.bravelin.client.model.user.UserListResult.UserList;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LookStaffStateAdapter extends BaseAdapter {
    private Context context;
    private List<UserList> dataList;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public LookStaffStateAdapter(Context context, List<UserList> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Avatars are cached in memory and on disk, follow EXIF orientation, and show the default
        // face while loading or after a failure.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.drawable.default_user_face_upload).showImageOnFail(R.drawable.default_user_face_upload).build();
    }

    public void setDataList(List<UserList> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0, so the adapter works before any data arrives.
        if (dataList == null || dataList.size() < 1) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; LookStaffStateActivity indexes its own lists
        // by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no view is offered for reuse. Its child views are looked up
        // once and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mission_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_mission_item_name = (TextView) convertView.findViewById(R.id.iv_mission_item_name);
            viewHolder.iv_mission_item_phone = (TextView) convertView.findViewById(R.id.iv_mission_item_phone);
            viewHolder.tv_checkin_skill = (TextView) convertView.findViewById(R.id.tv_checkin_skill);
            viewHolder.tv_dealing_status = (TextView) convertView.findViewById(R.id.tv_dealing_status);
            viewHolder.iv_mission_item_image = (CircleImageView) convertView.findViewById(R.id.iv_mission_item_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserList userList = dataList.get(position);
        viewHolder.iv_mission_item_name.setText(userList.getName());
        // The count line is set on every row and then hidden for status "00". The explicit VISIBLE
        // branch matters because a reused row could otherwise keep a hidden line.
        viewHolder.tv_checkin_skill.setText("签入" + userList.getRegionCount() + "个项目");
        if ("00".equals(userList.getWorkStatus())) {
            viewHolder.tv_checkin_skill.setVisibility(View.GONE);
        } else {
            viewHolder.tv_checkin_skill.setVisibility(View.VISIBLE);
        }
        viewHolder.iv_mission_item_phone.setText(userList.getMobile());
        // A row without an image URL gets the default face directly, which also replaces any
        // avatar left over on a reused row.
        if (StringUtil.isEmpty(userList.getImageUrl())) {
            viewHolder.iv_mission_item_image.setImageResource(R.drawable.default_user_face_upload);
        } else {
            imageLoader.displayImage(StringUtil.checkUrlProfix(userList.getImageUrl()), viewHolder.iv_mission_item_image, options);
        }

        // A missing status hides the badge. "00" gets the resting label in green, and any other
        // value gets the working label in red.
        if (!TextUtils.isEmpty(userList.getWorkStatus())) {
            viewHolder.tv_dealing_status.setVisibility(View.VISIBLE);
            viewHolder.tv_dealing_status.setText("00".equals(userList.getWorkStatus()) ? "休息中" : "工作中");
            viewHolder.tv_dealing_status.setTextColor("00".equals(userList.getWorkStatus()) ? context.getResources().getColor(R.color.text_green) : context.getResources().getColor(R.color.text_red));
            viewHolder.tv_dealing_status.setBackgroundResource("00".equals(userList.getWorkStatus()) ? R.drawable.rect_4corner_border_bg_green : R.drawable.rect_4corner_border_bg_red);
        } else {
            viewHolder.tv_dealing_status.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView iv_mission_item_name;
        TextView iv_mission_item_phone;
        TextView tv_checkin_skill;
        TextView tv_dealing_status;
        CircleImageView iv_mission_item_image;
    }

}
