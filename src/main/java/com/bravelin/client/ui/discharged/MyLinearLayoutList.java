/*
 * A vertical container of MyLinearLayout rows, with a parallel list of the rows kept in child
 * order. The constructor starts it with three empty rows. setNumberView and setContextNumberView
 * rebuild it from scratch, and the second fills each row's text, quantity and tag from a model.
 * Every row is registered with this container as its delete listener. notiyChange re-adds all rows
 * and gives each its current position as its delete index, so after adds and removals the index
 * matches the child position.
 */
package com.bravelin.client.ui.discharged;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.bravelin.client.model.onlinework.OnLineWorkDealListResult;
import com.bravelin.client.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyLinearLayoutList extends LinearLayout implements MyLinearLayout.DeleteItem {
	private Context context;
	private AttributeSet attrs;
	/**
	 * Index handed to the next row that addItem creates; each rebuild sets it to the row count.
	 */
	private int number;

	/**
	 * Kept in the same order as the child views, so deleteItem can remove the same index from
	 * both.
	 */
	private List<MyLinearLayout> viwelist = new ArrayList<>();

	public MyLinearLayoutList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);

		setNumberView(3);

	}

	/**
	 * 设置默认个数
	 * @param i
	 */
	public void setNumberView(int i) {
		this.number = i;

		this.removeAllViews();
		viwelist.clear();
		for (int j = 0; j < i; j++) {
			MyLinearLayout linearLayout = new MyLinearLayout(context, attrs);
			linearLayout.setDeleteItemLister(this, j);

			LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			// Each row gets a 10dp bottom margin, converted to pixels for the current screen
			// density.
			ll.setMargins(0, 0, 0, DensityUtil.dip2px(context, 10));

			linearLayout.setLayoutParams(ll);
			viwelist.add(linearLayout);
			this.addView(linearLayout);
		}
	}
	
	public void setContextNumberView(List<OnLineWorkDealListResult.OnLineWorkDealModel> modelList) {
		this.number = modelList.size();
		this.removeAllViews();
		viwelist.clear();
		for (int j = 0; j < modelList.size(); j++) {
			MyLinearLayout linearLayout = new MyLinearLayout(context, attrs);
			linearLayout.setMainContent(modelList.get(j).getMainContent());
			linearLayout.setEditNumber(modelList.get(j).getExtraContent());
			// The tag carries the record's detail id, so a caller reading getAllContent can link
			// an edited row back to its record.
			linearLayout.setTag(modelList.get(j).getOnlineWorkDetailId());
			linearLayout.setDeleteItemLister(this, j);

			LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			ll.setMargins(0, 0, 0, DensityUtil.dip2px(context, 10));

			linearLayout.setLayoutParams(ll);
			viwelist.add(linearLayout);
			this.addView(linearLayout);
		}
	}
	
	public void addItem() {
		
		MyLinearLayout linearLayout = new MyLinearLayout(context, attrs);
		// The post-increment hands out the current number and then raises it; notiyChange below
		// then replaces that index with the row's real position.
		linearLayout.setDeleteItemLister(this, number++);
		
		LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		ll.setMargins(0, 0, 0, DensityUtil.dip2px(context, 10));
		
		linearLayout.setLayoutParams(ll);
		viwelist.add(linearLayout);
		this.addView(linearLayout);
		
		notiyChange();
	}

	@Override
	public void deleteItem(int i) {
		// The last remaining row is never removed; a delete request on a single row only logs.
		if (viwelist != null && viwelist.size() > 1) {
			this.removeViewAt(i);
			viwelist.remove(i);
			this.notiyChange();
		}
		Log.i("Tea", "*************************" + i);
	}
	
	public void notiyChange(){
		// Every child is removed and then re-added from viwelist, and each row's delete index is
		// reset to its position; e.g. after deleting index 1 of 3, the old index 2 becomes 1.
		this.removeAllViews();
		for (int j = 0; j < viwelist.size(); j++) {
			viwelist.get(j).setDeleteItemLister(this, j);
			this.addView(viwelist.get(j));
		}
	}
	
	public List<MyLinearLayout> getAllContent(){
		return viwelist;
	}
}
