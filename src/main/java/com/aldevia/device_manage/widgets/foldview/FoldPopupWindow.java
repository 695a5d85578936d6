package com.aldevia.device_manage.widgets.foldview;

public class FoldPopupWindow {

    public static class OnFoldViewClickListener {
    }
}
