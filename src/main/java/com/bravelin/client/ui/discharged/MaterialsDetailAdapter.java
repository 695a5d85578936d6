/*
 * Binds one work-order item per row, showing its main content as the name and its extra content
 * prefixed by "x ", with rows recycled through ViewHolder.
 */
package com.bravelin.client.ui.discharged;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.onlinework.OnLineWorkDealListResult;

import java.util.List;

public class MaterialsDetailAdapter extends BaseAdapter{
	private Context context;
	private List<OnLineWorkDealListResult.OnLineWorkDealModel> list;

	
	public MaterialsDetailAdapter(Context context, List<OnLineWorkDealListResult.OnLineWorkDealModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they stay stable only while the list is unchanged.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.materials_detail_item, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OnLineWorkDealListResult.OnLineWorkDealModel model = list.get(position);
        holder.tv_name.setText(model.getMainContent());
        // The prefix is plain string concatenation, so an extraContent of "3" shows as "x 3" and a
        // null one shows as "x null".
        holder.tv_content.setText("x " + model.getExtraContent());
        return convertView;
	}
	class ViewHolder{
        TextView tv_name;
        TextView tv_content;
	}

}
