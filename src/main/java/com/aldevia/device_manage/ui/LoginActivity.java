/*
 * Login screen whose account and password fields are prefilled from the "loginstatus" preferences.
 * Both buttons send the field texts to LoginViewModel: the staff button calls postCorpAuth
 * directly, while the outer button goes through onOuterLogin, which first requires both fields to
 * be non-empty.
 */
package com.aldevia.device_manage.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityDeviceManageLoginBinding;
import com.aldevia.device_manage.ui.login.LoginViewModel;
import com.aldevia.device_manage.ui.login.LoginViewModelFactory;
import com.aldevia.device_manage.utils.SharedPreferencesUtil;

/**
 * 用户登录界面
 */
public class LoginActivity extends BaseDataBoundActivity<ActivityDeviceManageLoginBinding>
    implements View.OnClickListener {

  private LoginViewModel loginViewModel;

  @Override protected void initData() {
  }

  @Override protected void onDataBindingCreated(ActivityDeviceManageLoginBinding binding) {
    binding.btnStaffLogin.setOnClickListener(this);
    binding.btnOuterLogin.setOnClickListener(this);
    binding.account.setText(SharedPreferencesUtil.getInstance("loginstatus").queryValue("username"));
    binding.password.setText(SharedPreferencesUtil.getInstance("loginstatus").queryValue("password"));
    // The view model is created here in onDataBindingCreated, and both click paths depend on it
    // already being assigned.
    loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory())
        .get(LoginViewModel.class);
  }

  public void onOuterLogin() {

    // If either field is empty the method returns without any message; the staff login path in
    // onClick has no such check.
    if (TextUtils.isEmpty(getDataBinding().account.getText().toString())
        || TextUtils.isEmpty(getDataBinding().password.getText().toString()) ) return;

    loginViewModel.outerLogin(getDataBinding().account.getText().toString(),getDataBinding().password.getText().toString(),this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_staff_login) {
      loginViewModel.postCorpAuth(getDataBinding().account.getText().toString(),getDataBinding().password.getText().toString(),this);
    } else if (id == R.id.btn_outer_login) {
      onOuterLogin();
    }
  }
}
