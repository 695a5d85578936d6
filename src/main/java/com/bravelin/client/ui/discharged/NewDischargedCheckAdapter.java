/*
 * A list adapter that serves one of three work lists, picked by constructor overload. The listType
 * set there (1, 2 or 3) decides which list getCount, getWorkId and getView read. The trailing int
 * parameters only tell the overloads apart; their values are never stored. Each row shows a type
 * name, the contact with a relation label, and a status label, where the labels come from
 * two-character codes that selectType and getStatusStr translate.
 */
package com.bravelin.client.ui.discharged;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.onlinework.NewOnLineWorkDischargedResult;
import com.bravelin.client.util.StringUtil;

import java.util.List;

public class NewDischargedCheckAdapter extends BaseAdapter {

	private Context context;
	List<NewOnLineWorkDischargedResult.ToAcceptList> toAcceptList;
	List<NewOnLineWorkDischargedResult.ToAuditList> toAuditList;
	List<NewOnLineWorkDischargedResult.ToFinishList> toFinishList;
	/**
	 * Selects the list to read: 1 for accept, 2 for audit, 3 for finish; any other value yields
	 * zero rows.
	 */
	private int listType = 0;

	public NewDischargedCheckAdapter(Context context, List<NewOnLineWorkDischargedResult.ToAcceptList> toAcceptList, int i) {
		this.context = context;
		this.toAcceptList = toAcceptList;
		this.listType = i;
	}

	public NewDischargedCheckAdapter(Context context, List<NewOnLineWorkDischargedResult.ToAuditList> toAuditList, int i,int j) {
		this.context = context;
		this.toAuditList = toAuditList;
		this.listType = i;
	}

	public NewDischargedCheckAdapter(Context context, List<NewOnLineWorkDischargedResult.ToFinishList> toFinishList, int i,int j,int k) {
		this.context = context;
		this.toFinishList = toFinishList;
		this.listType = i;
	}

	@Override
	public int getCount() {
		if(listType == 1){
			// A null or empty list both count as 0 rows, so the ListView shows nothing rather than
			// failing.
			return toAcceptList != null && toAcceptList.size() > 0 ? toAcceptList.size() : 0;
		}
		if(listType == 2){
			return toAuditList != null && toAuditList.size() > 0 ? toAuditList.size() : 0;
		}
		if(listType == 3){
			return toFinishList != null && toFinishList.size() > 0 ? toFinishList.size() : 0;

		}
		return 0;
	}

	/**
	 * Returns the work id as a string, concatenated from the model's id; any listType other than 1
	 * to 3 returns null.
	 */
	public String getWorkId(int i){

		if(listType == 1){
			return toAcceptList.get(i).getOnlineWorkId()+"";
		}
		if(listType == 2){
			return toAuditList.get(i).getOnlineWorkId()+"";
		}
		if(listType == 3){
			return toFinishList.get(i).getOnlineWorkId()+"";
		}
		return null;
	}

	@Override
	public Object getItem(int i) {
		// Items are not exposed through getItem; callers read the work id through getWorkId.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder vh;
		// A new row is inflated only when no recycled view is offered; otherwise the holder saved
		// in the view's tag is reused, which avoids repeated findViewById calls.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_new_discharged, null);
			vh.tv_content_mark = (TextView) convertView.findViewById(R.id.tv_content_mark);
			vh.tv_use_type = (TextView) convertView.findViewById(R.id.tv_use_type);
			vh.iv_select_image = (TextView) convertView.findViewById(R.id.iv_select_image);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		if(listType == 1){//待接受
			vh.tv_content_mark.setText(toAcceptList.get(i).getTypeName());
			vh.tv_use_type.setText(toAcceptList.get(i).getContactor()+ "(" + selectType(toAcceptList.get(i).getRelationType())+")");

			vh.iv_select_image.setText(getStatusStr(toAcceptList.get(i).getStatus()));

		}

		if(listType == 2){//待审核
			vh.tv_content_mark.setText(toAuditList.get(i).getTypeName());
			vh.tv_use_type.setText(toAuditList.get(i).getContactor()+ "(" + selectType(toAuditList.get(i).getRelationType()) +")");
			vh.iv_select_image.setText(getStatusStr(toAuditList.get(i).getStatus()));
		}

		if(listType == 3){//待完成
			vh.tv_content_mark.setText(toFinishList.get(i).getTypeName());
			vh.tv_use_type.setText(toFinishList.get(i).getContactor()+ "(" + selectType(toFinishList.get(i).getRelationType()) +")");
			vh.iv_select_image.setText(getStatusStr(toFinishList.get(i).getStatus()));
		}


		return convertView;
	}

	/**
	 * Status codes "00" to "06" map to fixed labels; empty or unrecognised codes get the unknown
	 * label.
	 */
	public String getStatusStr(String status){
		if(StringUtil.isEmpty(status)){
			return "未知";
		}
		if(status.equals("00")){
			return "已取消";
		}
		if(status.equals("01")){
			return "待接受";
		}
		if(status.equals("02")){
			return "待审核";
		}
		if(status.equals("03")){
			return "待放行";
		}
		if(status.equals("04")){
			return "已放行";
		}
		if(status.equals("05")){
			return "已失效";
		}
		if(status.equals("06")){
			return "已评价";
		}
		return "未知";
	}

	public String selectType(String relationType){

		// Comparing from the constant side makes a null relationType fall through to the default
		// label instead of throwing.
		if("01".equals(relationType)){
			return "业主";
		}

		if("02".equals(relationType)){
			return "租户";
		}

		if("03".equals(relationType)){
			return "业主亲属";
		}
		return "其他";
	}


	class ViewHolder {
		TextView iv_select_image;
		TextView tv_use_type;
		TextView tv_content_mark;
	}

}
