/*
 * Shows image URLs with an optional per-image delete button. setDeleteImageShow switches the
 * button for every row and redraws. A delete removes the URL from the adapter's own data list,
 * refreshes the list, and then passes that same list to the registered listener.
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QualitycheckResultImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ImageLoader iamgeLoader = ImageLoader.getInstance();
    /**
     * Set through setDeleteImageShow; false means the delete buttons are hidden.
     */
    private boolean isShow = false;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image)
            .build();

    /**
     * Optional; when it is null, a delete only changes the adapter's data.
     */
    private ChangeDataLister changeDataLister;

    public QualitycheckResultImageAdapter(int layoutResId) {
        super(layoutResId);
        isShow = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        iamgeLoader.displayImage(StringUtil.checkUrlProfix(item), (ImageView) helper.getView(R.id.iv_image), options);

        if (isShow){
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        }

        // The position is read when the click happens, not when the row is bound, so it still
        // points at the right item after earlier deletions. For example, deleting the middle of
        // [a,b,c] leaves [a,c], and the listener receives that two-item list itself rather than a
        // copy.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.remove(helper.getAdapterPosition());
                notifyDataSetChanged();
                if (changeDataLister !=null) changeDataLister.changeDataLister(mData);
            }
        });
    }

    public void setDeleteImageShow(boolean isShow){
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public void setChangeDataLister(ChangeDataLister changeDataLister) {
        this.changeDataLister = changeDataLister;
    }

    public interface ChangeDataLister{
        void changeDataLister(List<String> listData);
    }
}
