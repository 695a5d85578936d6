/*
 * Shows one customer's stored details, received as the "detail" Intent extra, in a scrollable form
 * whose three sections are linked both ways with a tab indicator. Tapping a choice row opens a
 * picker screen under a request code, and onActivityResult writes the returned text back into the
 * row for that code. Submitting checks the input, copies every field into a parameter object and
 * dispatches it with the handler. The reply closes the loading dialog and, on success, sets a flag
 * in the user's shared preferences and closes the screen. initData and the listeners rely on the
 * views bound in initView, so initView has to run first.
 */
package com.bravelin.client.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.selletor.view.lib.view.whelldate.SelectForHouseUsedActivity;
import com.selletor.view.lib.view.whelldate.adapter.WheelForCustomerEdit;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.customer.CustomerDetailModel;
import com.bravelin.client.model.customer.CustomerNewEditParamter;
import com.bravelin.client.model.customer.CustomerNewEditResult;
import com.bravelin.client.model.customer.CustomerNewEditSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户详情
 */
public class CustomerNewEditActivity extends BaseActivity {
	private MyScrollView sv_message_show;
	private CustomerIndicatior ci_indicatior;
	private TextView tv_text_line_there, tv_text_line_tow, tv_pan_number;
	private TextView tv_study_type, tv_brithyday, tv_bland_type, tv_like_thing, tv_friends_form;
	private TextView tv_make_money_type, tv_pay_for_type, tv_political_status, tv_religious_belief, tv_disposition_type;
	private TextView tv_comeout_type, tv_neibohude, tv_body , tv_card_type, tv_sex, tv_mearry_type;
	private EditText et_name, et_phone_number, et_card_number, et_is_inhome, et_niko_name, et_come_from, et_emile, et_home_phone, et_come_from_used, et_work_name, et_work_adress;
	/**
	 * The three tab titles; their indexes 0, 1 and 2 are the positions used by both scroll
	 * listeners below.
	 */
	private List<String> mTitle = Arrays.asList("基本信息", "详细信息", "个性化信息");
	/**
	 * The customer being edited. When it is null, nothing is prefilled, the pickers that need its
	 * constants do nothing, and submit returns without sending.
	 */
	private CustomerDetailModel detail;

	@Override
	public void initView() {
		// The layout has to be set before any findViewById call, or each lookup returns null.
		setContentView(R.layout.activity_customer_can_edit);
		sv_message_show = (MyScrollView) findViewById(R.id.sv_message_show);

		ci_indicatior = (CustomerIndicatior) findViewById(R.id.ci_indicatior);
		
		tv_text_line_there = (TextView) findViewById(R.id.tv_text_line_there);
		tv_pan_number= (TextView) findViewById(R.id.tv_pan_number);
		tv_study_type = (TextView) findViewById(R.id.tv_study_type);
		tv_brithyday = (TextView) findViewById(R.id.tv_brithyday);
		tv_bland_type = (TextView) findViewById(R.id.tv_bland_type);
		tv_like_thing = (TextView) findViewById(R.id.tv_like_thing);
		tv_friends_form = (TextView) findViewById(R.id.tv_friends_form);
		tv_make_money_type = (TextView) findViewById(R.id.tv_make_money_type);
		tv_pay_for_type = (TextView) findViewById(R.id.tv_pay_for_type);
		tv_political_status = (TextView) findViewById(R.id.tv_political_status);
		tv_religious_belief = (TextView) findViewById(R.id.tv_religious_belief);
		tv_disposition_type = (TextView) findViewById(R.id.tv_disposition_type);
		tv_comeout_type = (TextView) findViewById(R.id.tv_comeout_type);
		tv_neibohude = (TextView) findViewById(R.id.tv_neibohude);
		tv_body = (TextView) findViewById(R.id.tv_body);
		tv_text_line_tow = (TextView) findViewById(R.id.tv_text_line_tow);
		
		
		et_name=(EditText) findViewById(R.id.et_name);
		tv_sex=(TextView) findViewById(R.id.tv_sex);
		et_phone_number=(EditText) findViewById(R.id.et_phone_number);
		tv_card_type=(TextView) findViewById(R.id.tv_card_type);
		et_card_number=(EditText) findViewById(R.id.et_card_number);
		et_is_inhome=(EditText) findViewById(R.id.et_is_inhome);
		et_niko_name=(EditText) findViewById(R.id.et_niko_name);
		et_come_from=(EditText) findViewById(R.id.et_come_from);
		et_emile=(EditText) findViewById(R.id.et_emile);
		tv_mearry_type=(TextView) findViewById(R.id.tv_mearry_type);
		et_home_phone=(EditText) findViewById(R.id.et_home_phone);
		et_come_from_used=(EditText) findViewById(R.id.et_come_from_used);
		et_work_name=(EditText) findViewById(R.id.et_work_name);
		et_work_adress=(EditText) findViewById(R.id.et_work_adress);
		
		// Builds the three tabs and starts on tab 0 with offset 0, matching a scroll view that
		// starts at the top.
		ci_indicatior.setTabItemTitles(mTitle);
		ci_indicatior.setSeletView(0, 0);
	}

