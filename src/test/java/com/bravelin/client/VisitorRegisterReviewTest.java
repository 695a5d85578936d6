/*
 * Approving a visitor's self-registration on the visitor screen moves it out of the pending cards
 * and into the day's visits. The screen loads both counts from the stub; the test approves the
 * single card through its confirm dialog, then checks the labels, the adapter and the stored
 * register and pass records.
 */
package com.bravelin.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ui.visitor.manage.VisitorManageActivity;
import com.bravelin.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;

/** A visitor's self-registration approved on the visitor screen leaves the pending list and becomes today's visit. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRegisterReviewTest extends SignedIn.Case {
    @Test
    public void approvedRegistrationLeavesThePendingList() {
        Activity screen = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), VisitorManageActivity.class));
        TextView pending = (TextView) Launcher.find(screen, "registerTotalNums");
        // The pending count comes from a reply, so the label is awaited until it shows one
        // visitor.
        SignedIn.settle(() -> pending.getText().toString().contains("1 位"));
        RecyclerView cards = (RecyclerView) Launcher.find(screen, "recyVisitorUnregister");
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cards.getVisibility());

        // Measuring and laying out the list out by hand is needed because the list creates no
        // child views until it is laid out, and getChildAt(0) would return null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 600);
        cards.getChildAt(0).findViewById(R.id.tvConfirm).performClick();
        // The confirm tap only opens a dialog; the approval is sent once its confirm button is
        // clicked.
        Dialog ask = ShadowDialog.getLatestDialog();
        text(ask.getWindow().getDecorView(), "确认").performClick();
        SignedIn.settle(() -> pending.getText().toString().contains("0 位"));

        assertEquals("共 0 位自助登记访客信息需确认", pending.getText().toString());
        assertEquals(0, cards.getAdapter().getItemCount());
        // The day's visit count rises to two, so one visit existed before the approval.
        assertEquals("共 2 位访客今日到访", ((TextView) Launcher.find(screen, "passTotalNums")).getText().toString());
        assertEquals("02", Store.s(stub.store().list("visitorRegisters").get(0), "status"));
        // The second stored pass is the one created by the approval.
        assertEquals("01", Store.s(stub.store().list("visitorPasses").get(1), "status")); // a pass to confirm at the gate
    }
}
