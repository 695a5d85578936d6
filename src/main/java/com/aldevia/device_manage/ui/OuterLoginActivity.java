/*
 * Placeholder login screen with no form logic: tapping the title calls finish, and initData does
 * nothing.
 */
package com.aldevia.device_manage.ui;

import android.view.View;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityOuterLoginBinding;

/**
 * 用户登录界面
 */
public class OuterLoginActivity extends BaseDataBoundActivity<ActivityOuterLoginBinding>
    implements View.OnClickListener {

  @Override protected void onDataBindingCreated(ActivityOuterLoginBinding binding) {
    binding.tvTitle.setOnClickListener(this);
  }

  @Override protected void initData() {
  }

  @Override public void onClick(View v) {

    if (v.getId() == R.id.tv_title) {
      finish();
    }
  }
}
