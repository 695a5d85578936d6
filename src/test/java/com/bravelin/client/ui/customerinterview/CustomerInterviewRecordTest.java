/*
 * Tests the interview add flow against the stub backend. pickTypeAndHouse fills the type and the
 * house by feeding picker results back to the add screen; then a customer row is chosen or toggled
 * off, ratings are set through Launcher.rate, a suggestion is added and the save writes an
 * interviews record. The first test goes on to submit that record from the list screen and read it
 * on the detail screen. The second checks that a customer tapped twice leaves the typed name and
 * no customer code in the stored record. Both tests read the first record in the stub's
 * interviews.
 */
package com.bravelin.client.ui.customerinterview;

import static com.bravelin.client.ScreenSteps.click;
import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.Launcher;
import com.bravelin.client.ScreenSteps;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An interview is written (its ratings by touch), saved, submitted from the record list and then read on its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInterviewRecordTest extends ScreenSteps.LoggedIn {
    @Test
    public void interviewIsSavedSubmittedAndShown() throws Exception {
        Activity home = open(new Intent(RuntimeEnvironment.getApplication(), CustomerInterviewHomeActivity.class));
        // Drains every intent already started on the home screen, so that next() below finds the
        // one the iv_right click starts.
        while (shadowOf(home).getNextStartedActivity() != null) { // the main screen the login started
        }
        click(home, "iv_right");
        Activity list = next(home, CustomerInterviewListActivity.class);
        click(list, "rightIv2");
        Activity add = next(list, CustomerInterviewAddActivity.class);
        // ScreenSteps.unlaid must find nothing on the add screen before any field is filled.
        assertEquals(java.util.Collections.emptyList(), ScreenSteps.unlaid(add.getWindow().getDecorView()));

        pickTypeAndHouse(add);
        ((ListView) view(add, "lv_customers")).performItemClick(null, 0, 0);
        // Every rating is set to 4; the saved commentList is then expected to hold two entries,
        // each with commentValue 4.
        Launcher.rate(add, 4);
        clickText(add, "添加建议");
        Activity suggestion = next(add, CustomerInterviewSuggestionActivity.class);
        type(suggestion, "et_content", "希望加强夜间巡逻");
        clickText(suggestion, "确定");
        // The suggestion screen's own result intent carries the typed text back to the add screen.
        shadowOf(add).receiveResult(new Intent(add, CustomerInterviewSuggestionActivity.class), Activity.RESULT_OK,
                shadowOf(suggestion).getResultIntent());
        type(add, "et_keeper_suggestion", "每周回访一次业主");
        clickText(add, "保存");

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = stub.store().list("interviews").get(0);
        // A saved but unsubmitted interview is stored with status 01; the submit below must change
        // it to 02.
        assertEquals("01", Store.s(saved, "status"));
        assertEquals("王五", Store.s(saved, "custName"));
        assertEquals(2, Store.a(saved, "commentList").size());
        for (com.google.gson.JsonElement rated : Store.a(saved, "commentList")) {
            assertEquals("4", Store.s(rated.getAsJsonObject(), "commentValue"));
        }

        // The row view is built straight from the adapter, so its submit button can be clicked
        // without a layout pass.
        ListAdapter rows = ((ListView) view(list, "data_list")).getAdapter();
        rows.getView(1, null, (ListView) view(list, "data_list")).findViewById(com.bravelin.client.R.id.tv_submit).performClick();
        // Confirms the dialog that the submit opens; idle() then lets the request finish before
        // the toast is read.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reading saved again expects the submit's change on the same object the store handed
        // back, without a new lookup.
        assertEquals("02", Store.s(saved, "status"));
        // Submitting is also expected to leave the house's interview task for P001-B01-1201 at
        // status 01.
        assertEquals("01", Store.s(stub.store().find("interviewTasks", "houseCode", "P001-B01-1201"), "status"));

        ((ListView) view(list, "data_list")).performItemClick(null, 1, 1);
        // Clicking row 1 of the list must open the detail screen, which shows the saved name and
        // the keeper's advice.
        Activity detail = next(list, CustomerInterviewDetailActivity.class);
        assertEquals("王五", ((TextView) view(detail, "tv_cusName")).getText().toString());
        assertEquals("每周回访一次业主", ((TextView) view(detail, "tv_serviceAdvice")).getText().toString());
    }

    @Test
    public void aDeselectedCustomerIsNotSent() throws Exception {
        Activity add = open(new Intent(RuntimeEnvironment.getApplication(), CustomerInterviewAddActivity.class));
        pickTypeAndHouse(add);
        ((ListView) view(add, "lv_customers")).performItemClick(null, 0, 0);
        ((ListView) view(add, "lv_customers")).performItemClick(null, 0, 0); // tapped again: deselected
        // With no customer selected, the name and mobile are typed by hand and are expected in the
        // record in place of a picked customer.
        type(add, "et_name", "孙七");
        type(add, "et_mobile", "13900000009");
        Launcher.rate(add, 4);
        clickText(add, "添加建议");
        // The suggestion screen is never built; its result is supplied directly with a content
        // extra.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("content", "希望加强夜间巡逻"));
        type(add, "et_keeper_suggestion", "每周回访一次业主");
        clickText(add, "保存");

        JsonObject saved = stub.store().list("interviews").get(0);
        assertEquals("孙七", Store.s(saved, "custName"));
        // custCode must be absent, because the deselected customer is not sent.
        assertEquals(null, Store.s(saved, "custCode"));
    }

    /** Picks 上门拜访 as the type and 阳光花园1栋1201 as the house, as their pickers hand them back. */
    private static void pickTypeAndHouse(Activity add) throws InterruptedException {
        click(add, "tv_type_content");
        // The type picker's answer comes back as the string extra datas.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("datas", "上门拜访"));
        click(add, "tv_address");
        QueryAddrByMobile house = new QueryAddrByMobile();
        house.setProjectCode("P001");
        house.setHouseCode("P001-B01-1201");
        house.setHouseName("阳光花园1栋1201");
        // The house comes back as a QueryAddrByMobile under newQueryAddrByMobile with result code
        // 1, not RESULT_OK.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 1, new Intent().putExtra("newQueryAddrByMobile", house));
        // idle() lets the house's customers load into lv_customers before a row is clicked.
        idle();
    }
}
