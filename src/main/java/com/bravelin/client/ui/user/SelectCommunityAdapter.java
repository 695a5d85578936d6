/*
 * Feeds both lists of SelectCommunityActivity. Each row shows a CommunityModel's short name, and
 * only the row whose position equals selectIndex gets a check mark. On a click, the activity calls
 * setSelectIndex and then getSelectObj to read that row's model.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.common.CommunityModel;

import java.util.List;

public class SelectCommunityAdapter extends BaseAdapter {

	private List<CommunityModel> dataList;
	private Context context;
	/**
	 * -1 means no row is selected; getSelectObj reads the list at this index, so it needs
	 * setSelectIndex first.
	 */
	private int selectIndex = -1;

	public SelectCommunityAdapter(Context context, List<CommunityModel> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows.
		if (dataList == null || dataList.size() < 1) {
			return 0;
		}
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read through getSelectObj, not through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public CommunityModel getSelectObj() {
		return dataList.get(selectIndex);
	}

	public void setSelectIndex(int index) {
		selectIndex = index;
		// Redraws the rows so the check mark moves to the new index.
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row brings its ViewHolder in the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_community, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommunityModel sm = dataList.get(position);
		holder.tv_content.setText(sm.getShortName());
		if (selectIndex == position) {
			holder.iv_select.setVisibility(View.VISIBLE);
		} else {
			holder.iv_select.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_content;
		ImageView iv_select;
	}
}
