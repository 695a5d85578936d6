/*
 * Adapter for a list of recommend users that shows each house name with a recommendable or
 * not-recommendable label and lets the user tick rows. Only rows with status "01" can be ticked.
 * Each tick or untick updates selectResult (the user-house ids) and selectNum together, then
 * reports the new count to the registered onItemClick. getSelectResult joins the ticked ids, and
 * setList replaces the data and clears every tick.
 */
package com.bravelin.client.ui.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.RecommendUserResult;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends BaseAdapter {
    private Context context;
    /**
     * Data shown; the constructor keeps the caller's list object itself.
     */
    private List<RecommendUserResult.RecommendUser> list;
    public InviteAdapter.onItemClick itemClick;
    /**
     * User-house ids of ticked rows, in tick order.
     */
    private List<String> selectResult;

    public InviteAdapter(Context context, List<RecommendUserResult.RecommendUser> list) {
        this.context = context;
        this.list = list;
        selectResult = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setList(List<RecommendUserResult.RecommendUser> list) {
        // Empties the old list object before adopting the new one, and drops all ticks so the
        // count restarts at 0.
        this.list.clear();
        this.list = list;
        selectResult.clear();
        selectNum = 0;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Number of ticked rows, kept equal to selectResult's size by the click handler and by
     * setList.
     */
    private int selectNum = 0;

    public String getSelectResult() {
        // Each id is followed by a comma, so two ids a and b give "a,b," and no ticks give an
        // empty string.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < selectResult.size(); i++) {
            result.append(selectResult.get(i).toString() + ",");
        }
        return result.toString();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        InviteAdapter.ViewHolder viewHolder;
        // Reuses the recycled row's holder when there is one, so inflation happens only for new
        // rows.
        if (view == null) {
            viewHolder = new InviteAdapter.ViewHolder();
            view = View.inflate(context, R.layout.item_recommend_invite_id, null);
            viewHolder.tv_house = (TextView) view.findViewById(R.id.tv_house);
            viewHolder.tv_is_recommend = (TextView) view.findViewById(R.id.tv_is_recommend);
            viewHolder.rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            viewHolder.img_is_recommend = (ImageView) view.findViewById(R.id.img_is_recommend);
            view.setTag(viewHolder);
        } else {
            viewHolder = (InviteAdapter.ViewHolder) view.getTag();
        }
        // Every bind shows the row's selection from selectResult: a selected row hides its status
        // text and shows the check icon; other rows show the status text and hide the icon.
        final RecommendUserResult.RecommendUser user = list.get(i);
        viewHolder.tv_house.setText(user.getHouseName());
        boolean selected = user.getRecdStatus().equals("01") && selectResult.contains(user.getUserHouseId());
        viewHolder.tv_is_recommend.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        if (user.getRecdStatus().equals("01")) {
            viewHolder.tv_is_recommend.setText("可推荐");
            viewHolder.tv_is_recommend.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.img_is_recommend.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        } else {
            viewHolder.tv_is_recommend.setText("不可推荐");
            viewHolder.tv_is_recommend.setTextColor(context.getResources().getColor(R.color.grey37));
            viewHolder.img_is_recommend.setVisibility(View.INVISIBLE);
        }
        // The listener is set on every bind because a recycled row must act on the user it now
        // shows.
        setImgCilickListener(viewHolder.rl_item, viewHolder.img_is_recommend, viewHolder.tv_is_recommend, user);

        return view;
    }

    private void setImgCilickListener(RelativeLayout rl_item,
                                      final ImageView img_is_recommend,
                                      final TextView tv_is_recommend,
                                      final RecommendUserResult.RecommendUser user) {

        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows not marked "01" ignore clicks. The status text's visibility serves as the
                // tick state: visible means unticked.
                if (user.getRecdStatus().equals("01")) {
                    if (tv_is_recommend.getVisibility() == View.VISIBLE) {
                        tv_is_recommend.setVisibility(View.INVISIBLE);
                        img_is_recommend.setVisibility(View.VISIBLE);
                        selectNum++;
                        selectResult.add(user.getUserHouseId());
                    } else {

                        tv_is_recommend.setVisibility(View.VISIBLE);
                        img_is_recommend.setVisibility(View.INVISIBLE);
                        selectNum--;
                        selectResult.remove(user.getUserHouseId());
                    }
                    // The listener is optional; the count is still tracked without one.
                    if (itemClick != null) {
                        itemClick.selcet(selectNum);
                    }
                }
            }
        });
    }

    public void setItemClick(InviteAdapter.onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Receives the tick count after every change.
     */
    public interface onItemClick {
        public void selcet(int count);
    }

    class ViewHolder {
        TextView tv_house;
        TextView tv_is_recommend;
        RelativeLayout rl_item;
        ImageView img_is_recommend;

    }
}
