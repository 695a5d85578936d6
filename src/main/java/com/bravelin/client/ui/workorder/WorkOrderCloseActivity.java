/*
 * Closes a work order by having the user rate the handling staff member and leave an optional
 * comment. initData reads the order and report identifiers from the intent, then requests the
 * profile of user type "02" for the given project and user. That profile's name, average score,
 * phone and photo fill the header. Both requests share myHandler: code 1 carries the profile
 * result and code 2 the evaluation result. A successful evaluation returns result code 100 to the
 * caller and finishes.
 */
package com.bravelin.client.ui.workorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.UserProfileSource;
import com.bravelin.client.model.source.WorkOrderEvaluateSource;
import com.bravelin.client.model.work.UserProfileParamter;
import com.bravelin.client.model.work.UserProfileResult;
import com.bravelin.client.model.work.WorkOrderEvaluateParamter;
import com.bravelin.client.model.work.WorkOrderEvaluateResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * 关闭工单
 */
public class WorkOrderCloseActivity extends BaseActivity {

    private EditText et_mainrenance_context;
    private TextView tv_mainrenance_phone;
    private TextView tv_mainrenance_name;
    private TextView tv_mainrenance_score;
    private TextView tv_content;
    private RatingBar rb_mainrenance_ratingbar;
    private RatingBar rb_mainrenance_score_ratingbar;
    private Button btn_submit;
    private CircleImageView iv_circle_host_image;
    //维修相关
    private UserProfileResult.PserProfile profile;
    private String workorderId;
    private String userId;
    private String projectCode;
    private String workorderNo;
    private String reportId;
    private String reportNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_mainrenance_close);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void initView() {
        iv_circle_host_image = findViewById(R.id.iv_circle_host_image);
        et_mainrenance_context = findViewById(R.id.et_mainrenance_context);
        tv_mainrenance_phone = findViewById(R.id.tv_mainrenance_phone);
        tv_mainrenance_name = findViewById(R.id.tv_mainrenance_name);
        tv_mainrenance_score = findViewById(R.id.tv_mainrenance_score);
        tv_content = findViewById(R.id.tv_content);
        rb_mainrenance_score_ratingbar = findViewById(R.id.rb_mainrenance_score_ratingbar);
        rb_mainrenance_ratingbar = findViewById(R.id.rb_mainrenance_ratingbar);
        btn_submit = findViewById(R.id.btn_submit);
        // Submit starts disabled; the rating listener set in initData is what enables it.
        btn_submit.setEnabled(false);
    }

    @Override
    public void initData() {
        setTitle("关闭工单");
        workorderId = getIntent().getStringExtra("WorkorderId");
        userId = getIntent().getStringExtra("UserId");
        projectCode = getIntent().getStringExtra("ProjectCode");
        workorderNo = getIntent().getStringExtra("WorkorderNo");
        reportId = getIntent().getStringExtra("ReportId");
        reportNo = getIntent().getStringExtra("ReportNo");
        setRightButtonGone();
        // Called after the intent extras are read, because the request uses projectCode and
        // userId.
        initUserProfile();
        rb_mainrenance_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The button is only ever enabled here, never disabled; a rating of 1.0 enables
                // it, while 0.5 does not because the test is strictly greater.
                if (rating > 0.5) {
                    btn_submit.setEnabled(true);
                }
                rb_mainrenance_ratingbar.setRating(rating);
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_mainrenance_context.addTextChangedListener(watcher);
    }

    public void onSubmitClick(View view) {
        float sroce = rb_mainrenance_ratingbar.getRating();
        // Checks the rating on the submit path independently of the button state; a rating of 0
        // shows the one-star toast and sends nothing.
        if (sroce < 0.5) {
            showToast("最低评价一颗星");
            return;
        }
        // The comment is trimmed and may be empty; it is not required for submitting.
        String content = et_mainrenance_context.getText().toString().trim();
        setWorkOrderDeal(sroce, content);
    }

    /**
     * 获取用户信息
     */
    private void initUserProfile() {
        // Closed in myHandler case 1 when the profile result arrives.
        loadingDialog.showDialog();
        UserProfileParamter paramter = new UserProfileParamter();
        paramter.setProjectCode(projectCode);
        paramter.setUserId(userId);
        paramter.setUserType("02");
        UserProfileSource source = new UserProfileSource(1, myHandler, paramter);
        BraveLinApplication.Instance().dispatch(source);
    }

    /**
     * 提交工单评价
     */
    private void setWorkOrderDeal(float score, String content) {
        loadingDialog.showDialog();
        WorkOrderEvaluateParamter paramter = new WorkOrderEvaluateParamter();
        paramter.setReportId(reportId);
        paramter.setReportNo(reportNo);
        paramter.setWorkOrderId(workorderId);
        paramter.setWorkOrderNo(workorderNo);
        // The float score is sent as text; for example 3.5 becomes "3.5" and 4 becomes "4.0".
        paramter.setScore(score + "");
        paramter.setContent(content);
        paramter.setUserType("02");
        // Name, mobile and image of the evaluator come from the logged-in user held by
        // UserInstance, not from the loaded profile.
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        // Request code 2 routes the WorkOrderEvaluateResult to case 2 of myHandler.
        BraveLinApplication.Instance().dispatch(new WorkOrderEvaluateSource(2, myHandler, paramter));
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case closes the loading dialog its request opened before handling the reply;
            // other codes are ignored.
            switch (msg.what) {
                case 1:
                    loadingDialog.closeDialog();
                    initUserProfileResult((UserProfileResult) msg.obj);
                    break;
                case 2:
                    loadingDialog.closeDialog();
                    initWorkOrderEvaluateResult((WorkOrderEvaluateResult) msg.obj);
                    break;
            }
        }
    };
    private void initUserProfileResult(UserProfileResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            profile = result.getResult();
            tv_mainrenance_name.setText(profile.getUserInfo().getName());
            // The average score arrives as text and is parsed for the stars; for example "4.5"
            // shows four and a half stars and the label "4.5分".
            rb_mainrenance_score_ratingbar.setRating
                    (Float.parseFloat(profile.getUserInfo().getAvgScore()));
            tv_mainrenance_score.setText(profile.getUserInfo().getAvgScore() + "分");
            tv_mainrenance_phone.setText(profile.getUserInfo().getMobile());
            ImageLoader.getInstance().displayImage(SystemConfig.fixImgUrl
                    (profile.getUserInfo().getImageUrl()), iv_circle_host_image);
        }else{
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void initWorkOrderEvaluateResult(WorkOrderEvaluateResult result) {
        if (result.getCode()==HttpCodes.SUCCESS) {
            // On success the input is swapped for a read-only copy of the submitted comment just
            // before the screen closes.
            btn_submit.setVisibility(View.GONE);
            et_mainrenance_context.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(et_mainrenance_context.getText().toString());
            // Result code 100 tells the calling screen the evaluation was accepted.
            setResult(100);
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }
}
