/*
 * Walks the single-house view with ScreenSteps helpers. A house is handed back from the picker and
 * its customers are listed; then a visit log is added from the house's log screen and checked in
 * the stub's store. Each next() builds the screen that the previous one started, so the steps must
 * run in this order.
 */
package com.bravelin.client.ui.underunityhouseview;

import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.listShows;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.ui.customerlog.CustomerLogAddActivity;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The single-house view shows a house's customers; a visit log written from it is kept for that house. */
@RunWith(RobolectricTestRunner.class)
public class HouseViewLogTest extends ScreenSteps.LoggedIn {
    @Test
    public void customersOfAPickedHouseAndAVisitLogForIt() throws Exception {
        Activity house = open(new Intent(RuntimeEnvironment.getApplication(), UnderHouseUnityViewActivity.class));
        clickText(house, "房屋名称");
        Intent pick = shadowOf(house).getNextStartedActivity();
        assertEquals(SelectBuildingActivity.class.getName(), pick.getComponent().getClassName());
        QueryAddrByMobile picked = new QueryAddrByMobile();
        picked.setProjectCode("P001");
        picked.setProjectName("阳光花园");
        picked.setHouseCode("P001-B01-1201");
        picked.setHouseName("阳光花园1栋1201");
        // The picked house comes back with result code 1 under "newQueryAddrByMobile", and "查看"
        // then loads the customers of 1201, among them "王五".
        shadowOf(house).receiveResult(pick, 1, new Intent().putExtra("newQueryAddrByMobile", picked));
        clickText(house, "查看");
        assertTrue(listShows(view(house, "lv_customers"), "王五"));

        clickText(house, "房下日志");
        Activity logs = next(house, UnderHouseLogActivity.class);
        view(logs, "ib_right").performClick();
        Activity add = next(logs, CustomerLogAddActivity.class);
        ((ListView) view(add, "lv_customers")).performItemClick(null, 0, 0);
        assertEquals("13900000001", ((TextView) view(add, "et_mobile")).getText().toString());
        type(add, "et_content", "上门回访，业主反映电梯噪音");
        // idle() runs the pending save, so the record is in the store before it is read.
        view(add, "btn_submit_time").performClick();
        idle();

        // The log must carry the house picked at the start and the code of the chosen customer.
        JsonObject log = stub.store().list("customerRecords").get(0);
        assertEquals("P001-B01-1201", Store.s(log, "houseCode"));
        assertEquals("C30001", Store.s(log, "custCode"));
        assertTrue(add.isFinishing());
    }
}
