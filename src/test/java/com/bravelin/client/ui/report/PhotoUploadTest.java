/*
 * Files a report with two gallery pictures and checks that each picture reaches the OSS server
 * under a generated key, and that the stored order lists both keys. setUp adds a grant to the stub
 * store and points the OSS endpoint at the stub by host name. The nested shadow makes that name
 * count as a host name. Pickers for type and time either have their result injected or are run,
 * and that result is handed back to the report screen.
 */
package com.bravelin.client.ui.report;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bravelin.client.Launcher;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.util.ossimg.AliYunOssUpload;
import com.bravelin.stub.server.Store;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.view.whelldate.WheelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.URL;

/** A report with two pictures picked from the gallery: each goes up to the OSS stand-in with keys from oss/sts.do, and the order carries their keys. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoUploadTest.LiteralAddresses.class)
public class PhotoUploadTest extends SignedIn.Case {
    /**
     * Android takes only an address literal as numeric; Robolectric's own shadow resolves any name,
     * so the OSS SDK would take "localhost" for an IP and send it path-style with a null Host header.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class LiteralAddresses {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) throws Exception {
            return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The arguments are passed through to grant unchanged before each test.
        stub.store().grant("gk001", "ST000101", "报事");
        // Uploads go to the stub, named "localhost" so that the shadow above treats it as a host
        // name.
        AliYunOssUpload.ENDPOINT = stub.url().replace("127.0.0.1", "localhost");
    }

    @Test
    public void reportPhotoReachesOssAndOrder() throws Exception {
        ReportAddActivity screen = Robolectric.buildActivity(ReportAddActivity.class).setup().get();
        TextView project = screen.findViewById(R.id.tv_project);
        // The project name fills in once the screen has loaded its data. Clicks before that could
        // act on an empty form.
        await(() -> project.getText().length() > 0);
        screen.findViewById(R.id.tv_type).performClick();
        Intent typePicker = shadowOf(screen).getNextStartedActivity();
        // The type picker is not run; its result is injected with type S01 and price 0.
        shadowOf(screen).receiveResult(typePicker, Activity.RESULT_OK, new Intent()
                .putExtra("reportType", "S01").putExtra("reportTypeName", "电梯维修").putExtra("price", "0"));
        screen.findViewById(R.id.rl_select_time).performClick();
        Intent timePicker = shadowOf(screen).getNextStartedActivity();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, timePicker).setup().get();
        // Submitting the wheel with its default selection yields a time result, which is handed
        // back to the report.
        wheel.findViewById(R.id.btn_submit).performClick();
        shadowOf(screen).receiveResult(timePicker, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());

        // Two pictures of the gallery, picked in the app's picker, show on the report beside the add button.
        Launcher.installCameraAndGallery();
        GridView pictures = screen.findViewById(R.id.showpic_list);
        // Position 0 is the add cell, which opens the app's picture picker.
        pictures.performItemClick(null, 0, 0);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        PicSelectActivity picker = Robolectric.buildActivity(PicSelectActivity.class, pick).setup().get();
        Launcher.row(picker, 0);
        Launcher.row(picker, 1);
        // The done button's label carries the selection count, so it reads "完成(2/9)" only after
        // both rows are picked.
        SignedIn.text(picker.getWindow().getDecorView(), "完成(2/9)").performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three cells: the two pictures plus the add cell.
        assertEquals(3, pictures.getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.et_content)).setText("3栋电梯按钮损坏，附照片");
        screen.findViewById(R.id.btn_submit).performClick();
        await(screen::isFinishing);

        // The order's imgUrl joins the uploaded keys with commas.
        String[] keys = Store.s(stub.store().list("workOrders").get(0), "imgUrl").split(",");
        assertEquals(2, keys.length);
        for (String key : keys) {
            // Each key sits under enjoy-oss, in the work-order folder, named with the user id and
            // two digit runs joined by a dash.
            assertTrue(key, key.matches("enjoy-oss/" + com.bravelin.client.util.SystemConfig.WORKORDER + "/" + HttpUtil.USER_ID + "\\d+-\\d+\\.jpg"));
            // The stand-in keeps the JPEG the app re-encoded under that key.
            HttpURLConnection get = (HttpURLConnection) new URL(stub.url() + "/" + key).openConnection();
            assertEquals(200, get.getResponseCode());
            try (InputStream in = get.getInputStream()) {
                byte[] head = new byte[2];
                assertEquals(2, in.read(head));
                // FF D8 is the JPEG start-of-image marker, so the stored bytes are a JPEG and not
                // the original file.
                assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
            }
        }
    }
}
