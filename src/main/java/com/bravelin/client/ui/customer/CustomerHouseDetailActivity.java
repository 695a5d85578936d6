/*
 * Shows one customer-to-house link and lets the user add, edit or remove it. initData fills the
 * text views from an optional parcelable in the intent; when it is present the screen edits that
 * link and offers removal, and when it is absent the screen adds a new link. Each row click opens
 * a picker, a time picker or a text editor under its own request code, and onActivityResult writes
 * the returned value into the matching text view. Saving reads the text views back, turns display
 * labels into codes and dispatches an add request. Removal dispatches a delete request, and both
 * answers arrive through handler.
 */
package com.bravelin.client.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.selletor.view.lib.view.whelldate.SelectForHouseUsedActivity;
import com.selletor.view.lib.view.whelldate.adapter.WheelForCustomerEdit;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.customer.CustomerEditDetailResult;
import com.bravelin.client.model.customer.CustomerHouseAddParamter;
import com.bravelin.client.model.customer.CustomerHouseAddResult;
import com.bravelin.client.model.customer.CustomerHouseAddSource;
import com.bravelin.client.model.customer.CustomerHouseDeteleParamter;
import com.bravelin.client.model.customer.CustomerHouseDeteleResult;
import com.bravelin.client.model.customer.CustomerHouseDeteleSource;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerHouseDetailActivity extends BaseActivity {

	/**
	 * These views hold the displayed values and any pending edits; onSevaClick reads its values
	 * back from them, so they are the screen's only record of unsaved changes.
	 */
	private TextView tv_about_house,// 相关房屋
			tv_user_id_type,// 用户识别类型
			tv_house_area,// 房屋面积
			tv_house_type,// 户型
			tv_decoration_type,// 装修状况
			tv_house_stutas,// 房屋使用状态
			tv_decoration_style,// 装修风格
			tv_join_time,// 交付时间
			tv_check_in_house_time,// 入住时间
			tv_remark_data;// 备注

	/**
	 * Existing link, or null in add mode; its custHouseId is sent on save and on delete.
	 */
	private CustomerEditDetailResult.CustomerInInfo info;
	private String cusId;// 用户ID
	private String cusCode;// 客户编码
	/**
	 * Last building chosen, handed back to the building picker when it is opened again.
	 */
	private QueryAddrByMobile currentQueryAddrByMobile;
	/**
	 * Taken from info at start and replaced whenever a building is picked; setUserType refuses to
	 * open until houseCode is set.
	 */
	private String houseCode, houseId;
	/**
	 * Selects which relation labels and codes apply. initData overwrites the default with the
	 * intent extra, which is null when that extra is absent.
	 */
	private String commercialForm="1"; //业态

	@Override
	public void initView() {
		setContentView(R.layout.activity_customer_house_detail);
		tv_about_house = (TextView) findViewById(R.id.tv_about_house);
		tv_user_id_type = (TextView) findViewById(R.id.tv_user_id_type);
		tv_house_area = (TextView) findViewById(R.id.tv_house_area);
		tv_house_type = (TextView) findViewById(R.id.tv_house_type);
		tv_decoration_type = (TextView) findViewById(R.id.tv_decoration_type);
		tv_house_stutas = (TextView) findViewById(R.id.tv_house_stutas);
		tv_decoration_style = (TextView) findViewById(R.id.tv_decoration_style);
		tv_join_time = (TextView) findViewById(R.id.tv_join_time);
		tv_check_in_house_time = (TextView) findViewById(R.id.tv_check_in_house_time);
		tv_remark_data = (TextView) findViewById(R.id.tv_remark_data);
	}

	@Override
	public void initData() {
		info = getIntent().getParcelableExtra("Info");
		cusId = getIntent().getStringExtra("cusId");
		cusCode = getIntent().getStringExtra("cusCode");
		commercialForm = getIntent().getStringExtra("commercialForm");

		if (info != null) {
			tv_about_house.setText(info.getName());
			tv_user_id_type.setText(CustomerUtil.getHouseRelationTypeName(info
					.getRelationType()));
			// An area of zero or less is shown blank, and onSevaClick sends a blank area as 0.0.
			if (info.getPropertyArea() > 0) {
				tv_house_area.setText(info.getPropertyArea() + "");
			} else {
				tv_house_area.setText("");
			}
			tv_house_type.setText(info.getSpaceType());
			tv_decoration_type.setText(info.getDecorationType());
			// getStatus turns the stored code into its label here, e.g. "02" becomes "出租".
			tv_house_stutas.setText(
					getStatus(info.getUseStatus()));
			tv_decoration_style.setText(info.getDecorationStyle());
			tv_join_time.setText(info.getDeliveryDate());
			tv_check_in_house_time.setText(info.getDwellDate());
			tv_remark_data.setText(info.getRemark());
			houseCode=info.getHouseCode();
			houseId=info.getHouseId()+"";
			setTitle("房屋信息");
			// The removal button is set up only in edit mode.
			initRightButton();
		} else {
			setTitle("新增房屋");
		}
	}

	private void initRightButton() {
		TextView view = (TextView) findViewById(R.id.tv_common_title_right);
		view.setText("解除房屋");
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteHouse();
			}
		});
	}

	/**
	 * Asks for confirmation first; only on confirm does it show the loading dialog and send the
	 * delete with number 2, which handler routes to initDeleteResult. It reads info, which is set
	 * whenever this runs because it is reached only through the button from initRightButton.
	 */
	private void deleteHouse(){
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setContentText("确定要解除这条关联房屋吗？")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
						loadingDialog.showDialog();
						CustomerHouseDeteleParamter paramter = new CustomerHouseDeteleParamter();
						paramter.setCustHouseId(info.getCustHouseId()+"");
						BraveLinApplication.Instance().dispatch(
								new CustomerHouseDeteleSource(2, handler, paramter));
					}
				})
				.setCancelText("取消")
				.setConfirmText("解除房屋")
				.setBlueTheme(true)
				.show();
	}

	/**
	 * Closes the loading dialog opened in deleteHouse. On success it posts a CustomerEvent for
	 * subscribers and closes the screen; otherwise it shows the server's description and code and
	 * stays open.
	 */
	private void initDeleteResult(CustomerHouseDeteleResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			EventBus.getDefault().post(new CustomerEvent(""));
			finish();
		} else {
			showToast(result.getDesc(),result.getCode());
		}
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, so
	 * results are handled on the UI thread and may touch views. The cases 1 and 2 are the numbers
	 * given to the add and delete sources.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					initSaveResult((CustomerHouseAddResult) msg.obj);
					break;
				case 2:
					initDeleteResult((CustomerHouseDeteleResult) msg.obj);
					break;
			}
		}
	};

	/**
	 * Routes each row to its editor. The request code chosen here decides which view
	 * onActivityResult updates: 1 is the building, 2 to 5 are choice lists, 6 and 7 are dates, and
	 * 8 to 10 are free text. The branch that needs the list fills it.
	 */
	public void onClick(View view) {
		List<String> list = new ArrayList<>();
		if (list.size() > 0) {
			list.clear();
		}
		switch (view.getId()) {
		case R.id.rl_about_house:// 相关房屋
			onAddressSelect();
			break;
		case R.id.rl_user_id_type:// 用户识别类型
			setUserType(list);
			break;
		case R.id.rl_decoration_type:// 装修状况
			list.add("毛坯");
			list.add("简装");
			list.add("精装");
			IntentToChoseActivity(list, 3,"");
			break;
		case R.id.rl_house_stutas:// 房屋使用状态
			list.add("自住");
			list.add("出租");
			list.add("投资(空置)");
			list.add("待出售");
			list.add("已出售");
			IntentToChoseActivity(list, 4, "房屋状态");
			break;
		case R.id.rl_decoration_style:// 装修风格
			list.add("简约");
			list.add("中国风");
			list.add("欧式");
			list.add("其他");
			IntentToChoseActivity(list, 5,"");
			break;
		case R.id.rl_join_time:// 入伙时间
			onHouseTimeClick(6, "入伙时间");
			break;
		case R.id.rl_house_check_time:// 入住时间
			onHouseTimeClick(7, "入住时间");
			break;
		case R.id.rl_house_area:// 房屋面积
			// Area is the only field opened with isOnlyNumber true; onSevaClick parses this value
			// with Double.parseDouble.
			intoCommonEdit(8, "房屋面积", this, "20", TextUtils.isEmpty(tv_house_area.getText())?"":tv_house_area.getText().toString(),true);
			break;
		case R.id.rl_house_type:// 户型
			intoCommonEdit(9, "户型", this, "20", TextUtils.isEmpty(tv_house_type.getText())?"":tv_house_type.getText().toString(),false);
			break;
		case R.id.rl_remark_data:// 备注
			intoCommonEdit(10, "备注", this, "100", TextUtils.isEmpty(tv_remark_data.getText())?"":tv_remark_data.getText().toString(),false);
			break;
		default:
			break;
		}
	}

	/**
	 * Needs a chosen house first. It offers the four generic labels when
	 * isWorkingBravelinOrLastWorkingBravelin is true. Otherwise the labels follow commercialForm:
	 * "1" or "2" give owner, tenant and staff, and "3" gives teacher, student and logistics. Any
	 * other form, null included, leaves the list empty and shows a toast.
	 */
	private void setUserType(List<String> list){
		if(TextUtils.isEmpty(houseCode)) {
			showToast("请选择房屋");
			return;
		}
		if (BraveLinApplication.isWorkingBravelinOrLastWorkingBravelin()) {
			list.add("业主");
			list.add("租户");
			list.add("业主亲属");
			list.add("其他");
		}else{
			if("1".equals(commercialForm) || "2".equals(commercialForm)){
				list.add("业主");
				list.add("租户");
				list.add("企业员工");
			}else if("3".equals(commercialForm)){
				list.add("教师");
				list.add("学生");
				list.add("后勤管理人员");
			}
		}
		if(list.isEmpty()){
			showToast("选择列表为空");
			return;
		}
		IntentToChoseActivity(list, 2,"");
	}

	/**
	 * Opens the building picker under request code 1 and passes the current selection.
	 */
	private void onAddressSelect(){
		Intent intent = new Intent(CustomerHouseDetailActivity.this,
				SelectBuildingActivity.class);
		intent.putExtra("functionCode",
				BraveLinApplication.fixCommonFunctionCode("gk006"));
		intent.putExtra("CurrentHouse", currentQueryAddrByMobile);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code writes only its own field, and a null result intent is ignored.
		if (requestCode == 1 && data != null) {
			currentQueryAddrByMobile = (QueryAddrByMobile) data
					.getSerializableExtra("newQueryAddrByMobile");
			// A new building can carry a different form. The shown relation label is cleared when
			// it has no code under the new form. For example, going from form "3" to "1" with "教师"
			// shown: getRelationType now sees "1", returns "未知", and the field is emptied.
			// commercialForm must be assigned before this check.
			String oldCommercialForm = commercialForm;
			commercialForm = data.getStringExtra("commercialForm");
			if (!TextUtils.equals(oldCommercialForm, commercialForm) && "未知".equals(getRelationType(tv_user_id_type.getText().toString()))) {
				tv_user_id_type.setText("");
			}
			tv_about_house.setText(currentQueryAddrByMobile.getHouseName());
			houseCode=currentQueryAddrByMobile.getHouseCode();
			houseId=currentQueryAddrByMobile.getHouseId();
		}
		if (requestCode == 2 && data != null) {
			tv_user_id_type.setText(data.getStringExtra("datas"));
		}
		if (requestCode == 3 && data != null) {
			tv_decoration_type.setText(data.getStringExtra("datas"));
		}
		if (requestCode == 4 && data != null) {
			tv_house_stutas.setText(data.getStringExtra("datas"));
		}
		if (requestCode == 5 && data != null) {
			// Picking "其他" for decoration style opens a free-text editor under request code 11
			// instead of storing the label; its text arrives in the 11 branch below.
			if("其他".equals(data.getStringExtra("datas"))){
				intoCommonEdit(11, "装修风格", this, "10", "",false);
			}else{
				tv_decoration_style.setText(data.getStringExtra("datas"));
			}
		}
		if (requestCode == 6 && data != null) {
			String timeStr = data.getStringExtra("time");
			tv_join_time.setText(timeStr);
		}
		if (requestCode == 7 && data != null) {
			String timeStr = data.getStringExtra("time");
			tv_check_in_house_time.setText(timeStr);
		}
		if (requestCode == 8 && data != null) {
			tv_house_area.setText(data.getStringExtra("editData"));
		}
		if (requestCode == 9 && data != null) {
			tv_house_type.setText(data.getStringExtra("editData"));
		}
		if (requestCode == 10 && data != null) {
			tv_remark_data.setText(data.getStringExtra("editData"));
		}
		if (requestCode == 11 && data != null) {
			tv_decoration_style.setText(data.getStringExtra("editData"));
		}

	}

	/**
	 * Lists of four or fewer items open the list picker, and longer lists open the wheel, which
	 * also gets the title. House status has five entries, so it uses the wheel titled "房屋状态";
	 * decoration type has three, so it uses the list. A null list opens nothing.
	 */
	public void IntentToChoseActivity(List<String> list, int requestCode, String title_name) {
		if (list != null) {
			if(list!=null && list.size()<=4) {
				Intent intent = new Intent(CustomerHouseDetailActivity.this,
						SelectForHouseUsedActivity.class);
				intent.putExtra("listSelect", (Serializable) list);
				startActivityForResult(intent, requestCode);
				overridePendingTransition(R.anim.push_bottom_in, R.anim.remain);
			}else{
				Intent intent = new Intent(CustomerHouseDetailActivity.this,
						WheelForCustomerEdit.class);
				intent.putExtra("minData", (Serializable) list);
				intent.putExtra("title_name", title_name);
				startActivityForResult(intent, requestCode);
				overridePendingTransition(R.anim.push_bottom_in, R.anim.remain);
			}
		}
	}

	/**
	 * Codes 6 and 7 share this picker, and the returned "time" string is shown as is.
	 */
	public void onHouseTimeClick(int requestCode, String title) {
		// 选房屋交付时间、入住时间
		Intent intent = new Intent(CustomerHouseDetailActivity.this,
				TimePickerActivity.class);
		intent.putExtra("isBirthday", false);
		intent.putExtra("isBluetheme", true);
		intent.putExtra("title", title);
		startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.push_bottom_in, R.anim.remain);
	}

	/**
	 * Opens the shared text editor with the title, number, current value and number-only flag as
	 * extras; its text returns in "editData".
	 */
	private void intoCommonEdit(int requestCode, String title, Context context, String number,String value,boolean isOnlyNumber) {
		Intent intent = new Intent(context, CustomerCommonEditActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("number", number);
		intent.putExtra("value", value);
		intent.putExtra("isOnlyNumber",isOnlyNumber);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Requires a house and a relation label. One add request serves both modes: custHouseId is
	 * empty for a new link and the existing id for an edit. Labels go back to codes, e.g. "租户"
	 * under form "2" becomes "22".
	 */
	public void onSevaClick(View view){
		if(TextUtils.isEmpty(tv_about_house.getText())){
			showToast("请选择房屋");
			return;
		}
		if(TextUtils.isEmpty(tv_user_id_type.getText())){
			showToast("请输入身份类型");
			return;
		}
		loadingDialog.showDialog();
		CustomerHouseAddParamter paramter = new CustomerHouseAddParamter();
		paramter.setCustCode(cusCode);
		paramter.setCustId(cusId);
		paramter.setCustHouseId(info==null ? "" : info.getCustHouseId()+"");
		paramter.setHouseId(houseId);
		paramter.setHouseCode(houseCode);
		paramter.setDecorationStyle(TextUtils.isEmpty(tv_decoration_style.getText())?"":tv_decoration_style.getText().toString());
		paramter.setDecorationType(TextUtils.isEmpty(tv_decoration_type.getText())?"":tv_decoration_type.getText().toString());
		paramter.setDeliveryDate(TextUtils.isEmpty(tv_join_time.getText())?"":tv_join_time.getText().toString());
		paramter.setDwellDate(TextUtils.isEmpty(tv_check_in_house_time.getText())?"":tv_check_in_house_time.getText().toString());
		paramter.setUseStatus(TextUtils.isEmpty(tv_house_stutas.getText())?"":
				getStatus(tv_house_stutas.getText().toString()));
		paramter.setSpaceType(TextUtils.isEmpty(tv_house_type.getText())?"":tv_house_type.getText().toString());
		paramter.setPropertyArea(TextUtils.isEmpty(tv_house_area.getText())?0.0:Double.parseDouble(tv_house_area.getText().toString()));
		paramter.setRelationType(TextUtils.isEmpty(tv_user_id_type.getText())?"":
				getRelationType(tv_user_id_type.getText().toString()));
		paramter.setRemark(TextUtils.isEmpty(tv_remark_data.getText())?"":tv_remark_data.getText().toString());
		BraveLinApplication.Instance().dispatch(
				new CustomerHouseAddSource(1, handler, paramter));
	}


	/**
	 * Same handling as initDeleteResult, for add answers routed by case 1.
	 */
	private void initSaveResult(CustomerHouseAddResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			EventBus.getDefault().post(new CustomerEvent(""));
			finish();
		} else {
			showToast(result.getDesc(),result.getCode());
		}
	}

	/**
	 * Turns a relation label into its code. The generic set applies when
	 * isWorkingBravelinOrLastWorkingBravelin is true. Otherwise the code's first digit follows
	 * commercialForm, e.g. "业主" gives "11" under form "1" and "21" under form "2". "其他" gives "99"
	 * in every branch. Any unmatched label or form gives "未知", which onActivityResult uses to find
	 * labels that are invalid under a new form.
	 */
	private String getRelationType(String relation){
		if(BraveLinApplication.isWorkingBravelinOrLastWorkingBravelin()){
			if(relation.equals("业主"))
				return "01";
			if(relation.equals("租户"))
				return "02";
			if(relation.equals("业主亲属"))
				return "03";
			if(relation.equals("其他"))
				return "99";
			return "未知";
		}
		if("1".equals(commercialForm)) {
			if(relation.equals("业主"))
				return "11";
			if(relation.equals("租户"))
				return "12";
			if(relation.equals("企业员工"))
				return "13";
			if(relation.equals("其他"))
				return "99";
			return "未知";
		}
		if("2".equals(commercialForm)) {
			if(relation.equals("业主"))
				return "21";
			if(relation.equals("租户"))
				return "22";
			if(relation.equals("企业员工"))
				return "23";
			if(relation.equals("其他"))
				return "99";
			return "未知";
		}
		if("3".equals(commercialForm)) {
			if(relation.equals("教师"))
				return "31";
			if(relation.equals("学生"))
				return "32";
			if(relation.equals("后勤管理人员"))
				return "33";
			if(relation.equals("其他"))
				return "99";
		}
		return "未知";
	}

	/**
	 * Works in both directions, labels to codes first and then codes to labels, so initData and
	 * onSevaClick share it. For example, "投资(空置)" gives "03" and "03" gives "投资(空置)". Any other
	 * input, null included, returns "".
	 */
	private String getStatus(String useStatus){
		if("自住".equals(useStatus))
			return "01";
		if("出租".equals(useStatus))
			return "02";
		if("投资(空置)".equals(useStatus))
			return "03";
		if("待出售".equals(useStatus))
			return "04";
		if("已出售".equals(useStatus))
			return "05";

		if("01".equals(useStatus))
			return "自住";
		if("02".equals(useStatus))
			return "出租";
		if("03".equals(useStatus))
			return "投资(空置)";
		if("04".equals(useStatus))
			return "待出售";
		if("05".equals(useStatus))
			return "已出售";
		return "";
	}

}
