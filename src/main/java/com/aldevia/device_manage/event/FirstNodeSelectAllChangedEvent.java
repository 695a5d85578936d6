/*
 * Event that carries a single select-all flag; the no-arg constructor leaves it false.
 */
package com.aldevia.device_manage.event;

public class FirstNodeSelectAllChangedEvent {
    public boolean isSelectedAll;

    public FirstNodeSelectAllChangedEvent(boolean isSelectedAll) {
        this.isSelectedAll = isSelectedAll;
    }

    public FirstNodeSelectAllChangedEvent() {
    }
}
