/*
 * Searches work orders by keyword and shows the results in a list that loads more pages as the
 * user scrolls, with animated moves between an idle header and a search bar. Typing only records
 * currentKeyword. The keyboard search action or the cancel/search button calls onCancelClick,
 * which either collapses the search UI through back() or resets paging and calls
 * searchCommunityByKeyword. That dispatches a WorkOrderListSource whose reply arrives on myHandler
 * as message 1. initWorkOrderListResult then merges the reply into list and advances lastID, the
 * cursor that onLoadMore sends. onSearchClick and back() play mirrored animations that share the
 * offsets x and y, which onSearchClick computes.
 */
package com.bravelin.client.ui.workorder;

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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.WorkOrderListSource;
import com.bravelin.client.model.work.WorkOrderListParamter;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.model.work.WorkOrderListResult.WorkOrderList;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.workorder.adapter.WorkingOrderAdapter;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.StringUtil;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 任务查询页面
 */
public class WorkingOrderSearchActivity extends BaseActivity implements XListView.IXListViewListener {

	/** 搜索结果列表 */
	private XListView lv_search_data;
	/**
	 * Search box; every edit copies its text into currentKeyword.
	 */
	private EditText et_search;
	/** 左移局部View */
	private View tv_search, rl_main;
	/** view移动距离 */
	private float x, y;
	/**
	 * tv_cancel reads "取消" while the box is empty and "搜索" otherwise; tv_select_search echoes the
	 * keyword in the no-result view.
	 */
	private TextView tv_cancel, tv_select_search;
	/** 无搜索结果时显示的View */
	private RelativeLayout ll_search_layout;
	/**
	 * Stays null until the first successful reply, so callers check it before notifying.
	 */
	private WorkingOrderAdapter searchAdapter;
	/** 当前搜索关键字 */
	private String currentKeyword = "";
	/** 上次搜索的关键字 */
	private String lastKeyword = "";
    /**
     * Taken from the launching intent's "type" extra; sent as the status filter and passed to
     * WorkOrderDetailActivity as "from".
     */
    private String type;

	/**
	 * Paging cursor: "0" asks for the first page, then it holds the workorder id of the last
	 * loaded row.
	 */
	private String lastID = "0";

