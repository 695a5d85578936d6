/*
 * Shows a screen where the user picks service skills from two tabbed lists, a home list and a
 * public list, each held by its own fragment. On setup it reads the project code and name from the
 * launching intent, adds both fragments, shows the home one and dispatches two skill-list queries
 * whose replies come back through mHandler. Each reply marks skills already verified for this
 * project from the user's stored preferences before it is handed to its fragment. setBtnEnabled
 * enables submit once any skill in either list is selected, and submit passes both lists on to the
 * verification screen.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.SkillListQuerySource;
import com.bravelin.client.model.user.SkillListQueryParamter;
import com.bravelin.client.model.user.SkillListQueryResult;
import com.bravelin.client.model.user.SkillListQueryResult.SkillListQuery;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务技能
 *
 */
public class SelectAbilityActivity extends BaseFragmentActivity {
    private TextView tv_home;
    private TextView tv_home_line;
    private TextView tv_service_line;
    private TextView tv_submit;
    private TextView tv_service;
    private ServiceSkillsFragment serviceSkills;//公共服务技能
    private HomeSkillsFragment homeSkills;//居家服务技能
    /**
     * Lists set by the query replies; each stays null until its matching reply succeeds, and
     * setBtnEnabled and onSubmitClick read them.
     */
    public List<SkillListQuery> publicList;
    public List<SkillListQuery> homeList;
    /**
     * Read from the intent and forwarded unchanged to the verification screen.
     */
    private boolean isUserCenterGoTo;
    private String projectCode;
    private RelativeLayout ll_rootlayout;
    private ImageView iv_top_white_back;
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_ability);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
        iv_top_white_back = (ImageView) findViewById(R.id.iv_top_white_back);
        ll_rootlayout.setBackgroundColor(getResources().getColor(R.color.white));
        iv_top_white_back.setBackgroundResource(R.drawable.black_back);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_home_line = (TextView) findViewById(R.id.tv_home_line);
        tv_service_line = (TextView) findViewById(R.id.tv_service_line);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initData() {
        setTitle("选择服务技能",getResources().getColor(R.color.black));
        // Submit stays off until setBtnEnabled finds a selected skill.
        tv_submit.setEnabled(false);
        isUserCenterGoTo = getIntent().getBooleanExtra("IsUserCenterGoTo",false);
        projectCode = getIntent().getStringExtra("projectCode");
        projectName = getIntent().getStringExtra("projectName");
        homeSkills = new HomeSkillsFragment();
        serviceSkills = new ServiceSkillsFragment();
        // Both fragments share one container and are told apart by their tags, the same tags the
        // tab click handlers switch between.
        addFragment(R.id.mainFrame, homeSkills, "home");
        addFragment(R.id.mainFrame, serviceSkills, "service");
        commit();
        setCurrentFramentByTag("home");
        // The two queries run at once, so their replies may reach mHandler in either order.
        getHomeData();
        getPublicData();
    }

    /**
     * Turns submit on if any skill in either list is selected; after a match in the public list it
     * returns without scanning the home list, and with both lists null or nothing selected submit
     * stays off.
     */
    public void setBtnEnabled() {
        if (tv_submit == null) {
            tv_submit = (Button) findViewById(R.id.btn_submit);
        }
        tv_submit.setEnabled(false);
        if (publicList != null) {
            for (int i = 0; i < publicList.size(); i++) {
                if (publicList.get(i).getSelected()){
                    tv_submit.setEnabled(true);
                    return;
                }
            }
        }

        if (homeList != null) {
            for (int i = 0; i < homeList.size(); i++) {
                if (homeList.get(i).getSelected()){
                    tv_submit.setEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * Switches to the home tab and paints its label and underline green while greying the service
     * label and whitening its underline; onServiceClick does the reverse.
     */
    public void onHomeClick(View v) {
        setCurrentFramentByTag("home");
        tv_home.setTextColor(getResources().getColor(R.color.appgreen));
        tv_service.setTextColor(getResources().getColor(R.color.app_gray));
        tv_home_line.setBackgroundColor(getResources().getColor(R.color.appgreen));
        tv_service_line.setBackgroundColor(getResources().getColor(R.color.white));


    }

    public void onServiceClick(View v) {
        setCurrentFramentByTag("service");
        tv_home.setTextColor(getResources().getColor(R.color.app_gray));
        tv_service.setTextColor(getResources().getColor(R.color.appgreen));

        tv_home_line.setBackgroundColor(getResources().getColor(R.color.white));
        tv_service_line.setBackgroundColor(getResources().getColor(R.color
                .appgreen));
    }

    /**
     * 获取居家服务技能列表
     */
    private void getHomeData() {
        SkillListQueryParamter paramter = new SkillListQueryParamter();
        paramter.setParentCode("HOME");
        // Request id 1 tags the reply so mHandler routes it to initHomeDataResult.
        BraveLinApplication.Instance().dispatch(
                new SkillListQuerySource(1,
                        mHandler, paramter));
    }

    private void getPublicData() {
        SkillListQueryParamter paramter = new SkillListQueryParamter();
        paramter.setParentCode("PUBLIC");
        BraveLinApplication.Instance().dispatch(
                new SkillListQuerySource(2,
                        mHandler, paramter));
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the request id given to SkillListQuerySource; other ids are
            // ignored.
            switch (msg.what) {
                case 1:
                    initHomeDataResult((SkillListQueryResult) msg.obj);
                    break;
                case 2:
                    initPublicDataResult((SkillListQueryResult) msg.obj);
                    break;
            }
        }

    };
    /**
     * 获取公共服务技能结果
     *
     * @param result
     */
    private void initPublicDataResult(SkillListQueryResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (publicList == null) {
                publicList = new ArrayList<>();
            }
            // The list from the reply replaces any earlier one, and the fragment gets it only
            // after verified flags are set.
            publicList = result.getResult();
            checkVerifySkills(publicList);
            serviceSkills.addData(publicList);
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 获取居家服务技能结果
     *
     * @param result
     */
    private void initHomeDataResult(SkillListQueryResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (homeList == null) {
                homeList = new ArrayList<>();
            }
            homeList = result.getResult();
            checkVerifySkills(homeList);
            homeSkills.addData(homeList);
        } else {
            // On failure the list is left as it was and the server's description is shown.
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 标记已认证的技能
     *
     * @param skills
     */
    private void checkVerifySkills(List<SkillListQuery> skills) {
        // Stored preferences are kept per user, keyed by the current user's id.
        SharedPreferences shared = getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(),
                MODE_PRIVATE);

        String verifySkills = shared.getString("VerifySkills", null);
        // Without a stored value, or with one lacking a comma, no skill is marked.
        if (verifySkills == null || !verifySkills.contains(",")) {
            return;
        }
        String[] codes = verifySkills.split(",");
        for (SkillListQuery skill : skills) {
            for (String code : codes) {
                // A stored code matches when it equals the project code followed by the skill
                // code, so with projectCode "P1" and skill code "S2" only the entry "P1S2" marks
                // that skill; the inner loop stops at the first match.
                if (code.equals(projectCode + skill.getSkillCode())) {
                    skill.setVerifiedSkill(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 88 from the launched screen is passed up to this screen's caller and this
        // screen closes as well.
        if (resultCode == 88) {
            setResult(88);
            finish();
        }
    }

    public void onSubmitClick(View v) {
        Intent intent = new Intent(SelectAbilityActivity.this, VerifyAbilityActivity.class);
        Bundle bundle = new Bundle();
        // The lists go as Serializable so selection and verified flags reach the next screen;
        // either may be null if its query has not succeeded.
        bundle.putSerializable("publicList", (Serializable) publicList);
        bundle.putSerializable("homeList", (Serializable) homeList);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("IsUserCenterGoTo", isUserCenterGoTo);
        intent.putExtra("projectName", projectName);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the class name so the analytics
        // count time spent on this screen.
        MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
