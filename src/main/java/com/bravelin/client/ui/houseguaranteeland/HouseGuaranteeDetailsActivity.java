package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.adapter.HouseGuaranteeDetailsAdapter;
import com.bravelin.client.ui.houseguaranteeland.adapter.HouseGuaranteeTopAdapter;
import com.bravelin.client.ui.houseguaranteeland.adapter.JobTrackingAdapter;
import com.bravelin.client.ui.houseguaranteeland.model.BusinessUnitResult;
import com.bravelin.client.ui.houseguaranteeland.model.FixGuaranteeTypeParamter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDataPublicEditFinshModel;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDataPublicEditModel;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDealParamter;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailParamter;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackDealParamter;
import com.bravelin.client.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseGuaranteeDetailsActivity extends BaseActivity implements OnRefreshListener {
    private View include_top_details;
    private TextView tv_customer_cheak_time;
    private TextView tv_customer_name;
    private String type = "";

    //评价相关信息
    private TextView tv_evaluation_tip;
    private RatingBar rb_mainrenance_ratingbar;
    private TextView tv_evaluation_content;
    private RecyclerView rv_img_user_evaluation;
    private HouseGuaranteeTopAdapter evalustionImageAdapter;
    private View include_user_evaluation;

    //提交人相关信息
    private TextView tv_replace_report_name;
    private TextView tv_replace_report_phone;
    private View layout_replece;

    // 用户相关信息
    private TextView tv_user_name;
    private TextView tv_customer_finsh_time;
    private TextView tv_customer_addr;
    private TextView tv_customer_phone;

    //按钮
    private TextView tv_one_button;
    private TextView tv_tow_button;

    //刷新
    private SmartRefreshLayout refreshLayout;

    //处理流程
    private RecyclerView schedule_recyclerview;

    private HouseGuaranteeDetailsAdapter detailsAdapter;

    //工作轨迹
    private View include_job_tracking;
    private RecyclerView rc_job_tracking;
    private JobTrackingAdapter jobTrackingAdapter;
    private String skillCode;

    //工作轨迹
    private TextView tv_job_empty;
    private TextView tv_add_builder;
    //工单相关信息
    private TextView tv_mission_time;//提交时间
    private TextView tv_mission_source;//任务来源
    private TextView tv_maintenance_issue;//保修问题描述
    private RecyclerView img_recyclerview;//保修单图片
    private HouseGuaranteeTopAdapter imgAdapter;

    private TextView tv_time_tip;
    private TextView tv_customer_finsh_tip;
    private TextView tv_setting;
    private TextView tv_fix_type;
    private HouseGuarantDetailResult resultData;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies arrive here on the main thread, keyed by the first argument given to
            // EnjoyBaseSource. Changing an id in a dispatch call moves its reply to another
            // branch.
            switch (msg.what) {
                case 1:
                    initDetailResult((HouseGuarantDetailResult) msg.obj);
                    break;
                // doDealMian, doDealSon and doTimeDeal all dispatch with id 2, so their replies
                // share this branch.
                case 2:
                    initDealResult((BaseResultModel) msg.obj);
                    break;
                case 3:
                    initTimeResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    // 启动 Activity 的静态方法
    public static void actionStart(Activity mActivity, String houseWarrantyNo, String skillCode) {
        Intent intent = new Intent(mActivity, HouseGuaranteeDetailsActivity.class);
        intent.putExtra("houseWarrantyNo", houseWarrantyNo);
        intent.putExtra("skillCode", skillCode);
        mActivity.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.houseguarantee_details_activity);
        include_top_details = findViewById(R.id.include_top_details);
        include_job_tracking = findViewById(R.id.include_job_tracking);
        include_user_evaluation = findViewById(R.id.include_user_evaluation);

        tv_customer_cheak_time = findViewById(R.id.tv_customer_cheak_time);
        tv_customer_name = findViewById(R.id.tv_customer_name);

        tv_evaluation_tip = findViewById(R.id.tv_evaluation_tip);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_customer_finsh_time = findViewById(R.id.tv_customer_finsh_time);
        tv_customer_addr = findViewById(R.id.tv_customer_addr);
        tv_customer_phone = findViewById(R.id.tv_customer_phone);
        tv_one_button = findViewById(R.id.tv_one_button);
        tv_tow_button = findViewById(R.id.tv_tow_button);
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_job_empty = findViewById(R.id.tv_job_empty);
        tv_time_tip = findViewById(R.id.tv_time_tip);
        tv_customer_finsh_tip = findViewById(R.id.tv_customer_finsh_tip);
        tv_setting = findViewById(R.id.tv_setting);
        tv_fix_type = findViewById(R.id.tv_fix_type);


        tv_add_builder = findViewById(R.id.tv_add_builder);
        rb_mainrenance_ratingbar = findViewById(R.id.rb_mainrenance_ratingbar);
        tv_evaluation_content = findViewById(R.id.tv_evaluation_content);

        layout_replece = findViewById(R.id.layout_replece);
        tv_replace_report_name = findViewById(R.id.tv_replace_report_name);
        tv_replace_report_phone = findViewById(R.id.tv_replace_report_phone);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        // Pull-down only; the detail comes back in one request, so load-more stays off.
        refreshLayout.setEnableLoadMore(false);


        schedule_recyclerview = findViewById(R.id.schedule_recyclerview);
        // Disabled so the list scrolls with the outer refresh layout instead of on its own.
        schedule_recyclerview.setNestedScrollingEnabled(false);
        detailsAdapter = new HouseGuaranteeDetailsAdapter(R.layout.houseguarantee_details_item, getIntent().getStringExtra("skillCode"));
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        schedule_recyclerview.setLayoutManager(manager);
        schedule_recyclerview.setAdapter(detailsAdapter);


        tv_mission_time = findViewById(R.id.tv_mission_time);
        tv_mission_source = findViewById(R.id.tv_mission_source);
        tv_maintenance_issue = findViewById(R.id.tv_maintenance_issue);

        img_recyclerview = findViewById(R.id.img_recyclerview);
        imgAdapter = new HouseGuaranteeTopAdapter(R.layout.houseguarantee_img_item);
        // Three thumbnails per row.
        img_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        img_recyclerview.setAdapter(imgAdapter);

        rv_img_user_evaluation = findViewById(R.id.rv_img_user_evaluation);
        rv_img_user_evaluation.setLayoutManager(new GridLayoutManager(this, 3));
        evalustionImageAdapter = new HouseGuaranteeTopAdapter(R.layout.houseguarantee_img_item);
        rv_img_user_evaluation.setAdapter(evalustionImageAdapter);


        rc_job_tracking = findViewById(R.id.rc_job_tracking);
        jobTrackingAdapter = new JobTrackingAdapter(R.layout.jobtracking_builder_item);
        LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rc_job_tracking.setLayoutManager(manager1);
        rc_job_tracking.setAdapter(jobTrackingAdapter);

        setInitData();
        // initData reads this field, so initView must run first. The details adapter reads the
        // same extra directly.
        skillCode = getIntent().getStringExtra("skillCode");

    }

    private void setInitData() {
        setTitle("房屋保修");
    }

    @Override
    public void initData() {
        loadingDialog.showDialog();
        HouseGuarantDetailParamter paramter = new HouseGuarantDetailParamter();
        paramter.setHouseWarrantyNo(getIntent().getStringExtra("houseWarrantyNo"));
        // Sends userType "02" for ES010102 and "03" for ES010103; any other skill code leaves it
        // unset.
        if ("ES010102".equals(skillCode)) {
            paramter.setUserType("02");// 地产人员
        } else if ("ES010103".equals(skillCode)) {
            paramter.setUserType("03");
        }
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, HouseGuarantDetailResult.class));
        registerEventBus();
    }


    private void initDetailResult(HouseGuarantDetailResult resultData) {

        // The refresh indicators and loading dialog are closed before the code is checked, so a
        // failed or denied load still leaves the screen idle.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingDialog.closeDialog();
        if (resultData.getCode() == HttpCodes.SUCCESS && resultData.getResult() != null) {

            // The click handlers read this field rather than the parameter. Until a load succeeds
            // it stays null, and doDealMian and doDealSon return without sending.
            this.resultData = resultData;
            setJobTracking(resultData);
            setHeaderData(resultData);
            setEvaluation(resultData);
            setButtonView(resultData);
            setScheduleProcess(resultData);
        } else if (resultData.getCode() == -10020) {
            //权限改变
            refreshLayout.setVisibility(View.GONE);
            // Code -10020 means the user no longer has rights to this record. The content is
            // hidden, and the dialog's only button closes the screen.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("您已无权处理该保修单").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    finish();
                }
            }).setConfirmText("确定").setBlueTheme(true).show();
        } else {
            showToast(resultData.getDesc());
        }

    }

    private void setScheduleProcess(HouseGuarantDetailResult result) {
        detailsAdapter.setNewData(result.getResult().getProcessList());
    }

    private void setHeaderData(HouseGuarantDetailResult result) {
        // Leaves the whole header unfilled when the record has no main warranty object.
        if (result.getResult().getHouseWarranty() == null) return;
        tv_maintenance_issue.setText(result.getResult().getHouseWarranty().getContent());

        // Report user type "01" hides the proxy reporter block. "02" shows the reporter's name and
        // masked phone. Any other value hides only the source label and leaves the proxy block as
        // it was.
        if ("01".equals(result.getResult().getHouseWarranty().getReportUserType())) {
            tv_mission_source.setText("来源：想家App");
            layout_replece.setVisibility(View.GONE);

        } else if ("02".equals(result.getResult().getHouseWarranty().getReportUserType())) {
            layout_replece.setVisibility(View.VISIBLE);
            tv_mission_source.setText("来源：当家App");
            tv_replace_report_name.setText(result.getResult().getHouseWarranty().getReportUserName());
            // The label shows the number masked by getPhoneEncryption, while the dial intent below
            // uses the unmasked number.
            tv_replace_report_phone.setText(StringUtil.getPhoneEncryption(result.getResult().getHouseWarranty().getReportUserMobile()));
            tv_replace_report_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getResult().getHouseWarranty().getReportUserMobile()));
                    startActivity(intent);
                }
            });

        } else {
            tv_mission_source.setVisibility(View.INVISIBLE);
        }

        // Role-specific header parts: the land role gets the editable type and finish time, the
        // builder role a read-only finish time.
        if ("ES010102".equals(skillCode)) {
            setLandHeaderView(result);
        } else if ("ES010103".equals(skillCode)) {
            setBuilderHeaderView(result);
        }
        tv_mission_time.setText("提交时间：" + result.getResult().getHouseWarranty().getCreateDate());

        // With a subtype name the label reads "type - subtype", e.g. type A and subtype B give "A
        // - B"; without one only the type is shown.
        if (TextUtils.isEmpty(result.getResult().getHouseWarranty().getSubWarrantyTypeName())) {
            tv_customer_name.setText(result.getResult().getHouseWarranty().getWarrantyTypeName());

        } else {
            tv_customer_name.setText(result.getResult().getHouseWarranty().getWarrantyTypeName() + " - " + result.getResult().getHouseWarranty().getSubWarrantyTypeName());

        }


        tv_customer_phone.setText(StringUtil.getPhoneEncryption(result.getResult().getHouseWarranty().getContactMobile()));
        tv_customer_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getResult().getHouseWarranty().getContactMobile()));
                startActivity(intent);

            }
        });
        tv_customer_addr.setText(result.getResult().getHouseWarranty().getAddress());
        // Two lists are built from the same comma-separated string: this one feeds the thumbnails,
        // the other holds full image URLs for the viewer. The clicked position indexes both, so
        // they must keep the same length and order.
        ArrayList<String> list = StringUtils.stringToArrayList(result.getResult().getHouseWarranty().getImgUrl(), ",");
        imgAdapter.setNewData(list);
        ArrayList mImageList = StringUtil.stringToHttpImgsArrayList(result.getResult().getHouseWarranty().getImgUrl(), ",");
        // The listener is replaced on every load, so the viewer always gets the list from the
        // latest response.
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HouseGuaranteeDetailsActivity.this, PicShowActivity.class);//传递参数
                intent.putExtra("picList", mImageList);
                intent.putExtra("index", position);
                HouseGuaranteeDetailsActivity.this.startActivity(intent);
            }
        });
        tv_customer_cheak_time.setText(result.getResult().getHouseWarranty().getAppointmentVisitTime());
        tv_user_name.setText(result.getResult().getHouseWarranty().getContactor());
    }

    /**
     * Only status 03 together with sub-status 03 lets the land role change the repair type and set
     * the estimated finish time.
     */
    private void setLandHeaderView(HouseGuarantDetailResult result) {
        if ("03".equals(result.getResult().getHouseWarranty().getStatus()) &&
                "03".equals(result.getResult().getHouseWarranty().getSubStatus())) {

            // Flag "0" shows the type-change link and "1" hides it. Any other value leaves its
            // visibility as the previous load set it.
            if ("0".equals(result.getResult().getHouseWarranty().getIsWarrantyTypeModify())) {
                tv_fix_type.setVisibility(View.VISIBLE);
                tv_fix_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GuaranteeChooseTypeActivity.actionStart(HouseGuaranteeDetailsActivity.this, resultData.getResult().getHouseWarranty());
                    }
                });
            } else if ("1".equals(result.getResult().getHouseWarranty().getIsWarrantyTypeModify())) {
                tv_fix_type.setVisibility(View.GONE);

            }


            // The time can be set only while it is empty. Once the server returns a value, the
            // setting link is hidden and the value is shown read-only.
            if (TextUtils.isEmpty(result.getResult().getHouseWarranty().getEstimatedFinishTime())) {
                tv_setting.setVisibility(View.VISIBLE);
                tv_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTimeClick();
                    }
                });
            } else {
                tv_setting.setVisibility(View.GONE);
            }
            tv_customer_finsh_tip.setVisibility(View.VISIBLE);
            tv_customer_finsh_time.setVisibility(View.VISIBLE);
            tv_customer_finsh_time.setText(result.getResult().getHouseWarranty().getEstimatedFinishTime());
        } else {
            tv_fix_type.setVisibility(View.GONE);
            tv_setting.setVisibility(View.GONE);
            if (TextUtils.isEmpty(result.getResult().getHouseWarranty().getEstimatedFinishTime())) {
                tv_customer_finsh_tip.setVisibility(View.GONE);
                tv_customer_finsh_time.setVisibility(View.GONE);
            } else {
                tv_customer_finsh_tip.setVisibility(View.VISIBLE);
                tv_customer_finsh_time.setVisibility(View.VISIBLE);
                tv_customer_finsh_time.setText(result.getResult().getHouseWarranty().getEstimatedFinishTime());
            }
        }
        tv_time_tip.setText("预约检查时间");
    }

    private void setBuilderHeaderView(HouseGuarantDetailResult result) {
        if (TextUtils.isEmpty(result.getResult().getHouseWarranty().getEstimatedFinishTime())) {
            tv_customer_finsh_tip.setVisibility(View.GONE);
            tv_customer_finsh_time.setVisibility(View.GONE);
        } else {
            tv_customer_finsh_tip.setVisibility(View.VISIBLE);
            tv_customer_finsh_time.setVisibility(View.VISIBLE);
            tv_customer_finsh_time.setText(result.getResult().getHouseWarranty().getEstimatedFinishTime());
        }
        tv_time_tip.setText("上门检查时间");

    }

    /**
     * For the land role, statuses 01 and 02 hide the whole tracking section and return before the
     * add and item listeners are attached. The builder role never sees the section.
     */
    private void setJobTracking(HouseGuarantDetailResult result) {
        if ("ES010102".equals(skillCode)) {
            if ("01".equals(result.getResult().getHouseWarranty().getStatus()) ||
                    "02".equals(result.getResult().getHouseWarranty().getStatus())) {
                include_job_tracking.setVisibility(View.GONE);
                return;
            } else {
                include_job_tracking.setVisibility(View.VISIBLE);

            }

            if (result.getResult().getSubHouseWarrantyList() != null && result.getResult().getSubHouseWarrantyList().size() > 0) {
                rc_job_tracking.setVisibility(View.VISIBLE);
                tv_job_empty.setVisibility(View.GONE);
                jobTrackingAdapter.setNewData(result.getResult().getSubHouseWarrantyList());
            } else {
                rc_job_tracking.setVisibility(View.GONE);
                tv_job_empty.setVisibility(View.VISIBLE);
            }


            // The add button shows only when the status is not 07, 08, 09 or 00 and fewer than 10
            // sub-orders exist. A null list counts as zero; with 10 or more the button is hidden.
            if ("07".equals(result.getResult().getHouseWarranty().getStatus()) ||
                    "08".equals(result.getResult().getHouseWarranty().getStatus()) ||
                    "09".equals(result.getResult().getHouseWarranty().getStatus()) ||
                    "00".equals(result.getResult().getHouseWarranty().getStatus())
            ) {
                tv_add_builder.setVisibility(View.GONE);
            } else if (result.getResult().getSubHouseWarrantyList() == null
                    || result.getResult().getSubHouseWarrantyList().size() < 10) {
                tv_add_builder.setVisibility(View.VISIBLE);
            } else {
                tv_add_builder.setVisibility(View.GONE);
            }
        } else if ("ES010103".equals(skillCode)) {
            include_job_tracking.setVisibility(View.GONE);
        }

        tv_add_builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirculationChooseActivity.actionStart(HouseGuaranteeDetailsActivity.this, resultData.getResult(), skillCode);
            }
        });

        // Opens the tracking screen of the tapped sub-order.
        jobTrackingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseGuarantDetailResult.SbHouseWarrantyInfo item = (HouseGuarantDetailResult.SbHouseWarrantyInfo) adapter.getItem(position);
                WorkTrackActivity.actionStart(HouseGuaranteeDetailsActivity.this, item);
            }
        });
    }

    private void setEvaluation(HouseGuarantDetailResult result) {
        if (result.getResult().getHouseWarranty() == null) return;
        if ("08".equals(result.getResult().getHouseWarranty().getStatus())) {
            include_user_evaluation.setVisibility(View.VISIBLE);
        } else {
            include_user_evaluation.setVisibility(View.GONE);
        }
        // Indicator mode makes the bar display-only.
        rb_mainrenance_ratingbar.setIsIndicator(true);
        rb_mainrenance_ratingbar.setRating(result.getResult().getHouseWarranty().getScore());
        tv_evaluation_content.setText(result.getResult().getHouseWarranty().getEvaDesc());
        // Filled on every load even while hidden; only status 08 makes the section visible.
        ArrayList<String> list = StringUtils.stringToArrayList(result.getResult().getHouseWarranty().getEvaImgUrl(), ",");
        evalustionImageAdapter.setNewData(list);
        ArrayList mImageList = StringUtil.stringToHttpImgsArrayList(result.getResult().getHouseWarranty().getEvaImgUrl(), ",");
        evalustionImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HouseGuaranteeDetailsActivity.this, PicShowActivity.class);//传递参数
                intent.putExtra("picList", mImageList);
                intent.putExtra("index", position);
                HouseGuaranteeDetailsActivity.this.startActivity(intent);
            }
        });
        if ("ES010102".equals(skillCode)) {
            tv_evaluation_tip.setText("用户评价");

        } else if ("ES010103".equals(skillCode)) {
            tv_evaluation_tip.setText("施工评价");
        }
    }

    /**
     * Chooses the button pair by role and status. For the land role under status 03, a sub-status
     * other than 01, 03, 08 or 09 leaves the buttons as the previous load set them. Other
     * unmatched statuses hide both.
     */
    private void setButtonView(HouseGuarantDetailResult result) {
        if ("ES010102".equals(skillCode)) {
            if ("01".equals(result.getResult().getHouseWarranty().getStatus())) {
                tv_one_button.setVisibility(View.VISIBLE);
                tv_one_button.setText("转派");
                tv_one_button.setTextColor(Color.parseColor("#226fff"));
                tv_tow_button.setVisibility(View.GONE);
            } else if ("02".equals(result.getResult().getHouseWarranty().getStatus())) {
                tv_one_button.setVisibility(View.VISIBLE);
                tv_tow_button.setVisibility(View.VISIBLE);
                tv_one_button.setText("转派");
                tv_tow_button.setText("接受");
                tv_one_button.setTextColor(Color.parseColor("#6B6F7E"));
                tv_tow_button.setTextColor(Color.parseColor("#226fff"));
            } else if ("03".equals(result.getResult().getHouseWarranty().getStatus())) {
                if ("01".equals(result.getResult().getHouseWarranty().getSubStatus())) {
                    tv_one_button.setVisibility(View.VISIBLE);
                    tv_tow_button.setVisibility(View.VISIBLE);
                    tv_one_button.setText("转派");
                    tv_tow_button.setText("关闭");
                    tv_one_button.setTextColor(Color.parseColor("#6B6F7E"));
                    tv_tow_button.setTextColor(Color.parseColor("#226fff"));

                } else if ("03".equals(result.getResult().getHouseWarranty().getSubStatus())) {
                    tv_one_button.setVisibility(View.VISIBLE);
                    tv_tow_button.setVisibility(View.GONE);
                    tv_one_button.setText("转派");
                    tv_one_button.setTextColor(Color.parseColor("#6B6F7E"));
                } else if ("08".equals(result.getResult().getHouseWarranty().getSubStatus()) || "09".equals(result.getResult().getHouseWarranty().getSubStatus())) {
                    tv_one_button.setVisibility(View.VISIBLE);
                    tv_tow_button.setVisibility(View.VISIBLE);
                    tv_one_button.setText("转派");
                    tv_tow_button.setText("完成");
                    tv_one_button.setTextColor(Color.parseColor("#6B6F7E"));
                    tv_tow_button.setTextColor(Color.parseColor("#226fff"));
                }
            } else {
                tv_one_button.setVisibility(View.GONE);
                tv_tow_button.setVisibility(View.GONE);

            }
        } else if ("ES010103".equals(skillCode)) {


            if ("02".equals(result.getResult().getHouseWarranty().getStatus())) {
                tv_one_button.setVisibility(View.VISIBLE);
                tv_tow_button.setVisibility(View.VISIBLE);
                tv_one_button.setText("拒绝");
                tv_tow_button.setText("同意上门检查");
                tv_one_button.setTextColor(Color.parseColor("#6B6F7E"));
                tv_tow_button.setTextColor(Color.parseColor("#226fff"));
            } else if ("03".equals(result.getResult().getHouseWarranty().getStatus())) {
                tv_one_button.setVisibility(View.VISIBLE);
                tv_tow_button.setVisibility(View.VISIBLE);
                tv_one_button.setText("拒绝处理");
                tv_tow_button.setText("接受处理");
                tv_one_button.setTextColor(Color.parseColor("#6B6F7E"));
                tv_tow_button.setTextColor(Color.parseColor("#226fff"));
            } else if ("04".equals(result.getResult().getHouseWarranty().getStatus())) {
                tv_one_button.setVisibility(View.GONE);
                tv_tow_button.setVisibility(View.VISIBLE);
                tv_tow_button.setText("填写保修方案");
                tv_tow_button.setTextColor(Color.parseColor("#226fff"));
            } else if ("50".equals(result.getResult().getHouseWarranty().getStatus())) {
                tv_one_button.setVisibility(View.GONE);
                tv_tow_button.setVisibility(View.VISIBLE);
                tv_tow_button.setText("重新提交方案");
                tv_tow_button.setTextColor(Color.parseColor("#226fff"));
            } else if ("51".equals(result.getResult().getHouseWarranty().getStatus())) {
                tv_one_button.setVisibility(View.GONE);
                tv_tow_button.setVisibility(View.VISIBLE);
                tv_tow_button.setText("保修完成");
                tv_tow_button.setTextColor(Color.parseColor("#226fff"));
            } else {
                tv_one_button.setVisibility(View.GONE);
                tv_tow_button.setVisibility(View.GONE);
            }
        } else {
            tv_one_button.setVisibility(View.GONE);
            tv_tow_button.setVisibility(View.GONE);
        }

        // Both listeners read the button text at click time instead of capturing it. A reload that
        // changes a label therefore changes the action without rewiring.
        tv_tow_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClick(tv_tow_button.getText().toString());
            }
        });

        tv_one_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClick(tv_one_button.getText().toString());

            }
        });
    }

    /**
     * Picks the action by the visible label of the clicked button. Every label set in
     * setButtonView must match one of these strings exactly, or the button does nothing.
     */
    public void onDetailClick(String text) {
        if (TextUtils.isEmpty(text)) return;
        if (resultData.getResult() == null) return;
        //房屋流转
        if ("转派".equals(text)) {
            HouseCirculationActivity.actionStart(this, resultData.getResult().getHouseWarranty(), skillCode);//流转
        } else if ("接受".equals(text)) {
            // Remembered so initDealResult can show the accept toast; no other action sets this
            // value.
            type = "01";
            doDealMian("01", "", "", "", null);//接单

        } else if ("关闭".equals(text)) {
            closeWork();//保修关闭
        } else if ("拒绝".equals(text)) {
            rejectWork();//拒绝上门
        } else if ("同意上门检查".equals(text)) {
            // Confirming sends sub-order action "03" with pass "1". The matching refusal in
            // getRejectModel sends "03" with pass "0".
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).
                    setContentText("确认" +
                            resultData.getResult().getHouseWarranty().getAppointmentVisitTime()
                            + "与地产人员一同上门检查上门检查？").
                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            doDealSon("03", "1", "", "");
                        }
                    }).setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show();

        } else if ("拒绝处理".equals(text)) {
            rejectDeal();//拒绝处理
        } else if ("接受处理".equals(text)) {
            // Confirming sends sub-order action "04" with pass "1". The matching refusal in
            // getRejectDealModel sends "04" with pass "0".
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).
                    setContentText("确认接受处理保修单？").
                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            doDealSon("04", "1", "", "");
                        }
                    }).setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show();
        } else if ("填写保修方案".equals(text)) {
            writeWorkCase();//填写保修方案
        } else if ("重新提交方案".equals(text)) {
            writeWorkCase();//填写保修方案
        }else if ("保修完成".equals(text)) {
            finshCase();//保修完成
        } else if ("完成".equals(text)) {


            // Sub-status 08 blocks completion with a notice and returns, so only sub-status 09
            // reaches finshWork.
            if ("08".equals(resultData.getResult().getHouseWarranty().getSubStatus())) {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setContentText("请先关闭所有承建工作")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setConfirmText("确定")
                        .setBlueTheme(true).show();
                return;
            }

            finshWork();//完成保修单

        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Main-order action. It sends nothing until a detail load has succeeded. userType stays unset
     * when skillCode matches neither role, and company code and name are sent only when a business
     * unit was picked.
     */
    private void doDealMian(String type, String pass, String imgUrl, String dealNotes,
                            BusinessUnitResult.BusinessUnitInfo businessUnitInfo) {
        if (resultData == null) {
            return;
        }
        GuaranteeDealParamter paramter = new GuaranteeDealParamter();
        paramter.setType(type);
        if ("ES010102".equals(skillCode)) {
            paramter.setUserType("02");//		String。 地产
        } else if ("ES010103".equals(skillCode)) {
            paramter.setUserType("03");//		String。施工
        }
        if (businessUnitInfo != null) {
            paramter.setDutyCompanyCode(businessUnitInfo.getCompanyCode());
            paramter.setDutyCompanyName(businessUnitInfo.getCompanyName());
        }
        loadingDialog.showDialog();
        paramter.setPass(pass);
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        paramter.setUserId("" + UserInstance.getInstance().getUserInfo().getUserId());
        paramter.setDealNotes(dealNotes);
        paramter.setImgUrl(imgUrl);
        paramter.setHouseWarrantyId("" + resultData.getResult().getHouseWarranty().getHouseWarrantyId());
        paramter.setHouseWarrantyNo(resultData.getResult().getHouseWarranty().getHouseWarrantyNo());
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, paramter, BaseResultModel.class));
    }

    /**
     * Sub-order action, addressed by the sub-order id and number carried on the main record.
     * userType starts as "02" and is overwritten for the builder role.
     */
    private void doDealSon(String type, String pass, String imgUrl, String dealNotes) {
        if (resultData == null) {
            return;
        }
        WorkTrackDealParamter paramter = new WorkTrackDealParamter();
        paramter.setType(type);
        paramter.setUserType("02");//		String。 地产
        if ("ES010102".equals(skillCode)) {
            paramter.setUserType("02");//		String。 地产
        } else if ("ES010103".equals(skillCode)) {
            paramter.setUserType("03");//		String。施工
        }
        loadingDialog.showDialog();
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        paramter.setUserId("" + UserInstance.getInstance().getUserInfo().getUserId());
        paramter.setPass(pass);
        paramter.setImgUrl(imgUrl);
        paramter.setDealNotes(dealNotes);

        paramter.setSubHouseWarrantyId("" + resultData.getResult().getHouseWarranty().getSubHouseWarrantyId());
        paramter.setSubHouseWarrantyNo(resultData.getResult().getHouseWarranty().getSubHouseWarrantyNo());
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, paramter, BaseResultModel.class));
    }

    /**
     * On success it reloads the detail, unless the screen is closing, and tells the list fragment
     * to refresh. On failure only the server text is shown and the current data stays on screen.
     */
    private void initDealResult(BaseResultModel resultData) {
        loadingDialog.closeDialog();
        if (resultData.getCode() == HttpCodes.SUCCESS) {
            if ("01".equals(type)) {
                showToast("已接受保修单");
                type = "";
            }

            // A refusal closes this screen before its reply comes, and a closed screen has nothing
            // to reload.
            if (!isFinishing()) {
                initData();
            }

            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDataFragmentOnRefresh"));
        } else {
            showToast(resultData.getDesc());
        }
    }

    /**
     * 完成保修单
     */
    private void finshWork() {
        // Passes the type text currently on screen, so it carries whatever setHeaderData last
        // wrote.
        HouseGuarantDetailFinshActivity.actionStart(this, getFinshWorkModel(), resultData.getResult().getHouseWarranty(), tv_customer_name.getText().toString());

    }

    /**
     * The completion note allows up to 200 characters with no minimum, unlike the builder forms,
     * which require at least 10.
     */
    private GuaranteeDataPublicEditFinshModel getFinshWorkModel() {
        GuaranteeDataPublicEditFinshModel model = new GuaranteeDataPublicEditFinshModel(0, new HouseGuarantDetailFinshActivity.PublicLister() {
            @Override
            public void publicListerFish(int type, String desc, UploadImgResult imagUrl, BusinessUnitResult.BusinessUnitInfo businessUnitInfo) {
                // Sends main action "08" with the note, the uploaded image string ("" when there
                // is none) and the chosen business unit.
                doDealMian("08", "", imagUrl != null ? imagUrl.getUploadStr() : "", desc, businessUnitInfo);
            }
        });
        model.setAllWordNumber(200);
        model.setButtonText("提交");
        model.setHint("请输入保修单完成情况");
        model.setTitle("完成保修单");
        model.setAtLastWordNumber(0);
        return model;
    }

    /**
     * 主工单关闭
     */
    private void closeWork() {
        CloseHouseGuaranteeActivity.actionStart(this, resultData.getResult().getHouseWarranty(), skillCode);
    }

    private void rejectWork() {
        GuaranteeDataPublicEditActivity.actionStart(this, getRejectModel());
    }

    private GuaranteeDataPublicEditModel getRejectModel() {
        GuaranteeDataPublicEditModel model = new GuaranteeDataPublicEditModel(0, new GuaranteeDataPublicEditActivity.PublicLister() {
            @Override
            public void publicLister(int type, String desc, UploadImgResult imagUrl) {
                // Closes this screen right after sending the refusal, without waiting for the
                // reply.
                doDealSon("03", "0", imagUrl == null ? "" : imagUrl.getUploadStr(), desc);
                finish();
            }
        });
        // At most 200 characters and at least 10, matching the hint text.
        model.setAllWordNumber(200);
        model.setButtonText("确认拒绝");
        model.setHint("请输入至少10个字拒绝原因，拒绝原因将告知地产人员");
        model.setTitle("拒绝上门检查");
        model.setAtLastWordNumber(10);
        return model;
    }

    /**
     * 拒绝处理
     */
    private void rejectDeal() {
        GuaranteeDataPublicEditActivity.actionStart(this, getRejectDealModel());
    }

    private GuaranteeDataPublicEditModel getRejectDealModel() {
        GuaranteeDataPublicEditModel model = new GuaranteeDataPublicEditModel(0, new GuaranteeDataPublicEditActivity.PublicLister() {
            @Override
            public void publicLister(int type, String desc, UploadImgResult imagUrl) {
                // Like the other refusal, this closes the screen as soon as the request is sent.
                doDealSon("04", "0", imagUrl == null ? "" : imagUrl.getUploadStr(), desc);
                finish();
            }
        });
        model.setAllWordNumber(200);
        model.setButtonText("确认拒绝");
        model.setHint("请输入至少10个字拒绝原因，拒绝原因将告知地产人员");
        model.setTitle("拒绝处理");
        model.setAtLastWordNumber(10);
        return model;
    }

    /**
     * 填写保修方案
     */
    private void writeWorkCase() {
        GuaranteeDataPublicEditActivity.actionStart(this, getWorkCaseModel());
    }

    private GuaranteeDataPublicEditModel getWorkCaseModel() {
        GuaranteeDataPublicEditModel model = new GuaranteeDataPublicEditModel(0, new GuaranteeDataPublicEditActivity.PublicLister() {
            @Override
            public void publicLister(int type, String desc, UploadImgResult imagUrl) {
                // Unlike the refusals, this keeps the screen open, so a successful reply reloads
                // it.
                doDealSon("05", "", imagUrl == null ? "" : imagUrl.getUploadStr(), desc);

            }
        });
        model.setAllWordNumber(200);
        model.setButtonText("确认");
        model.setHint("输入至少10个字保修方案，保修方案将由地产人员审核");
        model.setTitle("填写保修方案");
        model.setAtLastWordNumber(10);
        return model;
    }

    /**
     * 保修完成
     */
    private void finshCase() {
        GuaranteeDataPublicEditActivity.actionStart(this, getFinshCaseModel());
    }

    private GuaranteeDataPublicEditModel getFinshCaseModel() {
        GuaranteeDataPublicEditModel model = new GuaranteeDataPublicEditModel(0, new GuaranteeDataPublicEditActivity.PublicLister() {
            @Override
            public void publicLister(int type, String desc, UploadImgResult imagUrl) {
                //08：施工完成；
                doDealSon("08", "", imagUrl == null ? "" : imagUrl.getUploadStr(), desc);
            }
        });
        model.setAllWordNumber(200);
        model.setButtonText("确认");
        model.setHint("请输入至少10个字，描述保修单的完成情况");
        model.setTitle("完成保修单");
        model.setAtLastWordNumber(10);
        model.setPicture(1);
        return model;
    }

    /**
     * Request code 3 ties the picker result to onActivityResult below.
     */
    public void onTimeClick() {
        Intent intent = new Intent(this, TimePickerActivity.class);
        intent.putExtra("isBluetheme", true);//是否使用蓝色主题。
        intent.putExtra("title", "请选择时间");
        startActivityForResult(intent, 3);
        //设置界面跳转动画
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked before the picked time is sent.
        if (requestCode == 3 && data != null) {
            doTimeDeal(data.getStringExtra("time"));
        }
    }

    /**
     * Reads resultData from an earlier successful load. The picker opens only from the link that
     * setLandHeaderView attaches after that field is set.
     */
    private void doTimeDeal(String time) {
        HouseGuarantDetailResult.HouseWarrantyBean houseWarranty = resultData.getResult().getHouseWarranty();
        FixGuaranteeTypeParamter paramter = new FixGuaranteeTypeParamter();
        paramter.setEstimatedFinishTime(time);//String 预计完成时间;
        paramter.setHouseWarrantyId("" + houseWarranty.getHouseWarrantyId());//	String	房屋保修主单编号
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, paramter, BaseResultModel.class));
    }

    private void initTimeResult(BaseResultModel resultData) {
        if (resultData.getCode() == HttpCodes.SUCCESS) {
            initData();
        } else {
            showToast(resultData.getDesc());
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerEventBus so no event reaches this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * initData calls this on every load and refresh; the isRegistered check keeps repeat loads
     * from registering twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * "HouseGuaranteeDetailActivityOnRefresh" reloads and passes the refresh on to the list
     * fragment. "HouseGuaranteeActivityClose" refreshes the list and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(HouseGuaranteeDetailEvnet msg) {
        if (msg == null) return;
        if ("HouseGuaranteeDetailActivityOnRefresh".equals(msg.getMsg())) {
            initData();
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDataFragmentOnRefresh"));
        } else if ("HouseGuaranteeActivityClose".equals(msg.getMsg())) {
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDataFragmentOnRefresh"));
            finish();
        }

    }

}
