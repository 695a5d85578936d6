/*
 * Hands a seeded pending leave to a colleague: the operate form is opened directly in transfer
 * mode as the approver. A colleague is chosen in the reviewer chooser, whose result is handed back
 * by hand, and the test checks the shown name. After submitting, the stored process's first
 * approver must be the chosen colleague's id.
 */
package com.bravelin.client.ui.officeautomation;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.contact.db.ContactData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The approver hands a pending leave to a colleague picked from the transfer form's person row. */
@RunWith(RobolectricTestRunner.class)
public class OaTransferTest extends SignedIn.Case {
    @Test
    public void approverTransfersTheLeaveToAColleague() throws Exception {
        JsonObject flow = OaDetailRejectTest.seedLeave(stub.store(), 7201);
        SignedIn.as(stub, "13800000002");
        // The form is started directly, not through the detail screen, with the seeded id and
        // operate type 05.
        OfficeAutomationOperateActivity form = Robolectric.buildActivity(OfficeAutomationOperateActivity.class,
                new Intent().putExtra("processId", 7201).putExtra("operateType", "05")).setup().get();
        form.findViewById(R.id.rl_work_operate).performClick();
        Intent choose = shadowOf(form).getNextStartedActivity();
        // The chooser is built from the intent the person row started, so it gets the form's
        // extras.
        ChoiceReviewerActivity picker = Robolectric.buildActivity(ChoiceReviewerActivity.class, choose).setup().get();
        ListView list = picker.findViewById(R.id.lv_contact_list);
        // The contact list loads asynchronously, and the wait needs at least one data row beyond
        // headers and footers.
        await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int row = list.getHeaderViewsCount();
        // Walks rows from the first data row until the wanted contact, reading each item as
        // `ContactData`.
        while (!"张三".equals(((ContactData) list.getAdapter().getItem(row)).getName())) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Clicking the row sets the chooser's result, which is then delivered to the form as
        // returning from the chooser would.
        shadowOf(form).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("张三", ((TextView) form.findViewById(R.id.tv_name_show)).getText().toString());

        ((EditText) form.findViewById(R.id.et_conten_pulish)).setText("出差，请张三代批");
        SignedIn.text(form.getWindow().getDecorView(), "提交").performClick();
        await(form::isFinishing);
        // After submitting, the first approver is id 10001, the same id the seed stores as
        // `createBy`.
        assertEquals(10001, flow.getAsJsonArray("approvers").get(0).getAsJsonObject().get("employeeId").getAsInt());
    }
}
