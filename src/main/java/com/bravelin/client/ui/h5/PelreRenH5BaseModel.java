/*
 * Connects a page shown in a WebView to native phone features, for a host that is either an
 * Activity or a Fragment. It sets up the WebView and its clients, hands "ldjsbridge" URLs to the
 * LDJSService, and carries out the actions the page asks for: camera, cropping, video, QR scan,
 * contacts, location, file choosers and licence-plate recognition. Each action first requests a
 * permission under its own request code. The host forwards grants to onPermissionGranted, which
 * starts the matching activity, and then forwards results to onActivityResult, which builds a
 * JSONObject for the callback that H5CallBackManage holds under that code and then removes it. The
 * host must call initView before onCreate, onSaveInstanceState, onResume, onPause or
 * onBackPressed, because those use the WebView and bridge service that initView creates.
 */
package com.bravelin.client.ui.h5;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.didiglobal.booster.instrument.ShadowThread;
import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.scan.MyQrCodeScanActivity;
import com.selletor.view.lib.util.PermissionUtils;
import com.selletor.view.lib.view.crop.Crop;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.BuildConfig;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.bluethooth.BlueToothStatusEvent;
import com.bravelin.client.ui.h5.model.PelreRenH5FunctionMenuAdapter;
import com.bravelin.client.ui.h5.model.FunctionMenu;
import com.bravelin.client.ui.h5.util.AndroidRomUtil;
import com.bravelin.client.ui.h5.util.H5CallBackManage;
import com.bravelin.client.ui.h5.util.H5CallBackUtil;
import com.bravelin.client.ui.h5.util.LDJSActivityInterface;
import com.bravelin.client.ui.h5.util.LDJSService;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.update.FileUtil;
import com.bravelin.client.util.BaiduMapUtil;
import com.bravelin.client.util.ClickUtils;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 model类
 */
public class PelreRenH5BaseModel implements LDJSActivityInterface, PelreRenH5Base {
	/**
	 * For a Fragment host this is the fragment's context, refreshed on every getCurrentH5Activity
	 * call; for an Activity host it is the activity's base context; for any other host type it
	 * stays null.
	 */
	private Context context;
	/**
	 * Only Activity and Fragment hosts are handled; the same object is also the target of every
	 * PermissionUtils request and of onRequestPermissionsResult.
	 */
	private Object activityOrFragment;
	/**
	 * h5的url
	 */
	public String url;
	/**
	 * 用来展示h5的webview
	 */
	private WebView wv_detail;
	/**
	 * onProgressChanged advances it below 100 and hides it at 100.
	 */
	private ProgressBar myProgressBar;
	/**
	 * Created once in initView with the WebView, this object as the activity interface, and the
	 * "PluginConfig.json" config; onResume, onPause, onBackPressed and both clients use it without
	 * a null check.
	 */
	protected LDJSService jsBridgeService;
	/**
	 * 加载框
	 */
	public LoadingDialog loadingDialog;
	/**
	 * 返回键处理方式，0为默认
	 */
	private int backFlag = 0;

	/**
	 * Every view lookup (title, buttons, WebView, progress bar, menu button) goes through this
	 * layout.
	 */
	private View rootView;

	/**
	 * Request code for the system camera launched in showCameraAction; onActivityResult matches it
	 * and passes the temp file to onCameraShot.
	 */
	private static final int REQUEST_CAMERA = 100;
	/**
	 * 头像是否裁剪的标识
	 */
	private boolean isCrop = false;
	/**
	 * h5是否开始
	 */
	private boolean isWebviewStarted = false;

	/**
	 * The context is fixed here from the host type; for a Fragment host, getCurrentH5Activity
	 * later refreshes it so that it follows the fragment's current context.
	 */
	public PelreRenH5BaseModel(Object activityOrFragment,
								LoadingDialog loadingDialog, View rootView) {
		this.activityOrFragment = activityOrFragment;
		this.loadingDialog = loadingDialog;
		this.rootView = rootView;

		if (activityOrFragment instanceof Fragment){
			context = ((Fragment) activityOrFragment).getContext();
		}else if (activityOrFragment instanceof Activity){
			context = ((Activity) activityOrFragment).getBaseContext();
		}

	}
	private boolean introduce;

	public void setIntroduce(boolean introduce) {
		this.introduce = introduce;
	}
	private boolean electronictype;

	public void setElectronictype(boolean electronictype) {
		this.electronictype = electronictype;
	}
	/**
	 * Writes the WebView's back/forward state into the bundle so onCreate can restore it; initView
	 * must have run first.
	 */
	public void onSaveInstanceState(Bundle outState) {
		LogUtil.d("PelreRenH5Activity onSaveInstanceState");
		wv_detail.saveState(outState);
	}

