/*
 * Shows one authentication request opened from a message, and lets the reviewer approve it, reject
 * it, or dial the applicant or the reviewer. initData reads the request id from the intent, and
 * getData sends an AuthMessageSource request. Replies come back to myHandler, which routes them by
 * message code to the init...Result methods. The detail reply fills a header and footer that
 * initView inflates and attaches to the people list, and its status decides which action areas are
 * visible. Approval is sent from here after a confirmation dialog; rejection is handed to
 * NotPassReasonActivity, and its result code 10000 closes this screen too.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.authentiction.AuthMessageParamter;
import com.bravelin.client.model.authentiction.AuthMessageResult;
import com.bravelin.client.model.authentiction.AuthMessageSource;
import com.bravelin.client.model.authentiction.AuthentictionDetailCheckParamter;
import com.bravelin.client.model.authentiction.AuthentictionDetailCheckResult;
import com.bravelin.client.model.authentiction.AuthentictionDetailCheckSource;
import com.bravelin.client.model.authentiction.AuthentictionNotPassDetailResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customer.CustomerUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.NoSlideListView;

/**
 * 消息中进入认证详情
 */
public class MessageToAuthenticationDetailsActivity extends BaseActivity {
    private AuthMessageResult.AuthMessage authMessage;
    private LinearLayout ry_pass_title;//审核未通过标题
    private LinearLayout ly_not_pass;//审核未通过原因
    private NoSlideListView nsl_people_item;
    /**
     * These hold the raw mobile numbers from the last successful detail reply. The screen shows
     * them masked, but the dial handlers use these stored values, so both stay null until that
     * reply arrives.
     */
    private String phoneNmber;
    private String adminer;
    private int id;
    /**
     * Header and footer are inflated without a parent and added to nsl_people_item, so their child
     * views are looked up through these views rather than through the activity's findViewById.
     */
    private View header;//顶部
    private View foot;//底部 
    private View empty_view;
    private String type;
    private TextView tv_authentication_notpass_reason;
    private final String TYPE_STATUD = "01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout is already in place when
        // the base class's onCreate runs.
        setContentView(R.layout.activity_authen_message);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        empty_view = findViewById(R.id.empty_view);
        header = LayoutInflater.from(this).inflate(R.layout.activity_authen_message_header, null);
        foot = LayoutInflater.from(this).inflate(R.layout.activity_authen_message_footer, null);
        nsl_people_item = ((NoSlideListView) findViewById(R.id.nsl_people_item));
        ly_not_pass = (LinearLayout) foot.findViewById(R.id.ly_not_pass);
        ry_pass_title = (LinearLayout) foot.findViewById(R.id.ry_pass_title);
        tv_authentication_notpass_reason = (TextView) foot.findViewById(R.id.tv_authentication_notpass_reason);
        // Header and footer are attached here, before initAuthentictionDetailResult sets the
        // adapter.
        nsl_people_item.addHeaderView(header);
        nsl_people_item.addFooterView(foot);

