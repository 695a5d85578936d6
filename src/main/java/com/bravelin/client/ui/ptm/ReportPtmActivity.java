/*
 * Builds an incident report from a work order and its selected steps that are cached on the
 * device, lets the user edit and complete it, and saves it as a local report record instead of
 * sending it. initData loads the cached work order and steps, and setData fills the form and the
 * picture grid from them. A one-shot location fix arriving in the background fills the
 * coordinates, and WheelActivity returns the appointment time through onActivityResult.
 * onSubmitClick validates the form, builds a ReportAddParamter, stores it as JSON through
 * PtmReportDao and closes the screen.
 */
package com.bravelin.client.ui.ptm;

import android.annotation.SuppressLint;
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
import com.bravelin.client.model.ptm.db.PtmReportDao;
import com.bravelin.client.model.ptm.db.PtmReportData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.util.BaiduMapUtil;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.PicShowAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

@SuppressLint("SimpleDateFormat")
public class ReportPtmActivity extends BaseActivity {

	private Button btn_submit;
	private EditText et_content, et_address, et_name, et_mobile;
	private TextView tv_type, tv_time, tv_project;
	private String type = "01";// 报事类型编码
	private String typeName = "";// 报事类型名称
	/**
	 * Stays 0.0 until the location listener gets a fix with error code 0, so a report submitted
	 * before that carries zero coordinates.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	private PicShowAdapter picAdapter;// 图片adapter
	private ArrayList<SelectPicModel> picList;
	private GridView showPicList;
	private String startTime = null;// 预约开始时间
	private String endTime = null;// 预约结束时间
	/**
	 * Project code and name are taken from the cached work order in setData and copied into the
	 * report unchanged.
	 */
	private String workorderId, projectCode, projectName;
	private AMapLocationClient mLocationClient = null;
	private AMapLocationListener mLocationListener = null;
	private AMapLocationClientOption mLocationOption = null;
	private PtmStepDao ptmStepDao;
	private List<PtmStepData> stepList;
	private PtmDao ptmDao;
	private WorkOrderDetailResult ptmDetail;
	/**
	 * Ids of the selected steps, each followed by a comma, so steps 4 and 7 give "4,7,"; it is
	 * appended to in setData, and that method is only called once per screen.
	 */
	private String selectStepIds="";
	/**
	 * Cleared on the first tap; each validation failure in onSubmitClick sets it back, while a
	 * successful submit leaves it cleared because the screen finishes.
	 */
	private boolean isClick=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_report_ptm);
		super.onCreate(savedInstanceState);
		initLocation();
	}

	@Override
	public void initView() {
		setTitle("事件申报");
		showPicList = (GridView) findViewById(R.id.show_pic_list);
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
				//防止短时间内重复点击
				if(isClick){
					isClick=false;
					onSubmitClick();
				}
			}
		});
	}

	@Override
	public void initData() {
		ptmStepDao = new PtmStepDao(this);
		ptmDao = new PtmDao(this);
		// The work order id is the key for both local lookups, scoped to the current user's id.
		workorderId = getIntent().getStringExtra("WorkorderId");
		initDataFromLocal();
		et_name.setText(UserInstance.getInstance().getUserInfo().getName());
		et_mobile.setText(UserInstance.getInstance().getUserInfo().getMobile());
	}

	private void initLocation() {
		mLocationClient = new AMapLocationClient(getApplicationContext());
		mLocationListener = new AMapLocationListener() {

			@Override
			public void onLocationChanged(AMapLocation loc) {
				// Failed fixes are ignored, so the coordinates keep their earlier values.
				if (null != loc && loc.getErrorCode() == 0) {
					latitude = loc.getLatitude();
					longitude = loc.getLongitude();
				}
			}
		};
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
		// A single fix is requested; later position changes are not tracked.
		mLocationOption.setOnceLocation(true); // 设置是否只定位一次
		mLocationOption.setWifiActiveScan(true); // 设置是否强制刷新WIFI
		mLocationOption.setMockEnable(false);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
	}

	private void initDataFromLocal() {
		stepList = ptmStepDao.getStepListByWorkOrderId(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId());
		PtmData ptmData = ptmDao.getPtmDataByWorkOrderId(workorderId, "" + UserInstance.getInstance().getUserInfo().getUserId());
		// The cached row stores the whole work order detail response as JSON, which is parsed back
		// into WorkOrderDetailResult here.
		ptmDetail = new Gson().fromJson(ptmData.getContent(), WorkOrderDetailResult.class);
		setData();
	}

	private void setData() {
		projectCode = ptmDetail.getResult().getWorkOrder().getProjectCode();
		projectName = ptmDetail.getResult().getWorkOrder().getProjectName();
		et_address.setText(projectName);
		tv_project.setText(ptmDetail.getResult().getWorkOrder().getProjectName());
		// Content, address and then one line per selected step are appended, so any text already
		// in the field is kept in front.
		et_content.append(ptmDetail.getResult().getWorkOrder().getContent() + "\n");
		et_content.append(ptmDetail.getResult().getWorkOrder().getAddress() + "\n");
		typeName = ptmDetail.getResult().getWorkOrder().getServiceName();
		// Service code and name come from the work order, replacing the default "01" type code.
		type = ptmDetail.getResult().getWorkOrder().getServiceCode();
		tv_type.setText(typeName);
		picList = new ArrayList<SelectPicModel>();
		for(PtmStepData step:stepList){
			if(step.getIsSelected()==1){
				selectStepIds+=step.getId()+",";
				// Images of uploaded steps are turned into HTTP URLs and marked 2; images of steps
				// not yet uploaded stay as stored strings and are marked 3.
				if(!StringUtil.isEmpty(step.getImgValue())&&step.getIsUpload()==1){
					ArrayList<String> imgList=StringUtil.stringToHttpImgsArrayList(step.getImgValue(), ",");
					for(String img:imgList){
						picList.add(new SelectPicModel(2,img));
					}
				}
				if(!StringUtil.isEmpty(step.getImgValue())&&step.getIsUpload()==0){
					ArrayList<String> imgList=StringUtil.stringToArrayList(step.getImgValue(), ",");
					for(String img:imgList){
						picList.add(new SelectPicModel(3,img));
					}
				}
				// Collects the step's judgement, text and number into one string separated by
				// semicolons.
				String price="";
				if(!StringUtil.isEmpty(step.getJudgeValue())){
					// "01" shows as 是 and any other non-empty value as 否.
					if(step.getJudgeValue().equals("01")){
						price="是";
					}else{
						price="否";
					}
				}
				if(!StringUtil.isEmpty(step.getTextValue())){
					if(!StringUtil.isEmpty(price)){
						price+=";";
					}
					price+=step.getTextValue();
				}
				if(!StringUtil.isEmpty(step.getNumValue())){
					if(!StringUtil.isEmpty(price)){
						price+=";";
					}
					price+=step.getNumValue();
				}
				// With judgement "01", text "ok" and number "3", step 2 "Pump" becomes
				// "2.Pump(是;ok;3)"; with none of them it is just "2.Pump".
				if(TextUtils.isEmpty(price)){
					et_content.append(step.getStepNo()+"."+step.getDescription()+"\n");
				}else{
					et_content.append(step.getStepNo()+"."+step.getDescription()+"("+price+")"+"\n");
				}
			}
		}
		picAdapter = new PicShowAdapter(this, picList);
		showPicList.setAdapter(picAdapter);
	}
	
	
	@SuppressLint("NewApi")
	private void checkPrice(String price){
		float floatPrice =StringUtil.formatPrice(price);
		if(floatPrice>0){
			findViewById(R.id.view_line).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.view_line).setVisibility(View.GONE);
		}
	}
	
	public void onPriceAgreementClick(View view){
		Intent intent = new Intent(this, CommonWebViewActivity.class);
		intent.putExtra("title", getString(R.string.price_agreement));
		// The page URL is built from the current service type code, so it follows the type loaded
		// from the work order.
		intent.putExtra("url", ServerConfig.SERVER_URL+"document/"+type+".html");
		startActivity(intent);
	}

	/**
	 * 选择预约时间
	 * 
	 * @param view
	 */
	public void onSelectTimeClick(View view) {
		// Request code 2 is what onActivityResult checks for the time picker result.
		startActivityForResult(new Intent(this, WheelActivity.class),
				2);
		overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_bottom_out);
	}

	/**
	 * 提交报事
	 */
	public void onSubmitClick() {
		String address = et_address.getText().toString();
		String name = et_name.getText().toString();
		String mobile = et_mobile.getText().toString();
		String content = et_content.getText().toString();
		if (type == null) {
			showToast("请选择报事类型");
			isClick=true;
			return;
		}
		// The content check counts every character, including the step lines and newlines appended
		// in setData.
		if (content.length() < 5) {
			showToast("请至少输入5个字");
			isClick=true;
			return;
		}
		if (startTime == null) {
			showToast("请选预约时间");
			isClick=true;
			return;
		}
		if (address.length() < 1) {
			showToast("联系地址不能为空");
			isClick=true;
			return;
		}
		if (name.length() < 1) {
			showToast("联系人不能为空");
			isClick=true;
			return;
		}
		if (mobile.length() < 1) {
			showToast("联系电话不能为空");
			isClick=true;
			return;
		}
		// Nine pictures are allowed, and the list holds every image of every selected step.
		if (picList.size() > 9) {
			showToast("图片最多不超过九张");
			isClick=true;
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
		paramter.setSource("02");// 来源
		paramter.setReportUserType("02");// 报事人类型
		// The converted pair overwrites the stored coordinates before they are written into the
		// report as strings.
		double[] d=BaiduMapUtil.dealPointToBaidu(latitude, longitude);
		latitude=d[0];
		longitude=d[1];
		paramter.setLatitude(""+latitude);
		paramter.setLongitude(""+longitude);
		paramter.setReportUserMobile(UserInstance.getInstance().getUserInfo()
				.getMobile());
		paramter.setReportUserName(UserInstance.getInstance().getUserInfo()
				.getName());
		paramter.setProjectCode(projectCode);
		paramter.setProjectName(projectName);
		PtmReportDao reportDao=new PtmReportDao(this);
		PtmReportData reportData=new PtmReportData();
		// The whole parameter object is stored as JSON, together with the state 0, the user id,
		// the work order id and the creation timestamp.
		reportData.setContent(new Gson().toJson(paramter));
		reportData.setState(0);
		reportData.setUserId(""+UserInstance.getInstance().getUserInfo().getUserId());
		reportData.setWorkOrderId(workorderId);
		reportData.setCtime(DateTimeUtil.getTimeStamp());
		reportDao.insert(reportData);
		complete();
	}

	/**
	 * Runs straight after the local insert, so the loading dialog only covers the database write.
	 */
	private void complete() {
		loadingDialog.closeDialog();
		showToast("报事成功!");
		 finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, such as when the picker is closed without a choice, leaves the time
		// unset, so submitting is still blocked.
		if (requestCode == 2 && data != null) {
			// "Now" sets start and end to the same current time, formatted as "yyyy-MM-dd
			// HH:mm:ss".
			if(data.getBooleanExtra("isNow",false)){
				tv_time.setText("立即");
				endTime=startTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				return;
			}
			startTime = data.getStringExtra("appointBeginTime");
			endTime = data.getStringExtra("appointEndTime");

			tv_time.setText(data.getStringExtra("appointTime"));
		}
		// Request code 3 reads a price string, toggles the divider through checkPrice and sets the
		// title to the service name.
		if (requestCode == 3 && data != null) {
			checkPrice(data.getStringExtra("price"));
			setTitle(typeName);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired in onResume and onPause under the class name for
		// analytics.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		// The location client is torn down before the superclass, which stops any pending fix from
		// reaching this activity.
		if (mLocationClient != null) {
			mLocationClient.onDestroy();
		}
		super.onDestroy();
	}
}
