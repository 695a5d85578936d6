/*
 * Covers two paths of the report screen: voice dictation appended to typed content, and the
 * on-behalf tab. On that tab a house is handed back, one of its customers is chosen, and a
 * separate form files the order for that customer. Screens are built one by one from the intents
 * the previous screen started, and their results are fed back with receiveResult. touch() idles
 * the main looper after each event so the screen's handlers have run before the next step.
 */
package com.bravelin.client.ui.report;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.selletor.view.lib.view.whelldate.WheelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A report on a customer's behalf, and a report's content dictated by voice (iFlytek stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ReportForCustomerTest extends SignedIn.Case {
    /**
     * Sends one touch event at (5, 5), with down time and event time the same, then runs queued
     * main-thread work so posted callbacks finish before the test goes on.
     */
    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dictationIsAddedToTheContent() {
        // The record-audio permission is granted first, because on Android voice input needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ReportAddActivity screen = Robolectric.buildActivity(ReportAddActivity.class).setup().get();
        EditText content = screen.findViewById(R.id.et_content);
        content.setText("3栋");
        // The recognizer's spoken text is set before the touches, so releasing the button hands it
        // back as the result.
        SpeechRecognizer.setSpokenText("电梯异响请尽快处理");
        View voice = screen.findViewById(R.id.btn_voice);
        // Press, then release. With "3栋" already typed, the result is appended after it, which
        // gives "3栋电梯异响请尽快处理".
        touch(voice, MotionEvent.ACTION_DOWN);
        touch(voice, MotionEvent.ACTION_UP);
        assertEquals("3栋电梯异响请尽快处理", content.getText().toString());
    }

    @Test
    public void reportForACustomerOfAPickedHouse() throws Exception {
        ReportAddActivity screen = Robolectric.buildActivity(ReportAddActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.vp_pager)).setCurrentItem(1); // the "on a customer's behalf" tab
        // Idling lets the pager attach the second tab's fragment before the fragment manager is
        // searched.
        ShadowLooper.idleMainLooper();
        // The loop keeps the last ReportByReplactFrgment it meets; if none is attached, tab stays
        // null and getView() below throws.
        ReportByReplactFrgment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportByReplactFrgment) {
                tab = (ReportByReplactFrgment) f;
            }
        }
        View form = tab.getView();
        form.findViewById(R.id.rl_selcet_ban).performClick();
        // The house the picker would return is built by hand and delivered with RESULT_OK under
        // "newQueryAddrByMobile", after which the form loads that house's customers.
        QueryAddrByMobile house = new QueryAddrByMobile();
        house.setProjectCode("P001");
        house.setProjectName("阳光花园");
        house.setHouseCode("P001-B01-1201");
        house.setHouseName("阳光花园1栋1201");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("newQueryAddrByMobile", house));
        ListView customers = form.findViewById(R.id.lv_user);
        // One customer is listed for 1201. Choosing it and submitting starts
        // ReplaceReportActivity, and that intent is kept so its result can be routed back later.
        await(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 1);
        customers.performItemClick(null, 0, 0);
        form.findViewById(R.id.btn_submit).performClick();
        Intent formIntent = shadowOf(screen).getNextStartedActivity();

        ReplaceReportActivity report = Robolectric.buildActivity(ReplaceReportActivity.class, formIntent).setup().get();
        // The customer line joins name and mobile with two spaces.
        assertEquals("王五  13900000001", ((TextView) report.findViewById(R.id.tv_user)).getText().toString());
        report.findViewById(R.id.tv_type).performClick();
        // The type arrives as plain extras: service code "S01", its name, and a price of "0".
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("reportType", "S01").putExtra("reportTypeName", "电梯维修").putExtra("price", "0"));
        report.findViewById(R.id.tv_time).performClick();
        Intent timePicker = shadowOf(report).getNextStartedActivity();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, timePicker).setup().get();
        wheel.findViewById(R.id.btn_submit).performClick();
        shadowOf(report).receiveResult(timePicker, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
        ((EditText) report.findViewById(R.id.et_content)).setText("业主电话反映家中停水");
        report.findViewById(R.id.btn_submit).performClick();
        await(report::isFinishing);

        // The order's contactor and contact mobile come from the chosen customer, not from the
        // signed-in user.
        JsonObject order = stub.store().list("workOrders").get(0);
        assertEquals("业主电话反映家中停水", Store.s(order, "content"));
        assertEquals("王五", Store.s(order, "contactor"));
        assertEquals("13900000001", Store.s(order, "contactMobile"));
        // The form answers 8: the report screen closes too.
        shadowOf(screen).receiveResult(formIntent, shadowOf(report).getResultCode(), null);
        assertTrue(screen.isFinishing());
    }
}
