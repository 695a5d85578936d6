/*
 * Drives a two-stage house screen: the user first picks a house through SelectBuildingActivity,
 * then submitting switches to the results layout and requests the customers of that house. The
 * request carries the Handler, whose message 0 hands the result to initUnderUnityViewUserResult,
 * which fills the customer adapter and sums the row heights. That sum sets the animated height of
 * the collapsible customer panel and the rotation of its arrow, and isOpen records which way the
 * next toggle goes. Child screens started with request code 0 can ask for a reload by returning
 * result code 10000. Going back from the results layout collapses the panel and shows the picker
 * layout again.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.underunityhouseview.UnderUnityViewUserParamter;
import com.bravelin.client.model.underunityhouseview.UnderUnityViewUserResult;
import com.bravelin.client.model.underunityhouseview.UnderUnityViewUserSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customer.CustomerEditDetailActivity;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class UnderHouseUnityViewActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private RelativeLayout rl_filter_all;
	private TextView tv_house_name;
	private ScrollView ly_tow_style;
	private RelativeLayout rl_one_style;
	private TextView tv_tow_address;
	private ImageView img_under;
	private ListView lv_customers;
	/**
	 * Full height in pixels that the customer panel opens to. It is recomputed from the rows each
	 * time a result arrives and set to 0 when going back.
	 */
	private int measuredHeight;
	/**
	 * True means the panel is closed and the next toggle expands it.
	 */
	private boolean isOpen = true;
	private UnderHouseUserListAdapter adapter;
	private QueryAddrByMobile currentQueryAddrByMobile;
	private String commercialForm;
	private String houseCode;

	/**
	 * Result callback bound to the thread that creates the activity. Message 0 matches the id that
	 * loadData passes to the request source.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

				case 0:
					// 客户列表结果
					initUnderUnityViewUserResult((UnderUnityViewUserResult) msg.obj);
					break;

				default:
					break;
			}
		}
	};
	private String projectCode;
	private String projectName;
	/**
	 * Set when a child screen asks for a reload, so that the next result also resizes the panel.
	 * It is cleared once used.
	 */
	private boolean isUpdateList = false;

	@Override
	public void initView() {
		setContentView(R.layout.activity_under_unity_house_view);
		rl_filter_all = findViewById(R.id.rl_filter_all);
		tv_house_name = findViewById(R.id.tv_house_name);
		ly_tow_style = findViewById(R.id.ly_tow_style);
		rl_one_style = findViewById(R.id.rl_one_style);
		tv_tow_address = findViewById(R.id.tv_tow_address);
		img_under = findViewById(R.id.img_under);
		lv_customers = findViewById(R.id.lv_customers);
		lv_customers.setOnItemClickListener(this);

		// Gives the panel its starting height from the list's unconstrained measure, taken before
		// any adapter is attached.
		lv_customers.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		measuredHeight = lv_customers.getMeasuredHeight();
		setFilterParams(measuredHeight);

	}

	/**
	 * 点击popowindow
	 */
	private void onClickPopowindow() {

		// Opening animates the height from 0 to measuredHeight and turns the arrow to 90 degrees.
		// Closing reverses both.
		if(isOpen){
			doAnimator(0,measuredHeight);
			doArrowAnimator(0,90);
		}else{
			doAnimator(measuredHeight,0);	doArrowAnimator(90,0);
		}

		isOpen = !isOpen;

	}

	//动画的方法
	private void doAnimator(int x,int y) {
		int totalTime;
		// The duration in milliseconds is the nonzero end divided by 50, so 600 pixels in either
		// direction gives 12 ms. doAnimator(0, 0) gives 0 ms.
		if(x > 0){
			totalTime = x / 50;
		}else {
			totalTime = y / 50;
		}
		LogUtil.i("animator time:" + totalTime);
		//设置属性动画
		ValueAnimator animator = ValueAnimator.ofInt(x, y);
		animator.setDuration(totalTime);//动画时间
		//加速
		animator.setInterpolator(new AccelerateInterpolator(10));
		//开启动画
		animator.start();
		//监听事件
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			//        数值对象的改变事件
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int currentValue = (int) animation.getAnimatedValue();
				// Each frame writes the animated value straight into the panel's layout height.
				setFilterParams(currentValue);
			}
		});
	}

	public void setFilterParams(int params){
		ViewGroup.LayoutParams scrollParams = rl_filter_all.getLayoutParams();
		scrollParams.height = params;
		rl_filter_all.setLayoutParams(scrollParams);
	}

	@Override
	public void initData() {
		setTitle("房屋统一视图");

		MobclickAgent.onEvent(this, "Module006_Enter");
	}

	public void onAddressSelectClick(View view) {


		Intent intent = new Intent(this, SelectBuildingActivity.class);
		intent.putExtra("CurrentHouse", currentQueryAddrByMobile);
		intent.putExtra("functionCode", BraveLinApplication.fixCommonFunctionCode("gk007"));

		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any data returned for request 1 updates the chosen house's name and codes, whatever the
		// result code is.
		if (requestCode == 1 && data != null) {
			currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
			commercialForm = data.getStringExtra("commercialForm");
			tv_house_name.setText(currentQueryAddrByMobile.getHouseName());
			houseCode = currentQueryAddrByMobile.getHouseCode();
			projectCode = currentQueryAddrByMobile.getProjectCode();
			projectName = currentQueryAddrByMobile.getProjectName();

		}

		// Every child screen here is started with request code 0. Returning 10000 reloads the
		// customer list and flags the panel to resize.
		if(requestCode == 0 && resultCode == 10000){
			isUpdateList =  true;
			loadData();
		}
	}

	public void onSubmitClick(View view) {

		// If the label still shows its placeholder text, no house has been picked yet.
		if (tv_house_name.getText().equals("房屋名称")) {
			showToast("请选择房屋");
		}else{

			toNextShow();
			loadData();


		}
	}

	public void openAndClose(){
		// Resizes only when a list exists and is shown. The height is the sum of every row
		// measured without constraints, so three rows of 120 pixels give 360.
		if(adapter != null && lv_customers.getVisibility() == View.VISIBLE){
			int h = 0;
			for (int i = 0, len = adapter.getCount(); i < len; i++) {
				View temp = adapter.getView(i, null, lv_customers);
				temp.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				h = h + temp.getMeasuredHeight();
			}
			setFilterParams(h);
		}
	}


	private void loadData(){
		UnderUnityViewUserParamter paramter = new UnderUnityViewUserParamter();
		paramter.setHouseCode(houseCode);
		BraveLinApplication.Instance().dispatch(new UnderUnityViewUserSource(0, handler,paramter));
	}

	protected void initUnderUnityViewUserResult(UnderUnityViewUserResult result) {
		if (result.getCode() == HttpCodes.SUCCESS) {

			// The adapter is created on the first success and afterwards only receives new data,
			// so the list keeps a single adapter.
			if(adapter == null){
				adapter = new UnderHouseUserListAdapter(this, result.getResult());
				lv_customers.setAdapter(adapter);
			}else{
				adapter.setData(result.getResult());
			}
			// Each row is inflated fresh and measured unconstrained, so the total is the height
			// needed to show every customer without scrolling.
			int h = 0;
			for (int i = 0, len = adapter.getCount(); i < len; i++) {
				View temp = adapter.getView(i, null, lv_customers);
				temp.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				h = h + temp.getMeasuredHeight();
			}
			measuredHeight = h;
			// After a plain submit the total is only stored for the next toggle. After a
			// child-requested reload the panel is resized to it at once.
			if(isUpdateList){
				openAndClose();
				isUpdateList = false;
			}
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	public void doArrowAnimator(int x, int y){
		ObjectAnimator animator = ObjectAnimator.ofFloat(img_under, "rotation", x, y);
		animator.start();
	}

	public void onUnderAuthenticationClick(View view) {
		// With no customers there is nothing to expand, so a toast is shown instead of toggling.
		if(adapter == null || adapter.getCount() ==0){
			showToast("暂无客户信息");
		}else{
			onClickPopowindow();
		}

	}

	/**
	 * 转变成下一个页面的展式
	 */
	public void toNextShow(){
		ly_tow_style.setVisibility(View.VISIBLE);
		rl_one_style.setVisibility(View.GONE);
		tv_tow_address.setText(tv_house_name.getText());
	}

	/**
	 * 转变成上一个页面的样式
	 */
	public void toLastShow(){
		rl_one_style.setVisibility(View.VISIBLE);
		ly_tow_style.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Positions include header views, so their count is subtracted to get the adapter index. A
		// tap on a header gives a negative index and is ignored.
		int index = position - lv_customers.getHeaderViewsCount();// 获取heardview的数量
		if (index < 0) {
			return;
		}

		MobclickAgent.onEvent(this, "Module012_Enter");
		Intent intent = new Intent(this, CustomerEditDetailActivity.class);
		// Customer fields are passed as extras, and custId is sent as a string. Request code 0
		// lets the detail screen trigger a reload by returning 10000.
		intent.putExtra("cusCode", adapter.getCusInfo(index).getCustCode());
		intent.putExtra("mobile", adapter.getCusInfo(index).getMobile());
		intent.putExtra("commercialForm", commercialForm);
		intent.putExtra("name",adapter.getCusInfo(index).getName());
		intent.putExtra("sex",adapter.getCusInfo(index).getSex());
		intent.putExtra("custId",""+adapter.getCusInfo(index).getCustId());
		intent.putExtra("isRegister",adapter.getCusInfo(index).getIsRegister());
		startActivityForResult(intent, 0);
	}

	public void onUtilityBillClick(View view) {
		MobclickAgent.onEvent(this, "Module006_Bill");
		Intent intent = new Intent(this, PropertyListActivity.class);
		intent.putExtra("houseCode", houseCode);
		intent.putExtra("houseName", tv_house_name.getText().toString());
		startActivityForResult(intent, 0);
	}

	/**
	 * 给我的报事
	 */
	public void onUnderHouseReportClick(View view) {
		MobclickAgent.onEvent(this, "Module006_Require");
		Intent intent = new Intent(this, UnderHouseReportActivity.class);
		intent.putExtra("houseCode", houseCode);
		intent.putExtra("houseName", tv_house_name.getText().toString());
		intent.putExtra("projectCode", projectCode);

		startActivityForResult(intent, 0);
	}

	public void onUnderHouseLogClick(View view) {
		MobclickAgent.onEvent(this, "Module006_Log");
		Intent intent = new Intent(this, UnderHouseLogActivity.class);
		intent.putExtra("houseCode", houseCode);
		intent.putExtra("houseName", tv_house_name.getText().toString());
		intent.putExtra("projectCode", projectCode);
		intent.putExtra("projectName", projectName);
		startActivityForResult(intent, 0);
	}


	public void onUnderMessageClick(View view) {
		MobclickAgent.onEvent(this, "Module006_Property");
		Intent intent = new Intent(this, UnderHouseMessageShowActivity.class);
		intent.putExtra("houseCode", houseCode);
		intent.putExtra("houseName", tv_house_name.getText().toString());
		startActivityForResult(intent, 0);
	}

	@Override
	public void onBackClick(View view) {
		// If the layout is not set up yet, the default back handling applies.
		if(ly_tow_style == null){
			super.onBackClick(view);
			return;
		}

		// From the results layout, back returns to the picker instead of leaving the screen.
		if(ly_tow_style.getVisibility() == View.VISIBLE){
			doBackSthing();
		}else{
			super.onBackClick(view);
		}

	}

	@Override
	public void onBackPressed() {
		if(ly_tow_style == null){
			super.onBackPressed();
			return;
		}

		if(ly_tow_style.getVisibility() == View.VISIBLE){
			doBackSthing();
		}else{
			super.onBackPressed();
		}

	}

	public void doBackSthing(){
		// Zeroing measuredHeight and then calling doAnimator(0, 0) collapses the panel at once.
		// isOpen is reset so that the next toggle expands.
		measuredHeight = 0;
		doAnimator(0,0);
		doArrowAnimator(90,0);
		isOpen = true;
		toLastShow();
	}
}
