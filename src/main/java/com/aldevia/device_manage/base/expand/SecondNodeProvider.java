/*
 * Fixes the view type of every second-level row provider at 2, so the node adapter's item-type
 * lookup must yield 2 for second-level nodes to reach these providers.
 */
package com.aldevia.device_manage.base.expand;

import com.chad.library.adapter.base.provider.BaseNodeProvider;

/**
 * 二级行的基类
 */
public abstract class SecondNodeProvider extends BaseNodeProvider {
    public static final int ITEM_VIEW_TYPE = 2;

    @Override
    public int getItemViewType() {
        return ITEM_VIEW_TYPE;
    }
}
