/*
 * Stand-in for CocoaDialog (com.berwin.cocoadialog, not served by a registry): one button of a
 * dialog; a click runs the listener (if any) and closes the dialog.
 */
package com.berwin.cocoadialog;

public class CocoaDialogAction {
    private final String title;
    private final CocoaDialogActionStyle style;
    private final OnClickListener listener;

    public CocoaDialogAction(String title, CocoaDialogActionStyle style, OnClickListener listener) {
        this.title = title;
        this.style = style;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public CocoaDialogActionStyle getStyle() {
        return style;
    }

    public OnClickListener getOnClickListener() {
        return listener;
    }

    public interface OnClickListener {
        void onClick(CocoaDialog dialog);
    }
}
