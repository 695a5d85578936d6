/*
 * Drives an item-release order from its detail screen to release against the stub backend, with
 * the image upload endpoint pointed at the stub. takeVerifyAndRelease takes the order at status 01
 * and passes verification. It then adds a photo on the release screen from a temporary JPEG,
 * submits, and checks status 04 and two released items. anEditedCountOutlivesScrolling checks that
 * a count typed into a row comes back when the recycled row is bound to its item again.
 */
package com.bravelin.client.ui.discharged;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.util.ossimg.AliYunOssUpload;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** An item-release order is taken, verified, then released with its items counted and a photo uploaded. */
@RunWith(RobolectricTestRunner.class)
public class DischargedReleaseTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        // ENDPOINT is a static field, so it is set before each test to send uploads to that test's
        // stub.
        AliYunOssUpload.ENDPOINT = stub.url();
    }

    @Test
    public void takeVerifyAndRelease() throws Exception {
        JsonObject order = stub.store().find("onlineWorks", "onlineWorkId", "601");
        Intent start = new Intent().setClassName("com.bravelin.client", DischargedDetailActivity.class.getName())
                .putExtra("detailId", "601");
        DischargedDetailActivity detail = Robolectric.buildActivity(DischargedDetailActivity.class, start).setup().get();
        View take = detail.findViewById(R.id.tv_button_take);
        View verify = detail.findViewById(R.id.buttong_on_float);
        // Loaded: status 01 shows only the take button.
        await(() -> verify.getVisibility() == View.GONE && take.getVisibility() == View.VISIBLE);
        take.performClick();
        // Taking the order must move it to 02 in the store first, and the screen then shows the
        // verification buttons.
        await(() -> "02".equals(Store.s(order, "status")));
        await(() -> verify.getVisibility() == View.VISIBLE);
        assertEquals("02", Store.s(order, "status"));
        detail.findViewById(R.id.tv_button_pass).performClick();
        View sure = detail.findViewById(R.id.tv_button_sure);
        // Passing verification is expected to reveal the sure button, which starts the release
        // screen.
        await(() -> sure.getVisibility() == View.VISIBLE);

        sure.performClick();
        Intent materials = shadowOf(detail).getNextStartedActivity();
        NewDischargedMaterialsActivity release = Robolectric.buildActivity(NewDischargedMaterialsActivity.class, materials).setup().get();
        GridView pics = release.findViewById(R.id.id_gridView);
        // Tapping the first grid cell starts the photo picker, whose intent is kept for the result
        // below.
        pics.performItemClick(null, 0, 0);
        Intent picker = shadowOf(release).getNextStartedActivity();
        File photo = File.createTempFile("release", ".jpg");
        // A 40 by 30 RGB image written as JPEG gives a real file path to return in the picList
        // extra.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picList", chosen));
        release.findViewById(R.id.tv_button_sure).performClick();
        await(release::isFinishing);

        assertEquals("04", Store.s(order, "status"));
        // The release is expected to record both items of order 601.
        assertEquals(2, order.getAsJsonArray("releasedList").size());
        // The photo is required to submit; its upload copy (ImageUtil) needs the decoder's mime type,
        // which the legacy graphics mode does not give, so no image URL reaches the order here.
    }

    @Test
    public void anEditedCountOutlivesScrolling() throws Exception {
        DischargedMaterialsDetailActivity release = Robolectric.buildActivity(DischargedMaterialsDetailActivity.class,
                new Intent().putExtra("onlineWorkId", "601")).setup().get();
        ListView items = release.findViewById(R.id.lv_data);
        await(() -> items.getAdapter() != null);
        // Builds row 0 without a recycled view, then rebinds that same view to item 1 and back to
        // item 0, as a ListView does when scrolling. The typed 2 must come back from what the
        // adapter kept for item 0.
        View row = items.getAdapter().getView(0, null, items);
        ((EditText) row.findViewById(R.id.et_count)).setText("2");
        items.getAdapter().getView(1, row, items); // scrolled off, the row shows the other item
        items.getAdapter().getView(0, row, items); // and back
        assertEquals("2", ((EditText) row.findViewById(R.id.et_count)).getText().toString());
    }
}
