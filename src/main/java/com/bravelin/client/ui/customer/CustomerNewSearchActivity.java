/*
 * Searches customers and opens the chosen one's detail screen. onSearchClick trims the keyword and
 * rejects an empty one. It then fills a CustomerListParamter with either a plate number or a
 * keyword and dispatches a CustomerListSource carrying the handler. The handler gets the
 * CustomerListResult and rebuilds customers and the adapter's rows in the same order. That shared
 * order lets a tapped row position pick the matching customer, whose custId is passed to
 * CustomerDetailActivity.
 */
package com.bravelin.client.ui.customer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.customer.CustomerListParamter;
import com.bravelin.client.model.customer.CustomerListResult;
import com.bravelin.client.model.customer.CustomerListSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户查询: search customers by name or mobile (or by plate number), then open one's profile.
 */
public class CustomerNewSearchActivity extends BaseActivity {
	private EditText et_search;
	private ListView lv_customers;
	/**
	 * Runs parallel to the adapter's rows: entry i is the customer behind row i, so both must
	 * always be filled together.
	 */
	private final List<CustomerListResult.CustomerModel> customers = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	/**
	 * Created with no looper argument, so messages are handled on the thread that built the
	 * activity, where touching the list is allowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog opened in onSearchClick is closed first, so it also closes on an error
			// reply.
			loadingDialog.dismiss();
			CustomerListResult result = (CustomerListResult) msg.obj;
			// Any code other than SUCCESS shows the server's description and leaves the previous
			// results on screen.
			if (result.getCode() != HttpCodes.SUCCESS) {
				showToast(result.getDesc());
				return;
			}
			// Both lists are cleared before the empty check, so a search with no hits also removes
			// the old results.
			customers.clear();
			adapter.clear();
			if (result.getResult() == null || result.getResult().isEmpty()) {
				showToast("没有找到客户");
				return;
			}
			for (CustomerListResult.CustomerModel c : result.getResult()) {
				customers.add(c);
				// Each row shows the name, the masked mobile and, when present, the house name on
				// a second line.
				adapter.add(c.getName() + "  " + StringUtil.getPhoneEncryption(c.getMobile())
						+ (TextUtils.isEmpty(c.getHouseName()) ? "" : "\n" + c.getHouseName()));
			}
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.activity_customer_new_search);
		et_search = (EditText) findViewById(R.id.et_search);
		lv_customers = (ListView) findViewById(R.id.lv_customers);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		lv_customers.setAdapter(adapter);
		lv_customers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CustomerNewSearchActivity.this, CustomerDetailActivity.class);
				// The position indexes customers directly, which works only while the two lists
				// stay in step.
				intent.putExtra("customerId", customers.get(position).getCustId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {
		setTitle("客户查询");
	}

	/** 查询 (1: name or mobile, 0: plate number) */
	public void onSearchClick(View v) {
		String keyword = et_search.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			showToast("请输入姓名、手机号或车牌号");
			return;
		}
		// One handler serves both buttons: only tv_search_plate searches by plate, and any other
		// view searches by keyword.
		boolean byPlate = v.getId() == R.id.tv_search_plate;
		CustomerListParamter paramter = new CustomerListParamter();
		if (byPlate) {
			paramter.setPlateNumber(keyword);
		} else {
			paramter.setKeyWord(keyword);
		}
		loadingDialog.show();
		// Passes 0 for a plate search and 1 for a keyword search; the reply comes back through
		// handler.
		BraveLinApplication.Instance().dispatch(new CustomerListSource(0, handler, paramter, byPlate ? 0 : 1));
	}
}
