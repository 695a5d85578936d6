/*
 * Lets the logged-in user record a parcel taken in for a resident. A phone number is looked up to
 * find addresses, one address is chosen, and a courier, photos, a tracking number and notes are
 * added before submitting. Network requests are dispatched through the application with this
 * activity's handler. Replies come back as messages 1 (address lookup), 2 (parcel upload) and 3
 * (sign-area query), each routed to its own result method. Submitting takes two steps: the photos
 * are uploaded first, and their returned location is then sent with the parcel fields. The submit
 * button is re-checked after every change to the phone number, address, contact name or photos.
 */
package com.bravelin.client.ui.parcel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.parcel.QueryAddrByMobileParamter;
import com.bravelin.client.model.parcel.QueryAddrByMobileResult;
import com.bravelin.client.model.parcel.UploadParcelParamter;
import com.bravelin.client.model.parcel.UploadParcelResult;
import com.bravelin.client.model.source.QueryAddrByMobileSource;
import com.bravelin.client.model.source.SignAreaQuerySource;
import com.bravelin.client.model.source.UploadParcelSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.work.SignAreaQueryParamter;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.CommonClearEditText;
import com.bravelin.client.view.InnerListView;
import com.bravelin.client.view.PicShowAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CollectionParcelActivity extends BaseActivity implements AdapterView.OnItemClickListener {


	private TextView tv_note_num;
	private TextView et_notes;
	private EditText et_serial_num;
	private InnerListView lv_project;
	private GridView showPicList;
	private PicShowAdapter mPicShowAdapter;
	/**
	 * Placeholder tile (type 0, empty path), kept as the last grid cell while fewer than three
	 * photos are chosen. Tapping any cell opens the photo picker.
	 */
	private SelectPicModel addPicModel;
	/**
	 * Chosen photos plus, at most once, the placeholder. A size above 1 therefore means at least
	 * one real photo.
	 */
	private ArrayList<SelectPicModel> picList;
	private TextView btn_right_1;
	private ClientLocationListAdapter mClientLocationListAdapter;
	/**
	 * The address the parcel is recorded against. It is null until the user picks one, or until a
	 * lookup returns exactly one.
	 */
	private QueryAddrByMobile currentQueryAddrByMobile;

	private ScrollView sl_info;

	/**
	 * Request codes that tell onActivityResult which screen returned.
	 */
	private final static int PICK_BUILDING = 1;
	private final static int PICK_POST_COMPANY = 2;
	private final static int PICK_LOCAL_PIC = 3;

	private CommonClearEditText et_phonenum; // 电话号码
	private EditText et_contact_person; // 联系人
	private TextView tv_submit;
	private List<QueryAddrByMobile> mQueryAddrListResult; // 用于返回按电话号码查询到的项目地
	private ArrayList<SignAreaQueryResult.SignAreaQuery> mSignAreaList; // 工作技能包含的项目地信息
	/**
	 * Empty until a courier is picked, and sent empty if none is picked.
	 */
	private String postCompanyName = "";
	private String postCompanyCode = "";
	private String currentUploadPath;

	/**
	 * Keeps the note counter from being recolored on every keystroke once it has switched to the
	 * highlight color.
	 */
	private boolean hasTextColorChange;
	/**
	 * True once a number of 11 or more characters starting with 1 has been sent for lookup. It is
	 * one part of the submit check.
	 */
	private boolean hasPhoneNumber;
	/**
	 * Lets a drop below 11 characters clear the form only once, not again on every further
	 * deletion.
	 */
	private boolean canReset;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Each case matches the first argument given to the source that was dispatched with
			// this handler.
			switch (msg.what) {
			case 1:
				QueryAddrByMobileResult queryAddrByMobileResult = (QueryAddrByMobileResult) msg.obj;
				initAddressByMobile(queryAddrByMobileResult);
				break;
			case 2:
				UploadParcelResult submitCond = (UploadParcelResult) msg.obj;
				initParcelUpLoadResult(submitCond);
				break;
			case 3:
				SignAreaQueryResult signAreaQueryResult = (SignAreaQueryResult) msg.obj;
				initSignAreaQueryResult(signAreaQueryResult);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_collection_parcel);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		showPicList = (GridView) findViewById(R.id.display);
		btn_right_1 = (TextView) findViewById(R.id.btn_right_1);
		btn_right_1.setVisibility(View.VISIBLE);
		btn_right_1.setTextColor(Color.parseColor("#333333"));
		lv_project = (InnerListView) findViewById(R.id.lv_project);
		et_notes = (TextView) findViewById(R.id.et_notes);//添加说明
		et_phonenum = (CommonClearEditText) findViewById(R.id.et_phonenum);//接收用户手机号码
		// 保存用户输入流水编码
		et_serial_num = (EditText) findViewById(R.id.et_serial_num);
		tv_note_num = (TextView) findViewById(R.id.tv_note_num);
		sl_info = (ScrollView) findViewById(R.id.sl_info);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		// Submit starts disabled. Only the shared four-part check in the watchers and result
		// handlers enables it.
		tv_submit.setEnabled(false);
		et_contact_person = (EditText) findViewById(R.id.et_contact_person);
		initListener();
	}

	@Override
	public void initData() {
		setTitle("邮包代收");
		btn_right_1.setText("全部邮包");
		// The grid starts with only the add-photo placeholder.
		addPicModel = new SelectPicModel(0, "");
		picList = new ArrayList<SelectPicModel>();
		picList.add(addPicModel);
		mPicShowAdapter = new PicShowAdapter(CollectionParcelActivity.this,
				picList);
		showPicList.setAdapter(mPicShowAdapter);
		// The sign-area list must be loaded before a building can be picked.
		initSignAreaQueryData();
	}


	private void initSignAreaQueryData(){
		loadingDialog.showDialog();
		SignAreaQueryParamter mParamter = new SignAreaQueryParamter();
		mParamter.setSkillCode(BraveLinApplication.fixCommonFunctionCode("ST010102"));
		BraveLinApplication.Instance().dispatch(new SignAreaQuerySource(3, mHandler, mParamter));
	}

	private void initSignAreaQueryResult(SignAreaQueryResult result) {
		loadingDialog.closeDialog();
		// Only a successful reply replaces mSignAreaList. The user's customer-service flag becomes
		// true only when that list has entries.
		if (result.getCode() == HttpCodes.SUCCESS) {
			mSignAreaList = result.getResult();
			if (mSignAreaList != null && mSignAreaList.size() > 0) {
				UserInstance.getInstance().getUserInfo().setCustomerServiceskills(true);
			}else{
				UserInstance.getInstance().getUserInfo().setCustomerServiceskills(false);
			}

		} else {
			showToast(result.getDesc(),result.getCode());
		}
	}

	private void initListener() {

		lv_project.setOnItemClickListener(this);

		showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {

				Intent picPick = new Intent(CollectionParcelActivity.this,
						PicSelectActivity.class);
				// The current photo list goes to the picker as its preselection, with a limit of
				// three.
				if (null != picList) {
					picPick.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
				}
				picPick.putExtra("num", 3 );
				startActivityForResult(picPick, PICK_LOCAL_PIC);
			}
		});

		// 监听输入电话号码
		et_phonenum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String phoneNumber = et_phonenum.getText().toString().trim();
				int length = phoneNumber.length();

				// Under 11 characters nothing is queried, and the form is cleared once if a lookup
				// had been made.
				if(length < 11){
					if(canReset){
						hasPhoneNumber = false;
						tv_submit.setEnabled(false);
						resetViewDatas();
						canReset = false;
					}
					return;
				}
				// A number not starting with 1 only shows a hint and is not looked up.
				if(et_phonenum.getText().toString().charAt(0) != '1'){
					showToast("请输入正确的手机号");
					return;
				}
				QueryAddrByMobileParamter paramter = new QueryAddrByMobileParamter();
				paramter.setMobile(phoneNumber);
				// Every change that leaves 11 or more characters sends a new lookup, answered as
				// message 1.
				BraveLinApplication.Instance().dispatch(new QueryAddrByMobileSource(1, mHandler, paramter));
				hasPhoneNumber = true;
				canReset = true;
				// Submit needs all four: a looked-up number, a chosen address, a contact name, and
				// more than one grid entry. For example, one photo plus the placeholder makes two
				// entries.
				tv_submit.setEnabled(hasPhoneNumber && currentQueryAddrByMobile != null && !TextUtils.isEmpty(et_contact_person.getText().toString()) && picList.size() > 1);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 监听联系人添加
		et_contact_person.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same four-part check as the phone field, rerun as the name changes.
				tv_submit.setEnabled(hasPhoneNumber && currentQueryAddrByMobile != null && !TextUtils.isEmpty(et_contact_person.getText().toString()) && picList.size() > 1);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		et_notes.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{

			}


			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				String mEidtTextNum = et_notes.getText().toString();
				// The counter shows the note length. It turns grey when empty and switches to the
				// highlight color once typing starts.
				tv_note_num.setText(mEidtTextNum.length() + "");
				if (mEidtTextNum.length() < 1)
				{
					tv_note_num.setTextColor(Color.parseColor("#A6A6A6"));
					hasTextColorChange = false;
				}else {
					if(!hasTextColorChange){
						tv_note_num.setTextColor(Color.parseColor("#FF7200"));
						hasTextColorChange = true;
					}
				}

			}
		});

	}

	private void resetViewDatas() {
		if(picList != null ){
			// Removing the list from itself empties it. showPicList below then puts the
			// placeholder back.
			picList.removeAll(picList);
		}
		postCompanyName = "";
		postCompanyCode = "";
		showPicList();
		et_contact_person.setText(null);
		et_contact_person.setEnabled(true);
		findViewById(R.id.tv_select_post_company).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_post_company).setVisibility(View.GONE);
		et_serial_num.setText(null);
		et_notes.setText(null);
		et_notes.setVisibility(View.GONE);
		sl_info.setVisibility(View.GONE);
		// Clearing the address keeps submit disabled until a new one is chosen. The looked-up
		// address list and its adapter are kept.
		currentQueryAddrByMobile = null;
		tv_submit.setVisibility(View.GONE);
	}

	protected void initAddressByMobile(QueryAddrByMobileResult result) {
		if (result.getCode() == HttpCodes.SUCCESS) {
			// A null list leaves the form hidden.
			if (result.getResult() == null) {
				return;
			}
			mQueryAddrListResult = result.getResult();
			mClientLocationListAdapter = new ClientLocationListAdapter(CollectionParcelActivity.this, mQueryAddrListResult);
			lv_project.setAdapter(mClientLocationListAdapter);

			tv_submit.setVisibility(View.VISIBLE);
			sl_info.setVisibility(View.VISIBLE);

			// 若业主信息返回业主姓名则默认使用；若没有则用户填写
			if (mQueryAddrListResult != null && mQueryAddrListResult.size() >= 1 && mQueryAddrListResult.get(0).getFlag().equals("01")) {
				et_contact_person.setEnabled(false);
				et_contact_person.setText(mQueryAddrListResult.get(0).getUserName());
			}

			// 如果只有一个返回地址，默认选中该地址
			if (mQueryAddrListResult.size() == 1) {
				currentQueryAddrByMobile = mQueryAddrListResult.get(0);
				mClientLocationListAdapter.setCurrentIndex(0);
				tv_submit.setEnabled(hasPhoneNumber && currentQueryAddrByMobile != null && !TextUtils.isEmpty(et_contact_person.getText().toString()) && picList.size() > 1);
			}

			// The keyboard is hidden once addresses are shown, so the list is not covered.
			KeyboardUtil.HideKeyboard(this);
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	public void onRightClick(View v) {
		startActivity(new Intent(this, TotalParcelActivity.class));
	}

	public void onSelectBuildingClick(View v) {

		// mSignAreaList stays null until the sign-area query succeeds, so building selection is
		// blocked before then.
		if (mSignAreaList == null) {
			showToast("请检查工作技能");
			return;
		}
		Intent intent = new Intent(CollectionParcelActivity.this, SelectBuildingActivity.class);
		intent.putExtra("SIGN_AREA", mSignAreaList);
		startActivityForResult(intent, PICK_BUILDING);

	}


	public void onSelectPostCompanyClick(View v){
		Intent intent = new Intent(CollectionParcelActivity.this, SelectPostCompanyActivity.class);
		startActivityForResult(intent, PICK_POST_COMPANY);
	}

	public void onAddNoteClick(View v) {
		et_notes.setVisibility(View.VISIBLE);
		findViewById(R.id.iv_add_remark).setVisibility(View.GONE);
		findViewById(R.id.ll_note_length).setVisibility(View.VISIBLE);
		setFocusAndShowKeyBoard(et_notes);

	}

	public void onCommitClick(View v) {
		// A size of 1 means only the placeholder, so no photo has been chosen.
		if(picList.size()<=1){
			showToast("请选择图片");
			return;
		}
		loadingDialog.showDialog();
		// Photos are uploaded first. The callback then builds and dispatches the parcel request
		// with the returned location. The loading dialog stays open until initParcelUpLoadResult
		// closes it.
		BraveLinApplication.Instance().dispatch(
				new UploadImgSource(picList, SystemConfig.STEELPIC, new BaseSource.HttpCallBack() {
					@Override
					public void onComplete(Object json) {
						UploadImgResult mUploadImgResult = (UploadImgResult) json;
						submitContent(mUploadImgResult);
					}
				})
				);

	}

	public void onInputParcelNoClick(View v) {
		setFocusAndShowKeyBoard(et_serial_num);
	}

	private void setFocusAndShowKeyBoard(View view){
		// The view is made focusable in touch mode before focus is requested, so the soft keyboard
		// has a target.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		KeyboardUtil.showInputMethod(CollectionParcelActivity.this, view);
	}

	protected void initParcelUpLoadResult(UploadParcelResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			showToast("提交成功");
			// 取消图片
			resetViewDatas();
			// Clearing the phone field fires its watcher with length 0. If canReset is still set,
			// this resets the form again and turns off hasPhoneNumber and submit.
			et_phonenum.setText(null);
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker that returns no data changes nothing.
		if (data == null) {
			return;
		}
		if (requestCode == PICK_BUILDING) {
			// The picked address becomes the current one in every branch below.
			currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
			// With no earlier lookup a new list is started, and the picked address gets an empty
			// user id.
			if (mQueryAddrListResult == null){
				mQueryAddrListResult = new ArrayList<QueryAddrByMobile>();
				mClientLocationListAdapter = new ClientLocationListAdapter(CollectionParcelActivity.this, mQueryAddrListResult);
				lv_project.setAdapter(mClientLocationListAdapter);
				currentQueryAddrByMobile.setUserId("");
			}else {
				for (int i = 0; i < mQueryAddrListResult.size(); i++) {// 列表中已有相同地址时直接选中
					QueryAddrByMobile queryAddrByMobile = mQueryAddrListResult.get(i);
					// Matching is by house name. The list entry is selected, but
					// currentQueryAddrByMobile keeps the picked object.
					if (queryAddrByMobile.getHouseName().equals(currentQueryAddrByMobile.getHouseName())) {
						mClientLocationListAdapter.setCurrentIndex(i);
						tv_submit.setEnabled(hasPhoneNumber && currentQueryAddrByMobile != null && !TextUtils.isEmpty(et_contact_person.getText().toString()) && picList.size() > 1);
						return;
					}
				}
			}
			// Otherwise the pick goes to the top and is selected. For example, [A, B] plus C gives
			// [C, A, B] with index 0.
			mQueryAddrListResult.add(0, currentQueryAddrByMobile);
			mClientLocationListAdapter.setCurrentIndex(0);
			tv_submit.setEnabled(hasPhoneNumber && currentQueryAddrByMobile != null && !TextUtils.isEmpty(et_contact_person.getText().toString()) && picList.size() > 1);

		}else if(requestCode == PICK_POST_COMPANY){
			findViewById(R.id.tv_select_post_company).setVisibility(View.GONE);
			findViewById(R.id.tv_post_company).setVisibility(View.VISIBLE);
			postCompanyName = data.getStringExtra("postCompanyName");
			postCompanyCode = data.getStringExtra("postCompanyCode");
			((TextView)findViewById(R.id.tv_post_company)).setText(postCompanyName);
		}else if (requestCode == PICK_LOCAL_PIC) {
			if(picList != null ){
				// The picker's list replaces all earlier photos, and each returned path becomes a
				// type-1 model.
				picList.removeAll(picList);
			}
			List<String> listStr = data
					.getStringArrayListExtra("picList");
			for (String pic : listStr) {
				picList.add(new SelectPicModel(1, pic));
			}
			showPicList();
		}

	}

	private void showPicList() {
		// The placeholder is taken out and re-added at the end while fewer than three photos
		// remain. For example, two photos give [p1, p2, add], and three photos give no
		// placeholder.
		picList.remove(addPicModel);
		if(picList != null && picList.size() < 3 ){
			picList.add(addPicModel);
		}
		// A new adapter is built on every call, so the close listener must be set again below.
		mPicShowAdapter = new PicShowAdapter(CollectionParcelActivity.this,
				picList);
		showPicList.setAdapter(mPicShowAdapter);
		tv_submit.setEnabled(hasPhoneNumber && currentQueryAddrByMobile != null && !TextUtils.isEmpty(et_contact_person.getText().toString()) && picList.size() > 1);
		mPicShowAdapter.setCloseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button's tag holds its photo. Removing that photo rebuilds the grid
				// and brings the placeholder back if needed.
				SelectPicModel selectPicModel = (SelectPicModel) v.getTag();
				if (selectPicModel != null) {
					picList.remove(selectPicModel);
					showPicList();
				}
			}
		});
	}

	private void submitContent(UploadImgResult imgResult) {
		// Requires a chosen address, which the submit check ensures. The house name is sent as
		// both the address and the house name.
		UploadParcelParamter NewParamter = new UploadParcelParamter();
		NewParamter.setAddr(currentQueryAddrByMobile.getHouseName());
		NewParamter.setHouseName(currentQueryAddrByMobile.getHouseName());
		NewParamter.setBuildingCode(currentQueryAddrByMobile.getBuildingCode());
		NewParamter.setHouseCode(currentQueryAddrByMobile.getHouseCode());
		NewParamter.setProjectCode(currentQueryAddrByMobile.getProjectCode());
		NewParamter.setFlag(currentQueryAddrByMobile.getFlag());
		NewParamter.setEmployeeName(UserInstance.getInstance().getUserInfo().getName());
		NewParamter.setExpressCode(postCompanyCode);
		NewParamter.setExpressName(postCompanyName);
		NewParamter.setMobile(et_phonenum.getText().toString());
		// The image location is set only when the upload callback gave a result.
		if(imgResult!=null){
			NewParamter.setImgUrl(imgResult.getUploadStr());
		}
		NewParamter.setUserId(currentQueryAddrByMobile.getUserId());
		NewParamter.setNotes(et_notes.getText().toString());
		NewParamter.setParcelNo(et_serial_num.getText().toString());
		NewParamter.setUserName(et_contact_person.getText().toString());
		// The reply comes back as message 2 and is handled by initParcelUpLoadResult.
		BraveLinApplication.Instance().dispatch(new UploadParcelSource(2, mHandler, NewParamter));

	}

	@Override
	public void onBackClick(View v) {
		KeyboardUtil.HideKeyboard(this);
		super.onBackClick(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions include list headers. A tap on a header gives a negative index and is ignored.
		int headSizeDifferent = position - lv_project.getHeaderViewsCount();
		if(headSizeDifferent < 0){
			return;
		}
		mClientLocationListAdapter.setCurrentIndex(headSizeDifferent);
		currentQueryAddrByMobile = mQueryAddrListResult.get(headSizeDifferent);
		tv_submit.setEnabled(hasPhoneNumber && currentQueryAddrByMobile != null && !TextUtils.isEmpty(et_contact_person.getText().toString()) && picList.size() > 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and page end are paired with resume and pause for analytics.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
}
