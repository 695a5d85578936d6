// Stand-in for the CocoaDialog library (com.berwin:cocoadialog; not served by Maven Central).
package com.berwin.cocoadialog;

public enum CocoaDialogActionStyle {
    normal, cancel, destructive
}
