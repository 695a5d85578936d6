/*
 * Remembers the row it last showed in mDataPosition and calls DataCallback only when scrollChild
 * gets a different row, so repeated calls with the same position do not rebind the header.
 */
package com.aldevia.device_manage.widgets.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表上方的吸顶头容器：布局里放一份一级行的视图，滚动时由 StickyItemDecoration 通知显示哪一行的数据
 */
public class StickyHeadContainer extends FrameLayout {

    private int mDataPosition = -1;
    private DataCallback mDataCallback;

    public interface DataCallback {
        void onDataChange(int pos);
    }

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * 吸顶显示第 position 行；行变化时回调 DataCallback 刷新头部数据
     */
    public void scrollChild(int position) {
        if (mDataPosition != position) {
            mDataPosition = position;
            if (mDataCallback != null) {
                mDataCallback.onDataChange(position);
            }
        }
    }

    /**
     * Forgets the shown row without calling back, so the next scrollChild call with any position
     * from 0 up, even the same one, rebinds the header.
     */
    public void reset() {
        mDataPosition = -1;
    }
}
