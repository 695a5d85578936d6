package cn.aldevia.ipc.player.second.widgets.foldview.entity;

import android.view.View;

/**
 * A tap inside a row of the folding view: clickpos is the name of an InfiniteFoldingView.CLICK_POS,
 * item the row's entity.
 */
public interface OnItemChildViewClickListener {
    void onItemChildViewClick(View view, int clickMode, String clickpos, Object item);
}
