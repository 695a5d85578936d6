/*
 * Shows thumbnails in the ivPic view from a list of image address strings supplied at
 * construction; WorkTrackAdapter builds one per track row inside a horizontal list.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.widget.ImageView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 进度详情图片
 */
public class ProcessItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Uses the same caching, EXIF and list_pic_default placeholder settings as the top-slide
     * adapter, with one options object per adapter instance.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.mipmap.list_pic_default)
            .showImageOnFail(R.mipmap.list_pic_default)
            .build();

    public ProcessItemAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each address goes through StringUtil.checkUrlProfix before loading.
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item),
                (ImageView) helper.getView(R.id.ivPic), options);
    }
}