	/** 返回的所有数据 */
	private List<WorkOrderList> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_working_order_search);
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
		// Only load-more is used: pull-to-refresh is turned off and onRefresh does nothing.
		lv_search_data.setXListViewListener(this);
		lv_search_data.setPullRefreshEnable(false);
		et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		et_search.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// The search key goes through the same path as tapping the button; returning false
				// still lets the editor do its default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					onCancelClick(textView);
				}

				return false;
			}
		});

		lv_search_data.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows shift the list position, so it is converted to an index into list;
				// an index equal to getCount is the load-more footer and opens nothing.
				position -= lv_search_data.getHeaderViewsCount();
                if (position >= 0 && position != searchAdapter.getCount()) {
                    WorkOrderList entity = list.get(position);
					Intent intent;
					// Source "05" opens NewPtmDetailActivity with only the id; every other source
					// opens WorkOrderDetailActivity and also passes type.
					if (entity.getSource().equals("05")) {
                        intent = new Intent(WorkingOrderSearchActivity.this, NewPtmDetailActivity.class);
						intent.putExtra("WorkorderId", entity.getWorkorderId());
					} else {
						intent = new Intent(WorkingOrderSearchActivity.this, WorkOrderDetailActivity.class);
						intent.putExtra("WorkorderId", entity.getWorkorderId());
						intent.putExtra("from", type);
					}
					startActivity(intent);

                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Editing never searches by itself. Emptying the box hides the results and forgets
				// lastKeyword, so the same keyword can be searched again.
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
		setTitle("任务查询");
		list = new ArrayList<WorkOrderList>();
		type = getIntent().getStringExtra("type");

	}

	public void searchCommunityByKeyword() {

		// The page size of 20 must match the multiple-of-20 test in initWorkOrderListResult, which
		// decides whether another page may exist.
		WorkOrderListParamter p = new WorkOrderListParamter();
		p.setKeyWord(currentKeyword);
		p.setPageSize(20);
		p.setStatus(type);
		p.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
		p.setId(lastID);
		// 当前页码工单列表数据
        BraveLinApplication.Instance().dispatch(new WorkOrderListSource(1, myHandler, p));
    }

	/**
	 * Runs on the main thread; only what == 1, the id given to WorkOrderListSource, is handled.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1)
				initWorkOrderListResult((WorkOrderListResult) msg.obj);
		}
	};

	public void onSearchClick(View view) {
		if (tv_search == null) {
			tv_search = findViewById(R.id.tv_search);
		}
		// x is how far tv_search slides left so that it stops 5dp from its start; for example, at
		// x = 300px with 5dp = 15px it slides 285px. y is the tapped view's top, and rl_main rises
		// by that amount.
		y = view.getY();
		x = tv_search.getX() - DeviceUtils.dip2px(WorkingOrderSearchActivity.this, 5.0f);
		// First step: a 200ms horizontal slide kept in place by fillAfter; when it ends, the
		// cancel label appears and rl_main's 500ms upward slide begins.
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, -x, 0.0f, 0.0f);
		translateAnimation.setDuration(200);
		translateAnimation.setFillAfter(true);
		translateAnimation.setInterpolator(new OvershootInterpolator());
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
				TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -y);
				translateAnimation1.setInterpolator(new OvershootInterpolator());
				translateAnimation1.setDuration(500);
				translateAnimation1.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Clearing the text runs afterTextChanged, which resets lastKeyword and
						// the label. The views are then swapped, the offset is made permanent
						// through the margin, and the keyboard opens on the box.
						et_search.setText("");
						findViewById(2131297781).setVisibility(View.GONE);
						findViewById(2131297782).setVisibility(View.VISIBLE);
						findViewById(2131297783).setVisibility(View.VISIBLE);
						findViewById(2131299327).setVisibility(View.VISIBLE);
						resetMainView((int) -y);
						et_search.requestFocus();
						KeyboardUtil.showInputMethod(WorkingOrderSearchActivity.this, getCurrentFocus());
					}
				});
				rl_main.startAnimation(translateAnimation1);
			}
		});
		tv_search.startAnimation(translateAnimation);
	}

	/**
	 * Clearing the animation drops its transform, so the top margin becomes what holds rl_main at
	 * the offset.
	 */
	private void resetMainView(int y) {
		rl_main.clearAnimation();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_main.getLayoutParams();
		layoutParams.topMargin = y;
	}

	/**
	 * 设置附近推荐数据Visibility样式
	 * 
	 * @param visibility
	 */
	private void setNearbyDataVisibility(int visibility) {
		// Only VISIBLE has an effect, hiding both the result list and the no-result view; any
		// other value does nothing.
		if (visibility == View.VISIBLE) {
			lv_search_data.setVisibility(View.GONE);
			ll_search_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Reverses onSearchClick. rl_main slides down by y, the views are swapped back, and then
	 * tv_search slides from -x back to 0. x and y are both 0 if onSearchClick has not run.
	 */
	public void back() {
		// The fillAfter animations are cleared first so the new ones start from the laid-out
		// positions.
		tv_search.clearAnimation();
		rl_main.clearAnimation();

		findViewById(R.id.tv_cancel).setVisibility(View.GONE);

		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, y);
		translateAnimation.setDuration(500);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				findViewById(2131299327).setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(2131297783).setVisibility(View.GONE);
				findViewById(2131297782).setVisibility(View.GONE);
                findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
                findViewById(2131297781).setVisibility(View.VISIBLE);
				TranslateAnimation translateAnimation1 = new TranslateAnimation(-x, 0.0f, 0.0f, 0.0f);
				translateAnimation1.setDuration(200);
				translateAnimation1.setFillAfter(true);
				translateAnimation1.setAnimationListener(new Animation.AnimationListener() {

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
				tv_search.startAnimation(translateAnimation1);
				resetMainView(0);
			}
		});
		rl_main.startAnimation(translateAnimation);
	}

	/**
	 * 取消(返回) 搜索
	 * 
	 * @param view
	 */
	public void onCancelClick(View view) {
		// An empty keyword means the button reads cancel, so the search is closed instead of run.
		if (StringUtil.isEmpty(currentKeyword)) {
			KeyboardUtil.HideKeyboard(WorkingOrderSearchActivity.this);
			back();
		} else {
			// Repeating the last keyword does nothing, so pressing search twice does not reload
			// page one.
			if (lastKeyword.equals(currentKeyword)) {
				return;
			}

			// A new keyword resets the cursor and empties list before the request, so its rows are
			// not appended to the old results.
			lastID = "0";
			list.clear();
			if (searchAdapter != null) {
				searchAdapter.notifyDataSetChanged();
			}
			lastKeyword = currentKeyword;
			searchCommunityByKeyword();
		}
	}

	/**
	 * 搜索页面遮罩点击
	 * 
	 * @param view
	 */
	public void onCoverClick(View view) {
		// Tapping the cover collapses the search whatever the box holds.
		back();
	}

	private void initWorkOrderListResult(final WorkOrderListResult result) {
		setNearbyDataVisibility(View.GONE);

		// Both loading indicators are stopped whether the request succeeded or failed.
		lv_search_data.stopRefresh();
		lv_search_data.stopLoadMore();

		if (result.getCode() == HttpCodes.SUCCESS) {
			// Later replies are appended to list, which the adapter already holds. On the first
			// success, list becomes the reply's own list and the adapter is built on it, so later
			// clears and appends change what is shown.
			if (searchAdapter != null && list != null) {
				if (list != null)
					list.addAll(result.getResult());

				searchAdapter.notifyDataSetChanged();
			} else {
				list = new ArrayList<WorkOrderList>();
				list = result.getResult();

				searchAdapter = new WorkingOrderAdapter(WorkingOrderSearchActivity.this, list);
				lv_search_data.setAdapter(searchAdapter);
			}

			// 判断是否是可加载更多列表
			if (list.size() % 20 == 0 && list.size() != 0 && result.getResult().size() != 0) {
				// Load-more is enabled only when the total is a nonzero multiple of 20 and the
				// last reply was not empty: 40 rows after two full pages enables it, 45 rows
				// disables it.
				lv_search_data.setPullLoadEnable(true);
			} else {
				lv_search_data.setPullLoadEnable(false);
			}

			if (list.size() > 0) {
				// The next onLoadMore sends this id as the cursor.
				lastID = list.get(list.size() - 1).getWorkorderId();
			}

			// No rows: the no-result view is shown, echoing the typed text.
			if (list.size() == 0) {
				ll_search_layout.setVisibility(View.VISIBLE);
				lv_search_data.setVisibility(View.GONE);
				tv_select_search.setText(et_search.getText().toString());
			} else {
				lv_search_data.setVisibility(View.VISIBLE);
				ll_search_layout.setVisibility(View.GONE);
			}

		} else {
			// Clearing lastKeyword lets the same keyword be retried after a failure.
			lastKeyword = "";
			showToast(result.getDesc(), result.getCode());
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Asks for the next page with currentKeyword and the lastID cursor set by the previous
		// reply.
		searchCommunityByKeyword();
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Page timing for analytics, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName());
    }

	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

	@Override
	public void onBackPressed() {
		// This view is shown when onSearchClick ends and hidden by back(), so while it is visible
		// the back key collapses the search instead of leaving.
		if (findViewById(2131297782).getVisibility() == View.VISIBLE) {
			back();
		} else {
			onBackClick(null);
		}
	}
}
