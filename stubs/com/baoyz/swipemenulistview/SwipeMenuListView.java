/*
 * Stand-in for com.baoyz.swipemenulistview (SwipeMenuListView 1.3), which no registry serves.
 * Instead of sliding a row aside, a long press on a row builds the row's menu through the
 * SwipeMenuCreator and offers its items in a dialog; picking one calls OnMenuItemClickListener
 * with the row position and the item index, as a tap on the slid-out button does.
 */
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            openMenu(position);
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * Shows the row's menu; position counts header views as the ListView does.
     */
    public void openMenu(final int position) {
        if (menuCreator == null) {
            return;
        }
        final SwipeMenu menu = new SwipeMenu(getContext());
        if (getAdapter() != null && position < getAdapter().getCount()) {
            menu.setViewType(getAdapter().getItemViewType(position));
        }
        menuCreator.create(menu);
        String[] titles = new String[menu.getMenuItems().size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = menu.getMenuItem(i).getTitle();
        }
        new AlertDialog.Builder(getContext()).setItems(titles, (dialog, which) -> {
            if (menuItemClickListener != null) {
                menuItemClickListener.onMenuItemClick(position, menu, which);
            }
        }).show();
    }
}
