/*
 * Plays a reader's pass through a circulated approval against the stub store. The test seeds a
 * leave flow whose forRead list includes 10002, waits for the circulation screen to list it and
 * follows the row click into the detail screen. Opening the detail must add 10002 to readBy.
 * Forwarding through the approver picker must then append 10001 to forRead. filledList finds the
 * populated list wherever it sits in the view tree.
 */
package com.bravelin.client.ui.officeautomation;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/** A reader opens a circulated approval from "传阅流程", it is marked read, and forwards it on. */
@RunWith(RobolectricTestRunner.class)
public class CirculationTest extends SignedIn.Case {
    public CirculationTest() {
        // Runs the case with the number 13800000002 handed to SignedIn.Case.
        super("13800000002");
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * ListView with more adapter items than headers plus footers. It returns null when no such
     * list exists, including while all lists are still empty.
     */
    private static ListView filledList(View v) {
        if (v instanceof ListView && ((ListView) v).getAdapter() != null
                && ((ListView) v).getAdapter().getCount() > ((ListView) v).getHeaderViewsCount() + ((ListView) v).getFooterViewsCount()) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = filledList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    @Test
    public void readerOpensAndForwardsACirculatedFlow() throws Exception {
        // Status "02" and 10002 in forRead make the seeded flow 7101 one to circulate to that
        // reader.
        JsonObject flow = OaDetailRejectTest.seedLeave(stub.store(), 7101);
        flow.addProperty("status", "02");
        flow.getAsJsonArray("forRead").add(10002);

        CirculationActivity lists = Robolectric.buildActivity(CirculationActivity.class).setup().get();
        View root = lists.getWindow().getDecorView();
        // The search runs again after the wait because the lambda cannot hand back the list it
        // found.
        await(() -> filledList(root) != null);
        ListView list = filledList(root);
        assertNotNull(list);
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent open = shadowOf(lists).getNextStartedActivity();
        assertEquals(CirculationDetailActivity.class.getName(), open.getComponent().getClassName());

        // The detail is built from the intent the row click queued, so it gets the same extras.
        CirculationDetailActivity detail = Robolectric.buildActivity(CirculationDetailActivity.class, open).setup().get();
        TextView number = detail.findViewById(R.id.lv_office_detail_list).findViewById(R.id.tv_number);
        await(() -> number.getText().length() > 0);
        // The number is filled asynchronously, and "OA7101" carries the seeded id.
        assertEquals("OA7101", number.getText().toString());
        // Merely opening the detail marked 10002 as having read the flow.
        assertTrue(Store.a(flow, "readBy").contains(new com.google.gson.JsonPrimitive(10002)));

        detail.findViewById(R.id.lv_office_detail_list).findViewById(R.id.tv_state_circulation).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChoiceReviewerActivity.class.getName(), chooser.getComponent().getClassName());
        // Answers the picker as ChoiceReviewerActivity would, with code 500 and the chosen id
        // under listIdList.
        shadowOf(detail).receiveResult(chooser, 500, new Intent().putExtra("listIdList", "10001"));
        // Forwarding appends, so 10001 lands at index 1, after the seeded 10002.
        await(() -> Store.a(flow, "forRead").size() == 2);
        assertEquals(10001, Store.a(flow, "forRead").get(1).getAsInt());
    }
}
