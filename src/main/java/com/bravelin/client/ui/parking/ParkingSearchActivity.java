/*
 * Looks up parked vehicles by plate number and leads to a vehicle's detail screen. Pressing Enter
 * in the search field hides the keyboard and calls search. search checks the input length, then
 * searchByKeyword dispatches a request tagged 0 with mHandler. initSearchResult shows either the
 * result list or a no-result message. Returning from a detail screen opened with request code 88
 * clears the field and list and brings back the prompt.
 */
package com.bravelin.client.ui.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.parking.ParkingSearchParamter;
import com.bravelin.client.model.parking.ParkingSearchResult;
import com.bravelin.client.model.parking.ParkingSearchSource;
import com.bravelin.client.ui.base.BaseActivity;

public class ParkingSearchActivity extends BaseActivity {
    private View ll_no_data;
    private EditText et_search;
    private TextView tv_no_data;
    private ListView lv_data;
    private ParkingSearchAdapter adapter;
    private String projectName;
    private String projectCode;

    /**
     * Only what == 0 is handled, matching the id given in searchByKeyword.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initSearchResult((ParkingSearchResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.act_parking_search);
        setTitle("出场放行");
        ll_no_data = findViewById(R.id.ll_no_data);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        lv_data = (ListView) findViewById(R.id.lv_data);
        // The tapped row's plate, park id and park name, plus the project code and name loaded in
        // initData, go to the detail screen. Request code 88 is what onActivityResult checks for.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ParkingSearchResult.ParkingSearchModel item = (ParkingSearchResult.ParkingSearchModel) adapter.getItem(position);

                //跳入详情页面
                Intent intent = new Intent(ParkingSearchActivity.this, ParkingDetailActivity.class);
                intent.putExtra("parkId", item.getParkId());
                intent.putExtra("plateNo", item.getPlateNo());
                intent.putExtra("projectCode", projectCode);
                intent.putExtra("projectName", projectName);
                intent.putExtra("parkingName", item.getParkName());
                startActivityForResult(intent, 88);
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN runs one search per Enter press rather than one for
                // the press and one for the release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //  隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //执行搜索
                    search();
                }

                // Returning false leaves the key event unconsumed, so the field's normal key
                // handling still runs.
                return false;
            }
        });
    }

    private void search() {
        // The raw text is checked untrimmed. "A" gets the toast, while "AB" or "A " is sent as the
        // plate keyword.
        if (et_search.getText().toString().length() < 2) {
            showToast("最少输入2位车牌号");
        } else {
            searchByKeyword(et_search.getText().toString());
        }
    }

    @Override
    public void initData() {
        // Reads the same preferences file and key that the parking home screen uses for the
        // project code.
        projectCode = getSharedPreferences("MANAGER_PARK_AREA_INFO", MODE_PRIVATE).getString("projectCode", "");
        projectName = getSharedPreferences("MANAGER_PARK_AREA_INFO", MODE_PRIVATE).getString("projectName", "");
        resetSearchView();
    }

    private void resetSearchView() {
        tv_no_data.setText("请输入车牌号码进行搜索");
        lv_data.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
    }

    private void setNoDataArea() {
        lv_data.setVisibility(View.GONE);
        tv_no_data.setText("无搜索结果");
        ll_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * Both the list and the empty-state area are hidden while the request is pending. No loading
     * dialog is shown.
     */
    private void searchByKeyword(String keyword) {
        lv_data.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);

        ParkingSearchParamter parameter = new ParkingSearchParamter();
        parameter.setPlateNo(keyword);
        parameter.setProjectCode(projectCode);
        BraveLinApplication.Instance().dispatch(
                new ParkingSearchSource(
                        0,
                        this.mHandler,
                        parameter));
    }

    private void initSearchResult(ParkingSearchResult searchResult) {
        if (searchResult.getCode() == HttpCodes.SUCCESS) {
            // A null or empty list both show the no-result message.
            if (searchResult.getData() == null || searchResult.getData().size() < 1) {
                setNoDataArea();
            } else {
                ll_no_data.setVisibility(View.GONE);
                adapter = new ParkingSearchAdapter(ParkingSearchActivity.this, searchResult.getData());
                lv_data.setAdapter(adapter);
                lv_data.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the list and empty area stay hidden as searchByKeyword left them, so only
            // the toast is shown.
            showToast(searchResult.getDesc(), searchResult.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the detail screen resets the search.
        if (requestCode == 88) {
            et_search.setText("");
            lv_data.setAdapter(null);
            resetSearchView();
        }
    }

}
