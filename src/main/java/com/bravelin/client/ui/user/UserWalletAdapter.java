/*
 * Supplies the wallet list. Each TradeLogModel is a section with a month-title header, and each of
 * its TradeLog entries is one row. It reads the activity's own section list, so changes appear
 * after the activity notifies it. getLastId reads the final row to request the next page.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.GetTradeLogResult.TradeLog;
import com.bravelin.client.model.user.GetTradeLogResult.TradeLogModel;
import com.bravelin.client.view.XSectionedBaseAdapter;

import java.util.List;

public class UserWalletAdapter extends XSectionedBaseAdapter {

	private List<TradeLogModel> dataList;
	private UserWalletActivity activity;

	public UserWalletAdapter(UserWalletActivity context,
			List<TradeLogModel> dataList) {
		this.activity = context;
		this.dataList = dataList;
	}

	/**
	 * Returns the userTradeId of the final row in the final section. Returns "-1" when there are
	 * no sections, when the final section or its trade list is null or empty, or when its last row
	 * is null.
	 */
	public String getLastId() {
		if (dataList == null || dataList.size() == 0) {
			return "-1";
		} else {
			TradeLogModel model = dataList.get(dataList.size() - 1);
			if (model == null || model.getTradeList() == null
					|| model.getTradeList().size() == 0) {
				return "-1";
			} else {
				TradeLog tradelog = (TradeLog) model.getTradeList().get(
						model.getTradeList().size() - 1);
				if (tradelog == null) {
					return "-1";
				} else {
					return tradelog.getUserTradeId();
				}
			}

		}

	}

	/**
	 * Appends sections to the held list, or adopts the given list if none is held, then forces a
	 * full redraw.
	 */
	public void addData(List<TradeLogModel> data) {
		if (dataList != null) {
			dataList.addAll(data);
		} else {
			dataList = data;
		}
		this.notifyDataSetInvalidated();
	}

	@Override
	public Object getItem(int section, int position) {
		return dataList.get(section).getTradeList().get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		// Packs section and row into one id, e.g. section 2, row 5 gives 2005; ids stay distinct
		// while each section holds fewer than 1000 rows.
		return (section * 1000 + position);
	}

	@Override
	public int getSectionCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public int getCountForSection(int section) {
		// A null section or a null trade list counts as zero rows instead of failing.
		if (dataList.get(section) != null
				&& dataList.get(section).getTradeList() != null) {
			return dataList.get(section).getTradeList().size();
		}
		return 0;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		// Rows are recycled through the ViewHolder tag, so the view lookups run once per inflated
		// row.
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_userwallet_content, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_userwallet_content_title);
			holder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_userwallet_content_money);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_userwallet_content_time);
			holder.view_line = convertView
					.findViewById(R.id.tv_userwallet_content_line);
			holder.view_line2 = convertView
					.findViewById(R.id.tv_userwallet_content_line2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TradeLog tradeLog = (TradeLog)getItem(section, position);
		// Concatenating "" turns a null description into the text null instead of throwing.
		holder.tv_title.setText(tradeLog.getDescription()+"");
		// Type "01" marks money coming in, so amount 30 shows as "+30"; any other type, null
		// included, shows "-30".
		holder.tv_money.setText(("01".equals(tradeLog.getType())?"+":"-")+tradeLog.getAmount()+"");
		holder.tv_time.setText(tradeLog.getCreateDate());
		// On a section's last row the inner divider is replaced by the closing one: in a 3-row
		// section, row 2 shows view_line2 only.
		holder.view_line.setVisibility((position == getCountForSection(section)-1)?View.GONE:View.VISIBLE);
		holder.view_line2.setVisibility((position == getCountForSection(section)-1)?View.VISIBLE:View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_money;
		TextView tv_time;
		View view_line;
		View view_line2;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		LinearLayout layout = null;
		// Recycled headers are reused as they are; only the month text is rewritten.
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflator.inflate(
					R.layout.header_userwallet_listview, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		TextView textView = (TextView) layout
				.findViewById(R.id.tv_userwallet_month);
		textView.setText(dataList.get(section).getMonthDesc());
		return layout;
	}

}
