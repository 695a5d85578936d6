/*
 * Displays guarantee case pictures. Each list item is an image URL string, which is passed through
 * StringUtil.checkUrlProfix and loaded by ImageLoader into the row's iv_img view.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.widget.ImageView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/*
 *担保案例图片adapter
 */
public class GuaranteeCaseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Caches in memory and on disk and applies EXIF rotation. It uses the zhanweifangwu drawable
     * as both the loading and the failure placeholder.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) //设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
            .showImageOnLoading(R.drawable.zhanweifangwu)  //设置图
            .showImageOnFail(R.drawable.zhanweifangwu) //设置图片加载失败的图
            .build();
    public GuaranteeCaseAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item),
                (ImageView) holder.getView(R.id.iv_img), options);

    }
}
