package com.bravelin.client.util;

import android.content.Context;

import java.util.List;

/**
 * The list adapter of rows filled through a BaseHolder; the same adapter as the H5 part's
 * ui.h5.h5base.BaseListViewAdapter, under the name the other screens import.
 */
public abstract class BaseListViewAdapter<T> extends com.bravelin.client.ui.h5.h5base.BaseListViewAdapter<T> {

	public BaseListViewAdapter(Context context, List<T> lists, int layoutId) {
		super(context, lists, layoutId);
	}
}
