/*
 * Fills each customer log row from a model list, recycling row views through a ViewHolder kept in
 * the view's tag so the findViewById lookups run only when a row view is first inflated.
 */
package com.bravelin.client.ui.customerlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.customerlog.CustomerLogListResult;

import java.util.List;

public class CustomerLogListAdapter extends BaseAdapter {
	private Context context;
	private List<CustomerLogListResult.CustomerLogListModel> dataList;

	public CustomerLogListAdapter(Context context,
			List<CustomerLogListResult.CustomerLogListModel> objects) {
		this.context = context;
		this.dataList = objects;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.customer_log_item, null);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_customer_log_title);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_customer_log_content);
			holder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_customer_log_date);
			holder.line = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches are needed because a recycled view keeps the divider state of its previous
		// row; with 3 rows only position 2 hides its line.
		if(position == dataList.size() - 1){
			holder.line.setVisibility(View.GONE);
		}else{
			holder.line.setVisibility(View.VISIBLE);
		}
		CustomerLogListResult.CustomerLogListModel model = (CustomerLogListResult.CustomerLogListModel)getItem(position);
		holder.tv_title.setText(model.getContent());
		// The house name is shown after a fixed label.
		holder.tv_content.setText("房屋："+model.getHouseName());
		holder.tv_date.setText(model.getCreateDate());
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_title;
		public TextView tv_content;
		public TextView tv_date;
		public View line;
	}
}
