/*
 * Exercises visitor parking. It first calls the sources directly against the backend stub (park
 * list, gates, space booking), then uses the screens: parking area picker, home pager, visitor
 * records, a visitor's detail, and the exit search where a found car is locked. A second test adds
 * a second park for the same project and checks that entry registration still files the car under
 * the first park, PK001. Both tests start from a bare AppCompatActivity and follow each started
 * activity with next().
 */
package com.bravelin.client.ui.parking;

import static com.bravelin.client.ScreenSteps.click;
import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.SignedIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.bravelin.client.ScreenSteps.listShows;

import android.app.Activity;
import android.widget.ListView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.model.parking.GetParkingInfoListParamter;
import com.bravelin.client.model.parking.GetParkingInfoListResult;
import com.bravelin.client.model.parking.GetParkingInfoListSource;
import com.bravelin.client.model.parking.ParkingPassagewayParamter;
import com.bravelin.client.model.parking.ParkingPassagewayResult;
import com.bravelin.client.model.parking.ParkingPassagewaySource;
import com.bravelin.client.model.parking.ReserveSpaceParamter;
import com.bravelin.client.model.parking.ReserveSpaceResult;
import com.bravelin.client.model.parking.ReserveSpaceSource;
import com.bravelin.client.ui.main.util.MainPageUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.app.AppCompatActivity;

/** A visitor's booked space shows on the car-park screens; a car found at the exit is locked there. */
@RunWith(RobolectricTestRunner.class)
public class ParkingVisitorTest extends ScreenSteps.LoggedIn {
    @Test
    public void bookedVisitorIsListedAndAFoundCarIsLocked() throws Exception {
        GetParkingInfoListParamter parks = new GetParkingInfoListParamter();
        parks.setProjectCode("P001");
        // Only the first park in the P001 list is used; its id feeds the gate query and the
        // booking below.
        GetParkingInfoListResult.ParkingInfoList park = ((GetParkingInfoListResult) run(new GetParkingInfoListSource(0, null, parks))).getResult().get(0);
        assertEquals("2", park.getFreeSpaceNum());
        ParkingPassagewayParamter gates = new ParkingPassagewayParamter();
        // Gates are asked for by park id and device type "2", and only the name of the first gate
        // returned is compared.
        gates.setParkID(park.getParkId());
        gates.setDeviceType("2");
        assertEquals("东门入口", ((ParkingPassagewayResult) run(new ParkingPassagewaySource(0, null, gates))).getResult().get(0).getDeviceName());
        ReserveSpaceParamter book = new ReserveSpaceParamter();
        book.setProjectCode("P001");
        book.setParkId(park.getParkId());
        book.setPlateNo("粤B88888");
        book.setHouseName("阳光花园1栋1201");
        book.setVisitName("赵六");
        book.setVisitMobile("13700000007");
        book.setVisitDate("2024-05-01 10:00:00");
        // The same booking is sent twice with identical parameters. The reply code is expected to
        // be "1" the first time and "5" the second, so the stub's answer depends on the earlier
        // booking.
        assertEquals("1", ((ReserveSpaceResult) run(new ReserveSpaceSource(0, null, book))).getResult().getOperateCode());
        assertEquals("5", ((ReserveSpaceResult) run(new ReserveSpaceSource(0, null, book))).getResult().getOperateCode());

        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainPageUtil.goParkingPage(host);
        Activity areas = next(host, CommonBravelinSelectSignAreasActivity.class);
        ListView projects = (ListView) view(areas, "lv_park_list");
        // This list has no header, so position 0 is its first park.
        projects.performItemClick(null, 0, 0);
        Activity home = next(areas, ParkingHomeActivity.class);
        assertNotNull(text(view(home, "vp_pager"), "1"));   // one of three visitor spaces is left (one is booked by a resident)

        // tv_right on the home screen opens the visitor records.
        click(home, "tv_right");
        Activity visitors = next(home, VisitorRecordActivity.class);
        // Both the plate booked above and the one a resident booked in the app must be listed.
        assertTrue(listShows(view(visitors, "lv_data"), "粤B88888"));
        assertTrue(listShows(view(visitors, "lv_data"), "粤B12321"));   // booked by a resident in the app
        ((ListView) view(visitors, "lv_data")).performItemClick(null, 1, 0);   // row 0 is the list's pull header
        Activity visitor = next(visitors, VisitorDetailActivity.class);
        // Tapping the house phone starts a dial intent whose tel: number is the visitor mobile
        // sent with the booking.
        click(visitor, "tv_house_phone");
        assertEquals("tel:13700000007", org.robolectric.Shadows.shadowOf(visitor).getNextStartedActivity().getDataString());

        // The home activity is still alive in Robolectric, so its exit button can be clicked again
        // after the visitor screens.
        clickText(home, "出场放行");
        Activity search = next(home, ParkingSearchActivity.class);
        type(search, "et_search", "A123");
        // What the Enter key runs (its keyboard hiding needs a window focus Robolectric does not report).
        java.lang.reflect.Method enter = ParkingSearchActivity.class.getDeclaredMethod("search");
        // getDeclaredMethod also finds non-public methods; setAccessible lets invoke call it
        // whatever its access.
        enter.setAccessible(true);
        enter.invoke(search);
        // idle() runs the queued search reply so lv_data has rows to click.
        ScreenSteps.idle();
        ((ListView) view(search, "lv_data")).performItemClick(null, 0, 0);
        Activity detail = next(search, ParkingDetailActivity.class);
        // "锁车" locks the car found by the search, and the stub stores lockFlag "1" for it.
        clickText(detail, "锁车");
        assertEquals("1", Store.s(stub.store().find("parkedCars", "plateNo", "粤A12345"), "lockFlag"));
    }

    @Test
    public void registrationOnTheFirstPageIsForTheFirstPark() throws Exception {
        // The added park, PK002, goes in after the seeded one, so registration must keep using the
        // first park in the list.
        stub.store().add("parks", BackendStub.obj("parkId", "PK002", "parkName", "阳光花园地下车库", "projectCode", "P001",
                "total", 100, "rent", 50, "visitor", 2, "chargeDesc", ""));
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainPageUtil.goParkingPage(host);
        Activity areas = next(host, CommonBravelinSelectSignAreasActivity.class);
        ((ListView) view(areas, "lv_park_list")).performItemClick(null, 0, 0);
        Activity home = next(areas, ParkingHomeActivity.class);
        clickText(home, "入场登记");
        Activity input = next(home, InputParkingActivity.class);
        type(input, "et_plate", "粤B55555");
        // Submitting files the typed plate in parkedCars, and its parkId shows which park was
        // used.
        click(input, "btn_submit");
        assertEquals("PK001", Store.s(stub.store().find("parkedCars", "plateNo", "粤B55555"), "parkId"));
    }
}
