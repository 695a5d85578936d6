/*
 * Edits one user profile text, chosen by the intent extra "field". The title, hint and maximum
 * length also come from extras. initData fills the box from the cached UserInfo. onSignatureClick
 * sends only the chosen field in a UserModifyParamter. The handler's message 1 closes the loading
 * dialog. On success it writes the text back into the cached user and finishes; otherwise it shows
 * a toast. A counter label shows the current length after every edit.
 */
package com.bravelin.client.ui.user.center;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.UserModifySource;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.user.UserModifyParamter;
import com.bravelin.client.model.user.UserModifyResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class SignatureActivity extends BaseActivity {

    /***
     * 如果传入的是个性签名，则 field = "UserSignature"
     * 如果传入的是兴趣爱好，则 field = "UserHobby"
     * 如果传入的是邮箱，则 field = "UserEmail"
     *
     * maxInputNum 记录允许输入的最大数量
     *
     */

    private Context context;
	/**
	 * 个性签名输入框
	 */
	private EditText et_signature;

    /** 记录传入的 key */
    private String field;

    /** 记录允许输入的最大数量 */
    private int maxInputNum = 0;

    /**
     * Shows the limit as "/" plus maxInputNum, next to the live count in tv_signature_length.
     */
    private TextView tv_max_input;

    /**
     * Used only to prefill the box. On success the new value is written back through UserInstance.
     */
    private UserInfo userInfo;

    /** 记录输入的数量 */
    private TextView tv_signature_length;

    /**
     * Code 1 matches the id passed to UserModifySource in onSignatureClick; other codes are
     * ignored.
     */
    private Handler myHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what){
                //修改用户信息
                case 1:
                    loadingDialog.closeDialog();
                    UserModifyResult modifyResult = (UserModifyResult)msg.obj;
                    initModifyUserInfoResult(modifyResult);
                    break;
                default:
                    break;
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consume_reason_signature);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		setRightButtonGone();
		context = this;
		//个性签名 editText
		et_signature = (EditText) findViewById(R.id.et_signature);
        tv_max_input = (TextView) findViewById(R.id.tv_max_input);
        tv_signature_length = (TextView) findViewById(R.id.tv_signature_length);

        //监听当前 editext 输入的字符数
        TextWatcher mTextWatcher=new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Runs after every change, including setText in initData, so the count is correct
                // from the first frame. With a limit of 30 it never passes 30.
                tv_signature_length.setText(""+arg0.length());
            }
        };

        et_signature.addTextChangedListener(mTextWatcher);
	}

	@Override
	public void initData() {
        // If "field" is missing or unknown, no prefill branch runs, and a submit sends a parameter
        // with no field set.
        field = getIntent().getStringExtra("field");
        setTitle(getIntent().getStringExtra("title"));
        // The default of 0 makes LengthFilter(0) reject all typing when the extra is missing.
        maxInputNum = getIntent().getIntExtra("maxInputNum", 0);
        et_signature.setHint(getIntent().getStringExtra("hint"));
        userInfo = UserInstance.getInstance().getUserInfo();

        InputFilter[] filters={ new InputFilter.LengthFilter(maxInputNum)};
        // The filter is set before the prefill below, so a stored value longer than the limit is
        // cut to maxInputNum characters when shown.
        et_signature.setFilters(filters);
        tv_max_input.setText("/" + maxInputNum );

        //显示本地保存的信息
        if("UserSignature".equals(field)){
            et_signature.setText(userInfo.getIndividualSign());
        }else if("UserHobby".equals(field)){
            et_signature.setText(userInfo.getSpecialty());
        }else if("UserEmail".equals(field)){
            et_signature.setText(userInfo.getEmail());
        }
	}


	public void onSignatureClick(View view){
        // The dialog is closed in the handler when message 1 arrives.
        loadingDialog.show();
        UserModifyParamter paramter = new UserModifyParamter();
        if("UserSignature".equals(field)){

            paramter.setIndividualSign(et_signature.getText().toString());

        }else if("UserHobby".equals(field)){

            paramter.setSpecialty(et_signature.getText().toString());

        }else if("UserEmail".equals(field)){

            paramter.setEmail(et_signature.getText().toString());

        }

        // Result code 1 routes the response to the handler's case 1.
        BraveLinApplication.Instance().dispatch(new UserModifySource(1,myHandler,paramter));
	}
    /**
     * 个人信息修改
     */
    private void initModifyUserInfoResult(UserModifyResult modifyResult){
        // The cached copy is updated from the box's current text, with the same field branch used
        // when sending. finish() runs only on success, so the user can retry after an error.
        if(modifyResult.getCode() == HttpCodes.SUCCESS){
            if("UserSignature".equals(field)){
                UserInstance.getInstance().getUserInfo().setIndividualSign(et_signature.getText().toString());
            }else if("UserHobby".equals(field)){
                UserInstance.getInstance().getUserInfo().setSpecialty(et_signature.getText().toString());
            }else if("UserEmail".equals(field)){
                UserInstance.getInstance().getUserInfo().setEmail(et_signature.getText().toString());
            }
            finish();
        }else {
            showToast(modifyResult.getDesc(),modifyResult.getCode());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls are paired by class name, so time on this screen is
        // recorded per resume and pause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
