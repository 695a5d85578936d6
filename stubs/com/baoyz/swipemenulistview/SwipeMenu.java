/*
 * Stand-in for com.baoyz.swipemenulistview (SwipeMenuListView 1.3), which no registry serves.
 * Instead of sliding a row aside, a long press on a row builds the row's menu through the
 * SwipeMenuCreator and offers its items in a dialog; picking one calls OnMenuItemClickListener
 * with the row position and the item index, as a tap on the slid-out button does.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }

    public int getViewType() {
        return viewType;
    }

    void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
