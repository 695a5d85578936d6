/*
 * Drives a leave request from form to approval against the stub backend. The requester fills the
 * leave form through the type and time pickers and a hand-made reviewer reply, then submits, and
 * the test checks the stored process. The session then switches to the approver. The approver's
 * home block and detail screen must show the request, and passing it through the operate form must
 * change the stored status. Picker screens are never finished for real: each click that starts one
 * is followed at once by `pick` or `receiveResult`, which hand its result back by hand.
 */
package com.bravelin.client.ui.officeautomation;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;
import android.widget.EditText;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.selletor.view.lib.view.whelldate.WheelOaPlickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A leave request goes to the chosen approver, who passes it: the flow ends approved. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest extends SignedIn.Case {
    /** Opens the picker the screen started, presses its confirm button and hands the result back. */
    private static <T extends Activity> void pick(Activity screen, Class<T> picker) {
        // Takes the next intent the screen started without running it, and checks it targets the
        // expected picker and not some other screen.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        // Builds the picker from that same intent so it sees the screen's extras. `setup` runs it
        // through create, start and resume before its button is pressed.
        T p = Robolectric.buildActivity(picker, started).setup().get();
        // Confirms whatever value the picker shows first, without scrolling, so the test depends
        // on the picker's defaults.
        p.findViewById(R.id.btn_submit).performClick();
        // Delivers the picker's result code and data to the screen's result handler, as returning
        // from it would. The screen only learns the picked value through this call.
        shadowOf(screen).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, which holds the detail's header
    public void leaveRequestIsApprovedByTheChosenApprover() throws Exception {
        LeaveProcessActivity leave = Robolectric.buildActivity(LeaveProcessActivity.class).setup().get();
        // Each field click is followed by its own `pick`, so the next started intent is always the
        // one that click opened. The two time pickers share one class, so the order alone tells
        // start time from end time.
        leave.findViewById(R.id.tv_holiday).performClick();
        pick(leave, WheelOaPlickActivity.class);
        leave.findViewById(R.id.tv_start_time).performClick();
        pick(leave, TimePickerActivity.class);
        leave.findViewById(R.id.tv_end_time).performClick();
        pick(leave, TimePickerActivity.class);
        leave.findViewById(R.id.tv_namelist_show).performClick();
        // The reviewer chooser is only checked and answered, never built.
        Intent chooser = shadowOf(leave).getNextStartedActivity();
        assertEquals(ChoiceReviewerActivity.class.getName(), chooser.getComponent().getClassName());
        // Returns one approver with id 10002, given as a display name, an id list and a name list.
        // The request must reach the account the test signs in as next.
        shadowOf(leave).receiveResult(chooser, 500, new Intent().putExtra("namelist", "李四")
                .putStringArrayListExtra("listId", new ArrayList<>(Arrays.asList("10002")))
                .putStringArrayListExtra("NameList", new ArrayList<>(Arrays.asList("李四"))));
        ((EditText) leave.findViewById(R.id.et_leavd_date)).setText("1.5");
        ((EditText) leave.findViewById(R.id.et_content)).setText("家中有事");
        // Submitting goes to the stub asynchronously, so `await` polls until the form finishes,
        // and the assertion then confirms it did.
        leave.findViewById(R.id.btn_leave_submit).performClick();
        await(leave::isFinishing);
        assertTrue(leave.isFinishing());

        // Exactly one process must be stored, so a repeated submit or a lost one fails here.
        List<JsonObject> flows = stub.store().list("oaProcesses");
        assertEquals(1, flows.size());
        JsonObject flow = flows.get(0);
        // The expected title is the value the type picker offers first, since `pick` accepted its
        // default. Type 02 and status 01 are what a fresh leave is stored with.
        assertEquals("事假", Store.s(flow, "title"));
        assertEquals("02", Store.s(flow, "type"));
        assertEquals("01", Store.s(flow, "status"));

        // The approver's home shows it under 待我审批; its detail lays out the leave and the 通过 button.
        SignedIn.as(stub, "13800000002");
        OfficeAutomationInputActivity home = Robolectric.buildActivity(OfficeAutomationInputActivity.class).setup().get();
        TextView waiting = home.findViewById(R.id.tv_stay_status);
        // Waits for the pending block's label to load. `waiting` is kept so the end of the test
        // can watch the same label change.
        await(() -> "待审 - 李四".contentEquals(waiting.getText()));
        // The intent this click starts is reused to build the detail screen, so the detail gets
        // the process it was asked to open.
        home.findViewById(R.id.td).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        OfficeAutomationDetailActivity detail = Robolectric.buildActivity(OfficeAutomationDetailActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The header line appears only once the detail has loaded, so waiting on it lets the loop
        // check the rest at once. The loop checks days with their unit, the reason, the pending
        // state and all four action buttons.
        await(() -> Shown.shows(screen, "请假 - 事假"));
        for (String shown : new String[]{"1.5天", "家中有事", "待审", "通过", "驳回", "转办", "沟通"}) {
            assertTrue(shown, Shown.shows(screen, shown));
        }
        SignedIn.text(screen, "通过").performClick();
        // The operate form is built from the intent the pass button started, so it carries the
        // process and the action.
        Intent operate = shadowOf(detail).getNextStartedActivity();
        OfficeAutomationOperateActivity pass = Robolectric.buildActivity(OfficeAutomationOperateActivity.class, operate).setup().get();
        ((EditText) pass.findViewById(R.id.et_conten_pulish)).setText("同意");
        SignedIn.text(pass.getWindow().getDecorView(), "提交").performClick();
        await(pass::isFinishing);
        assertTrue(pass.isFinishing());
        // The same `flow` object read after submission now reads 02 instead of 01, which is what
        // the approval changed.
        assertEquals("02", Store.s(flow, "status"));
        // Back on the home, the block shows the flow as passed, no longer waiting.
        shadowOf(detail).receiveResult(operate, shadowOf(pass).getResultCode(), shadowOf(pass).getResultIntent());
        shadowOf(home).receiveResult(open, 119, null);
        await(() -> "通过".contentEquals(waiting.getText()));
    }
}
