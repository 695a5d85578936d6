/*
 * Shows region names in a list and marks at most one row, the one at currentPosition, with a
 * selected icon. Rows reuse inflated views through a ViewHolder kept in the view's tag.
 */
package com.bravelin.client.ui.parcel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.work.SignAreaQueryResult;

import java.util.ArrayList;

public class SelectRegionAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SignAreaQueryResult.SignAreaQuery> list;
	/**
	 * A value of -1 marks no row, because list positions start at 0.
	 */
	private int currentPosition = -1;

	public SelectRegionAdapter(Context context, ArrayList<SignAreaQueryResult.SignAreaQuery> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list view shows nothing instead of failing.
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
	/**
	 * notifyDataSetChanged redraws the rows, which moves the icon from the old row to the new one.
	 */
	public void setCurrentPosition(int currentPosition){
		this.currentPosition=currentPosition;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only once; a recycled convertView already carries its
		// holder in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_select_region,
					null);
			holder = new ViewHolder();
			holder.tv_region = (TextView) convertView
					.findViewById(R.id.tv_region);
			holder.iv_selected = (ImageView) convertView
					.findViewById(R.id.iv_selected);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SignAreaQueryResult.SignAreaQuery region = list.get(position);
		holder.tv_region.setText(region.getRegionName());
		// Visibility is set on every bind because a recycled row may still show the icon from the
		// row it showed before.
		holder.iv_selected.setVisibility(position == currentPosition ? View.VISIBLE : View.GONE);

		return convertView;
	}

	class ViewHolder {
		TextView tv_region;
		ImageView iv_selected;
	}
}
