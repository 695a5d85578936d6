/*
 * Declares two queries: an integer sticky type, and whether a given View counts as sticky.
 */
package com.bravelin.client.view.sticky;

import android.view.View;

public interface BaseStickyView {

    int getStickyViewType();

    boolean isStickyView(View view);
}
