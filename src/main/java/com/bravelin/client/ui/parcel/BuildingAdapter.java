/*
 * Supplies grid cells for a list of building models and shows each building's short name, plus its
 * unit when it has one. At most one position is highlighted. The selection is an index into the
 * current list. Callers either set it directly, which redraws the grid, or look it up by building
 * code and unit, which does not redraw. The highlighted cell gets one background color and a
 * visible rectangle marker; every other cell gets a second color with the marker hidden.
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
import com.bravelin.client.model.building.GetBuildingResult;

import java.util.List;

public class BuildingAdapter extends BaseAdapter {

	private Context context;
	private List<GetBuildingResult.BuildingModel> dataList;
	// 当前选择的item的position
	private int currentSeelectIndex = -1;

	public BuildingAdapter(Context context,
			List<GetBuildingResult.BuildingModel> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		if (dataList != null && dataList.size() >= 1) {
			return dataList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public GetBuildingResult.BuildingModel getSelectCode(int position) {
		return dataList.get(position);
	}

	/**
	 * A null list is ignored and the old one kept. The grid only shows the new list once
	 * notifyDataSetChanged is called.
	 */
	public void setNewData(List<GetBuildingResult.BuildingModel> buildList) {
		if (buildList == null)
			return;
		dataList = buildList;
	}

	/**
	 * Scans every entry and keeps the last one whose code and unit both match. With no match the
	 * old index stays. No redraw is triggered, and a null building code or unit throws on the
	 * equals call.
	 */
	public void setSelectIndex(String currentBuildingCode, String currentSelectUnit) {
		for (int i = 0; i < dataList.size(); i++) {
			if (currentBuildingCode.equals(dataList.get(i).getCode()) && currentSelectUnit.equals(dataList.get(i).getUnit())) {
				currentSeelectIndex = i;
			}
		}
	}


	/**
	 * Sets the highlighted position and redraws at once; -1, the starting value, highlights
	 * nothing.
	 */
	public void setSelectIndex(int i) {
		currentSeelectIndex = i;
		notifyDataSetChanged();
	}


	public int getSelectIndex() {
		return currentSeelectIndex;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Views are inflated only when no recycled view is offered; recycled ones reuse the
			// holder stored in their tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_square, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			holder.iv_rectangle_select = (ImageView) convertView.findViewById(R.id.iv_rectangle_select);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GetBuildingResult.BuildingModel model = dataList.get(position);
		// A missing unit or unit "0" shows the short name alone. Otherwise, for example, short
		// name "A3" with unit "2" reads "A32单元".
		if (model.getUnit() == null || "0".equals(model.getUnit())) {
			holder.tv_content.setText(model.getShortName());
		} else {
			holder.tv_content.setText(model.getShortName() + model.getUnit() + "单元");
		}

		if (currentSeelectIndex == position) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.lgTextBlue1));
			holder.iv_rectangle_select.setVisibility(View.VISIBLE);
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.lgBgBlue2));
			holder.iv_rectangle_select.setVisibility(View.INVISIBLE);
		}
		// The other selection image is hidden in every cell.
		holder.iv_select.setVisibility(View.GONE);
		return convertView;
	}

	static class ViewHolder {
		TextView tv_content;
		ImageView iv_select;
		ImageView iv_rectangle_select;
	}

}
