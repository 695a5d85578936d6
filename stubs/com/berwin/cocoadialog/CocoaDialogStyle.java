// Stand-in for the CocoaDialog library (com.berwin:cocoadialog, iOS-style alerts; not served by Maven Central).
package com.berwin.cocoadialog;

public enum CocoaDialogStyle {
    alert, actionSheet, custom
}
