/*
 * Exercises the customer visit-log screens against the stub backend. setUp seeds one record, R1,
 * in customerRecords. The first test finds that record in the list, opens its detail, appends an
 * update and checks both the detail and a reopened list. The second adds a log with a customer
 * tapped twice and checks that the stored record carries only the typed name. The third seeds
 * forty more records, runs and cancels a search, then loads more rows from the list footer.
 */
package com.bravelin.client.ui.customerlog;

import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.listShows;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bravelin.client.SignedIn;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.uit.pullrefresh.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** A visit log is found in the log list, opened, and an update appended to it shows in its detail. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLogTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        // The seeded content text is what the first test finds the list row by.
        stub.store().add("customerRecords", BackendStub.obj("recordId", "R1", "content", "业主反映门禁卡失灵",
                "houseName", "阳光花园1栋1201", "houseCode", "P001-B01-1201", "custCode", "C30001", "projectCode", "P001",
                "createDate", BackendStub.now(), "createUser", "张三"));
    }

    @Test
    public void aLogIsOpenedFromTheListAndAnUpdateAppended() throws Exception {
        Activity logs = open(new Intent(RuntimeEnvironment.getApplication(), CustomerLogListActivity.class));
        View row = text(logs.getWindow().getDecorView(), "业主反映门禁卡失灵");
        // Climbs from the matched text view up to the view whose parent is the list, since
        // performItemClick and getPositionForView need the row itself.
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity detail = next(logs, CustomerLogDetailActivity.class);
        assertTrue(listShows(view(detail, "lv_customer_log_detail_list"), "王五"));

        clickText(detail, "更新日志");
        Activity update = next(detail, CustomerLogAddUpdateActivity.class);
        type(update, "et_content", "已更换门禁卡，业主确认可用");
        clickText(update, "提交");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // Delivers the update screen's result code with its own starting intent and no data;
        // idle() then lets the detail reload its entries.
        shadowOf(detail).receiveResult(update.getIntent(), shadowOf(update).getResultCode(), null);
        idle();
        assertTrue(listShows(view(detail, "lv_customer_log_detail_list"), "已更换门禁卡，业主确认可用"));

        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), CustomerLogListActivity.class));
        View shown = again.getWindow().getDecorView();
        // The reopened list must still show the original content but not the update text, so
        // updates appear only in the detail.
        assertTrue(text(shown, "业主反映门禁卡失灵") != null && text(shown, "已更换门禁卡，业主确认可用") == null);
    }

    @Test
    public void aDeselectedCustomerIsNotSent() throws Exception {
        Activity logs = open(new Intent(RuntimeEnvironment.getApplication(), CustomerLogListActivity.class));
        // right_imgbtn opens the add screen, and ly_address asks for a house.
        view(logs, "right_imgbtn").performClick();
        Activity add = next(logs, CustomerLogAddActivity.class);
        view(add, "ly_address").performClick();
        QueryAddrByMobile house = new QueryAddrByMobile();
        house.setProjectCode("P001");
        house.setProjectName("阳光花园");
        house.setHouseCode("P001-B01-1201");
        house.setHouseName("阳光花园1栋1201");
        // The house comes back under newQueryAddrByMobile with result code 1; idle() lets its
        // customers fill lv_customers.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 1, new Intent().putExtra("newQueryAddrByMobile", house));
        idle();
        ((ListView) view(add, "lv_customers")).performItemClick(null, 0, 0);
        ((ListView) view(add, "lv_customers")).performItemClick(null, 0, 0); // tapped again: deselected
        type(add, "et_name", "孙七");
        type(add, "et_mobile", "13900000009");
        type(add, "et_content", "上门回访，业主反映电梯噪音");
        // btn_submit_time sends the log; idle() lets the save reach the stub before the store is
        // searched by content.
        view(add, "btn_submit_time").performClick();
        idle();

        JsonObject log = stub.store().find("customerRecords", "content", "上门回访，业主反映电梯噪音");
        assertEquals("孙七", Store.s(log, "custName"));
        assertEquals(null, Store.s(log, "custCode"));
        // With no customer picked, custCode is expected to be absent and custId to be sent as 0.
        assertEquals("0", Store.s(log, "custId"));
    }

    @Test
    public void moreLogsLoadAfterASearch() throws Exception {
        // Forty extra records, recordId 1000 to 1039, are added so that 回访记录0 can be expected once
        // more rows load from the footer.
        for (int i = 0; i < 40; i++) {
            stub.store().add("customerRecords", BackendStub.obj("recordId", String.valueOf(1000 + i), "content", "回访记录" + i,
                    "houseName", "阳光花园1栋1201", "createDate", BackendStub.now()));
        }
        Activity logs = open(new Intent(RuntimeEnvironment.getApplication(), CustomerLogListActivity.class));
        view(logs, "tv_search").performClick();
        // Each call advances the main looper by one second, so both animations end before
        // et_search is typed into.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the two slides of the search box
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        type(logs, "et_search", "门禁");
        // Cancelling the search and pressing back return to the full list; two more one-second
        // advances let the box slide away.
        view(logs, "tv_cancel").performClick();
        idle();
        logs.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pull-to-refresh list is found as the parent of its 下拉刷新 header text.
        XListView home = (XListView) text(logs.getWindow().getDecorView(), "下拉刷新").getParent();
        home.getAdapter().getView(home.getCount() - 1, null, home).performClick(); // its footer, 查看更多
        idle();
        // After the footer load, 回访记录0 must be among the listed rows.
        assertTrue(listShows(home, "回访记录0"));
    }
}
