/*
 * Shows each string as a problem image, loading the URL returned by StringUtil.checkUrlProfix into
 * iv_problem through Universal Image Loader.
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import android.widget.ImageView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QualitycheckProblemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Shared by every row: images are cached in memory and on disk, EXIF orientation is honoured,
     * and the same drawable is shown while loading and on failure.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(2131231238)
            .showImageOnFail(2131231238)
            .build();

    public QualitycheckProblemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(item), (ImageView) helper.getView(R.id.iv_problem), options);
    }
}
