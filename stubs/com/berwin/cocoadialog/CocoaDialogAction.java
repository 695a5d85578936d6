// Stand-in for the CocoaDialog library (com.berwin:cocoadialog; not served by Maven Central): one button.
package com.berwin.cocoadialog;

public class CocoaDialogAction {
    public interface OnClickListener {
        void onClick(CocoaDialog dialog);
    }

    private final String title;
    private final CocoaDialogActionStyle style;
    private final OnClickListener onClickListener;

    public CocoaDialogAction(String title, CocoaDialogActionStyle style, OnClickListener listener) {
        this.title = title;
        this.style = style;
        this.onClickListener = listener;
    }

    public String getTitle() {
        return title;
    }

    public CocoaDialogActionStyle getStyle() {
        return style;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
