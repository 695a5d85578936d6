/*
 * Checks a client's mobile number and lets the user recommend that client for selected houses.
 * Typing an 11-digit number that starts with 1 sends a lookup request. The reply comes back
 * through myHandler, fills the house list and shows the recommend area. InviteAdapter reports
 * selections through selcet, which enables the verify button. Pressing that button sends the
 * selected ids as a second request; its reply opens a dialog, and after a successful reply the
 * dialog's confirm button closes the screen. Editing the number away from 11 digits after a lookup
 * hides the result area again.
 */
package com.bravelin.client.ui.invite;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.NewRecommendUserSource;
import com.bravelin.client.model.source.RecommendUserSource;
import com.bravelin.client.model.user.NewRecommendUserParamter;
import com.bravelin.client.model.user.NewRecommendUserResult;
import com.bravelin.client.model.user.RecommendUserParamter;
import com.bravelin.client.model.user.RecommendUserResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 邀请客户校验页面
 */
public class InvitingActivity extends BaseActivity implements InviteAdapter.onItemClick {

    private EditText mNumber;

    private Button btn_verify_client;

    private ListView lv_bound_house;

    private RelativeLayout rl_recommand;

    private LinearLayout ll_verify;

    private TextView tv_title1;

    /**
     * The last input that reached full length; initInviteClients reads it when building the lookup
     * request.
     */
    private String mPhoneNumber;

    /**号码长度*/
    private static final int NUMBER_LENGTH = 11;

    /**
     * A valid number must start with this digit, which is compared against the first character of
     * the trimmed input.
     */
    private static final String FIRST_NUMBER = "1";

    /** 是清空数据的标记*/
    private boolean isClear;

    /** 是否推荐操作成功*/
    private boolean isSuccess;

    /**
     * The latest lookup result; the reset branch hands it back to the adapter when the input is
     * edited away from 11 digits.
     */
    private List<RecommendUserResult.RecommendUser> mDatas;

    private InviteAdapter adapter;

    /**
     * Created on the UI thread, so results posted by the dispatched sources are handled there.
     * what=1 carries the lookup result and what=2 the recommend result, matching the first
     * argument given to each source's constructor.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initInviteClientsReault((RecommendUserResult)msg.obj);
                    break;
                case 2:
                    initNewRecommendUserResult((NewRecommendUserResult)msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_inviting);

        mNumber = (EditText) findViewById(R.id.et_number_activity_inviting);

        btn_verify_client = (Button) findViewById(R.id.btn_verify_client_activity_inviting);

        lv_bound_house = (ListView) findViewById(R.id.lv_bound_house);

        rl_recommand = (RelativeLayout) findViewById(R.id.rl_recommand);

        ll_verify = (LinearLayout) findViewById(R.id.ll_recommand);

        tv_title1 = (TextView)findViewById(R.id.tv_title1);

    }

    @Override
    public void initData() {
        setTitle("邀请客户");
        mNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                // Only a full-length input can trigger a lookup; any other length takes the reset
                // branch below.
                if(s.length()== NUMBER_LENGTH){
                    mPhoneNumber = mNumber.getText().toString().trim();

                    if(TextUtils.isEmpty(mPhoneNumber)){
                        showToast("电话号码不能为空");
                        return;
                    }

                    // The leading-digit check and the length check must both hold before a request
                    // is sent.
                    String firstNumber = (mPhoneNumber.charAt(0)+"").trim();
                    boolean bol = (firstNumber.equals(FIRST_NUMBER))&(mPhoneNumber.length()==NUMBER_LENGTH);

                    if (!bol) {

                        return;
                    }else if(bol){
                        initInviteClients();

                        // isClear flips on each lookup request and flips back when the reset
                        // branch runs. The reset branch runs only while the flag is true, so it
                        // acts at most once per lookup.
                        isClear = !isClear;
                    }
                }else{

                    //有数据并且需要清空时，重置列表和推荐按钮
                    if(adapter != null && mDatas != null && isClear){
                        // Disables recommending, hides the result area and moves the verify block
                        // back to the top, because the houses shown no longer match the number
                        // being typed.
                        btn_verify_client.setEnabled(false);
                        //清空数据
                        rl_recommand.setVisibility(View.GONE);
                        adapter.setList(mDatas);
                        setLinearLayoutParams(true);
                        isClear = !isClear;
                    }
                }
            }


        });
    }

    /**
     * 验证用户，正式操作推荐用户
     */
    public void onVerifyClick(View view) {
        // Needs the adapter to exist; in this class the verify button is enabled only in selcet,
        // after at least one house from a lookup result is picked. The request uses what=2, so its
        // reply reaches initNewRecommendUserResult.
        NewRecommendUserParamter mNewRecommendUserParamter = new NewRecommendUserParamter();
        mNewRecommendUserParamter.setIds(adapter.getSelectResult());
        BraveLinApplication.Instance().dispatch(new NewRecommendUserSource(2, myHandler, mNewRecommendUserParamter));
    }

