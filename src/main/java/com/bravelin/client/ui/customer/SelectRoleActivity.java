/*
 * Lets the user pick a customer identity from options the server returns for the parent code
 * relationType. initData shows the loading dialog and dispatches a BasePropertiesSource with
 * request id 1 and mHandler. The reply comes back as a message whose what is 1, which closes the
 * dialog and either builds a RoleAdapter over the results or shows the error toast. A row click
 * hands the chosen name and code back to the caller and finishes the screen.
 */
package com.bravelin.client.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.BasePropertiesParamter;
import com.bravelin.client.model.common.BasePropertiesResult;
import com.bravelin.client.model.common.BasePropertiesResult.BasePropertiesModel;
import com.bravelin.client.model.source.BasePropertiesSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SelectRoleActivity extends BaseActivity {
	private RoleAdapter adapter;
	private ListView lv_search_data;
	/**
	 * Only messages with what 1 are handled; that id matches the 1 given to BasePropertiesSource
	 * in initData, and msg.obj is cast to BasePropertiesResult.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				BasePropertiesResult result = (BasePropertiesResult) msg.obj;
				initBasePropertiesResult(result);
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_area_code);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initView() {
		setTitle("客户身份");
		// The shared layout's search bar is hidden because this screen only lists the options.
		findViewById(R.id.ly_tv_search).setVisibility(View.GONE);
		lv_search_data = findViewById(R.id.lv_search_data);
		lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// adapter is assigned only after a successful reply, and rows exist to be clicked
				// only once that adapter is set on the list.
				BasePropertiesModel model = adapter.getSelectCode(position);
				Intent intent = new Intent();
				intent.putExtra("roleName", model.getConfigName());
				intent.putExtra("roleType", model.getConfigCode());
				// The result code is RESULT_CANCELED even when a row is chosen, so callers must
				// read the roleName and roleType extras rather than test for RESULT_OK.
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});

	}

	@Override
	public void initData() {
		loadingDialog.showDialog();
		BasePropertiesParamter paramter = new BasePropertiesParamter();
		paramter.setParentCode("relationType");
		BraveLinApplication.Instance().dispatch(new BasePropertiesSource(1, mHandler, paramter));
	}
	
	private void initBasePropertiesResult(BasePropertiesResult result) {
		loadingDialog.closeDialog();
		// On any code other than HttpCodes.SUCCESS no adapter is set, and the list stays empty
		// with only the toast.
		if (result.getCode() == HttpCodes.SUCCESS) {
			List<BasePropertiesModel> dataList = result.getResult();
			adapter = new RoleAdapter(this, dataList);
			lv_search_data.setAdapter(adapter);
		} else {
			showToast(result.getDesc(), result.getCode());
		}

	}
	
    @Override
    protected void onResume() {
        super.onResume ();
        // Page start and end are paired in onResume and onPause for the analytics SDK, keyed by
        // the class name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause ();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

}
