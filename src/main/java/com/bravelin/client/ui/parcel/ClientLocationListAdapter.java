/*
 * Lists address entries by house name and marks at most one of them as selected with a check
 * image. The selected position is set from outside through setCurrentIndex, which redraws the
 * list. The starting value -1 marks nothing.
 */
package com.bravelin.client.ui.parcel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.parcel.QueryAddrByMobile;

import java.util.List;

public class ClientLocationListAdapter extends BaseAdapter{
	
	private Context context;
	private List<QueryAddrByMobile> mDatas;
	private int mCurrentIndex = -1;

	public ClientLocationListAdapter(Context context,
			List<QueryAddrByMobile> mDatas) {
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, and getItem returns null for it.
		if (mDatas == null) {
			return 0;
		}
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		if (mDatas == null) {
			return null;
		}
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the row position as its id, so ids shift when entries are inserted ahead of a row.
		return position;
	}

	public void setCurrentIndex(int index) {
		this.mCurrentIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_client_location, null);
			holder.tv_client_location = (TextView) convertView.findViewById(R.id.tv_client_location);
			holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		QueryAddrByMobile queryAddrByMobile = mDatas.get(position);
		holder.tv_client_location.setText(queryAddrByMobile.getHouseName());

		// GONE rather than INVISIBLE, so unselected rows give up the space of the check image.
		holder.iv_selected.setVisibility(mCurrentIndex == position ? View.VISIBLE : View.GONE);

		return convertView;
	}

	class ViewHolder{
		TextView tv_client_location;
		ImageView iv_selected;
	}
}
