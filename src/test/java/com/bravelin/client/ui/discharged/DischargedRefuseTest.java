/*
 * Refuses an item-release order in two states through the stub backend: at status 02 from the
 * detail screen's refuse button, and at status 03 from the release screen after its item list has
 * been viewed. Each test first sets the order's status in the stub store. Each activity is built
 * with Robolectric from the intent the previous screen started. A reason is typed and 提交 clicked,
 * then await waits for the reason screen to finish before the stored status and reason are
 * checked.
 */
package com.bravelin.client.ui.discharged;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An item-release order under verification is refused with a reason. */
@RunWith(RobolectricTestRunner.class)
public class DischargedRefuseTest extends SignedIn.Case {
    @Test
    public void verificationFailsWithAReason() throws Exception {
        // Changes the stored order so the detail screen loads it at status 02.
        JsonObject order = stub.store().find("onlineWorks", "onlineWorkId", "601");
        order.addProperty("status", "02");
        DischargedDetailActivity detail = Robolectric.buildActivity(DischargedDetailActivity.class,
                new Intent().putExtra("detailId", "601")).setup().get();
        TextView address = detail.findViewById(R.id.tv_content_mark);
        await(() -> address.length() > 0); // the order's detail has loaded (status 02: the verification buttons)
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buttong_on_float).getVisibility());
        detail.findViewById(R.id.tv_button_refuse).performClick();
        // The intent the refuse button started is reused, so the reason screen gets the extras the
        // detail screen put in it.
        Intent check = shadowOf(detail).getNextStartedActivity();
        DischargedCheckActivity reason = Robolectric.buildActivity(DischargedCheckActivity.class, check).setup().get();
        ((EditText) reason.findViewById(R.id.discharged_agree_et_content)).setText("申请的物品与业主登记不符");
        clickText(reason, "提交");
        await(reason::isFinishing);
        // A refusal at status 02 is expected to store status 07 together with the typed reason.
        assertEquals("07", Store.s(order, "status"));
        assertEquals("申请的物品与业主登记不符", Store.s(order, "reason"));
    }

    @Test
    public void itemsViewedThenReleaseRefused() throws Exception {
        JsonObject order = stub.store().find("onlineWorks", "onlineWorkId", "601");
        order.addProperty("status", "03"); // verified: to release
        DischargedDetailActivity detail = Robolectric.buildActivity(DischargedDetailActivity.class,
                new Intent().putExtra("detailId", "601")).setup().get();
        View sure = detail.findViewById(R.id.tv_button_sure);
        // Waits for the detail to load, shown by the sure button becoming visible.
        await(() -> sure.getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_check_order).performClick();
        MaterialsDetailActivity items = Robolectric.buildActivity(MaterialsDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = items.findViewById(R.id.lv_data);
        // Waits until the item list holds exactly two data rows, not counting header and footer
        // views.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);

        sure.performClick();
        // The release screen is built from the intent the sure click started, and its refuse
        // button opens the same reason screen.
        NewDischargedMaterialsActivity release = Robolectric.buildActivity(NewDischargedMaterialsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        release.findViewById(R.id.tv_button_refuse).performClick();
        DischargedCheckActivity reason = Robolectric.buildActivity(DischargedCheckActivity.class,
                shadowOf(release).getNextStartedActivity()).setup().get();
        ((EditText) reason.findViewById(R.id.discharged_agree_et_content)).setText("车辆未按登记时间到场");
        clickText(reason, "提交");
        await(reason::isFinishing);
        // Refused at the release stage, the order is expected to end at status 08.
        assertEquals("08", Store.s(order, "status"));
    }

    /**
     * Collects views whose text contains label, matched without regard to case, and clicks the
     * first one found; if none matches, get(0) throws IndexOutOfBoundsException.
     */
    private static void clickText(android.app.Activity screen, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
