/*
 * Shows the details of one parcel passed in through the intent and lets the user have its pickup
 * code resent by SMS to the recipient's mobile number. initView reads the serializable
 * "detailInfo" extra into mDetailInfo, fills the fixed fields and reveals optional rows. initData
 * sets the title and loads up to three photos; it relies on mDetailInfo, so it must run after
 * initView. Confirming the dialog dispatches a SendPasswdSource request, whose reply comes back
 * through mHandler, and a success code closes the screen.
 */
package com.bravelin.client.ui.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.parcel.ParcelListQueryResult;
import com.bravelin.client.model.parcel.SendPasswdParamter;
import com.bravelin.client.model.parcel.SendPasswdResult;
import com.bravelin.client.model.parcel.SendPasswdSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 找回取件码
 */
public class FindParcelCodeBackActivity extends BaseActivity {
	/**
	 * Parcel shown on this screen, read once from the intent; every other method reads it without
	 * a null check.
	 */
	private ParcelListQueryResult.ListQueryResult mDetailInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_parcel_code_back);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		// No null check: the caller must put a "detailInfo" extra, as GetParcelCodeBackActivity
		// does. The number is shown masked here, while the send dialog shows it in full.
		mDetailInfo = (ParcelListQueryResult.ListQueryResult) getIntent().getSerializableExtra("detailInfo");
		((TextView) findViewById(R.id.tv_doorplate)).setText(mDetailInfo.getHouseName());
		((TextView) findViewById(R.id.tv_name)).setText(mDetailInfo.getUserName());
		((TextView) findViewById(R.id.tv_number)).setText(StringUtil.getPhoneEncryption(mDetailInfo.getMobile()));
		((TextView) findViewById(R.id.tv_staff)).setText(mDetailInfo.getEmployeeName());
		choseViewToShow();
	}

	@Override
	public void initData() {
		setTitle("找回取件码");
		showPicture(mDetailInfo.getImgUrl());
	}

	/**
	 * Receives the send result; only what == 1 is handled, matching the id 1 given to
	 * SendPasswdSource. The no-argument Handler is bound to the looper of the thread building the
	 * activity, so initSendNoteResult runs there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				SendPasswdResult mResult = (SendPasswdResult) msg.obj;
				initSendNoteResult(mResult);
			}
		}
	};

	/**
	 * Each optional row is made visible only when its text is non-empty; otherwise it keeps the
	 * visibility set in the layout.
	 */
	private void choseViewToShow() {
		if (!TextUtils.isEmpty(mDetailInfo.getNotes())) {
			findViewById(R.id.rl_memo).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_memo)).setText(mDetailInfo.getNotes());
		}
		if (!TextUtils.isEmpty(mDetailInfo.getExpressName())) {
			findViewById(R.id.rl_courier).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_courier)).setText(mDetailInfo.getExpressName());
		}
		if (!TextUtils.isEmpty(mDetailInfo.getParcelNo())) {
			findViewById(R.id.mail_ll_num_found).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.mail_tv_num_found)).setText(mDetailInfo.getParcelNo());
		}
	}

	/**
	 * Asks for confirmation before sending, showing the full mobile number the SMS will go to.
	 */
	public void onSendCodeClick(View view) {
		SweetAlertDialog swettAlertDialog = new SweetAlertDialog(this);
		swettAlertDialog.setBlueTheme(true);
		swettAlertDialog.setContentText("发短信至 " + mDetailInfo.getMobile());
		swettAlertDialog.setConfirmText("发送");
		swettAlertDialog.setCancelText("取消");
		swettAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog dialog) {
				SendPasswdParamter mParamter = new SendPasswdParamter();
				mParamter.setId(mDetailInfo.getParcelId());
				// The request carries only the parcel id, and the reply arrives asynchronously
				// through mHandler.
				BraveLinApplication.Instance().dispatch(new SendPasswdSource(1, mHandler, mParamter));
				dialog.dismiss();
			}
		});
		swettAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog dialog) {
				dialog.dismiss();
			}
		});
		swettAlertDialog.showCancelButton(false);
		swettAlertDialog.show();
	}

	private void initSendNoteResult(SendPasswdResult result) {
		// On success the screen closes after the toast; otherwise the server's description and
		// code are shown and the user stays here.
		if (result.getCode() == HttpCodes.SUCCESS) {
			showToast("信息已发送");
			this.finish();
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	/**
	 * Expects a comma-separated list of image URLs; an empty or null string leaves all image views
	 * in their layout state.
	 */
	private void showPicture(String imgUrls) {
		if (TextUtils.isEmpty(imgUrls)) {
			return ;
		}
		final ArrayList<String> mImgList = StringUtil.stringToHttpImgsArrayList(imgUrls, ",");
		final int [] imgViews = {R.id.iv_image1, R.id.iv_image2, R.id.iv_image3};
		// Images are cached in memory and on disk, and the same placeholder resource is used while
		// loading and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(2131231074).showImageOnFail(2131231074).build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Only three image views exist, so at most three are shown; for example "a,b,c,d" gives 4
		// URLs and size 3.
		int size = mImgList.size() > 3? 3 : mImgList.size();
		for (int i=0; i<size; i++) {
			findViewById(imgViews[i]).setVisibility(View.VISIBLE);
			imageLoader.displayImage(mImgList.get(i), (ImageView) findViewById(imgViews[i]), options);
			// Copied into a final local so each click listener keeps its own position.
			final int index = i;
			findViewById(imgViews[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(FindParcelCodeBackActivity.this, PicShowActivity.class);
					// The viewer gets the full URL list, including entries beyond the third, plus
					// the tapped index.
					intent.putExtra("picList", mImgList);
					intent.putExtra("index", index);
					startActivity(intent);
				}
			});
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired in onResume and onPause so analytics time only the visible
		// period.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
}
