/*
 * Adapts a plain array to a wheel. Each element's text is shown in an item view, and the row whose
 * index equals the stored current index is drawn larger and in the main blue. Both selecting a row
 * and swapping the array fire a data-changed event, so the wheel rebinds its rows.
 */
package com.selletor.view.lib.view.whelldate.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selletor.view.lib.R;

/**
 * The simple Array wheel adapter
 * 
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	/**
	 * Index of the highlighted row; replacing the array does not reset it, so with a shorter new
	 * array it may match no row.
	 */
	private int currentIndex = 0;

	// items
	private T items[];

	/**
	 * Constructor
	 * 
	 * @param context the current context
	 * @param items   the items
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		this.items = items;
	}

	/**
	 * 更新数据
	 * @param newDatas 新的数据
	 */
	public void setNewDat(T[] newDatas) {
		this.items = newDatas;
		notifyDataChangedEvent();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indexes yield null instead of a view; in range, a passed view is reused and
		// a new one is inflated only when none is given.
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(convertView, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {
					text = "";
				}
				textView.setText(text);
				
				// Default text-view styling runs before the highlight below, so the 22sp/14sp size
				// and colour set afterwards are the ones that stay.
				if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
					configureTextView(textView);
				}
				if (currentIndex == index) {
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					textView.setTextColor(context.getResources().getColor(R.color.blue_main));
				}else {
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					textView.setTextColor(context.getResources().getColor(R.color.text_detail));
				}
			}
			return convertView;
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			// CharSequence items are returned unchanged, keeping any spans; other types fall back
			// to toString().
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}
	
	@Override
	public void setCurrentItem(int index){
		this.currentIndex = index;
		notifyDataChangedEvent();
	}
}
