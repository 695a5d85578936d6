/*
 * Binds each image URI string in the list to the row's iv_image view through the shared Universal
 * Image Loader instance, using one set of display options held by the adapter.
 */
package com.bravelin.client.ui.getwork.adapter;

import android.widget.ImageView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GetPtmWorkImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The options cache images in memory and on disk and apply EXIF orientation. They show the
     * camera drawable while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .showImageOnLoading(R.drawable.camera)
            .showImageOnFail(R.drawable.camera)
            .showImageForEmptyUri(R.drawable.camera)
            .build();


    public GetPtmWorkImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImage = helper.getView(R.id.iv_image);

        ImageLoader.getInstance().displayImage(item,
                ivImage, imgOptions);
    }
}
