/*
 * Works as a level-by-level type picker backed by base-property configuration records, starting
 * from parent code "hrpType". getData dispatches a request with id 1, and myHandler closes the
 * loading dialog and passes the reply to initResult, which fills or refills one list. Tapping a
 * row either returns its name, code and unit with result code 9, or loads the row's children into
 * the same list.
 */
package com.bravelin.client.ui.workorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.bravelin.client.ui.workorder.adapter.SelectTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeActivity extends BaseActivity
{

	private ListView lv_one;//一级
	private SelectTypeAdapter oneAdapter;//一级适配器
	public List<BasePropertiesModel> oneList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.select_newtype_layout);
		super.onCreate(savedInstanceState);
	}


	@Override
	public void initView()
	{
		/**初始化标题栏*/
		setTitle("业务类型");

		lv_one = (ListView) findViewById(R.id.lv_one);

		lv_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{

				// Any non-empty flag, "0" included, counts as a leaf and returns the selection.
				// Only a null or empty flag drills down, using the row's config code as the next
				// parent.
				if("0".equals(oneList.get(position).getFlag()) || !TextUtils.isEmpty(oneList.get(position).getFlag())){
					BasePropertiesModel model = oneList.get(position);
					Bundle bundle = new Bundle();
					bundle.putString("ConfigName", model.getConfigName());
					bundle.putString("ConfigCode", model.getConfigCode());
					bundle.putString("Unit", model.getUnit());
					// The result code is the custom value 9, not RESULT_OK, so the caller has to
					// check for 9. The selection travels back on the launching intent.
					setResult(9, getIntent().putExtras(bundle));
					finish();
				}else{
					getData(oneList.get(position).getConfigCode());
				}

			}
		});

	}

	@Override
	public void initData() {
		getData("hrpType");

	}


	/**获取数据*/
	protected void getData(String parentCode)
	{
		loadingDialog.showDialog();

		BasePropertiesParamter paramter = new BasePropertiesParamter();
		paramter.setParentCode(parentCode);

		BraveLinApplication.Instance().dispatch(new BasePropertiesSource(1,myHandler, paramter));
	}

	protected void initResult(BasePropertiesResult result)
	{
		if(result.getCode() == HttpCodes.SUCCESS)
		{

			//更新一级
			if(oneAdapter == null)
			{
				oneList = new ArrayList<BasePropertiesModel>();
				oneList = result.getResult();
				oneAdapter = new SelectTypeAdapter(this , oneList);
				lv_one.setAdapter(oneAdapter);

			}
			else
			{
				oneList.clear();
				oneList.addAll(result.getResult());
				oneAdapter.notifyDataSetChanged();
			}


		}
		else
		{
			showToast(result.getDesc() , result.getCode());
		}
	}

	private Handler myHandler  = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The dialog is closed before the result code is checked, so it closes on both
				// success and failure.
				loadingDialog.closeDialog();
				initResult((BasePropertiesResult) msg.obj);
				break;
			}

		};
	};


}
