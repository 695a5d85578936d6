/*
 * Opens the overtime list as a message tap does, then acts on the first row of the tab that
 * matches a status and checks the status the stub's store ends with. row() routes through
 * MessageSkipUtil and builds the started list activity. It then waits until a visible fragment's
 * list holds a data row, checks the tab titles and the seeded row text, and returns that row's
 * view as built by the adapter. Tests that need another status set it on the shared record before
 * calling row, so the list loads it into that tab.
 */
package com.bravelin.client.ui.addtime;

import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.ui.addtime.airconditioner.AirConditionerAddTimeListActivity;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The overtime list from its message: an application refused with a reason, a confirmed one applied. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionerAddTimeListTest extends SignedIn.Case {
    /**
     * Held from the store itself, so statuses the app writes are read live through it, and
     * statuses set here reach the next load.
     */
    private JsonObject application;

    @Before
    public void setUp() throws Exception {
        application = stub.store().find("acOvertimes", "acoId", "7001");
    }

    /** The list's row in the tab of that status, opened as the overtime message does. */
    private View row(String status) throws InterruptedException {
        // Message type "72" with the status as its payload; the list activity is started on the
        // application, so the intent is taken from the application's shadow.
        MessageSkipUtil.MessageSkip("72", status, BraveLinApplication.Instance());
        Intent open = shadowOf(BraveLinApplication.Instance()).getNextStartedActivity();
        AirConditionerAddTimeListActivity screen = Robolectric.buildActivity(AirConditionerAddTimeListActivity.class, open).setup().get();
        ListView[] list = new ListView[1];
        // Only a fragment whose menu is visible counts, which is the selected tab. A data row
        // means a count above headers plus footers. The one-slot array lets the lambda hand the
        // found list out.
        await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                ListView l = f.getView() == null ? null : f.getView().findViewById(R.id.lv_list);
                if (f.isMenuVisible() && l != null && l.getAdapter() != null
                        && l.getAdapter().getCount() > l.getHeaderViewsCount() + l.getFooterViewsCount()) {
                    list[0] = l;
                }
            }
            return list[0] != null;
        });
        // The tabs the staff member's functions allow (getEmployeeFunctionList.do's ST0402xx), the row laid out in its tab.
        View window = screen.getWindow().getDecorView();
        for (String tab : new String[]{"待审核", "待确认", "待续时", "全部"}) {
            assertTrue(tab, Shown.shows(window, tab));
        }
        assertTrue(Shown.shows(window, "阳光花园1栋1201 - 王五(业主)"));
        // The first data row comes after any headers; getView with a null convertView builds a
        // fresh row whose buttons can be clicked.
        int position = list[0].getHeaderViewsCount();
        return list[0].getAdapter().getView(position, null, list[0]);
    }

    @Test
    public void refuseWithAReason() throws Exception {
        row("3").findViewById(R.id.tvReject).performClick();
        // The reject button opens an input dialog; the typed reason goes with the refusal when
        // confirm is tapped.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("该时段空调主机检修");
        input.findViewById(R.id.tv_comfirm).performClick();
        // The refusal is sent asynchronously, so the test waits on the store until status becomes
        // "4".
        await(() -> "4".equals(Store.s(application, "status")));
        assertEquals("该时段空调主机检修", Store.s(application, "auditReason"));
    }

    @Test
    public void applyAConfirmedOvertime() throws Exception {
        // The record is moved to "7" before the list loads, so it appears under that tab.
        application.addProperty("status", "7");
        row("7").findViewById(R.id.tvConfirmAdded).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // Confirming the dialog applies the overtime, and the store then moves it to "8".
        await(() -> "8".equals(Store.s(application, "status")));
    }

    @Test
    public void confirmForTheCustomer() throws Exception {
        application.addProperty("status", "5"); // passed, waiting for the customer
        row("5").findViewById(R.id.tvConfirm).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("已电话与业主确认时间和费用");
        input.findViewById(R.id.tv_comfirm).performClick();
        await(() -> "7".equals(Store.s(application, "status")));
        // The typed text is stored under the key "comfirmReason", spelled as the app sends it.
        assertEquals("已电话与业主确认时间和费用", Store.s(application, "comfirmReason"));
    }
}
