/*
 * Lists rows of the waiting-verify item layout, but it reports zero rows, so a list bound to it
 * shows no items.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;

public class WaitingForVerifyAdapter extends BaseAdapter{
	 private Context context;
	
	 public WaitingForVerifyAdapter(Context context) {

	        this.context = context;
	    }
	 
	/**
	 * Always 0, so a list using this adapter never asks getView for a row.
	 */
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates the row on first use and caches its three TextViews in a ViewHolder stored as the
	 * view's tag. A recycled view gets its holder back from the tag. No text is set on any row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		
		if(convertView==null){
			
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_waiting_verify, null);
			holder.tv_region=(TextView) convertView.findViewById(R.id.tv_region);
			holder.tv_person=(TextView) convertView.findViewById(R.id.tv_person);
			holder.tv_phone=(TextView) convertView.findViewById(R.id.tv_phone);
						
			convertView.setTag(holder);
		}else{
			 holder = (ViewHolder) convertView.getTag();
		}
				
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_region;
		TextView tv_person;
		TextView tv_phone;
	}
	
}
