/*
 * Handles checkbox clicks on second-level rows: it toggles the item, refreshes its row, and posts
 * events that let the first-level provider sync the parent row and the adapter update its selected
 * set.
 */
package com.aldevia.device_manage.base.expand;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.event.SecondNodeSelectAllChangedEvent;
import com.aldevia.device_manage.event.SecondNodeSelectChangeEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class SecondCheckableNodeProvider extends SecondNodeProvider {

    protected void dealCheckBoxClick(BaseSelectNode item, int position) {
        item.setSelected(!item.isSelected());
        // The toggle happens even without an adapter, but then no refresh or event follows.
        if (getAdapter() == null) {
            return;
        }

        getAdapter().notifyItemChanged(position);
        // True is posted only when every BaseSelectNode row is selected, while clearing one posts
        // false without a scan; position lets the receiver find the parent group.
        if (item.isSelected()) {
            boolean isAllSelected = calculateSelectedAll();
            if (isAllSelected) {
                EventBus.getDefault().post(new SecondNodeSelectAllChangedEvent(true, position));
            }
        } else {
            EventBus.getDefault().post(new SecondNodeSelectAllChangedEvent(false, position));
        }
        EventBus.getDefault().post(new SecondNodeSelectChangeEvent(item, item.isSelected()));
    }

    protected boolean calculateSelectedAll() {
        if (getAdapter() == null) {
            return false;
        }
        // Any BaseSelectNode row in getData counts, not only siblings under the same group.
        for (BaseNode node : getAdapter().getData()) {
            if (node instanceof BaseSelectNode) {
                if (!((BaseSelectNode) node).isSelected()) {
                    return false;
                }
            }
        }

        return true;
    }
}
