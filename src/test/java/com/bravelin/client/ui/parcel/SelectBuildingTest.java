/*
 * Drives the house picker through three lists (building unit, floor, room) and checks the room it
 * returns in its result intent. Each choice goes through pick, which clicks one row and then
 * idles, so the next list is filled before the next pick runs.
 */
package com.bravelin.client.ui.parcel;

import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.model.parcel.QueryAddrByMobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The house picker walks the project's buildings, floors and rooms and hands the room back. */
@RunWith(RobolectricTestRunner.class)
public class SelectBuildingTest extends ScreenSteps.LoggedIn {
    @Test
    public void buildingFloorRoomIsReturned() throws Exception {
        // The picker is started with a function code extra. After the last pick, the result is
        // read back from the activity's shadow, so no caller activity or result listener is
        // needed.
        Activity picker = open(new Intent(RuntimeEnvironment.getApplication(), SelectBuildingActivity.class)
                .putExtra("functionCode", "gk016"));
        // Row numbers count data rows from zero: this picks the second building unit, then the
        // second floor, then the first room. The expected house below depends on the order of the
        // backend stub's data.
        pick(picker, "lv_building_unit", 1);
        pick(picker, "lv_layer", 1);
        pick(picker, "lv_room_number", 0);

        // The expected code is the literal 1 the picker sets, which is not Activity.RESULT_OK
        // (-1).
        assertEquals(1, shadowOf(picker).getResultCode());
        QueryAddrByMobile house = (QueryAddrByMobile) shadowOf(picker).getResultIntent().getSerializableExtra("newQueryAddrByMobile");
        assertEquals("P001-B02-1201", house.getHouseCode());
        assertEquals("阳光花园2栋1单元1201", house.getHouseName());
        assertEquals("12", house.getFloor());
    }

    /**
     * performItemClick takes an adapter position, and that position counts header views first.
     * Adding getHeaderViewsCount turns a data row into its position; with one header, row 0 is
     * position 1. idle() then runs the queued looper work, so the next list is loaded before it is
     * clicked.
     */
    private static void pick(Activity a, String list, int row) throws InterruptedException {
        ListView lv = (ListView) view(a, list);
        lv.performItemClick(null, lv.getHeaderViewsCount() + row, row);
        idle();
    }
}
