/*
 * Shows one resident authentication request and lets an administrator approve or reject it.
 * initData reads the "type" and "id" extras: type 01 (pending) loads the plain detail, replied as
 * what 1, and shows the approval title, while any other type loads the reviewed detail, replied as
 * what 3, and shows the review-result footer. Approval goes through a confirmation dialog and a
 * request replied as what 2; rejection opens NotPassReasonActivity with request code 5000. Both
 * paths report result code 10000 back to the caller. Phone numbers taken from the replies are kept
 * for the dial buttons.
 */
package com.bravelin.client.ui.authentication;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.authentiction.AuthentictionDetailParamter;
import com.bravelin.client.model.authentiction.AuthentictionDetailPassParamter;
import com.bravelin.client.model.authentiction.AuthentictionDetailPassResult;
import com.bravelin.client.model.authentiction.AuthentictionDetailPassSource;
import com.bravelin.client.model.authentiction.AuthentictionDetailResult;
import com.bravelin.client.model.authentiction.AuthentictionDetailSource;
import com.bravelin.client.model.authentiction.AuthentictionNotPassDetailParamter;
import com.bravelin.client.model.authentiction.AuthentictionNotPassDetailResult;
import com.bravelin.client.model.authentiction.AuthentictionNotPassDetailSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customer.CustomerUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.view.NoSlideListView;

/**
 * 类描述：认证详情界面
 */
public class AuthenticationDetailsActivity extends BaseActivity {

    /**
     * 无内容背景页面
     */
    private View empty_view;

    /**
     * 列表头布局
     */
    private View header;

    /**
     * 列表脚布局
     */
    private View foot;

    /**
     * 列表布局对象
     */
    private NoSlideListView nsl_people_item;

    /**
     * 标题头布局对象
     */
    private LinearLayout ry_pass_title;

    /**
     * 审核不通过的布局
     */
    private LinearLayout ly_not_pass;

    /**
     * 审核不通过的原因布局
     */
    private TextView tv_authentication_notpass_reason;

    /**
     * 类型
     */
    private String type;

    /**
     * ID 值
     */
    private int id;

    /**
     * 电话
     */
    private String phoneNmber;

    /**
     * 管理员电话
     */
    private String adminer;

    /**
     * 待审核
     */
    private final String TYPE_STATUD = "01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for anything the base
        // class does during creation.
        setContentView(R.layout.authentication_detail_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        empty_view = findViewById(R.id.empty_view);
        // header and foot are inflated detached and then added to the list, so their child views
        // are looked up on them rather than on the activity.
        header = LayoutInflater.from(this).inflate(R.layout.authentication_detail_header_item, null);
        foot = LayoutInflater.from(this).inflate(R.layout.authentication_detail_footer_item, null);
        nsl_people_item = (NoSlideListView) findViewById(R.id.nsl_people_item);
        //不通过的View
        ly_not_pass = (LinearLayout) foot.findViewById(R.id.ly_not_pass);
        //审核通过标题
        ry_pass_title = (LinearLayout) foot.findViewById(R.id.ry_pass_title);
        //不通过原因
        tv_authentication_notpass_reason = (TextView) foot.findViewById(R.id.tv_authentication_notpass_reason);
        //添加头
        nsl_people_item.addHeaderView(header);
        //添加脚
        nsl_people_item.addFooterView(foot);
        // Must run after tv_authentication_notpass_reason has been found in the footer, since the
        // listener is attached to it.
        initListener();
    }