    /**
     * 关联组件查询推荐用户
     */
    private void initInviteClients(){

        RecommendUserParamter paramter = new RecommendUserParamter();
        paramter.setMobile(mPhoneNumber);

        BraveLinApplication.Instance().dispatch(
                new RecommendUserSource(1,
                        myHandler, paramter));
    }


    /**
     * 处理NewRecommendUserResult结果
     */
    private void initNewRecommendUserResult(NewRecommendUserResult msg){

        // isSuccess is set only here, and it is what makes the dialog's confirm button finish the
        // activity. A failure shows the server's description and leaves the screen open.
        if(msg.getCode() == HttpCodes.SUCCESS){
            showSweetAlertDialog("恭喜您，推荐成功");
            isSuccess = true;
        }else{
            showSweetAlertDialog(msg.getDesc());
        }
    }

    /**
     * 处理查询到的推荐客户结果
     */
    private void initInviteClientsReault(RecommendUserResult msg){

        // The first successful result creates the adapter and registers this activity for
        // selection callbacks. Later results replace the adapter's list instead of creating a new
        // adapter.
        if(msg.getCode() == HttpCodes.SUCCESS){

            mDatas = msg.getResult();
            if (adapter == null) {
                adapter = new InviteAdapter(this,mDatas);
                lv_bound_house.setAdapter(adapter);

                adapter.setItemClick(this);
            } else {
                adapter.setList(msg.getResult());
            }

            // With at least one house, the recommend area is shown, the verify block moves to the
            // bottom and the keyboard is hidden so the list is visible. An empty or null result
            // keeps recommending disabled.
            if(mDatas != null && mDatas.size() >= 1) {
                rl_recommand.setVisibility(View.VISIBLE);
                setLinearLayoutParams(false);
                KeyboardUtil.HideKeyboard(InvitingActivity.this);

            }else {

                //数据为空时，设置推荐按钮不可点击。
                btn_verify_client.setEnabled(false);
                rl_recommand.setVisibility(View.GONE);
            }
        }else{
            // A failed lookup disables recommending and shows the server's description in the
            // warning dialog.
            btn_verify_client.setEnabled(false);
            showSweetAlertDialog(msg.getDesc());
        }
    }

    @Override
    public void onBackClick(View view) {
        // Hides the soft keyboard before the base back handling runs, so it is closed when leaving
        // this screen.
        KeyboardUtil.HideKeyboard(InvitingActivity.this);
        super.onBackClick(view);
    }


    @Override
    public void selcet(int count) {
        if(count >0){
            btn_verify_client.setEnabled(true);
        }else{
            btn_verify_client.setEnabled(false);
        }
    }

    /***
     * 设置推荐按钮的位置
     */
    private void setLinearLayoutParams(boolean isChange){
        // The cast holds only while ll_verify sits inside a RelativeLayout. true pins the block to
        // the top and hides tv_title1; false pins it to the bottom and shows the title. The
        // opposite rule is removed first so both alignments are never set at once.
        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) ll_verify.getLayoutParams();
        if(isChange){
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ll_verify.setLayoutParams(params);
            tv_title1.setVisibility(View.GONE);
        }else{
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ll_verify.setLayoutParams(params);
            tv_title1.setVisibility(View.VISIBLE);
        }
    }

    private void showSweetAlertDialog(String msg){

        // Every message uses the same warning-style dialog. Confirming dismisses it, and also
        // finishes the activity once a recommend has succeeded.
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(InvitingActivity.this, SweetAlertDialog.WARNING_TYPE);

        mSweetAlertDialog.setContentText(msg)
                         .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    if(isSuccess){
                        finish();
                    }
                }
            }).setConfirmText("知道了").setBlueTheme(true).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts Umeng page timing under the class name; onPageEnd in onPause closes it with the
        // same key.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
