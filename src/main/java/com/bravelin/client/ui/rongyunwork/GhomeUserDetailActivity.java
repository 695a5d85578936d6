/*
 * Shows a contact's profile: name, phone, avatar, sex icon and house list, fetched from
 * "ghome/userInfo" for the ghomeUserId extra. initData dispatches the request to myHandler, which
 * passes the reply to initDetailResult. initDetailResult fills the views and stores mobile and
 * rongUrserId, which onPhoneClick and onChatClick read later. A watermark with the current user's
 * name and the last four digits of their phone is drawn over the page.
 */
package com.bravelin.client.ui.rongyunwork;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selletor.view.lib.watermark.WaterMarkView;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.PersonalSettingParamter;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.rongyunwork.adapter.HouseAdapter;
import com.bravelin.client.ui.rongyunwork.model.GhomeUserDetailResult;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.view.NoSlideListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GhomeUserDetailActivity extends BaseActivity {

	private ImageView iv_designated_person_image;
	private TextView tv_name, tv_employee_phone;
	private ImageView iv_sex;
	private NoSlideListView house_list;
	private String ghomeUserId;
	private String mobile;
	/**
	 * Chat id taken from the reply. While it is empty or null, onChatClick shows a toast.
	 */
	private String rongUrserId;

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				initDetailResult((GhomeUserDetailResult) msg.obj);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Images are cached in memory and on disk and follow EXIF orientation. They show image_loading
	 * both while loading and on failure.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.considerExifParams(true).showImageOnLoading(R.drawable.image_loading)
			.showImageOnFail(R.drawable.image_loading).build();
	protected WaterMarkView waterMarkView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_commen_user_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		iv_designated_person_image = (ImageView)findViewById(R.id.iv_designated_person_image);
		tv_name = (TextView)findViewById(R.id.tv_employee_name);
		tv_employee_phone = (TextView)findViewById(R.id.tv_deatil_phone);
		iv_sex = (ImageView)findViewById(R.id.iv_sex);
		waterMarkView=(WaterMarkView)findViewById(R.id.watermarkview);
		house_list = (NoSlideListView)findViewById(R.id.house_list);

		findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor("#226fff"));
		findViewById(R.id.iv_left).setBackgroundResource(R.drawable.arrow_left_white);
		((TextView) findViewById(R.id.tv_title)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#FFFFFF"));
		findViewById(R.id.tv_right_1).setVisibility(View.GONE);

	}

	@Override
	public void initData() {
		setTitle("联系人资料");
		ghomeUserId = getIntent().getStringExtra("ghomeUserId");
		loadingDialog.showDialog();
		PersonalSettingParamter paramter = new PersonalSettingParamter();
		paramter.setPath("ghome/userInfo");
		paramter.setUserIdStr(ghomeUserId);
		// Request id 1 matches myHandler's only case, which passes the reply to initDetailResult.
		// That method closes the dialog opened above.
		BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, myHandler, paramter, GhomeUserDetailResult.class));


		String phone = "";
		// For an 11-character number, substring(7, 11) keeps the last four characters, so
		// 12345678901 gives 8901. Otherwise phone stays empty and the watermark is the name
		// followed by a space.
		if (!TextUtils.isEmpty(UserInstance.getInstance().getUserInfo().getMobile()) &&
				UserInstance.getInstance().getUserInfo().getMobile().length() == 11) // 判断Mobile是不是空，是不是只有11位
			phone = UserInstance.getInstance().getUserInfo().getMobile().substring(7, 11);
		waterMarkView.setText(UserInstance.getInstance().getUserInfo().getName() + " " + phone);
	}

	/**
	 * 接口回调处理
	 */
	private void initDetailResult(GhomeUserDetailResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			tv_name.setText(result.getResult().getName());
			// The raw number is kept for dialing, while the view shows the form returned by
			// StringUtil.getPhoneEncryption.
			mobile = result.getResult().getMobile();
			tv_employee_phone.setText(StringUtil.getPhoneEncryption(mobile));

			ImageLoader.getInstance().displayImage(
							SystemConfig.fixImgUrl(result.getResult().getImageUrl()), iv_designated_person_image,
					options);
			String sex = result.getResult().getSex();
			// Exactly "m" picks the male icon, any other non-empty value picks the female one, and
			// an empty value hides the icon.
			if (!StringUtils.isEmpty(sex)) {
				iv_sex.setImageResource("m".equals(result.getResult().getSex())?R.drawable.icon_male:R.drawable.icon_female);
			}else {
				iv_sex.setVisibility(View.GONE);
			}
			rongUrserId = result.getResult().getRongUserId();
			HouseAdapter adapter = new HouseAdapter(this,result.getResult().getHouseList());
			house_list.setAdapter(adapter);
			// Posted to myHandler to run 100 ms later, so the scroll to the top happens after this
			// callback has returned and the list has its adapter.
			myHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					((ScrollView)findViewById(R.id.sv_detail)).fullScroll(ScrollView.FOCUS_UP);
				}
			}, 100);

		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	/**
	 * Public with a single View parameter, which is the signature android:onClick in a layout
	 * needs. Does nothing until a reply has set mobile.
	 */
	public void onPhoneClick(View v) {
		if (StringUtil.isEmpty(mobile)) {
			return;
		}
		// ACTION_DIAL only opens the dialer with the number filled in. No call is placed and no
		// CALL_PHONE permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
		startActivity(intent);
	}

	public void onChatClick(View v) {
		if(!TextUtils.isEmpty(rongUrserId)){
		} else {
			showToast("此用户暂不支持聊天功能");
		}
	}

}
