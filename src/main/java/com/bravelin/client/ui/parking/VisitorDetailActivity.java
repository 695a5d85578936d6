/*
 * Shows one visitor reservation, passed in as the serializable extra "FindReserveInfo". initView
 * reads the record and looks up the views, and initData fills them. Visitor and registrant phone
 * numbers are shown through StringUtil.getPhoneEncryption. onCallPhoneClick opens the dialer with
 * the stored number. The entry-time icons and the entry and exit time rows are shown or hidden
 * depending on the record's entry time and status.
 */
package com.bravelin.client.ui.parking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.parking.GetFindReserveInfosResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;

public class VisitorDetailActivity extends BaseActivity {
    private GetFindReserveInfosResult.FindReserveInfos data;
    // 车牌号
    private TextView tv_car_number;
    // 来访时间
    private TextView tv_time;
    private TextView tv_house_addr;
    private TextView tv_house_name;
    private TextView tv_house_phone;

    private TextView tv_parking_addr;
    private TextView tv_come_time;
    private TextView tv_out_time;

    private TextView tv_registered_person;
    private TextView tv_registered_phone;

    private TextView tv_about_source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_visitor_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("访客详情");
        // The record is read here, before initData runs and uses it.
        data = (GetFindReserveInfosResult.FindReserveInfos) getIntent().getSerializableExtra("FindReserveInfo");
        tv_car_number = (TextView) findViewById(R.id.tv_car_number);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_house_addr = (TextView) findViewById(R.id.tv_house_addr);
        tv_house_name = (TextView) findViewById(R.id.tv_house_name);
        tv_house_phone = (TextView) findViewById(R.id.tv_house_phone);
        tv_parking_addr = (TextView) findViewById(R.id.tv_parking_addr);
        tv_come_time = (TextView) findViewById(R.id.tv_come_time);
        tv_out_time = (TextView) findViewById(R.id.tv_out_time);
        tv_registered_person = (TextView) findViewById(R.id.tv_registered_person);
        tv_registered_phone = (TextView) findViewById(R.id.tv_registered_phone);
        tv_about_source = (TextView) findViewById(R.id.tv_about_source);
    }

    @Override
    public void initData() {
        tv_car_number.setText(data.getPlateNo());
        tv_time.setText(TimeUtil.getSimpleDate(data.getVisitDate()));
        tv_house_addr.setText(data.getHouseName());
        tv_house_name.setText(data.getVisitName());
        // Only the displayed number passes through getPhoneEncryption. onCallPhoneClick dials the
        // stored value.
        tv_house_phone.setText(StringUtil.getPhoneEncryption(data.getVisitMobile()));
        tv_parking_addr.setText(data.getParkName());
        tv_come_time.setText(data.getEntryTime());
        tv_out_time.setText(data.getLeaveTime());
        tv_registered_person.setText(data.getUserName());
        tv_registered_phone.setText(StringUtil.getPhoneEncryption(data.getMobile()));
        // Only the source "01" renames the tv_registered1 heading. Every other value, including
        // null, takes the else text and leaves the heading as laid out.
        if ("01".equals(data.getSource())) {
            tv_about_source.setText("想家社区");
            ((TextView) findViewById(R.id.tv_registered1)).setText("客户姓名");
        } else {
            tv_about_source.setText("当家");
        }
        // When no entry time is recorded, both time icons are hidden. Null and the empty string
        // count the same.
        if (TextUtils.isEmpty(data.getEntryTime())) {
            findViewById(R.id.tv_come_time_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_out_time_icon).setVisibility(View.GONE);
        }
        // Only status "1" forces the entry and exit rows visible. Otherwise they keep whatever
        // visibility the layout gives them.
        if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("1")) {
            findViewById(R.id.ll_out_time).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_come_time).setVisibility(View.VISIBLE);
        }
    }

    public void onCallPhoneClick(View view) {
        String phone;
        // Tapping the host's phone view dials the visit mobile, and any other view wired to this
        // handler dials the registrant's mobile.
        if (view.getId() == R.id.tv_house_phone) {
            phone = data.getVisitMobile();
        } else {
            phone = data.getMobile();
        }
        // With no number the tap does nothing.
        if (TextUtils.isEmpty(phone)) return;
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
