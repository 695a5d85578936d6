/*
 * Shows a read-only list of circulation people. For each item, convert loads the avatar through
 * ImageLoader with the shared options and writes the name and mobile number into the row. Unlike
 * the choosing adapter, it keeps no selection state.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.widget.ImageView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.houseguaranteeland.model.HouseCirculationLandResult;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CirculationRcAdapter extends BaseQuickAdapter<HouseCirculationLandResult.HouseCirculationInfo, BaseViewHolder> {
    /**
     * Caches in memory and on disk and applies EXIF rotation, with one placeholder for both
     * loading and failure.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) //设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
            .showImageOnLoading(R.drawable.zhanweitu450)  //设置图
            .showImageOnFail(R.drawable.zhanweitu450) //设置图片加载失败的图
            .build();

    public CirculationRcAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseCirculationLandResult.HouseCirculationInfo item) {
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item.getImageUrl()),
                (ImageView) holder.getView(R.id.iv_avatar), options);//头像

        holder.setText(R.id.tv_name, item.getName());

        // The mobile number goes into the view with id tv_phone.
        holder.setText(R.id.tv_phone, item.getMobile());
    }
}
