/*
 * Stand-in for com.baoyz.swipemenulistview (SwipeMenuListView 1.3), which no registry serves.
 * Instead of sliding a row aside, a long press on a row builds the row's menu through the
 * SwipeMenuCreator and offers its items in a dialog; picking one calls OnMenuItemClickListener
 * with the row position and the item index, as a tap on the slid-out button does.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
