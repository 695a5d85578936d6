/*
 * Binds step rows for StepListActivity, reusing row views through a ViewHolder stored in each
 * view's tag. A row is gray when its step is complete or when the list was opened as completed.
 * Otherwise it is red on a saffron badge. An image-error tip appears only when the list is not
 * opened as completed.
 */
package com.bravelin.client.ui.ptm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.ptm.db.PtmStepData;

import java.util.List;

public class StepListAdapter extends BaseAdapter {

	private Context context;
	private List<PtmStepData> list;
	private boolean isComplete = false;
	public StepListAdapter(Context context, List<PtmStepData> list, boolean isComplete) {
		super();
		this.context = context;
		this.list = list;
		this.isComplete = isComplete;
	}

	/**
	 * Replaces the backing list by reference and redraws the rows.
	 */
	public void setList(List<PtmStepData> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return list != null && list.size() >0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ptm_steplist_item, null);
			holder.tv_step_name = (TextView) convertView
					.findViewById(R.id.tv_step_name);
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PtmStepData bean = list.get(position);
		holder.tv_number.setText(bean.getStepNo());
		holder.tv_step_name.setText(bean.getDescription());
		// The adapter-wide isComplete flag overrides each step's own state, so a list opened as
		// completed shows every step in gray.
		if (bean.isComplete() || isComplete) {
			holder.tv_step_name.setTextColor(context.getResources().getColor(
					R.color.gray));
			holder.tv_number.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.tv_number.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.text_icon_bg_gray));
		} else {
			holder.tv_number.setTextColor(context.getResources().getColor(
					R.color.red));
			holder.tv_number.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.text_icon_bg_saffron));
			holder.tv_step_name.setTextColor(context.getResources().getColor(
					R.color.red));
		}
		
		// The tip's visibility is set in both branches because recycled views keep the state of
		// the previous row.
		if(bean.isImgError() && !isComplete){
			holder.tv_tips.setVisibility(View.VISIBLE);
		}else{
			holder.tv_tips.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tv_step_name, tv_number;
		TextView tv_tips;
	}

}
