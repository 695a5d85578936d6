/*
 * Binds experience records to list rows. Each row shows a description, a date and a value, with a
 * separator line under every row except the last. The list it holds is the same object the
 * activity appends to, so setDatas followed by notifyDataSetChanged redraws the rows after a
 * load-more.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.staffscore.QueryEmployeeExpResult;

import java.util.List;

public class EmpiricalValueAdapter extends BaseAdapter {

	private List<QueryEmployeeExpResult.EmployeeExpResult.EmployeeExpDetailList> mDatas;
	private Context context;
	@Override
	public int getCount() {
		if (mDatas == null)
			return 0;
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		if (mDatas == null)
			return null;
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so rows have no stable ids.
		return position;
	}

	public EmpiricalValueAdapter(Context context,
			List<QueryEmployeeExpResult.EmployeeExpResult.EmployeeExpDetailList> datas) {
		this.context = context;
		this.mDatas = datas;
		
	}
	
	public void setDatas(List<QueryEmployeeExpResult.EmployeeExpResult.EmployeeExpDetailList> datas) {
		this.mDatas = datas;
		notifyDataSetChanged();
	}


	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused. A new row is inflated, and its views cached in a ViewHolder tag, only
		// when convertView is null.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.empirical_item_details, null);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			holder.view_line = (View) convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_comment.setText(mDatas.get(position).getDescription());
		holder.tv_time.setText(mDatas.get(position).getExpDate());

		// Only the exact strings "3.0" and "2.0" get a plus sign and the first colour. Any other
		// value, such as "-1.0" or "3", is shown unchanged in the second colour.
		if (mDatas.get(position).getExpValue().equals("3.0")||mDatas.get(position).getExpValue().equals("2.0")) {
			holder.tv_score.setText("+" +mDatas.get(position).getExpValue());
			holder.tv_score.setTextColor(Color.parseColor("#F56262"));
		} else {
			holder.tv_score.setText(mDatas.get(position).getExpValue());
			holder.tv_score.setTextColor(Color.parseColor("#18CB9B"));
		}

		if (mDatas != null && position == mDatas.size() - 1) {
			holder.view_line.setVisibility(View.GONE);
		} else {
			holder.view_line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	

	static class ViewHolder {
		TextView tv_comment;
		TextView tv_time;
		TextView tv_score;
		View view_line;
	}
}
