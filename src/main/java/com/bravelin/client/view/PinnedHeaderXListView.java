package com.bravelin.client.view;

import android.content.Context;
import android.util.AttributeSet;

import com.uit.pullrefresh.XListView;

/**
 * The pull-to-refresh list of sectioned lists (XSectionedBaseAdapter); the section headers are
 * shown as rows of the list.
 */
public class PinnedHeaderXListView extends XListView {

    public PinnedHeaderXListView(Context context) {
        super(context);
    }

    public PinnedHeaderXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
