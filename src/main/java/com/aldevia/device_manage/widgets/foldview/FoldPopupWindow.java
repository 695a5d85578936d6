/*
 * Abstract PopupWindow base for step-by-step filter popups. It gives subclasses the four event
 * type codes and the listener through which they report a click's type with the FilterEntity
 * involved.
 */
package com.aldevia.device_manage.widgets.foldview;

import android.content.Context;
import android.widget.PopupWindow;

import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;

/**
 * 逐级展开的筛选弹窗基类
 */
public abstract class FoldPopupWindow extends PopupWindow {
    /** 点了面包屑里的某一层 */
    public static final int TYPE_TITLE = 1;
    /** 进入了下一级 */
    public static final int TYPE_NEXT = 2;
    /** 选择“全部” */
    public static final int TYPE_ALL = 3;
    /** 选中了某个节点 */
    public static final int TYPE_SELECT = 4;

    public interface OnFoldViewClickListener {
        void onFoldViewClick(int type, FilterEntity data);
    }

    public FoldPopupWindow(Context context) {
        super(context);
    }
}
