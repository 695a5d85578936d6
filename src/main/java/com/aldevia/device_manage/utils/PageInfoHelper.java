package com.aldevia.device_manage.utils;

/** Offset paging for the lists: the offset counts rows, each page asks for limit rows. */
public class PageInfoHelper {
    public int limit = 20;
    public int offset;

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isFirstPage() {
        return offset == 0;
    }

    public void nextPage() {
        offset += limit;
    }

    public void reset() {
        offset = 0;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
