/*
 * Renders service types as rows that show the service name and, when its price parses to a
 * positive number, that price with a currency suffix; the select icon is hidden on every row.
 * Callers fetch the underlying item with getSelectCode, since getItem returns null.
 */
package com.bravelin.client.ui.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.common.ProjectServiceListResult;

import java.util.List;

public class ReportTypeAdapter extends BaseAdapter {
	
	private Context context;
	private List<ProjectServiceListResult.ProjectService> dataList;
	
	public ReportTypeAdapter(Context context,List<ProjectServiceListResult.ProjectService> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows.
		return dataList!=null && dataList.size()>=1?dataList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	public ProjectServiceListResult.ProjectService getSelectCode(int pos){
		// There is no bounds check, so pos must be a valid index into dataList.
		return dataList.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are reused through the ViewHolder tag, so every field is set again below for each
		// position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_report_type, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);			
			holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);	
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);	
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProjectServiceListResult.ProjectService item = dataList.get(position);

		holder.tv_content.setText(item.getServiceName());
		holder.iv_select.setVisibility(View.GONE);

		float price=0;
		try {
			price=TextUtils.isEmpty(item.getPrice())? 0 : Float.parseFloat(item.getPrice());
		}catch (Exception e){
			// 价格无法解析时按0处理，不显示价格
			price=0;
		}

		// The parsed value only decides whether a price is shown; the raw string is displayed, so
		// "25.50" appears as written, while "0", an empty price or "abc" give an empty label.
		holder.tv_price.setText(price>0? (item.getPrice()+context.getString(R.string.yuan_left_brackets)):"");
		return convertView;
	}

	static class ViewHolder {
		private TextView tv_content;
		private TextView tv_price;
		private ImageView iv_select;
	}
}
