/*
 * Shows the details of one star-rated housekeeper certification and lets the user apply for it.
 * initView reads the entry id (as position), the category and the name from the launching intent.
 * initData turns the category into a color and a star numeral, then initDetailData dispatches a
 * detail request tagged 1 to myHandler, which passes the reply to initAppDetailReault. That method
 * fills the texts and sets the button's label, colors and clickability from the returned status.
 * An enabled button opens the apply screen with the same id, and returning from that screen
 * reloads the details.
 */
package com.bravelin.client.ui.housekeeper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.HousekeeperDetailSource;
import com.bravelin.client.model.user.HousekeeperDetailParamter;
import com.bravelin.client.model.user.HousekeeperDetailResult;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.view.LoadingDialog;

/**
 * 描述：星级管家认证详情
 */
public class HousekeeperDetailsActivity extends BaseActivity {
    RelativeLayout detailsBg;
    RelativeLayout llRootlayout;
    TextView detailsTitle;
    TextView housekeeperDetailGrade;
    TextView housekeeperDetailCondition;
    TextView housekeeperDetailContent;
    TextView housekeeperDetailTimer;
    Button detailsBtn;
    String category;
    int position;
    String name;

    /**
     * Bound as the button's click handler. position holds the entry id received from the list
     * screen, not a list index.
     */
    void detailsBtn() {
        Intent in = new Intent(this, HousekeeperAuthenticationApplyActivity.class);
        in.putExtra("position", position);
        startActivityForResult(in, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set before super.onCreate, so anything the base class does with
        // these fields during creation finds them assigned.
        setContentView(2131493018);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        position = getIntent().getIntExtra("position", 0);
        category = getIntent().getStringExtra("category");
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initData() {
        int resId = -1;
        String starNumeral = null;
        // category is one of the strings "1" to "5". For example, "3" picks the third color
        // resource and the numeral 三, so the grade text reads 三星管家认证.
        switch (category) {
            case "1":
                resId = 2131099982;
                starNumeral = "一";
                break;
            case "2":
                resId = 2131100061;
                starNumeral = "二";
                break;
            case "3":
                resId = 2131100056;
                starNumeral = "三";
                break;
            case "4":
                resId = 2131099866;
                starNumeral = "四";
                break;
            case "5":
                resId = 2131099862;
                starNumeral = "五";
                break;
        }
        setTitle("认证详情");
        initImmersionBar(resId, false);
        // The same color resource goes to initImmersionBar and to both backgrounds.
        llRootlayout.setBackgroundColor(getResources().getColor(resId));
        detailsBg.setBackgroundColor(getResources().getColor(resId));
        housekeeperDetailGrade.setText(starNumeral + "星管家认证");
        detailsTitle.setText(name);
        initDetailData();
    }

    /**
     * Takes the certificate id from the login JSON saved under OfflineUserData in the USER_INFO
     * preferences. The request is dispatched only when that JSON yields a LoginResult.
     */
    public void initDetailData() {
        // The dialog is created lazily and then reused, because this method runs again after each
        // return from the apply screen.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 2131886850);
        }
        loadingDialog.showDialog();
        HousekeeperDetailParamter housekeeperDetailParamter = new HousekeeperDetailParamter();
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        String loginResultStr = sp.getString("OfflineUserData", null);
        LoginResult loginResult = GsonUtil.jsonToObj(loginResultStr, LoginResult.class);
        if (loginResult != null) {
            housekeeperDetailParamter.setCertificateId(loginResult.getResult().getCertificateId());
            housekeeperDetailParamter.setOperationId(position);
            BraveLinApplication.Instance().dispatch(new HousekeeperDetailSource(1, myHandler, housekeeperDetailParamter));
        }
    }

    /**
     * Created by a field initializer, so it exists before onCreate. A message with what 1 carries
     * the HousekeeperDetailResult for the request dispatched with 1.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initAppDetailReault((HousekeeperDetailResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * The loading dialog closes first on every path. On success with a body, status "00" gives a
     * disabled not-eligible button, "01" gives an enabled sign-up button, and any other value
     * gives a disabled already-applied button. Success without a body finishes the screen, and any
     * other code shows the reply's description as a toast.
     */
    public void initAppDetailReault(HousekeeperDetailResult housekeeperDetailResult) {
        (loadingDialog).closeDialog();
        if (housekeeperDetailResult.getCode() == HttpCodes.SUCCESS) {
            if (housekeeperDetailResult.getResult() != null) {
                housekeeperDetailCondition.setText(housekeeperDetailResult.getResult().getApplyCondition());
                housekeeperDetailTimer.setText(housekeeperDetailResult.getResult().getStartTime() + " 至 " + housekeeperDetailResult.getResult().getEndTime());
                housekeeperDetailContent.setText(housekeeperDetailResult.getResult().getContent());
                if (housekeeperDetailResult.getResult().getStatus().equals("00")) {
                    initBtnBg("你暂不符合报名条件", 2131099694, 2131099686, false);
                } else if (housekeeperDetailResult.getResult().getStatus().equals("01")) {
                    initBtnBg("立即报名", 2131099716, 2131100076, true);
                } else {
                    initBtnBg("已报名", 2131099694, 2131099686, false);
                }
            } else {
                finish();
            }
        } else {
            showToast(housekeeperDetailResult.getDesc(), housekeeperDetailResult.getCode());
        }
    }

    /**
     * This runs after binding, so setClickable here overrides the clickable flag that
     * setOnClickListener turned on. Both int arguments are color resource ids.
     */
    public void initBtnBg(String content, int textColor, int btnbg, boolean isClickable) {
        detailsBtn.setText(content);
        detailsBtn.setTextColor(getResources().getColor(textColor));
        detailsBtn.setBackgroundColor(getResources().getColor(btnbg));
        detailsBtn.setClickable(isClickable);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initDetailData();
    }
}
