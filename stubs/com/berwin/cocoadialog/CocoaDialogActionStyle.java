/*
 * Stand-in for CocoaDialog (com.berwin.cocoadialog, not served by a registry): the look of an action
 * button (cancel is set apart at the end of an action sheet).
 */
package com.berwin.cocoadialog;

public enum CocoaDialogActionStyle {
    normal, cancel, destructive
}
