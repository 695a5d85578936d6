/*
 * Adapter for client rows built from layout_item_client, which has region, person and phone
 * fields. It holds only a Context and no data. getCount returns 0 and getItem returns null, so a
 * ListView bound to it requests no rows. getView inflates or reuses a row through a ViewHolder but
 * sets no text.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelin.client.R;

public class AlreadyRecommandAdapter extends BaseAdapter {

   private Context context;

    public AlreadyRecommandAdapter(Context context) {
        this.context=context;
    }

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        View view;
        // A new row stores its three TextViews in the holder tag, and a recycled row reuses them.
        if (convertView==null){
            viewholder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.layout_item_client,null);
            viewholder.tv_region=(TextView)view.findViewById(R.id.tv_Region);
            viewholder.tv_person=(TextView)view.findViewById(R.id.tv_person);
            viewholder.tv_phone=(TextView)view.findViewById(R.id.tv_phone);
            view.setTag(viewholder);
        }else{
            view=convertView;
            viewholder=(ViewHolder)view.getTag();
        }

        return view;
    }
    class ViewHolder{
        public TextView tv_region;
        public TextView tv_person;
        public TextView tv_phone;
    }
}
