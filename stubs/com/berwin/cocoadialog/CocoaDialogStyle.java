/*
 * Stand-in for CocoaDialog (com.berwin.cocoadialog, not served by a registry): how the dialog is laid
 * out — a centred alert, a bottom action sheet, or the caller's own content view.
 */
package com.berwin.cocoadialog;

public enum CocoaDialogStyle {
    alert, actionSheet, custom
}
