/*
 * Binds a list of order line items to list rows, each showing the product name, the bought
 * quantity and a thumbnail that loads asynchronously. The constructor builds one set of image
 * options that every row shares. getView reuses recycled rows through a holder stored in the view
 * tag, so the child views of a row are looked up only when it is first inflated.
 */
package com.bravelin.client.ui.distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selletor.view.lib.border_imageview.BorderImageView;
import com.bravelin.client.R;
import com.bravelin.client.model.distribution.DistributionDetailsResult;
import com.bravelin.client.util.SystemConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单详情中商品列表适配器
 */
public class DistributionDetailNumberAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Kept by reference, so changes the caller makes to this list appear once the adapter is
     * notified.
     */
    private List<DistributionDetailsResult.HeaderDetails> list;
    private DisplayImageOptions options;

    public DistributionDetailNumberAdapter(
            Context context, List<DistributionDetailsResult.HeaderDetails> mList) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.list = mList;
        // Images are cached in memory and on disk and follow EXIF orientation, and the same
        // default drawable shows while loading and after a failure.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.image_default)
                .showImageOnFail(R.drawable.image_default).build();//用于指定加载图片时出现了异常时
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Holds the three child views of a row so recycled rows skip the lookups.
     */
    public class MaintenanceClass {
        BorderImageView img_order_show;
        TextView tv_order_mark;
        TextView tv_order_number;

        MaintenanceClass(View v) {
            img_order_show = v.findViewById(R.id.img_order_show);
            // The product name is shown in the view with id tv_check_address of item_order_mark.
            tv_order_mark = v.findViewById(R.id.tv_check_address);
            tv_order_number = v.findViewById(R.id.tv_order_number);
        }
    }

    @Override
    public View getView(int position, View mView, ViewGroup viewGroup) {
        MaintenanceClass holder;
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_order_mark, null);
            holder = new MaintenanceClass(mView);
            mView.setTag(holder);
        } else {
            holder = (MaintenanceClass) mView.getTag();
        }

        holder.tv_order_mark.setText(list.get(position).getProductName());
        // A buy count of 3 is shown as "X3".
        holder.tv_order_number.setText("X" + list.get(position).getBuyCount());
        String headImg = list.get(position).getThumbUrl();
        // The thumbnail URL goes through SystemConfig.fixImgUrl before loading, and the default
        // drawable covers loading and failure.
        imageLoader.displayImage(SystemConfig.fixImgUrl(headImg), holder.img_order_show, options);

        return mView;
    }
}
