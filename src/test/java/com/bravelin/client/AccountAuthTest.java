/*
 * Robolectric tests that drive account screens against a backend stub started fresh for each test.
 * setUp signs in the account with mobile 13800000001 by opening a session on the stub and putting
 * its user id, session id and DES key into the HttpUtil statics and UserInstance, so requests from
 * each launched screen carry that session. Each test launches an activity through Launcher and
 * waits with SignedIn.settle until asynchronous loads fill the views. It reads the intent from
 * next() to check where a click navigates, and for writes it inspects the stub's store. tearDown
 * stops the stub after every test.
 */
package com.bravelin.client;

import com.bravelin.client.ui.Shown;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.main.XlMineFragment;
import com.bravelin.client.ui.mission.LookStaffStateActivity;
import com.bravelin.client.ui.mvp.login.ui.ChooseOrganizationMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.ConfirmAuthMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.SelectOrganizationMvpActivity;
import com.bravelin.client.ui.mvp.user.MyAuthenticationMvpActivity;
import com.bravelin.client.ui.user.FeedbackActivity;
import com.bravelin.client.ui.visitor.checkin.VisitorCheckInActivity;
import com.bravelin.client.ui.workorder.StaffDetailActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selletor.view.lib.scan.MyQrCodeScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.bravelin.client.AccountScreensTest.next;
import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My authentications and applying to an organisation, a visitor pass scanned from the Mine tab, staff states, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthTest {
    private BackendStub server;
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and pointAt must run before any activity starts
        // so that every request goes to this stub's URL.
        server = BackendStub.start(0);
        Launcher.pointAt(server.url());
        account = server.store().find("accounts", "mobile", "13800000001");
        // Gson maps the stored account's JSON fields onto UserInfo, and the session id is added
        // afterwards because the stored record has none until openSession returns one.
        UserInfo info = new Gson().fromJson(account, UserInfo.class);
        info.setSessionId(server.openSession(account));
        // These are statics read by the app's HTTP layer, so they must be set before any screen
        // issues a request.
        HttpUtil.USER_ID = info.getUserId();
        HttpUtil.SESSION_ID = info.getSessionId();
        HttpUtil.DES_KEY = server.desKey();
        UserInstance.getInstance().setUserInfo(info, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A RecyclerView attaches no row views until it is measured and laid out, so measuring with
     * unspecified specs and laying it out into a 1080x1920 box makes the rows exist. getChildAt
     * returns null for a row that is not attached.
     */
    private static View laidOutRow(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(row);
    }

    @Test
    public void myAuthenticationsAreListedAndAnOrganisationIsChosenToApplyTo() {
        Activity mine = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MyAuthenticationMvpActivity.class));
        RecyclerView auths = (RecyclerView) Launcher.find(mine, "rv_project");
        // Loading is asynchronous, so this waits until both authentications have arrived before
        // the count and the first row's name are asserted.
        SignedIn.settle(() -> auths.getAdapter().getItemCount() == 2);
        assertEquals(2, auths.getAdapter().getItemCount());
        assertEquals("客服部", ((TextView) laidOutRow(auths, 0).findViewById(R.id.tv_name)).getText().toString());
        Launcher.find(mine, "iv_add").performClick();
        Activity choose = Launcher.start(next());
        assertEquals(ChooseOrganizationMvpActivity.class, choose.getClass());
        Launcher.find(choose, "ll_organization").performClick();
        Intent select = next();
        assertEquals(SelectOrganizationMvpActivity.class.getName(), select.getComponent().getClassName());
        RecyclerView orgs = (RecyclerView) Launcher.find(Launcher.start(select), "rv_organization");
        SignedIn.settle(() -> orgs.getAdapter().getItemCount() == 2);
        // Clicking the first organisation row leads to ConfirmAuthMvpActivity, and the intent
        // carries that organisation's code O001 with type 2.
        laidOutRow(orgs, 0).performClick();
        Intent confirm = next();
        assertEquals(ConfirmAuthMvpActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("O001", confirm.getStringExtra("code"));
        assertEquals(2, confirm.getIntExtra("type", 0));
    }

    @Test
    public void aVisitorPassScannedOnTheMineTabIsLetThrough() {
        // The pass is found by its pass code, and its passId goes into the scanned QR payload
        // built below.
        String passId = Store.s(server.store().find("visitorPasses", "passCode", "PC20240105"), "passId"); // the stand-in's pass for today
        // The main screen's image loading needs this configuration before NewMainActivity starts.
        BraveLinApplication.Instance().initImgLoaderConfig(); // as IndexActivity does at the start
        Activity main = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        Launcher.find(main, "tv_tab_mine").performClick();
        Launcher.idle();
        ViewPager pager = (ViewPager) Launcher.find(main, "vp_main");
        // instantiateItem hands back the fragment the pager holds at index 3, which the assertion
        // checks is the Mine tab before scan results are fed to it.
        Fragment mineTab = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        assertTrue(mineTab instanceof XlMineFragment);
        // what the scanner hands back for a visitor pass QR code
        mineTab.onActivityResult(10086, Activity.RESULT_OK, new Intent().putExtra(MyQrCodeScanActivity.EXTRA_SCAN_RESULT,
                "{\"qrType\":\"visitorPass\",\"passId\":\"" + passId + "\",\"projectCode\":\"P001\",\"projectName\":\"阳光花园\"}"));
        Intent checkIn = next();
        assertEquals(VisitorCheckInActivity.class.getName(), checkIn.getComponent().getClassName());
        Activity pass = Launcher.start(checkIn);
        SignedIn.settle(() -> ((TextView) Launcher.find(pass, "guest_name_value")).getText().length() > 0);
        assertEquals("周访客(男)", ((TextView) Launcher.find(pass, "guest_name_value")).getText().toString());
        assertTrue(Launcher.find(pass, "tv_confirm").isEnabled()); // status 01, visiting today
        Launcher.find(pass, "tv_confirm").performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        SignedIn.settle(pass::isFinishing);
        // Confirming the check-in moves the stored pass from status 01 to 02.
        assertEquals("02", Store.s(server.store().find("visitorPasses", "passId", passId), "status"));
    }

    @Test
    public void staffOfMyAreasAreSplitByWorkStatus() {
        // Setting 13800000002 to work status 01 before the screen loads gives one working staff
        // member, which leaves two in the resting list.
        server.store().find("accounts", "mobile", "13800000002").addProperty("workStatus", "01");
        Activity staff = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LookStaffStateActivity.class));
        ListView working = (ListView) Launcher.find(staff, "lv_nearby_data");
        ListView resting = (ListView) Launcher.find(staff, "lv_nearby_data_all");
        SignedIn.settle(() -> working.getAdapter().getCount() == 1 && resting.getAdapter().getCount() == 2);
        assertTrue(Shown.texts(staff.getWindow().getDecorView()) >= 5); // title, tabs, 李四's name, mobile, status
        assertTrue(Shown.laidOut(text(working, "李四")));
        // A null view with position 0 and id 0 is enough to fire the list's item listener for the
        // first working row.
        working.performItemClick(null, 0, 0);
        Intent detail = next();
        assertEquals(StaffDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("UserId"));
        Activity card = Launcher.start(detail); // parses the id as a number
        SignedIn.settle(() -> text(card.getWindow().getDecorView(), "李四") != null);
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        Activity feedback = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        ((TextView) Launcher.find(feedback, "et_feedback_content")).setText("工单列表希望能按小区筛选");
        Launcher.find(feedback, "btn_submit").performClick();
        SignedIn.settle(feedback::isFinishing);
        // The feedback record stored first holds the typed text, and its userId must match the
        // signed-in account's.
        JsonObject sent = server.store().list("feedbacks").get(0);
        assertEquals("工单列表希望能按小区筛选", Store.s(sent, "content"));
        assertEquals(Store.s(account, "userId"), Store.s(sent, "userId"));
    }
}