	@Override
	public void initData() {
		// Only a non-null model fills the form, so an Intent without this extra gives an empty
		// form.
		detail = (CustomerDetailModel) getIntent().getSerializableExtra("detail");
		if(detail != null){
			initDataView();
		}
		setTitle("客户信息详情");
		
		
		findViewById(R.id.tv_custom_end_name).setVisibility(View.GONE);
		// A tab tap scrolls so the section header sits at the top: position 0 goes to y 0, 1 to
		// tv_text_line_tow's top, 2 to tv_text_line_there's top.
		ci_indicatior.setOnScroViewChangeListener(new CustomerIndicatior.ScroViewChangeListener() {

			@Override
			public void onSlectScrolled(int selctPosition) {
				if (selctPosition == 0) {
					sv_message_show.scrollTo(0, 0);
				} else if (selctPosition == 1) {
					sv_message_show.scrollTo(0, tv_text_line_tow.getTop());
				} else if (selctPosition == 2) {
					sv_message_show.scrollTo(0, tv_text_line_there.getTop());
				}

			}
		});

		// Scrolling drives the tab from the vertical offset t. Example: with header tops at 800
		// and 1600, t = 1000 selects tab 1 and t = 1600 selects tab 2.
		sv_message_show.setOnScrollListener(new MyScrollView.OnScrollListener() {

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				if (t < tv_text_line_tow.getTop()) {
					ci_indicatior.setSeletView(0, 0.0f);
				} else if (t< tv_text_line_there.getTop() && t>= tv_text_line_tow.getTop()) {
					ci_indicatior.setSeletView(1, 0.0f);
				} else if (t >= tv_text_line_there.getTop()) {
					ci_indicatior.setSeletView(2, 0.0f);
				}
			}

			@Override
			public void onScrollStopped() {
				// At the ends the tab is forced. Reaching the bottom selects tab 2 even when the
				// last header never scrolls up to the offset that onScrollChanged needs.
				if (sv_message_show.isAtTop()) {
					ci_indicatior.setSeletView(0, 0.0f);;
				} else if (sv_message_show.isAtBottom()) {
					ci_indicatior.setSeletView(2, 0.0f);
				}
			}

			@Override
			public void onScrolling() {
				Log.d("@", "scrolling...");

			}

		});

	}
	
	/**
	 * Precondition: detail is non-null, as initData checks. These two fields are always read-only
	 * and greyed, whether or not the customer is registered.
	 */
	public void initDataView(){
		et_is_inhome.setEnabled(false);
		et_is_inhome.setTextColor(getResources().getColor(R.color.font_8d8d8d));
		et_niko_name.setEnabled(false);
		et_niko_name.setTextColor(getResources().getColor(R.color.font_8d8d8d));
		// For registered customers, onSubmitClick also skips checking and sending these identity
		// fields.
		if("01".equals(detail.getIsRegister())){//已注册的用户不能修改基本身份信息
			et_name.setEnabled(false);
			et_phone_number.setEnabled(false);
			findViewById(2131297821).setClickable(false);
			et_card_number.setEnabled(false);
			
			et_name.setTextColor(getResources().getColor(R.color.font_8d8d8d));
			et_phone_number.setTextColor(getResources().getColor(R.color.font_8d8d8d));
			tv_card_type.setTextColor(getResources().getColor(R.color.font_8d8d8d));
			et_card_number.setTextColor(getResources().getColor(R.color.font_8d8d8d));
		}
		//基本信息
		et_name.setText(detail.getName());
		if(detail.getSex() != null && !"".equals(detail.getSex().toString())){
			// Only "f" shows 女; any other non-empty value shows 男.
			tv_sex.setText("f".equals(detail.getSex()) ? "女" : "男");
		}
		et_phone_number.setText(detail.getMainMobile());
		et_work_name.setText(detail.getProfession());
		et_work_adress.setText(detail.getWorkingAddr());
		et_card_number.setText(detail.getCertificateId());
		// "01" shows 是; any other value, null included, shows 否.
		et_is_inhome.setText("01".equals(detail.getIsRegister()) ? "是" :  "否");
		et_niko_name.setText(detail.getNickName());
		et_come_from.setText(detail.getHouseHold());
		
		et_emile.setText(detail.getEmail());
		if(detail.getIsMarried() != null && !"".equals(detail.getIsMarried().toString())){
			// Only "01" shows 已婚; any other non-empty value shows 未婚.
			tv_mearry_type.setText("01".equals(detail.getIsMarried()) ? "已婚" :"未婚" );// 00未婚,01已婚
		}
		// The name shown here is turned back into a code by GoToType when submitting.
		if(!StringUtil.isEmpty(detail.getCertificateType())){
			tv_card_type.setText(CustomerUtil.getIdTyoeName(detail.getCertificateType()));
		}
//		  01身份证，02护照，03军官证，04营业执照，05
//       港澳通行证，99其他
		et_home_phone.setText(detail.getHomePhone());
		et_come_from_used.setText(detail.getNativePlace());
		tv_study_type.setText(detail.getEducateLevel());
		tv_brithyday.setText(detail.getBirthDate());
		tv_bland_type.setText(detail.getBloodType());
		//个性化信息
		//爱好
		tv_like_thing.setText(ListtoString(StringUtil.stringToArrayList(detail.getHobby(), ","), "、"));
		//朋友圈
		tv_friends_form.setText(ListtoString(StringUtil.stringToArrayList(detail.getCircle(), ","), "、"));
		//投资类型
		tv_make_money_type.setText(ListtoString(StringUtil.stringToArrayList(detail.getFinanceType(), ","), "、"));
		tv_pay_for_type.setText(detail.getPayPreference());
		tv_political_status.setText(detail.getPoliticalStatus());
		tv_religious_belief.setText(detail.getReligiousBelief());
		tv_disposition_type.setText(detail.getCharacterTrait());
		// Like hobby, circle and finance type above, these multi-value fields are stored
		// comma-separated and shown joined with "、". For example, "A,B" shows "A、B".
		tv_comeout_type.setText(ListtoString(StringUtil.stringToArrayList(detail.getTourismPreference(), ","), "、"));
		tv_neibohude.setText(detail.getNeighborhood());
		tv_body.setText(detail.getHealthStatus());
		tv_pan_number.setText(detail.getPetQuantity());
	}
	
	

	

	

	

	/**
	 * Each request code belongs to one row. Single pickers return "datas", the birthday picker
	 * returns "time", and multi-select screens return "moreDatas". The result code is checked only
	 * for code 1; the other codes accept any result that carries data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		if(requestCode == 1 &&resultCode ==  1 && arg2 != null){
			String data = arg2.getStringExtra("datas");
			tv_pan_number.setText(data);
		}
		if(requestCode == 2 && arg2 != null){
			tv_study_type.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 3 && arg2 != null){
			tv_brithyday.setText(arg2.getStringExtra("time"));
		}
		if(requestCode == 4 && arg2 != null){
			tv_bland_type.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 7 && arg2 != null){
			tv_pay_for_type.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 9 && arg2 != null){
			tv_political_status.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 10 && arg2 != null){
			tv_religious_belief.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 11 && arg2 != null){
			tv_disposition_type.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 13 && arg2 != null){
			tv_neibohude		.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 14 && arg2 != null){
			tv_body.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 15 && arg2 != null){
			tv_card_type.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 16 && arg2 != null){
			tv_sex.setText(arg2.getStringExtra("datas"));
		}
		if(requestCode == 17 && arg2 != null){
			tv_mearry_type.setText(arg2.getStringExtra("datas"));
		}
		// Codes 5, 6, 8 and 12 come from the multi-select screen, which returns "moreDatas" joined
		// with commas. It is shown joined with "、", e.g. "A,B" shows "A、B".
		if(requestCode == 5 && arg2 != null){
			List<String> list = StringUtil.stringToArrayList(arg2.getStringExtra("moreDatas"), ",");
			tv_like_thing.setText(ListtoString(list, "、"));
		}
		if(requestCode == 6 && arg2 != null){
			List<String> list = StringUtil.stringToArrayList(arg2.getStringExtra("moreDatas"), ",");
			tv_friends_form.setText(ListtoString(list, "、"));
		}
		if(requestCode == 8 && arg2 != null){
			List<String> list = StringUtil.stringToArrayList(arg2.getStringExtra("moreDatas"), ",");
			tv_make_money_type.setText(ListtoString(list, "、"));
		}
		if(requestCode == 12 && arg2 != null){
			List<String> list = StringUtil.stringToArrayList(arg2.getStringExtra("moreDatas"), ",");
			tv_comeout_type.setText(ListtoString(list, "、"));
		}
		
	}
	
	/**
	 * Pet-quantity options come from the model's constants under request code 1. If the model, its
	 * constants or that list are missing, the click does nothing.
	 */
	public void onPanNumberClick(View v){
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getPetQuantity() != null){
			IntentToChoseActivity(ToList(detail.getConstants().getPetQuantity()), 1, "选择宠物数量");
		}
		
	}
	
	/**
	 * Six fixed options exceed the limit of four, so IntentToChoseActivity opens the wheel picker.
	 */
	public void onStutyClick(View v){
		List<String> list = new ArrayList<String>();
		list.add("博士");
		list.add("硕士");
		list.add("本科");
		list.add("大专");
		list.add("中专");
		list.add("高中及以下");
		IntentToChoseActivity(list, 2, "选择教育程度");
	}
	
	/**
	 * Request code 3. The chosen date comes back under "time" and is shown as returned.
	 */
	public void onBirthdayClick(View v){
		Intent intent = new Intent(CustomerNewEditActivity.this, TimePickerActivity.class);
		intent.putExtra("isBirthday", true);
		intent.putExtra("isBluetheme", true);
		intent.putExtra("title", "选择生日");
		startActivityForResult(intent, 3);
		overridePendingTransition(R.anim.anim_right_to_left_start, R.anim.anim_right_to_left_end);
		
	}
	
	/**
	 * 选择血型
	 * @param v
	 */
	public void onBloodChonseClick(View v){
		// Four options, so IntentToChoseActivity uses the list screen rather than the wheel.
		List<String> list = new ArrayList<String>();
		list.add("A型 ");
		list.add("B型");
		list.add("AB型");
		list.add("O型");
		IntentToChoseActivity(list, 4, "选择血型");
	}
	
	/**
	 * 选择兴趣爱好
	 * @param v
	 */
	public void onInterintClick(View v){
		// The multi-select screen gets the current choices, split from the shown text on "、", as
		// "alreadySelect" and all options as "listSelect". Its result comes back under code 5.
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getHobby() != null){
			Intent moreIntent = new Intent(CustomerNewEditActivity.this, MroeForCustomerActivity.class);
			moreIntent.putExtra("alreadySelect", StringUtil.stringToArrayList(tv_like_thing.getText().toString(), "、"));
			moreIntent.putExtra("listSelect", (Serializable) ToList(detail.getConstants().getHobby()));
			moreIntent.putExtra("title_name", "选择兴趣爱好");
			startActivityForResult(moreIntent, 5);
			overridePendingTransition(R.anim.anim_right_to_left_start, R.anim.anim_right_to_left_end);
		}
				
		
	}
	
	/**
	 * 选择朋友圈层
	 * @param v
	 */
	public void onFriendsClick(View v){
		// Same pattern as the hobby picker, using the circle options and request code 6.
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getCircle() != null){
			Intent moreIntent = new Intent(CustomerNewEditActivity.this, MroeForCustomerActivity.class);
			moreIntent.putExtra("alreadySelect", StringUtil.stringToArrayList(tv_friends_form.getText().toString(), "、"));
			moreIntent.putExtra("listSelect", (Serializable) ToList(detail.getConstants().getCircle()));
			moreIntent.putExtra("title_name", "选择圈层");
			startActivityForResult(moreIntent, 6);
			overridePendingTransition(R.anim.anim_right_to_left_start, R.anim.anim_right_to_left_end);
		}
		
		
		
	}
	
	/**
	 * 选择支付偏好
	 * @param v
	 */
	public void onPayForClick(View v){
		// Request code 7. The picker type depends on how many constants there are.
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getPayPreference() != null){
			IntentToChoseActivity(ToList(detail.getConstants().getPayPreference()), 7, "选择支付偏好");
		}
		
	}
	
	/**
	 * Same multi-select pattern, using the finance-type options and request code 8.
	 */
	public void onMakeMoneyClick(View v){
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getFinanceType() != null){
			Intent moreIntent = new Intent(CustomerNewEditActivity.this, MroeForCustomerActivity.class);
			moreIntent.putExtra("alreadySelect", StringUtil.stringToArrayList(tv_make_money_type.getText().toString(), "、"));
			moreIntent.putExtra("listSelect", (Serializable) ToList(detail.getConstants().getFinanceType()));
			moreIntent.putExtra("title_name", "选择投资理财类型");
			startActivityForResult(moreIntent, 8);
			overridePendingTransition(R.anim.anim_right_to_left_start, R.anim.anim_right_to_left_end);
		}
		
	}
	/**
	 * 选择政治面貌
	 * @param v
	 */
	public void onPolicalChonseClick(View v){
		// Request code 9, and a no-op when the political-status constants are missing.
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getPoliticalStatus() != null){
			IntentToChoseActivity(ToList(detail.getConstants().getPoliticalStatus()), 9, "选择政治面貌");
		}
		
	}
	
	/**
	 * Request code 10 for religious belief.
	 */
	public void onReligiousChoseClick(View v){
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getReligiousBelief() != null){
			IntentToChoseActivity(ToList(detail.getConstants().getReligiousBelief()), 10, "选择宗教信仰");
		}
		
	}
	
	/**
	 * Request code 11 for character trait.
	 */
	public void onDispositionChoseClick(View v){
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getCharacterTrait() != null){
			IntentToChoseActivity(ToList(detail.getConstants().getCharacterTrait()), 11, "选择性格特征");
		}
		
	}
	
	/**
	 * Same multi-select pattern, using the tourism options and request code 12.
	 */
	public void onComeOutClick(View v){
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getTourismPreference() != null){
			Intent moreIntent = new Intent(CustomerNewEditActivity.this, MroeForCustomerActivity.class);
			moreIntent.putExtra("alreadySelect", StringUtil.stringToArrayList(tv_comeout_type.getText().toString(), "、"));
			moreIntent.putExtra("listSelect", (Serializable) ToList(detail.getConstants().getTourismPreference()));
			moreIntent.putExtra("title_name", "选择旅游倾向");
			startActivityForResult(moreIntent, 12);
			overridePendingTransition(R.anim.anim_right_to_left_start, R.anim.anim_right_to_left_end);
		}
		
		
	}
	/**
	 * 选择邻居关系
	 * @param v
	 */
	public void onNeibohudeClick(View v){
		// Request code 13 for neighbourhood.
		if(detail != null && detail.getConstants() !=null && detail .getConstants().getNeighborhood() != null){
			IntentToChoseActivity(ToList(detail.getConstants().getNeighborhood()), 13, "选择邻里关系");
		}
		
		
	}
	
	/**
	 * Request code 14 for health status.
	 */
	public void onBodyStutaClick(View v){
		if(detail != null && detail.getConstants() !=null && detail.getConstants().getHealthStatus() != null){
			IntentToChoseActivity(ToList(detail.getConstants().getHealthStatus()), 14, "选择健康状态");
		}
		

	}
	
	/**
	 * 选择证件类型
	 * @param v
	 */
	public void onCradTypeClick(View v){
			// Listed in the order GoToType maps to "01" through "05". Five entries go to the wheel
			// picker.
			List<String> list = new ArrayList<String>();
			list.add("身份证");
			list.add("护照");
			list.add("军官证");
			list.add("营业执照");
			list.add("港澳通行证");
			IntentToChoseActivity(list, 15, "选择证件类型");
		
	}
	
	
	public void onChoseSexClick(View v){
			// Two entries go to the list screen, which does not receive the empty title.
			List<String> list = new ArrayList<String>();
			list.add("男");
			list.add("女");
			IntentToChoseActivity(list, 16, "");
		
	}
	
	/**
	 * The two labels must match the text that onSubmitClick maps to "00"/"01".
	 */
	public void onIsMerrayClick(View v){
			List<String> list = new ArrayList<String>();
			list.add("未婚");
			list.add("已婚");
			IntentToChoseActivity(list, 17, "");
		
	}
	
	
	
	/**
	 * 去选择数据
	 */
	public void IntentToChoseActivity(List<String> minDatas , int Code, String name){
		// A null list opens nothing.
		if(minDatas != null){
			// Four or fewer options open the list screen with "listSelect" and no title. Larger
			// lists open the wheel with "minData" and the title. Example: blood type (4) gets the
			// list, education (6) gets the wheel. Both use the same request code, so
			// onActivityResult treats them alike.
			if(minDatas != null && minDatas.size() <= 4){
				Intent intent = new Intent(CustomerNewEditActivity.this, SelectForHouseUsedActivity.class);
				intent.putExtra("listSelect", (Serializable)minDatas);
				startActivityForResult(intent, Code);
				overridePendingTransition(R.anim.anim_right_to_left_start, R.anim.anim_right_to_left_end);
			}else{
				Intent intent = new Intent(CustomerNewEditActivity.this, WheelForCustomerEdit.class);
				intent.putExtra("minData", (Serializable)minDatas);
				intent.putExtra("title_name", name);
				startActivityForResult(intent, Code);
				overridePendingTransition(R.anim.anim_right_to_left_start, R.anim.anim_right_to_left_end);
			}
			
		}
	}
	
	/**
	 * Takes the display string of each constant in order. A null input gives an empty list.
	 */
	private List<String> ToList(List<CustomerDetailModel.Constants.ConstantsValue>  imputArray){
		List<String> list = new ArrayList<String>();
		if(imputArray != null){
			for(int i =0; i<imputArray.size();i++){
				list.add(imputArray.get(i).getConstantsValue());
			}
		}
		return list;
	}
	/**
	 * 将List<String>集合转换成以分隔符分隔的字符串
	 * @param list
	 * @param delim
	 * @return
	 */
	public String ListtoString(List<?> list, String delim) {
		// Adds the delimiter after every element, then cuts one trailing character. That removes
		// the whole delimiter only when it is one character long, as "、" is. Example: ["A","B"]
		// gives "A、B、" and then "A、B". A null list gives "", while an empty list gives null, which
		// a TextView shows as empty.
		StringBuilder str = new StringBuilder();
		if(list == null){
			return "";
		}
		for(int i = 0; i < list.size(); ++i) {
			str.append(list.get(i));
			str.append(delim);
		}//添加符号
		if(str.toString().length() > 0){
			return str.toString().substring(0, str.toString().length()-1);
		}
		return null;
		
		
	}
	
	/**
	 * 转换证件类型
	 * @return
	 */
	public String GoToType(String str){
		// Exact name-to-code match. Any other text, including an empty row, gives "99". str must
		// be non-null; callers pass getText().toString().
		if(str.equals("身份证")){
			return "01";
		}
		if(str.equals("护照")){
			return "02";
		}
		if(str.equals("军官证")){
			return "03";
		}
		if(str.equals("营业执照")){
			return "04";
		}
		if(str.equals("港澳通行证")){
			return "05";
		}
		return "99";
	}
	
	

	
	/**
	 * Validates, builds the parameter, shows the loading dialog and dispatches. The dialog is
	 * closed only in initUpdateResult.
	 */
	public void onSubmitClick(View v){
		
		if(detail == null){
			return;
		}
		// Name, phone, certificate type and certificate number are checked only for unregistered
		// customers, in that order. The first failure shows a toast and stops the submit.
		if(!"01".equals(detail.getIsRegister())){
			if(StringUtil.isEmpty(et_name.getText().toString())){
				showToast("请输入姓名");
				return;
			}
		}
		if(!"01".equals(detail.getIsRegister())){
		if(StringUtil.checkIsPhoneNum(et_phone_number.getText().toString())  == false){
				showToast("请输入正确的手机号码");
				return;
		}
		if(StringUtil.isEmpty(tv_card_type.getText().toString())){
			showToast("请选择证件类型");
			return;
		}
		if(StringUtil.isEmpty(et_card_number.getText().toString())){
			showToast("请输入证件号码");
			return;
		}
		}
		// Email is optional; it is checked only when something was entered.
		if(StringUtil.isEmpty(et_emile.getText().toString()) == false){
			String emil = et_emile.getText().toString();
			if(StringUtil.checkEmail(emil) == false){
				showToast("请输入正确的电子邮箱");
				return;
			}
		
		}

		// Identity fields are set only for unregistered customers, so for registered ones they
		// stay unset in the parameter.
		CustomerNewEditParamter paramter = new CustomerNewEditParamter();
		if(!"01".equals(detail.getIsRegister())){
		paramter.setName(et_name.getText().toString());
		paramter.setMainMobile(et_phone_number.getText().toString());
		paramter.setCertificateId(et_card_number.getText().toString());
		paramter.setCertificateType(GoToType(tv_card_type.getText().toString()));
		}
		
		// From here on there are no early returns, so every submit that reaches this line is
		// dispatched.
		loadingDialog.showDialog();
		
		paramter.setBirthDate(tv_brithyday.getText().toString());
		paramter.setBloodType(tv_bland_type.getText().toString());
		paramter.setCustCode(detail.getCustCode());
		paramter.setCustDetailId(detail.getCustDetailId());
		paramter.setCustId(detail.getCustId());
		paramter.setEducateLevel(tv_study_type.getText().toString());
		paramter.setEmail(et_emile.getText().toString());
		paramter.setHomePhone(et_home_phone.getText().toString());
		paramter.setHouseHold(et_come_from.getText().toString());
		
		// Any non-empty text other than 未婚 sends "01". An empty row leaves the marriage field
		// unset.
		if(tv_mearry_type.getText() != null && !"".equals(tv_mearry_type.getText().toString())){
			paramter.setIsMarried("未婚".equals(tv_mearry_type.getText().toString()) ? "00" : "01");//01已婚 00未婚
		}
		// 男 sends "m" and any other non-empty text sends "f", the reverse of initDataView. An
		// empty row sends nothing.
		if(tv_sex.getText() != null && !"".equals(tv_sex.getText().toString())){
			paramter.setSex("男".equals(tv_sex.getText().toString())? "m" : "f");//性别、m：男、f：女
		}
		paramter.setNativePlace(et_come_from_used.getText().toString());
		paramter.setProfession(et_work_name.getText().toString());
		paramter.setWorkingAddr(et_work_adress.getText().toString());
		// Reverses the display join before sending, e.g. "A、B" becomes "A,B".
		if(tv_like_thing.getText()!= null){
			paramter.setHobby(tv_like_thing.getText().toString().replace("、", ","));
		}
		if(tv_friends_form.getText() != null){
			paramter.setCircle(tv_friends_form.getText().toString().replace("、", ","));
		}
		if(tv_make_money_type.getText() != null){
			paramter.setFinanceType(tv_make_money_type.getText().toString().replace("、", ","));
		}
		if(tv_comeout_type.getText() != null){
			paramter.setTourismPreference(tv_comeout_type.getText().toString().replace("、", ","));
		}
		paramter.setPetQuantity(tv_pan_number.getText().toString());
		paramter.setPayPreference(tv_pay_for_type.getText().toString());
		paramter.setPoliticalStatus(tv_political_status.getText().toString());
		paramter.setReligiousBelief(tv_religious_belief.getText().toString());
		paramter.setCharacterTrait(tv_disposition_type.getText().toString());
		paramter.setNeighborhood(tv_neibohude.getText().toString());
		paramter.setHealthStatus(tv_body.getText().toString());
		// The reply comes back through the handler below, which acts only on messages whose what
		// is 1.
		BraveLinApplication.Instance().dispatch(
				new CustomerNewEditSource(1, handler, paramter));
		
	}

	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread, so handleMessage can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				initUpdateResult((CustomerNewEditResult)msg.obj);
			}
		}
	};
	

	
	/**
	 * The dialog is closed for both outcomes. On success a "CustomerDetailUpdate" flag is written
	 * with a synchronous commit to the per-user file "USER_INFO_<userId>" before finishing. On
	 * failure the screen stays open with the server's message, so the user can submit again.
	 */
	private void initUpdateResult(CustomerNewEditResult result){
		loadingDialog.closeDialog();
		if(result.getCode() == HttpCodes.SUCCESS){
			SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO_"
					+ UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
			sharedPreferences.edit().putBoolean("CustomerDetailUpdate", true).commit();
			showToast("操作成功");
			finish();
		}else{
			showToast(result.getDesc(), result.getCode());
		}
		
	}
	

}
