/*
 * Renders the timeline of processing steps for one record in a ListView. Each row shows a status
 * label, a formatted creation time, notes and, for some status and user-type combinations, an
 * avatar that opens the staff detail screen. getView inflates a row or reuses a recycled one
 * through the MaintenanceClass holder, and PermissionsUI then fills it from the step model. The
 * row position decides the dot, text colours and connector lines, so row 0 is styled apart from
 * the rest and the last row has no trailing line. setData swaps the whole list and redraws it.
 */
package com.bravelin.client.ui.discharged;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.onlinework.OnLineWorkDetailResult;
import com.bravelin.client.ui.workorder.StaffDetailActivity;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DischargedDetailAdapter extends BaseAdapter {
    private Context context;
    private List<OnLineWorkDetailResult.DealProcessModel> processList;
    private ImageLoader iamgeLoader = ImageLoader.getInstance();
    private int isOrdinaryWorkOrder = 0;
    private boolean hideUserImg;

    /**
     * The list is kept by reference and may be null; getCount treats null as zero rows.
     */
    public DischargedDetailAdapter(Context context, List<OnLineWorkDetailResult.DealProcessModel> dealProcess) {
        this.context = context;
        this.processList = dealProcess;
    }

    @Override
    public int getCount() {
        // A null list yields an empty ListView instead of a NullPointerException when the adapter
        // is attached before data arrives.
        return null == processList ? 0 : processList.size();
    }

    /**
     * Replaces the list reference, then notifyDataSetChanged makes the ListView query getCount and
     * getView again.
     */
    public void setData(List<OnLineWorkDetailResult.DealProcessModel> data) {
        this.processList = data;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return this.processList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable once setData changes the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MaintenanceClass maintenanceClass;


        // Each inflated row gets one holder, stored with setTag, so recycled rows skip the
        // findViewById lookups.
        if (view == null) {
            maintenanceClass = new MaintenanceClass();
            view = LayoutInflater.from(this.context).inflate(R.layout.online_work_item_maintenance, null);
            maintenanceClass.tv_maintenance_item_state = (TextView) view.findViewById(R.id.tv_maintenance_item_state);
            maintenanceClass.tv_maintenance_item_time = (TextView) view.findViewById(R.id.tv_maintenance_item_time);
            maintenanceClass.tv_maintenance_item_case = (TextView) view.findViewById(R.id.tv_maintenance_item_case);
            maintenanceClass.v_maintenance_item_circle = (View) view.findViewById(R.id.v_maintenance_item_circle);
            maintenanceClass.iv_maintenance_item_image = (CircleImageView) view.findViewById(R.id.iv_maintenance_item_image);
            maintenanceClass.v_maintenance_item_line = (View) view.findViewById(R.id.v_maintenance_item_line);
            maintenanceClass.v_maintenance_item_line_short = (View) view.findViewById(R.id.v_maintenance_item_line_short);

            view.setTag(maintenanceClass);
        } else {
            maintenanceClass = (MaintenanceClass) view.getTag();

        }
        // The step may be null, which the check below guards against.
        OnLineWorkDetailResult.DealProcessModel dealProcessModel = processList.get(i);
        PermissionsUI(dealProcessModel, maintenanceClass, i);
        // Hides the connector below the last row. With 3 steps, row 2 hides it; with 1 step, row 0
        // hides it.
        if (processList.size() == 1 || processList.size() - 1 == i) {
            maintenanceClass.v_maintenance_item_line.setVisibility(View.GONE);

        } else {
            // It must be made visible again because a recycled view may have been the last row
            // earlier.
            maintenanceClass.v_maintenance_item_line.setVisibility(View.VISIBLE);
        }
        if (dealProcessModel != null) {
            PermissionsUI(dealProcessModel, maintenanceClass, i);
        }


        return view;
    }

    /**
     * Fills the label, time (through TimeUtil.toEnglishDescTime) and notes, decides the avatar,
     * styles the row by position, and binds the avatar click to this step's user.
     */
    private void PermissionsUI(final OnLineWorkDetailResult.DealProcessModel dealProcessModel, MaintenanceClass maintenanceClass, int i) {


        String desc = (1 == isOrdinaryWorkOrder ? getStatusStr(dealProcessModel.getStatus()) : getStatusStr(dealProcessModel.getStatus()));
        maintenanceClass.tv_maintenance_item_state.setText(desc);
        maintenanceClass.tv_maintenance_item_time.setText(TimeUtil.toEnglishDescTime(dealProcessModel.getCreateDate()));
        maintenanceClass.tv_maintenance_item_case.setText(dealProcessModel.getDealNotes());
        // The avatar shows for status 02, 04 or 08, and for 03 or 07 only when the user type is
        // not "03". For example, status "07" with user type "01" shows it, while status "03" with
        // user type "03" hides it. A null status matches nothing and hides it.
        if ("02".equals(dealProcessModel.getStatus())
                || ("03".equals(dealProcessModel.getStatus()) && !"03".equals(dealProcessModel.getUserType()))
                || "04".equals(dealProcessModel.getStatus())
                || ("07".equals(dealProcessModel.getStatus()) && !"03".equals(dealProcessModel.getUserType()))
                || "08".equals(dealProcessModel.getStatus())) {
            maintenanceClass.iv_maintenance_item_image.setVisibility(View.VISIBLE);
            // A null or empty image path falls back to a bundled drawable.
            if (!TextUtils.isEmpty(dealProcessModel.getUserImg())) {
                // The path is passed through SystemConfig.fixImgUrl before the shared loader
                // fetches it into the view.
                iamgeLoader.displayImage(SystemConfig.fixImgUrl(dealProcessModel.getUserImg()), maintenanceClass.iv_maintenance_item_image);
            } else {
                // default avatar
                maintenanceClass.iv_maintenance_item_image.setImageResource(2131231371);
            }
        } else {
            // INVISIBLE keeps the avatar's space, so the row layout stays the same whether or not
            // it is shown.
            maintenanceClass.iv_maintenance_item_image.setVisibility(View.INVISIBLE);
        }

        // Both branches set every styled property, so a recycled row never keeps the first row's
        // styling. Row 0 uses circle_1, blue state text and dark notes, and hides the short line
        // above it.
        if (0 == i) {
            maintenanceClass.v_maintenance_item_circle.setBackgroundResource(R.drawable.circle_1);
            maintenanceClass.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.color_1185ee));
            maintenanceClass.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.color_333333));
            maintenanceClass.v_maintenance_item_line_short.setVisibility(View.INVISIBLE);
        } else {
            maintenanceClass.v_maintenance_item_circle.setBackgroundResource(R.drawable.circle_2);
            maintenanceClass.tv_maintenance_item_state.setTextColor(context.getResources().getColor(R.color.color_999999));
            maintenanceClass.tv_maintenance_item_case.setTextColor(context.getResources().getColor(R.color.color_999999));
            maintenanceClass.v_maintenance_item_line_short.setVisibility(View.VISIBLE);
        }
        // The listener captures this row's step, so each bind replaces the previous one and sends
        // that step's user id as the "UserId" extra.
        maintenanceClass.iv_maintenance_item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, StaffDetailActivity.class).putExtra("UserId", dealProcessModel.getUserId()));
            }
        });
    }

    /**
     * Maps the two-digit codes "00" to "08" to display labels. Null or any other code gets the
     * fallback label. DischargedListAdapter uses the same mapping.
     */
    public String getStatusStr(String status) {
        if ("00".equals(status)) {
            return "已取消";
        } else if ("01".equals(status)) {
            return "待接受";
        } else if ("02".equals(status)) {
            return "待审核";
        } else if ("03".equals(status)) {
            return "待放行";
        } else if ("04".equals(status)) {
            return "已放行";
        } else if ("05".equals(status)) {
            return "已失效";
        } else if ("06".equals(status)) {
            return "已评价";
        } else if ("07".equals(status)) {
            return "审核不通过";
        } else if ("08".equals(status)) {
            return "已拒绝";
        }
        return "未知";
    }


    /**
     * getView fills seven of these fields: the state, time and notes texts, the dot, the avatar
     * and both lines. The other fields stay null for rows built by this adapter.
     */
    public class MaintenanceClass {
        public View v_maintenance_item_line;
        public CircleImageView iv_maintenance_item_image;
        public View v_maintenance_item_circle;
        public TextView tv_maintenance_item_case;
        public TextView tv_maintenance_item_time;
        public TextView tv_maintenance_item_state;
        public TextView tv_maintenance_price;
        public View v_maintenance_item_line_short;
        public RelativeLayout rl_rigth;

        public ImageView iv_maintenance_item_images;
        public TextView tv_maintenance_item_images_number;
        public RelativeLayout rl_show_images;
        public LinearLayout ll_maintenance_layout;
        public TextView tv_maintenance_item_inkman;
        public TextView tv_maintenance_item_phone;
        public LinearLayout ll_dot;

    }

}
