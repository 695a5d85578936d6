/*
 * Event holding a selection flag with either a set of nodes or a single node. Each constructor
 * fills one of the two and leaves the other null, and no constructor sets item, so receivers must
 * check which field is present.
 */
package com.aldevia.device_manage.event;

import com.aldevia.device_manage.base.expand.BaseSelectNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.HashSet;

public class SecondNodeSelectChangeEvent {
    public boolean isSelected;
    public BaseSelectNode item;
    public BaseSelectNode node;
    public HashSet<BaseNode> nodeSet;

    public SecondNodeSelectChangeEvent(HashSet<BaseNode> nodeSet, boolean isSelected) {
        this.nodeSet = nodeSet; this.isSelected = isSelected;
    }

    public SecondNodeSelectChangeEvent(BaseSelectNode node, boolean isSelected) {
        this.node = node; this.isSelected = isSelected;
    }

    public SecondNodeSelectChangeEvent() {
    }
}
