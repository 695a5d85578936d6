/*
 * Feeds a list view with a customer's house links. Each row shows one CustomerHouseModel's house
 * name and the display name that CustomerUtil gives for its relation type. Row views are inflated
 * once and reused through a ViewHolder kept in each view's tag.
 */
package com.bravelin.client.ui.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.customer.CustomerDetailModel.CustomerHouseModel;

import java.util.List;

/**
 * 客户房屋关系列表
 *
 */
public class CustomerHouseAdapter extends BaseAdapter {

	private List<CustomerHouseModel> dataList;
	private Context context;

	public CustomerHouseAdapter(Context context,
			List<CustomerHouseModel> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view requests no rows.
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList != null ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A row is inflated only when no recycled view is supplied. Its TextViews are looked up
		// once and stored in the tag, so reused rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_customer_house, null);
			holder.tv_house_role = (TextView) view
					.findViewById(R.id.tv_house_role);
			holder.tv_house_name = (TextView) view
					.findViewById(R.id.tv_house_name);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the list directly; this point is reached only when getCount reported rows, so the
		// list is not null here.
		CustomerHouseModel customerHouseModel = dataList.get(position);
		holder.tv_house_name.setText(customerHouseModel.getHouseName());
		holder.tv_house_role.setText(CustomerUtil
				.getHouseRelationTypeName(customerHouseModel.getRelationType()));
		return view;
	}

	class ViewHolder {
		TextView tv_house_name, tv_house_role;
	}
}
