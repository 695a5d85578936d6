/*
 * Receives a parcel on the collection screen with native graphics, so a real JPEG can be encoded.
 * The resident is filled in from the mobile, and the building picker is walked list by list. A
 * photo path is returned as the image picker's result, and submitting must store the parcel in the
 * stub with the picked room's house code and the resident's name. The shadows class in `@Config`
 * is borrowed from the photo upload test.
 */
package com.bravelin.client.ui.parcel;

import static com.bravelin.client.ScreenSteps.click;
import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.ui.report.PhotoUploadTest;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Receiving a parcel on the receive screen: the resident by mobile, a room picked in the staff member's sign areas, a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoUploadTest.LiteralAddresses.class)
public class ParcelReceiveTest extends ScreenSteps.LoggedIn {
    @Test
    public void parcelIsReceivedForTheRoomPickedInTheSignAreas() throws Exception {
        // Idling after typing the mobile lets the resident lookup finish before a room is chosen.
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), CollectionParcelActivity.class));
        type(screen, "et_phonenum", "13900000001");
        ScreenSteps.idle();
        clickText(screen, "选择房间");
        Activity picker = ScreenSteps.next(screen, SelectBuildingActivity.class);
        // Walks the unit, floor and room lists in order, taking the second data row in the first
        // two and the first row in the room list. Each click is followed by an idle so the next
        // list can load.
        for (String list : new String[]{"lv_building_unit", "lv_layer", "lv_room_number"}) {
            ListView lv = (ListView) view(picker, list);
            lv.performItemClick(null, lv.getHeaderViewsCount() + (list.equals("lv_room_number") ? 0 : 1), 0);
            ScreenSteps.idle();
        }
        // The picker's result is delivered to the screen by hand, as returning from it would.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "parcel.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Native graphics mode lets `Bitmap.compress` write a real 16×12 JPEG into the cache
            // directory.
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ((GridView) view(screen, "display")).performItemClick(null, 0, 0);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Tapping the first grid cell started the image picker. Its intent is answered with
        // `RESULT_OK` and the photo path in `picList`.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picList", picked));
        click(screen, "tv_submit");
        // Submitting goes to the stub asynchronously, so the test waits until a parcel is stored.
        await(() -> !stub.store().list("parcels").isEmpty());

        JsonObject parcel = stub.store().list("parcels").get(0);
        assertEquals("P001-B02-1201", Store.s(parcel, "houseCode"));
        assertEquals("王五", Store.s(parcel, "userName"));
        // Idling before reading the toast lets the success reply reach the screen.
        ScreenSteps.idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
