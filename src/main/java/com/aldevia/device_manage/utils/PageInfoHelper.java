package com.aldevia.device_manage.utils;

public class PageInfoHelper {
    public int limit;
    public int offset;
    public boolean firstPage;

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void nextPage() {
        
    }

    public void reset() {
        
    }

    public void setOffset(int a) {
        this.offset = a;
    }
}
