/*
 * Adapts a list of announcements to rows showing a title, a publish date and a type badge. getView
 * reuses recycled row views through the NoticeHelperClass stored as the view's tag, then fills
 * them from the item at that position. setBackground chooses the badge text from the announcement
 * type, and setData swaps in a new list and redraws.
 */
package com.bravelin.client.ui.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.anno.GetAnnoListResult;

import java.util.List;

public class NoticeAnnouncementAdapter extends BaseAdapter {

	private List<GetAnnoListResult.AnnoModel> annoList;
	private Context context;
	public NoticeAnnouncementAdapter(Context context, List<GetAnnoListResult.AnnoModel> annoList) {
		this.context = context;
		this.annoList = annoList;
	}

	public void setData(List<GetAnnoListResult.AnnoModel> annoList) {
		this.annoList = annoList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list counts as empty; getItem, though, expects a list to be present.
		return annoList == null ? 0 : annoList.size();
	}

	@Override
	public Object getItem(int position) {
		return annoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeHelperClass helper = null;
		// Inflates the row and caches its three text views only for a fresh row; recycled rows
		// reuse the helper cached in their tag.
		if (convertView == null) {
			helper = new NoticeHelperClass();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, null);

			helper.tv_notice_significance = (TextView) convertView.findViewById(R.id.tv_notice_significance);//重要公告
			helper.tv_notice_title = (TextView) convertView.findViewById(R.id.tv_notice_title);//标题
			helper.tv_notice_time = (TextView) convertView.findViewById(R.id.tv_notice_time);//发布时间

			convertView.setTag(helper);
		} else {
			helper = (NoticeHelperClass) convertView.getTag();
		}

		GetAnnoListResult.AnnoModel model = (GetAnnoListResult.AnnoModel) this.getItem(position);

		helper.tv_notice_title.setText(model.getTitle());
		helper.tv_notice_time.setText(model.getPublishDate());
		// setBackground on the next line sets visibility again, so the final state comes from
		// there: type "01" hits its default branch and ends INVISIBLE.
		helper.tv_notice_significance.setVisibility("01".equals(model.getType()) ? View.GONE : View.VISIBLE);
		setBackground(helper.tv_notice_significance,model.getType());

		return convertView;
	}

	public class NoticeHelperClass {
		public TextView tv_notice_time; //发布时间
		public TextView tv_notice_title; //标题
		public TextView tv_notice_significance; //重要公告
	}
	
	
	/**
	 * Shows the badge and picks its label: "05" and "03" share the member text, and "04" and "02"
	 * share the important text. Any other type hides the badge but keeps its space. type must be
	 * non-null, since switching on a null String throws NullPointerException.
	 */
	private void setBackground(TextView tvNoticeSignificance,String type) {
		tvNoticeSignificance.setVisibility(View.VISIBLE);
		switch (type){
			case "08":
				tvNoticeSignificance.setText(context.getString(R.string.notice_online_like));
				break;
			case "07":
				tvNoticeSignificance.setText(context.getString(2131820889));
				break;
			case "06":
				tvNoticeSignificance.setText(context.getString(2131820887));
				break;
			case "05":
				tvNoticeSignificance.setText(context.getString(R.string.notice_member));
				break;
			case "04":
				tvNoticeSignificance.setText(context.getString(R.string.notice_important));
				break;
			case "03":
				tvNoticeSignificance.setText(context.getString(R.string.notice_member));
				break;
			case "02":
				tvNoticeSignificance.setText(context.getString(R.string.notice_important));
				break;
			default:
				tvNoticeSignificance.setVisibility(View.INVISIBLE);
				break;
		}
	}

	
}
