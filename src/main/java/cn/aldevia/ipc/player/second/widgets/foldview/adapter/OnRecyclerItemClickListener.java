package cn.aldevia.ipc.player.second.widgets.foldview.adapter;

import android.view.View;

/**
 * A tap on a list row.
 */
public interface OnRecyclerItemClickListener {
    void click(View view, int position);
}
