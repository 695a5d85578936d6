package com.bravelin.client.ui.officeautomation;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.selletor.view.lib.view.whelldate.WheelOaPlickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A leave request goes to the chosen approver, who passes it: the flow ends approved. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest extends SignedIn.Case {
    /** Opens the picker the screen started, presses its confirm button and hands the result back. */
    private static <T extends Activity> void pick(Activity screen, Class<T> picker) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        T p = Robolectric.buildActivity(picker, started).setup().get();
        p.findViewById(R.id.btn_submit).performClick();
        shadowOf(screen).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void leaveRequestIsApprovedByTheChosenApprover() throws Exception {
        LeaveProcessActivity leave = Robolectric.buildActivity(LeaveProcessActivity.class).setup().get();
        leave.findViewById(R.id.tv_holiday).performClick();
        pick(leave, WheelOaPlickActivity.class);
        leave.findViewById(R.id.tv_start_time).performClick();
        pick(leave, TimePickerActivity.class);
        leave.findViewById(R.id.tv_end_time).performClick();
        pick(leave, TimePickerActivity.class);
        leave.findViewById(R.id.tv_namelist_show).performClick();
        Intent chooser = shadowOf(leave).getNextStartedActivity();
        assertEquals(ChoiceReviewerActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(leave).receiveResult(chooser, 500, new Intent().putExtra("namelist", "李四")
                .putStringArrayListExtra("listId", new ArrayList<>(Arrays.asList("10002")))
                .putStringArrayListExtra("NameList", new ArrayList<>(Arrays.asList("李四"))));
        ((EditText) leave.findViewById(R.id.et_leavd_date)).setText("1.5");
        ((EditText) leave.findViewById(R.id.et_content)).setText("家中有事");
        leave.findViewById(R.id.btn_leave_submit).performClick();
        await(leave::isFinishing);
        assertTrue(leave.isFinishing());

        List<JsonObject> flows = stub.store().list("oaProcesses");
        assertEquals(1, flows.size());
        JsonObject flow = flows.get(0);
        assertEquals("事假", Store.s(flow, "title"));
        assertEquals("02", Store.s(flow, "type"));
        assertEquals("01", Store.s(flow, "status"));

        SignedIn.as(stub, "13800000002");
        OfficeAutomationOperateActivity pass = Robolectric.buildActivity(OfficeAutomationOperateActivity.class,
                new Intent().putExtra("processId", flow.get("processId").getAsInt()).putExtra("operateType", "01"))
                .setup().get();
        ((EditText) pass.findViewById(R.id.et_conten_pulish)).setText("同意");
        SignedIn.text(pass.getWindow().getDecorView(), "提交").performClick();
        await(pass::isFinishing);
        assertTrue(pass.isFinishing());
        assertEquals("02", Store.s(flow, "status"));
    }
}
