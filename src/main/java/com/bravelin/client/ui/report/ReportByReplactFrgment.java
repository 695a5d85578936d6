/*
 * Lets staff file a report on behalf of a customer: pick a house, pick or type the customer, then
 * hand off to ReplaceReportActivity. Setup is deferred, because initPrepare must run twice, once
 * from onActivityCreated and once on first visibility, before initData binds views and listeners.
 * Choosing a house (request 1) loads its customers through a dispatched source whose reply arrives
 * on handler with what 2. Submitting (request 8) forwards the next screen's result to the host
 * activity and closes it.
 */
package com.bravelin.client.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.source.GetCustomerListSource;
import com.bravelin.client.model.work.GetCustomerListParamter;
import com.bravelin.client.model.work.GetCustomerListResult;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportByReplactFrgment extends BaseFragment {

	private View view;
	private ListView lv_user;
	private List<GetCustomerListResult.CustomerList> customerList;
	private ReplaceReportAdapter adapter;
	private Button btn_submit;
	private boolean isPrepared;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_add_replace, container,false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initPrepare();
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (isFirstVisible) {
				isFirstVisible = false;
				initPrepare();
			} else {
				onUserVisible();
			}
		} else {
			if (isFirstInvisible) {
				isFirstInvisible = false;
				onFirstUserInvisible();
			} else {
				onUserInvisible();
			}
		}
	}

	/**
	 * Acts as a two-step gate: whichever of onActivityCreated or the first visible hint arrives
	 * first only sets isPrepared, and the later one runs onFirstUserVisible, so initData runs only
	 * once the view is inflated and the fragment has been shown.
	 */
	public synchronized void initPrepare() {
		if (isPrepared) {
			onFirstUserVisible();
		} else {
			isPrepared = true;
		}
	}

	public void onFirstUserVisible(){
		initData();

	}
	public void onUserVisible(){
	}
	public void onFirstUserInvisible() {
	}
	public void onUserInvisible() {
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports invisibility only when this fragment was the visible page at pause time.
		if(getUserVisibleHint()){
			onUserInvisible();
		}
	}

	private EditText et_user_name, et_user_phone;
	private TextView tv_replace_addr;
	private QueryAddrByMobile currentQueryAddrByMobile;
	private RelativeLayout rl_selcet_ban;
	private List<QueryAddrByMobile> mQueryAddrListResult;
	private void initData() {
		lv_user = (ListView) view.findViewById(R.id.lv_user);
		btn_submit = (Button) view.findViewById(R.id.btn_submit);

		et_user_name = (EditText) view.findViewById(R.id.et_user_name);
		et_user_phone = (EditText) view.findViewById(R.id.et_user_phone);
		tv_replace_addr = (TextView) view.findViewById(R.id.tv_replace_addr);
		rl_selcet_ban = (RelativeLayout) view.findViewById(R.id.rl_selcet_ban);

		lv_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the selected row again clears the selection (index -1) and both fields;
				// tapping another row selects it and copies that customer's name and mobile into
				// the editable fields.
				if(adapter.getSelectIndex() == position){
					adapter.setSelectIndex(-1);
					et_user_name.setText("");
					et_user_phone.setText("");
				}else{
					adapter.setSelectIndex(position);
					et_user_name.setText(customerList.get(adapter.getSelectIndex()).getName());
					et_user_phone.setText(customerList.get(adapter.getSelectIndex()).getMobile());
				}

			}
		});
		
		rl_selcet_ban.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), SelectBuildingActivity.class);
				it.putExtra("functionCode", BraveLinApplication.fixCommonFunctionCode("gk001"));
				// Request code 1 is matched in onActivityResult to read the chosen address.
				startActivityForResult(it, 1);
			}
		});
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userName = et_user_name.getText().toString();
				String userPhone = et_user_phone.getText().toString();
				// mQueryAddrListResult is created only once an address comes back from request 1,
				// so it serves as the has-address check and guards the use of
				// currentQueryAddrByMobile below.
				if(mQueryAddrListResult==null) {
					showToast("请选择客户地址");
					return;
				}

				if(TextUtils.isEmpty(userName)){
					showToast("请填写客户姓名");
					return;
				}
				if(TextUtils.isEmpty(userPhone)){
					showToast("请填写客户电话");
					return;
				}
					
				// Only a minimum length is checked; for example "123456" is rejected and "1234567"
				// passes.
				if(userPhone.length()<7){
					showToast("客户电话填写有误");
					return;
				}
				
				Intent it = new Intent(getContext(), ReplaceReportActivity.class);
				it.putExtra("ProjectName", currentQueryAddrByMobile.getProjectName()); 
				it.putExtra("HouseCode", currentQueryAddrByMobile.getHouseCode()); 
				it.putExtra("ProjectCode",currentQueryAddrByMobile.getProjectCode());
				it.putExtra("HouseName",currentQueryAddrByMobile.getAddr());
				it.putExtra("UserName",userName);
				it.putExtra("Mobile",userPhone);
				it.putExtra("Address",tv_replace_addr.getText().toString());
				// Passes on the host activity's own postion extra, or -1 when it is absent.
				it.putExtra("postion", requireActivity().getIntent().getIntExtra("postion", -1));
				startActivityForResult(it, 8);
			}
		});
	}

	private boolean isFirstVisible = true, isFirstInvisible = true;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data, such as a cancelled selection, are ignored here.
		if (requestCode == 1 && data != null) {//选择客户地址
			this.currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
			// On the first pick the list is created and the user id is cleared; each pick is then
			// inserted at the head, so index 0 is the latest address and is what the label shows.
			if(mQueryAddrListResult==null){
				mQueryAddrListResult=new ArrayList<QueryAddrByMobile>();
				currentQueryAddrByMobile.setUserId("");
			}else{
				for(int i=0;i<mQueryAddrListResult.size();i++){
					if(mQueryAddrListResult.get(i).getHouseName().equals(currentQueryAddrByMobile.getHouseName())){
						break;
					}
				}
			}
			mQueryAddrListResult.add(0, currentQueryAddrByMobile);
			tv_replace_addr.setText(mQueryAddrListResult.get(0).getHouseName());
			// Any customer typed or selected for the previous house is cleared before that house's
			// customers are reloaded.
			et_user_name.setText("");
			et_user_phone.setText("");
			initCustomerListData(currentQueryAddrByMobile.getHouseCode());
		}else if (requestCode == 8 && resultCode == 8) {
			if (data != null) {
				requireActivity().setResult(200, data);
			}
			requireActivity().finish();
		}
	}
	
	private void initCustomerListData(String houseCode) {
		GetCustomerListParamter paramter=new GetCustomerListParamter();
		paramter.setHouseCode(houseCode);//HouseCode
		// Request id 2 must match the what value checked in handler.
		BraveLinApplication.Instance().dispatch(new GetCustomerListSource(2, handler, paramter));
	}
	
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				initCustomerListResult((GetCustomerListResult)msg.obj);
			}
		}
		
	};
	
	private void initCustomerListResult(GetCustomerListResult result) {
		if(result.getCode()==HttpCodes.SUCCESS){
		    // An empty result only shows a notice; the list and adapter are still updated with it.
		    if(result.getResult()==null || result.getResult().size()==0) showToast("此房屋下未查询到客户");
			if(customerList==null) customerList=new ArrayList<GetCustomerListResult.CustomerList>();
			customerList.clear();
		    customerList=result.getResult();
		    // The adapter and ListView binding are made once, on the first successful load; later
		    // loads hand the new list to the same adapter.
		    if(adapter==null) {
		    	adapter=new ReplaceReportAdapter(getContext(),customerList);
		    	lv_user.setAdapter(adapter);
		    }else {
				adapter.setDataList(customerList);
			}
		}else {
			// Failures show the server description together with its code.
			showToast(result.getDesc(),result.getCode());
		}
	}
	
}
