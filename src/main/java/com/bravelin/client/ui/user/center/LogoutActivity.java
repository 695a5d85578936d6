/*
 * Runs a two-step account deactivation screen. On load, checkStatus sends a status query; a
 * success result of "04" hides the apply panel and shows the waiting panel. In step one the user
 * types an ID number, which must exactly match the certificate id of the cached user before next()
 * switches to the second panel. The logout button asks for confirmation and then submits a
 * deactivation request. Both requests return through the handler by message code, and each result
 * closes the loading dialog that was opened before dispatch.
 */
package com.bravelin.client.ui.user.center;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.user.CheckLLogoutStatusParamter;
import com.bravelin.client.model.user.GetLogoutStatusResult;
import com.bravelin.client.model.user.SubmitLogoutParamter;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.ToastUtil;
import com.bravelin.client.view.CommonClearEditText;

public class LogoutActivity extends BaseActivity {

    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.et_code)
    CommonClearEditText etCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;

    /**
     * The message's what value is the first argument given to EnjoyBaseSource: 1 is the status
     * query and 2 is the submit request. msg.obj is cast to the result class passed alongside it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getApplyStatus((GetLogoutStatusResult) msg.obj);
                    break;
                case 2:
                    ApplyResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    /**
     * Handles the submit response. On success the screen switches to the waiting panel; otherwise
     * the server's description is shown as a toast.
     */
    private void ApplyResult(BaseResultModel baseResult){
        loadingDialog.closeDialog();
        if(baseResult.getCode() == HttpCodes.SUCCESS){
            showAppling();
        }else{
            ToastUtil.showToast(baseResult.getDesc());
        }
    }

    /**
     * Only status "04" changes the view. Any other successful status leaves the apply panel
     * visible, so the user can go through the steps.
     */
    private void getApplyStatus(GetLogoutStatusResult getLogoutStatusResult){
        loadingDialog.closeDialog();
        if(getLogoutStatusResult.getCode() == HttpCodes.SUCCESS){
            String status = getLogoutStatusResult.getResult();
            if("04".equals(status)){
                showAppling();
            }
        }else{
            ToastUtil.showToast(getLogoutStatusResult.getDesc());
        }
    }

    private void showAppling(){
        llApply.setVisibility(View.GONE);
        llWait.setVisibility(View.VISIBLE);
    }


    @Override
    public void initView() {
        // ButterKnife.bind must follow setContentView, or the required views are not found and
        // binding throws.
        setContentView(R.layout.activity_logout);
        ButterKnife.bind(this);
        setTitle("注销账号");

        // Step one starts selected. next() flips these flags when the ID check passes.
        tvFirst.setSelected(true);
        tvSecond.setSelected(false);
    }

    @Override
    public void initData() {
        checkStatus();
    }

    @OnClick({R.id.tv_logout, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                showTip();
                break;
            case R.id.tv_next:
                // The empty check comes first so an empty field gets its own message. The match is
                // an exact string compare with no trimming, so "123 " does not equal "123".
                if(TextUtils.isEmpty(etCode.getText())) {
                    ToastUtil.showToast("请输入身份证号");
                }else if(!etCode.getText().toString().equals(UserInstance.getInstance().getUserInfo().getCertificateId())){
                    ToastUtil.showToast("身份证号不正确");
                }else {
                    next();
                }
                break;
        }
    }

    /**
     * Only the positive button submits. The negative button's listener is empty and the dialog
     * simply closes.
     */
    private void showTip(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要提交注销申请吗？一旦审核通过，将无法再登录，且账号信息将无法找回");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitApply();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Moves to step two: swaps the content panels, moves the selected state to the second tab, and
     * switches the step icons.
     */
    private void next(){
        llContent1.setVisibility(View.GONE);
        llContent2.setVisibility(View.VISIBLE);

        tvFirst.setSelected(false);
        tvSecond.setSelected(true);

        ivFirst.setImageResource(R.drawable.icon_green_circle);
        ivSecond.setImageResource(R.drawable.icon_green_circle_light);
    }

    private void checkStatus(){
        // The dialog opened here is closed in getApplyStatus when message 1 arrives.
        loadingDialog.showDialog();
        CheckLLogoutStatusParamter checkLogoutStatusParamter = new CheckLLogoutStatusParamter();
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1,handler,checkLogoutStatusParamter,GetLogoutStatusResult.class));
    }

    private void submitApply(){
        loadingDialog.showDialog();
        SubmitLogoutParamter submitLogoutParamter = new SubmitLogoutParamter();
        // The request carries the certificate id from the cached user, not the text typed into
        // etCode.
        submitLogoutParamter.setCertificateId(UserInstance.getInstance().getUserInfo().getCertificateId());
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2,handler,submitLogoutParamter,BaseResultModel.class));
    }
}
