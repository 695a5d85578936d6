/*
 * Signed-in screen tests for the user's own services, each run against the inherited backend stub
 * and account. Each test starts an activity through Launcher, finds views by resource name, drives
 * them with clicks or text, then checks the stub's store and what the screens show. Calls that
 * fetch data are followed by SignedIn.settle or Launcher.idle before any assertion, because the
 * replies arrive after the click. The private rows helper counts data rows only, so every list
 * check ignores header and footer views.
 */
package com.bravelin.client;

import com.bravelin.client.ui.Shown;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.ui.access.CommunityAccessActivity;
import com.bravelin.client.ui.invite.InvitingActivity;
import com.bravelin.client.ui.invite.MyInviteActivity;
import com.bravelin.client.ui.user.MyTaskFragment;
import com.bravelin.client.ui.user.MyTasksActivity;
import com.bravelin.client.ui.user.SelectAbilityActivity;
import com.bravelin.client.ui.user.VerifyAbilityActivity;
import com.bravelin.client.ui.user.VerifyResultActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.bravelin.client.AccountScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My tasks, applying for a project's services with skills, inviting a customer, releasing a community pass. */
@RunWith(RobolectricTestRunner.class)
public class UserServicesTest extends SignedIn.Case {
    @Test
    public void chosenSkillsApplyForTheProject() {
        Activity select = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SelectAbilityActivity.class)
                .putExtra("projectCode", "P002").putExtra("projectName", "阳光花园二期"));
        ListView home = (ListView) Launcher.find(select, "home_listview");
        // The project's skill list must hold two entries before the first one is picked.
        assertEquals(2, home.getAdapter().getCount());
        home.performItemClick(null, 0, 0);
        // Picking a skill is what enables the submit button, so this proves the row click took
        // effect.
        assertTrue(Launcher.find(select, "tv_submit").isEnabled());
        Launcher.find(select, "tv_submit").performClick();
        // The submit opens no screen directly here; the started intent is taken from
        // AccountScreensTest.next and only its target class is checked.
        Intent verify = next();
        assertEquals(VerifyAbilityActivity.class.getName(), verify.getComponent().getClassName());
        Activity ability = Launcher.start(verify);
        Launcher.find(ability, "tv_submit").performClick();
        Launcher.idle();
        // The whole regions array is turned into a string and passed as the failure message, so a
        // miss shows what was actually saved.
        String regions = account.get("regions").toString();
        assertTrue(regions, regions.contains("\"regionCode\":\"P002\""));
        assertEquals(VerifyResultActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void myTasksListMyReportsAndMyOrders() {
        // The seeded order has the signed-in user as both its creator and its handler, so the same
        // record should appear in the reports list and in the accepted-orders list.
        stub.store().add("workOrders", BackendStub.obj("userId", Store.s(account, "userId"), "dealUserId", Store.s(account, "userId"), "workorderId", "W1",
                "content", "电梯异响", "status", "02", "source", "01", "createDate", "2024-01-05 10:00"));
        MyTasksActivity tasks = (MyTasksActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MyTasksActivity.class));
        ListView reports = (ListView) tasks.findViewById(R.id.lv_fragment_service_data);
        // The report list fills from a reply, so the count is awaited before it is asserted.
        SignedIn.settle(() -> rows(reports) == 1);
        assertEquals(1, rows(reports));
        ((ViewPager) Launcher.find(tasks, "vp_pager")).setCurrentItem(2);
        // Switching pages only creates the fragment; idling lets it inflate and start its request.
        Launcher.idle();
        // The first MyTaskFragment found is checked and the test returns at once; if none exists,
        // the loop ends and the failure below is thrown.
        for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTaskFragment) {
                ListView orders = (ListView) f.getView().findViewById(R.id.home_listview);
                SignedIn.settle(() -> rows(orders) == 1);
                assertEquals(1, rows(orders));
                return;
            }
        }
        throw new AssertionError("no accepted-task page");
    }

    @Test
    public void aCustomersHouseIsRecommended() {
        Activity inviting = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), InvitingActivity.class));
        ((TextView) Launcher.find(inviting, "et_number_activity_inviting")).setText("13900000011");
        ListView houses = (ListView) Launcher.find(inviting, "lv_bound_house");
        SignedIn.settle(() -> houses.getAdapter().getCount() == 1);
        // The row view comes fresh from the adapter and is never attached, so clicking its item
        // view relies on the adapter's own click handling.
        houses.getAdapter().getView(0, null, houses).findViewById(R.id.rl_item).performClick();
        Launcher.find(inviting, "btn_verify_client_activity_inviting").performClick();
        Launcher.idle();
        // Only the first stored recommendation is read, so this test expects the submit to have
        // created one.
        JsonObject rec = stub.store().list("recommends").get(0);
        assertEquals("阳光花园1栋101", Store.s(rec, "houseName"));
        assertEquals(Store.s(account, "userId"), Store.s(rec, "userId"));

        Activity invite = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MyInviteActivity.class));
        ((ViewPager) Launcher.find(invite, "vp_pager")).setCurrentItem(1, false); // 我的邀请
        Launcher.idle();
        ListView invited = (ListView) Launcher.find(invite, "lv_invited");
        SignedIn.settle(() -> rows(invited) == 1);
        // Children start with the header views, so the first data row sits at index
        // getHeaderViewsCount.
        android.view.View row = invited.getChildAt(invited.getHeaderViewsCount());
        assertEquals("阳光花园1栋101", ((TextView) row.findViewById(R.id.tv_house)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // Shown.laidOut requires the status view to be shown, sized above zero and inside the
        // visible rect, not just present with the right text.
        assertTrue(Shown.laidOut(row.findViewById(R.id.tv_status)));
        assertEquals("已成功邀请1户", ((TextView) Launcher.find(invite, "tv_saled_count")).getText().toString());
    }

    @Test
    public void aHouseOfANumberTypedBeforeIsNotRecommended() {
        Activity inviting = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), InvitingActivity.class));
        TextView number = (TextView) Launcher.find(inviting, "et_number_activity_inviting");
        ListView houses = (ListView) Launcher.find(inviting, "lv_bound_house");
        number.setText("13900000011");
        SignedIn.settle(() -> houses.getAdapter().getCount() == 1);
        houses.getAdapter().getView(0, null, houses).findViewById(R.id.rl_item).performClick();
        // Clearing and retyping mimics a user replacing the number, which reloads the house list
        // for the new customer.
        number.setText(""); // the first number is deleted and another typed
        number.setText("13900000013");
        SignedIn.settle(() -> houses.getAdapter().getCount() == 1);
        houses.getAdapter().getView(0, null, houses).findViewById(R.id.rl_item).performClick();
        Launcher.find(inviting, "btn_verify_client_activity_inviting").performClick();
        Launcher.idle();
        // A single recommendation, for the house picked under the second number, proves the
        // earlier choice was dropped when the number changed.
        assertEquals(1, stub.store().list("recommends").size());
        assertEquals("阳光花园3栋303", Store.s(stub.store().list("recommends").get(0), "houseName"));
    }

    @Test
    public void anActivePassCodeIsReleased() {
        Activity pass = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), CommunityAccessActivity.class)
                .putExtra("code", "PC20240105"));
        // The status label is read before the tap to show the pass starts out active.
        assertEquals("生效中", ((TextView) Launcher.find(pass, "tv_status")).getText().toString());
        Launcher.find(pass, "tv_discharged").performClick();
        Launcher.idle();
        // The pass is looked up in the store by its code, so both the stored status and the
        // on-screen label must change after one click.
        assertEquals("02", Store.s(stub.store().find("visitorPasses", "passCode", "PC20240105"), "status"));
        assertEquals("已使用", ((TextView) Launcher.find(pass, "tv_status")).getText().toString());
    }

    /**
     * A null adapter counts as zero. Otherwise headers and footers are subtracted from the adapter
     * count, so a count of 3 with one header and one footer gives 1 row.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
