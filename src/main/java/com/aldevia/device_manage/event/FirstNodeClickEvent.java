/*
 * Event that carries a tree-adapter BaseNode and its int position; the no-arg constructor leaves
 * them null and 0.
 */
package com.aldevia.device_manage.event;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class FirstNodeClickEvent {
    public BaseNode data;
    public int position;

    public FirstNodeClickEvent(BaseNode data, int position) {
        this.data = data; this.position = position;
    }

    public FirstNodeClickEvent() {
    }
}
