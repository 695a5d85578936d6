/*
 * Drives checkbox state for first-level (group) rows and keeps a list-wide "all selected" flag.
 * Clicking a group flips it and its children, select-all flips every row, and each change is
 * posted on the default EventBus as a SecondNodeSelectChangeEvent that the adapter gathers into
 * its selected set. It also listens for SecondNodeSelectAllChangedEvent from child rows to sync
 * the parent row, and posts FirstNodeSelectAllChangedEvent when the list becomes fully selected or
 * a row is cleared. The provider registers itself on construction, so unregisterEventBus has to be
 * called when it is dropped.
 */
package com.aldevia.device_manage.base.expand;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.aldevia.device_manage.event.FirstNodeSelectAllChangedEvent;
import com.aldevia.device_manage.event.SecondNodeSelectAllChangedEvent;
import com.aldevia.device_manage.event.SecondNodeSelectChangeEvent;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class FirstCheckableNodeProvider extends FirstNodeProvider {

    /**
     * Set directly by setSelectAll, and recomputed by notifySelectedAllChanged only when something
     * becomes selected.
     */
    protected boolean mIsSelectedAll = false;

    public FirstCheckableNodeProvider() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void setSelectAll(boolean isSelectAll) {
        if (getAdapter() == null) {
            return;
        }
        mIsSelectedAll = isSelectAll;
        for (BaseNode node : getAdapter().getData()) {
            // The BaseExpandSelectNode branch is tested first so groups also update their own
            // child list, including collapsed children that are not rows in getData, and post
            // those children as one set.
            if (node instanceof BaseExpandSelectNode) {
                BaseExpandSelectNode selectNode = (BaseExpandSelectNode) node;
                selectNode.setSelected(isSelectAll);
                setChildSelect(selectNode.getChildNode(), isSelectAll);
                notifySelectedChanged(selectNode);
            } else if (node instanceof BaseSelectNode) {
                BaseSelectNode selectNode = (BaseSelectNode) node;
                selectNode.setSelected(isSelectAll);
                notifySelectedChanged(selectNode);
            }
        }
        // One full refresh after the loop rather than a notify per row.
        getAdapter().notifyDataSetChanged();
    }

    private void setChildSelect(List<BaseNode> childNodes, boolean isSelectAll) {
        // A null child list leaves nothing to update; children that are not BaseSelectNode are
        // skipped.
        if (childNodes == null) {
            return;
        }

        for (BaseNode child : childNodes) {
            if (child instanceof BaseSelectNode) {
                BaseSelectNode childSelect = (BaseSelectNode) child;
                childSelect.setSelected(isSelectAll);
            }
        }
    }

    @Subscribe
    public void onSecondNodeSelectChangedEvent(SecondNodeSelectAllChangedEvent event) {
        if (getAdapter() == null) {
            return;
        }

        // event.position is the child's adapter position; findParentNode maps it to its group row.
        int parentPosition = getAdapter().findParentNode(event.position);
        BaseNode baseNode = getAdapter().getItem(parentPosition);
        if (baseNode instanceof BaseExpandSelectNode) {
            BaseExpandSelectNode expandSelectNode = (BaseExpandSelectNode) baseNode;
            // Only rebinds the parent when its state actually changes.
            if (expandSelectNode.isSelected() != event.isSelectedAll) {
                expandSelectNode.setSelected(event.isSelectedAll);
                //避免RecyclerView计算中更新view
                RecyclerView recyclerView = getAdapter().getRecyclerViewOrNull();
                // RecyclerView throws if notified while it is computing layout, for example when
                // this event arrives during a bind, so the refresh is deferred with post.
                if (recyclerView != null && recyclerView.isComputingLayout()) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getAdapter() != null) {
                                getAdapter().notifyItemChanged(parentPosition);
                            }
                        }
                    });
                } else {
                    getAdapter().notifyItemChanged(parentPosition);
                }
            }
        }

        // Forwarded even when the parent row is not a group or did not change.
        notifySelectedAllChanged(event.isSelectedAll);
    }

    public void notifySelectedAllChanged(boolean isSelected) {
        // Selecting triggers a full rescan and posts true only if every Selectable row is
        // selected; deselecting posts false at once without a scan, since one cleared row already
        // means the list is not fully selected.
        if (isSelected) {
            mIsSelectedAll = calculateSelectAll();
            if (mIsSelectedAll) {
                EventBus.getDefault().post(new FirstNodeSelectAllChangedEvent(true));
            }
        } else {
            EventBus.getDefault().post(new FirstNodeSelectAllChangedEvent(false));
        }
    }

    public void notifySelectedChanged(BaseExpandSelectNode node) {
        // No event for a group without children, so the group node itself never enters the
        // adapter's set.
        if (node.getChildNode() == null || node.getChildNode().isEmpty()) {
            return;
        }
        // Children are copied into a set so the adapter can add or remove them in one step.
        HashSet<BaseNode> nodeSet = new HashSet<>(node.getChildNode());
        EventBus.getDefault().post(new SecondNodeSelectChangeEvent(nodeSet, node.isSelected()));
    }

    public void notifySelectedChanged(BaseSelectNode node) {
        EventBus.getDefault().post(new SecondNodeSelectChangeEvent(node, node.isSelected()));
    }

    public void dealSelectAllClick(BaseExpandSelectNode item, int position) {
        item.setSelected(!item.isSelected());

        // Children take the group's new state before any refresh, so rebinds show the final state.
        setChildSelect(item.getChildNode(), item.isSelected());

        if (getAdapter() != null) {
            // When expanded, the children follow the group, so refreshing size()+1 rows from
            // position covers both; a group at 4 with 3 children refreshes rows 4 to 7. When
            // collapsed, only the group row is refreshed.
            if (item.isExpanded() && item.getChildNode() != null && !item.getChildNode().isEmpty()) {
                getAdapter().notifyItemRangeChanged(position, item.getChildNode().size() + 1);
            } else{
                getAdapter().notifyItemChanged(position);
            }
        }
        // The list-wide flag is updated before the selection change is posted to the adapter.
        notifySelectedAllChanged(item.isSelected());
        notifySelectedChanged(item);
    }

    public void dealSelectAllClick(BaseSelectNode item, int position) {
        item.setSelected(!item.isSelected());

        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(position);
        }
        notifySelectedAllChanged(item.isSelected());
        notifySelectedChanged(item);
    }

    /**
     * Returns false on the first unselected Selectable row; rows that are not Selectable are
     * ignored, and an empty list yields true.
     */
    private boolean calculateSelectAll() {
        if (getAdapter() == null) {
            return false;
        }
        for (BaseNode node : getAdapter().getData()) {
            if (node instanceof Selectable) {
                if (!((Selectable) node).isSelected()) {
                    return false;
                }
            }
        }

        return true;
    }
}
