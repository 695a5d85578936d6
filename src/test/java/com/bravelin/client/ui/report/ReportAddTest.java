package com.bravelin.client.ui.report;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.whelldate.WheelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A public report filed on the report screen becomes a work order at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportAddTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        stub.store().grant("gk001", "ST000101", "报事");
    }

    @Test
    public void publicReportBecomesWorkOrder() throws Exception {
        ReportAddActivity screen = Robolectric.buildActivity(ReportAddActivity.class).setup().get();
        TextView project = screen.findViewById(R.id.tv_project);
        await(() -> project.getText().length() > 0);
        // The staff member's only project for the report function is chosen by itself.
        assertEquals("阳光花园", project.getText().toString());

        screen.findViewById(R.id.tv_type).performClick();
        Intent typePicker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectReportTypeActivity.class.getName(), typePicker.getComponent().getClassName());
        shadowOf(screen).receiveResult(typePicker, Activity.RESULT_OK, new Intent()
                .putExtra("reportType", "S01").putExtra("reportTypeName", "电梯维修").putExtra("price", "0"));

        screen.findViewById(R.id.rl_select_time).performClick();
        Intent timePicker = shadowOf(screen).getNextStartedActivity();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, timePicker).setup().get();
        wheel.findViewById(R.id.btn_submit).performClick();
        shadowOf(screen).receiveResult(timePicker, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());

        ((EditText) screen.findViewById(R.id.et_content)).setText("3栋电梯异响，请尽快处理");
        screen.findViewById(R.id.btn_submit).performClick();
        await(screen::isFinishing);
        List<JsonObject> orders = stub.store().list("workOrders");
        assertEquals(1, orders.size());
        assertEquals("3栋电梯异响，请尽快处理", Store.s(orders.get(0), "content"));
        assertEquals("P001", Store.s(orders.get(0), "projectCode"));
        assertEquals("S01", Store.s(orders.get(0), "serviceCode"));
        assertEquals(HttpUtil.USER_ID, Store.s(orders.get(0), "userId"));
    }
}
