/*
 * Lets a user pick an employee for a work order from three tabbed lists or a keyword search, then
 * either dispatch the order to the server or hand the chosen id back to the calling activity.
 * initData reads the intent extras and fires three list requests, and every reply, including
 * search and dispatch replies, comes back through myHandler, whose case numbers match the
 * requestType values passed when requests are made. needSkillAssign records the selected tab, and
 * the visibility of ll_searchView decides whether clicks index the search results or that tab's
 * list. Search mode is entered and left by chained translate animations whose offsets are kept in
 * x and y.
 */
package com.bravelin.client.ui.workorder;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selletor.view.lib.util.DeviceUtils;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.WorkOrderDispatchSource;
import com.bravelin.client.model.source.WorkOrderSkillUserListSource;
import com.bravelin.client.model.work.WorkOrderDispatchParamter;
import com.bravelin.client.model.work.WorkOrderDispatchResult;
import com.bravelin.client.model.work.WorkOrderSkillUserListParamter;
import com.bravelin.client.model.work.WorkOrderSkillUserListResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.adapter.WorkOrderAssignAdapter;
import com.bravelin.client.util.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务指派 
 */
public class WorkOrderAssignActivity extends BaseActivity {

	/**
	 * The three tab lists; only the selected tab's list is shown, and all of them share
	 * itemClickListener and menuItemClickListener with lv_search_data.
	 */
	private SwipeMenuListView matchUser_listview,atWork_listview,rest_listview;
	/**
	 * Backing data for the tabs, null until the first successful reply; the adapters are built in
	 * initView before any of these is set and receive data later through setDataList.
	 */
	private List<WorkOrderSkillUserListResult.WorkOrderSkillUserList> atWorkList,matchUserList,restUserList;
	private WorkOrderAssignAdapter atWorkAdapter,matchUserAdapter,restUserAdapter;
	private TextView tv_all,tv_atwork,tv_rest;
	private TextView tv_all_line,tv_rest_line,tv_atwork_line;
    /**
     * Read from the launching intent in initData; projectCode goes into every list request and
     * workorderId into the dispatch request.
     */
    private String projectCode,skillCode,workorderId;
	/**
	 * Set when a dispatch request is sent and cleared when its reply comes back. While it is
	 * set, further confirmations do not send another request.
	 */
	private boolean assignedIng;
	//搜索
	private List<WorkOrderSkillUserListResult.WorkOrderSkillUserList> searchList;
	private EditText et_search;
	private WorkOrderAssignAdapter searchAdapter;
	/**
	 * True from the end of the search-open animation until back() runs or the back key is pressed;
	 * onKeyDown uses it to close the search instead of leaving.
	 */
	private boolean isSearchArea = false;
	private View tv_search;
	/**
	 * Horizontal distance tv_search slides left when search opens, reused in back() to slide it
	 * home.
	 */
	private float x;
	/**
	 * Y of the clicked search button; rl_main is lifted by this amount while searching and lowered
	 * by it in back().
	 */
	private float y;
	private SwipeMenuListView lv_search_data;
	private RelativeLayout ll_search_layout;
	private TextView tv_select_search;
	private String lastKeyword = "";
	private View rl_main,empty_view;
	/**
	 * Selected tab: 0 matching staff, 1 on duty, 2 all staff. ShowDialog and the swipe menu use it
	 * to choose which list a position indexes.
	 */
	private int needSkillAssign = 0;
	/**
	 * isNeedHttp false makes a confirmed choice return result 999 without a request; isReviewPass
	 * true takes priority and returns result 88 with the id, before the in-flight check.
	 */
	private boolean isNeedHttp = true,isReviewPass=false;//是否需要调用指派接口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setting the content view first means that lookups run during super.onCreate, if any,
		// find this layout's views.
		setContentView(R.layout.activity_assigning);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		tv_select_search=(TextView)findViewById(R.id.tv_select_search);
		ll_search_layout=(RelativeLayout)findViewById(R.id.ll_search_layout);
		lv_search_data=(SwipeMenuListView)findViewById(R.id.lv_search_data);
		lv_search_data.setOnItemClickListener(itemClickListener);
		et_search=(EditText)findViewById(R.id.et_search);
		rl_main=findViewById(R.id.rl_main);
		empty_view=findViewById(R.id.empty_view);
		tv_search=findViewById(R.id.tv_search);
		//接单人员
		matchUser_listview=(SwipeMenuListView)findViewById(R.id.listview);
		// Built while matchUserList is still null; the reply handler fills it later with
		// setDataList.
		matchUserAdapter=new WorkOrderAssignAdapter(this,matchUserList,1);
		matchUser_listview.setAdapter(matchUserAdapter);
		matchUser_listview.setOnItemClickListener(itemClickListener);
		//值班人员
		atWork_listview=(SwipeMenuListView)findViewById(R.id.atWork_listview);
		atWorkAdapter=new WorkOrderAssignAdapter(this,atWorkList,2);
		atWork_listview.setAdapter(atWorkAdapter);
		atWork_listview.setOnItemClickListener(itemClickListener);
		//所有员工
		rest_listview=(SwipeMenuListView)findViewById(R.id.rest_listview);
		restUserAdapter=new WorkOrderAssignAdapter(this,restUserList,3);
		rest_listview.setAdapter(restUserAdapter);
		rest_listview.setOnItemClickListener(itemClickListener);
		//监听搜索
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit that leaves text sends a new search request (requestType 2, type
				// "02", no skill); clearing the box restores the tab area without a request. The
				// setText("") in onSearchClick also lands in the else branch.
				if(et_search.getText().toString().length()>0){
					lastKeyword = et_search.getText().toString();
					searchCommunityByKeyword(2, lastKeyword,"02","");
				}else{
					setNearbyDataVisibility(View.VISIBLE);
				}
			}
		});
		
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_atwork = (TextView) findViewById(R.id.tv_atwork);
		tv_rest = (TextView) findViewById(R.id.tv_rest);
		
		tv_all_line = (TextView) findViewById(R.id.tv_all_line);
		tv_rest_line = (TextView) findViewById(R.id.tv_rest_line);
		tv_atwork_line = (TextView) findViewById(R.id.tv_atwork_line);
	}
	
	//点击人员列表按钮弹出该dialog
	private void ShowDialog(final int position){
		// The name shown is read from the search results while ll_searchView is visible, otherwise
		// from the selected tab's list by needSkillAssign; with no search results yet the dialog
		// is not shown at all.
		SweetAlertDialog dialog=new SweetAlertDialog(this);
		String name="";
		if(findViewById(R.id.ll_searchView).getVisibility()==View.VISIBLE){
			if(searchList==null)return;
			name=searchList.get(position).getName();
		}else{
			if(needSkillAssign==0){
				name=matchUserList.get(position).getName();
			}else if(needSkillAssign==1){
				name=atWorkList.get(position).getName();
			}
			else{
				name=restUserList.get(position).getName();
			}
		}
		dialog.setContentText("本次工单是否确定指派给"+name+"?");
		dialog.setConfirmText("确定");
		dialog.setCancelText("取消");
		dialog.setBlueTheme(true);
		dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
			}
		});
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
				String id="";
				// The id lookup uses the same rule as the name lookup above, so it reads the same
				// list and position.
				if(findViewById(R.id.ll_searchView).getVisibility()==View.VISIBLE){
					id=searchList.get(position).getEmployeeId();
				}else{
					if(needSkillAssign==0){
						id=matchUserList.get(position).getEmployeeId();
					}else if(needSkillAssign==1){
						id=atWorkList.get(position).getEmployeeId();
					}
					else{
						id=restUserList.get(position).getEmployeeId();
					}
				}
				// Result code 88 with extra "id"; a dispatch success also uses 88 but with no
				// extras, and setResultNoHttp uses 999 with "userId".
				if(isReviewPass){//审核通过时直接返回所选人员id
					Bundle bundle=new Bundle();
					bundle.putString("id", id);
					setResult(88, new Intent().putExtras(bundle));
					finish();
				}else{
					// A dispatch already in flight swallows the confirmation; assignedIng is
					// cleared only when its reply arrives.
					if(assignedIng)return;
					if(isNeedHttp){//需要调用指派接口
						Assigned(id);
					}else{
						setResultNoHttp(id);//不需要调用指派接口 返回id给上一级activity
					}
				}
			}
		});
		dialog.show();
	}
	
	@Override
	public void initData() {
		setTitle("任务指派");
		setImmersionBar(R.color.colorPrimary);
		// Extras read: "projectCode", "WorkorderId", "skillCode", plus the two flags, which
		// default to dispatching on confirm and no review pass.
		projectCode=getIntent().getStringExtra("projectCode");
		workorderId=getIntent().getStringExtra("WorkorderId");
		skillCode=getIntent().getStringExtra("skillCode");
		isNeedHttp=getIntent().getBooleanExtra("isNeedHttp", true);
		isReviewPass=getIntent().getBooleanExtra("isReviewPass", false);
		// Three separate requests: matching staff (case 1, type "01" with the skill code), on duty
		// (case 5, type "02") and all staff (case 4, type "03").
		searchCommunityByKeyword(1,"","01",skillCode);
		searchCommunityByKeyword(5,"","02","");
		searchCommunityByKeyword(4,"","03","");
		initList();
		empty_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tapping the empty view asks again for the matching list under case 1, with an
				// empty type rather than "01".
				searchCommunityByKeyword(1,"","",skillCode);
			}
		});
	}
	
	/**
	 * Converts dp to pixels, rounding to nearest by adding 0.5 before the int cast truncates: at
	 * density 1.33, 90 dp gives 119.7 + 0.5 = 120.2, so 120.
	 */
	public int dp2px(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
	
	private void initList(){
		// One creator serves all four lists, each row getting a single "view details" item, so
		// menuItemClickListener only ever sees index 0.
		SwipeMenuCreator creator = new SwipeMenuCreator() { // 侧滑菜单项
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem itemDele = new SwipeMenuItem(getApplicationContext());
				itemDele.setBackground(getResources().getDrawable(R.drawable.shape_swipe_delete_bg));// 背景
				itemDele.setWidth(dp2px(90));// 宽度
				itemDele.setTitle("查看详情");
				itemDele.setTitleSize(16);// 字体大小
				itemDele.setTitleColor(Color.WHITE);
				menu.addMenuItem(itemDele);// 添加到列表中
			}
		};
		
		matchUser_listview.setMenuCreator(creator);
		matchUser_listview.setOnMenuItemClickListener(menuItemClickListener);
		atWork_listview.setMenuCreator(creator);
		atWork_listview.setOnMenuItemClickListener(menuItemClickListener);
		lv_search_data.setMenuCreator(creator);
		lv_search_data.setOnMenuItemClickListener(menuItemClickListener);
		rest_listview.setMenuCreator(creator);
		rest_listview.setOnMenuItemClickListener(menuItemClickListener);
	}
	
	/**
	 * 匹配人员返回结果
	 */
	private void initWorkOrderSkillUserListResult(WorkOrderSkillUserListResult workOrderSkillUserListResult) {
		// An empty reply before any data only creates an empty list and leaves the adapter
		// untouched; any other successful reply replaces the list and pushes it to the adapter.
		// The empty view follows this reply's size whichever tab is showing.
		if (workOrderSkillUserListResult.getCode() == HttpCodes.SUCCESS) {
			
			if(workOrderSkillUserListResult.getResult().size()<1 && matchUserList==null){
				matchUserList = new ArrayList<>();
			}else{
				matchUserList = workOrderSkillUserListResult.getResult();
				matchUserAdapter.setDataList(matchUserList);
			}
			
			if(workOrderSkillUserListResult.getResult().size()<1)
				empty_view.setVisibility(View.VISIBLE);
			else empty_view.setVisibility(View.GONE);
			
		} else {
			// On failure the current list and empty view stay as they were; only the server's
			// description and code are shown.
			showToast(workOrderSkillUserListResult.getDesc(),
					workOrderSkillUserListResult.getCode());
		}
	}
	
	/**
	 * 值班人员返回结果
	 */
	private void initAllWorkerResult(WorkOrderSkillUserListResult result) {
		if (result.getCode() == HttpCodes.SUCCESS) {
			// Same rule as the matching list, but the empty view is not touched here.
			if(result.getResult().size()<1 && atWorkList==null){
				atWorkList = new ArrayList<>();
			}else{
				atWorkList = result.getResult();
				atWorkAdapter.setDataList(atWorkList);
			}
			
		} else {
			showToast(result.getDesc(),result.getCode());
		}
	}
	
	/**
	 * 所有员工数据返回
	 */
	private void initMatchPersonResult(WorkOrderSkillUserListResult result) {
		if (result.getCode() == HttpCodes.SUCCESS) {
			// Also treats a null result list as empty when no list exists yet.
			if((result.getResult()==null || result.getResult().size()<1) && restUserList==null){
				restUserList = new ArrayList<>();
			}else{
				restUserList = result.getResult();
				restUserAdapter.setDataList(restUserList);
			}
		} else {
			showToast(result.getDesc(),result.getCode());
		}
	}
	
	/**
	 * 指派返回数据
	 */
	private void initWorkOrderDispatchResult(WorkOrderDispatchResult result) {
		// assignedIng is cleared on both outcomes, so a failed dispatch can be confirmed again. On
		// success the broadcast with action "99" goes out before result code 88 is set and the
		// activity finishes.
		if (result.getCode() == HttpCodes.SUCCESS) {
			assignedIng = false;
			sendBroadcast(new Intent("99"));
			setResult(88);
			finish();
		} else {
			assignedIng = false;
			showToast(result.getDesc(),result.getCode());
		}
	}
	
	//按关键字查询人员列表
	public void  searchCommunityByKeyword(int requestType, String keyword,String type,String skill){
		// The requestType values callers pass (1, 2, 4, 5) match myHandler's cases; type and skill
		// go into the request unchanged, with keyword empty for full list loads.
		WorkOrderSkillUserListParamter workOrderSkillUserListParamter=new WorkOrderSkillUserListParamter();
		workOrderSkillUserListParamter.setKeyWord(keyword);
		workOrderSkillUserListParamter.setProjectCode(projectCode);
		workOrderSkillUserListParamter.setSkillCode(skill);
		workOrderSkillUserListParamter.setType(type);
		BraveLinApplication.Instance().dispatch(new WorkOrderSkillUserListSource(requestType, myHandler, workOrderSkillUserListParamter));
	}
	
	/**
	 * 搜索按钮点击事件
	 */
	public void  onSearchClick(View v){
		// Opening runs in two chained steps: tv_search slides left by x (its X minus 5 dp) and
		// stays there through fillAfter, then the cover appears and rl_main slides up by the
		// clicked view's Y, so a button at Y 120 lifts rl_main by 120 px.
		y = v.getY();
		x = tv_search.getX() - DeviceUtils.dip2px(this,5);
		TranslateAnimation animation = new TranslateAnimation(0, -x, 0, 0);
		animation.setDuration(200);
		animation.setFillAfter(true);
		animation.setInterpolator(new OvershootInterpolator());
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {}

			@Override
			public void onAnimationRepeat(Animation arg0) {}

			@Override
			public void onAnimationEnd(Animation arg0) {
				findViewById(R.id.ll_searchViewCover).setVisibility(View.VISIBLE);
				TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -y);
				animation.setInterpolator(new OvershootInterpolator());
				animation.setDuration(500);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						// Clearing the text fires afterTextChanged with empty text, which restores
						// the tab area rather than searching.
						et_search.setText("");
						findViewById(R.id.btn_search).setVisibility(View.GONE);
						findViewById(R.id.ll_searchView).setVisibility(View.VISIBLE);
						findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
						findViewById(R.id.line).setVisibility(View.VISIBLE);
						isSearchArea = true;
						//滑动悬停在顶部
						resetMainView((int) -y);
						et_search.requestFocus();
						KeyboardUtil.showInputMethod(WorkOrderAssignActivity.this,getCurrentFocus());
					}
				});
				rl_main.startAnimation(animation);
			}
		});
		tv_search.startAnimation(animation);
	}

	private void resetMainView(int top) {
		// Clears any running translation before the margin is set; a negative top lifts the view
		// and 0 puts it back.
		rl_main.clearAnimation();
		//不改变Margin系列属性时，可以使用clearAnimation()
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_main.getLayoutParams();
		lp.topMargin = top;
	}
	
	/**
	 * 搜索结果返回
	 */
	private void initSearchCommunityResult(WorkOrderSkillUserListResult result) {
		// Restoring the tab area first also hides the no-result layout, which is shown again below
		// only for an empty non-null reply, showing the current box text.
		setNearbyDataVisibility(View.VISIBLE);
		if (searchList == null)searchList = new ArrayList<>();
		if(result.getResult()!=null && result.getResult().size()<1){
			ll_search_layout.setVisibility(View.VISIBLE);
			tv_select_search.setText(et_search.getText().toString());
		}
		// The reply's list replaces searchList and gets a fresh adapter each time; a null list
		// leaves searchList null, which makes ShowDialog return early.
		searchList =result.getResult();
		searchAdapter = new WorkOrderAssignAdapter(this,searchList,1);
		lv_search_data.setAdapter(searchAdapter);
		lv_search_data.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Passing VISIBLE also hides the no-result layout, and the on-duty list unless its tab is
	 * selected. Other values only
	 * change ll_selectUser.
	 */
	private void setNearbyDataVisibility(int visibility) {
		findViewById(R.id.ll_selectUser).setVisibility(visibility);
		if(visibility==View.VISIBLE){
			if(needSkillAssign!=1) atWork_listview.setVisibility(View.GONE);
			ll_search_layout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 取消搜索
	 */
	public void back() {
		// Closing mirrors opening: with both animations cleared, rl_main (sitting at margin -y)
		// slides down by y, then the search views hide and tv_search slides back from -x to 0.
		tv_search.clearAnimation();
		rl_main.clearAnimation();
		findViewById(R.id.ll_searchViewCover).setVisibility(View.GONE);
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, y);
		animation.setDuration(500);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				findViewById(R.id.line).setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				findViewById(R.id.tv_cancel).setVisibility(View.GONE);
				findViewById(R.id.ll_searchView).setVisibility(View.GONE);
				ll_search_layout.setVisibility(View.GONE);
				findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
				TranslateAnimation animation = new TranslateAnimation(-x, 0, 0, 0);
				animation.setDuration(200);
				animation.setFillAfter(true);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						// The tab area comes back only after tv_search's return slide ends.
						setNearbyDataVisibility(View.VISIBLE);
					}
				});
				tv_search.startAnimation(animation);
				isSearchArea = false;
				// searchAdapter exists whenever searchList does, since both are set together in
				// initSearchCommunityResult; clearing empties the result list before the next
				// search session.
				if(searchList != null) {
					searchList.clear();
					searchAdapter.notifyDataSetChanged();
				}
				resetMainView(0);
			}
		});
		rl_main.startAnimation(animation);
	}
	
	/**
	 * Hands the chosen id back as extra "userId" with result code 999 and closes without
	 * contacting the server.
	 */
	private void setResultNoHttp(String id){
		Intent intent=new Intent();
		intent.putExtra( "userId", id);
		setResult(999, intent);
		finish();
	}

	/**
	 * 搜索取消点击事件
	 */
	public void onCancelClick(View v) {
		back();
	}

	public void onCoverClick(View v) {
		back();
	}
	
	/**
	 * 点击侧滑菜单查看详情 跳转新的页面
	 */
	SwipeMenuListView.OnMenuItemClickListener menuItemClickListener=new SwipeMenuListView.OnMenuItemClickListener() {
		
		@Override
		public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
			// index is always 0 with the single menu item; position is reduced by the list's
			// header count before indexing, and the list is chosen as in ShowDialog.
			if(index==0){
				if(findViewById(R.id.ll_searchView).getVisibility()==View.VISIBLE){
					startActivity(new Intent(WorkOrderAssignActivity.this, StaffDetailActivity.class).putExtra("ProjectCode", projectCode).putExtra("UserId", searchList.get(position-lv_search_data.getHeaderViewsCount()).getEmployeeId()));
				}else{
					if(needSkillAssign==0)
						startActivity(new Intent(WorkOrderAssignActivity.this, StaffDetailActivity.class).putExtra("ProjectCode", projectCode).putExtra("UserId", matchUserList.get(position-matchUser_listview.getHeaderViewsCount()).getEmployeeId()));
					else if(needSkillAssign==1)
						startActivity(new Intent(WorkOrderAssignActivity.this, StaffDetailActivity.class).putExtra("ProjectCode", projectCode).putExtra("UserId", atWorkList.get(position-atWork_listview.getHeaderViewsCount()).getEmployeeId()));
					else{
						startActivity(new Intent(WorkOrderAssignActivity.this, StaffDetailActivity.class).putExtra("ProjectCode", projectCode).putExtra("UserId", restUserList.get(position-rest_listview.getHeaderViewsCount()).getEmployeeId()));
					}
				}
			}
			// Returning false lets the swipe menu close after the tap.
			return false;
		}
	};
	
	/**
	 * 任务指派 点击列表项 弹出对话框
	 */
	AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
			// One listener serves all four lists, so the clicked parent is ignored and ShowDialog
			// picks the list from search visibility and needSkillAssign.
			ShowDialog(position);
		}
	};
	
	/**
	 * 任务指派
	 */
	private void Assigned(String id){
		// The flag is set before dispatching, so a second confirmation is ignored until the case 3
		// reply clears it.
		assignedIng = true;
		WorkOrderDispatchParamter workOrderDispatchParamter=new WorkOrderDispatchParamter();
		workOrderDispatchParamter.setDealUserId(id);
		workOrderDispatchParamter.setWorkorderId(workorderId);
		BraveLinApplication.Instance().dispatch(new WorkOrderDispatchSource(3, myHandler,workOrderDispatchParamter));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While searching, back closes the search instead of the activity and the event is
		// reported unhandled; isSearchArea is cleared at once, so a second back press during the
		// closing animation goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& isSearchArea) {
			back();
			isSearchArea = false;
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 *匹配人员点击事件
	 */
	public void onMatchClick(View v) {
		// Unlike the other two tabs, this one shows the empty view when its list is still null as
		// well as when it is empty.
		needSkillAssign=0;
		tv_all.setTextColor(getResources().getColor(R.color.colorAccent));
		tv_all_line.setBackgroundColor(getResources().getColor(R.color.colorAccent));
		tv_rest.setTextColor(Color.parseColor("#FF2E2223"));
		tv_rest_line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		tv_atwork.setTextColor(Color.parseColor("#FF2E2223"));
		tv_atwork_line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		// The slide animations and empty-view update run only when switching from another tab;
		// tapping the current tab just reapplies the colours.
		if(matchUser_listview.getVisibility()!=View.VISIBLE){
			viewShowAction(matchUser_listview);
			viewHiddenAction(atWork_listview);
			viewHiddenAction(rest_listview);
			if(matchUserList!=null && matchUserList.size()>=1)
				empty_view.setVisibility(View.GONE);
			else empty_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 值班人员点击事件
	 */
	public void onAtWorkClick(View v) {
		needSkillAssign=1;
		tv_all.setTextColor(Color.parseColor("#FF2E2223"));
		tv_all_line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		tv_rest.setTextColor(Color.parseColor("#FF2E2223"));
		tv_rest_line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		tv_atwork.setTextColor(getResources().getColor(R.color.colorAccent));
		tv_atwork_line.setBackgroundColor(getResources().getColor(R.color.colorAccent));
		if(atWork_listview.getVisibility()!=View.VISIBLE){
			viewShowAction(atWork_listview);
			viewHiddenAction(matchUser_listview);
			viewHiddenAction(rest_listview);
			// A null list here hides the empty view; only a loaded empty list shows it.
			if(atWorkList!=null && atWorkList.size()<1) empty_view.setVisibility(View.VISIBLE);
			else empty_view.setVisibility(View.GONE);
		}
	}

	/**
	 * 所有员工点击事件
	 */
	public void onRestClick(View v) {
		needSkillAssign=2;
		tv_rest.setTextColor(getResources().getColor(R.color.colorAccent));
		tv_rest_line.setBackgroundColor(getResources().getColor(R.color.colorAccent));
		tv_all.setTextColor(Color.parseColor("#FF2E2223"));
		tv_all_line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		tv_atwork.setTextColor(Color.parseColor("#FF2E2223"));
		tv_atwork_line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		if(rest_listview.getVisibility()!=View.VISIBLE){
			viewShowAction(rest_listview);
			viewHiddenAction(matchUser_listview);
			viewHiddenAction(atWork_listview);
			if(restUserList!=null && restUserList.size()<1) empty_view.setVisibility(View.VISIBLE);
			else empty_view.setVisibility(View.GONE);
		}
	}

	// 上下滑动动画
	private void viewShowAction(View view) {
		// Starts one full own height above and slides down into place over 500 ms; the view is
		// made visible as the animation starts.
		TranslateAnimation anim  = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0
                );
		anim.setDuration(500);
		view.startAnimation(anim);
		view.setVisibility(View.VISIBLE);
	}
	
	//  向上隐藏动画
	private void viewHiddenAction(View view){
		// Slides up by its own height over 500 ms; visibility is set to GONE right after starting.
		TranslateAnimation anim  = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1
                );
		anim.setDuration(500);
		view.startAnimation(anim);
		view.setVisibility(View.GONE);
	}
	
	/**
	 * Created on the main thread without a looper argument, so replies are handled on that
	 * thread's looper; each case casts msg.obj to its request's result type, and the reply code is
	 * checked inside the method called.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 匹配人员
				WorkOrderSkillUserListResult workOrderSkillUserListResult = (WorkOrderSkillUserListResult) msg.obj;
				initWorkOrderSkillUserListResult(workOrderSkillUserListResult);
				break;
			case 2://搜索结果
				WorkOrderSkillUserListResult searchCommunityResult = (WorkOrderSkillUserListResult) msg.obj;
				initSearchCommunityResult(searchCommunityResult);
				break;
			case 3:// 指派
				WorkOrderDispatchResult workOrderDispatchResult=(WorkOrderDispatchResult) msg.obj;
				initWorkOrderDispatchResult(workOrderDispatchResult);
				break;
			case 4:// 所有员工
				WorkOrderSkillUserListResult matchPersonResult=(WorkOrderSkillUserListResult)msg.obj;
				initMatchPersonResult(matchPersonResult);
				break;
			case 5:// 值班人员
				WorkOrderSkillUserListResult allWorkerResult=(WorkOrderSkillUserListResult)msg.obj;
				initAllWorkerResult(allWorkerResult);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired on resume and pause under the class name for analytics.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
	
}
