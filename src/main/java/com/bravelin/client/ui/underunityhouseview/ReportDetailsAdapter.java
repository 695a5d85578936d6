/*
 * Binds a list of report process records into timeline rows, one row per record, and sends taps on
 * a row to the phone dialer, a staff detail screen or a picture viewer. getView inflates or reuses
 * a row, resets the price, staff and image blocks, and lets setViewFontLines style the row by its
 * position. PermissionsUI then fills the texts from the record's status code; it calls
 * ShowAndHideUserData for the staff block and getImgUrl for the pictures. The rows share the
 * processList and workOrder fields. workOrder is read for status 16 and 26 rows and on avatar
 * taps, so setWorkOrderData must run before those rows are bound or tapped.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.R;
import com.bravelin.client.model.report.ReportDetailInfo;
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.ui.workorder.StaffDetailActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.WorkStateConversionUtil;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the view-holder pattern: each inflated row keeps a MaintenanceClass in its tag, so
 * findViewById runs only once per row view.
 */
public class ReportDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<ReportDetailInfo.ProcessInfo> processList;
    /**
     * Work order the records belong to; only its project code, service code and hrp type name are
     * read here.
     */
    private WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder;
    private DisplayImageOptions options;
    /**
     * When true, the staff layout and avatar stay hidden on every row, whatever the status. No
     * method in this class sets it back to false.
     */
    private boolean hideUserImg = false;

    public void hideUserImg() {
        this.hideUserImg = true;
    }

    /**
     * Shared ImageLoader instance used for both the staff avatars and the first work picture of a
     * row.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public int getCount() {
        // With a null list the adapter reports zero rows, so setData(null) empties the list view.
        if (processList == null) {
            return 0;
        }
        return processList.size();
    }

    @Override
    public Object getItem(int position) {
        return processList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    public ReportDetailsAdapter(Context context, List<ReportDetailInfo.ProcessInfo> processList) {
        super();
        this.context = context;
        this.processList = processList;
        // Display options: memory and disk caching, EXIF orientation honoured, default_image while
        // loading and default_empty on failure.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).showImageOnLoading(R.drawable.default_image).showImageOnFail(R.drawable.default_empty).build();
    }

    /**
     * 显示数据
     */
    public void setData(List<ReportDetailInfo.ProcessInfo> processList) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // on the next redraw.
        this.processList = processList;
        notifyDataSetChanged();
    }

    public List<ReportDetailInfo.ProcessInfo> getProcessList() {
        return processList;
    }

    public void setWorkOrderData(WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder) {
        // Sets no redraw of its own; visible rows pick up the new work order the next time getView
        // binds them.
        this.workOrder = workOrder;
    }


    public void setNewData(List<ReportDetailInfo.ProcessInfo> list) {
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintenanceClass holder;
        // A new row is inflated without a parent; a recycled row brings back its holder from the
        // tag.
        if (convertView == null) {
            holder = new MaintenanceClass();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_maintenance_case_item, null);
            holder.tv_maintenance_price = (TextView) convertView.findViewById(R.id.tv_maintenance_price);
            holder.tv_maintenance_item_state = (TextView) convertView.findViewById(R.id.tv_maintenance_item_state);
            holder.tv_maintenance_item_time = (TextView) convertView.findViewById(R.id.tv_maintenance_item_time);
            holder.tv_maintenance_item_case = (TextView) convertView.findViewById(R.id.tv_maintenance_item_case);
            holder.tv_maintenance_item_phone = (TextView) convertView.findViewById(R.id.tv_maintenance_item_phone);
            holder.tv_maintenance_item_inkman = (TextView) convertView.findViewById(R.id.tv_maintenance_item_inkman);
            holder.v_maintenance_item_circle = convertView.findViewById(R.id.v_maintenance_item_circle);
            holder.v_maintenance_item_line = convertView.findViewById(R.id.v_maintenance_item_line);
            holder.ll_maintenance_layout = (LinearLayout) convertView.findViewById(R.id.ll_maintenance_layout);
            holder.iv_maintenance_item_image = (CircleImageView) convertView.findViewById(R.id.iv_maintenance_item_image);
            holder.iv_maintenance_item_images = (ImageView) convertView.findViewById(R.id.iv_maintenance_item_images);
            holder.tv_maintenance_item_images_number = (TextView) convertView.findViewById(R.id.tv_maintenance_item_images_number);
            holder.rl_show_images = (RelativeLayout) convertView.findViewById(R.id.rl_show_images);
            holder.v_maintenance_item_line_short = convertView.findViewById(R.id.v_maintenance_item_line_short);
            holder.rl_rigth = (RelativeLayout) convertView.findViewById(R.id.rl_rigth);
            holder.tv_maintenance_business_type = (TextView) convertView.findViewById(R.id.tv_maintenance_business_type);
            convertView.setTag(holder);
        } else {
            holder = (MaintenanceClass) convertView.getTag();
        }
        // Recycled rows keep the visibility of the record they showed before. Price, staff layout
        // and images are therefore hidden first, and PermissionsUI turns them on only for the
        // statuses that need them.
        holder.tv_maintenance_price.setVisibility(View.GONE);
        holder.ll_maintenance_layout.setVisibility(View.GONE);
        holder.rl_show_images.setVisibility(View.INVISIBLE);
        setViewFontLines(holder, position);
        // A null record gets only the reset visibility and the styling by position.
        final ReportDetailInfo.ProcessInfo processInfo = processList.get(position);
        if (processInfo != null) {
            PermissionsUI(processInfo, holder, position);  //根据不同类型设置不同权限UI信息
        }
        return convertView;
    }

    /**
     * 设置字体、线条、背景
     */
    private void setViewFontLines(MaintenanceClass holder, int position) {
        // The connecting line is hidden on the last row only. A list of 3 shows it under rows 0
        // and 1.
        if (processList.size() == 1 || processList.size() - 1 == position) {
            holder.v_maintenance_item_line.setVisibility(View.GONE);
        } else {
            holder.v_maintenance_item_line.setVisibility(View.VISIBLE);
        }
        // Row 0 gets the blue circle and title-coloured texts, with its short line hidden; every
        // later row gets the gray circle, content-coloured texts and a visible short line.
        if (position == 0) {
            holder.v_maintenance_item_circle.setBackgroundResource(R.drawable.circle_solid_blue);
            holder.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.blue_));
            holder.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.font_color_title));
            holder.tv_maintenance_price.setTextColor(context.getResources().getColor(R.color.font_color_title));
            holder.tv_maintenance_item_inkman.setTextColor(context.getResources().getColor(R.color.font_color_title));
            holder.tv_maintenance_business_type.setTextColor(context.getResources().getColor(R.color.font_color_title));
            holder.v_maintenance_item_line_short.setVisibility(View.INVISIBLE);
        } else {
            holder.v_maintenance_item_circle.setBackgroundResource(R.drawable.circle_solid_gray);
            holder.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.font_color_content));
            holder.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.font_color_content));
            holder.tv_maintenance_price.setTextColor(context.getResources().getColor(R.color.font_color_content));
            holder.tv_maintenance_item_inkman.setTextColor(context.getResources().getColor(R.color.font_color_content));
            holder.tv_maintenance_business_type.setTextColor(context.getResources().getColor(R.color.font_color_content));
            holder.v_maintenance_item_line_short.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据不同类型设置不同权限UI信息
     */
    private void PermissionsUI(final ReportDetailInfo.ProcessInfo processInfo, MaintenanceClass holder, int position) {
        // Status "02" is shown with the text for "C1"; every other code goes straight to
        // WorkStateConversionUtil.
        String status_text = "";
        if (processInfo.getStatus().equals("02")) {
            status_text = WorkStateConversionUtil.GetStatusString("C1");
        } else {
            status_text = WorkStateConversionUtil.GetStatusString(processInfo.getStatus());
        }
        holder.tv_maintenance_item_state.setText(status_text);
        holder.tv_maintenance_item_time.setText(processInfo.getCreateDate());
        holder.tv_maintenance_item_case.setText(processInfo.getDescription());
        // Only statuses 05 and 03 may show the staff layout; every other status hides it.
        if (processInfo.getStatus().equals("05") || processInfo.getStatus().equals("03")) {
            // With user id "-99" the method returns here. No click listeners are attached, and no
            // price, images or business type are set for this row. getView has already hidden
            // price, staff layout and images, and the business type is hidden here.
            if (processInfo.getUserId().equals("-99")) {
                ShowAndHideUserData(holder, false, processInfo);
                holder.tv_maintenance_business_type.setVisibility(View.GONE);
                return;
            } else {
                ShowAndHideUserData(holder, true, processInfo);
            }
        } else {
            ShowAndHideUserData(holder, false, processInfo);
        }
        // Listeners are attached again on every bind, so a recycled row dials the number of the
        // record it shows now. The dial uses the full getUserMobile value, while the row displays
        // the masked one from getPhoneEncryption.
        holder.tv_maintenance_item_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + processInfo.getUserMobile()));
                context.startActivity(intent);
            }
        });
        holder.iv_maintenance_item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // workOrder is read at tap time, not at bind time, to pass its project code along
                // with the user id.
                context.startActivity(new Intent(context, StaffDetailActivity.class).putExtra("UserId", processInfo.getUserId()).putExtra("ProjectCode", workOrder.getProjectCode()));
            }
        });
        holder.rl_show_images.setVisibility(View.INVISIBLE);
        // These five statuses are the ones that show a price, the prefixed completion text and the
        // picture preview.
        if (processInfo.getStatus().equals("08")
                || processInfo.getStatus().equals("16")
                || processInfo.getStatus().equals("18")
                || processInfo.getStatus().equals("26")
                || processInfo.getStatus().equals("36")) {
            // Price stays hidden when there is none, and for status 26 when the work order's service
            // code is ET010108 or ET020107. The price text is still set below.
            if (processInfo.getPrice() == null || processInfo.getStatus().equals("26") && (workOrder.getServiceCode().equals("ET010108") || workOrder.getServiceCode().equals("ET020107"))) {
                holder.tv_maintenance_price.setVisibility(View.GONE);
            } else {
                holder.tv_maintenance_price.setVisibility(View.VISIBLE);
            }
            holder.tv_maintenance_price.setText("工单金额：" + processInfo.getPrice() + "元"); //费用
            // Overwrites the plain description set earlier with a prefixed one.
            holder.tv_maintenance_item_case.setText("完成情况：" + processInfo.getDescription());//其他文本信息
            // The comma list may hold blank entries that getImgUrl drops. For example,
            // "a.jpg,,b.jpg" gives two URLs: the block shows the first one and reads 共2张. An
            // ImgUrl made only of commas yields an empty list, and the block stays hidden.
            if (processInfo.getImgUrl() != null && getImgUrl(processInfo).size() > 0) {
                final ArrayList<String> imgUrl = getImgUrl(processInfo);//图片
                holder.rl_show_images.setVisibility(View.VISIBLE);
                // Only the first picture is loaded into the thumbnail; the viewer gets the whole
                // list.
                imageLoader.displayImage(imgUrl.get(0), holder.iv_maintenance_item_images);
                holder.tv_maintenance_item_images_number.setText("共" + imgUrl.size() + "张");
                holder.iv_maintenance_item_images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicShowActivity.class);
                        intent.putExtra("picList", imgUrl);
                        // The viewer opens on the first picture of the list.
                        intent.putExtra("index", 0);
                        context.startActivity(intent);
                    }
                });
            }
            // For status 08 with one of the two service codes, the price is hidden again. Any
            // exception thrown here, such as from a null work order, is caught and leaves the
            // price visibility chosen above.
            try {
                if (processInfo.getStatus().equals("08") && (workOrder.getServiceCode().equals("ET010108") || workOrder.getServiceCode().equals("ET020107"))) {
                    holder.tv_maintenance_price.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        } else {
            holder.rl_show_images.setVisibility(View.INVISIBLE);
            holder.tv_maintenance_price.setVisibility(View.GONE);
        }
        //状态码为16时，显示业务类型
        if (processInfo.getStatus().equals("16") && (workOrder.getServiceCode().equals("ET010108") || workOrder.getServiceCode().equals("ET020107"))) {
            // Every row that reaches this point either shows the business type or hides it, so a
            // recycled row never keeps the label of its previous record.
            holder.tv_maintenance_business_type.setVisibility(View.VISIBLE);
            holder.tv_maintenance_business_type.setText("业务类型：" + workOrder.getHrpTypeName());
        } else {
            holder.tv_maintenance_business_type.setVisibility(View.GONE);
        }
    }

    /**
     * 根据状态码显示和隐藏页面数据
     */
    private void ShowAndHideUserData(MaintenanceClass holder, boolean show, final ReportDetailInfo.ProcessInfo processInfo) {
        LogUtil.i("加载头像：" + show + ":" + hideUserImg);
        // Details show only when the status allows them and hideUserImg is unset; either condition
        // failing hides them.
        if (show && !hideUserImg) {
            holder.ll_maintenance_layout.setVisibility(View.VISIBLE);
            holder.iv_maintenance_item_image.setVisibility(View.VISIBLE);
            // The row shows the number in masked form from StringUtil.getPhoneEncryption.
            holder.tv_maintenance_item_phone.setText(StringUtil.getPhoneEncryption(processInfo.getUserMobile()));
            if (!TextUtils.isEmpty(processInfo.getUserImgUrl())) {
                imageLoader.displayImage(SystemConfig.fixImgUrl(processInfo.getUserImgUrl()), holder.iv_maintenance_item_image);
            } else {
                // Setting the default image explicitly keeps a recycled row from showing the
                // avatar of its previous record.
                holder.iv_maintenance_item_image.setImageResource(R.drawable.default_image);
            }
        } else {
            //隐藏维修人员信息UI
            holder.ll_maintenance_layout.setVisibility(View.GONE);
            holder.iv_maintenance_item_image.setVisibility(View.GONE);
            // Also hides the picture block. This runs before PermissionsUI's picture branch, which
            // can show the block again for the completion statuses.
            holder.rl_show_images.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 转换图片的各个网址信息
     */
    private ArrayList<String> getImgUrl(ReportDetailInfo.ProcessInfo processInfo) {
        // Precondition: getImgUrl() is non-null; the one caller checks this before calling.
        // Entries are split on commas, entries that StringUtil.isEmpty rejects are skipped, and
        // each kept entry goes through SystemConfig.fixImgUrl, in the original order.
        String[] imgUrl = processInfo.getImgUrl().split(",");
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < imgUrl.length; i++) {
            if (!StringUtil.isEmpty(imgUrl[i])) {
                arrayList.add(SystemConfig.fixImgUrl(imgUrl[i]));
            }
        }
        return arrayList;
    }

    /**
     * Holds the views of one row; it is created once per inflated row and stored in that row's
     * tag.
     */
    public class MaintenanceClass {
        public TextView tv_maintenance_item_state;
        public TextView tv_maintenance_item_time;
        public TextView tv_maintenance_item_case;
        public TextView tv_maintenance_item_phone;
        public TextView tv_maintenance_item_inkman;
        public TextView tv_maintenance_item_images_number;//共多少张
        public TextView tv_maintenance_price;
        public TextView tv_maintenance_business_type;//业务类型
        public View v_maintenance_item_circle;
        public View v_maintenance_item_line;
        public View v_maintenance_item_line_short;
        public LinearLayout ll_maintenance_layout;
        public CircleImageView iv_maintenance_item_image;
        public ImageView iv_maintenance_item_images;
        public RelativeLayout rl_show_images;
        public RelativeLayout rl_rigth;
    }

    /**
     * Maps a status code to a string resource. Empty or unknown codes give n_a; 02 and 03 share a
     * text, and so do 08 and 16.
     */
    private String getStatusDesc(String status) {
        if (TextUtils.isEmpty(status)) {
            return context.getString(R.string.n_a);
        }
        switch (status) {
            case "00":
                return context.getString(R.string.dispatch);
            case "C1":
                return context.getString(R.string.pending_receipt);
            case "01":
                return context.getString(R.string.arrival);
            case "02":
            case "03":
                return context.getString(R.string.send_each);
            case "05":
                return context.getString(R.string.refuse);
            case "06":
                return context.getString(R.string.arrival_refuse);
            case "07":
                return context.getString(R.string.start_work);
            case "18":
                return context.getString(R.string.pause_work);
            case "09":
                return context.getString(R.string.completed);
            case "08":
            case "16":
                return context.getString(R.string.order_close);
            case "10":
                return context.getString(R.string.later);
            default:
                return context.getString(R.string.n_a);
        }
    }
}
