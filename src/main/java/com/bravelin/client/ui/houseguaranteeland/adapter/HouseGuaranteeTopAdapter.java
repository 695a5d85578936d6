/*
 * Feeds a list of image address strings into rows that each show one picture in the ivSlidePhoto
 * view. Each image loads through the shared Universal Image Loader instance, using one options
 * object per adapter.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.widget.ImageView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 房屋保障 顶部展示图片
 */
public class HouseGuaranteeTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Images are cached in memory and on disk and rotated according to EXIF data. The
     * list_pic_default placeholder shows while an image loads and when loading fails.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.mipmap.list_pic_default)
            .showImageOnFail(R.mipmap.list_pic_default)
            .build();

    public HouseGuaranteeTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item),
                (ImageView) helper.getView(R.id.ivSlidePhoto), options);
    }
}
