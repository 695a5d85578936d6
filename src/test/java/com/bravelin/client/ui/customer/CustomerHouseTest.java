/*
 * Drives the customer house-link flow end to end against the stub backend under Robolectric. The
 * signed-in account's first region is marked at work before each test. The customer detail screen
 * then opens the link screen, a house is picked level by level in the building picker and a role
 * is picked from a list. The submit is checked against the stub store and against a freshly opened
 * detail screen. Each picker's result is handed back to the link screen by hand through
 * receiveResult, because Robolectric does not run a real chain of activities.
 */
package com.bravelin.client.ui.customer;

import static com.bravelin.client.ScreenSteps.click;
import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** From a customer's profile a house of the staff member's project is linked to the customer with a role. */
@RunWith(RobolectricTestRunner.class)
public class CustomerHouseTest extends ScreenSteps.LoggedIn {
    /**
     * Edits the first region of the signed-in account's stored record before every test, so the
     * house picker opened later offers that region's houses.
     */
    @Before
    public void atWork() {
        // at work in 阳光花园, so it is among the signed projects the house is picked from
        Store.a(stub.store().find("accounts", "mobile", SignedIn.MOBILE), "regions").get(0).getAsJsonObject()
                .addProperty("workStatus", "01");
    }

    @Test
    public void aPickedHouseIsLinkedWithTheChosenRole() throws Exception {
        Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class)
                .putExtra("customerId", "30001"));
        clickText(detail, "添加房产");
        Activity link = next(detail, CustomerHouseActivity.class);

        click(link, "tv_house");
        // The intent the click started is kept, so the same object can be passed to receiveResult
        // and the result is matched to its request.
        Intent pick = shadowOf(link).getNextStartedActivity();
        Activity picker = open(pick);
        assertTrue(picker instanceof SelectBuildingActivity);
        // Each level is picked at its first data row: position getHeaderViewsCount() skips any
        // header views. idle() lets the next level's list load before it is clicked.
        for (String list : new String[]{"lv_building_unit", "lv_layer", "lv_room_number"}) {
            ListView lv = (ListView) view(picker, list);
            lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
            idle();
        }
        // Hands the picker's result code and intent back to the link screen, as Android would when
        // the picker finishes.
        shadowOf(link).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The expected house code is taken from the picker's own result, so the assertion below
        // depends on no fixed house.
        QueryAddrByMobile house = (QueryAddrByMobile) shadowOf(picker).getResultIntent().getSerializableExtra("newQueryAddrByMobile");

        click(link, "tv_role");
        Intent role = shadowOf(link).getNextStartedActivity();
        Activity roles = open(role);
        ((ListView) view(roles, "lv_search_data")).performItemClick(null, 1, 1); // 01 业主, 02 租户
        shadowOf(link).receiveResult(role, shadowOf(roles).getResultCode(), shadowOf(roles).getResultIntent());
        clickText(link, "提交");

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Exactly one link for customer 30001 shows the submit wrote a single record.
        List<JsonObject> links = stub.store().where("customerHouses", "custId", "30001");
        assertEquals(1, links.size());
        assertEquals(house.getHouseCode(), Store.s(links.get(0), "houseCode"));
        assertEquals("02", Store.s(links.get(0), "relationType"));
        // The link screen closes after a successful submit. A new detail screen is then opened, so
        // the role it lists comes from a fresh load.
        assertTrue(link.isFinishing());
        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("customerId", "30001"));
        assertTrue(ScreenSteps.listShows(view(again, "lv_data"), "租户"));
    }
}
