/*
 * Seeds a pending leave whose only approver is employee 10002 and signs in as the approver. It
 * then opens the pending-approval tab, taps the first row, and rejects the leave from the detail
 * screen through the operate form, expecting the stored status to become 03. `seedLeave` is also
 * called by the search and transfer tests, which rely on its number format, its approver and its
 * status.
 */
package com.bravelin.client.ui.officeautomation;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The approver opens a pending leave from "待我审批", and rejects it from the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class OaDetailRejectTest extends SignedIn.Case {
    /**
     * Builds a full leave process record and adds it to the stub's `oaProcesses` collection,
     * returning what `store.add` returns; callers read that object to check later status changes.
     * The record has one approver at step 0 and empty approval, for-read and read-by arrays, so
     * nobody has acted on it yet.
     */
    static JsonObject seedLeave(Store store, long processId) {
        JsonArray approvers = new JsonArray();
        JsonObject a = new JsonObject();
        a.addProperty("employeeId", 10002);
        approvers.add(a);
        JsonObject p = new JsonObject();
        p.addProperty("processId", processId);
        // The process number is "OA" followed by the id, so 7001 gives OA7001 and 7301 gives the
        // OA7301 that the search test types.
        p.addProperty("processNo", "OA" + processId);
        p.addProperty("type", "02");
        p.addProperty("title", "事假");
        p.addProperty("content", "家中有事");
        p.addProperty("days", "1.5");
        p.addProperty("startTime", "2026-12-16 09:00");
        p.addProperty("endTime", "2026-12-17 12:00");
        p.addProperty("img", "");
        // 01 is the status the leave test finds on a freshly submitted request, so the seed starts
        // as a pending flow.
        p.addProperty("status", "01");
        p.addProperty("createBy", 10001);
        p.addProperty("name", "张三");
        p.addProperty("mobile", "13800000001");
        p.addProperty("createDate", "2026-12-15 09:00:00");
        p.add("approvers", approvers);
        p.addProperty("step", 0);
        p.add("approvals", new JsonArray());
        p.add("forRead", new JsonArray());
        p.add("readBy", new JsonArray());
        return store.add("oaProcesses", p);
    }

    @Test
    public void approverRejectsFromTheDetailScreen() throws Exception {
        JsonObject flow = seedLeave(stub.store(), 7001);
        SignedIn.as(stub, "13800000002");
        // `typeFragment` 02 opens the pending-approval tab, while the search test passes 01 for
        // the list of the user's own applications.
        MyApplyFragmentActivity lists = Robolectric.buildActivity(MyApplyFragmentActivity.class,
                new Intent().putExtra("name", "待我审批").putExtra("typeFragment", "02")).setup().get();
        // The list is looked up under the pager, where the tab's fragment places it.
        ListView list = lists.findViewById(R.id.pager).findViewById(R.id.lv_apply_list);
        // Rows load asynchronously, and the wait needs at least one data row beyond headers and
        // footers.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent open = shadowOf(lists).getNextStartedActivity();
        assertEquals(OfficeAutomationDetailActivity.class.getName(), open.getComponent().getClassName());

        OfficeAutomationDetailActivity detail = Robolectric.buildActivity(OfficeAutomationDetailActivity.class, open).setup().get();
        // A filled process number is taken as the sign that the detail finished loading, before
        // its buttons are inspected.
        await(() -> ((android.widget.TextView) detail.findViewById(R.id.tv_number)).getText().length() > 0);
        // the action buttons sit in the header of the timeline list
        View cancel = detail.findViewById(R.id.lv_office_detail_list).findViewById(R.id.tv_state_cancel);
        // The reject button must be visible to this approver before it is clicked. If it were
        // hidden, the click below would test nothing.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        Intent operate = shadowOf(detail).getNextStartedActivity();
        // The reject button passes operate type 02, which the operate form reads to choose the
        // action.
        assertEquals("02", operate.getStringExtra("operateType"));
        OfficeAutomationOperateActivity form = Robolectric.buildActivity(OfficeAutomationOperateActivity.class, operate).setup().get();
        ((EditText) form.findViewById(R.id.et_conten_pulish)).setText("时间冲突");
        SignedIn.text(form.getWindow().getDecorView(), "提交").performClick();
        await(form::isFinishing);
        assertTrue(form.isFinishing());
        // The rejection leaves status 03 on the seeded object, where a pass in the approval test
        // leaves 02.
        assertEquals("03", Store.s(flow, "status"));
    }
}
