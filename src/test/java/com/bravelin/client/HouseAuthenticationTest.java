/*
 * Walks a reviewer through refusing a house authentication: the pending list, the details screen,
 * the refusal reason screen with its length check, and then the pending list again. account and
 * stub come from SignedIn.Case. The outcome is read from the houseAuths record named by the detail
 * intent's id, and from the pending list shrinking from three rows to two.
 */
package com.bravelin.client;

import com.bravelin.client.ui.Shown;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.ui.authentication.AuthenticationDetailsActivity;
import com.bravelin.client.ui.authentication.AuthenticationListActivity;
import com.bravelin.client.ui.authentication.NotPassReasonActivity;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pending house authentication refused with a reason leaves the pending list. */
@RunWith(RobolectricTestRunner.class)
public class HouseAuthenticationTest extends SignedIn.Case {
    @Test
    public void refusedAuthenticationLeavesThePendingList() {
        Activity list = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), AuthenticationListActivity.class));
        SignedIn.settle(() -> rows(list) > 0);
        // Three pending rows are expected from the seeded data; rows() leaves out headers and
        // footers.
        assertEquals(3, rows(list));
        ListView lv = lists(list);
        // Position getHeaderViewsCount() is the first data row, since header views take the
        // positions before it.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthenticationDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Launcher.start(open);
        SignedIn.settle(() -> Shown.texts(detail.getWindow().getDecorView()) >= 11); // the authentication's texts on screen
        Launcher.find(detail, "tv_auth_not_pass").performClick();
        Intent reasonIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotPassReasonActivity.class.getName(), reasonIntent.getComponent().getClassName());
        Activity reason = Launcher.start(reasonIntent);
        Launcher.find(reason, "ly_not_pass_reason_others").performClick();
        ((TextView) Launcher.find(reason, "tv_Ops_Fill_Name")).setText("短");
        Launcher.find(reason, "tv_not_pass_ok").performClick();
        // A one-character reason is refused with a toast.
        assertEquals("原因描述不能少于5字", ShadowToast.getTextOfLatestToast());
        ((TextView) Launcher.find(reason, "tv_Ops_Fill_Name")).setText("房屋信息与证件不一致");
        // A reason of at least five characters is accepted, and the screen finishes.
        Launcher.find(reason, "tv_not_pass_ok").performClick();
        SignedIn.settle(reason::isFinishing);
        assertTrue(reason.isFinishing());

        // The detail intent's id extra names the record, which now has status 03 and the typed
        // reason.
        JsonObject refused = stub.store().find("houseAuths", "userHouseId", open.getIntExtra("id", 0));
        assertEquals("03", Store.s(refused, "status"));
        assertEquals("房屋信息与证件不一致", Store.s(refused, "unpassReason"));
        // A fresh list screen loads the list again and shows one fewer pending row.
        Activity again = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), AuthenticationListActivity.class));
        SignedIn.settle(() -> rows(again) > 0);
        assertEquals(2, rows(again));
    }

    private static ListView lists(Activity a) {
        android.view.ViewGroup main = (android.view.ViewGroup) Launcher.find(a, "rl_main");
        // Takes the last child of rl_main as the list, or null while that child is not a ListView.
        android.view.View last = main.getChildAt(main.getChildCount() - 1);
        return last instanceof ListView ? (ListView) last : null;
    }

    private static int rows(Activity a) {
        ListView lv = lists(a);
        if (lv == null) {
            return 0;
        }
        // Returns 0 while no adapter is set so settle keeps polling; otherwise it returns the
        // adapter count less the header and footer views.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }
}
