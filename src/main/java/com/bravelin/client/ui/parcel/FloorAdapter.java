/*
 * Adapter that lists GetFloors entries as "<floor> 层" rows and highlights the row at
 * currentSeelectIndex with a marker and focus background. Selecting by position refreshes the list
 * at once, while selecting by floor code only records the index, so the caller must refresh.
 */
package com.bravelin.client.ui.parcel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.building.GetFloorsResult;

import java.util.List;

public class FloorAdapter extends BaseAdapter {
	private Context context;
	private List<GetFloorsResult.GetFloors> dataList;
	/**
	 * Index of the highlighted row; -1 means nothing is selected.
	 */
	private int currentSeelectIndex = -1;

	public FloorAdapter(Context context, List<GetFloorsResult.GetFloors> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		return (dataList == null || dataList.size() < 1) ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; callers use getSelectCode to get the entry at a position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public GetFloorsResult.GetFloors getSelectCode(int position) {
		return dataList.get(position);
	}

	/**
	 * A null list is ignored and the old one kept; this does not notify, so the caller must
	 * refresh the view.
	 */
	public void setNewData(List<GetFloorsResult.GetFloors> datas) {
		if (datas != null) {
			dataList = datas;
		}
	}


	public void setSelectIndex(int index) {
		currentSeelectIndex = index;
		notifyDataSetChanged();
	}
	/**
	 * Scans the whole list, so with duplicate floors the last match wins; if none match the
	 * previous selection stays. code must be non-null, and the view is not notified.
	 */
	public void setSelectIndex(String code) {
		for (int i=0; i<dataList.size(); i++) {
			if (code.equals(dataList.get(i).getFloor())) {
				currentSeelectIndex = i;
			}
		}
	}
	
	public int getSelectIndex() {
		return currentSeelectIndex;
	}

	static class ViewHolder {
		TextView tv_content;
		ImageView iv_select;
		ImageView iv_rectangle_select;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the holder stored in the view tag, avoiding repeated findViewById
		// calls.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_single_list, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			holder.iv_rectangle_select = (ImageView) convertView.findViewById(R.id.iv_rectangle_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GetFloorsResult.GetFloors dataBean = dataList.get(position);
		holder.tv_content.setText(dataBean.getFloor() + " 层");
		// Both visibility and background are set in each branch, so a recycled row never keeps a
		// previous row's highlight.
		if (currentSeelectIndex == position) {
			holder.iv_rectangle_select.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.colorItemFocus));
		} else {
			holder.iv_rectangle_select.setVisibility(View.INVISIBLE);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.colorWindowBg));
		}
		// The check image is always hidden; selection is shown only by the rectangle marker.
		holder.iv_select.setVisibility(View.GONE);
		return convertView;
	}

}
