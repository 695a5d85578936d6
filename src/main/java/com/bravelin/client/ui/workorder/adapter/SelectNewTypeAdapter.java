/*
 * Fills a list widget with one row per work type, showing only the work type name, and keeps the
 * row's selection icon hidden. Each row is inflated from a shared layout the first time it is
 * needed. It is then reused through the TypeModel holder stored in its tag, so getView only
 * rebinds the text on recycled rows.
 */
package com.bravelin.client.ui.workorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.workorder.model.WorkTypeResult;

import java.util.List;

public class SelectNewTypeAdapter extends BaseAdapter {
	private List<WorkTypeResult.WorkTypeModel> list;
	private Context context;
	
	/**
	 * The list is stored by reference, not copied, and getCount reads its size directly, so it
	 * must not be null.
	 */
	public SelectNewTypeAdapter(Context context,List<WorkTypeResult.WorkTypeModel> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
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
		TypeModel typeModel = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_selecttype, null);
			typeModel = new TypeModel();
			typeModel.tv_type = (TextView) convertView
					.findViewById(R.id.tv_type);
			typeModel.img_select = (ImageView) convertView.
					findViewById(R.id.img_select);
			convertView.setTag(typeModel);
		} else {
			typeModel = (TypeModel) convertView.getTag();
		}
		WorkTypeResult.WorkTypeModel temp = list.get(position);
		// The icon is hidden on every bind, so a recycled row never keeps a visible icon from an
		// earlier use.
		typeModel.img_select.setVisibility(View.GONE);
		typeModel.tv_type.setText(temp.getWorkTypeName());
		return convertView;
	}

	public class TypeModel {
		public TextView tv_type;
		public ImageView img_select;

	}
}
