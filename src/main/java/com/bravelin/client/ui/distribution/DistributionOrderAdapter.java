/*
 * Turns delivery orders into list rows showing the order number, address, delivery time, a
 * thumbnail, the product count and a coloured status badge. getView recomputes a square thumbnail
 * size from the screen width and fills a new or recycled ViewHolder. selectRightButton then sets
 * the badge text through selectStatus and picks blue or red. The adapter holds the caller's list
 * object itself. Appending to that list and calling notifyDataSetChanged is therefore enough to
 * show new rows, which is how the search screen pages its results.
 */
package com.bravelin.client.ui.distribution;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.distribution.DistributionListResult;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.SystemConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DistributionOrderAdapter extends BaseAdapter {

    private Context context;

    private String keyWord;

    private String arg_type;

    private List<DistributionListResult.DistributionData> dataList;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Side of the square thumbnail in pixels: one fifth of the screen width less 10dp. Recomputed
     * before every row is bound.
     */
    private int imageHeight;

    public DistributionOrderAdapter(Context context, List<DistributionListResult.DistributionData> dataList) {
        this.context = context;
        this.dataList = dataList;
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.image_picture)
                .showImageOnFail(R.drawable.image_picture).build();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return dataList != null && dataList.size() >= 1 ? dataList.size() : 0;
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
        countImageWidth();
        ViewHolder mClass;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_distribution_adapter, null);
            mClass = new ViewHolder(convertView);
            convertView.setTag(mClass);
        } else
            mClass = (ViewHolder) convertView.getTag();
        mClass.tv_order_num.setText("订单号: "
                + dataList.get(position).getOrderNo());
        mClass.tv_odrer_adress.setText("收货地址: "
                + dataList.get(position).getAddress());
        mClass.tv_odrer_time.setText("配送时间: "
                + dataList.get(position).getDeliveryTime());
        String url = dataList.get(position).getThumbUrl();
        imageLoader.displayImage(SystemConfig.fixImgUrl(url), mClass.img_order,
                options);
        mClass.tv_shopping_num.setText("共"
                + dataList.get(position).getTotalProductCount() + "件商品");
        // The thumbnail is forced square at imageHeight and centre-cropped. The product-count
        // label gets the same width.
        ViewGroup.LayoutParams para2;
        para2 = mClass.img_order.getLayoutParams();
        para2.height = imageHeight;
        para2.width = imageHeight;
        mClass.img_order.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mClass.img_order.setLayoutParams(para2);
        mClass.tv_shopping_num.setWidth(imageHeight);
        selectRightButton(mClass, position);
        return convertView;
    }

    /**
     * Maps two-digit status codes to labels, and "04" and "08" both read as completed. Any other
     * code, null included, gives the unknown-status label, because the literal is the receiver of
     * equals.
     */
    public String selectStatus(String status) {
        if ("00".equals(status)) {
            return "未受理";
        }
        if ("01".equals(status)) {
            return "待出库";
        }
        if ("02".equals(status)) {
            return "配送中";
        }
        if ("03".equals(status)) {
            return "已暂停";
        }
        if ("04".equals(status)) {
            return "已完成";
        }
        if ("05".equals(status)) {
            return "已评价";
        }
        if ("06".equals(status)) {
            return "待审核";
        }
        if ("07".equals(status)) {
            return "待处理";
        }
        if ("08".equals(status)) {
            return "已完成";
        }
        return "状态不明";
    }

    @SuppressWarnings("deprecation")
    private void countImageWidth() {
        WindowManager wm = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));

        int width = 0;
        // Display.getSize needs API 13 (HONEYCOMB_MR2). Older devices use the deprecated getWidth,
        // which is why the warning is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            width = point.x;
        } else {
            width = wm.getDefaultDisplay().getWidth();
        }
        // For example, on a 1080 px wide screen where 10dp is 30 px: 1080 / 5 = 216, and 216 - 30
        // gives 186 px.
        imageHeight = width / 5 - DensityUtil.dip2px(context, 10);
    }

    /**判断订单的状态， 设置里面文字和按钮颜色*/
    public void selectRightButton(ViewHolder m, int position) {
        // Codes 04, 05 and 08 get blue text and a blue outline. Every other status, unknown ones
        // included, gets red.
        m.tv_select_mark.setText(selectStatus(dataList.get(position).getStatus()));
        if (dataList.get(position).getStatus().equals("04")
                || dataList.get(position).getStatus().equals("05")
                || dataList.get(position).getStatus().equals("08")) {
            m.tv_select_mark.setTextColor(context.getResources().getColor(
                    R.color.blue_one));
            m.tv_select_mark
            .setBackgroundResource(R.drawable.shape_oval_bg_empty_blue);
        } else {
            m.tv_select_mark.setTextColor(context.getResources().getColor(
                    R.color.red));
            m.tv_select_mark
            .setBackgroundResource(R.drawable.shape_oval_bg_empty_red);
        }

    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        ImageView img_order;
        TextView tv_order_num;
        TextView tv_odrer_adress;
        TextView tv_odrer_time;
        TextView tv_shopping_num;
        TextView tv_select_mark;
        TextView tv_content_addr;

        ViewHolder(View view) {
            img_order = ((ImageView) view
                    .findViewById(R.id.img_order));
            tv_order_num = ((TextView) view
                    .findViewById(R.id.tv_order_num));
            tv_odrer_adress = ((TextView) view
                    .findViewById(R.id.tv_odrer_adress));
            tv_odrer_time = ((TextView) view
                    .findViewById(R.id.tv_odrer_time));
            tv_shopping_num = ((TextView) view
                    .findViewById(R.id.tv_shopping_num));
            tv_select_mark = ((TextView) view
                    .findViewById(R.id.tv_select_mark));
        }
    }

}