        initListener();
    }

    @Override
    public void initData() {
        setTitle("认证详情");
        // A missing extra gives 0. That value is still sent, and onNoPassClick forwards it to
        // NotPassReasonActivity, where ids of 0 or below take the status-check path instead of the
        // not-pass one.
        id = getIntent().getIntExtra("id", 0);
        loadingDialog.showDialog();
        getData();
    }

    /**
     * The 1 passed to AuthMessageSource is the message code that myHandler uses to route the reply
     * to initAuthentictionDetailResult. This is also called again after a successful case-3 reply,
     * to reload.
     */
    private void getData() {
        AuthMessageParamter Paramter = new AuthMessageParamter();
        Paramter.setId(id);
        BraveLinApplication.Instance().dispatch(new AuthMessageSource(1, myHandler, Paramter));
    }

    private void initListener() {
        // Runs after the first layout of the reason text, when its line count is known. Multi-line
        // text is left-aligned, then the listener removes itself, so later layouts keep whatever
        // gravity was set then.
        tv_authentication_notpass_reason.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if (tv_authentication_notpass_reason.getLineCount() > 1) {
                    tv_authentication_notpass_reason.setGravity(Gravity.LEFT);// 大于一行左对齐
                }
                // Before Jelly Bean only the older, deprecated removal method exists, hence the
                // version check and the suppressed warning.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    tv_authentication_notpass_reason
                            .getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    tv_authentication_notpass_reason
                            .getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * The case numbers match the first constructor argument of the dispatched sources: 1 for the
     * detail load, 2 for the approval check, 3 for a not-pass reply.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initAuthentictionDetailResult((AuthMessageResult) msg.obj);
                    break;
                case 2:
                    initAuthentictionDetailPassResult((AuthentictionDetailCheckResult) msg.obj);
                    break;
                case 3:
                    initAuthentictionNotDetailResult((AuthentictionNotPassDetailResult) msg.obj);
                default:
                    break;
            }
        }

    };

    protected void initAuthentictionDetailResult(AuthMessageResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            phoneNmber = result.getResult().getMobile();
            adminer = result.getResult().getAuthByMobile();
            ((TextView) header.findViewById(R.id.et_authentication_name)).setText(result
                    .getResult().getUserName());
            ((TextView) header.findViewById(R.id.et_authentication_phone_num)).setText(
                    StringUtil.getPhoneEncryption(result.getResult().getMobile()));// 电话
            ((TextView) header.findViewById(R.id.et_authentication_card_type)).setText(selectCardType(result
                    .getResult().getCertificateType()));// 证件类型
            ((TextView) header.findViewById(R.id.et_authentication_card_id)).setText(result
                    .getResult().getCertificateId());// 证件id
            ((TextView) header.findViewById(R.id.tv_authentication_create_time)).setText(result
                    .getResult().getCreateDate());// 创建时间
            ((TextView) header.findViewById(R.id.et_authentication_house_name)).setText(result
                    .getResult().getHouseName());// 房间名
            ((TextView) header
                    .findViewById(R.id.et_authentication_house_id)).setText(CustomerUtil
                    .getHouseRelationTypeName(result.getResult().getRelationType()));
            ((TextView) foot.findViewById(R.id.tv_authentication_check_time)).setText(result
                    .getResult().getAuthDate());// 审核时间
            ((TextView) foot.findViewById(R.id.tv_authentication_notpass_reason)).setText(
                    removeTheBlankOfString(result.getResult().getUnpassReason()));
            // The reviewer label shows the name only, the masked mobile only, or "name/masked
            // mobile" when both exist. When both are empty the field keeps its layout text.
            if (TextUtils.isEmpty(result.getResult().getAuthBy())
                    && !TextUtils.isEmpty(result.getResult().getAuthByMobile())) {
                ((TextView) foot.findViewById(R.id.tv_authentication_handle_person)).setText(
                        StringUtil.getPhoneEncryption(result
                                .getResult().getAuthByMobile()));// 审核人
            } else if (!TextUtils.isEmpty(result.getResult().getAuthBy())
                    && TextUtils.isEmpty(result.getResult().getAuthByMobile())) {
                ((TextView) foot.findViewById(R.id.tv_authentication_handle_person)).setText(
                        result
                                .getResult().getAuthBy());// 审核人
            } else if (!TextUtils.isEmpty(result.getResult().getAuthBy())
                    && !TextUtils.isEmpty(result.getResult().getAuthByMobile())) {
                ((TextView) foot.findViewById(R.id.tv_authentication_handle_person)).setText(
                        result
                                .getResult().getAuthBy()
                                + "/"
                                + StringUtil.getPhoneEncryption(result
                                        .getResult().getAuthByMobile()));// 审核人
            }
            ((TextView) foot.findViewById(R.id.tv_authentication_original)).setText(result
                    .getResult().getChannel());// 来源渠道

            // The empty-people placeholder shows when the list is null or has no entries.
            if (result.getResult().getUserInfos() != null
                    && result.getResult().getUserInfos().size() != 0)
                header.findViewById(R.id.ly_empty_input).setVisibility(View.GONE);
            else
                header.findViewById(R.id.ly_empty_input).setVisibility(View.VISIBLE);

            // A new adapter is built on every successful load, so a reload after case 3 replaces
            // the list contents.
            AuthenticationDetialsManAdapter adapter = new AuthenticationDetialsManAdapter(
                    MessageToAuthenticationDetailsActivity.this, result.getResult().getUserInfos());
            nsl_people_item.setAdapter(adapter);
            ((TextView) foot.findViewById(R.id.tv_authentication_detials_check_status)).setText(
                    getStatusType(result
                            .getResult().getStatus()));// 状态
            // Status "01" (pending, per getStatusType) shows the pass title and hides the reason
            // block. "03" shows the ly_not_pass_and_pass and ry_authorize_operation areas. Any
            // other value, "02" included, shows the reason block and hides both of those areas.
            if (result.getResult().getStatus().equals("01")) {
                ry_pass_title.setVisibility(View.VISIBLE);
                ly_not_pass.setVisibility(View.GONE);
            } else if (result.getResult().getStatus().equals("03")) {
                findViewById(R.id.ly_not_pass_and_pass).setVisibility(View.VISIBLE);
                ((RelativeLayout) findViewById(R.id.ry_authorize_operation))
                        .setVisibility(View.VISIBLE);
                ry_pass_title.setVisibility(View.GONE);
            } else {
                ry_pass_title.setVisibility(View.GONE);
                ly_not_pass.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_not_pass_and_pass).setVisibility(View.GONE);
                ((RelativeLayout) findViewById(R.id.ry_authorize_operation))
                        .setVisibility(View.GONE);
            }
        } else if (result.getCode() == HttpCodes.LOGIN_EXPIRED || result.getCode() == -10086) {
            // Login-expired and -10086 codes are only passed to showToast with their code; the
            // layout stays as it was.
            showToast(result.getDesc(), result.getCode());
        } else {
            // Any other failure swaps the scroll content for the empty view, which shows the
            // server's description.
            empty_view.setVisibility(View.VISIBLE);
            this.findViewById(R.id.scr_authentication).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.tv_empty_message)).setText(result.getDesc());
        }
    }

    /**
     * Approval sends status "02" with an empty reason and uses the request id as the log id. The
     * request goes out only after the confirm button is pressed, and its reply arrives as message
     * 2.
     */
    public void onPassClick(View v) {// 审核通过
        final AuthentictionDetailCheckParamter Paramter = new AuthentictionDetailCheckParamter();
        Paramter.setUserHouseLogId("" + id);// 认证ID
        Paramter.setStatus("02");
        Paramter.setUnpassReason("");

        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("是否确认审核通过")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        loadingDialog.showDialog();
                        BraveLinApplication.Instance().dispatch(
                                new AuthentictionDetailCheckSource(2, myHandler, Paramter));
                    }
                }).setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show();

    }

    /**
     * Rejection is done on a separate screen; onActivityResult checks for request code 5000.
     */
    public void onNoPassClick(View v) {// 审核未通过
        Intent intent = new Intent(MessageToAuthenticationDetailsActivity.this,
                NotPassReasonActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 5000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // NotPassReasonActivity sets 10000 once its request reply comes back, so this screen
        // passes the same code up and closes.
        if (requestCode == 5000 && resultCode == 10000) {
            setResult(10000);
            finish();
        }
    }

    public void onCallPhoneClick(View view) {

        // Uses the unmasked number stored by initAuthentictionDetailResult. ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNmber)));
    }

    public void onCallWorkerPhoneClick(View view) {

        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adminer)));
    }

    protected void initAuthentictionDetailPassResult(AuthentictionDetailCheckResult result) {
        loadingDialog.closeDialog();
        // The result code is set before the outcome is checked, so the caller gets 10000 even when
        // approval failed and the user then leaves this screen.
        setResult(10000);
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("审核成功");
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    protected void initAuthentictionNotDetailResult(AuthentictionNotPassDetailResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // A successful not-pass reply reloads the detail, so the status and reason are fetched
            // again.
            getData();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 获取审核状态
     */
    public String getStatusType(String type) {
        // Any value other than "01" or "02", null included, maps to the not-passed label, because
        // the literal is the receiver of equals.
        if ("01".equals(type)) {
            return "待审核";
        } else if ("02".equals(type)) {
            return "审核通过";
        } else {
            return "审核不通过";
        }
    }

    /**
     * 选择证件类型
     */
    public String selectCardType(String type) {
        // Codes "01" to "03" map to fixed labels; unknown or null codes fall back to the "other"
        // label.
        String cardType = "";
        if ("01".equals(type)) {
            cardType = "身份证";
        } else if ("02".equals(type)) {
            cardType = "护照";
        } else if ("03".equals(type)) {
            cardType = "警官证";
        } else {
            cardType = "其他";
        }
        return cardType;
    }

    /**
     * 选择身份类型
     */
    public String selectIdType(String type) {
        // Follows the same pattern for the relation code: "01" to "03" map to owner, tenant and
        // relative, and anything else, null included, maps to other.
        String idType = "";
        if ("01".equals(type)) {
            idType = "业主";
        } else if ("02".equals(type)) {
            idType = "租户";
        } else if ("03".equals(type)) {
            idType = "亲属";
        } else {
            idType = "其他";
        }
        return idType;
    }

    /**
     * 去掉字符串末尾的空格
     */

    private String removeTheBlankOfString(String str) {
        // Null or empty input yields "", so the reason TextView never receives null from here.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int position = str.length() - 1;
        // Strips only trailing ' ' characters, one per pass. For example, "blurry  " (length 8) is
        // cut at positions 7 and 6 to give "blurry"; tabs and leading spaces stay.
        while (position >= 0 && str.charAt(position) == ' ') {
            str = str.substring(0, position);
            position--;
        }
        return str;
    }

}
