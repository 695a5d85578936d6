/*
 * Shows the projects the logged-in user serves, loaded by posting the user id to
 * geRegisterAreas.do and binding the reply to a list. The add button opens SelectCommunityActivity
 * with intent_flag 1. When that chain ends with result code 88, the list is loaded again. Two
 * intent extras read in initView decide whether the add button appears.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.user.RegisterAreasResult;
import com.bravelin.client.model.user.db.GetServiceAreaParamter;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 我服务的项目页
 *
 */
public class ServiceAreaActivity extends BaseActivity {

    private TextView tv_title;
    private ListView lv_confirm;
    private MySkillNewAdapter confirmAdapter;
    private ImageView iv_top_white_back;
    private View view_rightadd;
    private RelativeLayout ll_rootlayout;
    private Boolean isUserCenterGoTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_area_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("我服务的项目", getResources().getColor(R.color.white));
        ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
        iv_top_white_back = (ImageView) findViewById(R.id.iv_top_white_back);
        view_rightadd = findViewById(R.id.view_rightadd);
        iv_top_white_back.setBackgroundResource(R.drawable.black_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_confirm = (ListView) findViewById(R.id.lv_confirm);
        tv_title.setTextColor(getResources().getColor(R.color.text_black));
        view_rightadd.setBackgroundResource(R.drawable.btn_add);
        isUserCenterGoTo = getIntent().getBooleanExtra("IsUserCenterGoTo", false);
        // The add button is visible only when both IsUserCenterGoTo and isVerifingOrVerify are
        // true; a false isVerifingOrVerify hides it after the first check.
        if (isUserCenterGoTo) {
            findViewById(R.id.view_rightadd).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_rightadd).setVisibility(View.GONE);
        }
        if (!getIntent().getBooleanExtra("isVerifingOrVerify", false)) {
            findViewById(R.id.view_rightadd).setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {


        // The user id comes from UserInstance's current user info. The failure callback does
        // nothing, so on failure the list keeps whatever it showed before.
        GetServiceAreaParamter psp = new GetServiceAreaParamter(UserInstance.getInstance().getUserInfo().getUserId());
        doPost("app/bravelin/user/geRegisterAreas.do", psp, true, RegisterAreasResult.class,
                new NewHttpListener<RegisterAreasResult>(RegisterAreasResult.class) {
                    @Override
                    public void onSucceed(RegisterAreasResult bean) {
                        onNewRegisterAreasResult(bean);
                    }

                    @Override
                    public void onFailed(RegisterAreasResult objResult) {

                    }
                });

    }

    /**
     * 处理我服务的项目查询结果
     */
    private void onNewRegisterAreasResult(RegisterAreasResult dr) {
        // A null list leaves the current list untouched. Otherwise the adapter is created once,
        // later loads swap its data, and it is set on the ListView again.
        if (dr.getResults() == null) {
            return;
        }
        if (confirmAdapter == null) {
            confirmAdapter = new MySkillNewAdapter(this, dr.getResults());
        } else {
            confirmAdapter.setDataList(dr.getResults());
        }
        lv_confirm.setAdapter(confirmAdapter);
    }

    public void onRightAddClick(View view) {
        // intent_flag 1 makes SelectCommunityActivity show its right title button;
        // IsUserCenterGoTo is forwarded so that screen and the verify screen get the same flag.
        startActivityForResult(new Intent(ServiceAreaActivity.this, SelectCommunityActivity.class).putExtra("intent_flag", 1).putExtra("IsUserCenterGoTo", isUserCenterGoTo),
                1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 88 is what SelectCommunityActivity returns after its verify step reports 88; any other
        // result leaves the list as it is.
        if (resultCode == 88) {
            initData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are reported to the Umeng analytics agent as a
        // pair under the class name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

}
