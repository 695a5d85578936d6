/*
 * Confirms one service area for registration. The area's name and code arrive as intent extras,
 * and the name is shown. Submitting sends a one-region list through SkillRegisterSource. The reply
 * comes back as message 1 on mHandler and goes to initDta. initDta either returns to the caller
 * with result code 88 or opens VerifyResultActivity. addData builds skill entries for the same
 * area into list.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.SkillRegisterSource;
import com.bravelin.client.model.user.AddServiceAreaParamter;
import com.bravelin.client.model.user.SkillListQueryResult;
import com.bravelin.client.model.user.SkillRegisterParamter;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务认证
 */
public class VerifyAbilityActivity extends BaseActivity {

    private RelativeLayout ll_rootlayout;
    private ImageView iv_top_white_back;
    private int isSelectedNumber = 0;
    private String projectCode;
    private String projectName;
    private List<SkillListQueryResult.SkillListQuery> homeList;
    private List<SkillListQueryResult.SkillListQuery> publicList;
    private TextView tv_house_number;
    private TextView tv_my_role;

    private List<SkillRegisterParamter.SkillRegister> list;
    /**
     * True when the screen was launched with the IsUserCenterGoTo extra set; it decides how
     * initDta leaves the screen.
     */
    private Boolean isUserCenterGoTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_ability);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
        iv_top_white_back = (ImageView) findViewById(R.id.iv_top_back);
        // Gives the title bar a white background and the back icon.
        ll_rootlayout.setBackgroundColor(getResources().getColor(R.color.white));
        iv_top_white_back.setBackgroundResource(R.drawable.icon_back);


        tv_house_number = (TextView) findViewById(R.id.tv_house_number);

        tv_my_role = (TextView) findViewById(R.id.tv_my_role);
    }

    @Override
    public void initData() {
        setTitle("服务认证", getResources().getColor(R.color.button_green_text_press));
        // A missing extra reads as false.
        isUserCenterGoTo = getIntent().getBooleanExtra("IsUserCenterGoTo", false);
        list = new ArrayList<SkillRegisterParamter.SkillRegister>();

        Intent intent = getIntent();

        projectName = intent.getStringExtra("projectName");
        projectCode = intent.getStringExtra("projectCode");
        // projectName and projectCode stay in fields for onSubmitClick and addData to reuse.
        tv_house_number.setText(projectName);
    }

    /**
     * Pairs the given skill's code and name with the current area and appends the entry to list.
     */
    private void addData(SkillListQueryResult.SkillListQuery oneSkill) {

        SkillRegisterParamter tempSkill = new SkillRegisterParamter();
        // SkillRegister is an inner class, so it has to be created through a SkillRegisterParamter
        // instance.
        SkillRegisterParamter.SkillRegister skillRegister = tempSkill.new SkillRegister();
        skillRegister.setRegionCode(projectCode);
        skillRegister.setRegionName(projectName);
        skillRegister.setSkillCode(oneSkill.getSkillCode());
        skillRegister.setSkillName(oneSkill.getSkillName());
        list.add(skillRegister);
    }

    /**
     * Sends only the area, not the skills in list; the reply arrives as message 1.
     */
    public void onSubmitClick(View view) {
        AddServiceAreaParamter tempParamter=new AddServiceAreaParamter();
       List<AddServiceAreaParamter.RegionListBean>  tempList= new ArrayList<>();
        // The region list holds one entry built from the code and name read in initData; either
        // can be null if its extra was absent.
        tempList.add(new AddServiceAreaParamter.RegionListBean(projectCode,projectName));
        tempParamter.setRegionList(tempList);

        BraveLinApplication.Instance().dispatch(new SkillRegisterSource(1, mHandler, tempParamter));
    }

    /**
     * Runs when the reply arrives. A caller from the user center gets result 88, an analytics
     * event and finish before the reply code is read, so that caller returns the same way on
     * success or failure.
     */
    private void initDta(BaseResultModel resultModel) {
        if (isUserCenterGoTo) {
            MobclickAgent.onEvent(this, "Service_Add");
            setResult(88);
            finish();
            return;
        }
      // For any other caller, success opens the result screen and closes this one, while failure
      // stays here and shows a toast.
      if (resultModel.getCode() == HttpCodes.SUCCESS) {
            Intent intent_verifyResult = new Intent(VerifyAbilityActivity.this, VerifyResultActivity.class);
            startActivity(intent_verifyResult);
            finish();
        }else{
            showToast(resultModel.getDesc(),resultModel.getCode());
      }
    }



    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1, the code passed in onSubmitClick, is handled.
            if (msg.what == 1) {
                initDta((BaseResultModel) msg.obj);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for analytics timing of this screen.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
