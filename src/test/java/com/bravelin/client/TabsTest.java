/*
 * Checks the main screen's tabs for the seeded staff member against a backend stub started before
 * each test. The tests cover tab creation, the workbench functions and the screens they open, the
 * contacts tab and making a group, the Mine tab and logout through settings, and starting work on
 * a project. setUp builds UserInfo straight from the stub's account JSON and sets the user id,
 * session and DES key on HttpUtil before any screen runs. That lets tests start NewMainActivity
 * without the login screen; the tests that need a real login go through SignedIn.logIn instead.
 * The private text helper finds shown labels, and the private click helper clicks the nearest view
 * that has a listener and then idles.
 */
package com.bravelin.client;

import com.bravelin.client.ui.Shown;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.util.SPUtils;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's tabs with a signed-in staff member: each tab opens, the workbench lists the
 * stand-in's functions and opens one, the Mine tab shows the profile and logs out through settings,
 * and the work-status screen starts work at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Started in setUp and stopped in tearDown; the null check there covers a setUp that failed
     * before assigning it.
     */
    private BackendStub server;
    /**
     * The seeded account record for the test mobile. Some tests add workStatus to it before
     * logging in, and project() reads its first region.
     */
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        BraveLinApplication.Instance().initImgLoaderConfig();
        com.bravelin.client.util.UserPrivateAcceptedInitUtil.INSTANCE.acceptPrivate(); // as after the consent dialog: the IM client is set up
        server = BackendStub.start(0);
        Launcher.pointAt(server.url());
        account = server.store().find("accounts", "mobile", "13800000001");
        // Gson fills UserInfo from the account's JSON by field name. The session opened at the
        // stub is then set on it.
        UserInfo info = new Gson().fromJson(account, UserInfo.class);
        info.setSessionId(server.openSession(account));
        HttpUtil.USER_ID = info.getUserId();
        HttpUtil.SESSION_ID = info.getSessionId();
        HttpUtil.DES_KEY = server.desKey();
        // The screens read the user from UserInstance and requests carry HttpUtil's ids, so both
        // must be set before any screen starts.
        UserInstance.getInstance().setUserInfo(info, false);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void eachTabOpensAndTheWorkbenchOpensAFunction() {
        Activity main = main();
        String[] tabs = {"tv_tab_work", "tv_tab_msg", "tv_tab_contact", "tv_tab_mine"};
        // Goes from the Mine tab back to the workbench, so each tab is reached by its own click
        // and the workbench is the selected tab at the end.
        for (int i = tabs.length - 1; i >= 0; i--) {
            Launcher.find(main, tabs[i]).performClick();
            Launcher.idle();
            assertNotNull(tabs[i], tab(main, i).getView());
        }
        // The functions come from the stub after the tab shows, so the test waits for one label
        // before checking all six.
        SignedIn.settle(() -> text(tab(main, 0).getView(), "访客管理") != null);
        for (String name : new String[] {"知识库", "生日提醒", "访客管理", "房屋保修", "客户档案", "管家点赞"}) {
            assertNotNull(name, text(tab(main, 0).getView(), name));
        }
        click(text(tab(main, 0).getView(), "访客管理"));
        // next returns the class name of the last activity started on the application, or null if
        // none was started.
        assertEquals("com.bravelin.client.ui.visitor.manage.VisitorManageActivity", next());
    }

    /** Not yet able to work (identity under review), the workbench shows its empty view; tapping it reloads and lists the functions. */
    @Test
    public void theEmptyWorkbenchsRetryListsTheFunctions() {
        // Status "01" is set on the shared user before the main screen starts, so the workbench
        // opens on its empty view.
        UserInstance.getInstance().getUserInfo().setStatus("01");
        Activity main = main();
        View retry = tab(main, 0).getView().findViewById(R.id.empty_view);
        assertTrue(retry.isShown());
        // click climbs to the nearest view with a listener, so the reload fires whether the
        // listener sits on the empty view or on a parent of it.
        click(retry);
        SignedIn.settle(() -> text(tab(main, 0).getView(), "访客管理") != null);
    }

    /** Logged in through the login screen, each function of the workbench, tapped by its label, opens its first screen. */
    @Test
    public void everyWorkbenchFunctionOpensItsScreen() {
        // Each entry is a label, "=", and what tapping it must give. A value with a dot is the
        // tail of the started class name: visitor.manage.VisitorManageActivity matches
        // com.bravelin.client.ui.visitor.manage.VisitorManageActivity. A value without a dot is
        // the expected toast text. The array length is also the expected number of grid items.
        String[] screens = {"知识库=h5.PelreRenH5Activity", "生日提醒=customer.birthday.BirthdayTipsActivity",
                "访客管理=visitor.manage.VisitorManageActivity", "房屋保修=houseguaranteeland.HouseGuaranteeActivity",
                "客户档案=h5.PelreRenH5Activity", "管家点赞=h5.PelreRenH5Activity", "新MEEP=h5.PelreRenH5Activity",
                "集团智能=h5.PelreRenH5Activity", "集团智能（外勤）=h5.PelreRenH5Activity", "查看设施设备使用协议=h5.PelreRenH5Activity",
                "微信小程序=请先安装微信", "片区排班=flutter.FlutterContainerActivity", "客户服务=customer.CustomerNewSearchActivity",
                "在建报告提交=underunityhouseview.UnderHouseUnityViewActivity", "车场管理=parking.CommonBravelinSelectSignAreasActivity",
                "客户拜访=customerlog.CustomerLogListActivity", "客服访谈=customerinterview.CustomerInterviewHomeActivity",
                "管家看板=housekeeperboard.HouseKeeperBoardActivity", "管家查询=housekeeper.HousekeeperListActivity",
                "房屋配对=housingmatching.CreatHouseMatchActivity", "邮包代收=parcel.CollectionParcelActivity",
                "我的邀约=invite.MyInviteActivity", "邀请客户=invite.InviteClientsActivity", "通行码信息=access.CommunityAccessActivity",
                "我的工作=main.MyWorkListActivity", "我的任务=user.MyTasksActivity", "报事=report.ReportAddActivity",
                "品质检查=qualitycheck.NewQualitycheckHomeActivity", "巡检记录=patrolrecord.PatrolRecordActivity",
                "发文流程=officeautomation.OfficeAutomationInputActivity", "离职检查=discharged.NewDischargedCheckActivity",
                "宅配服务=distribution.DistributionListActivity", "空调加时=addtime.airconditioner.AirConditionerAddTimeListActivity",
                "认证管理=authentication.AuthenticationListActivity", "查看人员状态=mission.LookStaffStateActivity",
                "个人信息=user.center.UserMessageActivity", "意见反馈=user.FeedbackActivity", "签入技能=main.CurrentSkillsActivity",
                "我服务的项目=user.ServiceAreaActivity", "设备管理=moudle.index.ModuleIndexActivity",
                "视频监控=moudle.index.ModuleIndexActivity", "实时监控=multicast.IPCControlActivity", "投诉管理=complain.ComplainManagerActivity"};
        SignedIn.logIn();
        // SignedIn.logIn starts the main screen; it is taken from the application's record and
        // started through Launcher.
        Activity main = Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView grid = (androidx.recyclerview.widget.RecyclerView) Launcher.find(main, "rv_all_function");
        // Waits until the grid has exactly one item per entry, so the loop's positions cover the
        // whole grid.
        SignedIn.settle(() -> grid.getAdapter().getItemCount() == screens.length);
        for (int i = 0; i < screens.length; i++) {
            String[] screen = screens[i].split("=");
            // Scrolling to position i and idling binds that part of the grid, because text only
            // matches views that are shown.
            grid.scrollToPosition(i);
            Launcher.idle();
            click(text(grid, screen[0]));
            if (!screen[1].contains(".")) { // nothing to open here: what the app says instead
                // The label is the assertion message, so a failing entry is named.
                assertEquals(screen[0], screen[1], ShadowToast.getTextOfLatestToast());
                continue;
            }
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(screen[0] + ": " + open.getComponent().getClassName(), open.getComponent().getClassName().endsWith("." + screen[1]));
            // Each opened screen is finished at once, before the next label is clicked.
            Launcher.start(open).finish();
        }
    }

    @Test
    public void theContactsTabListsTheStaffAndSeeAllOpensTheirDepartmentPage() {
        Activity main = main();
        Launcher.find(main, "tv_tab_contact").performClick();
        Launcher.idle();
        // Waits for a staff name loaded from the stub, then requires the signed-in member's own
        // row to pass Shown.laidOut.
        SignedIn.settle(() -> text(tab(main, 2).getView(), "王芳") != null);
        assertTrue(Shown.laidOut(text(tab(main, 2).getView(), "张三")));
        View seeAll = tab(main, 2).getView().findViewById(R.id.tv_contacts_fragment_project_item_see_all);
        assertTrue(Shown.laidOut(seeAll));
        // This first start is consumed by next while its class is checked. The second click below
        // therefore starts the organisation page again, to open it.
        click(seeAll);
        assertEquals("com.bravelin.client.ui.contacts.OrganizationActivity", next());
        seeAll.performClick();
        Activity department = Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The department page loads its members from the stub; the test waits for one name, then
        // requires the other two to be laid out.
        SignedIn.settle(() -> text(department.getWindow().getDecorView(), "王芳") != null);
        for (String name : new String[] {"张三", "李四"}) {
            assertTrue(name, Shown.laidOut(text(department.getWindow().getDecorView(), name)));
        }
    }

    /** 添加好友 → 客服部 → 李四 and 王芳 → 完成 makes a group; back on the contacts tab (resumed, so it reloads) it is listed. */
    @Test
    public void aGroupMadeFromTheContactsTabIsListedThereOnTheWayBack() {
        // The same two deques go to every Launcher.over and Launcher.back call below. Stepping
        // back at the end must land on the main screen's own instance, which assertSame checks.
        Deque<ActivityController<?>> back = new ArrayDeque<>();
        Deque<Intent> asked = new ArrayDeque<>();
        ActivityController<?> shown = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        Activity main = shown.get();
        click(Launcher.find(main, "tv_tab_contact"));
        click(Launcher.shown(main, "添加好友"));
        shown = Launcher.over(shown, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), back, asked);
        click(Launcher.shown(shown.get(), "客服部")); // the picker closes as it opens the department
        // The picker has closed, so the test steps back first and then shows the department screen
        // the picker started.
        shown = Launcher.back(shown, back, asked);
        shown = Launcher.over(shown, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), back, asked);
        for (String label : new String[] {"李四", "王芳", "完成"}) {
            click(Launcher.shown(shown.get(), label));
        }
        // Leaving the department screen returns to the main screen, which resumes and reloads the
        // contacts tab.
        shown = Launcher.back(shown, back, asked);
        assertSame(main, shown.get());
        // The new group is listed under its three members' names joined with 、, starting with the
        // signed-in member.
        assertTrue(Shown.laidOut(text(tab(main, 2).getView(), "张三、李四、王芳")));
    }

    @Test
    public void mineTabShowsTheProfileAndLogsOutThroughSettings() {
        Deque<ActivityController<?>> back = new ArrayDeque<>();
        Deque<Intent> asked = new ArrayDeque<>();
        ActivityController<?> shown = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        Activity main = shown.get();
        Launcher.find(main, "tv_tab_mine").performClick();
        Launcher.idle();
        View mine = tab(main, 3).getView();
        assertNotNull(text(mine, "张三"));
        // The mobile is shown masked, with its first three and last four digits kept and four
        // stars between them.
        assertNotNull(text(mine, "138****0001"));
        // The settings screen is read from the main screen's own record with Launcher.next and
        // shown over it.
        Launcher.tap(Launcher.find(main, "iv_setting"));
        shown = Launcher.over(shown, Launcher.next(main), back, asked);
        assertEquals("com.bravelin.client.ui.user.center.BravelinUserSettingActivity", shown.get().getClass().getName());
        Launcher.tap(Launcher.find(shown.get(), "tv_exit"));
        // The session id is kept before logout clears it, so the stub's sessions can be searched
        // for it at the end.
        String session = HttpUtil.SESSION_ID;
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // settle polls until logout has cleared the session rather than asserting at once.
        SignedIn.settle(() -> HttpUtil.SESSION_ID == null);
        Intent login = Launcher.next(shown.get());
        Launcher.back(shown, back, asked).pause().stop().destroy(); // the finished main screen goes, as on a device
        // The login screen opens with the logged-out account's mobile already filled in.
        assertEquals("13800000001", ((TextView) Launcher.find(Launcher.start(login), "et_mobile")).getText().toString());
        // The stub no longer holds that session, so logout also ended it at the stub.
        assertEquals(null, server.store().find("sessions", "sessionId", session));
    }

    /** Working ("01") with no work status saved on this device: 退出登录, then 确定, still logs out to the login screen. */
    @Test
    public void aWorkingMemberLogsOutThroughSettings() {
        // Both the account and its first project are marked working before the login, while
        // nothing is saved under workStatusParam on the device.
        account.addProperty("workStatus", "01");
        project().addProperty("workStatus", "01");
        SignedIn.logIn();
        Activity settings = Launcher.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.bravelin.client.ui.user.center.BravelinUserSettingActivity"));
        Launcher.tap(Launcher.find(settings, "tv_exit"));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(null, HttpUtil.SESSION_ID);
        assertEquals("com.bravelin.client.ui.user.LoginByPasswordActivity", shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Working, with a saved work status the stand-in refuses to stop (a project no longer registered): 确定 still logs out. */
    @Test
    public void aWorkingMemberWhoseStopIsRefusedStillLogsOut() {
        account.addProperty("workStatus", "01");
        SignedIn.logIn();
        // Written after SignedIn.logIn, so it is what the settings screen finds saved when 确定 is
        // pressed; its one region has code P404.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "workStatusParam", "{\"regionList\":[{\"regionCode\":\"P404\"}]}");
        Activity settings = Launcher.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.bravelin.client.ui.user.center.BravelinUserSettingActivity"));
        Launcher.tap(Launcher.find(settings, "tv_exit"));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The checks follow the click directly without settle, since click has already idled.
        assertEquals(null, HttpUtil.SESSION_ID);
        assertEquals("com.bravelin.client.ui.user.LoginByPasswordActivity", shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startingWorkMarksTheProjectWorkingAtTheStandIn() {
        Activity screen = Launcher.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.bravelin.client.ui.main.NewChangeWorkStatusActivity"));
        // The project list comes from the stub, so the test waits for the project's label before
        // picking it.
        SignedIn.settle(() -> text(screen.getWindow().getDecorView(), "阳光花园") != null);
        click(text(screen.getWindow().getDecorView(), "阳光花园"));
        Launcher.find(screen, "tv_submit").performClick();
        // The screen finishes after submitting; then both the stub's project and the local user
        // must read "01".
        SignedIn.settle(screen::isFinishing);
        assertEquals("01", Store.s(project(), "workStatus"));
        assertEquals("01", UserInstance.getInstance().getUserInfo().getWorkStatus());
    }

    /**
     * The first region of the seeded account at the stub, which the work-status tests read and
     * change.
     */
    private JsonObject project() {
        return Store.a(server.store().find("accounts", "mobile", "13800000001"), "regions").get(0).getAsJsonObject();
    }

    private static Activity main() {
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
    }

    /**
     * instantiateItem returns the fragment the pager already holds for that position if there is
     * one, so tests read the live tab.
     */
    private static Fragment tab(Activity main, int index) {
        ViewPager pager = (ViewPager) Launcher.find(main, "vp_main");
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The shown TextView whose text is the given one, or null. */
    private static TextView text(View view, String wanted) {
        // Only shown views match, so labels in hidden tabs are skipped; the search is depth-first
        // and returns the first match in child order.
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent (a list row). */
    private static void click(View view) {
        // Climbs until it reaches a view with a click listener or a parent that is not a View; the
        // view reached is clicked in either case.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling lets the click's effects and any replies reach the screens before the test goes
        // on.
        Launcher.idle();
    }
}
