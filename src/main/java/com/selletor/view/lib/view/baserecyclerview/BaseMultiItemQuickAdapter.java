/*
 * Lets one BaseQuickAdapter show rows with different layouts: each data row's view type is its
 * item's own type, and its holder is inflated from the layout registered for that type.
 */
package com.selletor.view.lib.view.baserecyclerview;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.selletor.view.lib.view.baserecyclerview.entity.MultiItemEntity;

import java.util.List;

/**
 * BaseQuickAdapter whose rows have several layouts: each item's getItemType() picks the layout
 * registered for it with addItemType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * Each type an item can return needs a registration before its row is created; an unregistered
     * type looks up layout 0.
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(layouts.get(viewType), parent));
    }
}
