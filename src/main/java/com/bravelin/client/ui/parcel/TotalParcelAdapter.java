/*
 * Binds parcel rows to their creation date, house name and a coloured status badge. The badge
 * normally follows the parcel's status code. Two ids reported by the detail screen override it:
 * the last parcel marked collected and the last parcel marked returned. Each setter keeps only the
 * latest id and redraws the list.
 */
package com.bravelin.client.ui.parcel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selletor.view.lib.text.ColorfulTextView;
import com.bravelin.client.R;
import com.bravelin.client.model.parcel.ParcelListQueryResult;

import java.util.List;

public class TotalParcelAdapter extends BaseAdapter {
	private Context context;
	private List<ParcelListQueryResult.ListQueryResult> mDatas;
	/**
	 * Only one collected id and one returned id are kept. A new call replaces the old one, so a
	 * parcel marked earlier falls back to its own status on the next redraw.
	 */
	private String mSuccessParcelId = "";
	private String mReturnParcelId = "";

	public TotalParcelAdapter(Context context, List<ParcelListQueryResult.ListQueryResult> mDatas) {
		super();
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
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

	public void setGetSuccessParcelId(String successId) {
		mSuccessParcelId = successId;
		notifyDataSetChanged();
	}
	public void setReturnParcelId(String backId) {
		mReturnParcelId = backId;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only once per recycled row; later binds take them from
		// the holder in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_total_parcel,
					null);
			holder = new ViewHolder();
			holder.tv_region = (TextView) convertView
					.findViewById(R.id.tv_region);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.tv_rom_num = (TextView) convertView
					.findViewById(R.id.tv_rom_num);
			holder.tv_status = (ColorfulTextView) convertView
					.findViewById(R.id.tv_status);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ParcelListQueryResult.ListQueryResult mData = mDatas.get(position);
		holder.tv_time.setText(mData.getCreateDate());
		holder.tv_rom_num.setText(mData.getHouseName());
		// The collected override is checked first, so a parcel named by both ids shows as
		// collected.
		if(mSuccessParcelId.equals(mData.getParcelId())){
			holder.tv_status.setBackground(context.getResources().getColor(R.color.green), 15.0F);
			holder.tv_status.setText("已领取");
		}else if(mReturnParcelId.equals(mData.getParcelId())){
			holder.tv_status.setBackground(context.getResources().getColor(R.color.gray), 15.0F);
			holder.tv_status.setText("已退件");
		}else{
			// Status "01" shows orange with "待领取", "02" shows green with "已领取", and any other
			// value shows gray with "已退件".
			holder.tv_status.setBackground(context.getResources().getColor(
					mData.getStatus().equals("01") ? R.color.orange : (mData
							.getStatus().equals("02") ? R.color.green : R.color.gray)), 15.0F);
			holder.tv_status.setText(mData.getStatus().equals("01") ? "待领取" : (mData
					.getStatus().equals("02") ? "已领取" : "已退件"));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_region;
		TextView tv_time;
		TextView tv_rom_num;
		ColorfulTextView tv_status;
		
	}
}
