/*
 * Checks exit release of a parked car in two ways. The first test goes through the screens:
 * parking area picker, home, plate search, detail, a camera photo and a confirm dialog. The second
 * sends the request sources directly to the backend stub, where a lock refuses the release until
 * it is undone. The first test reads the stub store before and after, to see the car leave
 * parkedCars and an exit record appear. The second only looks at reply codes and messages. Both
 * tests run with native graphics and the LiteralAddresses shadow from PhotoUploadTest.
 */
package com.bravelin.client.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.SignedIn.text;

import com.bravelin.client.Launcher;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.parking.ParkingLockParamter;
import com.bravelin.client.model.parking.ParkingLockSource;
import com.bravelin.client.model.parking.ParkingReleaseParamter;
import com.bravelin.client.model.parking.ParkingReleaseSource;
import com.bravelin.client.model.parking.ParkingSearchParamter;
import com.bravelin.client.model.parking.ParkingSearchResult;
import com.bravelin.client.model.parking.ParkingSearchSource;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravelin.client.ui.main.util.MainPageUtil;
import com.bravelin.client.ui.report.PhotoUploadTest;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.bravelin.client.SignedIn.run;

/** A locked car is refused at the exit; once unlocked it is released and leaves the car park. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoUploadTest.LiteralAddresses.class)
public class ParkingReleaseTest extends SignedIn.Case {
    @Test
    public void carFoundAtTheExitShowsItsFeeAndLeavesWithAnExitPhoto() throws Exception {
        Launcher.installCamera();
        // The car is read up front so its entryMillis can be compared with the entry time shown on
        // the detail screen. The search below finds the same car by the partial plate "A123".
        JsonObject car = stub.store().find("parkedCars", "plateNo", "粤A12345");

        // A bare AppCompatActivity hosts goParkingPage, and next() follows each activity that it
        // and its successors start.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainPageUtil.goParkingPage(host);
        Activity areas = next(host, CommonBravelinSelectSignAreasActivity.class);
        ((ListView) view(areas, "lv_park_list")).performItemClick(null, 0, 0);
        Activity home = next(areas, ParkingHomeActivity.class);
        clickText(home, "出场放行");
        Activity search = next(home, ParkingSearchActivity.class);
        // Launcher.enter acts as the Enter key on the search field. idle() lets the search reply
        // fill lv_data before row 0 is clicked.
        type(search, "et_search", "A123");
        Launcher.enter(search, (TextView) view(search, "et_search"));
        idle();
        ((ListView) view(search, "lv_data")).performItemClick(null, 0, 0);
        Activity detail = next(search, ParkingDetailActivity.class);
        assertEquals("￥ 10.00", ((TextView) view(detail, "tv_fees")).getText().toString());   // two started hours at 5 yuan
        // The expected text is formatted from the stored millis with the same pattern and
        // Locale.CHINA, in the test JVM's default time zone, as SimpleDateFormat uses when none is
        // set.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(car.get("entryMillis").getAsLong())),
                ((TextView) view(detail, "tv_entryTime")).getText().toString());

        clickText(detail, "拍照放行");
        // Robolectric only records the capture intent and runs no camera. The test plays the
        // camera itself: it writes a small JPEG to the file and then delivers RESULT_OK.
        Intent capture = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo goes to the fixed path SystemConfig.SDCARD_PARKING_PATH, not to any output URI
        // in the intent.
        File photo = new File(SystemConfig.SDCARD_PARKING_PATH);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // No data intent is passed back, so the photo exists only as the file written above.
        shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, null);
        // The result opens a confirm dialog, and pressing "确定" sends the release. The reply
        // arrives asynchronously, so await polls until the stub has an exit record.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        SignedIn.await(() -> !stub.store().list("parkingExits").isEmpty());

        assertNull(stub.store().find("parkedCars", "plateNo", "粤A12345"));
        JsonObject exit = stub.store().list("parkingExits").get(0);
        // The fee shown as ￥ 10.00 is stored as "1000", that is, in hundredths of a yuan.
        assertEquals("1000", Store.s(exit, "amount"));
        // exitImg is only checked for the substring "car".
        assertTrue(Store.s(exit, "exitImg").contains("car"));
    }

    @Test
    public void lockedCarIsNotReleasedUntilUnlocked() throws Exception {
        // The partial plate "A123" matches the one parked car. The full plate taken from the reply
        // is then used for lock and release.
        ParkingSearchParamter search = new ParkingSearchParamter();
        search.setProjectCode("P001");
        search.setPlateNo("A123");
        ParkingSearchResult found = (ParkingSearchResult) run(new ParkingSearchSource(0, null, search));
        assertEquals(1, found.getData().size());
        String plate = found.getData().get(0).getPlateNo();

        // 10000 is the reply code every successful call in these tests expects.
        assertEquals(10000, run(new ParkingLockSource(1, null, lock(plate, "1"))).getCode());
        ParkingReleaseParamter release = new ParkingReleaseParamter();
        release.setProjectCode("P001");
        release.setPlateNo(plate);
        release.setFreeFlag("00");
        // A refused release is told apart by its desc text, not by its code.
        assertEquals("车辆已锁定，请先解锁", run(new ParkingReleaseSource(2, null, release)).getDesc());

        // The car is unlocked with flag "0", and the identical release parameters are then sent
        // again.
        assertEquals(10000, run(new ParkingLockSource(1, null, lock(plate, "0"))).getCode());
        assertEquals(10000, run(new ParkingReleaseSource(2, null, release)).getCode());
        // The same search now returns no rows, so the car is no longer parked.
        assertTrue(((ParkingSearchResult) run(new ParkingSearchSource(0, null, search))).getData().isEmpty());
    }

    /**
     * Builds lock parameters for project P001. The flag is passed through as the operate flag: the
     * test above uses "1" to lock and "0" to unlock.
     */
    private static ParkingLockParamter lock(String plate, String flag) {
        ParkingLockParamter p = new ParkingLockParamter();
        p.setProjectCode("P001");
        p.setPlateNo(plate);
        p.setOperateFlag(flag);
        return p;
    }
}