    @Override
    public void initData() {
        // type decides both which section is shown here and which request loadData makes; the two
        // checks must stay in step.
        type = getIntent().getStringExtra("type");
        // -1000 is what gets sent as the id when the extra is missing.
        id = getIntent().getIntExtra("id", -1000);
        //判断是不是待审核
        if (!TYPE_STATUD.equals(type)) {
            setTitle("认证详情");
            ly_not_pass.setVisibility(View.VISIBLE);
            ry_pass_title.setVisibility(View.GONE);
        } else {
            setTitle("认证信息");
            ly_not_pass.setVisibility(View.GONE);
            ry_pass_title.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    /**
     * 界面请求接口
     */
    public void loadData() {
        // Closed by whichever result method handles the reply.
        loadingDialog.showDialog();
        if (TYPE_STATUD.equals(type)) {
            AuthentictionDetailParamter paramter = new AuthentictionDetailParamter();
            paramter.setId(id);
            BraveLinApplication.Instance().dispatch(new AuthentictionDetailSource(1, myHandler, paramter));
        } else {
            AuthentictionNotPassDetailParamter notPassParamter = new AuthentictionNotPassDetailParamter();
            notPassParamter.setId(id);
            // The what value given to each source selects the branch in myHandler that casts and
            // shows the reply.
            BraveLinApplication.Instance().dispatch(new AuthentictionNotPassDetailSource(3, myHandler, notPassParamter));
        }

    }

    /**
     * 界面展示
     */
    protected void initAuthentictionDetailResult(AuthentictionDetailResult data) {
        loadingDialog.closeDialog();
        if (data.getCode() == HttpCodes.SUCCESS) {//若返回成功
            //获取电话
            phoneNmber = data.getResult().getUserInfo().getMobile();
            //身份姓名
            TextView tv_authentication_name = (TextView) header.findViewById(R.id.tv_authentication_name);
            tv_authentication_name.setText(data.getResult().getUserInfo().getUserName());
            //加密手机号
            TextView tv_authentication_number = (TextView) header.findViewById(R.id.tv_authentication_number);
            tv_authentication_number.setText(StringUtil.getPhoneEncryption(data.getResult().getUserInfo().getMobile()));
            //证件类型
            TextView tv_authentication_card_type = (TextView) header.findViewById(R.id.tv_authentication_card_type);
            tv_authentication_card_type.setText(selectCardType(data.getResult().getUserInfo().getCertificateType()));
            //证件号
            TextView tv_authentication_card_number = (TextView) header.findViewById(R.id.tv_authentication_card_number);
            tv_authentication_card_number.setText(data.getResult().getUserInfo().getCertificateId());
            //审核时间
            TextView tv_authentication_time = (TextView) header.findViewById(R.id.tv_authentication_time);
            // The pending reply's date goes through TimeUtil.parseDateTime, whereas the review
            // reply's date is shown as received.
            tv_authentication_time.setText(TimeUtil.parseDateTime(data.getResult().getHouseInfo().getCreateDate()));
            //认证地址
            TextView tv_authentication_address = (TextView) header.findViewById(R.id.tv_authentication_address);
            tv_authentication_address.setText(data.getResult().getHouseInfo().getHouseName());
            //社区类型
            TextView tv_authentication_type = (TextView) header.findViewById(R.id.tv_authentication_type);
            tv_authentication_type.setText(CustomerUtil.getHouseRelationTypeName(data.getResult().getHouseInfo().getRelationType()));
            //人际关系列表
            if (data.getResult().getUserInfos() != null && data.getResult().getUserInfos().size() != 0) {
                header.findViewById(R.id.ly_authentication_people).setVisibility(View.GONE);
            } else {
                header.findViewById(R.id.ly_authentication_people).setVisibility(View.VISIBLE);
            }
            // The two-argument constructor puts the adapter in its pending mode, reading
            // MoreUserInfo entries.
            AuthenticationDetialsManAdapter adapter = new AuthenticationDetialsManAdapter(this, data.getResult().getUserInfos());
            nsl_people_item.setAdapter(adapter);
        } else if (data.getCode() != HttpCodes.LOGIN_EXPIRED && data.getCode() != -10086) {
            empty_view.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_top_all).setVisibility(View.GONE);
            TextView tv_upground_color_name = (TextView) findViewById(R.id.tv_upground_color_name);
            tv_upground_color_name.setText(data.getDesc());
        } else {
            showToast(data.getDesc(), data.getCode());
        }
    }

    /**
     * 审核结果界面展示
     */
    protected void initAuthentictionNotDetailResult(AuthentictionNotPassDetailResult data) {
        loadingDialog.closeDialog();
        if (data.getCode() == HttpCodes.SUCCESS) {//若返回成功
            //获取电话
            phoneNmber = data.getResult().getMobile();
            //获取管理员电话
            adminer = data.getResult().getAuthByMobile();

            //身份姓名
            TextView tv_authentication_name = (TextView) header.findViewById(R.id.tv_authentication_name);
            tv_authentication_name.setText(data.getResult().getUserName());
            //加密手机号
            TextView tv_authentication_number = (TextView) header.findViewById(R.id.tv_authentication_number);
            tv_authentication_number.setText(StringUtil.getPhoneEncryption(data.getResult().getMobile()));
            //证件类型
            TextView tv_authentication_card_type = (TextView) header.findViewById(R.id.tv_authentication_card_type);
            tv_authentication_card_type.setText(selectCardType(data.getResult().getCertificateType()));
            //证件号
            TextView tv_authentication_card_number = (TextView) header.findViewById(R.id.tv_authentication_card_number);
            tv_authentication_card_number.setText(data.getResult().getCertificateId());
            //审核时间
            TextView tv_authentication_time = (TextView) header.findViewById(R.id.tv_authentication_time);
            tv_authentication_time.setText(data.getResult().getCreateDate());
            //认证地址
            TextView tv_authentication_address = (TextView) header.findViewById(R.id.tv_authentication_address);
            tv_authentication_address.setText(data.getResult().getHouseName());
            //社区类型
            TextView tv_authentication_type = (TextView) header.findViewById(R.id.tv_authentication_type);
            tv_authentication_type.setText(CustomerUtil.getHouseRelationTypeName(data.getResult().getRelationType()));

            //审核日期
            TextView tv_authentication_notpass_time = (TextView) foot.findViewById(R.id.tv_authentication_notpass_time);
            tv_authentication_notpass_time.setText(data.getResult().getAuthDate());
            //审核不通过原因
            TextView tv_authentication_notpass_reason = (TextView) foot.findViewById(R.id.tv_authentication_notpass_reason);
            // Trailing spaces are dropped so the line count checked by initListener reflects the
            // visible text.
            tv_authentication_notpass_reason.setText(removeTheBlankOfString(data.getResult().getUnpassReason()));
            //审核人员
            TextView tv_authentication_worker = (TextView) foot.findViewById(R.id.tv_authentication_worker);
            // Shows the name only, the masked phone only, or "name/masked phone"; when both are
            // empty the view keeps its layout text.
            if (TextUtils.isEmpty(data.getResult().getAuthBy()) && !TextUtils.isEmpty(data.getResult().getAuthByMobile())) {
                tv_authentication_worker.setText(StringUtil.getPhoneEncryption(data.getResult().getAuthByMobile()));
            } else if (!TextUtils.isEmpty(data.getResult().getAuthBy()) && TextUtils.isEmpty(data.getResult().getAuthByMobile())) {
                tv_authentication_worker.setText(data.getResult().getAuthBy());
            } else if (!TextUtils.isEmpty(data.getResult().getAuthBy()) && !TextUtils.isEmpty(data.getResult().getAuthByMobile())) {
                tv_authentication_worker.setText(data.getResult().getAuthBy() + "/" + StringUtil.getPhoneEncryption(data.getResult().getAuthByMobile()));
            }

            //认证来源
            TextView tv_authentication_channe_source = (TextView) foot.findViewById(R.id.tv_authentication_channe_source);
            tv_authentication_channe_source.setText(data.getResult().getChannel());

            //人际关系列表
            if (data.getResult().getUserInfos() != null && data.getResult().getUserInfos().size() != 0) {
                header.findViewById(R.id.ly_authentication_people).setVisibility(View.GONE);
            } else {
                header.findViewById(R.id.ly_authentication_people).setVisibility(View.VISIBLE);
            }
            // The extra null argument picks the constructor for UserInfosData lists, which
            // switches the adapter to its review mode.
            AuthenticationDetialsManAdapter adapter = new AuthenticationDetialsManAdapter(this, data.getResult().getUserInfos(), null);
            nsl_people_item.setAdapter(adapter);
            //授权状态
            TextView tv_authentication_compile_status = (TextView) foot.findViewById(R.id.tv_authentication_compile_status);
            //返回审核状态
            tv_authentication_compile_status.setText(getStatusType(data.getResult().getStatus()));
        } else {
            showToast(data.getDesc(), data.getCode());
        }
    }

    /**
     * 不通过布局添加膨胀回调
     */
    private void initListener() {
        //添加不通过原因全局监听
        tv_authentication_notpass_reason.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Line count is valid only after layout, which is why this check runs in a global
                // layout callback.
                int lineCount = tv_authentication_notpass_reason.getLineCount();
                //判断有没有超过布局
                if (lineCount > 1) {
                    //设置字体左对齐
                    tv_authentication_notpass_reason.setGravity(Gravity.LEFT);
                }
                // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
                // deprecated name; either way the callback detaches after its first run.
                if (Build.VERSION.SDK_INT < 16) {//若版本小于16，则采用removeGlobalOnLayoutListener()
                    tv_authentication_notpass_reason.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {//若版本16以上，则采用removeOnGlobalLayoutListener()
                    tv_authentication_notpass_reason.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 去除末尾空格符
     */
    private String removeTheBlankOfString(String str) {
        // Null and empty both give an empty string.
        if (str == null || str.equals("")) return "";
        int rightIndex = str.length() - 1;
        // Walks back from the end while characters are spaces; e.g. "abc  " (length 5) starts at
        // rightIndex 4, drops to 2 after two spaces, stops at 'c' and returns substring(0, 3) =
        // "abc". An all-space string ends at -1 and returns "". Only the space character is
        // removed, not tabs or other whitespace.
        for (int i = str.length() - 1; i >= 0; i--) {
            char c = str.charAt(i);
            if (c == ' ') {
                rightIndex--;
            } else {
                break;
            }
        }
        return str.substring(0, rightIndex + 1);
    }

    /**
     * 接口请求
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {//请求详情
                    initAuthentictionDetailResult((AuthentictionDetailResult) msg.obj);
                    break;
                }
                case 2: {//请求是否通过
                    initAuthentictionDetailPassResult((AuthentictionDetailPassResult) msg.obj);
                    break;
                }
                case 3: {//审核结果的界面详情
                    initAuthentictionNotDetailResult((AuthentictionNotPassDetailResult) msg.obj);
                    break;
                }
            }
        }

    };

    /**
     * 审核通过
     */
    public void onPassClick(View v) {
        // Built before the dialog and captured by the confirm listener, so the id sent is the one
        // current when the button was pressed.
        final AuthentictionDetailPassParamter paramter = new AuthentictionDetailPassParamter();
        paramter.setId(id);
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("是否确认审核通过")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Nothing is sent unless the user confirms; cancel just closes the dialog.
                        sweetAlertDialog.dismiss();
                        loadingDialog.showDialog();
                        BraveLinApplication.Instance().dispatch(new AuthentictionDetailPassSource(2, myHandler, paramter));
                    }
                })
                .setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show();
    }

    /**
     * 审核不通过
     */
    public void onNoPassClick(View v) {
        Intent intent = new Intent(this, NotPassReasonActivity.class);
        intent.putExtra("id", id);
        // The reason screen receives the same id; its result comes back to onActivityResult under
        // 5000.
        startActivityForResult(intent, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5000:
                // A 10000 result from the reason screen is passed on to this screen's caller
                // before closing, so the caller can refresh.
                if (resultCode == 10000) {
                    setResult(10000);
                    finish();
                }
                break;
        }
    }

    /***
     * 认证审核通过
     */
    protected void initAuthentictionDetailPassResult(AuthentictionDetailPassResult data) {
        loadingDialog.closeDialog();
        // The 10000 result is set whatever the reply code, so the caller receives it once this
        // screen finishes; the screen finishes itself only on success.
        setResult(10000);
        if (data.getCode() == HttpCodes.SUCCESS) {//若返回成功
            showToast("审核成功");
            finish();
        } else {
            showToast(data.getDesc(), data.getCode());
        }
    }

    /**
     * 拨打电话
     */
    public void onCallPhoneClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNmber));
        startActivity(intent);
    }

    /**
     * 管理员拨打电话
     */
    public void onCallWorkerPhoneClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adminer));
        startActivity(intent);
    }

    /**
     * 返回证件类型中文
     */
    public String selectCardType(String str) {
        String s = "";
        if ("01".equals(str)) {
            s = "身份证";
        } else if ("02".equals(str)) {
            s = "护照";
        } else if ("03".equals(str)) {
            s = "警官证";
        } else {
            s = "其他";
        }
        return s;
    }

    /**
     * 返回机关企业中文类型
     */
    public String selectIdType(String str) {
        String s = "";
        // Outside the isBraveLin build, one-digit-suffix codes 01 to 03 are used; otherwise the
        // two-digit codes map pairs such as 11 and 21 to the same label, and 31 to 33 cover school
        // roles.
        if (!BraveLinApplication.isBraveLin()) {//住户类型
            if ("01".equals(str)) {
                s = "业主";
            } else if ("02".equals(str)) {
                s = "租户";
            } else if ("03".equals(str)) {
                s = "亲属";
            } else {
                s = "其他";
            }
        } else {//管理员类型
            if ("11".equals(str)) {//业主
                s = "业主";
            } else if ("21".equals(str)) {
                s = "业主";
            } else if ("12".equals(str)) {//租户
                s = "租户";
            } else if ("22".equals(str)) {
                s = "租户";
            } else if ("13".equals(str)) {//员工
                s = "企业员工";
            } else if ("23".equals(str)) {
                s = "企业员工";
            } else if ("31".equals(str)) {//教师
                s = "教师";
            } else if ("32".equals(str)) {//学生
                s = "学生";
            } else if ("33".equals(str)) {//后勤管理员
                s = "后勤管理人员";
            } else {
                s = "其他";
            }
        }
        return s;
    }

    /**
     * 得到审核状态
     * 若为待审核，则是01
     * 若是审核通过则是02
     * 其他为审核不通过
     */
    public String getStatusType(String str) {
        String s = "";
        if ("01".equals(str)) {
            s = "待审核";
        } else if ("02".equals(str)) {
            s = "审核通过";
        } else {
            s = "审核不通过";
        }
        return s;
    }

}
