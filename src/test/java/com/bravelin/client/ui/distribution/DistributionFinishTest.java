/*
 * Drives the home-delivery screens through Robolectric against the backend store, building each
 * screen from the intent the previous one started. Each test edits the store's order GS70001
 * before a screen loads, then clicks through and reads the same object back. `setUp` must run
 * first: it points photo uploads at the backend URL and fetches the order object. The `detail`
 * helper opens the order and presses its action button, but only after the expected label has
 * loaded. The tests cover finishing with a note and photo, reading a customer's evaluation, and
 * pausing with a reason.
 */
package com.bravelin.client.ui.distribution;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.util.ossimg.AliYunOssUpload;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A delivery on its way is finished with a note and a photo; a delivered order's customer evaluation is read. */
@RunWith(RobolectricTestRunner.class)
public class DistributionFinishTest extends SignedIn.Case {
    /**
     * The store's record for GS70001. Tests set its status before opening a screen and assert on
     * it after a submit, so the checks depend on the screens' requests changing this object.
     */
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        // Set before any screen is built, so that photo uploads made by the screens go to the
        // backend's URL.
        AliYunOssUpload.ENDPOINT = stub.url();
        order = stub.store().find("gshopOrders", "orderNo", "GS70001");
    }

    /**
     * Opens GS70001's detail and clicks tv_order_more_button once its text equals `button`. The
     * label arrives only after the order loads, so clicking earlier would act on a blank or stale
     * state. For example, with status "02" the caller waits for "完成".
     */
    private DistributionDetailActivity detail(String button) throws InterruptedException {
        DistributionDetailActivity detail = Robolectric.buildActivity(DistributionDetailActivity.class,
                new Intent().putExtra("orderNo", "GS70001")).setup().get();
        TextView more = detail.findViewById(R.id.tv_order_more_button);
        // getText returns a CharSequence that need not be a String, so contentEquals compares the
        // characters rather than calling equals.
        await(() -> button.contentEquals(more.getText()));
        more.performClick();
        return detail;
    }

    @Test
    public void finishWithANoteAndAPhoto() throws Exception {
        // Status "02" is set before the detail is built, so the detail's first load already offers
        // "完成".
        order.addProperty("status", "02");
        DistributionDetailActivity detail = detail("完成");
        // Under Robolectric the click only records the started intent, so the outcome screen is
        // built from that intent by hand.
        DistributionOutcomeActivity outcome = Robolectric.buildActivity(DistributionOutcomeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Writes a real 8x8 JPEG to disk, so the path handed back as the picker's result points at
        // a readable picture.
        File photo = File.createTempFile("delivered", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ((GridView) outcome.findViewById(R.id.showPicList)).performItemClick(null, 0, 0);
        // Clicking grid cell 0 starts a picker. Rather than run the picker, the test answers its
        // intent with RESULT_OK and a "picList" extra holding the photo's path.
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(outcome).receiveResult(shadowOf(outcome).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picList", picked));
        ((EditText) outcome.findViewById(R.id.et_content)).setText("已送到业主家门口");
        // The submit button is found by its text "提交" instead of an id. findViewsWithText matches
        // any view whose text contains it.
        ArrayList<android.view.View> submit = new ArrayList<>();
        outcome.getWindow().getDecorView().findViewsWithText(submit, "提交", android.view.View.FIND_VIEWS_WITH_TEXT);
        // Views with that text that are not shown are dropped, so index 0 is the visible button.
        submit.removeIf(v -> !v.isShown());
        submit.get(0).performClick();
        // The screen starts finishing only after the submit goes through, so the store is read
        // only after this wait.
        await(outcome::isFinishing);
        assertTrue(outcome.isFinishing());
        // Finishing moves the order from "02" to "04". The note becomes the first entry of its
        // "processes" array.
        assertEquals("04", Store.s(order, "status"));
        assertEquals("已送到业主家门口", Store.s(Store.a(order, "processes").get(0).getAsJsonObject(), "note"));
    }

    @Test
    public void readTheCustomersEvaluation() throws Exception {
        // The evaluated order (05) is under 已完成; its detail offers 查看评价.
        DistributionListActivity home = Robolectric.buildActivity(DistributionListActivity.class).setup().get();
        // The evaluated order is found by switching to the "已完成" tab, located by its text inside
        // R.id.tabs.
        SignedIn.text(home.findViewById(R.id.tabs), "已完成").performClick();
        // The list belongs to the third fragment (index 2), so the wait holds until three
        // fragments exist and that one has a view.
        await(() -> home.getSupportFragmentManager().getFragments().size() == 3
                && home.getSupportFragmentManager().getFragments().get(2).getView() != null);
        ListView done = home.getSupportFragmentManager().getFragments().get(2).requireView().findViewById(R.id.xlist);
        // The adapter count includes header and footer rows, so at least one data row exists only
        // when the count exceeds their sum.
        await(() -> done.getAdapter() != null && done.getAdapter().getCount() > done.getHeaderViewsCount() + done.getFooterViewsCount());
        // The first data row sits at position getHeaderViewsCount(), just after the headers.
        done.performItemClick(null, done.getHeaderViewsCount(), 0);
        DistributionDetailActivity detail = Robolectric.buildActivity(DistributionDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView more = detail.findViewById(R.id.tv_order_more_button);
        // This label loads for the evaluated order. Clicking it starts the evaluation screen.
        await(() -> "查看评价".contentEquals(more.getText()));
        more.performClick();
        DistributioNevaluateActivity evaluation = Robolectric.buildActivity(DistributioNevaluateActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = evaluation.findViewById(R.id.lv_nevaluate_item);
        // Exactly one evaluation row is expected for this order.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(Shown.shows(evaluation.getWindow().getDecorView(), "大米新鲜，包装完好"));
        // RatingBar returns a float, so the rating of 4 is compared with a 0.01 tolerance.
        assertEquals(4f, ((RatingBar) evaluation.findViewById(R.id.rb_mainrenance_ratingbar_below)).getRating(), 0.01);
    }

    @Test
    public void pauseTheDeliveryWithAReason() throws Exception {
        // With status "02" the detail also shows the pause button tv_order_puse. The status is set
        // before the screen loads.
        order.addProperty("status", "02");
        DistributionDetailActivity detail = Robolectric.buildActivity(DistributionDetailActivity.class,
                new Intent().putExtra("orderNo", "GS70001")).setup().get();
        android.view.View pause = detail.findViewById(R.id.tv_order_puse);
        // The pause button becomes visible only after the order has loaded, so the click waits for
        // it.
        await(() -> pause.getVisibility() == android.view.View.VISIBLE);
        pause.performClick();
        DistributionOutcomeActivity reason = Robolectric.buildActivity(DistributionOutcomeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) reason.findViewById(R.id.et_conten_pulish)).setText("业主不在家，约定明天再送");
        // The submit button is found the same way as in the finish test: by visible text "提交",
        // with hidden matches removed.
        ArrayList<android.view.View> submit = new ArrayList<>();
        reason.getWindow().getDecorView().findViewsWithText(submit, "提交", android.view.View.FIND_VIEWS_WITH_TEXT);
        submit.removeIf(v -> !v.isShown());
        submit.get(0).performClick();
        await(reason::isFinishing);
        // Pausing moves the status from "02" to "03". The reason is stored as the first process
        // note.
        assertEquals("03", Store.s(order, "status"));
        assertEquals("业主不在家，约定明天再送", Store.s(Store.a(order, "processes").get(0).getAsJsonObject(), "note"));
    }
}
