/*
 * Confirms authentication for the organization named in the starting intent. When type is not 1,
 * it also requires a branch or area department and a position. Submit goes through
 * AuthenticationPresenter, and the presenter's submitSuc callback opens the auditing screen.
 * initData reads the bound views and creates the presenter, so it must run after initView and
 * before any submit click.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravelin.client.R;
import com.bravelin.client.model.common.GetNearbyCommunityResult;
import com.bravelin.client.model.common.SerarchCommunityResult;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.model.getOrganizationsResult;
import com.bravelin.client.ui.mvp.login.presenter.AuthenticationPresenter;
import com.bravelin.client.ui.mvp.user.model.AuthListModel;
import com.bravelin.client.util.ToastUtil;

import java.util.List;

/**
 * 确认认证
 */
public class ConfirmAuthMvpActivity extends BaseNotLoginActivity implements IMVP.IAuthenticationView {

    private String code;
    private String name;
    /**
     * Starts at 1, and a missing "type" extra keeps it there. That path hides the message block
     * and skips the field checks.
     */
    private int type = 1;
    private IMVP.IAuthenticationPresenter authenticationPresenter;

    TextView tvLocation;
    EditText etCompany;
    EditText etPosition;
    View vMobile;
    LinearLayout llMsg;
    TextView btnSubmit;
    ImageView ivBack;

    @Override
    public void initView() {
        setContentView(R.layout.activity_confirm_auth);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");

        // Example: with type 1 and name "X" the label reads "认证组织：X". Any other type prefixes the
        // name with the fixed company text and shows the extra inputs.
        llMsg.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tvLocation.setText(type == 1 ? "认证组织：" + name : "认证组织：示例公司 - " + name);
        authenticationPresenter = new AuthenticationPresenter(ConfirmAuthMvpActivity.this);

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // For type 1 both fields are sent as typed, even when empty. Otherwise the company
                // field is checked first, then the position field, and the first empty one shows a
                // toast and stops the submit.
                if (type != 1) {
                    if (TextUtils.isEmpty(etCompany.getText().toString())) {
                        ToastUtil.showToast("请填写所在的分公司或片区部门");
                        return;
                    }
                    if (TextUtils.isEmpty(etPosition.getText().toString())) {
                        ToastUtil.showToast("请填写你的职位");
                        return;
                    }
                }
                authenticationPresenter.submitAuth(code, name, etCompany.getText().toString(), etPosition.getText().toString());
                break;
        }
    }


    /**
     * The shared view interface declares these search and list callbacks. This screen leaves them
     * empty.
     */
    @Override
    public void showSerarchCommunity(SerarchCommunityResult serarchCommunityResult) {

    }

    @Override
    public void showNearbyCommunitys(GetNearbyCommunityResult getNearbyCommunityResult) {

    }

    @Override
    public void showMyAuths(List<AuthListModel> data) {

    }

    @Override
    public void showOrganizations(getOrganizationsResult getOrganizationsResult) {

    }

    /**
     * Opens the auditing screen without finishing this one, so back navigation returns here.
     */
    @Override
    public void submitSuc() {
        startActivity(new Intent(ConfirmAuthMvpActivity.this, AuditingMvpActivity.class));
    }
}
