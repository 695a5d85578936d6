/*
 * Binds evaluation entries to list rows, each showing a thumbnail, content text and a star rating.
 * getView reuses recycled rows through MaintenanceClass, which holds the three child views. Those
 * views are found once per inflated row, and the holder is stored as the row's tag. The adapter
 * keeps the caller's list reference, so changes to that list show after notifyDataSetChanged.
 */
package com.bravelin.client.ui.distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selletor.view.lib.border_imageview.BorderImageView;
import com.bravelin.client.R;
import com.bravelin.client.model.distribution.DistributionNevaluateResult;
import com.bravelin.client.util.SystemConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DistributionNevaluateAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private Context context;

    private List<DistributionNevaluateResult.NevaluateItem> list;

    /**
     * Images are cached in memory and on disk and follow EXIF orientation. The same placeholder
     * shows while loading and on failure.
     */
    public DistributionNevaluateAdapter(Context context, List<DistributionNevaluateResult.NevaluateItem> list) {
        this.context = context;
        this.list = list;
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.image_picture)
                .showImageOnFail(R.drawable.image_picture).build();
    }

    @Override
    public int getCount() {
        // The row count reads list directly, so list must be non-null when the view asks for rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintenanceClass mClass = null;
        // A row is inflated and its views are looked up only when no recycled row is passed in.
        // Otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_distribution_evaluate_adapter, null);
            mClass = new MaintenanceClass(convertView);
            convertView.setTag(mClass);
        } else {
            mClass = (MaintenanceClass) convertView.getTag();
        }
        String url = list.get(position).getThumbUrl();

        // The thumbnail path goes through SystemConfig.fixImgUrl before loading.
        imageLoader.displayImage(SystemConfig.fixImgUrl(url),
                mClass.img_distribution_number, options);
        mClass.tv_distribution_msg.setText(list.get(position).getContent());
        mClass.rb_mainrenance_ratingbar_item.setRating(list.get(position).getStars());
        return convertView;
    }

    public class MaintenanceClass {
        BorderImageView img_distribution_number;
        TextView tv_distribution_msg;
        RatingBar rb_mainrenance_ratingbar_item;

        MaintenanceClass(View view) {
            img_distribution_number = ((BorderImageView) view
                    .findViewById(R.id.img_distribution_number));
            tv_distribution_msg = ((TextView) view
                    .findViewById(R.id.tv_distribution_msg));
            rb_mainrenance_ratingbar_item = ((RatingBar) view
                    .findViewById(R.id.rb_mainrenance_ratingbar_item));
        }
    }
}
