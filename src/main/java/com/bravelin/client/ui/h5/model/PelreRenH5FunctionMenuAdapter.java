/*
 * Adapter for the H5 function menu: each row shows a FunctionMenu's icon in iv_icon and a label in
 * tv_title of the given layout.
 */
package com.bravelin.client.ui.h5.model;

import android.content.Context;

import com.bravelin.client.R;
import com.bravelin.client.ui.h5.h5base.BaseListViewAdapter;
import com.bravelin.client.util.BaseHolder;

import java.util.List;

public class PelreRenH5FunctionMenuAdapter extends BaseListViewAdapter<FunctionMenu>{
    
	public PelreRenH5FunctionMenuAdapter(final Context context, List<FunctionMenu> lists, int layoutId) {
		super(context, lists, layoutId);
	}

	@Override
	public void setDatas(final BaseHolder baseHolder, FunctionMenu item, int postion) {
		// Type 1 rows keep their own icon but always show the fixed label 分享 instead of the menu's
		// title; the row is read from mDatas by position, the same position getView used for item.
		if (1 == mDatas.get(postion).getType()) {
			baseHolder.setImageSource(R.id.iv_icon, mDatas.get(postion).getIcon()).setText(R.id.tv_title, "分享");
		}else{
			baseHolder.setImageSource(R.id.iv_icon, mDatas.get(postion).getIcon()).setText(R.id.tv_title, mDatas.get(postion).getTitle());
		}
	}
}
