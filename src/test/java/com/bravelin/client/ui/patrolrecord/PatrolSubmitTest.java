/*
 * Walks a morning patrol from the patrol screen to its detail form, plays the camera for one
 * photo, and submits. It then checks that the stub stored one record with the route's regions and
 * an uploaded image address, and that the patrol screen now shows the morning as done. setUp
 * grants the patrol function and the camera permission, and points the photo upload endpoint at
 * the stub server. The local await advances the main looper's clock while it polls, because
 * several steps finish on timers or background threads.
 */
package com.bravelin.client.ui.patrolrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.report.PhotoUploadTest;
import com.bravelin.client.util.ossimg.AliYunOssUpload;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A morning patrol with one watermarked camera photo is submitted with the route's regions. */
@RunWith(RobolectricTestRunner.class)
public class PatrolSubmitTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        stub.store().grant("gk019", "ST001901", "管家巡查");
        AliYunOssUpload.ENDPOINT = stub.url().replace("127.0.0.1", "localhost"); // as PhotoUploadTest sends photos
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        com.bravelin.client.Launcher.installCamera();
    }

    /**
     * Polls up to 500 rounds of about 10 ms each, roughly 5 s. Each round sleeps so background
     * threads can work, then advances the main looper by 10 ms so timed posts run. On timeout it
     * returns without failing, and the assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded for its upload copy
    @Config(shadows = PhotoUploadTest.LiteralAddresses.class)
    public void morningPatrolWithPhotoIsStored() throws Exception {
        PatrolRecordActivity today = Robolectric.buildActivity(PatrolRecordActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The click is repeated inside the poll because clicks made before the screen has loaded
        // start nothing. The loop stops at the first recorded started intent.
        await(() -> {
            today.findViewById(R.id.tv_to_patrol_top).performClick();
            next[0] = shadowOf(today).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(PatrolRecordDetailActivity.class.getName(), next[0].getComponent().getClassName());
        PatrolRecordDetailActivity detail = Robolectric.buildActivity(PatrolRecordDetailActivity.class, next[0]).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_my_data);
        // Waits for all five rows. The photo grid is in the last row, which only gets a view once
        // it is scrolled into place.
        await(() -> rows.getAdapter().getItemCount() == 5);
        rows.scrollToPosition(4);
        // The grid is looked up on the whole activity, so the first view with that id is used.
        await(() -> detail.findViewById(R.id.showPicList) != null);
        GridView pics = detail.findViewById(R.id.showPicList);
        pics.performItemClick(pics.getChildAt(0), 0, 0);

        // The camera writes its photo where the capture intent says.
        Intent capture = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Only the last path segment of the URI is used, joined to the app's external Pictures
        // directory.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = detail.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try (OutputStream os = new FileOutputStream(new File(dir, out.getLastPathSegment()))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, null);
        // The grid reaches two cells once the returned photo has been taken in.
        await(() -> pics.getAdapter().getCount() == 2);
        assertEquals(2, pics.getAdapter().getCount());

        // Submitting uploads the photo before the record. The detail screen finishes once the
        // reply arrives, so the wait is on isFinishing.
        detail.findViewById(R.id.tv_button_take).performClick();
        await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        List<JsonObject> records = stub.store().where("patrolRecords", "inspectCode", "INS001");
        assertEquals(1, records.size());
        assertEquals("01", Store.s(records.get(0), "type"));
        // The stored record carries three regions of the route.
        assertEquals(3, records.get(0).getAsJsonArray("regionList").size());
        String img = Store.s(records.get(0), "imgUrl"); // the photo went up first, to the stand-in's OSS
        // The assert message is the actual address, so a failure shows what was stored.
        assertTrue(img, img != null && img.contains("enjoy-oss/"));
        // Back on the patrol screen it opened from, the list refreshes: the morning patrol reads as done.
        await(() -> today.findViewById(R.id.tv_patrol_finsh_top).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, today.findViewById(R.id.tv_patrol_finsh_top).getVisibility());
        // Once the morning is done, the top "to patrol" entry is hidden.
        assertEquals(android.view.View.GONE, today.findViewById(R.id.tv_to_patrol_top).getVisibility());
    }
}
