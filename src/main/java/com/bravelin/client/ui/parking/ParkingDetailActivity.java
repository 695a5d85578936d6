/*
 * Shows one parked vehicle's fee, times and entry photos, and lets the operator lock, unlock or
 * release it. Each server call is dispatched with an id that mHandler switches on: 0 for the
 * detail load, 1 for the release and 2 for the lock change. initData reads the intent extras and
 * loads the detail into the detail field, which the pay-type popup and the release submission
 * later read. The release runs in a fixed order: camera capture, a confirm dialog, the photo
 * upload, then the release request. The lock buttons send lockType and redraw the lock state once
 * the call succeeds.
 */
package com.bravelin.client.ui.parking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.util.DeviceUtils;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.parking.ParkingDetailParamter;
import com.bravelin.client.model.parking.ParkingDetailResult;
import com.bravelin.client.model.parking.ParkingDetailSource;
import com.bravelin.client.model.parking.ParkingLockParamter;
import com.bravelin.client.model.parking.ParkingLockResult;
import com.bravelin.client.model.parking.ParkingLockSource;
import com.bravelin.client.model.parking.ParkingReleaseParamter;
import com.bravelin.client.model.parking.ParkingReleaseResult;
import com.bravelin.client.model.parking.ParkingReleaseSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customer.CommonSelectItem;
import com.bravelin.client.ui.workorder.adapter.CommonImageAdapter;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.FileUtils;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.util.ossimg.UploadImgSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆出场信息
 */
public class ParkingDetailActivity extends BaseActivity {

	/**
	 * Identifiers read from the launching intent and sent with every detail, lock and release
	 * request.
	 */
	private String parkId;
	private String plateNo;
	private String projectCode;
	private String parkName;
	private ImageView img_release;
	private String projectName;

	/**
	 * Caches the views that the result handlers later show, hide or read; other views are looked
	 * up by id where they are used.
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_parkdetail);
		setTitle("车辆信息");
		tv_note = (TextView) findViewById(R.id.tv_note);
        et_note = (EditText) findViewById(R.id.et_note);
        tv_is_free = (TextView) findViewById(R.id.tv_is_free);
        img_release = (ImageView) findViewById(R.id.img_release);
	}

	@Override
	public void initData() {
		parkId=getIntent().getStringExtra("parkId");
		plateNo=getIntent().getStringExtra("plateNo");
		projectCode=getIntent().getStringExtra("projectCode");
		projectName=getIntent().getStringExtra("projectName");
		// The extra key here is "parkingName", not "parkName".
		parkName = getIntent().getStringExtra("parkingName");
		initDetail();

	}

	private PopupWindow window;

	private ParkingDetailResult detail;

	/**
	 * Created as a field, so it binds to the main thread's looper. Each what value matches the id
	 * passed to the source that delivers the result.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initDetailResult((ParkingDetailResult) msg.obj);
				break;
			case 1:
				initReleaseResult((ParkingReleaseResult) msg.obj);
				break;
			case 2:
				initLockResult((ParkingLockResult) msg.obj);
				break;
			}
		}
	};

	/**
	 * The loading dialog opened here is closed in initDetailResult.
	 */
	private void initDetail() {
		loadingDialog.showDialog();
		ParkingDetailParamter p = new ParkingDetailParamter();
		p.setParkId(parkId);
		p.setPlateNo(plateNo);
		p.setProjectCode(projectCode);
		BraveLinApplication.Instance().dispatch(new ParkingDetailSource(0, mHandler, p));
	}

