/*
 * Event holding a select-all flag and two positions; neither constructor sets adapterPosition, so
 * it stays 0 unless assigned directly.
 */
package com.aldevia.device_manage.event;

public class SecondNodeSelectAllChangedEvent {
    public int adapterPosition;
    public boolean isSelectedAll;
    public int position;

    public SecondNodeSelectAllChangedEvent(boolean isSelectedAll, int position) {
        this.isSelectedAll = isSelectedAll; this.position = position;
    }

    public SecondNodeSelectAllChangedEvent() {
    }
}
