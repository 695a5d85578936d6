/*
 * Stand-in for the XListView pull-to-refresh list (com.uit.pullrefresh, not served by any registry):
 * a ListView with a "pull to refresh" header row and a "load more" footer row. Pulling down past the
 * top (or touching the header) calls onRefresh(); scrolling to the last row, or touching the footer,
 * calls onLoadMore(). stopRefresh()/stopLoadMore() end the running action.
 */
package com.uit.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The header row is added when the list is built and the footer on the first setAdapter, shown
 * only while load-more is enabled, which starts off. A refresh starts when a touch ends more than
 * 120 px below where it began while the first row is in view; load-more starts when scrolling
 * settles with the last row in view and no refresh running. Scroll callbacks reach a listener set
 * through setOnScrollListener only via this list.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Called when the list is pulled down or scrolled to its end. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private OnScrollListener userScrollListener;
    private TextView header;
    private TextView footer;
    private boolean refreshEnable = true;
    private boolean loadEnable = false;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context, "下拉刷新");
        footer = row(context, "查看更多");
        addHeaderView(header, null, false);
        header.setOnClickListener(v -> startRefresh());
        footer.setOnClickListener(v -> startLoadMore());
        super.setOnScrollListener(this);
    }

    private static TextView row(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        tv.setText(text);
        return tv;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
        footer.setVisibility(loadEnable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        header.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** For narrow side-by-side lists: the footer's words sit at the start of the row. */
    public void showLeftTips() {
        footer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        footer.setPadding(16, 24, 0, 24);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startRefresh() {
        if (refreshEnable && !refreshing && listener != null) {
            refreshing = true;
            header.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > 120) {
                    startRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
