/*
 * Turns parcel list results into rows showing each parcel's house name and creation date, as the
 * model gives them, with a divider under every row except the last. A null list is treated as
 * empty, and rows reuse recycled views through a ViewHolder tag.
 */
package com.bravelin.client.ui.parcel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.parcel.ParcelListQueryResult;

import java.util.List;

/**
 * @Description: 按单号搜索适配器
 * @ClassName: SearchParcelByNumAdapter
 */
public class SearchParcelByNumAdapter extends BaseAdapter {

    private Context conetxt;

    private List<ParcelListQueryResult.ListQueryResult> mDatas;

    public SearchParcelByNumAdapter(Context conetxt,
                                    List<ParcelListQueryResult.ListQueryResult> mDatas) {
        this.conetxt = conetxt;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mDatas == null) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        // Only a new row is inflated; a recycled row keeps its cached ViewHolder and just has its
        // text updated below.
        if (view == null) {
            holder = new ViewHolder();
            view =  View.inflate(conetxt,
                    R.layout.layout_search_parcel_by_num_item, null);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.v_line = view.findViewById(R.id.v_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ParcelListQueryResult.ListQueryResult data = mDatas.get(position);
        // The divider is hidden only on the final row: with 3 results, position 2 shows none.
        holder.v_line.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
        holder.tv_address.setText(data.getHouseName());
        holder.tv_time.setText(data.getCreateDate());
        return view;
    }

    class ViewHolder {
        TextView tv_address;
        TextView tv_time;
        View v_line;//最后一条不显示分割线
    }

}
