/*
 * Activity that searches paged user authentication records by keyword and lists either the main
 * list or the not-passed list, chosen once from the "type" extra. onSearchClick plays two chained
 * animations that move the search bar into a search mode, and back() plays them in reverse using
 * the x and y offsets that onSearchClick measured. A submitted keyword dispatches a request whose
 * reply comes back through myHandler and is appended to the list behind the single adapter, and
 * load-more asks for the next page. Tapping a row opens the detail screen for that record's id.
 */
package com.bravelin.client.ui.authentication;

import android.content.Intent;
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
import com.bravelin.client.model.authentiction.AuthentictionListParamter;
import com.bravelin.client.model.authentiction.AuthentictionListResult;
import com.bravelin.client.model.authentiction.AuthentictionListSource;
import com.bravelin.client.model.authentiction.AuthentictionNotPassListParamter;
import com.bravelin.client.model.authentiction.AuthentictionNotPassListResult;
import com.bravelin.client.model.authentiction.AuthentictionNotPassListSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.StringUtil;
import com.uit.pullrefresh.XListView;
import com.uit.pullrefresh.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: AuthenticationSearchActivtiy.java
 * @Description: 用户申请搜索界面
 **/
public class AuthenticationSearchActivtiy extends BaseActivity implements
		IXListViewListener {

	private View rl_main;
	/**
	 * 搜索布局
	 */
	private RelativeLayout ll_search_layout;
	/**
	 * 附近搜索提醒
	 */
	private TextView tv_select_search;

	/**
	 * 搜索编辑框
	 */
	private EditText et_search;
	/**
	 * 当前关键字
	 */
	private String currentKeyword = "";
	/**
	 * 上一次搜索关键字
	 */
	private String lastKeyword = "";
	/**
	 * 搜索列表
	 */
	private XListView lv_search_data;
	/**
	 * One adapter serves whichever list the type selects; it is created on the first successful
	 * reply and only notified after that.
	 */
	private AuthenticationListAdapter searchAdapter;

	/**
	 * 附近查询数据
	 */
	private List<AuthentictionListResult.AuthentictionItem> list;
	/**
	 * Filled instead of list when type is not "01"; both lists are cleared together on a new
	 * search.
	 */
	private List<AuthentictionNotPassListResult.AuthentictionNotPassListItem> list_no_pass;

	/**
	 * 页码
	 */
	private int pageNo = 1;

	/**
	 * 取消按钮
	 */
	private TextView tv_cancel;

	/**
	 * Search bar view; it is slid left in onSearchClick and back in back().
	 */
	private View tv_search;

	/**
	 * Vertical offset, taken from the clicked view's y, by which rl_main moves up in search mode;
	 * back() reuses it to move it down again.
	 */
	private float y;
	/**
	 * Horizontal slide of tv_search: its x minus 5 dp, e.g. x = 300 px at density 2 gives 290 px.
	 */
	private float x;

	private String type;

	/**
	 * Type value that selects the authentication list, its request and its item class; any other
	 * value, including a missing extra, selects the not-passed records.
	 */
	private final String TYPE_STATUD = "01";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_authentiction);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		tv_select_search = findViewById(R.id.tv_select_search);
		tv_cancel = findViewById(R.id.tv_cancel);
		ll_search_layout = findViewById(R.id.ll_search_layout);
		et_search = findViewById(R.id.et_search);
		rl_main = findViewById(R.id.rl_main);
		tv_search = findViewById(R.id.tv_search);
		lv_search_data = findViewById(R.id.lv_search_data);
		lv_search_data.setXListViewListener(this);
		lv_search_data.setPullRefreshEnable(false);
		et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);// 设置软键盘的搜索按钮
		et_search.setOnEditorActionListener(new OnEditorActionListener() {
			// 设置软件盘的搜索按钮监听
			public boolean onEditorAction(TextView view, int keyCode,
					KeyEvent event) {
				if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
					// The keyboard search key runs the same logic as the cancel/search button, so
					// an empty field leaves search mode instead of searching. Returning false lets
					// the editor keep its default handling.
					onCancelClick(view);
				}
				return false;
			}
		});

		lv_search_data.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int index = position - lv_search_data.getHeaderViewsCount();
				// The header offset is removed first; an index equal to the adapter count is the
				// footer row below the data, so it opens nothing.
				if (index < 0 || index == searchAdapter.getCount()) {
					return;
				}else {
					Intent intent = new Intent(
							AuthenticationSearchActivtiy.this,
							AuthenticationDetailsActivity.class);
					intent.putExtra("type", type);
					if (TYPE_STATUD.equals(type)) {
						AuthentictionListResult.AuthentictionItem item = list
								.get(index);
						intent.putExtra("id", item.getUserHouseId());
					} else {
						AuthentictionNotPassListResult.AuthentictionNotPassListItem itemNoPass = list_no_pass
								.get(index);
						intent.putExtra("id", itemNoPass.getUserHouseId());
					}
					// onActivityResult watches this detail screen's result code.
					startActivityForResult(intent, 0);
				}
			}
		});

		// 添加监听
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				currentKeyword = et_search.getText().toString();

				// Clearing the field hides the list and the no-result layout and resets
				// lastKeyword, so typing the same keyword again starts a fresh search; the button
				// label switches between cancel and search.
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
		list = new ArrayList<AuthentictionListResult.AuthentictionItem>();
		list_no_pass = new ArrayList<AuthentictionNotPassListResult.AuthentictionNotPassListItem>();
		type = getIntent().getStringExtra("type");
		if (TYPE_STATUD.equals(type)) {
			setTitle("客户认证");
		} else {
			setTitle("不通过记录");
		}
	}

	/**
	 * Page size 20 here matches the "% 20" load-more check in both result methods. The first
	 * argument (1 or 2) comes back as message.what and picks the result method in myHandler.
	 */
	public void searchCommunityByKeyword() {
		if (TYPE_STATUD.equals(type)) {
			AuthentictionListParamter paramter = new AuthentictionListParamter();
			paramter.setKeyWord(currentKeyword);
			paramter.setPageNo(pageNo);
			paramter.setPageSize(20);
			BraveLinApplication.Instance().dispatch(
					new AuthentictionListSource(1, myHandler, paramter));
		} else {
			AuthentictionNotPassListParamter paramter = new AuthentictionNotPassListParamter();
			paramter.setKeyWord(currentKeyword);
			paramter.setPageNo(pageNo);
			paramter.setPageSize(20);
			BraveLinApplication.Instance()
					.dispatch(
							new AuthentictionNotPassListSource(2, myHandler,
									paramter));
		}
	}

	public void onSearchClick(View v) {
		y = v.getY();
		x = tv_search.getX() - DeviceUtils.dip2px(this, 5);
		// setFillAfter keeps the bar drawn at its shifted place after the 200 ms slide, since a
		// TranslateAnimation moves only the drawing, not the view.
		TranslateAnimation mAnimation = new TranslateAnimation(0, -x, 0, 0);
		mAnimation.setDuration(200);
		mAnimation.setFillAfter(true);
		mAnimation.setInterpolator(new OvershootInterpolator());
		mAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);

				// Second step starts only when the horizontal slide ends: rl_main rises by y over
				// 500 ms.
				TranslateAnimation mTopAnimation = new TranslateAnimation(0, 0,
						0, -y);
				mTopAnimation
						.setInterpolator(new OvershootInterpolator());
				mTopAnimation.setDuration(500);
				mTopAnimation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						et_search.setText("");
						findViewById(2131297781).setVisibility(View.GONE);
						findViewById(R.id.tv_hint_layout).setVisibility(
								View.VISIBLE);
						findViewById(R.id.tv_empty).setVisibility(
								View.VISIBLE);
						findViewById(R.id.fill_status_bar_view).setVisibility(
								View.VISIBLE);

						// The animation offset is cleared and the same offset is written as a
						// negative top margin, so the layout stays up once the animation is gone.
						resetMainView((int) -y);

						et_search.requestFocus();
						KeyboardUtil.showInputMethod(
								AuthenticationSearchActivtiy.this,
								getCurrentFocus());

					}
				});
				rl_main.startAnimation(mTopAnimation);
			}
		});
		tv_search.startAnimation(mAnimation);
	}

	private void resetMainView(int marginTop) {
		// Clearing first keeps the animated offset from being added on top of the new margin.
		rl_main.clearAnimation();
		RelativeLayout.LayoutParams linearParams = (LayoutParams) rl_main
				.getLayoutParams();
		linearParams.topMargin = marginTop;
	}

	/**
	 * Only VISIBLE does anything, and it hides the result list and the no-result layout; the GONE
	 * calls in the result methods change nothing here.
	 */
	private void setNearbyDataVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			lv_search_data.setVisibility(View.GONE);
			ll_search_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Reverses onSearchClick: rl_main moves down by y, then tv_search slides back from -x to 0 and
	 * the top margin returns to 0. It relies on x and y set by an earlier onSearchClick.
	 */
	public void back() {
		tv_search.clearAnimation();
		rl_main.clearAnimation();
		findViewById(R.id.tv_cancel).setVisibility(View.GONE);
		TranslateAnimation mTopAnimation = new TranslateAnimation(0, 0, 0, y);
		mTopAnimation.setDuration(500);
		mTopAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				findViewById(R.id.fill_status_bar_view).setVisibility(
						View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.tv_empty).setVisibility(View.GONE);
				findViewById(R.id.tv_hint_layout).setVisibility(View.GONE);
				findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
				findViewById(2131297781).setVisibility(View.VISIBLE);

				TranslateAnimation mAnimation = new TranslateAnimation(-x, 0,
						0, 0);
				mAnimation.setDuration(200);
				mAnimation.setFillAfter(true);
				mAnimation.setAnimationListener(new AnimationListener() {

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
				tv_search.startAnimation(mAnimation);

				resetMainView(0);
			}
		});
		rl_main.startAnimation(mTopAnimation);
	}

	/**
	 * With an empty keyword this leaves search mode. Otherwise it searches only when the keyword
	 * differs from the last one sent, so pressing search twice for "abc" sends one request. A new
	 * keyword restarts at page 1 with both lists emptied.
	 */
	public void onCancelClick(View v) {
		if (StringUtil.isEmpty(currentKeyword)) {
			// 取消状态
			KeyboardUtil.HideKeyboard(this);
			back();
		} else {
			if (!lastKeyword.equals(currentKeyword)) {
				// 搜索状态
				pageNo = 1;
				list.clear();
				list_no_pass.clear();
				if (searchAdapter != null) {
					searchAdapter.notifyDataSetChanged();
				}
				lastKeyword = currentKeyword;
				searchCommunityByKeyword();
			}
		}
	}

	public void onCoverClick(View v) {
		back();
	}

	/**
	 * On the first success the reply's list becomes the adapter's backing list; later pages are
	 * appended to it.
	 */
	private void initOrderListResult(AuthentictionListResult result) {
		setNearbyDataVisibility(View.GONE);
		lv_search_data.stopRefresh();
		lv_search_data.stopLoadMore();
		if (result.getCode() == HttpCodes.SUCCESS) {
			if (searchAdapter != null && list != null) {
				list.addAll(result.getResult().getResults());
				searchAdapter.notifyDataSetChanged();
			} else {
				list = result.getResult().getResults();
				searchAdapter = new AuthenticationListAdapter(this, list);
				lv_search_data.setAdapter(searchAdapter);
			}
			// Load-more stays on only while the total is a nonzero multiple of 20 and this page
			// was not empty. Example: 20 rows enables it; a second page of 7 gives 27 and disables
			// it; a second page of 20 gives 40 and keeps it.
			if (list.size() % 20 == 0
					&& !(list.size() == 0)
					&& !(result.getResult().getResults().size() == 0)) {
				lv_search_data.setPullLoadEnable(true);
			} else {
				lv_search_data.setPullLoadEnable(false);
			}
			if (list.size() == 0) {
				ll_search_layout.setVisibility(View.VISIBLE);
				lv_search_data.setVisibility(View.GONE);
				// With no rows, the no-result layout shows the typed keyword.
				tv_select_search.setText(et_search.getText().toString());
			} else {
				lv_search_data.setVisibility(View.VISIBLE);
				ll_search_layout.setVisibility(View.GONE);
			}
		} else {
			// A failed request clears lastKeyword, so the same keyword can be sent again.
			lastKeyword = "";
			showToast(result.getDesc(), result.getCode());
		}
	}

	/**
	 * Same flow as initOrderListResult for not-passed records, with the three-argument adapter
	 * constructor.
	 */
	protected void initAuthenticationResult(
			AuthentictionNotPassListResult result) {
		setNearbyDataVisibility(View.GONE);
		lv_search_data.stopRefresh();
		lv_search_data.stopLoadMore();
		if (result.getCode() == HttpCodes.SUCCESS) {
			if (searchAdapter != null && list_no_pass != null) {
				list_no_pass.addAll(result.getResult().getResults());
				searchAdapter.notifyDataSetChanged();
			} else {
				list_no_pass = result.getResult().getResults();
				searchAdapter = new AuthenticationListAdapter(this,
						list_no_pass, null);
				lv_search_data.setAdapter(searchAdapter);
			}
			if (list_no_pass.size() % 20 == 0
					&& !(list_no_pass.size() == 0)
					&& !(result.getResult().getResults().size() == 0)) {
				lv_search_data.setPullLoadEnable(true);
			} else {
				lv_search_data.setPullLoadEnable(false);
			}
			if (list_no_pass.size() == 0) {
				ll_search_layout.setVisibility(View.VISIBLE);
				lv_search_data.setVisibility(View.GONE);
				tv_select_search.setText(et_search.getText().toString());
			} else {
				lv_search_data.setVisibility(View.VISIBLE);
				ll_search_layout.setVisibility(View.GONE);
			}
		} else {
			lastKeyword = "";
			showToast(result.getDesc(), result.getCode());
		}
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		searchCommunityByKeyword();
	}

	/**
	 * Routes replies by the request code given in searchCommunityByKeyword: 1 to the
	 * authentication list, 2 to the not-passed list.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case 1:
				initOrderListResult((AuthentictionListResult) message.obj);
				break;
			case 2:
				initAuthenticationResult((AuthentictionNotPassListResult) message.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking keyed by class name; onPause ends the page with the same key.
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onBackPressed() {
		// The hint layout is visible only in search mode, so back first leaves search mode before
		// leaving the screen.
		if (findViewById(R.id.tv_hint_layout).getVisibility() == View.VISIBLE) {
			back();
		} else {
			onBackClick(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A detail result of 10000 is passed up with the same code and this screen closes; any
		// other code is ignored.
		if (resultCode == 10000) {
			setResult(10000);
			finish();
		}
	}
}
