/*
 * Shows the customers of a house as list rows, each with the customer's name and a registration
 * badge, and recycles rows through a ViewHolder tag. The screen width is read once at construction
 * and caps the name width. setData swaps in a new list and redraws.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.underunityhouseview.UnderUnityViewUserResult;
import com.bravelin.client.util.DensityUtil;

import java.util.List;

public class UnderHouseUserListAdapter extends BaseAdapter {
	/**
	 * May be null. getCount then reports zero rows.
	 */
	private List<UnderUnityViewUserResult.UnderUnityUser> list;
	private Context context;
	private int width;

	public UnderHouseUserListAdapter(Context context, List<UnderUnityViewUserResult.UnderUnityUser> list) {
		this.context = context;
		this.list = list;
		getPhoneWidth();
	}

	@Override
	public int getCount() {
		if (list == null) return 0;
		else return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null. Callers read entries through getCusInfo instead.
		return null;
	}

	public UnderUnityViewUserResult.UnderUnityUser getCusInfo(int position){
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_under_product_house_user, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_title.setText(list.get(position).getName());
		// Only "00" counts as unregistered. Any other value, null included, shows the registered
		// badge with its own color and background.
		if("00".equals(list.get(position).getIsRegister())){
			holder.tv_mark.setText("未注册");
			holder.tv_mark.setTextColor(context.getResources().getColor(R.color.btn_col));
			holder.tv_mark.setBackground(context.getResources().getDrawable(R.drawable.shape_all_white_b4c7f6_2corners));
		}else{
			holder.tv_mark.setText("已注册");
			holder.tv_mark.setTextColor(context.getResources().getColor(R.color.re_auth_col));
			holder.tv_mark.setBackground(context.getResources().getDrawable(R.drawable.shape_all_white_a9e2c5_2corners));
		}
		// The name is capped at the screen width minus 100 dp converted to pixels, which leaves
		// room for the badge. If that conversion gives 300 pixels, a 1080-pixel screen leaves 780.
		holder.tv_title.setMaxWidth(width - DensityUtil.dip2px(context, 100));
		return convertView;
	}

	public void getPhoneWidth(){
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		// The width is read only once, so the cap does not follow later changes in screen size or
		// orientation.
		width = wm.getDefaultDisplay().getWidth();
	}

		public void setData(List<UnderUnityViewUserResult.UnderUnityUser> list) {
			// The new list replaces the old reference, and the list view is told to rebind all
			// rows.
			this.list = list;
			notifyDataSetChanged();
	}

	public class  ViewHolder {
		public TextView tv_title;
		public TextView tv_mark;

		public ViewHolder(View view) {
			tv_title = view.findViewById(R.id.tv_title);
			tv_mark = view.findViewById(R.id.tv_mark);
		}
	}
}
