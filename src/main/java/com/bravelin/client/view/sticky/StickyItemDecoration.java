/*
 * Finds the nearest sticky-type row at or above the first visible child and binds it into a
 * private view holder made by the adapter. It then draws that view over the top edge of the list.
 * The holder is reused while the view type stays the same, and binding and measuring happen again
 * only when the title position changes. A boundPosition of -1 marks the binding stale; the data
 * observer, an adapter swap and a new holder all set it. When the next title row reaches the
 * pinned view, the drawing is shifted up by the overlap.
 */
package com.bravelin.client.view.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the title row of the group at the top of a RecyclerView pinned while its rows scroll
 * under it; the next title pushes it up. Title rows are those of the sticky view type (0 by
 * default: the adapters' group titles).
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
	private final BaseStickyView stickyView;
	private RecyclerView.ViewHolder stickyHolder;
	/**
	 * -1 means no position is bound, which forces a bind on the next draw.
	 */
	private int boundPosition = -1;
	private RecyclerView.Adapter observedAdapter;
	/**
	 * Any adapter change can move positions or change their content, so every callback forces a
	 * rebind on the next draw.
	 */
	private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			boundPosition = -1;
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			boundPosition = -1;
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			boundPosition = -1;
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			boundPosition = -1;
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			boundPosition = -1;
		}
	};

	public StickyItemDecoration() {
		// The default setup treats view type 0 as the title type.
		this(new BaseStickyView() {
			@Override
			public int getStickyViewType() {
				return 0;
			}

			@Override
			public boolean isStickyView(View view) {
				return false;
			}
		});
	}

	public StickyItemDecoration(BaseStickyView stickyView) {
		this.stickyView = stickyView;
	}

	@Override
	public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter == null || parent.getChildCount() == 0) {
			return;
		}
		// The observer moves to the new adapter, so changes from that adapter mark the cache stale
		// and the old adapter no longer reaches it.
		if (adapter != observedAdapter) {
			if (observedAdapter != null) {
				observedAdapter.unregisterAdapterDataObserver(dataObserver);
			}
			adapter.registerAdapterDataObserver(dataObserver);
			observedAdapter = adapter;
			boundPosition = -1;
		}
		// Adapter position of the top child; NO_POSITION (-1) keeps the loop below from running,
		// and nothing is drawn.
		int first = parent.getChildAdapterPosition(parent.getChildAt(0));
		int titlePosition = -1;
		// Walks up from the top row to the closest title at or above it.
		for (int p = first; p >= 0; p--) {
			if (isSticky(adapter, p)) {
				titlePosition = p;
				break;
			}
		}
		if (titlePosition < 0) {
			return;
		}
		int type = adapter.getItemViewType(titlePosition);
		// A new holder is made when none exists or when the title's view type differs from the
		// cached holder's type.
		if (stickyHolder == null || stickyHolder.getItemViewType() != type) {
			stickyHolder = adapter.createViewHolder(parent, type);
			boundPosition = -1;
		}
		View view = stickyHolder.itemView;
		if (boundPosition != titlePosition) {
			adapter.bindViewHolder(stickyHolder, titlePosition);
			boundPosition = titlePosition;
			// The view is never attached to a parent that would lay it out, so it is measured here
			// at exactly the list width with unlimited height, then laid out at the origin.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(widthSpec, heightSpec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		int offset = 0;
		// Starts at the second child, since the first child is the row under the pinned title.
		for (int i = 1; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position > titlePosition && isSticky(adapter, position)) {
				// Pushes the pinned view up by the overlap; a pinned height of 60 with the next
				// title's top at 40 gives an offset of -20.
				if (child.getTop() < view.getHeight()) {
					offset = child.getTop() - view.getHeight();
				}
				// Only the first title after the pinned one is checked.
				break;
			}
		}
		c.save();
		c.translate(0, offset);
		view.draw(c);
		c.restore();
	}

	private boolean isSticky(RecyclerView.Adapter adapter, int position) {
		return position >= 0 && position < adapter.getItemCount()
				&& adapter.getItemViewType(position) == stickyView.getStickyViewType();
	}
}
