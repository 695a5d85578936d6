/*
 * Shows image thumbnails as square cells, with count cells spanning the screen width. Each cell
 * loads its path with rounded corners and a placeholder. When isdel is set, a delete badge removes
 * the item, rebinds the list and reports the remaining paths to the listener as one comma-joined
 * string. When isfold is set, the cell at position count-1 shows "+N" for the images in
 * imgListOrgincount beyond count. Tapping a cell opens PicShowActivity on the whole
 * imgListOrgincount list at that position.
 */
package com.bravelin.client.ui.complain.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.R;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends ComAdapter<String> {

    /**
     * The complete image list, which may be longer than the items shown. It feeds the "+N" badge
     * and the full-screen preview.
     */
    private List<String> imgListOrgincount;

    private ImageAdapter.ImageListenner listenner;

    private Context context;

    private boolean isdel;

    private boolean isfold;

    /**
     * Number of cells per row. It divides the screen width and is also the fold threshold.
     */
    private int count;

    private int magin;

    private int padding;

    public ImageAdapter(Context context, int layoutId, List<String> data, List<String> imgListOrgincount, int count, boolean isdel, boolean isfold, int magin, int padding) {
        super(context, layoutId, data);
        this.context = context;
        this.isdel = isdel;
        this.isfold = isfold;
        this.count = count;
        this.magin = magin;
        this.padding = padding;
        this.imgListOrgincount = imgListOrgincount;
    }

    @Override
    public void conver(final ComHolder holder, final String bean) {
        int width = DeviceUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams params = holder.getView(androidx.constraintlayout.widget.R.id.parent).getLayoutParams();
        // Example: on a 1080 px screen with magin 30 and padding 20, padding/2 is 10 (integer
        // division), so 40 dp is converted. If that gives 120 px, each cell is (1080-120)/5 = 192
        // px square.
        params.width = (width - DensityUtil.dip2px(context, magin + padding / 2)) / count;
        params.height = params.width;
        ImageView img = (ImageView) holder.getView(R.id.img_image);
        Drawable drawable = context.getResources().getDrawable(R.drawable.info_noimage);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(context, 5.0F)));
        options.placeholder(drawable);
        // Paths containing "storage" are loaded unchanged; all others go through checkUrlProfix
        // first.
        Glide.with(context).load(bean.contains("storage") ? bean : StringUtil.checkUrlProfix(bean)).apply(options).into(img);
        holder.setVisiable(R.id.img_del, isdel ? View.VISIBLE : View.GONE);
        // When isfold is false, tv_more's visibility is never set here.
        if (isfold) {
            // Example: with count 5 and 8 images in imgListOrgincount, the cell at position 4
            // shows "+3". With 5 or fewer images the badge stays hidden.
            if (holder.getAdapterPosition() == count - 1) {
                holder.setVisiable(R.id.tv_more, imgListOrgincount.size() <= count ? View.GONE : View.VISIBLE);
                if (imgListOrgincount.size() > count) {
                    holder.setText(R.id.tv_more, "+" + (imgListOrgincount.size() - count));
                }
            } else {
                holder.setVisiable(R.id.tv_more, View.GONE);
            }
        }

        holder.setOnClickListener(R.id.img_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so the item removed is the one currently in
                // this cell after earlier removals. The full notify then rebinds every cell, which
                // also refreshes positions and the fold badge.
                getData().remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                if (listenner != null) {
                    listenner.del(getImgs());
                }
            }
        });
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PicShowActivity.class);
                ArrayList<String> list;
                // In view mode every path is passed through checkUrlProfix into a new list. In
                // edit mode imgListOrgincount is cast and sent as it is, so the caller's list must
                // be an ArrayList.
                if (!isdel) {
                    list = new ArrayList<>();
                    for (String path : imgListOrgincount) {
                        list.add(StringUtil.checkUrlProfix(path));
                    }
                } else {
                    list = (ArrayList<String>) imgListOrgincount;
                }
                intent.putExtra("picList", list);
                intent.putExtra("isEdit", isdel);
                // The index is this cell's position among the items currently shown.
                intent.putExtra("index", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Joins the items still shown with commas. For example, ["a","b","c"] gives "a,b,c", and an
     * empty list gives "".
     */
    private String getImgs() {
        String imgs = "";
        for (int i = 0; i < getData().size(); i++) {
            if (i == 0) {
                imgs += getData().get(i);
            } else {
                imgs += "," + getData().get(i);
            }
        }
        return imgs;
    }


    public void setListenner(ImageAdapter.ImageListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Callback fired after a delete with the remaining image paths joined by commas.
     */
    public interface ImageListenner {
        void del(String imgs);
    }
}
