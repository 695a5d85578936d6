package cn.aldevia.moudle.index.adapter;

import android.view.View;

/**
 * A tap on a cell of the index grid: the cell's view and its adapter position.
 */
public interface OnRecyclerItemClickListener {
    void click(View view, int position);
}
