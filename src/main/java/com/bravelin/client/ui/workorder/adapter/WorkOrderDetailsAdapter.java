/*
 * Renders a work order's process steps as a vertical timeline, where each row shows a status
 * label, time and description. The row's dot and connecting line depend on whether it is the first
 * row (highlighted) or a later one (greyed), and the last row drops the trailing line. getView
 * reuses a MaintenanceClass holder from the tag and first hides the price, contact and image
 * areas. setViewFontLines then styles the timeline, and PermissionsUI fills content according to
 * each process status. Whether the engineer's avatar and masked phone appear is decided in
 * ShowAndHideUserData, which combines that status rule with the hideUserImg flag. setWorkOrderData
 * must run before binding any row whose status or avatar click reads the work order.
 */
package com.bravelin.client.ui.workorder.adapter;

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
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.ui.workorder.StaffDetailActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.WorkStateConversionUtil;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderDetailsAdapter extends BaseAdapter {
    private List<WorkOrderDetailResult.WorkOrderDetail.Process> processList;
    private Context context;
    /**
     * The shared Universal Image Loader singleton is used both for engineer avatars and for the
     * first completion image of a step.
     */
    private ImageLoader iamgeLoader = ImageLoader.getInstance();
    /**
     * The work order header is supplied through setWorkOrderData. PermissionsUI reads its service
     * code, project code and HrpTypeName for certain statuses.
     */
    private WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder;

    public WorkOrderDetailsAdapter(Context context, List<WorkOrderDetailResult.WorkOrderDetail.Process> processList) {
        this.context = context;
        this.processList = processList;
    }

    //为true时隐藏工程师头像及联系方式
	private boolean hideUserImg = false;

	/**
	 * This is a one-way switch that cannot be turned back off, and it does not refresh the list,
	 * so visible rows change only when they are next bound.
	 */
	public void hideUserImg(){
		hideUserImg = true;
	}
    /**
     * This constructor leaves processList null, so getCount reports zero rows until setData
     * supplies a list.
     */
    public WorkOrderDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return processList == null ? 0 : processList.size();
    }

    /**
     * Replaces the list by reference and redraws. setViewFontLines uses the new list's size to
     * decide which row is last.
     */
    public void setData(List<WorkOrderDetailResult.WorkOrderDetail.Process> processList) {
        this.processList = processList;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show only after the
     * adapter is notified.
     */
    public List<WorkOrderDetailResult.WorkOrderDetail.Process> getProcessList() {
        return processList;
    }

    public void setWorkOrderData(WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder){
        this.workOrder = workOrder;
    }

    @Override
    public Object getItem(int position) {
        return processList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MaintenanceClass maintenanceClass = null;
        if (convertView == null) {
            maintenanceClass = new MaintenanceClass();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_repairs_item_layout, null);

            maintenanceClass.tv_maintenance_price = (TextView) convertView.findViewById(R.id.tv_maintenance_price);
            maintenanceClass.tv_maintenance_item_state = (TextView) convertView.findViewById(R.id.tv_maintenance_item_state);
            maintenanceClass.tv_maintenance_item_time = (TextView) convertView.findViewById(R.id.tv_maintenance_item_time);
            maintenanceClass.tv_maintenance_item_case = (TextView) convertView.findViewById(R.id.tv_maintenance_item_case);
            maintenanceClass.tv_maintenance_item_phone = (TextView) convertView.findViewById(R.id.tv_maintenance_item_phone);
            maintenanceClass.tv_maintenance_item_inkman = (TextView) convertView.findViewById(R.id.tv_maintenance_item_inkman);
            maintenanceClass.v_maintenance_item_circle = convertView.findViewById(R.id.v_maintenance_item_circle);
            maintenanceClass.v_maintenance_item_line = convertView.findViewById(R.id.v_maintenance_item_line);
            maintenanceClass.ll_maintenance_layout = (LinearLayout) convertView.findViewById(R.id.ll_maintenance_layout);
            maintenanceClass.iv_maintenance_item_image = (CircleImageView) convertView.findViewById(R.id.iv_maintenance_item_image);
            maintenanceClass.iv_maintenance_item_images = (ImageView) convertView.findViewById(R.id.iv_maintenance_item_images);
            maintenanceClass.tv_maintenance_item_images_number = (TextView) convertView.findViewById(R.id.tv_maintenance_item_images_number);
            maintenanceClass.rl_show_images = (RelativeLayout) convertView.findViewById(R.id.rl_show_images);
            maintenanceClass.v_maintenance_item_line_short = convertView.findViewById(R.id.v_maintenance_item_line_short);
            maintenanceClass.rl_rigth = (RelativeLayout) convertView.findViewById(R.id.rl_rigth);
            maintenanceClass.tv_maintenance_business_type = (TextView) convertView.findViewById(R.id.tv_maintenance_business_type);

            convertView.setTag(maintenanceClass);
        } else
            maintenanceClass = (MaintenanceClass) convertView.getTag();

        //先隐藏
        maintenanceClass.tv_maintenance_price.setVisibility(View.GONE);
        // Resetting these areas before binding clears whatever a recycled row showed for another
        // process. PermissionsUI and ShowAndHideUserData turn them back on only where the status
        // allows.
        maintenanceClass.ll_maintenance_layout.setVisibility(View.GONE);
        maintenanceClass.rl_show_images.setVisibility(View.INVISIBLE);

        //进行线的数量判断
        setViewFontLines(maintenanceClass, position);
        // Timeline styling runs before this null check, so a null entry still gets its dot and
        // line, plus the resets above, but no content.
        final WorkOrderDetailResult.WorkOrderDetail.Process process = processList.get(position);
        if (process != null) {
            PermissionsUI(process, maintenanceClass, position);
        }
        return convertView;
    }

    /**
     * 进行设置竖线
     *
     * @param maintenanceClass
     * @param position
     */
    private void setViewFontLines(final MaintenanceClass maintenanceClass, int position) {
        /**进行设置线*/
        if (processList.size() == 1 || processList.size() - 1 == position) {
            // The connector below the dot is dropped only on the last row. For example, with a
            // list of size 3 it is hidden at position 2 and shown at positions 0 and 1.
            maintenanceClass.v_maintenance_item_line.setVisibility(View.GONE);
        } else {
            maintenanceClass.v_maintenance_item_line.setVisibility(View.VISIBLE);
        }
        // Position 0 gets the up-pointing dot, a pink status and black texts, with no short line
        // above it. Every later row gets the down dot, grey texts and the short line that links it
        // to the row above.
        if (position == 0) {
            maintenanceClass.v_maintenance_item_circle.setBackgroundResource(R.drawable.point_up_icon);
            maintenanceClass.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.work_order_pink));
            maintenanceClass.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.work_order_blacks));
            maintenanceClass.tv_maintenance_price.setTextColor(context.getResources().getColor(R.color.work_order_blacks));
            maintenanceClass.tv_maintenance_item_inkman.setTextColor(context.getResources().getColor(R.color.work_order_blacks));
            maintenanceClass.tv_maintenance_business_type.setTextColor(context.getResources().getColor(R.color.work_order_blacks));
            maintenanceClass.v_maintenance_item_line_short.setVisibility(View.INVISIBLE);
        } else {
            maintenanceClass.v_maintenance_item_circle.setBackgroundResource(R.drawable.point_down_icon);
            maintenanceClass.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.light_gray_number));
            maintenanceClass.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.light_gray_number));
            maintenanceClass.tv_maintenance_price.setTextColor(context.getResources().getColor(R.color.light_gray_number));
            maintenanceClass.tv_maintenance_item_inkman.setTextColor(context.getResources().getColor(R.color.light_gray_number));
            maintenanceClass.tv_maintenance_business_type.setTextColor(context.getResources().getColor(R.color.light_gray_number));
            maintenanceClass.v_maintenance_item_line_short.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 数据显示
     *
     * @param process
     * @param maintenanceClass
     * @param position
     */
    private void PermissionsUI(final WorkOrderDetailResult.WorkOrderDetail.Process process, MaintenanceClass maintenanceClass, int position) {
        // A process of type "02" always shows the label mapped from "C1" and ignores its own
        // status. Every other type maps its own status code through WorkStateConversionUtil.
        String status = process.getType().equals("02") ? WorkStateConversionUtil.GetStatusString("C1") : WorkStateConversionUtil.GetStatusString(process.getStatus());
        maintenanceClass.tv_maintenance_item_state.setText(status);
        maintenanceClass.tv_maintenance_item_time.setText(process.getCreateDate());
        maintenanceClass.tv_maintenance_item_case.setText(StringUtil.removeSpaceKey(process.getDescription()));
        //描述：进行判断状态是否可以显示工程师信息
        if (process.getStatus().equals("05") || process.getStatus().equals("03")) {
            // For statuses 05 and 03, user id -99 hides the user block and business type and
            // returns early. No click listeners are attached in that case, and the price and image
            // areas stay as reset in getView.
            if(process.getUserId().equals("-99")){
                ShowAndHideUserData(maintenanceClass,false,process);
                maintenanceClass.tv_maintenance_business_type.setVisibility(View.GONE);
                return;
            }else{
                // For any other user in these statuses, the engineer block is shown only when the
                // process type is "01".
                ShowAndHideUserData(maintenanceClass,process.getType().equals("01"),process);
            }
        } else {
            if (process.getStatus().equals("13")) {//显示工程师信息
                ShowAndHideUserData(maintenanceClass,true,process);
            } else {
                ShowAndHideUserData(maintenanceClass,false,process);
            }
        }
        // Listeners are reattached on every bind, so a recycled row always acts on the process it
        // currently shows. ACTION_DIAL opens the dialer with the full mobile, while the text shown
        // is the masked form.
        maintenanceClass.tv_maintenance_item_phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + process.getUserMobile()));
                context.startActivity(it);
            }
        });

        // Opens the staff detail screen with this step's user id and the work order's project
        // code, so setWorkOrderData must have been called before the tap.
        maintenanceClass.iv_maintenance_item_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                context.startActivity(new Intent(context,
                        StaffDetailActivity.class).putExtra("UserId", process.getUserId()).putExtra
                        ("ProjectCode", workOrder.getProjectCode()));

            }
        });

        maintenanceClass.rl_show_images.setVisibility(View.INVISIBLE);
        // Only these five status codes can show a price, the completion prefix and attached
        // images. Every other status ends with the price and images hidden.
        if (process.getStatus().equals("08") || process.getStatus().equals("16") || process.getStatus().equals("18") || process.getStatus().equals("26") || process.getStatus().equals("36")) {

            // Status 26 on either of the two service codes starts with the price hidden. Every
            // other listed status starts with it visible, pending the amount check below.
            if(process.getStatus().equals("26")&&(workOrder.getServiceCode().equals("ET010108")||workOrder.getServiceCode().equals("ET020107"))){
                maintenanceClass.tv_maintenance_price.setVisibility(View.GONE);
            }else{
                maintenanceClass.tv_maintenance_price.setVisibility(View.VISIBLE);
            }


            // The price stays visible only if it was made visible above and the value parses above
            // zero. For example, "0" or "-5" hide it, while "120.5" becomes the amount label.
            // parseDouble throws NumberFormatException on non-numeric text.
            if(process.getPrice()==null || Double.parseDouble(process.getPrice())<=0){
                maintenanceClass.tv_maintenance_price.setVisibility(View.GONE);
            }else{
                maintenanceClass.tv_maintenance_price.setText("工单金额：" + process.getPrice() + "元");
            }
            // Replaces the plain description set earlier with the same text behind a
            // completion-status prefix.
            maintenanceClass.tv_maintenance_item_case.setText("完成情况：" + StringUtil.removeSpaceKey(process.getDescription()));
            // The image area opens only when splitting gives at least one non-empty piece. For
            // example, ",," gives none and leaves the area invisible.
            if (process.getImgUrl() != null && getImgUrl(process).size() > 0) {
                final ArrayList<String> imgUrl = getImgUrl(process);
                maintenanceClass.rl_show_images.setVisibility(View.VISIBLE);
                // Only the first image is previewed and the count label gives the total. Tapping
                // the preview opens PicShowActivity with the full list, starting at index 0.
                iamgeLoader.displayImage(imgUrl.get(0), maintenanceClass.iv_maintenance_item_images);
                maintenanceClass.tv_maintenance_item_images_number.setText("共" + imgUrl.size() + "张");
                maintenanceClass.iv_maintenance_item_images.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicShowActivity.class);
                        intent.putExtra("picList", imgUrl);
                        intent.putExtra("index", 0);
                        context.startActivity(intent);
                    }
                });

            }
            // For status 08 on either of the two service codes the price is hidden. Any exception
            // inside this check, such as one from a missing work order, is caught and ignored,
            // leaving the price as set above.
            try{
                if(process.getStatus().equals("08")&&(workOrder.getServiceCode().equals("ET010108")||workOrder.getServiceCode().equals("ET020107"))){
                    maintenanceClass.tv_maintenance_price.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }



        } else {
            maintenanceClass.rl_show_images.setVisibility(View.INVISIBLE);
            maintenanceClass.tv_maintenance_price.setVisibility(View.GONE);
        }

        // The business type line appears only for status 16 on either of the two service codes,
        // showing HrpTypeName. It is hidden on every other row, including recycled ones.
        if(process.getStatus().equals("16")&&(workOrder.getServiceCode().equals("ET010108")||workOrder.getServiceCode().equals("ET020107"))){
            maintenanceClass.tv_maintenance_business_type.setVisibility(View.VISIBLE);
            maintenanceClass.tv_maintenance_business_type.setText("业务类型："+workOrder.getHrpTypeName());
        }else{
            maintenanceClass.tv_maintenance_business_type.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the comma-separated string, drops pieces that StringUtil.isEmpty rejects and
     * normalises each remaining piece through SystemConfig.fixImgUrl. For example, "a.jpg,,b.jpg"
     * yields two URLs. The caller must make sure getImgUrl() is non-null.
     */
    private ArrayList<String> getImgUrl(WorkOrderDetailResult.WorkOrderDetail.Process process) {
        String[] strImgUrl = process.getImgUrl().split(",");
        ArrayList<String> mList = new ArrayList<String>();
        for (int j = 0; j < strImgUrl.length; j++) {
            if (!StringUtil.isEmpty(strImgUrl[j])) {
                mList.add(SystemConfig.fixImgUrl(strImgUrl[j]));
            }
        }
        return mList;
    }

    /**
     * The is flag carries the caller's status rule, and hideUserImg overrides it, so when the flag
     * is set no row ever shows the engineer block.
     */
    private void ShowAndHideUserData(MaintenanceClass maintenanceClass,boolean is,WorkOrderDetailResult.WorkOrderDetail.Process process ){
        LogUtil.i("加载头像："+is+":"+hideUserImg);

        if (!is||hideUserImg) {
            maintenanceClass.ll_maintenance_layout.setVisibility(View.GONE);
            maintenanceClass.iv_maintenance_item_image.setVisibility(View.GONE);
            maintenanceClass.rl_show_images.setVisibility(View.INVISIBLE);
        } else {
            maintenanceClass.ll_maintenance_layout.setVisibility(View.VISIBLE);
            maintenanceClass.iv_maintenance_item_image.setVisibility(View.VISIBLE);
            // The contact layout is set visible and then immediately re-decided by the mobile, so
            // an empty mobile hides the phone row while the avatar stays visible.
            maintenanceClass.ll_maintenance_layout.setVisibility(TextUtils.isEmpty(process.getUserMobile()) ? View.GONE : View.VISIBLE);
            // The visible text is the masked number from StringUtil.getPhoneEncryption, while the
            // dial listener uses the raw mobile.
            maintenanceClass.tv_maintenance_item_phone.setText(StringUtil.getPhoneEncryption(process.getUserMobile()));
            // Falling back to the default head icon stops a recycled row from showing another
            // person's avatar.
            if (!TextUtils.isEmpty(process.getUserImg())) {
                iamgeLoader.displayImage(SystemConfig.fixImgUrl(process.getUserImg())
                        , maintenanceClass.iv_maintenance_item_image);
            } else {
                maintenanceClass.iv_maintenance_item_image.setImageResource(R.drawable.head_default_ico);
            }
        }
    }
    /**
     * Holder kept in each row's tag, so the findViewById lookups run only when a row is first
     * inflated.
     */
    public class MaintenanceClass {
        public LinearLayout ll_dot;
        public TextView tv_maintenance_price;// 工单金额
        public TextView tv_maintenance_item_state;// 当前状态
        public TextView tv_maintenance_item_time;// 时间
        public TextView tv_maintenance_item_case;// 解决情况/工单描述
        public TextView tv_maintenance_item_phone;// 电话
        public View v_maintenance_item_circle;// 实心点
        public View v_maintenance_item_line;// 线
        public View v_maintenance_item_line_short;// 小短线
        public LinearLayout ll_maintenance_layout;// 工单联系人布局
        public TextView tv_maintenance_item_inkman, tv_maintenance_business_type;// 工单联系人、业务类型
        public CircleImageView iv_maintenance_item_image;// 头像
        public ImageView iv_maintenance_item_images;// 图片
        public TextView tv_maintenance_item_images_number;// 图片计数
        public RelativeLayout rl_show_images, rl_rigth;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids follow positions rather than particular
        // process entries after setData.
        return position;
    }

}
