/*
 * Builds an event report for a work order from locally stored data and saves it to the local
 * database; nothing here sends it. Creation starts a single high-accuracy location fix. initData
 * parses the stored work order detail JSON and reads the steps flagged 1 to prefill the content
 * text, address, service type and picture grid. The appointment time comes back from WheelActivity
 * through onActivityResult. On submit the fields are checked, the coordinates converted, and a
 * ReportAddParamter is stored as JSON in a PtmReportData with state 0 before the screen closes.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selletor.view.lib.view.whelldate.WheelActivity;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmImageDao;
import com.bravelin.client.model.ptm.db.PtmReportDao;
import com.bravelin.client.model.ptm.db.PtmReportData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.util.ImageToBinaryTool;
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.util.BaiduMapUtil;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

/**
 * 新版报事Activity
 */
public class NewReportPtmActivity extends BaseActivity {
	private NewPicShowAdapter picAdapter;
	private GridView showPicList;
	private EditText et_content, et_address, et_name, et_mobile;
	private TextView tv_type, tv_time, tv_project;
	private Button btn_submit;
	private WorkOrderDetailResult ptmDetail;
	private PtmImageDao ptmImageDao;
	private PtmStepDao ptmStepDao;
	private PtmDao ptmDao;
	private List<PtmStepData> stepList;
	private ArrayList<SelectPicModel> picList;
	private String workorderId;
	/**
	 * The "01" default is replaced by the work order's service code in setData. The same code also
	 * names the agreement page opened by onPriceAgreementClick.
	 */
	private String type = "01";
	private String typeName = "";
	/**
	 * These stay 0.0 until a successful fix arrives; onSubmitClick converts them and overwrites
	 * them in place.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * A null startTime means no time was chosen, and it blocks submission.
	 */
	private String startTime = null, endTime = null;
	private AMapLocationClient mLocationClient = null;
	private AMapLocationListener mLocationListener = null;
	private AMapLocationClientOption mLocationOption = null;
	/**
	 * Comma-terminated ids of the chosen steps: steps 12 and 15 give "12,15,". The list is sent as
	 * the report's imgUrl.
	 */
	private String selectStepIds = "";
	/* 防止快速重复点击 */
	private boolean isClick = true;
	/* 项目code */
	private String projectCode;
	/* 项目Name */
	private String projectName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fragment_new_report_ptm);
		super.onCreate(savedInstanceState);
		initLocation();
	}

	@Override
	public void initView() {
		setTitle("事件申报");
		showPicList = (GridView) findViewById(R.id.show_picList);
		et_content = (EditText) findViewById(R.id.et_content);
		et_address = (EditText) findViewById(R.id.et_address);
		et_name = (EditText) findViewById(R.id.et_name);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_project = (TextView) findViewById(R.id.tv_project);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is cleared before submitting and set back only when a check fails; a
				// successful submit finishes the activity.
				if (isClick) {
					isClick = false;
					onSubmitClick();
				}
			}
		});
	}

	@Override
	public void initData() {
		ptmStepDao = new PtmStepDao(this);
		ptmDao = new PtmDao(this);
		ptmImageDao = new PtmImageDao(this);
		workorderId = getIntent().getStringExtra("WorkorderId");

		// initDataFromLocal needs workorderId, so it must run after the extra is read.
		initDataFromLocal();
		et_name.setText(UserInstance.getInstance().getUserInfo().getName());
		et_mobile
				.setText(UserInstance.getInstance().getUserInfo().getMobile());
	}

	/**
	 * 初始化定位
	 */
	private void initLocation() {
		mLocationClient = new AMapLocationClient(getApplicationContext());
		mLocationListener = new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				if (amapLocation != null) {
					// Only error code 0 counts as a fix; otherwise the coordinates keep their
					// previous values.
					if (amapLocation.getErrorCode() == 0) {
						latitude = amapLocation.getLatitude();// 获取纬度
						longitude = amapLocation.getLongitude();// 获取经度
					}
				}
			}
		};
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
		mLocationOption.setOnceLocation(true);// 设置是否只定位一次,默认为false
		mLocationOption.setWifiActiveScan(true);// 设置是否强制刷新WIFI，默认为强制刷新
		mLocationOption.setMockEnable(false);// 设置是否允许模拟位置,默认为false，不允许模拟位置
		mLocationClient.setLocationOption(mLocationOption);// 给定位客户端对象设置定位参数
		mLocationClient.startLocation();
	}

	/**
	 * 从本地获取数据
	 */
	private void initDataFromLocal() {
		stepList = ptmStepDao.getStepListByWorkOrderId(workorderId,
				UserInstance.getInstance().getUserInfo().getUserId() + "");
		PtmData ptmDetailData = ptmDao.getPtmDataByWorkOrderId(workorderId,
				UserInstance.getInstance().getUserInfo().getUserId() + "");
		// The detail is stored as WorkOrderDetailResult JSON, so it is parsed back before setData
		// reads it.
		ptmDetail = new Gson().fromJson(ptmDetailData.getContent(),
				WorkOrderDetailResult.class);
		setData();
	}

	private void setData() {
		/* 项目code */
		projectCode = ptmDetail.getResult().getWorkOrder().getProjectCode();
		/* 项目Name */
		projectName = ptmDetail.getResult().getWorkOrder().getProjectName();
		/* 联系地址默认为项目名称 */
		String address = projectName;
		// The address field starts as the project name; the work order's own address goes into the
		// content text instead.
		et_address.setText(address);
		tv_project.setText(ptmDetail.getResult().getWorkOrder()
				.getProjectName());
		// Content is built by appending the work order content and address, then one line per
		// selected step.
		et_content.append(ptmDetail.getResult().getWorkOrder().getContent()
				+ "\n");
		et_content.append(ptmDetail.getResult().getWorkOrder().getAddress()
				+ "\n");
		typeName = ptmDetail.getResult().getWorkOrder().getServiceName();
		type = ptmDetail.getResult().getWorkOrder().getServiceCode();
		tv_type.setText(typeName);
		picList = new ArrayList<SelectPicModel>();
		for (PtmStepData data : stepList) {
			// Only steps flagged 1, as saved by NewRelatedEventsActivity, add ids, pictures and
			// text lines.
			if (data.getIsSelected() == 1) {
				/* 视为选中 */
				selectStepIds += data.getId() + ",";
				/* 如果此步骤有上传图片 则追加到父类中 */
				if (!StringUtil.isEmpty(data.getImgValue())
						&& data.getIsUpload() == 1) {
					// Uploaded pictures (isUpload 1) are added as links with kind 2, and no bitmap
					// is loaded.
					List<String> httpImgsList = StringUtil
							.stringToHttpImgsArrayList(data.getImgValue(), ",");
					for (String imgPath : httpImgsList) {
						picList.add(new SelectPicModel(2, imgPath));
					}
				}
				if (!StringUtil.isEmpty(data.getImgValue())
						&& data.getIsUpload() == 0) {
					List<String> file = StringUtil.stringToArrayList(
							data.getImgValue(), ",");
					for (String imgPath : file) {
						// Pictures not yet uploaded (isUpload 0) get kind 3 and a bitmap decoded
						// from the bytes stored for that path in the image table.
						SelectPicModel model = new SelectPicModel(3, imgPath);
						model.setBitmap(ImageToBinaryTool
								.getBitmapFromByte(ptmImageDao
										.getImageStrByImageValue(imgPath)));
						picList.add(model);
					}
				}
				String content = "";
				/* 是否结果 */
				if (!StringUtil.isEmpty(data.getJudgeValue())) {
					// Only "01" reads as 是; any other non-empty judge value gives 否.
					if (data.getJudgeValue().equals("01")) {
						content += "是";
					} else {
						content += "否";
					}
				}
				/* 文本 如果判断结果为空直接跳过 追加文本 判断结果如果不为空 追加分号 不追加文本 */
				if (!StringUtil.isEmpty(data.getTextValue())) {
					if (!StringUtil.isEmpty(content)) {
						content += ";";
					}
					content += data.getTextValue();
				}
				/* 数字 同上 */
				if (!StringUtil.isEmpty(data.getNumValue())) {
					if (!StringUtil.isEmpty(content)) {
						content += ";";
					}
					content += data.getNumValue();
				}
				// Example: step 2 "Check valve" with judge "01", text "leak" and number "3" gives
				// "2.Check valve(是;leak;3)". With all three values empty it gives just "2.Check
				// valve".
				if (TextUtils.isEmpty(content)) {
					et_content.append(data.getStepNo() + "."
							+ data.getDescription() + "\n");
				} else {
					et_content.append(data.getStepNo() + "."
							+ data.getDescription() + "(" + content + ")"
							+ "\n");
				}
			}
		}
		// The grid shows every collected picture; the nine-picture limit is checked only at
		// submit.
		picAdapter = new NewPicShowAdapter(this, picList);
		showPicList.setAdapter(picAdapter);
	}

	/**
	 * 根据价格显示或隐藏价格协议入口
	 * 
	 * @param price
	 */
	private void checkPrice(String price) {
		float valuePrice = StringUtil.formatPrice(price);
		// The link shows only for a positive price; a price that formatPrice reads as 0 hides it.
		if (valuePrice > 0) {
			findViewById(R.id.tv_price_agreement).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.tv_price_agreement).setVisibility(View.GONE);
		}
	}

	public void onPriceAgreementClick(View v) {
		Intent i = new Intent(this, CommonWebViewActivity.class);
		i.putExtra("title", getString(R.string.bill_agreement));
		// The page is chosen by service code: type 01 opens document/01.html under the server URL.
		i.putExtra("url", ServerConfig.SERVER_URL + "document/" + type + ".html");
		startActivity(i);
	}

	public void onSelectTimeClick(View view) {
		Intent i = new Intent(this, WheelActivity.class);
		startActivityForResult(i, 2);
		overridePendingTransition(R.anim.down_in, R.anim.up_out);
	}

	public void onSubmitClick() {
		String address = et_address.getText().toString();
		String name = et_name.getText().toString();
		String mobile = et_mobile.getText().toString();
		String content = et_content.getText().toString();
		// The checks run in this order and stop at the first failure, showing one toast and
		// re-enabling the button.
		if (type == null) {
			showToast("请选择报事类型");
			isClick = true;
			return;
		}
		// The prefilled work order text counts toward the five-character minimum.
		if (content.length() < 5) {
			showToast("请至少输入5个字");
			isClick = true;
			return;
		}
		if (startTime == null) {
			showToast("请选预约时间");
			isClick = true;
			return;
		}
		if (address.length() < 1) {
			showToast("联系地址不能为空");
			isClick = true;
			return;
		}
		if (name.length() < 1) {
			showToast("联系人不能为空");
			isClick = true;
			return;
		}
		if (mobile.length() < 1) {
			showToast("联系电话不能为空");
			isClick = true;
			return;
		}
		// Pictures come only from the selected steps, so this limit counts all of their images
		// together.
		if (picList.size() > 9) {
			showToast("图片最多不超过九张");
			isClick = true;
			return;
		}
		loadingDialog.showDialog();
		ReportAddParamter paramter = new ReportAddParamter();
		paramter.setContent(content);
		paramter.setServiceCode(type);
		paramter.setServiceName(typeName);
		paramter.setAddress(address);
		paramter.setContactor(name);
		paramter.setContactMobile(mobile);
		paramter.setImgUrl(selectStepIds);
		paramter.setAppointmentBeginTime(startTime);
		paramter.setAppointmentEndTime(endTime);
		paramter.setSource("02");/* 来源为事工 */
		paramter.setReportUserType("02");
		// Conversion runs only after every check passes, so the fields are converted once. With no
		// fix, the 0.0 pair is what gets converted.
		double[] b = BaiduMapUtil.dealPointToBaidu(latitude, longitude);
		latitude = b[0];
		longitude = b[1];
		paramter.setLatitude(latitude + "");
		paramter.setLongitude(longitude + "");
		paramter.setReportUserMobile(UserInstance.getInstance().getUserInfo()
				.getMobile());
		paramter.setReportUserName(UserInstance.getInstance().getUserInfo()
				.getName());
		/* 项目code、项目Name */
		paramter.setProjectCode(projectCode);
		paramter.setProjectName(projectName);
		/* 保存报事到本地 */
		PtmReportData reportData = new PtmReportData();
		// The whole parameter object is saved with state 0 and tagged with the user, the work
		// order and a creation timestamp.
		reportData.setContent(new Gson().toJson(paramter));
		reportData.setState(0);
		reportData.setUserId(UserInstance.getInstance().getUserInfo()
				.getUserId() + "");
		reportData.setWorkOrderId(workorderId);
		reportData.setCtime(DateTimeUtil.getTimeStamp());
		PtmReportDao dao = new PtmReportDao(this);
		dao.insert(reportData);
		complete();
	}

	/**
	 * 提交报事完成
	 */
	private void complete() {
		// The dialog closes in the same call that opened it, because the insert above runs
		// synchronously.
		loadingDialog.closeDialog();
		showToast("报事成功!");
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2 && data != null) {
			// An immediate request uses the current time, formatted yyyy-MM-dd HH:mm:ss, as both
			// start and end.
			if (data.getBooleanExtra("isNow", false)) {
				tv_time.setText("立即");
				startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date());
				endTime = startTime;
			} else {
				startTime = data.getStringExtra("appointBeginTime");
				endTime = data.getStringExtra("appointEndTime");
				tv_time.setText(data.getStringExtra("appointTime"));
			}
		}
		// Request code 3 carries a price that toggles the agreement link and resets the title to
		// the service name.
		if (requestCode == 3 && data != null) {
			String price = data.getStringExtra("price");
			checkPrice(price);
			setTitle(typeName);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired by class name across onResume and onPause.
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	protected void onDestroy() {
		if (mLocationClient != null) {
			// The location client is released here in case the single fix is still pending.
			mLocationClient.onDestroy();
		}
		super.onDestroy();
	}
}
