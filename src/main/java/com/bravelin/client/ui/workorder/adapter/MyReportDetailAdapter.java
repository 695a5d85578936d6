/*
 * Renders the process history of a repair report as a vertical timeline, one row per ProcessInfo,
 * with row 0 highlighted and the other rows greyed. Each row's status code decides the extra
 * content. Codes 05 and 03 show the handler's masked phone and avatar, while 08, 18, 16 and 26
 * show a price, the completion text and the first attached image. Taps open the dialer, a staff
 * detail screen that also receives the project code set through setProjectCode, or the picture
 * viewer with all image URLs. The avatar click reads projectCode at tap time, so setProjectCode
 * must run before that. setData replaces the list and refreshes.
 */
package com.bravelin.client.ui.workorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.bravelin.client.ui.workorder.StaffDetailActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的主动报修详情Adapter
 *
 */
public class MyReportDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ReportDetailInfo.ProcessInfo> processList;
    /**
     * Sent to StaffDetailActivity as the "ProjectCode" extra. It is null until setProjectCode
     * runs.
     */
    private String projectCode;

    public MyReportDetailAdapter(Context context, List<ReportDetailInfo.ProcessInfo> processList) {
        this.context = context;
        this.processList = processList;

    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return processList == null ? 0 : processList.size();
    }

    public void setData(List<ReportDetailInfo.ProcessInfo> processList) {
        this.processList = processList;
        // Triggers a redraw, so rows are rebuilt against the new list and indexes.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return processList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Shared loader used with default display options for both the avatar and the first report
     * image.
     */
    private ImageLoader iamgeLoader = ImageLoader.getInstance();

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MaintenanceClass maintenanceClass;
        // Every view in the row is looked up once per inflated row, then reached through the tag
        // when the row is recycled.
        if (view == null) {
            maintenanceClass = new MaintenanceClass();
            view = LayoutInflater.from(context).inflate(
                    R.layout.lv_item_maintenance_layout, null);
            maintenanceClass.ll_maintenance_layout = (LinearLayout) view.findViewById(R.id.ll_maintenance_layout);
            maintenanceClass.v_maintenance_item_circle = (View) view
                    .findViewById(R.id.v_maintenance_item_circle);
            maintenanceClass.v_maintenance_item_line = (View) view
                    .findViewById(R.id.v_maintenance_item_line);
            maintenanceClass.tv_maintenance_item_state = (TextView) view
                    .findViewById(R.id.tv_maintenance_item_state);
            maintenanceClass.tv_maintenance_item_time = (TextView) view
                    .findViewById(R.id.tv_maintenance_item_time);
            maintenanceClass.tv_maintenance_item_case = (TextView) view
                    .findViewById(R.id.tv_maintenance_item_case);
            maintenanceClass.tv_maintenance_item_phone = (TextView) view
                    .findViewById(R.id.tv_maintenance_item_phone);
            maintenanceClass.iv_maintenance_image = (CircleImageView) view
                    .findViewById(R.id.iv_maintenance_image);
            maintenanceClass.iv_maintenance_item_images = (ImageView) view
                    .findViewById(R.id.iv_maintenance_item_images);
            maintenanceClass.tv_maintenance_item_images_number = (TextView) view
                    .findViewById(R.id.tv_maintenance_item_images_number);

            maintenanceClass.rl_show_images = (RelativeLayout) view
                    .findViewById(R.id.rl_show_images);
            maintenanceClass.v_maintenance_item_line_short = (View) view
                    .findViewById(R.id.v_maintenance_item_line_short);

            maintenanceClass.tv_maintenance_item_inkman = (TextView) view
                    .findViewById(R.id.tv_maintenance_item_inkman);
            maintenanceClass.tv_maintenance_price = (TextView) view
                    .findViewById(R.id.tv_maintenance_price);

            view.setTag(maintenanceClass);
        } else {

            maintenanceClass = (MaintenanceClass) view.getTag();
        }

        // Declared final so the click listeners below can read this row's data when tapped.
        final ReportDetailInfo.ProcessInfo process = processList.get(i);
        //状态
        maintenanceClass.tv_maintenance_item_state.setText(process
                .getStatusStr());
        //时间
        maintenanceClass.tv_maintenance_item_time.setText(process.getCreateDate());
        //描述
        maintenanceClass.tv_maintenance_item_case.setText(process.getDescription());
        //不是最后一项时显示竖线
        if (processList.size() - 1 == i || processList.size() == 1) {
            // The connecting line is hidden on the last row. With a single row, index 0 is also
            // the last, so that row has no line either.
            maintenanceClass.v_maintenance_item_line.setVisibility(View.GONE);
        } else {
            maintenanceClass.v_maintenance_item_line.setVisibility(View.VISIBLE);
        }
        //顶部状态栏设置为绿色
        if (i == 0) {
            // Row 0 gets the highlighted dot, green status and dark text, and its short line
            // segment turns INVISIBLE, which keeps its space in the layout.
            maintenanceClass.v_maintenance_item_circle
                    .setBackgroundResource(R.drawable.shape_maintenance_item_conner);
            maintenanceClass.tv_maintenance_item_state.setTextColor(context
                    .getResources().getColor(R.color.green));
            maintenanceClass.tv_maintenance_item_case.setTextColor(context
                    .getResources().getColor(R.color.black1));

            maintenanceClass.tv_maintenance_price.setTextColor(context
                    .getResources().getColor(R.color.black1));

            maintenanceClass.tv_maintenance_item_inkman.setTextColor(context
                    .getResources().getColor(R.color.black1));
            maintenanceClass.v_maintenance_item_line_short.setVisibility(View.INVISIBLE);

        } else {
            //其他状态栏设置为灰色
            maintenanceClass.v_maintenance_item_circle
                    .setBackgroundResource(R.drawable.shape_maintenance_item_grey_conner);
            // Both branches set every colour and visibility because a recycled row may have been
            // row 0 before.
            maintenanceClass.tv_maintenance_item_state.setTextColor(context
                    .getResources().getColor(R.color.grey));
            maintenanceClass.tv_maintenance_item_case.setTextColor(context
                    .getResources().getColor(R.color.grey));
            maintenanceClass.tv_maintenance_price.setTextColor(context
                    .getResources().getColor(R.color.grey));
            maintenanceClass.tv_maintenance_item_inkman.setTextColor(context
                    .getResources().getColor(R.color.grey));
            maintenanceClass.v_maintenance_item_line_short.setVisibility(View.VISIBLE);
        }
        //状态为「05」「03」时，才显示负责人头像和电话
        if (process.getStatus().equals("05")
                || process.getStatus().equals("03")) {
            // For codes 05 and 03, the description gets right padding equal to the avatar's layout
            // width, so its text leaves room for the avatar.
            maintenanceClass.tv_maintenance_item_case
                    .setPadding(0, 0,
                            maintenanceClass.iv_maintenance_image.getLayoutParams().width, 0);
            maintenanceClass.ll_maintenance_layout.setVisibility(View.VISIBLE);
            maintenanceClass.tv_maintenance_item_phone.setVisibility(View.VISIBLE);
            maintenanceClass.iv_maintenance_image.setVisibility(View.VISIBLE);
            // The phone number is masked by StringUtil for display. The dialer intent below still
            // uses the full number from process.
            maintenanceClass.tv_maintenance_item_phone.setText(StringUtil.getPhoneEncryption(process.getUserMobile()));
            // The avatar path is passed through SystemConfig.fixImgUrl before loading.
            iamgeLoader.displayImage(SystemConfig.fixImgUrl(process.getUserImgUrl()), maintenanceClass.iv_maintenance_image);
        } else {
            // Padding and visibility are reset here because a recycled row may still carry the 05
            // or 03 setup.
            maintenanceClass.tv_maintenance_item_case.setPadding(0, 0, 0, 0);
            maintenanceClass.iv_maintenance_image.setVisibility(View.GONE);
            maintenanceClass.ll_maintenance_layout.setVisibility(View.GONE);
            maintenanceClass.tv_maintenance_item_phone.setVisibility(View.GONE);
        }

        //如果显示电话，允许点击进入打电话界面
        maintenanceClass.tv_maintenance_item_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The listener is set on every row, but a GONE phone view cannot be tapped.
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:"
                                + process.getUserMobile()));
                context.startActivity(mIntent);

            }
        });
        //跳转至员工详情
        maintenanceClass.iv_maintenance_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the handler's id as "UserId" and the adapter's current project code as
                // "ProjectCode".
                Intent mIntent = new Intent(context,
                        StaffDetailActivity.class).putExtra("UserId", process.getUserId()).putExtra("ProjectCode", projectCode);
                context.startActivity(mIntent);
            }
        });
        //默认隐藏图片显示的区域
        maintenanceClass.rl_show_images.setVisibility(View.INVISIBLE);
        //状态为「08」「18」「16」「26」时，显示费用和详情
        if (process.getStatus().equals("08")
                || process.getStatus().equals("18")
                || process.getStatus().equals("16")
                || process.getStatus().equals("26")) {
            //如果有价格就显示，没有就不显示
            maintenanceClass.tv_maintenance_price.setVisibility(View.VISIBLE);
            // The price view is first made visible, then hidden again when the price is empty, so
            // a recycled row never keeps an old visibility. For example, a price of "120" shows
            // "工单金额：120元".
            if (StringUtil.isEmpty(process.getPrice())) {
                maintenanceClass.tv_maintenance_price.setVisibility(View.GONE);
            } else
                maintenanceClass.tv_maintenance_price.setText("工单金额：" + process.getPrice() + "元");
            //显示详情
            maintenanceClass.tv_maintenance_item_case.setText("完成情况：" + process.getDescription());
            // The URL string is split on commas. A string holding only commas or empty pieces
            // yields no URLs, so the image area stays INVISIBLE.
            if (null != process.getImgUrl() && getImgUrl(process).size() > 0) {
                ArrayList<String> imgUrl = getImgUrl(process);
                maintenanceClass.rl_show_images.setVisibility(View.VISIBLE);
                // Only the first image becomes the thumbnail, and the label gives the total. For
                // example, three URLs show "共3张".
                iamgeLoader.displayImage(imgUrl.get(0), maintenanceClass.iv_maintenance_item_images);
                maintenanceClass.tv_maintenance_item_images_number.setText("共" + imgUrl.size() + "张");
                //跳转至图片浏览器
                maintenanceClass.iv_maintenance_item_images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The viewer receives the whole URL list under "picList" and opens at
                        // index 0.
                        Intent intent = new Intent(context, PicShowActivity.class);
                        intent.putExtra("picList", (imgUrl));
                        intent.putExtra("index", 0);
                        context.startActivity(intent);
                    }
                });
            }
        } else maintenanceClass.tv_maintenance_price.setVisibility(View.GONE);


        return view;
    }

    /**
     * Splits the comma-separated getImgUrl() value, drops empty pieces and passes each remaining
     * piece through SystemConfig.fixImgUrl. For example, "a.jpg,,b.jpg" yields two URLs. getView
     * checks that getImgUrl() is non-null before calling this.
     */
    private ArrayList<String> getImgUrl(ReportDetailInfo.ProcessInfo process) {
        String[] imgUrl = process.getImgUrl().split(",");
        ArrayList<String> list = new ArrayList<>();
        //对图片的所有url进行fixImgUrl，排除为空的情况
        for (int j = 0; j < imgUrl.length; j++) {
            if (!StringUtil.isEmpty(imgUrl[j]))
                list.add(SystemConfig.fixImgUrl(imgUrl[j]));
        }
        return list;
    }

    /**
     * Per-row view cache, created once for each inflated row and stored in that row's tag.
     */
    public class MaintenanceClass {
        //时间轴
        public View v_maintenance_item_circle;
        public View v_maintenance_item_line;
        public View v_maintenance_item_line_short;
        //状态
        public TextView tv_maintenance_item_state;
        //完成情况、处理意见
        public TextView tv_maintenance_item_case;
        //处理时间
        public TextView tv_maintenance_item_time;
        //浏览图片
        public ImageView iv_maintenance_item_images;
        //图片数量
        public TextView tv_maintenance_item_images_number;
        //电话号码
        public TextView tv_maintenance_item_phone;
        //负责人头像
        public CircleImageView iv_maintenance_image;
        //图片
        public RelativeLayout rl_show_images;
        //整个布局
        public LinearLayout ll_maintenance_layout;
        //联系人
        public TextView tv_maintenance_item_inkman;
        //价格
        public TextView tv_maintenance_price;


    }
}