	private void initDetailResult(ParkingDetailResult result) {
		loadingDialog.closeDialog();
		// On failure detail keeps its previous value, which is null on first load.
		if (result.getCode() == HttpCodes.SUCCESS) {
			detail = result;
			initDetailViewData();
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	private String setServiceType(String mId) {
		if ("1".equals(mId)) {
			return "时间卡";
		} else if ("1".equals(mId)) {
			return "储值卡";
		} else if ("1".equals(mId)) {
			return "次卡";
		} else if ("1".equals(mId)) {
			return "临时卡";
		}
		return "未知";
	}

	private void initDetailViewData() {
		DecimalFormat df = new DecimalFormat("0.00");
		// Payable is treated as hundredths, so 1250 shows as "￥ 12.50" here and as "12.50 元"
		// below.
		double feesReceivedDouble = detail.getResult().getPayable() / (double) 100;
		TextView fees = (TextView) findViewById(R.id.tv_fees);
		fees.setText("￥ " + df.format(feesReceivedDouble));

		((TextView) findViewById(R.id.tv_plateNo)).setText(plateNo);
		((TextView) findViewById(R.id.tv_parkingName)).setText(parkName);
		TextView totalDosedTime = (TextView) findViewById(R.id.tv_totalDosedTime);
		totalDosedTime.setText(DateTimeUtil.getFormatCountTime(detail.getResult().getElapsedTime()));
		((TextView) findViewById(R.id.tv_entryTime)).setText(detail.getResult().getEntryTime());
		((TextView) findViewById(R.id.tv_payTime)).setText(detail.getResult().getPayTime());
		TextView payable = (TextView) findViewById(R.id.tv_payable);
		payable.setText(df.format(feesReceivedDouble) + " 元");

		// The entry image field is a comma-separated string turned into a URL list.
		final ArrayList<String> imagesList = StringUtil.stringToHttpImgsArrayList(detail.getResult().getEntryImg(), ",");
		GridView m_GridView = (GridView) findViewById(R.id.gv_picture);
		if (imagesList != null && imagesList.size() > 0) {
			m_GridView.setVisibility(View.VISIBLE);
			CommonImageAdapter adapter = new CommonImageAdapter(this, imagesList);
			adapter.setMode(1);
			m_GridView.setAdapter(adapter);
			m_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					Intent intent = new Intent(ParkingDetailActivity.this, PicShowActivity.class);
					// Only the tapped item is passed through getImgUrl, so the viewer opens that
					// single image at index 0.
					intent.putExtra("picList", getImgUrl(imagesList.get(position)));
					intent.putExtra("index", 0);
					startActivity(intent);
				}
			});
		} else {
			m_GridView.setVisibility(View.GONE);
		}
		// The free-pass row is shown only when isFree is "1".
		findViewById(R.id.tv_offline).setVisibility("1".equals(detail.getResult().getIsFree()) ? View.VISIBLE : View.GONE);
		findViewById(R.id.lly_offline).setVisibility("1".equals(detail.getResult().getIsFree()) ? View.VISIBLE : View.GONE);

