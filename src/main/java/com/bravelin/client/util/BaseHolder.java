/*
 * Holds one inflated list row and a cache of its views for an adapter's getView. getBaseHolder
 * reuses the holder stored as the recycled view's tag, or inflates a new row. The setters look
 * each view up by id once through getView and return the holder so calls can be chained.
 */
package com.bravelin.client.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The row holder of the list adapters (BaseListViewAdapter): inflates the row once, keeps it as the
 * convert view's tag and caches the views looked up in it.
 */
public class BaseHolder {

	/**
	 * Keyed by view id; an id not found in the row is cached as null and so is searched again on
	 * every call.
	 */
	private final SparseArray<View> views = new SparseArray<>();
	private final View convertView;

	private BaseHolder(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	public static BaseHolder getBaseHolder(Context context, View convertView, ViewGroup parent, int layoutId) {
		// A recycled view without a holder tag gets a fresh row instead of being reused.
		if (convertView == null || !(convertView.getTag() instanceof BaseHolder)) {
			return new BaseHolder(context, parent, layoutId);
		}
		return (BaseHolder) convertView.getTag();
	}

	public View getConvertView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// Unchecked cast: asking for the wrong view type fails with ClassCastException where the
		// result is assigned.
		return (T) view;
	}

	public BaseHolder setText(int viewId, CharSequence text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public BaseHolder setImageSource(int viewId, int resId) {
		ImageView iv = getView(viewId);
		iv.setImageResource(resId);
		return this;
	}

	public BaseHolder setViewVisible(int viewId, int visibility) {
		getView(viewId).setVisibility(visibility);
		return this;
	}
}
