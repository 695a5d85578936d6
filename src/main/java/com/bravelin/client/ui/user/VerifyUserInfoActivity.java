/*
 * Collects a real name, an ID card number and front and back ID card photos, checks them locally,
 * uploads the two photos one after the other and then submits a verification request. onNextClick
 * starts the chain: the first upload callback fills imgDataList[0] and starts the second upload,
 * whose callback fills imgDataList[1] and calls UpdateUserData, whose reply comes back through
 * uploadHandler to initValidUserResult. The chosen photo paths are kept in static SystemConfig
 * fields, not in this instance. isGotoCenterActivity decides whether success returns to the caller
 * or moves on to community selection.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selletor.view.lib.picselect.PicImageLoader;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.ValidUserSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.user.ValidUserParamter;
import com.bravelin.client.model.user.ValidUserResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.BitmapUtil;
import com.bravelin.client.util.IdcardValidator;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.CommonClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class VerifyUserInfoActivity extends BaseActivity {

	private CommonClearEditText et_verify_name;
	private CommonClearEditText et_verify_id_card;
	private ImageView img_positive;
	private ImageView img_counter;
	private PopupWindow window_sample;
	/**
	 * Only onActivityResult sets positive and counter to true, and onNextClick refuses to submit
	 * until both are set.
	 */
	private boolean positive;
	private boolean counter;
	/**
	 * Set by onImgWayClick before the picker opens, so onActivityResult knows which photo slot the
	 * result fills.
	 */
	private boolean imgIsPositive = true;
	/**
	 * Upload results in a fixed order: slot 0 holds the front and slot 1 the back. An empty slot 0
	 * is how the upload callback knows it is handling the first image.
	 */
	private String[] imgDataList = new String[2];
	public final int FROM_CAMERA_CROP = 0x3000;
	private ImageView iv_top_white_back;
	private RelativeLayout ll_rootlayout;
	private boolean isGotoCenterActivity;// 判断是从个人中心页面进入的还是注册完成后进入的，true：个人中心页面进入

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the text and flags are saved, because the photo paths live in static SystemConfig
		// fields; onCreate redraws the thumbnails from those static paths.
		outState.putString("cardName", et_verify_name.getText().toString());
		outState.putString("cardNumber", et_verify_id_card.getText().toString());
		outState.putStringArray("imgDataList", imgDataList);
		outState.putBoolean("imgIsPositive", imgIsPositive);
		outState.putBoolean("positive", positive);
		outState.putBoolean("counter", counter);
		outState.putBoolean("isGotoCenterActivity", isGotoCenterActivity);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_verify_user_info);
		// The restore block below needs the view fields to be assigned by the time super.onCreate
		// returns, or setText would throw.
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			et_verify_name.setText(savedInstanceState.getString("cardName"));
			et_verify_id_card
					.setText(savedInstanceState.getString("cardNumber"));
			imgIsPositive = savedInstanceState.getBoolean("imgIsPositive");
			positive = savedInstanceState.getBoolean("positive");
			counter = savedInstanceState.getBoolean("counter");
			isGotoCenterActivity = savedInstanceState
					.getBoolean("isGotoCenterActivity");
			imgDataList = savedInstanceState.getStringArray("imgDataList");

			// The static paths survive only while the process lives, so each thumbnail is reloaded
			// only when its path is non-empty.
			if (!TextUtils.isEmpty(SystemConfig.SDCARD_ID_CARD_POSITIVE_PATH)) {

				img_positive.setImageBitmap(BitmapUtil
						.getLoacalBitmap(SystemConfig.SDCARD_ID_CARD_POSITIVE_PATH));
			}

			if (!TextUtils.isEmpty(SystemConfig.SDCARD_ID_CARD_COUNTER_PATH)) {
				img_counter.setImageBitmap(BitmapUtil
						.getLoacalBitmap(SystemConfig.SDCARD_ID_CARD_COUNTER_PATH));
			}
		}
	}

	@Override
	public void initView() {
		ll_rootlayout = (RelativeLayout) findViewById(R.id.rl_back);
		iv_top_white_back = (ImageView) findViewById(R.id.iv_top_white_back);
		ll_rootlayout
				.setBackgroundColor(getResources().getColor(R.color.titleBar));
		iv_top_white_back.setBackgroundResource(R.drawable.nav_title_back_num);

		et_verify_name = (CommonClearEditText) findViewById(R.id.et_verify_name);
		et_verify_id_card = (CommonClearEditText) findViewById(R.id.et_verify_id_card);
		img_positive = (ImageView) findViewById(R.id.img_positive);
		img_counter = (ImageView) findViewById(R.id.img_counter);

		findViewById(R.id.iv_top_right).setVisibility(View.GONE);

	}

	@Override
	public void initData() {
		setTitle("身份认证", getResources().getColor(R.color.white));// 标题
		isGotoCenterActivity = getIntent().getBooleanExtra(
				"isGotoCenterActivity", false);
		// Coming from the profile page, the fields are prefilled from the cached user info so that
		// earlier details can be corrected.
		if (isGotoCenterActivity) {
			et_verify_name.setText(UserInstance.getInstance().getUserInfo()
					.getName());
			et_verify_id_card.setText(UserInstance.getInstance().getUserInfo()
					.getCertificateId());
		}

	}

	public void onLookSampleClick(View view) {
		showPopupWindow(view);
	}

	private void showPopupWindow(View view) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.ui_popupwindows_image_sample,
				null);

		// The window is built on the first call only and reused after that; a tap on ll_main
		// dismisses it.
		if (window_sample == null) {
			window_sample = new PopupWindow(layout,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		window_sample.setFocusable(true);
		// 透明背景
		ColorDrawable dw = new ColorDrawable(android.graphics.Color.TRANSPARENT);
		window_sample.setBackgroundDrawable(dw);
		window_sample.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		LinearLayout ll_main = (LinearLayout) layout.findViewById(R.id.ll_main);

		ll_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window_sample.dismiss();
			}
		});

	}

	public void onNextClick(View view) {// 下一步

		String cardNumber = et_verify_id_card.getText().toString();
		String cardName = et_verify_name.getText().toString();

		if (TextUtils.isEmpty(cardName)) {
			showToast("请输入正确的姓名");
			return;
		} else if (cardName.matches("(.*)[0-9_\\W]{1,}(.*)")) {// 正则表达式判断是否有数字和字符
			showToast("输入的姓名不能有符号或数字");
			return;
		} else if (!IdcardValidator.isValidatedAllIdcard(cardNumber)) {
			showToast("请输入正确的身份证号码");
			return;
		} else if (!positive || !counter) {
			showToast("证件照缺失", 1);
			return;
		} else {

			loadingDialog.showDialog();
			// A fresh array stops leftovers from an earlier attempt from making the callback skip
			// slot 0 or submit stale URLs.
			imgDataList = new String[2];
			// Only the front is uploaded here; its callback starts the back upload.
			uploadPimg(SystemConfig.SDCARD_ID_CARD_POSITIVE_PATH);
			MobclickAgent.onEvent(this, "Verify_Jump");
		}

	}

	public void onImgWayClick(View view) {

		KeyboardUtil.HideKeyboard(this);
		// Any view other than img_positive is treated as the back photo.
		if (view.getId() == R.id.img_positive) {
			imgIsPositive = true;
		} else {
			imgIsPositive = false;
		}
		selcetImgShowPpow(view);
	}

	// 图片选择
	private void selcetImgShowPpow(View view) {

		Intent intent = new Intent(VerifyUserInfoActivity.this,
				PicSelectActivity.class);
		intent.putExtra("select_count_mode", 0);
		startActivityForResult(intent, 100);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnIntent) {

		// A cancelled picker returns a null intent, which leaves the previous photo and its flag
		// untouched. Only the first entry of picList is used.
		if (requestCode == 100 && imageReturnIntent != null) {
			ArrayList<String> picList = imageReturnIntent
					.getStringArrayListExtra("picList");
			if (imgIsPositive) {
				positive = true;
				SystemConfig.SDCARD_ID_CARD_POSITIVE_PATH = picList.get(0);
				PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO).loadImage(
						SystemConfig.SDCARD_ID_CARD_POSITIVE_PATH, img_positive);
			} else {
				counter = true;
				SystemConfig.SDCARD_ID_CARD_COUNTER_PATH = picList.get(0);
				PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO).loadImage(
						SystemConfig.SDCARD_ID_CARD_COUNTER_PATH, img_counter);
			}
		}
	}

	// 同步,上传身份证照片
	private void uploadPimg(String path) {
		ArrayList<SelectPicModel> list = new ArrayList<SelectPicModel>();
		SelectPicModel model = new SelectPicModel();
		model.setPath(path);
		list.add(model);

		BraveLinApplication.Instance().dispatch(new UploadImgSource(list,
				SystemConfig.USER, new BaseSource.HttpCallBack() {

					@Override
					public void onComplete(Object object) {
						UploadImgResult result = (UploadImgResult) object;
						// Example: the front reply finds slot 0 empty, fills it and starts the
						// back upload. The back reply finds slot 0 set and fills slot 1. Only then
						// are both slots non-empty, so UpdateUserData runs once.
						if (TextUtils.isEmpty(imgDataList[0])) {
							imgDataList[0] = result.getUploadStr();
							// 同步加载下一张 (from the main thread: the reply comes on the OSS thread, which has no looper for the next source's Handler)
							runOnUiThread(() -> uploadPimg(SystemConfig.SDCARD_ID_CARD_COUNTER_PATH));
						} else {
							imgDataList[1] = result.getUploadStr();
						}

						if (!TextUtils.isEmpty(imgDataList[0])
								&& !TextUtils.isEmpty(imgDataList[1])) {// 用户信息的更新
							UpdateUserData();
						}
					}

				}));

	}

	/**
	 * Receives the ValidUserSource reply that UpdateUserData dispatches with what 2. Other message
	 * codes are ignored and leave the loading dialog open.
	 */
	private Handler uploadHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {// 用户信息的更新成功回调
				loadingDialog.closeDialog();
				ValidUserResult result = (ValidUserResult) msg.obj;
				initValidUserResult(result);
			}
		}

	};

	private void initValidUserResult(ValidUserResult result) {
		// On success from the profile page, the cached user gets status "01" plus the submitted
		// name and ID, and result code 11 goes back to the caller. After registration, success
		// goes on to community selection instead. Any failure shows the server's description.
		if (result.getCode() == HttpCodes.SUCCESS) {
			if (isGotoCenterActivity) {
				UserInstance.getInstance().getUserInfo().setStatus("01");
				UserInstance.getInstance().getUserInfo()
						.setName(et_verify_name.getText().toString());
				UserInstance
						.getInstance()
						.getUserInfo()
						.setCertificateId(
								et_verify_id_card.getText().toString());
				setResult(11);
				VerifyUserInfoActivity.this.finish();
			} else {
				startActivity(new Intent(this, SelectCommunityActivity.class));
			}
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	// 用户信息的更新
	private void UpdateUserData() {

		ValidUserParamter paramter = new ValidUserParamter();

		// Certificate type "01" is sent with the typed name and ID, and the two uploaded strings
		// are joined as front,back.
		paramter.setCertificateType("01");
		paramter.setCertificateId(et_verify_id_card.getText().toString());
		paramter.setName(et_verify_name.getText().toString());
		paramter.setCertificateUrl(imgDataList[0] + "," + imgDataList[1]);

		BraveLinApplication.Instance().dispatch(
				new ValidUserSource(2, uploadHandler, paramter));

	}

	@Override
	protected void onResume() {
		// Starts page analytics for this class; onPause ends it.
		super.onResume();
		// 页面统计
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

}
