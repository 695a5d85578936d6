/*
 * Opens the approver picker with a title extra, waits until the address book reply fills its list
 * and picks the first colleague. The test confirms with the right-hand button and checks that the
 * picker closes with result 500. It also checks that the pick comes back as an id under listIdList
 * and a name under namelist.
 */
package com.bravelin.client.ui.officeautomation;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.contact.db.ContactData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The approver picker lists the colleagues from oa/queryEmployeeAddressList.do and returns the pick. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceReviewerTest extends SignedIn.Case {
    @Test
    public void picksAnApproverFromTheAddressBook() throws Exception {
        ChoiceReviewerActivity picker = Robolectric.buildActivity(ChoiceReviewerActivity.class,
                new Intent().putExtra("title", "选择审批人")).setup().get();
        ListView list = picker.findViewById(R.id.lv_contact_list);
        // The list loads asynchronously, so the wait holds until it has at least one row besides
        // its headers and footers.
        await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Data rows start after the headers, so the header count is the position of the first
        // colleague.
        int row = list.getHeaderViewsCount();
        assertEquals("李四", ((ContactData) list.getAdapter().getItem(row)).getName());
        // Passes a freshly built row view, because no layout pass has created the real one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        picker.findViewById(R.id.btn_right_1).performClick();
        // 500 is the result code that the flow screens in this package pass to receiveResult as
        // the picker's answer.
        assertEquals(500, shadowOf(picker).getResultCode());
        assertEquals("10002", shadowOf(picker).getResultIntent().getStringExtra("listIdList"));
        assertEquals("李四", shadowOf(picker).getResultIntent().getStringExtra("namelist"));
    }
}