		// The lock flag from the server decides whether the release button or the lock hint is
		// shown.
		setLockFlagData(detail.getResult().getLockFlag());
	}

	/**
	 * The chosen name ("否" or "是") is written into tv_is_free. submitContent compares that text
	 * with "是" to set freeFlag and payable, so it must match these names exactly.
	 */
	public void onSelectPayTypeClick(View view) {
		List<CommonSelectItem> items = new ArrayList<>();
		items.add(new CommonSelectItem("00", "否"));
		items.add(new CommonSelectItem("01", "是"));
		showPopWindow(view, items, new CommonSelectItemListener() {
			@Override
			public void onItemClick(CommonSelectItem comItem) {
				DecimalFormat df = new DecimalFormat("0.00");
				tv_is_free.setText(comItem.getName());
				// "00" restores the full payable amount; any other choice shows zero.
				if (comItem.getValue().equals("00")) {
					double feesReceivedDouble = detail.getResult().getPayable() / (double) 100;
					TextView fees = (TextView) findViewById(R.id.tv_fees);
					fees.setText("￥ " + df.format(feesReceivedDouble));
				} else {
					TextView fees = (TextView) findViewById(R.id.tv_fees);
					fees.setText("￥ 0.00");
				}
			}
		});
	}

	/**
	 * Splits on commas and drops empty pieces, so "a,,b" yields two fixed URLs.
	 */
	private ArrayList<String> getImgUrl(String urls) {
		String[] img = urls.split(",");
		ArrayList<String> imgs = new ArrayList<>();
		for (int i = 0; i < img.length; i++) {
			if (!StringUtil.isEmpty(img[i])) {
				imgs.add(SystemConfig.fixImgUrl(img[i]));
			}
		}
		return imgs;
	}

	public interface CommonSelectItemListener {
		void onItemClick(CommonSelectItem comItem);
	}

	// 显示popWindow
	private void showPopWindow(View view, List<CommonSelectItem> items, final ParkingDetailActivity.CommonSelectItemListener listener) {

		// Builds a new popup on each call and stores it in window, which the item and cancel taps
		// dismiss.
		ColorDrawable dw = new ColorDrawable(0x00);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.gk_pop_select_type, null);
		window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(dw);
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		LinearLayout parent = (LinearLayout) contentView.findViewById(R.id.lly_pop_parent);
		TextView tv_pop_cancel = (TextView) contentView.findViewById(R.id.tv_pop_cancel);

		// Tapping tv_pop_tps closes the popup without calling the listener.
		contentView.findViewById(R.id.tv_pop_tps).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		tv_pop_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		// Every item is followed by a divider, including the last one.
		for (int i = 0; i < items.size(); i++) {
			parent.addView(getItemTextView(items.get(i), listener));
			parent.addView(getHorizontallLine());
		}

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * The listener runs before the popup is dismissed.
	 */
	private TextView getItemTextView(final CommonSelectItem item, final CommonSelectItemListener listener) {
		TextView tv = new TextView(this);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(0xFF000000);
		tv.setBackgroundColor(0xFFFFFFFF);
		int padding = DeviceUtils.dip2px(this, 15f);
		tv.setPadding(padding, padding, padding, padding);
		tv.setText(item.getName());
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(item);
				}
				window.dismiss();
			}
		});
		return tv;
	}

	private View getHorizontallLine() {
		View view = new View(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(this, 0.5f)));
		view.setBackgroundColor(getResources().getColor(R.color.gk_line_gray1));

		return view;
	}
    private EditText et_note;
    private TextView tv_is_free;
	/**
	 * The camera writes to the fixed SDCARD_PARKING_PATH. Request code 1 is handled in
	 * onActivityResult, and a toast is shown if no camera app resolves.
	 */
	public void onTakPicClick(View view) {
		Intent im = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (im.resolveActivity(getPackageManager()) != null) {
			try {
				// The path is stored before launch so that onActivityResult and uploadImg can find
				// the file.
				currentCameraImgPath = SystemConfig.SDCARD_PARKING_PATH;
				File file = new File(currentCameraImgPath);
				im.putExtra("orientation", 0);
				im.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				im.putExtra("return-data", true);
				startActivityForResult(im, 1);
			} catch (Exception ignored) {
				ignored.printStackTrace();
			}
		} else {
			ShadowToast.show(Toast.makeText(this, R.string.error_not_found_take_photo, Toast.LENGTH_SHORT));
		}
	}

	@Override
	public void onBackClick(View view) {
		// The caller receives result code 88.
		setResult(88);
		finish();
	}

	@Override
	public void onBackPressed() {
		onBackClick(null);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1: 
			// The confirm dialog opens only if the capture returned RESULT_OK and the file exists.
			if (FileUtils.isFileExist(currentCameraImgPath) && resultCode == RESULT_OK) {
				showReleaseCarConfirmDialog();
			}
			break;
		}
	}

	/**
	 * The server path of the uploaded exit photo, later opened by onImgReleaseClick.
	 */
	private String currentUploadPath;
	
	private void showReleaseCarConfirmDialog() {
		SweetAlertDialog dialog = new SweetAlertDialog(this);
		dialog.setContentText("是否放行该车辆");
		dialog.setConfirmText(getString(R.string.gk_confirm));
		dialog.setCancelText(getString(R.string.gk_cancel));
		dialog.setBlueTheme(true);
		dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismiss();
			}
		});
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismiss();
				releaseCar();
			}
		});
		dialog.show();
	}

	/**
	 * The loading dialog shown here is closed in initReleaseResult.
	 */
	private void releaseCar() {
		loadingDialog.showDialog();
		uploadImg();
	}

	private void uploadImg() {
		// Without a captured photo path, nothing is uploaded or submitted.
		if (StringUtil.isEmpty(currentCameraImgPath)) {
			return;
		}
		SelectPicModel pic = new SelectPicModel();
		ArrayList<SelectPicModel> picList = new ArrayList<>();
		pic.setPath(currentCameraImgPath);
		picList.add(pic);
        // The callback always continues to submitContent; a null upload result means the release
        // is sent without an exit image.
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.CAR, new BaseSource.HttpCallBack() {
			@Override
			public void onComplete(Object result) {
                UploadImgResult r = (UploadImgResult) result;
				if (r != null) {
					currentUploadPath = r.getUploadStr();
				}
				submitContent(r);
			}
		}));
	}

	/**
	 * Free is true when tv_is_free reads "是". In that case freeFlag is "1" and payable is "0",
	 * while amount always carries the server's raw payable. Because it reads detail, the detail
	 * must already have loaded.
	 */
	private void submitContent(UploadImgResult r) {
		ParkingReleaseParamter p = new ParkingReleaseParamter();
		p.setProjectCode(projectCode);
		p.setParkId(parkId);
		p.setPlateNo(plateNo);
		p.setFreeFlag(tv_is_free.getText().toString().equals("是") ? "1" : "0");
        p.setNotes(et_note.getText().toString());
		if (r != null) {
			p.setExitImg(SystemConfig.fixImgUrl(r.getUploadStr()));
		}
		p.setOperateUser(UserInstance.getInstance().getUserInfo().getName());
		p.setAmount(TextUtils.isEmpty("" + detail.getResult().getPayable()) ? "0" : "" + detail.getResult().getPayable());
		p.setProjectName(projectName);
		p.setParkName(parkName);
		p.setElapsedTime("" + detail.getResult().getElapsedTime());
		p.setEntryTime(detail.getResult().getEntryTime());
		// The pay time sent is the current time, not the one from the detail.
		p.setPayTime(TimeUtil.dateTimeNow());
		p.setEntryImg(detail.getResult().getEntryImg());
        p.setPayable(tv_is_free.getText().toString().equals("是") ? "0" : ("" + detail.getResult().getPayable()));

		BraveLinApplication.Instance().dispatch(new ParkingReleaseSource(1, mHandler, p));
	}

	/**
	 * On success the screen becomes read-only. The exit photo is decoded from the local file, the
	 * note editor is swapped for static text if a note was typed, and the release button and lock
	 * hint are hidden.
	 */
	private void initReleaseResult(ParkingReleaseResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			showToast("放行成功");
            img_release.setVisibility(View.VISIBLE);
            et_note.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(et_note.getText().toString())) {
                tv_note.setVisibility(View.VISIBLE);
                findViewById(R.id.lly_note_parent).setVisibility(View.VISIBLE);
                tv_note.setText(et_note.getText().toString());
            }
			img_release.setImageBitmap(getLoacalBitmap(currentCameraImgPath));
			findViewById(R.id.tv_offline).setClickable(false);
			((TextView) findViewById(R.id.tv_is_free)).setCompoundDrawables(null, null, null, null);
			findViewById(R.id.btn_release).setVisibility(View.GONE);
			findViewById(R.id.rll_lockHint).setVisibility(View.GONE);
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

    private TextView tv_note;
	private void setLookImg(String urls) {
		Intent intent = new Intent(this, PicShowActivity.class);
		intent.putExtra("picList", getImgUrl(urls));
		intent.putExtra("index", 0);
		startActivity(intent);
	}

	/**
	 * Returns null if the file is missing. BitmapFactory also returns null for undecodable data,
	 * and the stream is closed in every case.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			try {
				return BitmapFactory.decodeStream(fis);
			} finally {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	private String currentCameraImgPath;

	/**
	 * 1 means lock and 0 means unlock. It is sent as operateFlag and reused to redraw the state on
	 * success.
	 */
	private int lockType = 0;

	public void onLockClick(View view) {
		lockType = 1;
		toLockCar();
		// The free-pass rows are hidden right away, before the lock response arrives.
		findViewById(R.id.lly_offline).setVisibility(View.GONE);
		findViewById(R.id.tv_offline).setVisibility(View.GONE);
	}

	public void onReleaseClick(View view) {
		lockType = 0;
		toLockCar();
		// The free-pass rows are restored only if the loaded detail marks the vehicle free.
		boolean free = detail != null && "1".equals(detail.getResult().getIsFree());
		findViewById(R.id.lly_offline).setVisibility(free ? View.VISIBLE : View.GONE);
		findViewById(R.id.tv_offline).setVisibility(free ? View.VISIBLE : View.GONE);
	}

	public void onImgReleaseClick(View view) {
		// Nothing opens until an upload has set the path.
		if (StringUtil.isEmpty(currentUploadPath)) {
			return;
		}
		setLookImg(currentUploadPath);
	}

	private void toLockCar() {
		loadingDialog.showDialog();
		ParkingLockParamter p = new ParkingLockParamter();
		p.setOperateFlag("" + lockType);
		p.setParkId(parkId);
        p.setPlateNo(plateNo);
		p.setProjectCode(projectCode);
		p.setOperateUser(UserInstance.getInstance().getUserInfo().getName());

		BraveLinApplication.Instance().dispatch(new ParkingLockSource(2, mHandler, p));
	}

	private void initLockResult(ParkingLockResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			dealLockResult(result.getCode(), result.getDesc());
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	private void dealLockResult(int code, String msg) {
		if (HttpCodes.SUCCESS == code) {
			// The UI is redrawn from the requested state without reloading the detail.
			setLockFlagData("" + lockType);
		} else {
			showToast(msg);
		}
	}

	/**
	 * "1" shows the locked label and hint and hides the note input and release button. Any other
	 * value, null included, reverses this.
	 */
	private void setLockFlagData(String lockFlag) {
		TextView tv_locked = (TextView)findViewById(R.id.tv_locked);
		if ("1".equals(lockFlag)) {
			tv_locked.setVisibility(View.VISIBLE);
			et_note.setVisibility(View.GONE);
			findViewById(R.id.lly_note).setVisibility(View.GONE);
			findViewById(R.id.rll_lockHint).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_release).setVisibility(View.GONE);
		} else {
			tv_locked.setVisibility(View.GONE);
			findViewById(R.id.btn_release).setVisibility(View.VISIBLE);
			findViewById(R.id.lly_note).setVisibility(View.VISIBLE);
			findViewById(R.id.rll_lockHint).setVisibility(View.GONE);
			et_note.setVisibility(View.VISIBLE);
		}
	}
}
