/*
 * Implements a JavaScript bridge plugin for an H5 web container: execute matches an action string
 * from the page, reads its arguments from LDJSParams, and either replies at once through the
 * callback context or opens a screen or device feature. Screen-opening actions register the
 * callback with H5CallBackManage under a request code, so the container's result handling can
 * reply later. pluginInitialize must run before execute, because it loads the session and user
 * fields and builds the loading dialog. Beacon scans keep the callback in a field and bind
 * IbeaconService through conn. WeChat sharing downloads the image on a worker thread to the
 * external cache before sending.
 */
package com.bravelin.client.ui.h5.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.didiglobal.booster.instrument.ShadowThread;
import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.util.DeviceUtils;
import com.selletor.view.lib.util.ImageUtils;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.util.Des3_g;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.bluethooth.IbeaconService;
import com.bravelin.client.ui.bluethooth.ResponseResult;
import com.bravelin.client.ui.h5.PelreRenH5Activity;
import com.bravelin.client.ui.h5.model.FunctionMenu;
import com.bravelin.client.update.FileUtil;
import com.bravelin.client.util.BrightnessTools;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.SensorManagerUtil;
import com.bravelin.client.util.StringCollectionUtil;
import com.bravelin.client.view.LoadingDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class LDPDevice extends LDJSPlugin {

	/**
	 * Read from the "USER_INFO" preferences in pluginInitialize; stays null before that or when
	 * the key is absent, and is returned by getSessionInfo.
	 */
	private String sessionID;

	/**
	 * Loaded with sessionID and returned as "userId" by getUserInfo.
	 */
	private String userID;

	/**
	 * The callPhone branch declares a local variable with the same name, so that branch reads the
	 * page argument rather than this field.
	 */
	private String mobile;

	public static final String TAG = "Device";
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the plugin, so the
	 * delayed test replies run on that thread.
	 */
	private Handler mHandler = new Handler();
	public LoadingDialog loadingDialog;

	/**
	 * getDeviceInfo reports this value; org.json's put with a null value removes the key, so a
	 * null uuid leaves "uuid" out of the reply.
	 */
	public static String uuid;
	public static String platform; // 设备平台 Android

	private static final String ANDROID_PLATFORM = "Android";
	private static final String AMAZON_PLATFORM = "amazon-fireos";
	private static final String AMAZON_DEVICE = "Amazon";
	/**
	 * Holds the callback of the latest scanBeacon call, replacing any earlier one; both
	 * sendRssiFial and the RSSI listener reply through it.
	 */
	private LDJSCallbackContext ldjsCallbackContext;
	/**
	 * Together with the static counter i, builds download file names: the first call gives
	 * "iv_share1.jpg", the next "iv_share2.jpg", and so on for the whole process.
	 */
	public static  String IMAGE_NAME="iv_share";
	public static   int  i;

	public LDPDevice(){
		LogUtil.e("我被初始化了....");
	}

	/**
	 * 运行参数初始化
	 */
	@Override
	public void pluginInitialize() {
		super.pluginInitialize();
		SharedPreferences preferences = BraveLinApplication.Instance()
				.getApplicationContext()
				.getSharedPreferences("USER_INFO",
						Context.MODE_PRIVATE);
		// Each lookup falls back to null when its key is missing.
		sessionID = preferences.getString("SessionID", null);
		userID = preferences.getString("UserID", null);
		mobile = preferences.getString("Mobile", null);
		
		// The dialog is bound to the H5 activity that is current at init time, and showLoading and
		// hideLoading reuse this one instance.
		loadingDialog = new LoadingDialog(activityInterface.getCurrentH5Activity(),2131886850);
		loadingDialog.setCancelable(true);

	}

	/**
	 * 执行方法
	 */
	@Override
	public boolean execute(String action, LDJSParams args, LDJSCallbackContext callbackContext) throws JSONException {

		// Branches that start a screen return true right after registering their callback; most
		// other branches fall through to the final return true, some without ever calling the
		// callback.
		if (action.equals("getDeviceInfo")) {
			JSONObject r = new JSONObject();
			r.put("uuid", uuid);
			r.put("version", this.getOSVersion());
			r.put("platform", this.getPlatform());
			r.put("model", this.getModel());
			callbackContext.success(r);
		} else if (action.equals("selectImages")) {
			// The cast unboxes through Integer, so a missing key throws NullPointerException and a
			// non-Integer value throws ClassCastException out of execute.
			int maxNum = (int)args.jsonParamForkey("maxNum");
			Intent intent = new Intent(activityInterface.getCurrentH5Activity(), PicSelectActivity.class);
			// A maxNum of 1 switches the picker to single-select mode 0 and sends no "num"; any
			// other value is passed on as "num".
			if (maxNum == 1) {
				intent.putExtra("select_count_mode", 0);
			} else {
				intent.putExtra("num", maxNum);
			}
			activityInterface.getCurrentH5Activity().startActivityForResult(intent, H5CallBackUtil.SELECT_IMAGES);
			// The callback is stored under the same request code used to start the picker, so the
			// activity result can find it.
			H5CallBackManage.Instance().addCallBack(H5CallBackUtil.SELECT_IMAGES, callbackContext);
			return true;
		} else if (action.equals("openCamera")) {
			boolean isCrop = (boolean)args.jsonParamForkey("isCrop");
			activityInterface.getCurrentH5Base().showCamera(isCrop);
			// The request code depends on isCrop, so the result handler can tell a cropped capture
			// from a plain one.
			H5CallBackManage.Instance().addCallBack(isCrop?H5CallBackUtil.OPEN_CAMERA_AND_CROP:H5CallBackUtil.OPEN_CAMERA, callbackContext);
			return true;
		} else if (action.equals("selectDate")) {
			String template = (String)args.jsonParamForkey("template");
			Intent intent = new Intent(activityInterface.getCurrentH5Activity(), TimePickerActivity.class);
			intent.putExtra("template", template);
			activityInterface.getCurrentH5Activity().startActivityForResult(intent, H5CallBackUtil.SELECT_DATE);
			activityInterface.getCurrentH5Activity().overridePendingTransition(2130772025, 2130772026);
			H5CallBackManage.Instance().addCallBack(H5CallBackUtil.SELECT_DATE, callbackContext);
			return true;
		} else if (action.equals("showBigImg")) {
			String imgs = (String)args.jsonParamForkey("path");
			// The index is optional and defaults to 0.
			int index = args.jsonParamForkey("index")!=null?(int)args.jsonParamForkey("index"):0;
			// The cast assumes the utility returns an ArrayList, which the intent then carries as
			// a Serializable extra.
			ArrayList<String> imgList = (ArrayList<String>)StringCollectionUtil.strToStringList(imgs);
			Intent intent=new Intent(activityInterface.getCurrentH5Activity(),PicShowActivity.class);
			intent.putExtra("index", index);
			intent.putExtra("picList",imgList);
	        activityInterface.getCurrentH5Activity().startActivity(intent);
			return true;
		} else if (action.equals("qrCode")) {
			activityInterface.getCurrentH5Base().qrCode();
			H5CallBackManage.Instance().addCallBack(H5CallBackUtil.OPEN_SCANNER, callbackContext);
			return true;
		} else if (action.equals("callPhone")) {
			String mobile = (String)args.jsonParamForkey("mobile");
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call.
			Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mobile));
			activityInterface.getCurrentH5Activity().startActivity(phoneIntent);
			return true;
		} else if (action.equals("getLocation")) {
			activityInterface.getCurrentH5Base().getLocation();
			H5CallBackManage.Instance().addCallBack(H5CallBackUtil.GET_LOCATION, callbackContext);
			return true;
		} else if (action.equals("showLoading")) {
			loadingDialog.showDialog();
		} else if (action.equals("hideLoading")) {
			loadingDialog.closeDialog();
		} else if (action.equals("getDataHeader")) {
			BaseParamterModel baseParamterModel = new BaseParamterModel();
			// The model is turned into JSON by Gson and re-parsed, so the page receives its fields
			// as a JSON object.
			callbackContext.success(new JSONObject(GsonUtil.objToString(baseParamterModel)));
		} else if (action.equals("goBack")) {
			int flag = (int)args.jsonParamForkey("flag");
			String url = (String)args.jsonParamForkey("url");

			LogUtil.i("goBack:" + flag);
			activityInterface.getCurrentH5Base().setBackFlag(flag, url);
		} else if (action.equals("logOut")) {
			// A toast is shown, then the whole application restarts.
			ShadowToast.show(Toast.makeText(activityInterface.getCurrentH5Activity(),activityInterface.getCurrentH5Activity().getString(2131820603), Toast.LENGTH_SHORT));
			BraveLinApplication.Instance().restart();
		}  else if (action.equals("getUserInfo")) {
			JSONObject r = new JSONObject();
			r.put("userId", userID);
			r.put("openid",UserInstance.getInstance().getUserInfo().getOpenid());
			// projectCode is the fixed literal here, not a value read from preferences.
			r.put("projectCode", "1231");
			callbackContext.success(r);
		} else if (action.equals("getSessionInfo")) {
			JSONObject r = new JSONObject();
			r.put("sessionId", sessionID);
			r.put("projectCode", "123");
			callbackContext.success(r);
		} else if (action.equals("testParamters")) {
			// Reads the first positional argument rather than a named key.
			String info = args.get(0);
			ShadowToast.show(Toast.makeText(activityInterface.getCurrentH5Activity(), info, Toast.LENGTH_SHORT));
			// Replies {"result":0} through testSome 3000 ms later, on the handler's thread.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					testSome(callbackContext);
				}
			},3000);
		}else if (action.equals("testParamterArray")) {
			String data = (String)args.jsonParamForkey("str");
			int data1 = (int)args.jsonParamForkey("intNum");
			ShadowToast.show(Toast.makeText(activityInterface.getCurrentH5Activity(), "" + data+"_"+data1, Toast.LENGTH_SHORT));
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					testSome(callbackContext);
				}
			},3000);
			return false;
		} else if (action.equals("functionMenu")) {
			String data = (String)args.jsonParamForkey("data");
			// If the menu JSON fails to parse, getFunctionMenuList returns null and that null is
			// passed to the container.
			activityInterface.getCurrentH5Base().showFunctionMenu(getFunctionMenuList(data));
		} else if (action.equals("goLocalPage")) {
			int type = (int)args.jsonParamForkey("type");//1:关闭当前容器
			String code = (String)args.jsonParamForkey("code");
			String name = (String)args.jsonParamForkey("name");
			String url = (String)args.jsonParamForkey("url");
			String needVerify = (String)args.jsonParamForkey("needVerify");
			String androidMinVersion = (String)args.jsonParamForkey("androidMinVersion");


			// Only type 1 has an effect here: it closes the current container.
			if(1==type){
				activityInterface.getCurrentH5Base().closeSelf();
			}


		} else if (action.equals("getContacts")) {
			activityInterface.getCurrentH5Base().addressBook();
			H5CallBackManage.Instance().addCallBack(H5CallBackUtil.OPEN_ADDRESS_BOOK, callbackContext);
			return true;
		}else if (action.equals("setTopTitle")) {
			String topTitle = (String) args.jsonParamForkey("content");
			activityInterface.getCurrentH5Base().setTopTitle(topTitle);
		} else if (action.equals("goFunctionLocalPage")) {
			String json = (String)args.jsonParamForkey("path");
			goFunctionLocalPage(json);
		} else if (action.equals("detectPlateNumber")) {
			// Starts the OCR camera screen, which writes its capture to the app's save file; the
			// reply comes back through the DETECT_PLATE_NUM_RESULT_CODE callback.
			Intent intent = new Intent(activityInterface.getCurrentH5Activity(), CameraActivity.class);
			intent.putExtra("outputFilePath",
					FileUtil.getSaveFile(activityInterface.getCurrentH5Activity()).getAbsolutePath());
			intent.putExtra("contentType",
					"general");
			intent.putExtra("isCrop", false);
			activityInterface.getCurrentH5Activity().startActivityForResult(intent, H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE);
			H5CallBackManage.Instance().addCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE, callbackContext);
			return true;
		}
		else if (action.equals("startCompass")){
			String interval = (String)args.jsonParamForkey("interval");
			int type;
			// "game" and "ui" pick faster sensor rates; any other value, null included, uses
			// NORMAL. Calling equals on the literal avoids a NullPointerException on null.
			if("game".equals(interval)){
				type = SensorManager.SENSOR_DELAY_GAME;
			}else if("ui".equals(interval)){
				type = SensorManager.SENSOR_DELAY_UI;
			}else {
				type = SensorManager.SENSOR_DELAY_NORMAL;
			}
			// The listener calls success on every sensor change, so the same callback context
			// answers many times, with the first axis value as "direction".
			SensorManagerUtil.getInstance().StartListener(activityInterface.getCurrentH5Activity(), Sensor.TYPE_ORIENTATION,type, new SensorManagerUtil.OnListener() {
				@Override
				public void onChanged(float x, float y, float z) {
					try {
						JSONObject r = new JSONObject();
						r.put("direction", x);
						callbackContext.success(r);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} );
		}else if (action.equals("startDeviceMotionListening")){
			// The accelerometer's x, y and z are reported under the names alpha, beta and gamma.
			SensorManagerUtil.getInstance().StartListener(activityInterface.getCurrentH5Activity(), Sensor.TYPE_ACCELEROMETER, new SensorManagerUtil.OnListener() {
				@Override
				public void onChanged(float x, float y, float z) {
					try {
						JSONObject r = new JSONObject();
						r.put("alpha", x);
						r.put("beta", y);
						r.put("gamma", z);
						callbackContext.success(r);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} );
		}else if (action.equals("startGyroscope")){
			SensorManagerUtil.getInstance().StartListener(activityInterface.getCurrentH5Activity(), Sensor.TYPE_GYROSCOPE, new SensorManagerUtil.OnListener() {
				@Override
				public void onChanged(float x, float y, float z) {
					try {
						JSONObject r = new JSONObject();
						r.put("x", x);
						r.put("y", y);
						r.put("z", z);
						callbackContext.success(r);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} );
		}else if (action.equals("stopGyroscope")||action.equals("stopCompass")||action.equals("stopDeviceMotionListening")){
			// All three stop actions share one StopListener call.
			SensorManagerUtil.getInstance().StopListener();
			callbackContext.success();
		}else if (action.equals("vibrateLong")){
			Vibrator vibrator = (Vibrator) activityInterface.getCurrentH5Activity().getSystemService(activityInterface.getCurrentH5Activity().VIBRATOR_SERVICE);
			// vibrate(long[], int) treats entries as off, on, off, on; these eight 400 ms values
			// give four 400 ms pulses over 3200 ms.
			long[] pattern = { 400, 400, 400,400,400, 400, 400,400 };   // 停止 开启 停止 开启
			vibrator.vibrate(pattern, -1);//-1 表示不重复
			callbackContext.success();
		}else if (action.equals("vibrateShort")){
			Vibrator vibrator = (Vibrator) activityInterface.getCurrentH5Activity().getSystemService(activityInterface.getCurrentH5Activity().VIBRATOR_SERVICE);
			// One continuous 400 ms vibration.
			vibrator.vibrate(400);
			callbackContext.success();
		}else if (action.equals("goWeiXinClient")){
			final    String imageUrl=(String)args.jsonParamForkey("imageUrl");
			final    String type=(String)args.jsonParamForkey("type");
			// Without both an image URL and a type, the code only opens WeChat through
			// H5UtilFunction and returns without a reply.
			if(TextUtils.isEmpty(imageUrl)||TextUtils.isEmpty(type)){
				H5UtilFunction.getWechatApi( activityInterface.getCurrentH5Activity());
				return true;
			}
			// The share runs on a new thread because it downloads the image over the network,
			// which Android forbids on the main thread.
			ShadowThread.setThreadName(new ShadowThread(new Runnable() {
				@Override
				public void run() {
					     shareImgToWechat(imageUrl,type);
				}
			}, "\u200bcom.bravelin.client.ui.h5.util.LDPDevice"), "\u200bcom.bravelin.client.ui.h5.util.LDPDevice").start();

		}else if(action.equals("openUrlForBrowser")) {
			final String opneUrl = (String) args.jsonParamForkey("opneUrl");
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// Opens the URL with ACTION_VIEW in whichever app handles it; no reply is sent.
			Uri content_url = Uri.parse(opneUrl);
			intent.setData(content_url);
			activityInterface.getCurrentH5Activity().startActivity(intent);

		} else if (action.equals("getLocalEnvironment")){
			JSONObject r = new JSONObject();
			r.put("environment", (ServerConfig.isDebugRequestUrl ? "debug" : "release"));
			callbackContext.success(r);
		} else if (action.equals("getScreenSize")){
			JSONObject r = new JSONObject();
			r.put("height", DeviceUtils.getScreenHeight(activityInterface.getCurrentH5Activity()));
			r.put("width", DeviceUtils.getScreenWidth(activityInterface.getCurrentH5Activity()));
			callbackContext.success(r);
		} else if (action.equals("setScreenBrightness")){
			String data = (String)args.jsonParamForkey("value");
			// The brightness arrives as a string; a non-numeric value throws NumberFormatException
			// out of execute.
			BrightnessTools.setBrightness(activityInterface.getCurrentH5Activity(),Float.parseFloat(data));
		} else if (action.equals("setKeepScreenOn")){
			// This action only ever sets keep-screen-on to true.
			activityInterface.getCurrentH5Activity().getWindow().getDecorView().setKeepScreenOn(true);
		} else if (action.equals("getScreenBrightness")){
			float value = BrightnessTools.getScreenBrightness(activityInterface.getCurrentH5Activity());
			JSONObject r = new JSONObject();
			// The brightness is sent as a string by concatenation.
			r.put("value", value+"");
			callbackContext.success(r);
		}else if (action.equals("getNetworkType")){
			String networkType = DeviceUtils.getNetworkTypes(activityInterface.getCurrentH5Activity());
			JSONObject r = new JSONObject();
			r.put("networkType", networkType);
			// Wi-Fi details are added only when the type is exactly "wifi".
			if(networkType.equals("wifi")){
				WifiManager wifiManager = (WifiManager) activityInterface.getCurrentH5Activity().getApplicationContext().getSystemService(activityInterface.getCurrentH5Activity().WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if(wifiInfo != null) {
					JSONObject wifiobj = new JSONObject();
					wifiobj.put("SSID", wifiInfo.getSSID());
					wifiobj.put("BSSID", wifiInfo.getBSSID());
					r.put("wifiInfo", wifiobj);
				}
			}
			callbackContext.success(r);
		}else if (action.equals("setNavigationBarHidden")){
			String isHidden = (String)args.jsonParamForkey("isHidden");
			// Only a PelreRenH5Activity can change its title bar; other containers ignore this
			// action.
			if(activityInterface.getCurrentH5Activity() instanceof PelreRenH5Activity) {
				((PelreRenH5Activity) activityInterface.getCurrentH5Activity()).setTitleType(isHidden);
		 	}
		}else if (action.equals("scanBeacon")){
			// The callback is stored so that the asynchronous RSSI result, or a failure, can reply
			// later.
			ldjsCallbackContext=callbackContext;
			// BluetoothManager needs API level 18; older devices get the failure status.
			if (Build.VERSION.SDK_INT >= 18) {
				BluetoothManager bluetoothManager = (BluetoothManager) activityInterface.getCurrentH5Activity().getSystemService(
						Context.BLUETOOTH_SERVICE);
				BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
				// A device without a Bluetooth adapter gets status "03", and the branch returns
				// false.
				if (mBluetoothAdapter == null) {
					sendRssiFial();
					return false;
				}
				boolean isenable = mBluetoothAdapter.isEnabled();
				if (!isenable) {
					isenable = false;
					// enable() works asynchronously; isenable goes to the service as false
					// whenever the adapter was off when the scan began.
					mBluetoothAdapter.enable();
				}
				String major_minor = (String)args.jsonParamForkey("major_minor");
				Intent intent = new Intent(activityInterface.getCurrentH5Activity(), IbeaconService.class);
				intent.putExtra("time", 1);
				intent.putExtra("isenable", isenable);
				intent.putExtra("major_minor", major_minor);
				intent.setPackage(activityInterface.getCurrentH5Activity ().getPackageName());
				intent.setAction(IBEACON_SERVICE);

				// The scan result arrives through conn once the service binds.
				activityInterface.getCurrentH5Activity().bindService(intent, conn, Context.BIND_AUTO_CREATE);

				activityInterface.getCurrentH5Base().rigisterBluethoothBoard();
			}else{
				sendRssiFial();
			}
		}else {
			// Any unknown action shows a notice dialog instead of an error reply and still returns
			// true.
			new SweetAlertDialog(activityInterface.getCurrentH5Activity())
					.setContentText("此版本暂未提供此接口!")
					.setConfirmText("知道了")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss();
						}
					})
					.show();
		}
		return true;
	}

	/**
	 * Replies {"status":"03"} to the stored beacon callback; nothing is sent if no scan has stored
	 * one.
	 */
	private void sendRssiFial() {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("status", "03");
			if(ldjsCallbackContext!=null){
				ldjsCallbackContext.success(jSONObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public static final String IBEACON_SERVICE = "IBEACON_SERVICE";
	/**
	 * Makes sure the first RSSI result unbinds the service only once, even if more results arrive.
	 */
	private boolean isBound = false;//是否绑定服务

	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			isBound = true;
			// The cast assumes the bound service returns IbeaconService's IbeaconBinder.
			IbeaconService.IbeaconBinder binder = (IbeaconService.IbeaconBinder) service;
			LDPDevice.this.service = binder.getService();
			LDPDevice.this.service.setOnRssilistenner(new IbeaconService.getRssiListenner() {

				@Override
				public void getRssi(ResponseResult response) {
					if (isBound) {
						// Unbinding on the first result ends each scanBeacon binding after one
						// reply.
						activityInterface.getCurrentH5Activity().unbindService(conn);
						isBound = false;
					}
					JSONObject jSONObject = new JSONObject();
					try {
						jSONObject.put("rssi", response.getRssi());
						jSONObject.put("status", response.getStatus());
						if(ldjsCallbackContext!=null){
							ldjsCallbackContext.success(jSONObject);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBound = false;
		}
	};
	private IbeaconService service = null;

	/**
	 * Returns null when Gson throws; Gson also returns null for null input.
	 */
	private List<FunctionMenu> getFunctionMenuList(String json) {
		List<FunctionMenu> functionMenus = null;
		try {
			functionMenus = new Gson().fromJson(json, new TypeToken<List<FunctionMenu>>() {
			}.getType());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return functionMenus;
	}

	/**
	 * Returns the "amount" field as a string, or "" when the key is missing or the text is not
	 * valid JSON.
	 */
	private String getThirdPayAmount(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.has("amount")) {
				return jsonObject.getString("amount");
			}else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private void testSome(LDJSCallbackContext callbackContext){
		JSONObject r = new JSONObject();
		try {
			r.put("result", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callbackContext.success(r);
	}

    /**
     * Expects "encoded,values": the first part is decoded by Des3_g into text whose first comma
     * field names the class. The decoded text must contain a second comma field too, because it is
     * read; otherwise the index error lands in the catch.
     */
    private void goFunctionLocalPage(String path) {
        try {
            String[] strs = path.split(",");
            String params = Des3_g.decode(strs[0], "DES3_KEY_PLACEHOLDER");
            String className = params.split(",")[0];
			String str = params.split(",")[1];
			Intent intent = new Intent();
			if (strs.length<2){
				// With no values part, only the class name before the first underscore is started,
				// using the application's current activity.
				intent.setClassName(BraveLinApplication.Instance().getCurrentActivity(),
						className.split("_")[0]);
				BraveLinApplication.Instance().getCurrentActivity().startActivity(intent);
			} else {
				String Parameter = strs[1];
				// Example: className "com.app.DetailActivity_id_type" with values "42-3" gives
				// keys [class, id, type] and values [42, 3]; 3 − 1 equals 2, so the extras are
				// id=42 and type=3.
				String[] keys = className.split("_");
				String[] values = Parameter.split("-");
				// Every underscore key after the class name needs one dash-separated value; any
				// mismatch shows a toast and opens nothing.
				if (keys.length - 1 != values.length) {
					ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(), "参数不匹配", Toast.LENGTH_LONG));
					return;
				}
				for (int i = 1; i < keys.length; i++) {
					intent.putExtra(keys[i], values[i - 1]);
					LogUtil.e("key:" + keys[i] + ",value:" + values[i - 1]);
				}
				intent.setClassName(BraveLinApplication.Instance().getCurrentActivity(),
						className.split("_")[0]);
				BraveLinApplication.Instance().getCurrentActivity().startActivity(intent);
			}
        } catch (Exception e) {
			e.printStackTrace();
			// Any failure while decoding or starting the page shows a generic failure toast
			// instead of crashing the bridge.
			ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(), "页面打开失败", Toast.LENGTH_SHORT));
        }
    }

	/**
	 * 获取平台类型Android
	 */
	public String getPlatform() {
		String platform;
		// A manufacturer of exactly "Amazon" reports "amazon-fireos"; every other device reports
		// "Android".
		if (isAmazonDevice()) {
			platform = AMAZON_PLATFORM;
		} else {
			platform = ANDROID_PLATFORM;
		}
		return platform;
	}

	public String getModel() {
		String model = android.os.Build.MODEL;
		return model;
	}

	public String getOSVersion() {
		String osversion = android.os.Build.VERSION.RELEASE;
		return osversion;
	}

	public boolean isAmazonDevice() {
		// The comparison is exact and case-sensitive.
		if (android.os.Build.MANUFACTURER.equals(AMAZON_DEVICE)) {
			return true;
		}
		return false;
	}
	
	private void shareImgToWechat(String imageUrl,String type) {
	    File file = saveImageToSdCard(activityInterface.getCurrentH5Activity(), imageUrl);
		// A null file means the download or the write failed, so nothing is sent.
		if (file==null){
			return;
		}
		WXImageObject imageObject = new WXImageObject();
	    imageObject.setImagePath(file.getPath());
	    WXMediaMessage msg = new WXMediaMessage(imageObject);
		try {
			// The thumbnail comes from ImageUtils with bounds 400 and 565; if that throws, the
			// message is sent without a thumbnail.
			msg.setThumbImage(ImageUtils.revitionImageSize(file.getPath(),400,565));
		} catch (IOException e) {
			e.printStackTrace();
		}
	    SendMessageToWX.Req req = new SendMessageToWX.Req();
	    // The current time in milliseconds serves as the request's transaction tag.
	    req.transaction = String.valueOf(System.currentTimeMillis());
	    req.message = msg;
	    // Type "0" sends to a chat session; any other non-empty type posts to the timeline.
	    req.scene = type.equals("0") ? SendMessageToWX.Req.WXSceneSession  : SendMessageToWX.Req.WXSceneTimeline;
	    WXAPIFactory.createWXAPI(activityInterface.getCurrentH5Activity(), "WX_APP_ID_PLACEHOLDER", true).sendReq(req);  
	  }

	/**
	 * Returns the file only when the whole download and write succeed. An undecodable stream makes
	 * decodeStream return null, so compress throws, the catch runs and the result is null, even
	 * though a partial file may exist.
	 */
	public static final File saveImageToSdCard(Context context, String imageUrl) {
		File imageFile = null;
		FileOutputStream fos = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		boolean isSaveSuccess = true;
		try {
			imageFile = createStableImageFile(context);
			conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			fos = new FileOutputStream(imageFile);
			// The data is written as PNG whatever the file extension; PNG is lossless, so the
			// quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			// The stream is also closed in finally; closing a FileOutputStream a second time does
			// nothing.
			fos.close();
		} catch (Exception e) {
			isSaveSuccess = false;
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return isSaveSuccess?imageFile:null;

	}

	/**
	 * Accepts null; a failed close is logged, not thrown.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds only a path and creates no file. Each call raises the shared counter, so the first
	 * call gives "iv_share1.jpg" in the external cache directory.
	 */
	public static File createStableImageFile(Context context) throws IOException {
		i++;
		String imageFileName = IMAGE_NAME + i+".jpg";
		File storageDir = context.getExternalCacheDir();
		File image = new File(storageDir,imageFileName);
		return image;
	}

}
