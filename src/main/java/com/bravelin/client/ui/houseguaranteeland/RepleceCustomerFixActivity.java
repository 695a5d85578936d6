/*
 * Screen where staff raise a repair for a customer. Picking a house through SelectBuildingActivity
 * (request 1) starts a customer lookup by house code, dispatched as GetCustomerListSource with
 * message code 2. Tapping a listed customer copies the name and phone into the fields, and tapping
 * the same row again clears them. Submit validates the input and opens HouseRepleceReportActivity
 * with request 8, and a result code of 8 closes this screen. mQueryAddrListResult stays null until
 * the first house is picked, and submit uses that as its address check.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.ui.report.ReplaceReportAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 代客报修页面
 */
public class RepleceCustomerFixActivity extends BaseActivity {

    private ListView lv_user;
    private EditText et_user_name, et_user_phone;
    private Button btn_submit;
    private RelativeLayout rl_selcet_ban;
    private ReplaceReportAdapter adapter;
    private TextView tv_replace_addr;
    /**
     * Each successful lookup replaces this list by reference. The adapter's selected index points
     * into it.
     */
    private List<GetCustomerListResult.CustomerList> customerList;
    private List<QueryAddrByMobile> mQueryAddrListResult;
    /**
     * 选择楼盘
     */
    private QueryAddrByMobile currentQueryAddrByMobile;

    @Override
    public void initView() {
        setContentView(R.layout.activity_replace_customer_fix);
    }

    @Override
    public void initData() {
        setTitle("代客报修");
        lv_user = (ListView) findViewById(R.id.lv_user);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_user_phone = (EditText) findViewById(R.id.et_user_phone);
        tv_replace_addr = (TextView) findViewById(R.id.tv_replace_addr);
        rl_selcet_ban = (RelativeLayout) findViewById(R.id.rl_selcet_ban);
        lv_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected row again sets the index to -1 and clears both fields.
                // Tapping another row selects it and fills the fields from customerList.
                if (adapter.getSelectIndex() == position) {
                    adapter.setSelectIndex(-1);
                    et_user_name.setText("");
                    et_user_phone.setText("");
                } else {
                    adapter.setSelectIndex(position);
                    et_user_name.setText(customerList.get(adapter.getSelectIndex()).getName());
                    et_user_phone.setText(customerList.get(adapter.getSelectIndex()).getMobile());
                }

            }
        });
        rl_selcet_ban.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RepleceCustomerFixActivity.this, SelectBuildingActivity.class);
                // The function code is passed unchanged to the building picker.
                intent.putExtra("functionCode", "ES010102");
                startActivityForResult(intent, 1);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = et_user_name.getText().toString();
                String phone = et_user_phone.getText().toString();
                // This null check is the only address gate. currentQueryAddrByMobile is set in the
                // same onActivityResult branch that creates the list.
                if (mQueryAddrListResult == null) {
                    showToast("请选择客户地址");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写客户姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写客户电话");
                    return;
                }
                // Only the length is checked. For example, "123456" is rejected and "1234567"
                // passes, whatever its characters.
                if (phone.length() < 7) {
                    showToast("客户电话填写有误");
                    return;
                }
                Intent intent = new Intent(RepleceCustomerFixActivity.this, HouseRepleceReportActivity.class);
                intent.putExtra("ProjectName", currentQueryAddrByMobile.getProjectName());
                intent.putExtra("HouseCode", currentQueryAddrByMobile.getHouseCode());
                intent.putExtra("ProjectCode", currentQueryAddrByMobile.getProjectCode());
                intent.putExtra("HouseName", currentQueryAddrByMobile.getAddr());
                intent.putExtra("UserName", name);
                intent.putExtra("Mobile", phone);
                // Address carries the displayed house name, while HouseName carries getAddr from
                // the selected model.
                intent.putExtra("Address", tv_replace_addr.getText().toString());
                startActivityForResult(intent, 8);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The else branch tests resultCode 8 regardless of requestCode, so a report screen
        // returning 8 finishes this one.
        if (requestCode == 1 && data != null) {
            // The picker is expected to return a non-null model under "newQueryAddrByMobile",
            // because the following lines dereference it.
            currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
            if (mQueryAddrListResult == null) {
                mQueryAddrListResult = new ArrayList<QueryAddrByMobile>();
                //设置一个userId
                currentQueryAddrByMobile.setUserId("");
            } else {
                for (int i = 0; i < mQueryAddrListResult.size(); i++) {
                    QueryAddrByMobile queryAddrByMobile = mQueryAddrListResult.get(i);
                    if (queryAddrByMobile.getHouseName().equals(currentQueryAddrByMobile.getHouseName())) {
                        break;
                    }
                }
            }
            // The newest pick is inserted at index 0, which is the entry displayed. Picking the
            // same house again inserts another entry.
            mQueryAddrListResult.add(0, currentQueryAddrByMobile);
            tv_replace_addr.setText(mQueryAddrListResult.get(0).getHouseName());
            // The fields are cleared because a customer chosen for the previous house does not
            // belong to the new one.
            et_user_name.setText("");
            et_user_phone.setText("");
            // The lookup reply arrives as message 2 and is routed to initCustomerListResult.
            initCustomerListData(currentQueryAddrByMobile.getHouseCode());
        } else if (resultCode == 8) {
            finish();
        }
    }

    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    initCustomerListResult((GetCustomerListResult) msg.obj);
                    break;
            }
        }
    };

    private void initCustomerListData(String houseCode) {
        GetCustomerListParamter paramter = new GetCustomerListParamter();
        paramter.setHouseCode(houseCode);
        BraveLinApplication.Instance().dispatch(
                new GetCustomerListSource(2, handler, paramter));
    }

    private void initCustomerListResult(GetCustomerListResult backModel) {
        if (backModel.getCode() == HttpCodes.SUCCESS) {
            // An empty result shows a toast but still flows through, so the list is replaced with
            // the empty result.
            if (backModel.getResult() == null || backModel.getResult().size() == 0) {
                showToast("此房屋下未查询到客户");
            }
            if (customerList == null) {
                customerList = new ArrayList<GetCustomerListResult.CustomerList>();
            }
            customerList.clear();
            customerList = backModel.getResult();
            // The adapter is created once, on the first successful lookup. Later results are
            // pushed through setDataList.
            if (adapter == null) {
                adapter = new ReplaceReportAdapter(this, customerList);
                lv_user.setAdapter(adapter);
            } else {
                adapter.setDataList(customerList);
            }
        } else {
            // A failure keeps the previous list and passes both the description and the code to
            // the toast.
            showToast(backModel.getDesc(), backModel.getCode());
        }
    }
}
