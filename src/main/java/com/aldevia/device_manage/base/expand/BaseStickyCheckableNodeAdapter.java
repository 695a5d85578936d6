/*
 * Keeps a running set of selected child nodes for a checkable tree list and reports it to one
 * listener. The adapter subscribes to the default EventBus when built and updates its set from
 * each SecondNodeSelectChangeEvent, whether a first-level provider posts a whole group or a
 * provider posts a single item, then hands the listener a copy. detach must be called to
 * unregister both this adapter and a checkable first-level provider, since both register
 * themselves on construction.
 */
package com.aldevia.device_manage.base.expand;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.event.SecondNodeSelectChangeEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseStickyCheckableNodeAdapter extends BaseStickyNodeAdapter {
    /**
     * Being a HashSet, a node added twice is held once, and removing a node that is not present
     * has no effect.
     */
    private Set<BaseNode> selectedSet;
    private OnChildItemSelectListener onChildItemSelectListener;

    public BaseStickyCheckableNodeAdapter() {
        EventBus.getDefault().register(this);
        this.selectedSet = new HashSet<>();
    }

    @Override
    public void setList(Collection<? extends BaseNode> data) {
        super.setList(data);
        // Cleared after the data is replaced so nodes from the old list are no longer counted; no
        // listener callback fires here.
        selectedSet.clear();
    }

    public void detach() {
        if (getFirstNodeProvider() instanceof FirstCheckableNodeProvider) {
            ((FirstCheckableNodeProvider) getFirstNodeProvider()).unregisterEventBus();
        }
        EventBus.getDefault().unregister(this);
    }

    public void selectAll(boolean isSelectAll) {
        // Looks up the provider by FirstNodeProvider.ITEM_VIEW_TYPE. If none is registered,
        // nothing happens.
        FirstCheckableNodeProvider firstNodeProvider = (FirstCheckableNodeProvider) getItemProvider(FirstNodeProvider.ITEM_VIEW_TYPE);
        if (firstNodeProvider != null) {
            firstNodeProvider.setSelectAll(isSelectAll);
        }
    }

    @Subscribe
    public void onSecondNodeSelectChangeEvent(SecondNodeSelectChangeEvent event) {
        if (event.isSelected) {
            // When an event carries both nodeSet and node, only nodeSet is applied.
            if (event.nodeSet != null) {
                selectedSet.addAll(event.nodeSet);
            } else if (event.node != null) {
                selectedSet.add(event.node);
            }
        } else {
            if (event.nodeSet != null) {
                selectedSet.removeAll(event.nodeSet);
            } else if (event.node != null) {
                selectedSet.remove(event.node);
            }
        }

        if (onChildItemSelectListener != null) {
            // A fresh list is passed each time, so changes the listener makes to it do not touch
            // selectedSet; its order follows HashSet iteration, not list order.
            onChildItemSelectListener.onSelected(new ArrayList<>(selectedSet));
        }
    }

    public void setOnChildItemSelectListener(OnChildItemSelectListener onChildItemSelectListener) {
        this.onChildItemSelectListener = onChildItemSelectListener;
    }

    public interface OnChildItemSelectListener {
        void onSelected(List<BaseNode> selectList);
    }
}
