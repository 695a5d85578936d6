/*
 * Chat settings screen. initView sets the ac_chat_setting layout, finds the name, image and toggle
 * views, and sets the title. onClearHistoryClick asks for confirmation in a SweetAlertDialog and
 * calls clearHistory only from its confirm button.
 */
package com.bravelin.client.ui.rongyunwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;

/**
 * 个人设置
 * 
 */
public class GhomeUserSettingActivity extends BaseActivity {

	private TextView tv_personal_name;

	private ImageView iv_personal_img;

	private ToggleButton tb_tps;

	private boolean isSwich = false;
	private String mTargetId;

	@Override
	public void initView() {
		// The layout is set inside initView, so every findViewById here and in initData depends on
		// initView running first.
		setContentView(R.layout.ac_chat_setting);
		tv_personal_name = (TextView) findViewById(R.id.tv_personal_name);
		iv_personal_img = (ImageView) findViewById(R.id.iv_personal_image);
		tb_tps = (ToggleButton) findViewById(R.id.tb_tps);
		setTitle("聊天设置");
	}

	@Override
	public void initData() {

		findViewById(2131297770).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}



	public void onClearHistoryClick(View view) {
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("确定要清空聊天记录吗？")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						// The dialog is dismissed before clearHistory runs, so it is gone whatever
						// clearHistory does.
						sDialog.dismiss();
						clearHistory();
					}
				}).setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show();
	}

	private void clearHistory() {
	}
}
