/*
 * Renders an order's process history as a vertical timeline. Each row shows the status text from
 * selectStatus, the time and the note. The first row is highlighted and the last row has no
 * connecting line. Rows with status "01" or "08" also show the staff avatar and masked phone from
 * the shared UserDetails, unless hideUserImg was called. Rows with status "04" show the first of
 * their comma-separated images with a count. setData swaps the list and user and redraws the rows.
 * Taps dial the phone, open StaffDetailActivity from the avatar, or open PicShowActivity from the
 * image.
 */
package com.bravelin.client.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.R;
import com.bravelin.client.model.distribution.DistributionDetailsResult.ProcessesDetails;
import com.bravelin.client.model.distribution.DistributionDetailsResult.UserDetails;
import com.bravelin.client.ui.workorder.StaffDetailActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DistributionDetailAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must be non-null, because getCount calls size on it directly.
	 */
	private List<ProcessesDetails> list;
	private UserDetails userDetails;
	private ImageLoader iamgeLoader = ImageLoader.getInstance();
	/**
	 * Once set by hideUserImg, this flag stays true for the adapter's lifetime; nothing resets it.
	 */
	private boolean hideUserImg = false;

	public DistributionDetailAdapter(Context context, List<ProcessesDetails> list, UserDetails userDetails) {
		super();
		this.context = context;
		this.list = list;
		this.userDetails = userDetails;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows read list directly, so getItem and getItemId return fixed placeholders.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void hideUserImg() {
		hideUserImg = true;
	}

	public void setData(List<ProcessesDetails> list, UserDetails userDetails) {
		this.list = list;
		this.userDetails = userDetails;
		// notifyDataSetChanged makes the list recount and rebind every visible row against the new
		// data.
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MaintenanceClass mc;
		if (convertView == null) {
			// The holder is stored in the tag, so recycled rows skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_distribution_detail, null);
			mc = new MaintenanceClass(convertView);
			convertView.setTag(mc);
		} else {
			mc = (MaintenanceClass) convertView.getTag();
		}
		// These are reset on every bind because a recycled row may keep the previous row's
		// visibility. The price view is never made visible again in this adapter.
		mc.tv_maintenance_price.setVisibility(View.GONE);
		mc.ll_maintenance_layout.setVisibility(View.GONE);
		// 控制布局
		setViewFontLines(mc, position);
		// A null entry gets only the line and circle styling; its texts keep whatever the recycled
		// row last showed.
		final ProcessesDetails details = list.get(position);
		if (details != null) {
			PermissionsUI(details, mc, position);
		}
		return convertView;
	}

	private void PermissionsUI(ProcessesDetails details, MaintenanceClass mc, int pos) {
		String stutas = selectStatus(details.getStatus());
		mc.tv_maintenance_item_state.setText(stutas);
		mc.tv_maintenance_item_time.setText(details.getCreateDate());
		// When the user has an image, the note gets right padding equal to the avatar's layout
		// width so the text does not run under it. This padding is never cleared on later binds.
		if (userDetails != null && !TextUtils.isEmpty(userDetails.getImageUrl())) {
			mc.tv_maintenance_item_case.setPadding(0, 0, mc.iv_maintenance_item_image.getLayoutParams().width, 0);
		}
		if ("01".equals(details.getStatus()) || "08".equals(details.getStatus())) {
			ShowAndHideUserData(mc, true, userDetails);
		} else {
			ShowAndHideUserData(mc, false, userDetails);
		}
		if ("06".equals(details.getStatus())) {
			// Notes with status "06" are separated by semicolons, and each part goes on its own
			// line: "a;b;c" becomes "a\nb\nc". When split yields one piece, the raw note is kept,
			// so "a;" stays "a;" because split drops trailing empty strings.
			String[] nodes = details.getNote().split(";");
			String result = "";
			if (nodes.length == 1) {
				result = details.getNote();
			} else {
				for (int i = 0; i < nodes.length - 1; i++) {
					result += nodes[i] + "\n";
				}
				result += nodes[nodes.length - 1];
			}
			mc.tv_maintenance_item_case.setText(result);
		} else {
			mc.tv_maintenance_item_case.setText(details.getNote());
		}

		if ("04".equals(details.getStatus())) {
			// The null check guards the split inside getImgUrl. If every piece is blank, the list
			// is empty and the image block stays hidden.
			if (details.getImgUrl() != null && getImgUrl(details).size() > 0) {
				final ArrayList<String> imgUrl = getImgUrl(details);
				mc.rl_show_images.setVisibility(View.VISIBLE);
				iamgeLoader.displayImage(imgUrl.get(0), mc.iv_maintenance_item_images);
				mc.tv_maintenance_item_images_number.setText("共" + imgUrl.size() + "张");

				// The viewer always opens at index 0 with the full list, whatever image is tapped.
				mc.iv_maintenance_item_images.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context, PicShowActivity.class);
						intent.putExtra("picList", imgUrl);
						intent.putExtra("index", 0);
						context.startActivity(intent);
					}
				});
			} else {
				mc.rl_show_images.setVisibility(View.GONE);
			}
		} else {
			mc.rl_show_images.setVisibility(View.GONE);
		}

		// These listeners are set on every bind, replacing the recycled row's listeners. They read
		// the adapter's userDetails at click time, so after setData they use the new user.
		mc.tv_maintenance_item_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (userDetails != null) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userDetails.getMobile()));
					context.startActivity(intent);
				}
			}
		});
		mc.iv_maintenance_item_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (userDetails != null) {
					context.startActivity(new Intent(context, StaffDetailActivity.class).putExtra("UserId", userDetails.getEmployeeId()).putExtra("ProjectCode", userDetails.getProjectCode()));
				}
			}
		});
	}

	private void setViewFontLines(MaintenanceClass mc, int position) {
		// 最后一项不显示连线，第一项高亮
		if (list.size() == 1 || (list.size() - 1) == position) {
			mc.v_maintenance_item_line.setVisibility(View.GONE);
		} else {
			mc.v_maintenance_item_line.setVisibility(View.VISIBLE);
		}
		// Position 0 is drawn as the current step, with icon1, highlight colours and no short line
		// above it.
		if (position == 0) {
			mc.v_maintenance_item_circle.setBackgroundResource(R.drawable.order_details_icon1);
			mc.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.orderTitle));
			mc.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.orderWrite));
			mc.tv_maintenance_price.setTextColor(context.getResources().getColor(R.color.orderWrite));
			mc.tv_maintenance_item_inkman.setTextColor(context.getResources().getColor(R.color.orderWrite));
			mc.v_maintenance_item_line_short.setVisibility(View.INVISIBLE);
		} else {
			mc.v_maintenance_item_circle.setBackgroundResource(R.drawable.order_details_icon2);
			mc.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.orderWrited));
			mc.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.orderWrited));
			mc.tv_maintenance_price.setTextColor(context.getResources().getColor(R.color.orderWrited));
			mc.tv_maintenance_item_inkman.setTextColor(context.getResources().getColor(R.color.orderWrited));
			mc.v_maintenance_item_line_short.setVisibility(View.VISIBLE);
		}
	}

	// 获取图片信息
	private ArrayList<String> getImgUrl(ProcessesDetails details) {
		// The URL string is split on commas, blank pieces are dropped, and each remaining piece
		// goes through SystemConfig.fixImgUrl. For example, "a.jpg,,b.jpg" yields two entries.
		String[] results = details.getImgUrl().split(",");
		ArrayList<String> arrayList = new ArrayList<String>();
		for (int i = 0; i < results.length; i++) {
			if (!StringUtil.isEmpty(results[i])) {
				arrayList.add(SystemConfig.fixImgUrl(results[i]));
			}
		}
		return arrayList;
	}

	/**
	 * 是否加载头像信息
	 * 
	 * @param mc
	 * @param isLoading
	 * @param details
	 */
	private void ShowAndHideUserData(MaintenanceClass mc, boolean isLoading, UserDetails details) {
		LogUtil.i("加载头像：" + isLoading + ":" + hideUserImg);
		// If isLoading is true but details is null, the layout is shown with the phone text and
		// image left over from the recycled row.
		if (isLoading && !hideUserImg) {
			mc.ll_maintenance_layout.setVisibility(View.VISIBLE);
			mc.iv_maintenance_item_image.setVisibility(View.VISIBLE);
			if (details != null) {
				mc.tv_maintenance_item_phone.setText(StringUtil.getPhoneEncryption(details.getMobile()));
				if (!TextUtils.isEmpty(details.getImageUrl())) {
					iamgeLoader.displayImage(SystemConfig.fixImgUrl(details.getImageUrl()), mc.iv_maintenance_item_image);
				} else {
					mc.iv_maintenance_item_image.setImageResource(R.drawable.head_portrait);
				}
			}
		} else {
			mc.ll_maintenance_layout.setVisibility(View.GONE);
			mc.iv_maintenance_item_image.setVisibility(View.GONE);
		}
	}

	/**
	 * Row view holder; its views are looked up once per inflated row and reused on every later
	 * bind of that row.
	 */
	public class MaintenanceClass {

		public TextView tv_maintenance_price, tv_maintenance_item_state, tv_maintenance_item_time, tv_maintenance_item_case, tv_maintenance_item_phone, tv_maintenance_item_inkman, tv_maintenance_item_images_number;
		public View v_maintenance_item_circle, v_maintenance_item_line, v_maintenance_item_line_short;
		public ImageView iv_maintenance_item_images;
		public CircleImageView iv_maintenance_item_image;
		public LinearLayout ll_dot, ll_maintenance_layout;
		public RelativeLayout rl_rigth,rl_show_images;
		private View search_view;

		MaintenanceClass(View view) {
			tv_maintenance_price = (TextView) view.findViewById(R.id.tv_maintenance_price);
			tv_maintenance_item_state = (TextView) view.findViewById(R.id.tv_maintenance_item_state);
			tv_maintenance_item_time = (TextView) view.findViewById(R.id.tv_maintenance_item_time);
			tv_maintenance_item_case = (TextView) view.findViewById(R.id.tv_maintenance_item_case);
			tv_maintenance_item_phone = (TextView) view.findViewById(R.id.tv_maintenance_item_phone);
			tv_maintenance_item_inkman = (TextView) view.findViewById(R.id.tv_maintenance_item_inkman);
			v_maintenance_item_circle = view.findViewById(R.id.v_maintenance_item_circle);
			v_maintenance_item_line = view.findViewById(R.id.v_maintenance_item_line);
			ll_maintenance_layout = (LinearLayout) view.findViewById(R.id.ll_maintenance_layout);
			iv_maintenance_item_image = (CircleImageView) view.findViewById(R.id.iv_maintenance_item_image);
			iv_maintenance_item_images = (ImageView) view.findViewById(R.id.iv_maintenance_item_images);
			tv_maintenance_item_images_number = (TextView) view.findViewById(R.id.tv_maintenance_item_images_number);
			rl_show_images = (RelativeLayout) view.findViewById(R.id.rl_show_images);
			v_maintenance_item_line_short = view.findViewById(R.id.v_maintenance_item_line_short);
			rl_rigth = (RelativeLayout) view.findViewById(R.id.rl_rigth);
			search_view = view.findViewById(R.id.search_view);
		}
	}

	// "08":"完成售后处理","07":"售后处理","06":"客户申请售后","05":"已评价"
	// "04":"完成配送","03":"暂停配送","02":"开始配送","01":"受理订单","00":"创建订单"
	public String selectStatus(String status) {
		// Maps the two-digit process codes to display text. Unknown codes and null fall through to
		// "状态不明".
		if ("00".equals(status)) {
			return "创建订单";
		} else if ("01".equals(status)) {
			return "受理订单";
		} else if ("02".equals(status)) {
			return "开始配送";
		} else if ("03".equals(status)) {
			return "暂停配送";
		} else if ("04".equals(status)) {
			return "完成配送";
		} else if ("05".equals(status)) {
			return "已评价";
		} else if ("06".equals(status)) {
			return "客户申请售后";
		} else if ("07".equals(status)) {
			return "售后处理";
		} else if ("08".equals(status)) {
			return "完成售后处理";
		}
		return "状态不明";
	}
}
