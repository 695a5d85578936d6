/*
 * Covers general approval flows on the approval home screen, using the stub store. The first test
 * opens the flow form from the home, fills title and content, and answers the approver picker. It
 * submits, checks the single stored process, and then feeds the form's result back to the home to
 * see it listed as the latest application. The second test seeds a rejected flow that has two
 * image URLs. It re-opens that flow through the detail's edit button and resubmits unchanged,
 * checking that the img string survives as it was.
 */
package com.bravelin.client.ui.officeautomation;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A general flow started from the approval home goes to the chosen approver and shows as my latest application. */
@RunWith(RobolectricTestRunner.class)
public class GeneralFlowTest extends SignedIn.Case {
    @Test
    public void generalFlowIsSubmittedAndShownOnTheHome() throws Exception {
        OfficeAutomationInputActivity home = Robolectric.buildActivity(OfficeAutomationInputActivity.class).setup().get();
        home.findViewById(R.id.tv_oa_flow).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GeneralFlowActivity.class.getName(), open.getComponent().getClassName());

        // The form is built from the intent the home queued, so it gets whatever extras the home
        // put in.
        GeneralFlowActivity flow = Robolectric.buildActivity(GeneralFlowActivity.class, open).setup().get();
        ((EditText) flow.findViewById(R.id.et_leavd_date)).setText("采购打印机");
        ((EditText) flow.findViewById(R.id.et_content)).setText("客服部打印机损坏，申请采购一台");
        flow.findViewById(R.id.tv_namelist_show).performClick();
        Intent chooser = shadowOf(flow).getNextStartedActivity();
        assertEquals(ChoiceReviewerActivity.class.getName(), chooser.getComponent().getClassName());
        // The reply carries the approver under namelist, listId and NameList, with the id and name
        // in one-element lists.
        shadowOf(flow).receiveResult(chooser, 500, new Intent().putExtra("namelist", "李四")
                .putStringArrayListExtra("listId", new ArrayList<>(Arrays.asList("10002")))
                .putStringArrayListExtra("NameList", new ArrayList<>(Arrays.asList("李四"))));
        flow.findViewById(R.id.btn_general_submit).performClick();
        // Submitting is asynchronous, and the form finishes only after the stub has accepted it.
        await(flow::isFinishing);
        assertTrue(flow.isFinishing());

        List<JsonObject> flows = stub.store().list("oaProcesses");
        assertEquals(1, flows.size());
        // The text typed into et_leavd_date is stored as the title, and the process type is "01".
        assertEquals("01", Store.s(flows.get(0), "type"));
        assertEquals("采购打印机", Store.s(flows.get(0), "title"));

        // Returns the form's own result code to the home with no data, which prompts the home to
        // show the latest application.
        shadowOf(home).receiveResult(open, shadowOf(flow).getResultCode(), null);
        View mine = home.findViewById(R.id.tw);
        await(() -> mine.getVisibility() == View.VISIBLE);
        assertEquals("采购打印机", ((TextView) home.findViewById(R.id.tv_apply_mark)).getText().toString());
        // The status line joins the pending state and the chosen approver's name.
        assertEquals("待审 - 李四", ((TextView) home.findViewById(R.id.tv_apply_status)).getText().toString());
    }

    @Test
    public void reEditedFlowKeepsItsTwoImages() throws Exception {
        // Type "01" with status "03" makes seeded flow 7002 a rejected general flow, with its two
        // images in one comma-separated string.
        JsonObject rejected = OaDetailRejectTest.seedLeave(stub.store(), 7002);
        rejected.addProperty("type", "01");
        rejected.addProperty("status", "03");
        rejected.addProperty("img", "http://img/1.jpg,http://img/2.jpg");
        OfficeAutomationInputActivity home = Robolectric.buildActivity(OfficeAutomationInputActivity.class).setup().get();
        View mine = home.findViewById(R.id.tw);
        await(() -> mine.getVisibility() == View.VISIBLE);
        mine.performClick();
        OfficeAutomationDetailActivity detail = Robolectric.buildActivity(OfficeAutomationDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View edit = detail.findViewById(R.id.lv_office_detail_list).findViewById(R.id.tv_state_edit);
        // The edit action appears only after the detail has loaded, and only for a flow in this
        // state.
        await(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        GeneralFlowActivity flow = Robolectric.buildActivity(GeneralFlowActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Resubmits without touching any field, so the images must pass through the edit screen
        // untouched.
        flow.findViewById(R.id.btn_general_submit).performClick();
        await(flow::isFinishing);
        assertEquals("http://img/1.jpg,http://img/2.jpg", Store.s(rejected, "img"));
    }
}
