/*
 * Feeds a fixed array of labels into a grid or list view, inflating one text cell per label and
 * styling the cell at the index given to the constructor as selected. getView reuses recycled
 * cells through a holder kept in the view's tag, so each inflated cell looks up its text view only
 * once. The selected index is private with no setter, so changing the highlight needs a new
 * adapter.
 */
package com.bravelin.client.ui.parking;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravelin.client.R;

public class CarGridViewAdapter extends BaseAdapter {

    private String[] items;

    /**
     * Position drawn as selected; an index outside 0 to length-1, such as -1, leaves every cell
     * unselected.
     */
    private int selectIndex;

    private Context context;

    public CarGridViewAdapter(String[] items, int selectIndex, Context context) {
        super();
        this.items = items;
        this.selectIndex = selectIndex;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names the same label only while the array is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is no recycled cell, so a new one is inflated and its holder
        // attached with setTag; otherwise the holder saved at inflation is reused.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_update_order, null);
            viewHolder.textview = view.findViewById(R.id.type);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.textview.setText(items[position]);

        // Both branches set background and text colour, because a recycled cell may still carry
        // the styling of the position it showed before.
        if (position == selectIndex) {
            viewHolder.textview.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_car_type_selected));
            viewHolder.textview.setTextColor(Color.WHITE);
        } else {
            viewHolder.textview.setBackground(ContextCompat.getDrawable(context, R.drawable.round_car_unselected));
            viewHolder.textview.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
        }

        return view;
    }


    class ViewHolder {
        TextView textview;
    }
}
