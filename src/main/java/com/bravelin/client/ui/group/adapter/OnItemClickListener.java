package com.bravelin.client.ui.group.adapter;

import android.view.View;

/**
 * Receives the clicked row view. No adapter position is passed.
 */
public interface OnItemClickListener {
    void onItemClick(View view);
}
