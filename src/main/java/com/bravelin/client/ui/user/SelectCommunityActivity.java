/*
 * Lets the user pick a project to apply for, in three ways. A one-shot AMap location fix starts a
 * nearby search, typing in the search box runs a keyword search, and a code returned by a child
 * screen is looked up directly. Every request and the location trigger report back through
 * mHandler, whose case numbers match the number each request source is built with: 1 location
 * ready, 2 nearby list, 3 keyword results, 4 code lookup. Picking a row from either list opens
 * VerifyAbilityActivity with request code 1, and a result code 88 from it is passed up and closes
 * this screen. onSearchClick and back run paired animations that move the search box up and bring
 * it back, sharing isSearchArea, x and y.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.CommunityModel;
import com.bravelin.client.model.common.GetNearbyCommunityParamter;
import com.bravelin.client.model.common.GetNearbyCommunityResult;
import com.bravelin.client.model.common.SerarchCommunityParamter;
import com.bravelin.client.model.common.SerarchCommunityResult;
import com.bravelin.client.model.source.GetNearbyCommunitySource;
import com.bravelin.client.model.source.SerarchCommunitySource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.BaiduMapUtil;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class SelectCommunityActivity extends BaseActivity {

	private View rl_main, tv_search;
	private RelativeLayout ll_rootlayout, ll_search_layout;
	private ImageView iv_top_white_back;
	private EditText et_search;
	/**
	 * x is how far the search box slides left and y how far the main panel moves up; onSearchClick
	 * sets both and back reuses them to play the moves in reverse.
	 */
	private float x, y;

	private boolean isSearchArea = false; // 判断是否在搜索框中

	private ListView lv_nearby_data, lv_search_data;
	private TextView tv_select_search;
	private SelectCommunityAdapter nearbyAdapter, searchAdapter;
	/**
	 * 最后一次查询的关键词
	 */
	private String lastKeyword = "";
	/**
	 * Raw AMap coordinates from the location callback; getNearbyCommunity overwrites them with the
	 * converted values before sending.
	 */
	private double latitude, longitude;
	/**
	 * 意图标识，为1时显示标题栏右侧按钮
	 */
	private int intentFlag = 0;
	private String projectCode;
	/**
	 * Read from the IsUserCenterGoTo extra, forwarded to VerifyAbilityActivity, and used by
	 * onKeyDown to decide whether the back key may leave this screen.
	 */
	private Boolean isUserCenterGoTo;
	// 定位
	/**
	 * 声明AMapLocationClient类对象
	 */
	private AMapLocationClient mLocationClient = null;
	/**
	 * 定位监听
	 */
	private AMapLocationListener mLocationListener = null;
	/**
	 * 声明AMapLocationClientOption对象
	 */
	private AMapLocationClientOption mLocationOption = null;

	/**
	 * Created on the activity's thread with no explicit looper, so the location trigger and every
	 * network reply are handled on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				getNearbyCommunity();
				break;
			case 2:
				loadingDialog.closeDialog();
				initGetNearbyCommunityResult((GetNearbyCommunityResult) msg.obj);
				break;
			case 3:
				SerarchCommunityResult scr = (SerarchCommunityResult) msg.obj;
				// A non-null but empty list shows the no-match row echoing the typed text, e.g.
				// typing abc with zero hits shows abc; a null list or any hits hide it.
				if (scr.getResult() != null && scr.getResult().size() == 0) {
					ll_search_layout.setVisibility(View.VISIBLE);
					tv_select_search.setText(et_search.getText().toString());
				} else {
					ll_search_layout.setVisibility(View.GONE);
				}
				loadingDialog.closeDialog();
				initSearchCommunityResult((SerarchCommunityResult) msg.obj);
				break;
			case 4: // 处理扫描或者条码的到的结果
				loadingDialog.closeDialog();
				initScanningResult((SerarchCommunityResult) msg.obj);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_community);
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void initView() {
		ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
		iv_top_white_back = (ImageView) findViewById(R.id.iv_top_white_back);
		ll_rootlayout.setBackgroundColor(getResources().getColor(R.color.new_rep_top_bg));
		iv_top_white_back.setBackgroundResource(R.drawable.black_back);
		setTitle("选择项目", getResources().getColor(R.color.text_black));
		tv_select_search = (TextView) findViewById(R.id.tv_select_search);
		ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
		findViewById(R.id.tv_top_right).setVisibility(View.GONE);
		((ImageButton) findViewById(R.id.iv_top_white_more)).setBackgroundResource(R.drawable.search);
		et_search = (EditText) findViewById(R.id.et_search);
		rl_main = findViewById(R.id.rl_main);
		tv_search = findViewById(R.id.tv_search);
		lv_nearby_data = (ListView) findViewById(R.id.lv_nearby_data);
		lv_search_data = (ListView) findViewById(R.id.lv_search_data);
		lv_nearby_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index must be set first because getSelectObj reads the model at the stored
				// index.
				nearbyAdapter.setSelectIndex(position);
				CommunityModel sc = nearbyAdapter.getSelectObj(); // 获取选中的那个对象
				onListItemClick(sc);
			}
		});

		lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchAdapter.setSelectIndex(position);
				CommunityModel sc = searchAdapter.getSelectObj(); // 获取选中的那个对象
				onListItemClick(sc);
			}
		});

		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, not just a submit, sends a new search for page 1 of 20. Clearing the
				// box to empty shows the nearby list instead, which also hides the search results
				// and the no-match row.
				lastKeyword = et_search.getText().toString();
				if (et_search.getText().toString().length() < 1) {
					setNearbyDataVisibility(View.VISIBLE);
				} else {
					searchCommunityByKeyword();
				}
			}
		});
	}

	@Override
	public void initData() {
		// intent_flag 1, as ServiceAreaActivity sends it, shows the right-hand title button; any
		// other value, including a missing extra, hides it.
		intentFlag = getIntent().getIntExtra("intent_flag", 0);
		isUserCenterGoTo = getIntent().getBooleanExtra("IsUserCenterGoTo", false);
		findViewById(R.id.tv_top_right).setVisibility(intentFlag == 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 当列表项目被点击
	 */
	private void onListItemClick(CommunityModel cModel) {
		// The chosen project's code and short name go to the verify screen; request code 1 is the
		// same one onActivityResult checks.
		Intent intent = new Intent(this, VerifyAbilityActivity.class);
		intent.putExtra("projectCode", cModel.getCode());
		intent.putExtra("IsUserCenterGoTo", isUserCenterGoTo);
		intent.putExtra("projectName", cModel.getShortName());
		startActivityForResult(intent, 1); // 选择项目
	}

	/**
	 * 查询项目
	 */
	public void searchCommunityByKeyword() {
		// Uses lastKeyword, which afterTextChanged sets just before calling. It passes 3 so the
		// reply lands in the handler's keyword-result case.
		SerarchCommunityParamter sc = new SerarchCommunityParamter();
		sc.setKeyWord(lastKeyword);
		sc.setPageNo(1);
		sc.setPageSize(20);
		BraveLinApplication.Instance().dispatch(new SerarchCommunitySource(3, mHandler, sc));
	}

	/**
	 * 搜索按钮
	 */
	public void onSearchClick(View view) {
		// y is the clicked view's top within its parent and becomes how far rl_main moves up; x is
		// tv_search's left edge less 5 dp, so the box stops about 5 dp from the left.
		y = view.getY();
		x = tv_search.getX() - DeviceUtils.dip2px(this, 5);
		TranslateAnimation transAnimation = new TranslateAnimation(0, -x, 0, 0);
		transAnimation.setDuration(200);
		// Fill-after keeps the box at its shifted spot after the 200 ms slide, until back clears
		// it.
		transAnimation.setFillAfter(true);
		transAnimation.setInterpolator(new OvershootInterpolator());
		transAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.tv_bottom_cancel).setVisibility(View.VISIBLE);
				// The vertical move is built only when the horizontal one ends, so the two steps
				// play one after the other.
				TranslateAnimation transAnimation2 = new TranslateAnimation(0, 0, 0, -y);
				transAnimation2.setInterpolator(new OvershootInterpolator());
				transAnimation2.setDuration(500);
				transAnimation2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Clearing the text fires afterTextChanged with an empty string, which
						// shows the nearby list and hides old search results.
						et_search.setText("");
						findViewById(R.id.iv_top_right).setVisibility(View.GONE);
						findViewById(R.id.iv_top_cancel).setVisibility(View.VISIBLE);
						findViewById(R.id.iv_top_back).setVisibility(View.VISIBLE);
						findViewById(R.id.rl_top_bg1).setVisibility(View.VISIBLE);
						isSearchArea = true; // 是搜索了
						// Clears the animation and sets the top margin to -y, so the panel stays
						// up through layout rather than through a translation.
						resetMainView((int) -y);
						et_search.requestFocus();
						KeyboardUtil.showInputMethod(SelectCommunityActivity.this, getCurrentFocus());
					}
				});
				rl_main.startAnimation(transAnimation2);
			}
		});
		tv_search.startAnimation(transAnimation);
	}

	/**
	 * Changes the view's existing layout params in place rather than assigning new ones.
	 */
	private void resetMainView(int y) {
		rl_main.clearAnimation();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_main.getLayoutParams();
		lp.topMargin = y;
	}

	/**
	 * 初始化高德定位
	 */
	private void init() {
		// Built on the application context; onPause stops and destroys this client, and it is
		// created only here, from onCreate.
		mLocationClient = new AMapLocationClient(getApplicationContext());
		// 初始化定位
		mLocationListener = new AMapLocationListener() {

			@Override
			public void onLocationChanged(AMapLocation location) {
				if (location != null) {
					// Only an error code of 0 counts as a fix; on a null location or any error no
					// nearby query is sent and the nearby list stays empty.
					if (location.getErrorCode() == 0) {// 定位成功
						latitude = location.getLatitude();
						longitude = location.getLongitude();
						mHandler.sendEmptyMessage(1);
					}
				}

			}
		};
		mLocationClient.setLocationListener(mLocationListener);

		// 初始化AMapLocationClientOption对象
		mLocationOption = new AMapLocationClientOption();
		/**
		 * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		 */
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// Asks for a single fix rather than continuous updates.
		mLocationOption.setOnceLocation(true);

		/**
		 * 设置是否主动刷新WiFi
		 */
		mLocationOption.setWifiActiveScan(true);
		/**
		 * 设置是否允许模拟位置,默认为false，不允许模拟位置
		 */
		mLocationOption.setMockEnable(false);

		/**
		 * 给定位客户端对象设置定位参数
		 */
		mLocationClient.setLocationOption(mLocationOption);
		/**
		 * 启动定位
		 */
		mLocationClient.startLocation();

	}

	/**
	 * 查询附近的项目
	 */
	private void getNearbyCommunity() {
		// The loading dialog stays up until handler case 2 receives the reply.
		loadingDialog.showDialog();
		GetNearbyCommunityParamter gnc = new GetNearbyCommunityParamter();
		LogUtil.i("转换前：" + latitude + "__" + longitude);
		// Converts the coordinates and stores them back in the fields, d[0] as latitude and d[1]
		// as longitude, before they go into the request.
		double[] d = BaiduMapUtil.dealPointToBaidu(latitude, longitude);
		latitude = d[0];
		longitude = d[1];

		LogUtil.i("转换后：" + latitude + "__" + longitude);
		gnc.setLatitude(latitude);
		gnc.setLongitude(longitude);
		BraveLinApplication.Instance().dispatch(new GetNearbyCommunitySource(2, mHandler, gnc));
	}

	private void initGetNearbyCommunityResult(GetNearbyCommunityResult gcr) {
		loadingDialog.closeDialog();
		// Only HttpCodes.SUCCESS replaces the nearby adapter; any other code shows the server's
		// description as a toast and keeps the old list.
		if (gcr.getCode() == HttpCodes.SUCCESS) {
			nearbyAdapter = new SelectCommunityAdapter(this, gcr.getResult());
			lv_nearby_data.setAdapter(nearbyAdapter);
		} else {
			showToast(gcr.getDesc(), gcr.getCode());
		}
	}

	private void initSearchCommunityResult(SerarchCommunityResult scr) {
		// The nearby list and its title are hidden even when the search fails, while the search
		// list keeps its earlier contents.
		setNearbyDataVisibility(View.GONE);
		if (scr.getCode() == HttpCodes.SUCCESS) {
			searchAdapter = new SelectCommunityAdapter(this, scr.getResult());
			lv_search_data.setAdapter(searchAdapter);
			lv_search_data.setVisibility(View.VISIBLE);

		} else {
			showToast(scr.getDesc(), scr.getCode());
		}
	}

	/**
	 * 处理扫码结果
	 */
	private void initScanningResult(SerarchCommunityResult scr) {
		loadingDialog.closeDialog();
		if (scr.getCode() == HttpCodes.SUCCESS) {
			// The first match is taken as the project for the code; a null or empty list shows the
			// not-found toast.
			if (scr.getResult() != null && scr.getResult().size() > 0) {
				onListItemClick(scr.getResult().get(0));
			} else {
				showToast("无此项目");
			}
		} else {
			showToast(scr.getDesc(), scr.getCode());
		}
	}

	/**
	 * 设置附近项目标题和列表的可见性
	 */
	private void setNearbyDataVisibility(int visibility) {
		lv_nearby_data.setVisibility(visibility);
		findViewById(R.id.tv_nearby_title).setVisibility(visibility);
		// Showing the nearby list also hides the search list and the no-match row; hiding it
		// leaves them for the caller to set.
		if (visibility == View.VISIBLE) {
			lv_search_data.setVisibility(View.GONE);
			ll_search_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 取消，退回来
	 */
	public void back() {
		// Clears both views' leftover animations before the reverse moves: rl_main slides down by
		// the same y, then tv_search slides from -x back to 0.
		tv_search.clearAnimation();
		rl_main.clearAnimation();
		findViewById(R.id.tv_bottom_cancel).setVisibility(View.GONE);
		TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0, y);
		transAnimation.setDuration(500);
		transAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				findViewById(R.id.rl_top_bg1).setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.iv_top_back).setVisibility(View.GONE);
				findViewById(R.id.iv_top_cancel).setVisibility(View.GONE);
				findViewById(R.id.iv_top_right).setVisibility(View.VISIBLE);
				TranslateAnimation transAnimation2 = new TranslateAnimation(-x, 0, 0, 0);
				transAnimation2.setDuration(200);
				transAnimation2.setFillAfter(true);
				transAnimation2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setNearbyDataVisibility(View.VISIBLE);
					}
				});
				tv_search.startAnimation(transAnimation2);
				isSearchArea = false;
				// The margin returns to 0 as isSearchArea is cleared; the nearby list shows only
				// after the 200 ms slide of the search box ends.
				resetMainView(0);
			}
		});
		rl_main.startAnimation(transAnimation);
	}

	public void onCancelClick(View view) {
		back();
	}

	public void onCoverClick(View view) {
		back();
	}

	/**
	 * 去查询一下CODE，是否有对应项目，跳认证页
	 * 
	 * @param code
	 */
	private void checkCode(String code) {
		// Looks up a project by code instead of keyword. It passes 4 so the handler opens the
		// first match directly.
		loadingDialog.showDialog();
		SerarchCommunityParamter slp = new SerarchCommunityParamter();
		slp.setPageNo(1);
		slp.setPageSize(20);
		slp.setCode(code);
		BraveLinApplication.Instance().dispatch(new SerarchCommunitySource(4, mHandler, slp));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Because onListItemClick also uses request code 1, any reply with data is read as a code
		// under the result extra and looked up. Result 88 is reached only when no data came back
		// or another request code was used, and it is passed on to this screen's caller before
		// finishing.
		if (requestCode == 1 && data != null) { // 返回了结果，直接查询项目然后跳认证的页面。
			checkCode(data.getStringExtra("result"));
		} else if (resultCode == 88) {
			setResult(88);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In the search area, back first undoes the search layout. When the screen was not opened
		// from the user center, returning false without calling super skips the default back
		// handling, so the screen stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSearchArea) { // 取消
				back();
			}
			if (!isUserCenterGoTo) {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		// Releases the location client on every pause; nothing here starts it again on resume.
		mLocationClient.stopLocation();
		mLocationClient.onDestroy();
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
}
