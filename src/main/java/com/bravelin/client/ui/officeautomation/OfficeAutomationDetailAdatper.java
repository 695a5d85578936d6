/*
 * Renders an approval history list as a timeline: each row shows one approval's approver, time and
 * content with an avatar, and rows are recycled through a tag holder. Position decides the
 * styling: the first row is highlighted and the last row hides its connecting line. getCount reads
 * the list given to the constructor, while getItem and getItemId return fixed placeholders, so row
 * data is read only in getView.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.officeautomation.OfficeAutomationDetailResult;
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OfficeAutomationDetailAdatper extends BaseAdapter{

	private Context context;
	/**
	 * Rows read this list directly, and getCount calls size() on it, so it must not be null.
	 */
	private List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApprovalsList> list;
	private ImageLoader iamgeLoader= ImageLoader.getInstance();


	public OfficeAutomationDetailAdatper(Context context, List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApprovalsList> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Row views are inflated and looked up once per new row and stored as its tag; recycled
		// rows reuse the tagged holder.
		MaintenanceClass mc = null;
		if (convertView == null) {
			mc = new MaintenanceClass();
			convertView = LayoutInflater.from(context).inflate(R.layout.maintenance_item_content, null);
			mc.tv_maintenance_item_state = (TextView) convertView.findViewById(R.id.tv_maintenance_item_state);
			mc.tv_maintenance_item_time = (TextView) convertView.findViewById(R.id.tv_maintenance_item_time);
			mc.tv_maintenance_item_case = (TextView) convertView.findViewById(R.id.tv_maintenance_item_case);
			mc.v_maintenance_item_circle = convertView.findViewById(R.id.v_maintenance_item_circle);
			mc.v_maintenance_item_line = convertView.findViewById(R.id.v_maintenance_item_line);
			mc.iv_maintenance_item_image = (CircleImageView) convertView.findViewById(R.id.iv_maintenance_item_image);
			mc.v_maintenance_item_line_short = convertView.findViewById(R.id.v_maintenance_item_line_short);
			mc.rl_rigth = (RelativeLayout) convertView.findViewById(R.id.rl_rigth); 
			convertView.setTag(mc);
		} else {
			mc = (MaintenanceClass) convertView.getTag();
		}
		mc.tv_maintenance_item_state.setText(list.get(position).getApprover());
		mc.tv_maintenance_item_time.setText(list.get(position).getLastModifyDate());
		mc.tv_maintenance_item_case.setText(list.get(position).getContent());
		// A creator id of -99 hides the avatar; any other id shows it and loads the image from the
		// fixed-up URL.
		if(list.get(position).getCreateBy()==-99){
			mc.iv_maintenance_item_image.setVisibility(View.GONE);
		}else{
			mc.iv_maintenance_item_image.setVisibility(View.VISIBLE);
			iamgeLoader.displayImage(SystemConfig.fixImgUrl(list.get(position).getImgUrl()), mc.iv_maintenance_item_image);
		}
		// Set on every bind, so a recycled row opens the contact for its current position; when
		// the avatar is GONE it receives no taps.
		mc.iv_maintenance_item_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUserDetailActivity.Companion.start(context,
						String.valueOf(list.get(position).getCreateBy()));
			}
		});
		// Styling is applied after the data, and both branches set every styled property, so a
		// recycled row never keeps the look of its previous position.
		setViewFontLines(mc,position);
		return convertView;
	}

	/**
	 * Holds one row's views for reuse through the row tag.
	 */
	public class MaintenanceClass {
		public TextView tv_maintenance_item_state;
		public TextView tv_maintenance_item_time;
		public TextView tv_maintenance_item_case;
		public View v_maintenance_item_circle;
		public View v_maintenance_item_line;
		public View v_maintenance_item_line_short;
		public CircleImageView iv_maintenance_item_image;
		public RelativeLayout rl_rigth;
		public RelativeLayout rl_show_images;
	}
	/**
	 * 设置线条的长度，字体颜色
	 */
	private void setViewFontLines(MaintenanceClass mc,int polition){
	//如果集合长度为1或者最后一个
		if(list.size()==1||list.size()-1==polition){
			// The size-1 case is also the last position, so only the last row hides the long line;
			// for example, with 3 items, row 2 hides it.
			mc.v_maintenance_item_line.setVisibility(View.GONE);
		}else{
			mc.v_maintenance_item_line.setVisibility(View.VISIBLE);
		}
		//如果为第一个
		if(polition==0){
			mc.v_maintenance_item_circle.setBackgroundResource(R.drawable.view_shape_blue);
			mc.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.maintenance_red));
			mc.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.maintenance_red0));
			// INVISIBLE rather than GONE keeps the space the short line takes on the first row.
			mc.v_maintenance_item_line_short.setVisibility(View.INVISIBLE);
		}else{
			mc.v_maintenance_item_circle.setBackgroundResource(R.drawable.view_shape_gray);
			mc.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.org_gray));
			mc.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.org_gray));
			mc.v_maintenance_item_line_short.setVisibility(View.VISIBLE);

		}
	}
}
