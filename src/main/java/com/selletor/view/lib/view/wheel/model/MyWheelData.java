package com.selletor.view.lib.view.wheel.model;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the first wheel of a linked pair: its label (indexText), the value handed back
 * (indextResult) and the choices of the second wheel for it (showList).
 */
public class MyWheelData implements Serializable {

    private String indexText;
    private String indextResult;
    private List<ShowInfo> showList;

    public String getIndexText() {
        return indexText;
    }

    public void setIndexText(String indexText) {
        this.indexText = indexText;
    }

    public String getIndextResult() {
        return indextResult;
    }

    public void setIndextResult(String indextResult) {
        this.indextResult = indextResult;
    }

    public List<ShowInfo> getShowList() {
        return showList;
    }

    public void setShowList(List<ShowInfo> showList) {
        this.showList = showList;
    }

    /** A choice of the second wheel: its label and the time range it stands for. */
    public static class ShowInfo implements Serializable {
        private String show;
        private String begin;
        private String end;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
