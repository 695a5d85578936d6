/*
 * Connects RecyclerView's ItemTouchHelper gestures to an ItemTouchHelperAdapter. Long-press drags
 * in any of the four directions are reported to the adapter as moves. Rows whose holders implement
 * ItemTouchHelperStutasChang are told when they are picked up and when they are released.
 */
package com.bravelin.client.ui.officeautomation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, whether drag or swipe, counts as selection; the release is signalled
        // through clearView, not through an idle callback here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperStutasChang) {
                ItemTouchHelperStutasChang ItemTouchHelperStutasChang = (ItemTouchHelperStutasChang) viewHolder;
                ItemTouchHelperStutasChang.onItemSelect();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperStutasChang) {
            ItemTouchHelperStutasChang ItemTouchHelperStutasChang = (ItemTouchHelperStutasChang) viewHolder;
            ItemTouchHelperStutasChang.onItemNoSelext();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // With swipe flags of zero, no swipe gesture starts, so items are only moved and never
        // dismissed by a gesture.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the move was applied; the adapter's own
        // boolean is ignored.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
