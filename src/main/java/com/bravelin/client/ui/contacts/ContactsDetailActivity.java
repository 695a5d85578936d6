/*
 * Shows one contact's profile. The data comes from a ContactData passed in the launching intent
 * or, when the intent carries an "empId", from an employee-detail request whose result returns on
 * myHandler as message 1. Both paths fill the same views and then call initListener, which waits
 * for the service-area text to be laid out and decides whether it needs the expand arrow. Clicking
 * the arrow then switches that text between one line and full height. Mobile keeps the unmasked
 * number for dialing, while the screen shows only the masked form.
 */
package com.bravelin.client.ui.contacts;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.selletor.view.lib.watermark.WaterMarkView;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.officeautomation.OfficeEmployeeDetailParamter;
import com.bravelin.client.model.officeautomation.OfficeEmployeeDetailResult;
import com.bravelin.client.model.officeautomation.OfficeEmployeeDetailSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ContactsDetailActivity extends BaseActivity {

	private ImageView iv_designated_person_image;
	private TextView tv_name;
	private TextView tv_employee_phone;
	private TextView tv_belong_company;
	private TextView tv_sign_area;
	private TextView tv_employee_position;
	private ImageView iv_arrow;
	/**
	 * False means the service-area text is collapsed to one line; onArrowClick flips it after each
	 * toggle.
	 */
	private boolean isOpen;
	private ImageView iv_sex;

	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.showImageOnLoading(R.drawable.image_stick)
			.showImageOnFail(R.drawable.image_stick).build();

	/**
	 * -1 means the intent carried no id, which selects the serialized ContactData path in
	 * initData.
	 */
	private int empId = -1;

	private ContactData employeeInfo;
	private String rongYunUserId;
	private String rongYunName;

	// 动态水印
	protected WaterMarkView waterMarkView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup made during the base class's
		// onCreate already finds these views.
		setContentView(R.layout.activity_contactsdetail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		iv_designated_person_image = (ImageView) findViewById(R.id.iv_designated_person_image);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_employee_phone = (TextView) findViewById(R.id.tv_employee_phone);
		tv_belong_company = (TextView) findViewById(R.id.tv_belong_company);
		tv_sign_area = (TextView) findViewById(R.id.tv_sign_area);
		tv_employee_position = (TextView) findViewById(R.id.tv_employee_position);
		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);

		iv_sex = (ImageView) findViewById(R.id.iv_sex);
		
		waterMarkView = (WaterMarkView) findViewById(R.id.watermarkview);

		// 初始化状态栏
		findViewById(R.id.view).setBackgroundColor(
				Color.parseColor("#226fff"));
		findViewById(R.id.rl_base).setBackgroundResource(R.drawable.back_bgback);
		((TextView) findViewById(R.id.tv_title)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.tv_title)).setTextColor(Color
				.parseColor("#FFFFFF"));
		findViewById(R.id.iv_left).setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		setTitle("联系人资料");
		empId = getIntent().getIntExtra("empId", -1);
		// Without an id, the contact arrives as a serialized ContactData and is shown at once with
		// no request.
		if (empId == -1) {

			employeeInfo = (ContactData) getIntent().getSerializableExtra(
					"EmployeeInfo");

			fillData2View();

			initListener();

			if (employeeInfo != null
					&& !TextUtils.isEmpty(employeeInfo.getRongUserId())) {

				rongYunUserId = "" + employeeInfo.getRongUserId();
				rongYunName = employeeInfo.getName();
			}

		} else {
			OfficeEmployeeDetailParamter paramter = new OfficeEmployeeDetailParamter();
			paramter.setEmployeeId(empId);
			// The id 1 given to the source comes back as msg.what, which myHandler routes to
			// InitOfficeEmployeeDetailResult.
			OfficeEmployeeDetailSource source = new OfficeEmployeeDetailSource(
					1, myHandler, paramter);
			BraveLinApplication.Instance().dispatch(source);
		}

		String phone = "";
		// Only an 11-digit number is shortened: substring(7, 11) keeps its last four digits. The
		// watermark becomes the viewer's name, a space and those digits, or only the name and a
		// space otherwise.
		if(!TextUtils.isEmpty(UserInstance.getInstance().getUserInfo().getMobile()) && UserInstance.getInstance().getUserInfo().getMobile().length() == 11 ) {
			phone = UserInstance.getInstance().getUserInfo().getMobile().substring(7,11);
		}

		waterMarkView.setText(UserInstance.getInstance().getUserInfo().getName() + " " + phone);

	}

	private void fillData2View() {

		// When the intent had no ContactData, nothing is filled and the layout's defaults stay.
		if (employeeInfo == null)
			return;

		ImageLoader.getInstance().displayImage(
				SystemConfig.fixImgUrl(employeeInfo.getImageUrl()),
				iv_designated_person_image, options);

		rongYunUserId = employeeInfo.getRongUserId();
		tv_name.setText(employeeInfo.getName());
		// The view gets the masked number, while Mobile keeps the raw one for dialing.
		tv_employee_phone.setText(StringUtil.getPhoneEncryption(employeeInfo
				.getMobile()));
		Mobile = employeeInfo.getMobile();
		tv_sign_area.setText(employeeInfo.getServiceArea());

		// With no company name, the text depends on whose card this is. If the logged-in user's id
		// as a string equals the contact's employee id (user 42 and employee id "42"), a prompt to
		// complete the personal profile is shown; otherwise a no-information placeholder appears.
		// The position text follows the same rule.
		if (StringUtil.isEmpty(employeeInfo.getCompanyName())) {
			if (String.valueOf(UserInstance.getInstance().getUserInfo().getUserId()).equals(employeeInfo.getEmployeeId())) {
				tv_belong_company.setText("请在个人中心完善公司信息");
			} else {
				tv_belong_company.setText("暂无公司信息");
			}
		} else {
			tv_belong_company.setText(employeeInfo.getCompanyName());
		}
		if (StringUtil.isEmpty(employeeInfo.getPositionName())) {
			if (String.valueOf(UserInstance.getInstance().getUserInfo().getUserId()).equals(employeeInfo.getEmployeeId())) {
				tv_employee_position.setText("请在个人中心完善职位信息");
			} else {
				tv_employee_position.setText("暂无职位信息");
			}
		} else {
			tv_employee_position.setText(employeeInfo.getPositionName());
		}

		// An empty sex hides the icon; "f" picks the female icon and any other value the male one.
		if(TextUtils.isEmpty(employeeInfo.getSex())){
			iv_sex.setVisibility(View.GONE);
		}else{
			iv_sex.setImageResource("f".equals(employeeInfo.getSex()) ? R.drawable.img_sex_wm : R.drawable.img_sex_man);
		}

	}

	/**
	 * 填充数据
	 *
	 * @param employeeDetail
	 */
	protected void InitOfficeEmployeeDetailResult(
			OfficeEmployeeDetailResult employeeDetail) {
		// Follows the same filling rules as fillData2View but reads the server result; the
		// employee id is appended to "" before it is compared with the user id.
		if (employeeDetail.getCode() == HttpCodes.SUCCESS) {
			ImageLoader.getInstance().displayImage(
					SystemConfig.fixImgUrl(employeeDetail.getResult()
							.getImageUrl()), iv_designated_person_image,
					options);
			rongYunUserId = "" + employeeDetail.getResult().getRongUserId();

			rongYunName = employeeDetail.getResult().getName();

			tv_name.setText(employeeDetail.getResult().getName());
			tv_employee_phone.setText(StringUtil.getPhoneEncryption(employeeDetail
					.getResult().getMobile()));
			Mobile = employeeDetail.getResult().getMobile();
			tv_sign_area.setText(employeeDetail.getResult().getServiceArea());

			tv_belong_company.setText(StringUtil.isEmpty(employeeDetail
					.getResult().getCompanyName()) ? String.valueOf(UserInstance.getInstance()
					.getUserInfo().getUserId()).equals(employeeDetail.getResult().getEmployeeId()+"") ? "请在个人中心完善公司信息":  "暂无公司信息": employeeDetail
					.getResult().getCompanyName());
			tv_employee_position.setText(StringUtil.isEmpty(employeeDetail
					.getResult().getPositionName()) ? String.valueOf(UserInstance.getInstance()
					.getUserInfo().getUserId()).equals(employeeDetail.getResult().getEmployeeId()+"") ? "请在个人中心完善职位信息" : "暂无职位信息" : employeeDetail.getResult()
					.getPositionName());

			if(TextUtils.isEmpty(employeeDetail.getResult().getSex())){
				iv_sex.setVisibility(View.GONE);
			}else{
				iv_sex.setImageResource("f".equals(employeeDetail.getResult().getSex()) ? R.drawable.img_sex_wm : R.drawable.img_sex_man);
			}

		} else {
			// On failure the views keep their layout defaults and the server's description and
			// code are shown; initListener still runs below.
			showToast(employeeDetail.getDesc(),employeeDetail.getCode());
		}

		// 填充数据后初始化设置箭头是否显示
		initListener();
	}

	/**
	 * Built with the no-argument constructor while the activity is created, so it is bound to that
	 * thread's looper and handles results where the views may be updated.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				InitOfficeEmployeeDetailResult((OfficeEmployeeDetailResult) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	private void initListener() {

		// 测试textview的行数
		tv_sign_area.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The line count is known only after layout. Text with more than one line
						// shows the arrow and is collapsed and left-aligned; shorter text is
						// right-aligned.
						if (tv_sign_area.getLineCount() > 1) {
							iv_arrow.setVisibility(View.VISIBLE);
							tv_sign_area.setSingleLine(true);
							tv_sign_area.setGravity(Gravity.LEFT);
						} else {
							tv_sign_area.setGravity(Gravity.RIGHT);
						}
						// The listener removes itself after the first pass, so later layouts,
						// including the one setSingleLine causes, do not run it again; before API
						// 16 only the older method name exists.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							tv_sign_area.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						} else {
							tv_sign_area.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						}
					}
				});
	}

	/**
	 * 打电话
	 *
	 * @param v
	 */
	public void onPhoneClick(View v) {
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and
		// nothing happens until a number is loaded.
		if (!StringUtil.isEmpty(Mobile)) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ Mobile));
			startActivity(intent);
		}
	}

	/**
	 * 显示和隐藏联系地区
	 *
	 * @param v
	 */
	public void onArrowClick(View v) {
		// A hidden arrow means the text fits on one line, so there is nothing to expand.
		if (iv_arrow.getVisibility() == View.GONE) {
			return;
		}
		if (isOpen) {
			// 如果打开了就收起来
			toggle(90, 0, true);
		} else {
			// 如果收起来了就打开
			toggle(0, 90, false);
		}
		isOpen = !isOpen;
	}

	/**
	 * by is the single-line flag. Collapsing passes true and rotates the arrow from 90 back to 0
	 * degrees; expanding passes false and rotates from 0 to 90; both take 100 ms.
	 */
	private void toggle(float start, float target, boolean by) {
		// 设置显示行数
		tv_sign_area.setSingleLine(by);
		// 旋转箭头
		ObjectAnimator obj = ObjectAnimator.ofFloat(iv_arrow, "rotation",
				start, target);
		// 设置动画的时间
		obj.setDuration(100);
		// 执行动画
		obj.start();
	}

	public void onChatClick(View v) {

		if(TextUtils.isEmpty(rongYunUserId)){

			showToast("此用户暂不支持聊天功能");
			return;
		}

	}
	/**
	 * Raw mobile number of the shown contact, set by either fill path and read by onPhoneClick;
	 * null until then.
	 */
	private String Mobile;
}
