/*
 * Binds a list of recommended users to list rows. It masks each name and mobile number and turns
 * the raw timestamp and status code into display text. getView inflates a row once, keeps its five
 * text views in a ViewHolder stored as the view's tag, and reuses that holder for recycled rows.
 * The private helpers then format each field of the item at that position.
 */
package com.bravelin.client.ui.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.NewRecommendUserListResult.NewRecommendUserList.UserList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InvitedInfoAdapter extends BaseAdapter {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;

    /**
     * Holds the caller's list by reference, so the adapter and the caller share the same items; a
     * null list is reported as zero rows.
     */
    private List<UserList> mDatas;

    public InvitedInfoAdapter(Context context,
            List<UserList> newRecommendUserList) {
        this.context = context;
        this.mDatas = newRecommendUserList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives a count of zero, so the list asks getView for no positions.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are looked up once. Otherwise the holder saved in the tag is reused, which avoids
        // repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.invite_listview_item_layout, null);
            holder.tv_house = (TextView) view.findViewById(R.id.tv_house);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Every field is rewritten on each call because a recycled row still shows the previous
        // item's text.
        UserList user = mDatas.get(position);
        holder.tv_house.setText(user.getHouseName());
        holder.tv_name.setText("住户信息：" + decodeName(user.getUserName()));
        holder.tv_phone.setText("住户手机：" + decodeMobile(user.getMobile()));
        holder.tv_time.setText("推荐时间：" + formatDate(user.getRecommendDate()));
        holder.tv_status.setText(getStatus(user.getStatus()));

        return view;
    }

    class ViewHolder {

        TextView tv_name;

        TextView tv_phone;

        TextView tv_house;

        TextView tv_time;

        TextView tv_status;
    }

    /**
     * 获取推荐用户注册状态
     */
    private String getStatus(String mStatus){
        // Maps the two-digit status code to a label: 00 cancelled, 01 under review, 02 succeeded,
        // 03 not passed. Any other code returns null.
        switch (mStatus){
            case "00":
                return "已取消";

            case "01":
                return "审核中";

            case "02":
                return "已成功";

            case "03":
                return "不通过";
        }
        return null;
    }


    /**
     * 将时间戳转化为年月日形式。
     */
    private String formatDate(String value) {
        // value must be a decimal count of milliseconds since the epoch; it is formatted as
        // year-month-day in the device's default time zone.
        long time = Long.parseLong(value);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 名字脱敏，只显示第一个字，其余显示为*
     */
    private String decodeName(String value) {
        // Keeps the first character and replaces each remaining one with an asterisk, so the
        // output is as long as the input. For example, a three-character name becomes its first
        // character followed by **. The value needs at least one character.
        StringBuilder mStringBuilder = new StringBuilder();
        mStringBuilder.append(value.charAt(0));
        int length = value.length();
        for (int i = 1; i < length; i++) {
            mStringBuilder.append("*");
        }
        return mStringBuilder.toString();
    }

    /**
     * 手机号脱敏
     */
    private String decodeMobile(String value) {
        // Keeps indices 0-2 and 7 onward and masks indices 3-6. An 11-digit number such as
        // 13800001111 becomes 138****1111; shorter input is masked only at the indices it reaches.
        StringBuilder mStringBuilder = new StringBuilder();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            if (i < 3 || i > 6) {
                mStringBuilder.append(value.charAt(i));
            } else {
                mStringBuilder.append("*");
            }
        }
        return mStringBuilder.toString();
    }

}
