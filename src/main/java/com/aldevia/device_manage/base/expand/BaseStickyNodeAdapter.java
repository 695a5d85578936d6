/*
 * Base for two-level node adapters whose subclasses return the provider of first-level rows, so
 * that a sticky header can reuse that provider's binding.
 */
package com.aldevia.device_manage.base.expand;

import com.chad.library.adapter.base.BaseNodeAdapter;

/**
 * 一级行可吸顶的两级列表适配器：子类给出一级行的 provider，供吸顶头复用它的绑定
 */
public abstract class BaseStickyNodeAdapter extends BaseNodeAdapter {

    public BaseStickyNodeAdapter() {
        super();
    }

    public abstract FirstNodeProvider getFirstNodeProvider();
}
