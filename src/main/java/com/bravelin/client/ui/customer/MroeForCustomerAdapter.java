/*
 * Adapter behind the multi-select list: one row per option bean, showing its name and a checkmark
 * that is visible only while the bean is marked. The activity toggles marks through
 * setPositionSelect and reads them back through getAlreadySelect and getList, so the bean list is
 * the shared selection state.
 */
package com.bravelin.client.ui.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;

import java.util.ArrayList;
import java.util.List;

public class MroeForCustomerAdapter extends BaseAdapter{
	private Context context;
	private List<CustomerConstent> list;
	public MroeForCustomerAdapter(Context context,List<CustomerConstent> list) {
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		if(list!=null){
		return list.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Collects the marked beans into a new list; unlike getCount, it requires a non-null list.
	 */
	public List<CustomerConstent> getAlreadySelect(){
		List<CustomerConstent> orderLists =new ArrayList<>();
        for(int i=0;i<list.size();i++){
			if(list.get(i).getIsMark()){
				orderLists.add(list.get(i));
			}
		}
		return orderLists;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder =null;
		if(convertView==null){
			holder =new ViewHolder();
			convertView=View.inflate(context,R.layout.customer_chose_list_item_view, null);
			holder.select_name=(TextView)convertView.findViewById(R.id.select_name);
			holder.iv_select_image=(ImageView)convertView.findViewById(R.id.iv_select_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.select_name.setText(list.get(position).getSelectname());
		if(list.get(position).getIsMark()){
			holder.iv_select_image.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the row layout the same whether or not the option
			// is checked.
			holder.iv_select_image.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}


	class ViewHolder{
		TextView select_name;
		ImageView iv_select_image;
	}


	/**
	 * Flips one bean's mark and redraws the list; position must be a valid index into the bean
	 * list.
	 */
	public void setPositionSelect(int position) {
		list.get(position).setIsMark(!list.get(position).getIsMark());
		notifyDataSetChanged();
	}

	//获取全部数据。
	public List<CustomerConstent> getList(){
		return  list;
	}
}
