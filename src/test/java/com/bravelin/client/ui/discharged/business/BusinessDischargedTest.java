/*
 * Follows a release order through the business staff screens against the stub backend. A 系统通知 card
 * found through ImChatTest opens the business list, the 待审核 tab's row is accepted and confirmed in
 * a dialog, and the 待放行 tab's row opens the release screen. There one count is retyped and an
 * extra item is added, counted and removed; the confirm is then checked in the stub as status 04,
 * two released items and their counts. clickDialog clicks a labelled button in the latest dialog,
 * and exitIm runs after the test to leave the chat session that ImChatTest opened.
 */
package com.bravelin.client.ui.discharged.business;

import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ImChatTest;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Business staff open a release order from its 系统通知 card, pass it in the 待审核 tab, then release it with its items counted. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDischargedTest extends SignedIn.Case {
    /** Clicks the button of the dialog shown last that reads `text`. */
    static void clickDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = text(d.getWindow().getDecorView(), text);
        // The label is the failure message when no view in the latest dialog carries that text.
        assertTrue(text, v != null);
        v.performClick();
    }

    @After
    public void exitIm() {
        ImChatTest.exitIm();
    }

    @Test
    public void verifyThenRelease() throws Exception {
        JsonObject order = stub.store().find("onlineWorks", "onlineWorkId", "601");
        order.addProperty("status", "02"); // taken, waiting for the business verify
        // 系统通知's card for it (type 71) opens the list
        com.bravelin.client.Launcher.playSounds(); // the card's sound
        Intent opened = ImChatTest.noticeCard(ImChatTest.logInAndOpenMessages(), "物品放行待审核", 1);
        // The card must open the business list activity, checked by the component class name of
        // its intent.
        assertEquals(BusinessDischargedListActivity.class.getName(), opened.getComponent().getClassName());
        BusinessDischargedListActivity home = Robolectric.buildActivity(BusinessDischargedListActivity.class, opened).setup().get();
        // Waits for the list's three tab fragments; index 0 is the 待审核 tab used here.
        await(() -> home.getSupportFragmentManager().getFragments().size() == 3);
        Fragment verifyTab = home.getSupportFragmentManager().getFragments().get(0);
        com.uit.pullrefresh.XListView list = verifyTab.requireView().findViewById(R.id.xlv_record);
        // Waits until the tab's adapter holds at least one data row beyond its header and footer
        // views.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        ListAdapter adapter = list.getAdapter();
        // The first data row sits at position getHeaderViewsCount(); its tv_loc shows the house
        // and customer name.
        View row = adapter.getView(list.getHeaderViewsCount(), null, list);
        assertEquals("阳光花园1栋101 王五", ((android.widget.TextView) row.findViewById(R.id.tv_loc)).getText().toString());
        row.findViewById(R.id.tv_accept).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickDialog("确认");
        // Accepting and confirming must move the stored order to 03 before the 待放行 tab is read.
        await(() -> "03".equals(Store.s(order, "status")));

        // The 待放行 tab reloads on the refresh event; its row's 登记放行 opens the release screen.
        Fragment releaseTab = home.getSupportFragmentManager().getFragments().get(1);
        com.uit.pullrefresh.XListView releaseList = releaseTab.requireView().findViewById(R.id.xlv_record);
        await(() -> releaseList.getAdapter() != null && releaseList.getAdapter().getCount() > releaseList.getHeaderViewsCount() + releaseList.getFooterViewsCount());
        releaseList.getAdapter().getView(releaseList.getHeaderViewsCount(), null, releaseList).findViewById(R.id.tv_record).performClick();
        // The release screen's intent is read from the list activity, which started it for the
        // tab's row.
        Intent things = shadowOf(home).getNextStartedActivity();
        BusinessThingsDischargedActivity release = Robolectric.buildActivity(BusinessThingsDischargedActivity.class, things).setup().get();
        // 冰箱's count typed anew as 12; an added item's count typed as 5 and confirmed, the item then removed
        RecyclerView rows = release.findViewById(R.id.recyclerView);
        // Measures and lays out the RecyclerView at 1080 by 1920 so
        // findViewHolderForAdapterPosition returns bound holders; this is repeated after each
        // change to the rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        EditText count = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ed_count);
        // The count is cleared and typed one character at a time at the cursor, so per-keystroke
        // text handling sees 1 and then 12.
        count.getText().clear();
        count.getText().insert(count.getSelectionStart(), "1");
        count.getText().insert(count.getSelectionStart(), "2");
        assertEquals("12", count.getText().toString());
        // Adds a custom item row, which appears at adapter position 2 after the next layout.
        release.findViewById(R.id.things_discharged_via_business_list_tv_custome).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View added = rows.findViewHolderForAdapterPosition(2).itemView;
        ((EditText) added.findViewById(R.id.name_edit_tv)).setText("衣柜");
        EditText addedCount = added.findViewById(R.id.thing_count_edit);
        addedCount.getText().replace(0, addedCount.length(), "5");
        // Launcher.enter confirms the count field, after which the row's label is expected to read
        // 数量:5.
        com.bravelin.client.Launcher.enter(release, addedCount);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("数量:5", ((android.widget.TextView) added.findViewById(R.id.thing_name_length_tv)).getText().toString());
        added.findViewById(R.id.thing_remove_img).performClick();
        // The removal is confirmed in a dialog, so the added item must not reach releasedList.
        clickDialog("确定");
        release.findViewById(R.id.things_discharged_via_business_list_tv_confirm).performClick();
        clickDialog("确认");
        await(release::isFinishing);
        assertEquals("04", Store.s(order, "status"));
        assertEquals(2, order.getAsJsonArray("releasedList").size());
        // The second released item keeps its count 3, while the first carries the retyped 12.
        assertEquals("3", Store.s(order.getAsJsonArray("releasedList").get(1).getAsJsonObject(), "executeExtraContent"));
        assertEquals("12", Store.s(order.getAsJsonArray("releasedList").get(0).getAsJsonObject(), "executeExtraContent"));
    }
}
