/*
 * Binds region entries into list rows that show the region name, hides the divider under the last
 * row, and shows an icon only on the row chosen through setCurrentPosition.
 */
package com.bravelin.client.ui.parking;

import android.content.Context;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.util.BaseHolder;
import com.bravelin.client.util.BaseListViewAdapter;

import java.util.List;

public class ParkListAdapter extends BaseListViewAdapter<SignAreaQueryResult.SignAreaQuery> {

	/**
	 * -1 means no row is chosen, so no icon shows until a position is set.
	 */
	private int mCurrentPisotion = -1;

	public ParkListAdapter(Context context, List<SignAreaQueryResult.SignAreaQuery> datas,
                           int item_layout_id) {
		super(context, datas, item_layout_id);
	}

	@Override
	public void setDatas(BaseHolder holder, SignAreaQueryResult.SignAreaQuery data, final int position) {
		holder.setText(R.id.tv_park_name, data.getRegionName());
		View lineView = holder.getView(R.id.view_line);
		// With 4 entries, only position 3 drops its divider.
		lineView.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
		View iconImage = holder.getView(R.id.iv_image);
		iconImage.setVisibility(position == mCurrentPisotion ? View.VISIBLE : View.GONE);
	}


	/**
	 * 设置当前选中项
	 */
	public void setCurrentPosition(int pisotion) {
		mCurrentPisotion = pisotion;
		// Redraws the rows so the old row hides its icon and the new one shows it.
		notifyDataSetChanged();
	}
}
