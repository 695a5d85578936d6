/*
 * Closes a house-warranty order after the user writes a reason of at least 10 characters. The text
 * watcher keeps a character counter up to date and turns the submit button on or off. Three preset
 * phrase buttons add their text to the input. Submitting sends one request built from the warranty
 * passed in the Intent, the current user and the reason. A successful reply posts a refresh event
 * and closes the screen.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDealParamter;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;

import org.greenrobot.eventbus.EventBus;

/*
*
* 关闭保修界面
* */

public class CloseHouseGuaranteeActivity extends BaseActivity {
    private EditText et_input_content;
    private TextView tv_submit_button;
    private TextView tv_word_tip;
    private TextView tv_chose_one;
    private TextView tv_chose_tow;
    private TextView tv_chose_three;
    /**
     * Read from the Intent in initData. When it is null, submitClick sends nothing.
     */
    private HouseGuarantDetailResult.HouseWarrantyBean houseWarrantyBean;

    /**
     * The bean is sent as a Parcelable under "houseWarrantyBean". The skill code is read back
     * later in submitClick to choose the user type.
     */
    public static void actionStart(Activity context, HouseGuarantDetailResult.HouseWarrantyBean data, String skillCode){
        Intent intent = new Intent(context, CloseHouseGuaranteeActivity.class);
        intent.putExtra("skillCode", skillCode);
        intent.putExtra("houseWarrantyBean", data);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_houseguarantee_close);
        et_input_content = findViewById(R.id.et_input_content);
        tv_submit_button = findViewById(R.id.tv_submit_button);
        et_input_content.addTextChangedListener(textWatcher);
        tv_word_tip = findViewById(R.id.tv_word_tip);
        tv_chose_one = findViewById(R.id.tv_chose_one);
        tv_chose_tow = findViewById(R.id.tv_chose_tow);
        tv_chose_three = findViewById(R.id.tv_chose_three);
        // Starts disabled because the input is empty. Only the text watcher enables it, once the
        // text reaches 10 characters.
        tv_submit_button.setEnabled(false);
        initListener();
    }

    private void initListener(){
        tv_chose_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through setText fires the text watcher, so the counter and the button
                // state update after each preset phrase is added.
                et_input_content.setText(et_input_content.getText().toString()+tv_chose_one.getText().toString());
            }
        });
        tv_chose_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input_content.setText(et_input_content.getText().toString()+tv_chose_tow.getText().toString());
            }
        });
        tv_chose_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input_content.setText(et_input_content.getText().toString()+tv_chose_three.getText().toString());
            }
        });
        tv_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick();
            }
        });
    }

    /**
     * Only request id 1 is sent from this screen, so only that case is handled.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    initResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void initData() {
        setTitle("关闭保修单");
        houseWarrantyBean = getIntent().getParcelableExtra("houseWarrantyBean");
    }

    /**
     * 提交
     * type传 09
     *
     *    技能编码ES010102时,userType传 02
     *    技能编码ES010103时,userType传 03
     * */
    private void submitClick(){
        GuaranteeDealParamter paramter = new GuaranteeDealParamter();
        paramter.setType("09");
        // Skill code ES010102 gives user type 02 and ES010103 gives 03. Any other code, or none,
        // leaves the user type unset.
        if ("ES010102".equals(getIntent().getStringExtra("skillCode"))){
            paramter.setUserType("02");
        } else if ("ES010103".equals(getIntent().getStringExtra("skillCode"))) {
            paramter.setUserType("03");
        }

        // The type and user type are set before this check, but the request is only sent when the
        // bean is present.
        if (houseWarrantyBean == null){
            return;
        }

        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        // The warranty id is turned into a string by concatenating it with an empty string.
        paramter.setHouseWarrantyId(houseWarrantyBean.getHouseWarrantyId() + "");
        paramter.setHouseWarrantyNo(houseWarrantyBean.getHouseWarrantyNo());
        paramter.setDealNotes(et_input_content.getText().toString());
        paramter.setPass("");
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource<>(1, handler, paramter, BaseResultModel.class));
    }

    private void initResult(BaseResultModel result){
        if (result.getCode() == HttpCodes.SUCCESS){
            // The event tells the warranty detail screen to reload before this screen closes. On
            // failure a toast shows the server's description.
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDetailActivityOnRefresh"));
            finish();
        }else {
           showToast(result.getDesc());
        }
    }



    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The threshold is inclusive: 9 characters keep submit disabled, and 10 enable it and
            // switch it to the active colours.
            if (s.length() >= 10) {
                tv_submit_button.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                tv_submit_button.setEnabled(true);
                tv_submit_button.setTextColor(Color.parseColor("#FF4299FC"));
            } else {
                tv_submit_button.setBackgroundColor(Color.parseColor("#1F000000"));
                tv_submit_button.setTextColor(Color.parseColor("#9CA5B6"));
                tv_submit_button.setEnabled(false);
            }
            // The counter shows the current length over 200. Nothing here stops input beyond 200
            // characters.
            tv_word_tip.setText(s.length() + "/200");
            SpannableString ss = new SpannableString(tv_word_tip.getText().toString());
            // Colours only the digits before the slash. For 12 characters the text is "12/200",
            // indexOf("/") is 2, and the span covers "12".
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF226fff")), 0, tv_word_tip.getText().toString().indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色
            tv_word_tip.setText(ss);
        }
    };
}
