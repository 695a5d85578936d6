/*
 * A base RecyclerView adapter in which every row is inflated from one layout into a ComHolder and
 * a subclass fills it in conver with that row's item. After construction or setData the list is
 * never null.
 */
package com.bravelin.client.ui.housekeeperboard.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器: 每行用 layoutId 填充一个 ComHolder, 由子类在 conver 中绑定数据
 */
public abstract class ComAdapter<T> extends RecyclerView.Adapter<ComHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public ComAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes an empty ArrayList, so binding and counting need no null handling.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public ComHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares mLayoutId.
        return new ComHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ComHolder holder, int position) {
        conver(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getData() {
        // Returns the live list, not a copy; changes made through it appear only after a notify
        // call.
        return mDatas;
    }

    /**
     * 换成新的数据并刷新
     */
    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Called on each bind with the holder and the item at that position.
     */
    public abstract void conver(ComHolder holder, T t);
}
