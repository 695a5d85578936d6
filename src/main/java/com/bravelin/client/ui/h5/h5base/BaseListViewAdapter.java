/*
 * Generic list adapter base that keeps the caller's list and layout id. getView hands row creation
 * to BaseHolder and leaves filling each row to the subclass's setDatas. It also tracks one
 * selected position: setSecelted stores it and getModel reads it back. setSecelted and addDatas
 * both call notifyDataSetChanged so the list redraws.
 */
package com.bravelin.client.ui.h5.h5base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bravelin.client.util.BaseHolder;

import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter{
	
 
	/**
	 * -1 means nothing is selected, and getModel returns null in that case.
	 */
	protected int currectSelectedPosition = -1;
	protected Context context;

	protected List<T> mDatas;

	private int layoutId;

	public BaseListViewAdapter(Context context, List<T> lists, int layoutId) {
		this.context = context;
		this.mDatas = lists;
		this.layoutId = layoutId;
	}

	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		if (mDatas == null) {
			return 0;
		}
		else {
			return mDatas.size();
		}

	}

	public T getItem(int position) {
		if (mDatas == null) {
			return null;
		}
		else {
			return mDatas.get(position);
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

        // Row creation or reuse is left to BaseHolder, which is given the recycled convertView and
        // layoutId; setDatas then fills that holder.
        BaseHolder baseHolder = BaseHolder.getBaseHolder(context, convertView, parent, layoutId);
		
		setDatas(baseHolder, getItem(position), position);
		
		return baseHolder.getConvertView();
	}
	

	public abstract void setDatas( BaseHolder baseHolder, T item,int postion);

	// 选中
	public void setSecelted(int position) {
		currectSelectedPosition = position;
		notifyDataSetChanged();
	}

	public T getModel() {
		return currectSelectedPosition == -1 ? null : mDatas
				.get(currectSelectedPosition);
	}
	
	public void addDatas(List<T> mData){		
	    // Appends to the same list object the constructor received, so the caller's list grows as
	    // well.
	    mDatas.addAll(mData);
	    notifyDataSetChanged();
	}


	
	
}
