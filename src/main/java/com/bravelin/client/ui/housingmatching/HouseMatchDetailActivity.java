/*
 * Shows one order record passed in under the "recordsInfo" extra: a horizontal strip of images
 * plus several text fields. initData uses the RecyclerView and the record that initView sets, so
 * it needs initView to have run first. The image URLs come from splitting the record's image field
 * on commas. That one list feeds both the adapter and the full-screen preview opened on tap. Code
 * fields become label text through three lookups, each returning an empty string for an unknown or
 * null code.
 */
package com.bravelin.client.ui.housingmatching;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housingmatching.model.HouseMatchListResult;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HouseMatchDetailActivity extends BaseActivity {

    /**
     * Shared loader instance that ImageAdapter uses to fetch and show each image.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Rebuilt on every ImageAdapter.convert call before it is used there.
     */
    private DisplayImageOptions options;
    /**
     * Record parcelled by the list screen; every field shown in initData is read from it.
     */
    private HouseMatchListResult.RecordsInfo recordsInfo;
    private RecyclerView rv_images_list;

    @Override
    public void initView() {
        setContentView(R.layout.activity_house_match_detail);

        rv_images_list = findViewById(R.id.rv_images_list);
        LinearLayoutManager ms = new LinearLayoutManager(this);

        // Horizontal orientation lays the images out in a single scrolling row instead of a
        // vertical list.
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_images_list.setLayoutManager(ms);

        // The key must match the one HouseMatchListActivity uses in putExtra, or this stays null.
        recordsInfo = getIntent().getParcelableExtra("recordsInfo");
    }

    @Override
    public void initData() {
        setTitle("订单详情");

        // StringUtil splits the image field using "," as the separator; the same list object is
        // later sent to the preview screen.
        ArrayList<String> imagesList = StringUtil.stringToHttpImgsArrayList(recordsInfo.getImageUrl(), ",");
        ImageAdapter imageAdapter = new ImageAdapter(R.layout.item_rv_image, imagesList);
        rv_images_list.setAdapter(imageAdapter);

        TextView tv_house_status = findViewById(R.id.tv_house_status);
        TextView tv_address = findViewById(R.id.tv_address);
        TextView tv_house_owner = findViewById(R.id.tv_house_owner);
        TextView tv_owner_mobile = findViewById(R.id.tv_owner_mobile);
        TextView tv_serve_status = findViewById(R.id.tv_serve_status);
        TextView tv_work_type = findViewById(R.id.tv_work_type);
        TextView tv_create_time = findViewById(R.id.tv_create_time);
        TextView tv_remark = findViewById(R.id.tv_remark);

        // The status label needs both fields, because some order codes have different labels per
        // business type.
        tv_house_status.setText(getTopStatus(recordsInfo.getOrderStatus(), recordsInfo.getBusinessType()));
        tv_address.setText(recordsInfo.getAddress());
        tv_house_owner.setText(recordsInfo.getCustomerName());
        tv_owner_mobile.setText(recordsInfo.getCustomerMobile());
        tv_serve_status.setText(getBusinessStatus(recordsInfo.getBusinessType()));
        tv_work_type.setText(getOrderType(recordsInfo.getOrderType()));
        tv_create_time.setText(recordsInfo.getCreateDate());
        tv_remark.setText(recordsInfo.getDescription());

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 预览图片
                Intent intent = new Intent(HouseMatchDetailActivity.this, PicShowActivity.class);
                // Sends the full list and the tapped position, so tapping the third image sends
                // index 2 with all URLs.
                intent.putExtra("picList", imagesList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });

    }

    // 根据订单状态和业务类型得到状态文字
    private String getTopStatus(String orderStatus, String businessType) {
        // Codes "01", "02", "05", "06", "08" and "09" give a label regardless of business type.
        // For "03", "04" and "07", the business type must be "01" or "02", otherwise the result is
        // empty. For example, "04" with "02" picks the label at 102. TextUtils.equals accepts
        // null, so a null code matches no branch and returns "".
        String status = "";
        if (TextUtils.equals(orderStatus, "01")) {
            status = "待指派";
        } else if (TextUtils.equals(orderStatus, "02")) {
            status = "待接受";
        } else if (TextUtils.equals(orderStatus, "03")) {
            if (TextUtils.equals(businessType, "01")) {
                status = "跟进中";
            } else if (TextUtils.equals(businessType, "02")) {
                status = "待安排";
            }
        } else if (TextUtils.equals(orderStatus, "04")) {
            if (TextUtils.equals(businessType, "01")) {
                status = "已签约";
            } else if (TextUtils.equals(businessType, "02")) {
                status = "待服务";
            }
        } else if (TextUtils.equals(orderStatus, "05")) {
            status = "已开工";
        } else if (TextUtils.equals(orderStatus, "06")) {
            status = "完成隐蔽工程";
        } else if (TextUtils.equals(orderStatus, "07")) {
            if (TextUtils.equals(businessType, "01")) {
                status = "已竣工";
            } else if (TextUtils.equals(businessType, "02")) {
                status = "已服务";
            }
        } else if (TextUtils.equals(orderStatus, "08")) {
            status = "已回访";
        } else if (TextUtils.equals(orderStatus, "09")) {
            status = "已关闭";
        }
        return status;
    }


    /**
     * Maps the business type to one of two labels; any other value, including null, gives "".
     */
    private String getBusinessStatus(String businessType) {
        String status = "";
        if (TextUtils.equals(businessType, "01")) {   //业务类型（01为：房屋配套，02为：居家维修）
            status = "房屋配套";
        } else if (TextUtils.equals(businessType, "02")) {
            status = "居家维修";
        }
        return status;


    }

    /**
     * 01(局装) 02(整装) 03(软装) 04(维修)
     */
    private String getOrderType(String statusNum) {
        // Unknown or null codes leave the result as "".
        String status = "";
        if (TextUtils.equals(statusNum, "01")) {
            status = "局装";
        } else if (TextUtils.equals(statusNum, "02")) {
            status = "整装";
        } else if (TextUtils.equals(statusNum, "03")) {
            status = "软装";
        } else if (TextUtils.equals(statusNum, "04")) {
            status = "维修";
        }
        return status;
    }


    /**
     * An inner, non-static class, so convert can reach the activity's imageLoader and options
     * fields.
     */
    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String imgUrl) {
            // Caches in memory and on disk, respects EXIF orientation, and shows the default
            // background image while loading and on failure.
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.drawable.default_bg_img).showImageOnFail(R.drawable.default_bg_img).build();
            imageLoader.displayImage(imgUrl, (ImageView) helper.getView(R.id.iv_image), options);
        }
    }
}
