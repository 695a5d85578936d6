package com.bravelin.client.ui.report;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.util.ossimg.AliYunOssUpload;
import com.bravelin.stub.server.Store;
import com.selletor.view.lib.view.whelldate.WheelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** A report with a photo: the photo goes up to the OSS stand-in with keys from oss/sts.do, and the order carries its key. */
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
        stub.store().grant("gk001", "ST000101", "报事");
        AliYunOssUpload.ENDPOINT = stub.url().replace("127.0.0.1", "localhost");
    }

    @Test
    public void reportPhotoReachesOssAndOrder() throws Exception {
        ReportAddActivity screen = Robolectric.buildActivity(ReportAddActivity.class).setup().get();
        TextView project = screen.findViewById(R.id.tv_project);
        await(() -> project.getText().length() > 0);
        screen.findViewById(R.id.tv_type).performClick();
        Intent typePicker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(typePicker, Activity.RESULT_OK, new Intent()
                .putExtra("reportType", "S01").putExtra("reportTypeName", "电梯维修").putExtra("price", "0"));
        screen.findViewById(R.id.rl_select_time).performClick();
        Intent timePicker = shadowOf(screen).getNextStartedActivity();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, timePicker).setup().get();
        wheel.findViewById(R.id.btn_submit).performClick();
        shadowOf(screen).receiveResult(timePicker, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lift.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ((GridView) screen.findViewById(R.id.showpic_list)).performItemClick(null, 0, 0);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picList", picked));
        ((EditText) screen.findViewById(R.id.et_content)).setText("3栋电梯按钮损坏，附照片");
        screen.findViewById(R.id.btn_submit).performClick();
        await(screen::isFinishing);

        String key = Store.s(stub.store().list("workOrders").get(0), "imgUrl");
        assertTrue(key, key.matches("enjoy-oss/" + com.bravelin.client.util.SystemConfig.WORKORDER + "/" + HttpUtil.USER_ID + "\\d+-\\d+\\.jpg"));
        // The stand-in keeps the JPEG the app re-encoded under that key.
        HttpURLConnection get = (HttpURLConnection) new URL(stub.url() + "/" + key).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        }
    }
}
