/*
 * Extends the diffing list adapter with a footer row that is shown once the list holds at least a
 * full page of items. It also asks a listener for the next page when the user scrolls up and stops
 * with the footer in view. An adapter data observer, registered before the first setList, reruns
 * checkAdapter on every full change, insert or remove, so the footer follows the list size. A
 * touch listener records the last swipe direction and a scroll listener fires the request. The
 * request is gated by the MoreViewStatus and loading flags, which the loadingCompleted,
 * loadingNoMore and loadingError calls reset.
 */
package cn.aldevia.ipc.player.second.binding;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class LoadMoreDataBoundListAdapter<T, V extends ViewDataBinding> extends DataBoundListAdapter<T, V> {

    /**
     * True while the footer row sits at position size(), just after the last data item.
     */
    private boolean isLoadMoreShow = false;
    private boolean isLoading = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final int mPageSize;
    /**
     * The view type reserved for the footer. Both createBinding and bind route on this value, so
     * getItemType should return other values.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public enum MoreViewStatus {
        NORMAL,
        REFRESH,
        NO_MORE,
        ERROR
    }

    public enum MoveDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT,
        UNKNOWN
    }

    /**
     * Updated only by the touch listener in setOnLoadMoreListener. Until that listener is set it
     * stays UNKNOWN, so no load request can fire.
     */
    private MoveDirection mDirection = MoveDirection.UNKNOWN;
    private final PointF mLastPoint = new PointF(0, 0);

    private MoreViewStatus mMoreViewStatus = MoreViewStatus.NORMAL;

    public LoadMoreDataBoundListAdapter(List<T> list, int pageSize) {
        this.mPageSize = pageSize;

        // Registered before setList, so that the first notifyDataSetChanged already runs
        // checkAdapter and decides whether the footer is shown.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkAdapter();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                checkAdapter();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                checkAdapter();
            }
        });

        setList(list);
    }

    @Override
    public final int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return getItemType(position);
    }

    /**
     * Data items plus one footer row when it is shown. For example, 20 items with page size 20
     * give a count of 21, and the footer is at position 20.
     */
    @Override
    public final int getItemCount() {
        return size() + (isLoadMoreShow() ? 1 : 0);
    }

    /**
     * The plain data count from the parent class, without the footer. It is also the footer's
     * position.
     */
    private int size() {
        return super.getItemCount();
    }

    public boolean isLoadMoreShow() {
        return isLoadMoreShow;
    }

    /**
     * Only notifies when the footer was actually showing. This stops the removal callback from
     * calling itself again through checkAdapter.
     */
    public void hideLoadMore() {
        if (isLoadMoreShow) {
            isLoadMoreShow = false;
            notifyItemRemoved(size());
        }
    }

    public void showLoadMore() {
        if (isLoadMoreShow) {
            notifyItemChanged(size());
        } else {
            isLoadMoreShow = true;
            notifyItemInserted(size());
        }
    }

    private boolean isLoading() {
        return isLoading;
    }

    /**
     * Refreshes the footer row when it is visible, so bindMoreView redraws with the current
     * MoreViewStatus.
     */
    private void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoadMoreShow()) {
            notifyItemChanged(size());
        }
    }

    /**
     * Moves back to NORMAL and allows the next scroll to request another page.
     */
    public void loadingCompleted() {
        mMoreViewStatus = MoreViewStatus.NORMAL;
        setLoading(false);
    }

    public void loadingNoMore() {
        mMoreViewStatus = MoreViewStatus.NO_MORE;
        setLoading(false);
    }

    /**
     * Unlike NO_MORE, ERROR does not block the scroll listener, so scrolling to the footer again
     * retries the load.
     */
    public void loadingError() {
        mMoreViewStatus = MoreViewStatus.ERROR;
        setLoading(false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener, RecyclerView mRvView) {
        this.mOnLoadMoreListener = onLoadMoreListener;

        // Compares each move point with the previous one. A larger horizontal change gives LEFT or
        // RIGHT, a larger vertical change gives UP (y decreased) or DOWN, and equal changes give
        // UNKNOWN. Returning false leaves the touch event to the RecyclerView.
        mRvView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    PointF currentPoint = new PointF(event.getX(), event.getY());
                    if (Math.abs(mLastPoint.x - currentPoint.x) > Math.abs(mLastPoint.y - currentPoint.y)) {
                        if (currentPoint.x > mLastPoint.x) {
                            mDirection = MoveDirection.RIGHT;
                        } else {
                            mDirection = MoveDirection.LEFT;
                        }
                    } else if (Math.abs(mLastPoint.x - currentPoint.x) < Math.abs(mLastPoint.y - currentPoint.y)) {
                        if (currentPoint.y < mLastPoint.y) {
                            mDirection = MoveDirection.UP;
                        } else {
                            mDirection = MoveDirection.DOWN;
                        }
                    } else {
                        mDirection = MoveDirection.UNKNOWN;
                    }
                    mLastPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        });
        mRvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests only while the footer is shown, nothing is loading, and the status is
                // neither REFRESH nor NO_MORE. The request fires once scrolling stops after an
                // upward finger move.
                if (LoadMoreDataBoundListAdapter.this.isLoadMoreShow() &&
                        !LoadMoreDataBoundListAdapter.this.isLoading() &&
                        LoadMoreDataBoundListAdapter.this.mMoreViewStatus != MoreViewStatus.REFRESH &&
                        LoadMoreDataBoundListAdapter.this.mMoreViewStatus != MoreViewStatus.NO_MORE) {
                    //非刷新状态，非无更多数据状态，非不可见状态下不加载。滚动停止时才加载数据
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mDirection == MoveDirection.UP) {
                        // The cast assumes a LinearLayoutManager, and another manager type would
                        // throw here. A last visible position at or past size() means the footer
                        // row is on screen.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            if (layoutManager.findLastVisibleItemPosition() >= size()) {
                                // Marked loading before asking, so a listener that completes at
                                // once (loadingCompleted inside the call) has the last word.
                                mMoreViewStatus = MoreViewStatus.REFRESH;
                                setLoading(true);
                                mOnLoadMoreListener.onLoadMoreRequested();
                            }
                        }
                    }

                }
            }
        });
    }


    private boolean isShowLoadMore(int position) {
        return isLoadMoreShow() && position >= size();
    }

    /**
     * A null list or fewer than mPageSize items hides the footer, and a full page or more shows
     * it. For example, with page size 10, 9 items hide it and 10 show it.
     */
    private void checkAdapter() {
        if ((items == null) || (items.size() < mPageSize)) {
            hideLoadMore();
        } else {
            showLoadMore();
        }
    }

    public MoreViewStatus getMoreViewStatus() {
        return mMoreViewStatus;
    }

    /**
     * For the footer position, the parent's getItem returns null because the index equals the list
     * size, so bindMoreView gets no item.
     */
    @Override
    protected final void bind(DataBoundViewHolder holder, V binding, int position, T item) {
        if (getItemViewType(position) == ITEM_TYPE_LOAD_MORE) {
            bindMoreView(getMoreViewStatus(), binding);
        } else {
            bindView(holder, binding, position, item);
        }
    }

    @Override
    protected final V createBinding(ViewGroup parent, int viewType) {
        V binding = null;
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            binding = onCreateMoreViewHolder(parent.getContext(), viewType, parent);
        } else {
            binding = onCreateViewHolder(parent.getContext(), viewType, parent);
        }

        return binding;
    }

    protected abstract V onCreateMoreViewHolder(Context context, int viewType, ViewGroup parent);

    protected abstract V onCreateViewHolder(Context context, int viewType, ViewGroup parent);

    /**
     * 加载更多的View 和普通View使用同一binding类型，未区分
     *
     * @param status 加载更多状态
     * @param binding 加载更多View的binding
     */
    protected void bindMoreView(MoreViewStatus status, V binding) {
    }

    protected void bindView(DataBoundViewHolder holder, V binding, int position, T item) {
    }

    /**
     * Default view type for data rows. Override it for multiple row layouts, while avoiding
     * ITEM_TYPE_LOAD_MORE.
     */
    public int getItemType(int position) {
        return 0;
    }

}
