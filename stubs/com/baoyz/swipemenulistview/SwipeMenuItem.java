/*
 * Stand-in for com.baoyz.swipemenulistview (SwipeMenuListView 1.3), which no registry serves.
 * Instead of sliding a row aside, a long press on a row builds the row's menu through the
 * SwipeMenuCreator and offers its items in a dialog; picking one calls OnMenuItemClickListener
 * with the row position and the item index, as a tap on the slid-out button does.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context context;
    private String title;
    private Drawable background;
    private int width;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
