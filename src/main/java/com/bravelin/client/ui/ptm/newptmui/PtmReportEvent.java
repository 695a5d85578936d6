/*
 * A mutable pair of an integer id and a success flag; the fields are package-private, so
 * same-package code can also read them directly.
 */
package com.bravelin.client.ui.ptm.newptmui;

public class PtmReportEvent  {
    int id;
    boolean suc;

    public PtmReportEvent(int id, boolean suc){
        this.id = id;
        this.suc = suc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }
}
