/*
 * Covers two ways into a home-delivery order's detail: from the first tab of the delivery list,
 * and from an order-number search. Each test builds the list through Robolectric and checks the
 * intent it starts. The accept test then builds the detail from that intent and presses the same
 * button twice. It reads the order's status back from the backend store after each label change.
 */
package com.bravelin.client.ui.distribution;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** A new home-delivery order is found under 待受理, opened, accepted, then its delivery started. */
@RunWith(RobolectricTestRunner.class)
public class DistributionHandleTest extends SignedIn.Case {
    @Test
    public void acceptThenStartDelivery() throws Exception {
        DistributionListActivity home = Robolectric.buildActivity(DistributionListActivity.class).setup().get();
        // The list lives in the first fragment, which needs a view before its ListView can be
        // searched.
        await(() -> !home.getSupportFragmentManager().getFragments().isEmpty()
                && home.getSupportFragmentManager().getFragments().get(0).getView() != null);
        ListView list = home.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.xlist);
        // A data row exists only when the adapter count exceeds the header and footer rows
        // together.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int row = list.getHeaderViewsCount();
        // Passes the row's own view from the adapter's getView, in case the click handler reads
        // it.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("GS70001", open.getStringExtra("orderNo"));

        DistributionDetailActivity detail = Robolectric.buildActivity(DistributionDetailActivity.class, open).setup().get();
        TextView button = detail.findViewById(R.id.tv_order_more_button);
        // "受理" loads only once the new order is shown. The buyer's note "放门口即可" comes from the
        // same order.
        await(() -> "受理".contentEquals(button.getText()));
        assertEquals("放门口即可", ((TextView) detail.findViewById(R.id.tv_nots_buyer)).getText().toString());
        // One button carries the whole flow. After "受理" it reads "开始配送" and the stored status is
        // "01". After that it reads "完成" and the status is "02".
        button.performClick();
        await(() -> "开始配送".contentEquals(button.getText()));
        JsonObject order = stub.store().find("gshopOrders", "orderNo", "GS70001");
        assertEquals("01", Store.s(order, "status"));
        button.performClick();
        await(() -> "完成".contentEquals(button.getText()));
        assertEquals("02", Store.s(order, "status"));
        assertEquals(3, order.getAsJsonArray("processes").size());
    }

    @Test
    public void searchAnOrderByItsNumber() throws Exception {
        DistributionListActivity home = Robolectric.buildActivity(DistributionListActivity.class).setup().get();
        android.widget.EditText search = home.findViewById(R.id.et_search);
        // "70001" is a fragment of GS70001. The search is fired through IME_ACTION_SEARCH, as the
        // keyboard's search key would fire it.
        search.setText("70001");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListView found = home.findViewById(R.id.lv_search_data);
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() > found.getHeaderViewsCount() + found.getFooterViewsCount());
        int row = found.getHeaderViewsCount();
        // The first result row sits after any headers. Clicking it opens the matching order's
        // detail.
        found.performItemClick(null, row, 0);
        assertEquals("GS70001", shadowOf(home).getNextStartedActivity().getStringExtra("orderNo"));
    }
}
