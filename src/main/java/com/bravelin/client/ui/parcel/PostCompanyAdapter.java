/*
 * Turns a list of property models into rows that each show the model's config name, with a check
 * mark on at most one selected row and a divider under every row but the last. The selection is an
 * index held in the adapter; setCurrentPosition changes it and redraws the list.
 */
package com.bravelin.client.ui.parcel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.common.BasePropertiesResult;

import java.util.List;

/**
 * @ClassName: PostCompanyAdapter
 * @Description: 快递公司列表适配器
 */
public class PostCompanyAdapter extends BaseAdapter {

    private Context context;

    private List<BasePropertiesResult.BasePropertiesModel> list;

    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int currentPosition = -1;

    public PostCompanyAdapter(Context context,
                              List<BasePropertiesResult.BasePropertiesModel> mCompanyList) {
        this.context = context;
        this.list = mCompanyList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (list == null) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Redraws at once so the check mark moves to the new row.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        // New rows are inflated and their child views cached in a ViewHolder tag; recycled rows
        // reuse that tag instead of looking the views up again.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.layout_post_company_list_item, null);
            holder.tv_region = (TextView) view.findViewById(R.id.tv_region);
            holder.iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
            holder.v_line = view.findViewById(R.id.v_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        BasePropertiesResult.BasePropertiesModel property = list.get(position);
        holder.tv_region.setText(property.getConfigName());
        holder.iv_selected.setVisibility(position == currentPosition ? View.VISIBLE : View.GONE);
        // With 4 items only position 3 hides its divider.
        holder.v_line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }

    class ViewHolder {
        TextView tv_region;
        ImageView iv_selected;
        View v_line;//最后一条不显示分割线
    }
}
