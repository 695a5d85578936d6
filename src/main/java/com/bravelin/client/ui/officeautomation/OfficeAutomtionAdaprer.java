/*
 * Binds office-automation list items to rows of item_office_list, reusing row views through a
 * ViewHolder stored as the view tag. Each row shows title, status line, content and date; the
 * status line is normally a status label plus shortened approver, but in circulation mode it shows
 * the item's name with the circulated label. A red dot marks unread items ("00"), and setMarkGone
 * lets the owner clear that dot for one row, which also marks the item read in the shared list.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.officeautomation.OfficeAutomationListResult;

import java.util.List;

public class OfficeAutomtionAdaprer extends BaseAdapter{
	private List<OfficeAutomationListResult.OfficeAutomationListInfo> dataList;
	private Context context;
	private String nameNow;
	private boolean isCirulation = false;
	/**
	 * Row whose unread dot should be cleared on its next bind; -1 means none.
	 */
	private int position=-1;


	public OfficeAutomtionAdaprer(Context context,List<OfficeAutomationListResult.OfficeAutomationListInfo> dataList){
		this.context=context;
		this.dataList=dataList;
		
	}
	@Override
	public int getCount() {
		// A null list counts as empty; getView and getItem read the list directly, so they are
		// only reached when it is non-null.
		return dataList==null?0:dataList.size();
	}
	public void setMarkGone(int position){
		this.position=position;
		// Rebinds all rows so the chosen row's dot is cleared during getView.
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int index) {
		return dataList.get(index);
	}

	public void setisCirulation(boolean isCirulation){
		this.isCirulation = isCirulation;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_office_list, null);
			holder.tv_apply_mark = (TextView) convertView.findViewById(R.id.tv_apply_mark);
			holder.tv_apply_status = (TextView) convertView.findViewById(R.id.tv_apply_status);
			holder.tv_apply_content = (TextView) convertView.findViewById(R.id.tv_apply_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time); 
			holder.line = convertView.findViewById(R.id.line);
			holder.guandView = convertView.findViewById(R.id.guandView);
			holder.iv_crice_red = (ImageView) convertView.findViewById(R.id.iv_circle_red);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The divider line is hidden on the last row only and guandView shown on the first row
		// only; both are set on every bind because recycled views carry the previous row's state.
		if (position == dataList.size() - 1) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		if (position == 0) {
			holder.guandView.setVisibility(View.VISIBLE);
		} else {
			holder.guandView.setVisibility(View.GONE);
		}
		// Pending items with an approver append the name, cut to three characters plus ".." when
		// longer than four, e.g. "ABCDEF" shows as "ABC..".
		if(dataList.get(position).getStatus().equals("01")&&dataList.get(position).getApprover()!=null){
			if(dataList.get(position).getApprover().length()>4){
			nameNow = dataList.get(position).getApprover().substring(0, 3)+"..";
			}else{
				nameNow =dataList.get(position).getApprover();
			}
			holder.tv_apply_status.setText(selectStatus(dataList.get(position).getStatus())+" - "+nameNow);
		}else{
			holder.tv_apply_status.setText(selectStatus(dataList.get(position).getStatus()));
		}

		if (dataList.get(position).getStatus().equals("00")) {
			holder.tv_apply_status.setTextColor(context.getResources().getColor(R.color.gray_label_text));
		} else {
			holder.tv_apply_status.setTextColor(context.getResources().getColor(R.color.black_label_text));
		}
		// In circulation mode this overwrites the status text set above, but the gray or black
		// color chosen from the status stays.
		if(dataList.get(position).getName()!=null&&isCirulation){
			if(dataList.get(position).getName().length()>4){
			holder.tv_apply_status.setText(dataList.get(position).getName().substring(0, 3)+"..传阅");
			}else{
				holder.tv_apply_status.setText(dataList.get(position).getName()+"传阅");
		}
		}
		if(dataList.get(position).getIsRead()!=null&&dataList.get(position).getIsRead().equals("00")){
			holder.iv_crice_red.setVisibility(View.VISIBLE);
		}else{
			holder.iv_crice_red.setVisibility(View.INVISIBLE);
		}
		// Hiding the dot and setting isRead to "01" in the list item means later binds of that row
		// keep the dot hidden even after position points elsewhere.
		if(this.position==position){
			if(holder.iv_crice_red.getVisibility()==View.VISIBLE){
				holder.iv_crice_red.setVisibility(View.INVISIBLE);
				dataList.get(position).setIsRead("01");
			}
		}
		// Type "02" prefixes the title with the leave label joined by a plain hyphen, without the
		// spaces used on the home screen.
		if(dataList.get(position).getType().equals("02")){
			holder.tv_apply_mark.setText("请假"+"-"+dataList.get(position).getTitle());
		}else{
			holder.tv_apply_mark.setText(dataList.get(position).getTitle());
		}

		holder.tv_apply_content.setText(dataList.get(position).getContent());
		holder.tv_time.setText(dataList.get(position).getCreateDate());
		 

		return convertView;
	}

	public class ViewHolder {
		public TextView tv_apply_mark, tv_apply_status, tv_apply_content, tv_time;
		public View line, guandView;
		public ImageView iv_crice_red;
	}

	/**
	 * Same code-to-label table as the home screen; status must be non-null.
	 */
	public String selectStatus(String status) {
		if (status.equals("00")) {
			return "废弃";
		} else if (status.equals("01")) {
			return "待审";
		} else if (status.equals("02")) {
			return "通过";
		} else if (status.equals("03")) {
			return "驳回";
		}else if(status.equals("99")){
			return "已撤回";
		} else {
			return "未知";
		}
	}
}
