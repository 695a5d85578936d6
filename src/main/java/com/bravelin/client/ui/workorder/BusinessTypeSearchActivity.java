/*
 * Lets the user search business types by keyword and pick one. Clicking the search entry slides
 * the search box left and the main panel up, then focuses the input and opens the keyboard. back()
 * plays the reverse animation, using the offsets saved by onSearchClick. The cancel/search button
 * sends a request for the current keyword unless it repeats the last one. The response comes back
 * through myHandler and fills the list or shows an empty-result layout. Picking a row posts the
 * chosen type and a finish signal on EventBus, then closes the screen.
 */
package com.bravelin.client.ui.workorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.adapter.SelectNewTypeAdapter;
import com.bravelin.client.ui.workorder.model.BusinessTypeEventMsg;
import com.bravelin.client.ui.workorder.model.WorkTypeParamter;
import com.bravelin.client.ui.workorder.model.WorkTypeResult;
import com.bravelin.client.ui.workorder.model.WorkTypeResult.WorkTypeModel;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.StringUtil;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class BusinessTypeSearchActivity extends BaseActivity implements XListView.IXListViewListener {

	private TextView tv_select_search;

	private XListView lv_search_data;

	private List<WorkTypeModel> list;

	private SelectNewTypeAdapter searchAdapter;

	/**
	 * currentKeyword follows the text box on every change. lastKeyword is the last keyword sent
	 * and is used to block duplicate requests. It is reset to "" when the box is cleared or a
	 * request fails, so the same text can be searched again.
	 */
	private String currentKeyword = "";
	private String lastKeyword = "";

	private TextView tv_cancel;

	private RelativeLayout ll_search_layout;

	private EditText et_search;

	private String lastID = "0";

	private String type;

	/**
	 * Offsets saved by onSearchClick and reused by back() to reverse the animation. If back() runs
	 * before any search click, both are 0 and nothing moves.
	 */
	private float y;

	private float x;

	private View rl_main;

	private View tv_search;
	private String projectCode;
	private String serviceCode;

	/**
	 * what 0x01 matches the id passed to EnjoyBaseSource in searchTypeByKeyword. The response
	 * object arrives as msg.obj.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0x01:
				WorkTypeResult businessTypeResult = (WorkTypeResult) msg.obj;
				initBusinessTypeResult(businessTypeResult);
				break;
			default:
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so view lookups triggered from the base
		// onCreate can find these views.
		setContentView(R.layout.activity_search_order);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		tv_select_search = (TextView) findViewById(R.id.tv_select_search);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
		et_search = (EditText) findViewById(R.id.et_search);
		rl_main = findViewById(R.id.rl_main);
		tv_search = findViewById(R.id.tv_search);

		lv_search_data = (XListView) findViewById(R.id.lv_search_data);
		lv_search_data.setXListViewListener(this);
		lv_search_data.setPullRefreshEnable(false);
		lv_search_data.setPullLoadEnable(false);
		lv_search_data.setDividerHeight(0);

		et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		et_search.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// The keyboard's search key does the same as the cancel/search button. It
					// searches when there is text and collapses the search when there is none.
					// Returning false lets the default editor handling continue.
					onCancelClick(v);
				}
				return false;
			}
		});

		lv_search_data.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is offset by one, so position 1 maps to list index 0.
				WorkTypeModel model = list.get(position - 1);
				BusinessTypeEventMsg eventMsg = new BusinessTypeEventMsg(model.getWorkTypeName(),
						model.getWorkTypeCode(), model.getUnit());
				EventBus.getDefault().post(eventMsg);
				EventBus.getDefault().post("finishSelectNewType");
				finish();

			}
		});

		//editview监听
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box hides both result views and clears lastKeyword. The button then
				// reads "cancel", otherwise "search", matching what onCancelClick will do.
				currentKeyword = et_search.getText().toString();
				if (currentKeyword.length() < 1) {
					setNearbyDataVisibility(View.VISIBLE);
					lastKeyword = "";
					tv_cancel.setText("取消");

				} else {
					tv_cancel.setText("搜索");
				}
			}
		});
	}

	@Override
	public void initData() {
		setTitle("业务类型");
		list = new ArrayList<WorkTypeModel>();
		type = getIntent().getStringExtra("type");
		projectCode = getIntent().getStringExtra("projectCode");
		serviceCode = getIntent().getStringExtra("serviceCode");

	}

	/**
	 * 搜索内容接口
	 */
	public void searchTypeByKeyword() {
		// The request is sent asynchronously, and its result is handled later in
		// initBusinessTypeResult through myHandler.
		WorkTypeParamter request = new WorkTypeParamter();
		request.setProjectCode(projectCode);
		request.setServiceCode(serviceCode);
		request.setName(currentKeyword);

		BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(0x01, myHandler, request, WorkTypeResult.class));
	}

	public void onSearchClick(View v) {
		y = v.getY();
		// x is the search box's left position minus 5 dp, so sliding left by x leaves it 5 dp from
		// its parent's left edge. fillAfter keeps it in place after the animation.
		x = tv_search.getX() - DeviceUtils.dip2px(this, 5);
		TranslateAnimation ta = new TranslateAnimation(0, -x, 0, 0);
		ta.setDuration(200);
		ta.setFillAfter(true);
		ta.setInterpolator(new OvershootInterpolator());
		ta.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
				TranslateAnimation ta2 = new TranslateAnimation(0, 0, 0, -y);
				ta2.setInterpolator(new OvershootInterpolator());
				ta2.setDuration(500);
				ta2.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// A translate animation without fillAfter snaps back when it ends.
						// resetMainView therefore clears it and sets topMargin to -y, which keeps
						// the panel at the height the animation reached.
						et_search.setText("");
						findViewById(R.id.rl_back).setVisibility(View.GONE);
						findViewById(R.id.rl_search_back).setVisibility(View.VISIBLE);
						findViewById(R.id.ll_search_tag).setVisibility(View.VISIBLE);
						findViewById(R.id.tv_back).setVisibility(View.VISIBLE);
						resetMainView((int) -y);
						et_search.requestFocus();
						KeyboardUtil.showInputMethod(BusinessTypeSearchActivity.this, getCurrentFocus());
					}
				});
				rl_main.startAnimation(ta2);
			}
		});
		tv_search.startAnimation(ta);
	}

	/**
	 * rl_main's layout params must be RelativeLayout.LayoutParams, or the cast fails. Clearing the
	 * animation first stops a finished translation from adding to the new margin.
	 */
	private void resetMainView(int i) {
		rl_main.clearAnimation();
		((LayoutParams) rl_main.getLayoutParams()).topMargin = i;
	}

	private void setNearbyDataVisibility(int visibility) {
		// only the VISIBLE request hides both result views
		if (visibility == View.VISIBLE) {
			lv_search_data.setVisibility(View.GONE);
			ll_search_layout.setVisibility(View.GONE);

		}
	}

	public void back() {
		tv_search.clearAnimation();
		rl_main.clearAnimation();
		findViewById(R.id.tv_cancel).setVisibility(View.GONE);
		// rl_main starts from topMargin -y, so moving it down by y brings it back to its resting
		// place. Its margin is reset to 0 once this animation ends.
		TranslateAnimation ta2 = new TranslateAnimation(0, 0, 0, y);
		ta2.setDuration(500);
		ta2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				findViewById(R.id.tv_back).setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.ll_search_tag).setVisibility(View.GONE);
				findViewById(R.id.rl_search_back).setVisibility(View.GONE);
				findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
				findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
				// This plays the search-box slide in reverse, from -x back to 0. The result views
				// are hidden when it ends.
				TranslateAnimation ta = new TranslateAnimation(-x, 0, 0, 0);
				ta.setDuration(200);
				ta.setFillAfter(true);
				ta.setAnimationListener(new AnimationListener() {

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
				tv_search.startAnimation(ta);
				resetMainView(0);
			}
		});
		rl_main.startAnimation(ta2);
	}

	/**
	 * Example: searching "abc" sends a request. Pressing again with "abc" still typed does
	 * nothing, because lastKeyword equals currentKeyword. Clearing the box and typing "abc" again
	 * sends a new request. The list is emptied and redrawn before the request, so old rows do not
	 * stay on screen while waiting.
	 */
	public void onCancelClick(View v) {
		if (StringUtil.isEmpty(currentKeyword)) {
			KeyboardUtil.HideKeyboard(this);
			back();
		} else {
			if (lastKeyword.equals(currentKeyword)) {
				return;
			}
			lastID = "0";
			list.clear();
			if (searchAdapter != null) {
				searchAdapter.notifyDataSetChanged();
			}
			lastKeyword = currentKeyword;
			searchTypeByKeyword();
		}
	}

	public void onCoverClick(View v) {
		back();
	}

	/**
	 * 搜索数据
	 * 
	 * @param businessTypeResult
	 */
	private void initBusinessTypeResult(WorkTypeResult businessTypeResult) {
		// setNearbyDataVisibility only acts on VISIBLE, so this call changes no views.
		setNearbyDataVisibility(View.GONE);
		if (businessTypeResult.getCode() == HttpCodes.SUCCESS) {
			// On the first success, list becomes the response's own list, and the adapter is bound
			// to that same object. Later successes clear and refill it in place, so
			// notifyDataSetChanged shows the new rows.
			if (searchAdapter == null) {
				list = new ArrayList<WorkTypeModel>();
				list = businessTypeResult.getResult();
				searchAdapter = new SelectNewTypeAdapter(this, list);
				lv_search_data.setAdapter(searchAdapter);
			} else {
				list.clear();
				list.addAll(businessTypeResult.getResult());
				searchAdapter.notifyDataSetChanged();
			}

			// An empty result shows the no-match layout, filled with the typed text, instead of
			// the list.
			if (list.size() == 0 ) {
				ll_search_layout.setVisibility(View.VISIBLE);
				lv_search_data.setVisibility(View.GONE);
				tv_select_search.setText(et_search.getText().toString());
			} else {
				lv_search_data.setVisibility(View.VISIBLE);
				ll_search_layout.setVisibility(View.GONE);
			}
		} else {
			// A failed request clears lastKeyword, so pressing search again with the same text
			// retries.
			lastKeyword = "";
			this.showToast(businessTypeResult.getDesc(), businessTypeResult.getCode());
		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Repeats the search for currentKeyword. Results replace the list rather than append to
		// it, and pull-to-load is turned off in initView.
		searchTypeByKeyword();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start and end are reported under the same class name, so each resume is paired
		// with the pause that follows.
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onBackPressed() {
		// While search mode is shown (rl_search_back visible), back collapses the search instead
		// of leaving the screen.
		if (findViewById(R.id.rl_search_back).getVisibility() == View.VISIBLE) {
			back();
		} else {
			onBackClick(null);
		}
	}
}
