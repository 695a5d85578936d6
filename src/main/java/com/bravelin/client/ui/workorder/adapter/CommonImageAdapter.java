/*
 * Feeds a grid or list of image URLs, loading each into a cell through the shared Universal Image
 * Loader with memory and disk caching and a placeholder drawable. In mode 0 the count is capped at
 * three cells, and the third cell carries a label with the full image total. Any other mode shows
 * every URL. The list and mode can be changed after construction: setImgList refreshes the view,
 * but setMode does not refresh it by itself.
 */
package com.bravelin.client.ui.workorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Descutption 公共图片adapter
 */
public class CommonImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> imgList;

    // 模式：0 默认模式，最多显示3张，其他全显示
    private int mode;
    /**
     * Shared singleton loader. The options built in the constructor are passed on every
     * displayImage call.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public CommonImageAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
        // Built once per adapter: cache in memory and on disk, honour EXIF orientation, and show
        // iv_default both while loading and when loading fails.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.iv_default)
                .showImageOnFail(R.drawable.iv_default).build();

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Mode 0 caps the count at three, so a list of 5 gives 3 cells and a list of 2 gives 2. A
        // null list gives 0 in either mode.
        if (mode == 0) {
            return imgList == null ? 0 : (imgList.size() > 3 ? 3 : imgList.size());
        } else {
            return imgList == null ? 0 : imgList.size();
        }

    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
        // Makes the view ask getCount again, so the mode 0 cap is applied to the new list.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return imgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LogUtil.i("loadding img:" + imgList.get(i));
        ViewHolder viewHolder;
        // Inflate only when there is no recycled cell. A recycled cell already holds its
        // ViewHolder in its tag, which saves the findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.lv_item_common_img, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) view
                    .findViewById(R.id.iv_img);
            viewHolder.tv_img_num = (TextView) view
                    .findViewById(R.id.tv_img_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String img = imgList.get(i);
        imageLoader.displayImage(img,viewHolder.iv_image,options);
        // 显示图片总数
        if (i == 2 && imgList.size() > 3&&mode==0) {
            // Only the third cell (index 2) in mode 0 with more than three images shows the total.
            // For example, 5 images put "共5张" on that cell.
            viewHolder.tv_img_num.setVisibility(View.VISIBLE);
            viewHolder.tv_img_num.setText("共" + imgList.size() + "张");
        } else {
            // GONE is set explicitly because a recycled cell may still show the label from an
            // earlier binding.
            viewHolder.tv_img_num.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        // 图片
        ImageView iv_image;
        // 图片总数
        TextView tv_img_num;
    }

}
