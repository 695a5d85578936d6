/*
 * Base for view controllers tied to a BaseEntity subtype. rootView stores the view, has the
 * subclass look up its child views, and returns itself for chaining.
 */
package com.aldevia.device_manage.widgets.foldview.controller.viewController;

import android.view.View;

import com.aldevia.device_manage.widgets.foldview.controller.BaseController;
import com.aldevia.device_manage.widgets.foldview.entity.BaseEntity;

public abstract class BaseViewController<E extends BaseEntity> extends BaseController {
    View rootView;

    public BaseViewController rootView(View rootView) {
        this.rootView = rootView;
        findViewById(rootView);
        return this;
    }

    protected abstract void findViewById(View rootView);

}