	/**
	 * Restores the history saved by onSaveInstanceState; it needs wv_detail, so it must come after
	 * initView.
	 */
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			wv_detail.restoreState(savedInstanceState);
		}
	}

	/**
	 * Shows both title-bar buttons: the close button (tv_h5_title_img) calls closeSelf and
	 * back_top calls onBackPressed, which applies the current backFlag rule.
	 */
	public void initView() {
		rootView.findViewById(R.id.tv_h5_title_img).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.back_top).setVisibility(View.VISIBLE);
		wv_detail = (WebView) rootView.findViewById(R.id.wv_detail);
		myProgressBar = (ProgressBar) rootView.findViewById(R.id.myProgressBar);

		rootView.findViewById(R.id.tv_h5_title_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeSelf();
			}
		});
		rootView.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		// The null check keeps one bridge service across repeated initView calls, so the page
		// keeps the same native counterpart.
		if (jsBridgeService == null) {
			jsBridgeService = new LDJSService(wv_detail, PelreRenH5BaseModel.this,
					"PluginConfig.json");
		}

		// The clients are installed only after the bridge exists, because their callbacks call
		// jsBridgeService.
		createGapView();
	}

	/**
	 * 创建webview
	 */
	public void createGapView() {
		// JavaScript is required for the bridge pages and their ready events.
		wv_detail.getSettings().setJavaScriptEnabled(true);
		// In debug request mode nothing is cached, so edited pages always load fresh from the
		// server.
		if (ServerConfig.isDebugRequestUrl) {//设置为不缓存
			wv_detail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {//默认缓存模式
			wv_detail.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
		}
		wv_detail.getSettings().setDomStorageEnabled(true);//开启DomStorage缓存
		wv_detail.getSettings().setDatabaseEnabled(true);//支持H5本地缓存数据库
		wv_detail.getSettings().setAppCacheEnabled(true);//开启应用缓存
		wv_detail.getSettings().setUseWideViewPort(true);
		wv_detail.getSettings().setLoadWithOverviewMode(true);
		// The app cache lives under the application's own cache directory.
		wv_detail.getSettings().setAppCachePath(BraveLinApplication
				.Instance().getCacheDir().getAbsolutePath());
		// https页面不加载http内容
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// MIXED_CONTENT_NEVER_ALLOW makes an https page refuse http subresources.
			wv_detail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		// 版本不低于4.4的调试包开启H5远程调试
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote inspection of the WebView is on only when BuildConfig.DEBUG is true.
			WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
		}


		_webviewClient = new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The "more" menu button is hidden at the start of every page load, so a page that
				// wants it must call showFunctionMenu again after each navigation.
				rootView.findViewById(R.id.iv_more).setVisibility(View.GONE);
				// The flag lets onPageFinished announce the bridge only after a start was seen;
				// backFlag goes back to 0 so one page's back rule does not carry over to the next
				// page.
				isWebviewStarted = true;
				backFlag = 0;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				LogUtil.i("h5URL onReceivedSslError:" + error.getUrl());
				LogUtil.i("h5URL onReceivedSslError:" + error.toString());
				showToast("SSL Error : " + error);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LogUtil.i("h5URL finished:" + url);
				// Keeps the full finished URL (not a title); closeSelf reads it to decide whether
				// to go back.
				locaTitle = url;
				// For Fragment hosts only: the URL with its query removed is compared with the
				// index page after filter has stripped punctuation and whitespace from both. For
				// example, "...findindex.do?x=1" is cut at "?" and then loses its ':', '/' and
				// '.', so it matches the filtered server path; on a match both buttons are hidden,
				// otherwise back is shown and close hidden.
				if (activityOrFragment instanceof Fragment){
					//判断项目界面标题栏按钮的显示隐藏
					if (url.contains("?")) {
						if (filter(ServerConfig.getInstance().SERVER_URL + "gshop/enjoyMall/html/findindex.do").equals(filter(url.substring(0, url.indexOf("?"))))) {
							handleLeftButton();
						} else {
							initTopBtn();
						}
					} else {
						if (filter(ServerConfig.getInstance().SERVER_URL + "gshop/enjoyMall/html/findindex.do").equals(filter(url))) {
							handleLeftButton();
						} else {
							initTopBtn();
						}
					}
				}
				// Titles that begin with "http" are URLs, not real titles, so the title bar keeps
				// its old text.
				if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().startsWith("http")) {
					setTitle(view.getTitle());
				}
				// Sends the bridge HttpUtil's key and a system identifier string, then fires
				// LDJSBridgeServiceReady; the flag is cleared right after, so a second finish with
				// no new start sends nothing.
				if (isWebviewStarted) {
					// H5加载完成后传入系统标识
					jsBridgeService.onWebPageFinished(HttpUtil.DES_KEY, "enjoy_link|bravelin|5.7.0");
					jsBridgeService.readyWithEventName("LDJSBridgeServiceReady");
				}
				isWebviewStarted = false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from loading the URL itself; false lets it load
				// normally.
				Log.i("TAG", "shouldOverrideUrlLoading: ````````````````" + url);
				// The intent is parsed, given the BROWSABLE category and stripped of component and
				// selector, so it can reach only activities that resolve it through their filters;
				// it starts only if at least one resolves, and true is returned either way.
				if (url.startsWith("intent://")) {// 处理intent协议
					try {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= 15) {
							intent.setSelector(null);
						}
						List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, 0);
						if (resolves.size() > 0) {
							getCurrentH5Activity().startActivityIfNeeded(intent, -1);
						}
						return true;
					} catch (URISyntaxException e) {
						// A malformed intent URI is logged and falls through to the final return
						// true, so the WebView does not try to load it.
						LogUtil.e("错误的scheme请求:" + url);
						e.printStackTrace();
					}
				} else if (url.startsWith("http") || url.startsWith("https") ||
						url.startsWith("ftp") || url.startsWith("ldjsbridge")) {
					// "https" and "ftp" links are passed back to the WebView through the return
					// false below, while ldjsbridge URLs are consumed by the bridge service.
					LogUtil.i("h5URL:" + url);
					// 如果是 ldjsbridge 则交给jsbridgeservice处理，其余情况加载url
					if (url.startsWith("ldjsbridge")) {
						jsBridgeService.handleURLFromWebview(url);
						return true;
					}
					return false;

				} else {
					//尝试打开本地scheme
					try {
						Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startActivity(intent);
					} catch (Exception e) {
						LogUtil.e("错误的scheme请求:" + url);
						e.printStackTrace();
					}
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
										WebResourceError error) {
				super.onReceivedError(view, request, error);
				// After a load error the title bar is set from whatever title the WebView now
				// reports.
				setTitle(view.getTitle());
			}
		};
		wv_detail.setWebViewClient(_webviewClient);

		_webviewChromeClient = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				LogUtil.i("h5URL onReceivedTitle:" + title);
				// 传入系统标识
				jsBridgeService.onWebPageFinished(HttpUtil.DES_KEY , "enjoy_link|bravelin|5.7.0");
				jsBridgeService.readyWithEventName("LDJSBridgeServiceReady");
				if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
					setTitle(title);
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				LogUtil.d("webview load page " + newProgress);
				// At 100 the bar is hidden; below 100 its progress is updated.
				if (newProgress == 100) {
					myProgressBar.setVisibility(View.GONE);
				} else {
					if (View.INVISIBLE == myProgressBar.getVisibility()) {
						myProgressBar.setVisibility(View.VISIBLE);
					}
					myProgressBar.setProgress(newProgress);
				}

				super.onProgressChanged(view, newProgress);
			}

			// WebChromeClient 的隐藏方法，不能加 @Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				uploadMessage = uploadMsg;
				LogUtil.e("acceptType:" + acceptType);
				openImageChooserActivity(acceptType);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				uploadMessage = uploadMsg;
				LogUtil.e("acceptType:" + acceptType);
				openImageChooserActivity(acceptType);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				uploadMessageAboveL = filePathCallback;
				StringBuffer acceptTypes = new StringBuffer();
				String[] ts = fileChooserParams.getAcceptTypes();
				int i = 0;
				for (String t : ts) {
					LogUtil.e("acceptType_" + i++ + ":" + t);
					acceptTypes.append(t + ",");
				}
				openImageChooserActivity(acceptTypes.toString());
				return true;
			}

		};
		wv_detail.setWebChromeClient(_webviewChromeClient);


	}

	public void showToast(String msg) {
		// Uses the application context rather than the host's for the toast.
		ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), msg,
				Toast.LENGTH_SHORT));
	}

	/**
	 * LOGIN_EXPIRED shows a fixed expiry toast and then the server message, opens the password
	 * login screen and closes the other activities; KEY_EXPIRED and -66663 restart the app without
	 * a toast; any other code just shows msg.
	 */
	public void showToast(String msg, int code){
		switch (code) {
			case HttpCodes.LOGIN_EXPIRED:
				showToast(context.getResources().getString(R.string.login_out_of_time));
				showToast(msg);
				Intent intent = new Intent(context, LoginByPasswordActivity.class);
				getCurrentH5Activity().startActivity(intent);
				BraveLinApplication.Instance().closeOtherExceptLogin();
				break;
			case HttpCodes.KEY_EXPIRED:
				BraveLinApplication.Instance().restart();
				break;
			case -66663:
				BraveLinApplication.Instance().restart();
				break;
			default:
				showToast(msg);
				break;

		}

	}

	/**
	 * 处理h5标题
	 */
	protected void setTitle(String title) {
		TextView tv = (TextView) rootView.findViewById(R.id.tv_title);
		if (("http://" + title).equals(wv_detail.getOriginalUrl())
				|| ("https://" + title).equals(wv_detail.getOriginalUrl())) {
			tv.setText("");
		} else {
			tv.setText("" + title);
		}
	}

	/**
	 * Pending single-Uri chooser callback from the older openFileChooser path; it is set to null
	 * once answered.
	 */
	private ValueCallback uploadMessage;
	/**
	 * Pending Uri[] callback from onShowFileChooser; onActivityResult prefers it over
	 * uploadMessage and clears it after answering.
	 */
	private ValueCallback uploadMessageAboveL;

	private String currentUploadPath;


	protected WebViewClient _webviewClient;

	/**
	 * Together with _webviewClient, holds the clients that createGapView installs.
	 */
	protected WebChromeClient _webviewChromeClient;
	/**
	 * 开启图片选择器
	 */
	private void openImageChooserActivity(String acceptType) {
		// 需要上传视频的时候
		if (acceptType.toLowerCase().contains("video")) {
			PermissionUtils.with(activityOrFragment)
					.addRequestCode(1010)
					.permissions(Manifest.permission.CAMERA)
					.rationale("没有照相权限")
					.request();


		} else {
			Intent intent = new Intent(context, PicSelectActivity.class);
			intent.putExtra("select_count_mode", 0);
			getCurrentH5Activity().startActivityForResult(intent, H5CallBackUtil.FILE_CHOOSER_RESULT_CODE);
		}
	}


	public String filter(String str) {
		// The character class covers ASCII symbols, full-width Chinese punctuation and whitespace,
		// so "a/b.do?x" becomes "abdox"; it is used only to compare URLs loosely.
		String regEx = "[`~!@#$%^&*()\\-+={}':;,\\[\\].<>/?￥%…（）_+|【】‘；：”“’。，、？\\s]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}


	/**
	 * 跳转至视频录制
	 */
	private void toStartVideo() {
		// EXTRA_VIDEO_QUALITY 1 asks for high quality; the recording comes back to
		// onActivityResult as VIDEO_CHOOSER_RESULT_CODE.
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		getCurrentH5Activity().startActivityForResult(intent, H5CallBackUtil.VIDEO_CHOOSER_RESULT_CODE);
	}

	/**
	 * Built afresh by each initLocation call, started in onPermissionGranted and stopped and
	 * destroyed in onPause.
	 */
	private AMapLocationClient mLocationClient = null;
	private AMapLocationListener mLocationListener = null;
	private AMapLocationClientOption mLocationOption = null;

	/**
	 * Sets up a one-shot, high-accuracy fix with mock locations refused; the listener answers the
	 * GET_LOCATION callback once and removes it, so a later request needs a new callback.
	 */
	private void initLocation() {
		LogUtil.i("开始定位");
		//初始化client
		mLocationClient = new AMapLocationClient(context.getApplicationContext());
		mLocationListener = new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				if (amapLocation != null) {
					// The zero default means a failed fix still answers the page, with latitude
					// 0.0 and longitude 0.0.
					double[] point = {0.0, 0.0};
					if (amapLocation.getErrorCode() == 0) {
						//解析amapLocation并转换为百度坐标
						point = BaiduMapUtil.dealPointToBaidu(amapLocation.getLatitude(),
								amapLocation.getLongitude());
						LogUtil.e("定位成功：" + amapLocation.getLatitude() + "————" + amapLocation.getLatitude());
					} else {
						//定位失败,可通过ErrCode（错误码）信息来确定失败的原因，ErrInfo是错误信息
						LogUtil.e("定位错误：" + amapLocation.getErrorCode() + ", errInfo:"
								+ amapLocation.getErrorInfo());

					}
					JSONObject result = new JSONObject();
					try {
						result.put("latitude", point[0]);
						result.put("longitude", point[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.GET_LOCATION) != null) {
						H5CallBackManage.Instance().getCallBack(H5CallBackUtil.GET_LOCATION).success(result);
						H5CallBackManage.Instance().remove(H5CallBackUtil.GET_LOCATION);
					}
				}
			}
		};
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置只定位一次
		mLocationOption.setOnceLocation(true);
		// wifi主动扫描
		mLocationOption.setWifiActiveScan(true);
		//不允许模拟位置
		mLocationOption.setMockEnable(false);
		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
	}

	@Override
	public void getLocation() {
		PermissionUtils
				.with(activityOrFragment)
				.addRequestCode(6000)
				.permissions(Manifest.permission.ACCESS_FINE_LOCATION
				)
				.rationale("没有获取位置信息权限")
				.request();
	}

	private PopupWindow popupWindow;

	@Override
	public void showFunctionMenu(final List<FunctionMenu> menus) {
		final ImageButton btn = (ImageButton) rootView.findViewById(R.id.iv_more);
		if (menus == null || menus.size() < 1) {
			btn.setVisibility(View.GONE);
			return;
		}
		btn.setVisibility(View.VISIBLE);
		btn.setImageResource(R.drawable.menu_point);
		PelreRenH5FunctionMenuAdapter adapter = new PelreRenH5FunctionMenuAdapter
				(context, menus, R.layout.item_enjoy_link_h5_function_menu);
		View view = LayoutInflater.from(context).inflate(R.layout.pw_function_menu, null);
		ListView listView = (ListView) view.findViewById(R.id.listview_function_menu);
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				FunctionMenu menu = menus.get(position);
				if (menu.getType() == 0) {
					loadUrl(menu.getContent());
					btn.setVisibility(View.GONE);
				}
				popupWindow.dismiss();
			}
		});

		popupWindow = new PopupWindow(context);
		popupWindow.setWidth(DensityUtil.dip2px(context, 118));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_bg);
		// The background is a nine-patch only when the decoded menu_bg bitmap carries a nine-patch
		// chunk; otherwise the popup gets a null background.
		Drawable popupWindowBg =
				(NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk()) ?
						new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null) :
						null);
		popupWindow.setBackgroundDrawable(popupWindowBg);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(view);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					// Each tap toggles the popup, dropped 73.5dp to the left of the button.
					popupWindow.showAsDropDown(btn, -DensityUtil.dip2px(context, 73.5f), 0);
				}
			}
		});
	}

	@Override
	public void setBackFlag(int backFlag, String page) {
		this.backFlag = backFlag;
		this.backUrl = page;
	}

	private String backUrl = null;

	/**
	 * Loads only if initView has created the WebView; the URL is then checked against two fixed
	 * mall-home addresses, which hide both title-bar buttons, while every other URL shows both.
	 */
	public void loadUrl(String url) {
		Log.i("Tag", "loadUrl: " + url);
		if (wv_detail != null) {
			wv_detail.loadUrl(url);
		}
		if (url.equals("http://203.0.113.18:8888/pelreren/gshop/enjoyMall/enjoymall.html") ||
				url.equals("https://mall.example/pelreren/gshop/enjoyMall/enjoymall.html")) {
			handleLeftButton();
		} else {
			handleLeftButtonShow();
		}
	}

	/**
	 * The callback code that the next callBack answers; startUpload sets it before dispatching.
	 */
	private int currentWhat = -1;

	@Override
	public void qrCode() {
		PermissionUtils
				.with(activityOrFragment)
				.addRequestCode(5000)
				.permissions(Manifest.permission.CAMERA
				)
				.rationale("没有照相权限")
				.request();
	}

	private void toQrCode() {
		// The scan result returns as OPEN_SCANNER and is sent to the page as {"result": scan
		// text}.
		MyQrCodeScanActivity.start(getCurrentH5Activity(), H5CallBackUtil.OPEN_SCANNER);
	}

	@Override
	public void addressBook() {
		PermissionUtils
				.with(activityOrFragment)
				.addRequestCode(8000)
				.permissions(Manifest.permission.READ_CONTACTS
				)
				.rationale("没有读取通讯录权限")
				.request();
	}

	@Override
	public void setTopTitle(String title) {
		setTitle(title);
	}

	private BlueToothValueReceiver blueToothValueReceiver;

	@Override
	public void rigisterBluethoothBoard() {
		if (blueToothValueReceiver != null) {
			return;
		}
		blueToothValueReceiver = new BlueToothValueReceiver();
		IntentFilter intentFilter = new IntentFilter
				(BluetoothAdapter.ACTION_STATE_CHANGED);
		getCurrentH5Activity().registerReceiver(blueToothValueReceiver, intentFilter);
	}

	private void toAddressBook() {
		// ACTION_PICK on the contacts list returns the picked contact's URI, which
		// getPhoneContacts reads.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		getCurrentH5Activity().startActivityForResult(intent, H5CallBackUtil.OPEN_ADDRESS_BOOK);
	}

	@Override
	public void closeSelf() {
		if (activityOrFragment instanceof Activity) {
			((Activity) activityOrFragment).finish();
		} else if (activityOrFragment instanceof Fragment) {


			if (locaTitle != null && wv_detail.canGoBack()) {
				String page = locaTitle.contains("?") ? locaTitle.substring(0, locaTitle.indexOf("?")) : locaTitle;
				if (!filter(ServerConfig.getInstance().SERVER_URL + "gshop/enjoyMall/html/findindex.do")
						.equals(filter(page))) {
					wv_detail.goBack();//返回上一页面
				}
			}
		}
	}

	@Override
	public void showCamera(final boolean isCrop) {
		this.isCrop = isCrop;
		PermissionUtils
				.with(activityOrFragment)
				.addRequestCode(2000)
				.permissions(Manifest.permission.CAMERA
				)
				.rationale("没有照相权限")
				.request();
	}

	private void showCameraAction() {
		// 跳转到系统照相机
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (cameraIntent.resolveActivity(context
				.getPackageManager()) != null) {
			// 设置系统相机拍照后的输出路径
			// 创建临时文件
			try {
				mTmpFile = FileUtils.createTmpFile(context);
			} catch (IOException e) {
				mTmpFile = null;
				e.printStackTrace();
			}
			if (mTmpFile != null && mTmpFile.exists()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					//7.0以上通过FileProvider共享文件
					Uri photoURI = FileProvider.getUriForFile(context,
							"com.bravelin.client.FileProvider", mTmpFile);
					cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				} else {
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(mTmpFile));
				}
				getCurrentH5Activity().startActivityForResult(cameraIntent, REQUEST_CAMERA);
			} else {
				showToast("图片错误");
			}
		} else {
			showToast(context.getResources().getString(
					R.string.msg_no_camera));
		}
	}

	@Override
	public Activity getCurrentH5Activity() {
		if (activityOrFragment instanceof Activity) {
			return (Activity) activityOrFragment;
		} else if (activityOrFragment instanceof Fragment) {
			context = ((Fragment) activityOrFragment).getContext();
			return ((Fragment) activityOrFragment).getActivity();
		}
		return null;
	}

	/**
	 * A null URI is ignored; otherwise beginCrop runs on a new thread named through ShadowThread.
	 */
	private void startCropPicture(final Uri uri) {
		if (uri == null) {
			return;
		}
		ShadowThread.setThreadName(new Thread("\u200bcom.bravelin.client.ui.h5.PelreRenH5BaseModel$8") {
			@Override
			public void run() {
				beginCrop(uri);
			}

		}, "\u200bcom.bravelin.client.ui.h5.PelreRenH5BaseModel").start();
	}

	private void beginCrop(Uri source) {
		// The crop is square and written to SDCARD_HEADICON_PATH; onActivityResult uploads that
		// file under OPEN_CAMERA_AND_CROP when REQUEST_CROP returns OK.
		Uri destination = Uri.fromFile(new File(SystemConfig.SDCARD_HEADICON_PATH));
		new Crop(source).output(destination).asSquare().start(getCurrentH5Activity());
	}

	/**
	 * The models for the last upload, each built as SelectPicModel(1, path); they are attached to
	 * the response as its source list.
	 */
	private ArrayList<SelectPicModel> uploadList;
	/**
	 * Server URLs from the last successful upload; callBack turns them into the page's result
	 * array.
	 */
	private List<String> imgServerList;

	/**
	 * @param what       用于确定js回调函数
	 * @param uriStrings SelectPicModel的path的路径（记得判断）
	 */
	private void startUpload(int what, List<String> uriStrings) {
		// Each path is uploaded with the STEELPIC type. On completion, code 1 with a non-empty
		// result list reaches callBack; other codes go to showToast(desc, code), which may force a
		// login or a restart; a null response only closes the dialog.
		loadingDialog.showDialog();
		currentWhat = what;
		if (uriStrings == null || uriStrings.size() < 1) {
			return;
		}
		LogUtil.i("开始上传图片【" + uriStrings.size() + "张】");
		loadingDialog.showDialog();
		currentWhat = what;
		uploadList = new ArrayList<>();
		for (String uriString : uriStrings) {
			uploadList.add(new SelectPicModel(
					1, uriString));
		}

		BraveLinApplication.Instance().dispatch(
				new UploadImgSource(uploadList, SystemConfig.STEELPIC,
						new BaseSource.HttpCallBack() {

							@Override
							public void onComplete(final Object object) {
								// The completion is posted to the WebView's thread before it
								// touches the dialog or answers the page.
								wv_detail.post(new Runnable() {
									@Override
									public void run() {
										UploadImgResult response = (UploadImgResult) object;
										loadingDialog.closeDialog();
										if (response != null) {
											if (response.getCode() == 1
													&& response.getResult()
													.size() > 0) {

												imgServerList = new ArrayList<>();
												imgServerList.addAll(response.getResult());
												response.setSourceList(uploadList);
												//图片回调给js
												callBack(response.getSourceList());
											} else {
												showToast(response.getDesc(), response.getCode());
											}
										}
									}
								});
							}

						}));
	}

	/**
	 * 将上传结果和图片信息回调给js
	 */

	private void callBack(List<SelectPicModel> images) {
		// Builds {"result": [server URLs passed through checkUrlProfix]}; for exactly one image it
		// also adds "detail". For example, a 1080x1920 photo of 345678 bytes gives {width:1080,
		// height:1920, length:345678}.
		loadingDialog.closeDialog();
		LogUtil.i("上传图片结束");
		JSONObject result = new JSONObject();
		try {
			JSONArray ipaList = new JSONArray();
			for (String img : imgServerList) {
				ipaList.put(StringUtil.checkUrlProfix(img));
			}
			result.put("result", ipaList);
			if (images != null && images.size() == 1) {
				File file = new File(images.get(0).getPath());
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inJustDecodeBounds fills outWidth and outHeight without decoding the pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(images.get(0).getPath(), options);
				JSONObject detail = new JSONObject();
				detail.put("width", options.outWidth);
				detail.put("height", options.outHeight);
				detail.put("length", file.length());
				result.put("detail", detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The callback stored under currentWhat is answered once and then removed.
		if (H5CallBackManage.Instance().getCallBack(currentWhat) != null) {
			H5CallBackManage.Instance().getCallBack(currentWhat)
					.success(result);
			H5CallBackManage.Instance().remove(currentWhat);
			loadingDialog.closeDialog();
		}
	}

	/**
	 * 拍照用
	 */
	private File mTmpFile;

	/**
	 * Several request codes are handled in separate if chains, so one call can pass through more
	 * than one block; the loading dialog is allowed to show again before any of them runs.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (loadingDialog != null) {
			loadingDialog.setCanShow(true);
		}
		//选择图片
		if (requestCode == H5CallBackUtil.SELECT_IMAGES && data != null) {
			ArrayList<String> picList = data.getStringArrayListExtra("picList");
			JSONObject result = new JSONObject();
			try {
				JSONArray ipaList = new JSONArray();
				for (String path : picList) {
					ipaList.put(path);
				}
				result.put("result", ipaList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			startUpload(H5CallBackUtil.SELECT_IMAGES, picList);
		} else if (requestCode == H5CallBackUtil.SELECT_DATE && data != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("result", data.getStringExtra("time"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.SELECT_DATE) != null) {
				H5CallBackManage.Instance().getCallBack(H5CallBackUtil.SELECT_DATE)
						.success(result);
				H5CallBackManage.Instance().remove(H5CallBackUtil.SELECT_DATE);
			}
		} else if (requestCode == H5CallBackUtil.OPEN_SCANNER && data != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("result", MyQrCodeScanActivity.parseScanResult(data));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.OPEN_SCANNER) != null) {
				H5CallBackManage.Instance().getCallBack(H5CallBackUtil.OPEN_SCANNER)
						.success(result);
				H5CallBackManage.Instance().remove(H5CallBackUtil.OPEN_SCANNER);
			}
		} else if (requestCode == H5CallBackUtil.OPEN_ADDRESS_BOOK && data != null) {
			// Index 0 of the contact array becomes "name" and index 1 becomes "phone".
			String[] result = getPhoneContacts(data.getData());
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("name", result[0]);
				jsonObject.put("phone", result[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.OPEN_ADDRESS_BOOK) != null) {
				H5CallBackManage.Instance().getCallBack(H5CallBackUtil.OPEN_ADDRESS_BOOK)
						.success(jsonObject);
				H5CallBackManage.Instance().remove(H5CallBackUtil.OPEN_ADDRESS_BOOK);
			}
		}
		// 裁剪结果
		if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
			File file = new File(SystemConfig.SDCARD_HEADICON_PATH);
			if (file.exists()) {
				ArrayList<String> aList = new ArrayList<String>();
				aList.add(SystemConfig.SDCARD_HEADICON_PATH);
				startUpload(H5CallBackUtil.OPEN_CAMERA_AND_CROP, aList);
			}
		}
		// A child screen that returns resultCode 100 for request 0 closes this page as well.
		if (requestCode == 0 && resultCode == 100) {
			closeSelf();
		}

		// 使用webview自带图片选择控件
		if (requestCode == H5CallBackUtil.FILE_CHOOSER_RESULT_CODE) {
			// With no chooser pending there is nothing to answer; otherwise only the first picked
			// path is used, and null is sent when nothing was picked.
			if (uploadMessage == null && uploadMessageAboveL == null) {
				return;
			}
			ArrayList<String> pics = data == null ? null : data.getStringArrayListExtra("picList");

			Uri result = pics == null || pics.size() < 1 ? null : Uri.fromFile(new File(pics.get(0)));
			LogUtil.d("使用webview自带图片选择控件:" + result);
			if (uploadMessageAboveL != null) {
				uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
				uploadMessageAboveL = null;
			} else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		} else
			// 使用webview自带视频录制控件
			if (requestCode == H5CallBackUtil.VIDEO_CHOOSER_RESULT_CODE) {
				// A recording's URI is passed on only when the result is OK and has data; every
				// pending callback is then answered, with null on cancel.
				Uri result = null;
				if (data != null && resultCode == Activity.RESULT_OK) {
					result = data.getData();
				}
				if (uploadMessageAboveL != null) {
					uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
					uploadMessageAboveL = null;
				}

				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(result);
					uploadMessage = null;
				}
			}
		if (requestCode == REQUEST_CAMERA) {
			// A cancelled shot deletes the temp file and sends nothing to the page.
			if (resultCode != Activity.RESULT_OK) {
				// 有可能点击舍弃
				while (mTmpFile != null && mTmpFile.exists()) {
					if (mTmpFile.delete()) {
						mTmpFile = null;
					}
				}
				return;
			}
			onCameraShot(mTmpFile);
		} else if (requestCode == 10000) {
			if (PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
				showCameraAction();
			} else {
				showToast("获取相机权限失败");
			}
		}
		// 车牌识别
		if (requestCode == H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				String mCurrentPhotoPath = FileUtil.getSaveFile(context).getAbsolutePath();
				uploadPic(mCurrentPhotoPath);

			}

		}
	}

	/**
	 * With cropping on, the photo goes to the cropper first. Otherwise a media-scan broadcast lets
	 * the gallery index the file, and it is uploaded under OPEN_CAMERA.
	 */
	private void onCameraShot(File imageFile) {

		if (imageFile != null) {
			if (isCrop) {
				startCropPicture(Uri.fromFile(mTmpFile));
			} else {
				context.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
						.fromFile(imageFile)));
				ArrayList<String> aList = new ArrayList<String>();
				aList.add(mTmpFile.getPath());
				startUpload(H5CallBackUtil.OPEN_CAMERA, aList);
			}
		}

	}

	/**
	 * Returns [name, phone], where phone is the NUMBER of the first phone row for the contact's
	 * _ID and stays null when the contact has none; returns null when the picked URI yields no
	 * rows.
	 */
	private String[] getPhoneContacts(Uri uri) {
		String[] contact = new String[2];
		//得到ContentResolver对象
		ContentResolver cr = context.getContentResolver();
		//取得电话本中开始一项的光标
		Cursor cursor = cr.query(uri, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			//取得联系人姓名
			int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
			contact[0] = cursor.getString(nameFieldColumnIndex);
			//取得电话号码
			String ContactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
			if (phone != null && phone.getCount() > 0) {
				phone.moveToFirst();
				contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
			phone.close();
			cursor.close();
			return contact;
		}
		return null;
	}

	/**
	 * Opens a screen named only by class name, then calls closeSelf.
	 */
	public void onConfirmClick(View v) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.pelreren.client3.loan.ProductListActivity");
		getCurrentH5Activity().startActivity(intent);
		closeSelf();
	}

	/**
	 * Shows the bottom button bar and gives the WebView a 60dp bottom margin so the bar does not
	 * cover it; the WebView's layout params must be RelativeLayout.LayoutParams.
	 */
	public void initBtnView() {
		rootView.findViewById(R.id.rlayout_btn).setVisibility(
				View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wv_detail
				.getLayoutParams();
		params.setMargins(0, 0, 0, DensityUtil.dip2px(context, 60));
		wv_detail.setLayoutParams(params);

	}

	/**
	 * 显示返回按钮，隐藏关闭按钮
	 */
	public void initTopBtn() {
		rootView.findViewById(R.id.back_top).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.tv_h5_title_img).setVisibility(View.GONE);
	}

	/**
	 * Unregisters the Bluetooth receiver through the host activity, then invokes WebView.onPause
	 * by reflection.
	 */
	public void onDestroy() {
		if (blueToothValueReceiver != null) {
			getCurrentH5Activity().unregisterReceiver(blueToothValueReceiver);
			blueToothValueReceiver = null;
		}
		if (wv_detail != null) {
			try {
				Class.forName("android.webkit.WebView")
						.getMethod("onPause", (Class[]) null)
						.invoke(wv_detail, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * fragment页面统计
	 */

	public void onResume() {

		// Tells the page it is visible, starts analytics page timing and resumes the WebView
		// through reflection.
		jsBridgeService.readyWithEventName("LDJSBridgePageShow");
		MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
		if (wv_detail != null) {
			try {
				Class.forName("android.webkit.WebView").getMethod("onResume").invoke(wv_detail, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fragment页面离开时统计
	 */

	public void onPause() {

		// Tells the page it is hidden, then stops and destroys the location client, so a fix still
		// in progress never answers GET_LOCATION.
		jsBridgeService.readyWithEventName("LDJSBridgePageHide");
		if (mLocationClient != null) {
			try {
				mLocationClient.stopLocation();//停止定位
				mLocationClient.onDestroy();//销毁定位客户端
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MobclickAgent.onPageEnd(this.getClass().getName());
		if (wv_detail != null) {
			try {
				Class.forName("android.webkit.WebView").getMethod("onPause").invoke(wv_detail, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 处理返回键，返回true表示已处理，fragment需要利用这个方法监听是否按下返回键
	 */

	public boolean onBackPressed() {

		// Mode 0 and any unknown value step back in history; 1 closes; 2 loads backUrl, or closes
		// when it is empty; 3 only sends LDJSBridgeServiceGoBack and leaves the rest to the page.
		// True is returned only when closeSelf was called.
		if (backFlag == 0) {
			return webViewGoBack();
		} else if (backFlag == 1) {
			closeSelf();
			return true;
		} else if (backFlag == 2) {
			if (StringUtil.isEmpty(backUrl)) {
				closeSelf();
				return true;
			} else {
				loadUrl(backUrl);
				return false;
			}
		} else if (backFlag == 3) {
			jsBridgeService.readyWithEventName("LDJSBridgeServiceGoBack");
			return false;
		} else {
			return webViewGoBack();
		}
	}

	/**
	 * With history it goes back and returns false; getUrl is read right after goBack, and if it
	 * equals the score-rule page the lottie_view is shown. Without history it calls closeSelf and
	 * returns true.
	 */
	private boolean webViewGoBack() {
		String url = null;
		if (wv_detail.canGoBack()) {
			wv_detail.goBack();//返回上一页面
			url = wv_detail.getUrl();
			//返回到规则页时显示动画视图
			if (url.equals(ServerConfig.getInstance().SERVER_URL + "gshop/scoreshop/codeChangeRule.html")) {
				rootView.findViewById(R.id.lottie_view).setVisibility(View.VISIBLE);
			}
			return false;
		} else {//退出webview所在的页面
			closeSelf();
			return true;
		}
	}


	public void onBackClick(View v) {
		onBackPressed();// 返回页面
	}

	/**
	 * Each request code starts its own activity: 2000 camera, 5000 scanner, 6000 location, 8000
	 * contacts, 1010 video recorder.
	 */
	public void onPermissionGranted(int requestCode, List<String> grantedPermissions) {
		if (requestCode == 2000) {
			showCameraAction();
		} else if (requestCode == 5000) {
			toQrCode();
		} else if (requestCode == 6000) {
			initLocation();
			//Flyme系统6.0以下先查询一次通讯录
			if (Build.VERSION.SDK_INT < 23 &&
					"sys_flyme".equals(AndroidRomUtil.getSystem())) {
				context.getContentResolver()
						.query(ContactsContract.Contacts.CONTENT_URI, null, null,
								null, null);
			}
			// initLocation has just built mLocationClient, so this starts that new one-shot
			// client.
			mLocationClient.startLocation();
		} else if (requestCode == 8000) {
			toAddressBook();
		}
		if (requestCode == 1010) {
			toStartVideo();
		}
	}

	/**
	 * A denied request does nothing, so the page's callback is never answered.
	 */
	public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {

	}

	/**
	 * The host forwards its permission results here so PermissionUtils can process them for the
	 * same host object the requests were made with.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		PermissionUtils.onRequestPermissionsResult(activityOrFragment
				, requestCode, permissions, grantResults);
	}

	/**
	 * The last finished page URL, set in onPageFinished; closeSelf strips its query before
	 * comparing it with the index page.
	 */
	private String locaTitle;


	@Override
	public PelreRenH5Base getCurrentH5Base() {
		return PelreRenH5BaseModel.this;
	}

	/**
	 * Hides both title-bar buttons; used for the mall home and index pages.
	 */
	public void handleLeftButton() {
		rootView.findViewById(R.id.back_top).setVisibility(View.GONE);
		rootView.findViewById(R.id.tv_h5_title_img).setVisibility(View.GONE);
	}

	/**
	 * Shows both the back and close buttons.
	 */
	public void handleLeftButtonShow() {
		rootView.findViewById(R.id.back_top).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.tv_h5_title_img).setVisibility(View.VISIBLE);
	}

	@Override
	public Context getCurrentH5Context() {
		return context;
	}

	/**
	 * 监听蓝牙开关状态
	 */
	public class BlueToothValueReceiver extends BroadcastReceiver {
		public int DEFAULT_VALUE_BULUETOOTH = 1000;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, DEFAULT_VALUE_BULUETOOTH);
				switch (state) {
					case BluetoothAdapter.STATE_ON:
						if (!ClickUtils.isFastClick()) {
							return;
						}
						EventBus.getDefault().post(new BlueToothStatusEvent(1));
						break;
					case BluetoothAdapter.STATE_OFF:
						if (!ClickUtils.isFastClick()) {
							return;
						}
						EventBus.getDefault().post(new BlueToothStatusEvent(0));
						break;
				}
			}
		}
	}

	/**
	 * Gson target for the plate-recognition JSON; the underscore field names match the JSON keys.
	 */
	public class PlateResult {


		private String log_id;
		private WordsResultBean words_result;

		public WordsResultBean getWords_result() {
			return words_result;
		}

		public void setWords_result(WordsResultBean words_result) {
			this.words_result = words_result;
		}

		public String getLog_id() {
			return log_id;
		}

		public void setLog_id(String log_id) {
			this.log_id = log_id;
		}

		public class WordsResultBean {


			private String number;
			private String color;
			/**
			 * vertexes_location and probability are parsed here but only number and color are sent
			 * to the page.
			 */
			private List<VertexesLocationBean> vertexes_location;
			private List<Double> probability;

			public String getNumber() {
				return number;
			}

			public void setNumber(String number) {
				this.number = number;
			}

			public String getColor() {
				return color;
			}

			public void setColor(String color) {
				this.color = color;
			}

			public List<VertexesLocationBean> getVertexes_location() {
				return vertexes_location;
			}

			public void setVertexes_location(List<VertexesLocationBean> vertexes_location) {
				this.vertexes_location = vertexes_location;
			}

			public List<Double> getProbability() {
				return probability;
			}

			public void setProbability(List<Double> probability) {
				this.probability = probability;
			}

			public class VertexesLocationBean {


				private int x;
				private int y;

				public int getX() {
					return x;
				}

				public void setX(int x) {
					this.x = x;
				}

				public int getY() {
					return y;
				}

				public void setY(int y) {
					this.y = y;
				}

			}
		}
	}


	/**
	 * Runs only when the host activity is a PelreRenH5Activity, whose loading dialog it uses. The
	 * photo is uploaded with the CAR type; after any non-null upload response, the same saved file
	 * is sent to plate recognition. The page receives the upload's imageUrl plus number and color
	 * when recognition succeeds, imageUrl alone on a recognition error, and {} when the upload
	 * returned null.
	 */
	private void uploadPic(final String mCurrentPhotoPath) {
		if (getCurrentH5Activity() instanceof PelreRenH5Activity) {
			final PelreRenH5Activity finalActivity = (PelreRenH5Activity) getCurrentH5Activity();
			finalActivity.loadingDialog.showDialog();
			SelectPicModel selectPicModel = new SelectPicModel();
			selectPicModel.setPath(mCurrentPhotoPath);
			ArrayList<SelectPicModel> mlist = new ArrayList<SelectPicModel>();
			mlist.add(selectPicModel);

			BraveLinApplication.Instance().dispatch(new UploadImgSource(mlist, SystemConfig.CAR, new BaseSource.HttpCallBack() {

				@Override
				public void onComplete(final Object response) {
					if (response != null) {
						OcrRequestParams requestParams = new OcrRequestParams();
						File file = new File(FileUtil.getSaveFile(context).getAbsolutePath());
						requestParams.setImageFile(file);
						OCR.getInstance(context).recognizeLicensePlate(requestParams, new OnResultListener<OcrResponseResult>() {
							@Override
							public void onResult(final OcrResponseResult result) {
								getCurrentH5Activity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										finalActivity.loadingDialog.closeDialog();
										// When parsing gives null, only imageUrl is sent.
										PlateResult plateResult = GsonUtil.jsonToObj(result.getJsonRes(), PlateResult.class);
										JSONObject json = new JSONObject();
										UploadImgResult result = (UploadImgResult) response;
										try {
											if (plateResult != null) {
												json.put("imageUrl", SystemConfig.fixImgUrl(result.getUploadStr()));
												json.put("number", plateResult.getWords_result().getNumber());
												json.put("color", plateResult.getWords_result().getColor());
											} else {
												json.put("imageUrl", SystemConfig.fixImgUrl(result.getUploadStr()));
											}

											if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE) != null) {
												H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE)
														.success(json);

											}
										} catch (JSONException e) {
											e.printStackTrace();
											if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE) != null) {
												H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE)
														.success(new JSONObject());

											}
										}
										// Removed after every recognition outcome, so a later
										// request must register a new callback.
										H5CallBackManage.Instance().remove(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE);
									}
								});
							}

							@Override
							public void onError(final OCRError error) {
								getCurrentH5Activity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										finalActivity.loadingDialog.closeDialog();
										LogUtil.d(error.getMessage());
										JSONObject json = new JSONObject();
										UploadImgResult result = (UploadImgResult) response;
										try {
											// A recognition error still returns the uploaded
											// image's URL so the page can show the photo.
											json.put("imageUrl", SystemConfig.fixImgUrl(result.getUploadStr()));


											if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE) != null) {
												H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE)
														.success(json);

											}
										} catch (JSONException e) {
											e.printStackTrace();
											if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE) != null) {
												H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE)
														.success(new JSONObject());

											}
										}
										H5CallBackManage.Instance().remove(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE);
									}
								});
							}
						});
					} else {
						getCurrentH5Activity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finalActivity.loadingDialog.closeDialog();


								// With no upload response, an empty object answers the page, and
								// the callback is removed only if one was registered.
								if (H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE) != null) {
									H5CallBackManage.Instance().getCallBack(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE)
											.success(new JSONObject());
									H5CallBackManage.Instance().remove(H5CallBackUtil.DETECT_PLATE_NUM_RESULT_CODE);
								}
							}
						});
					}
				}
			}));
		}
	}

}
