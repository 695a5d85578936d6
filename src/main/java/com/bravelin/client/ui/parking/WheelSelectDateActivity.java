/*
 * Date picker screen that shows a wheel of upcoming dates from WheelSelectDateAdapter, with an
 * optional title taken from the Title extra. Confirming returns the chosen date string under Date
 * with result code 2. Cancelling finishes without setting a result.
 */
package com.bravelin.client.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selletor.view.lib.view.whelldate.WheelView;
import com.bravelin.client.R;

public class WheelSelectDateActivity extends Activity {

    private String title;
    private WheelView dayWv;
    private WheelSelectDateAdapter mAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_select_date);
        overridePendingTransition(R.anim.show_bottom_in, R.anim.show_bottom_out);

        mAdapter = new WheelSelectDateAdapter(this, R.layout.item_wheel_select_date, R.id.tv_date);
        dayWv = (WheelView) findViewById(R.id.day_wv);
        dayWv.setViewAdapter(mAdapter);

        // The title is applied only when the extra is non-empty; otherwise the layout's own text
        // stays.
        title = getIntent().getStringExtra("Title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_wheel_title)).setText(title);
        }
    }

    /**
     * 确定按钮
     */
    public void onSubmitClick(View view) {
        Intent intent = new Intent();
        // Reads the date at the index the adapter tracks through setCurrentItem.
        intent.putExtra("Date", mAdapter.getCurrentSelectedDate());

        // Result code 2 lets the caller tell a confirmed pick apart from a cancel.
        setResult(2, intent);
        finish();
        overridePendingTransition(R.anim.show_bottom_in, R.anim.show_bottom_out);
    }

    public void onCancelTimeClick(View view) {
        // No result is set here, so the caller receives RESULT_CANCELED.
        finish();
        overridePendingTransition(R.anim.show_bottom_in, R.anim.show_bottom_out);
    }
}
