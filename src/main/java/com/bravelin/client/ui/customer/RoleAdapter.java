/*
 * Backs a ListView of customer identity options, one row per model in the list passed to the
 * constructor, showing its config name in item_arealist with the selection icon hidden. getItem
 * returns null, so the screen reads the clicked model through getSelectCode instead.
 */
package com.bravelin.client.ui.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.common.BasePropertiesResult.BasePropertiesModel;

import java.util.List;

/**
 * 客户身份适配器
 */
public class RoleAdapter extends BaseAdapter {
	private Context context;
	private List<BasePropertiesModel> dataList;

	public RoleAdapter(Context context, List<BasePropertiesModel> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so the list shows nothing instead of failing on
		// a null list.
		if (dataList != null && dataList.size() >= 1) {
			return dataList.size();
		}
		return 0;
	}

	/**
	 * 获取选中的身份
	 * 
	 * @param position
	 * @return
	 */
	public BasePropertiesModel getSelectCode(int position) {
		// Reads the constructor's list directly, so the position must be one of the rows currently
		// shown.
		return dataList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_arealist, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BasePropertiesModel properties = dataList.get(position);
		holder.tv_content.setText(properties.getConfigName());
		// The check icon is hidden on every bind, for fresh and recycled views alike.
		holder.iv_select.setVisibility(View.GONE);
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_select;
		TextView tv_content;

	}

}
