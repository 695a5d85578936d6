/*
 * Launches app screens under Robolectric with the extras their own callers pass, and asserts that
 * chosen views are non-empty TextViews that Shown.laidOut accepts. The first test starts most
 * screens straight from a table of intents and id names, then opens the user centre's sex popup.
 * The second seeds the backend stub's store with orders, warranties and an approval process, then
 * clicks through screens to capture the intents the app itself starts. It collects those and
 * hand-built intents in an insertion-ordered map and starts each in turn, with extra clicks for
 * three screen types. Both tests rely on the signed-in account and stub that SignedIn.Case
 * provides.
 */
package com.bravelin.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.ui.access.CommunityAccessActivity;
import com.bravelin.client.ui.authentication.AuthenticationListActivity;
import com.bravelin.client.ui.complain.ComplainDetailctivity;
import com.bravelin.client.ui.complain.DisposeActivity;
import com.bravelin.client.ui.contacts.OrganizationChooseActivity;
import com.bravelin.client.ui.customer.CustomerDetailActivity;
import com.bravelin.client.ui.discharged.DischargedDetailActivity;
import com.bravelin.client.ui.discharged.NewDischargedCheckActivity;
import com.bravelin.client.ui.group.ChoiceGroupMemberActivity;
import com.bravelin.client.ui.group.GroupListActivity;
import com.bravelin.client.ui.group.GroupNameEditActivity;
import com.bravelin.client.ui.houseguaranteeland.HouseGuaranteeDetailsActivity;
import com.bravelin.client.ui.houseguaranteeland.WorkTrackActivity;
import com.bravelin.client.ui.housekeeper.HousekeeperAuthenticationApplyActivity;
import com.bravelin.client.ui.housingmatching.CreatHouseMatchActivity;
import com.bravelin.client.ui.invite.MyInviteActivity;
import com.bravelin.client.ui.main.MyWorkListActivity;
import com.bravelin.client.ui.mvp.login.ui.ConfirmAuthMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.RegisterMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.SetPsdMvpActivity;
import com.bravelin.client.ui.notice.NoticeAnnouncementActivity;
import com.bravelin.client.ui.officeautomation.ChoiceReviewerActivity;
import com.bravelin.client.ui.officeautomation.CirculationDetailActivity;
import com.bravelin.client.ui.officeautomation.MyApplyFragmentActivity;
import com.bravelin.client.ui.parking.ParkingSearchActivity;
import com.bravelin.client.ui.qualitycheck.NewQualitycheckHomeActivity;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.client.ui.user.ForGetPassWordActivity;
import com.bravelin.client.ui.user.LoginActivity;
import com.bravelin.client.ui.user.MyTasksActivity;
import com.bravelin.client.ui.user.SelectCommunityActivity;
import com.bravelin.client.ui.user.SetPassWordActivity;
import com.bravelin.client.ui.user.VerifyAbilityActivity;
import com.bravelin.client.ui.user.center.ChangePhoneActivity;
import com.bravelin.client.ui.user.center.LogoutActivity;
import com.bravelin.client.ui.user.center.MyCollectionActivity;
import com.bravelin.client.ui.user.center.UserCenterActivity;
import com.bravelin.client.ui.user.center.UserMessageActivity;
import com.bravelin.client.ui.visitor.manage.VisitInfoActivity;
import com.bravelin.client.ui.workorder.CodePayActvity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screens opened as their callers open them with the stand-in's data lay out the texts their code
 * sets and the words their controls were given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutsTest extends SignedIn.Case {
    /**
     * Builds an explicit intent against the Robolectric application, so the screen's component
     * resolves without any calling activity.
     */
    private static Intent to(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The next screen the given one (or the app) started. */
    private static Intent next(Activity from) {
        // Each call takes one started intent off the queue, so calling next twice returns
        // different screens, and the order of calls decides which intent each id list is checked
        // against.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Falls back to the application's queue because MessageSkip is given the application
        // instance rather than an activity, so the screens it opens are not started from the
        // activity.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view shows a word and is laid out on screen: a width, a height and a visible rect. */
    private static void laidOut(View view, String what) {
        // A missing view (null) fails the instanceof check, so an absent id reports `what` instead
        // of throwing; empty text also fails.
        assertTrue(what, view instanceof TextView && ((TextView) view).getText().length() > 0 && Shown.laidOut(view));
    }

    /** Each view is a text with its word, laid out on screen. */
    private static void laidOut(String where, View root, String... ids) {
        for (String id : ids) {
            // Ids are resolved by name at run time; an unknown name gives identifier 0, and the
            // assertion message then names where/id.
            laidOut(root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName())), where + "/" + id);
        }
    }

    /** The first row of the list with the given id, laid out. */
    private static View firstRow(View root, String list) {
        // The generic findViewById is cast to RecyclerView here; if the name resolves to no view,
        // rows is null and the next line throws instead of asserting.
        RecyclerView rows = root.findViewById(root.getResources().getIdentifier(list, "id", root.getContext().getPackageName()));
        assertTrue(list + " has no rows", rows.getChildCount() > 0);
        // Child 0 is the first attached row, which is only present once the list has been laid
        // out.
        return rows.getChildAt(0);
    }

    @Test
    public void partAScreensLayOutTheirTexts() {
        // The status comes from the signed-in account record; these fields are set before any
        // screen starts, so every screen that reads the user info sees them.
        UserInstance.getInstance().getUserInfo().setStatus(Store.s(account, "status")); // as the stand-in's login gives them
        UserInstance.getInstance().getUserInfo().setDispatchStatus("01");
        UserInstance.getInstance().getUserInfo().setCloseStatus("01");
        // The invite screen is checked on its own because its filter button sits inside a pager
        // fragment and is only reached after a tab click.
        Activity invite = Launcher.start(to(MyInviteActivity.class));
        laidOut(Launcher.find(invite, "tv_pass_house_yes"), "invite houses");
        laidOut(Launcher.find(invite, "tv_house"), "invite house");
        // Relies on the adapter's getItem(0) returning the fragment already attached to the pager;
        // a newly built fragment would have no view, and the lookup below would throw.
        View houses = ((FragmentPagerAdapter) ((ViewPager) Launcher.find(invite, "vp_pager")).getAdapter()).getItem(0).getView();
        SignedIn.text(Launcher.find(invite, "vp_tabs"), "房屋").performClick(); // the houses tab opens its filter panel
        // Idling lets the work posted by the tab click, including showing the panel, run before
        // its button is checked.
        Launcher.idle();
        laidOut(houses.findViewById(R.id.btn_sure), "invite filter"); // the houses tab's (the invitations tab has one too)

        Bundle organisation = new Bundle(); // as ContactSelectAdapter opens an organisation of the new-group picker
        organisation.putString("regionCode", "O001");
        organisation.putString("type", "02");
        organisation.putString("regionName", "物业服务中心");
        // Each row is an intent followed by the id names to check on the screen it starts; the
        // extras copy what each screen's callers put in.
        Object[][] screens = {
                {to(MyCollectionActivity.class), "include_empty_view", "tv_title"},
                {to(NoticeAnnouncementActivity.class), "tv_notice_title", "tv_notice_time"},
                {to(UserMessageActivity.class), "tv_desc", "tv_time"},
                {to(MyTasksActivity.class), "tv_empty_refresh"},
                {to(OrganizationChooseActivity.class).putExtras(organisation), "tv_title", "region_name", "tv_cancel", "tv_accomplish"},
                {to(VerifyAbilityActivity.class).putExtra("projectCode", "P001").putExtra("IsUserCenterGoTo", false)
                        .putExtra("projectName", "阳光花园"), "tv_house_number", "tv_my_role"},
                {to(MyWorkListActivity.class).putExtra("isChose", false), "search_refresh"},
                {to(GroupListActivity.class), "id_7f090892"},
                {to(AuthenticationListActivity.class), "tv_anthentication_name", "tv_antentication_adress"},
                {to(RegisterMvpActivity.class).putExtra("mobile", "13900000000"), "btn_next", "check_box", "tv_agree_protocol",
                        "tv_code", "tv_provicy_policy"},
                {to(ConfirmAuthMvpActivity.class).putExtra("name", "阳光花园").putExtra("type", 1).putExtra("code", "P001"),
                        "tv_location", "btn_submit"},
                {to(InputPersionInfoMvpActivity.class), "btn_next"},
                {to(LogoutActivity.class), "tv_first", "tv_second", "tv_next"},
                {to(ChangePhoneActivity.class).putExtra("PHONE", SignedIn.MOBILE), "tv_phonenumber", "btn_passcode", "tv_submit"},
                {to(CommunityAccessActivity.class).putExtra("code", "PC20240105"), "tv_status", "tv_id", "tv_address", "tv_discharged"},
                {to(ForGetPassWordActivity.class), "tv_submit"},
                {to(SetPassWordActivity.class), "tv_submit"},
                {to(LoginActivity.class), "tv_submit"},
                {to(SelectCommunityActivity.class), "tv_nearby_title"},
                {to(GroupNameEditActivity.class).putExtra("groupId", "g1").putExtra("groupName", "阳光花园群"), "right", "tv_length"},
                {to(ChoiceGroupMemberActivity.class).putExtra("groupId", "g1").putExtra("groupMembers", new ArrayList<ContactData>()), "btn_submit"},
                {to(VisitInfoActivity.class).putExtra("KEY_INFO", "[{\"focusName\":\"关注人员\",\"itemList\":[\"张三\"]}]"),
                        "tvInfoCatalog", "tvInfoContent", "tvUnfocus"},
        };
        // Screens are started one after another and none is finished, so a failing row names the
        // activity and id in its message.
        for (Object[] screen : screens) {
            Activity activity = Launcher.start((Intent) screen[0]);
            for (int i = 1; i < screen.length; i++) {
                laidOut(Launcher.find(activity, (String) screen[i]), activity.getLocalClassName() + " " + screen[i]);
            }
        }

        // The sex field opens a PopupWindow rather than a screen, so its content view is read from
        // the application's latest popup.
        Activity center = Launcher.start(to(UserCenterActivity.class));
        Launcher.find(center, "tv_user_sex").performClick();
        Launcher.idle();
        View sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The ids come from R directly, and getResourceEntryName turns each back into its name for
        // the failure message.
        for (int id : new int[] {R.id.tv_popwindow_selectIdentityCard_Item1, R.id.tv_popwindow_selectIdentityCard_Item2, R.id.cancel}) {
            laidOut(sex.findViewById(id), "sex " + sex.getResources().getResourceEntryName(id));
        }
    }

    @Test
    public void partsBAndCScreensLayOutTheirTexts() throws Exception {
        // The store gives the new order an "id", read on the next line.
        JsonObject order = stub.store().add("workOrders", BackendStub.obj("content", "3栋楼道灯不亮", "address", "3栋2单元",
                "projectCode", "P001", "serviceName", "公共维修", "source", "01", "status", "02", "userId", "10002",
                "createDate", BackendStub.now()));
        // The generated id is copied to workorderId, the key the grab message below is given
        // through Store.s.
        order.addProperty("workorderId", order.get("id").getAsString());
        // Opens the seeded complaint whose status is "04"; if the store holds none, Store.s has no
        // record to read from.
        Activity complaint = Launcher.start(to(ComplainDetailctivity.class)
                .putExtra("complaintId", Store.s(stub.store().find("complaints", "status", "04"), "complaintId")));
        Launcher.find(complaint, "tv_close").performClick(); // 关闭 opens the handling screen
        Launcher.idle();
        // The handling intent is taken now, before the grab message adds another start to the
        // queues.
        Intent handling = next(complaint);
        MessageSkipUtil.MessageSkip("513", Store.s(order, "workorderId"), BraveLinApplication.Instance()); // the grab message

        // The test relies on find returning the stored record itself, so edits to warranty here
        // and below are what the app's later requests see.
        JsonObject warranty = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        warranty.addProperty("status", "03");
        warranty.addProperty("subStatus", "01"); // 关闭 offered
        JsonArray plan = new JsonArray();
        // The plan becomes the sub-order's processList; it and the sub-warranty share id 601 and
        // number SHW601, and link back to warranty 501 / HW501.
        plan.add(BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601", "userName", "赵工", "status", "05",
                "dealNotes", "拆除空鼓瓷砖后重新铺贴", "imgUrl", "", "createDate", BackendStub.now()));
        stub.store().add("subWarranties", BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601",
                "houseWarrantyId", 501, "houseWarrantyNo", "HW501", "status", "05", "dealUserName", "赵工",
                "dealUserMobile", "13900000021", "companyName", "城建装饰工程公司", "createDate", BackendStub.now(), "processList", plan));
        Activity detail = Launcher.start(to(HouseGuaranteeDetailsActivity.class).putExtra("houseWarrantyNo", "HW501")
                .putExtra("skillCode", "ES010102"));
        // RecyclerView adds no rows until it is measured and laid out, so a layout pass is forced
        // here before child 0 is clicked.
        RecyclerView subs = (RecyclerView) Launcher.find(detail, "rc_job_tracking");
        subs.measure(0, 0);
        subs.layout(0, 0, 1080, 1920);
        subs.getChildAt(0).performClick(); // the sub-order's tracking
        Intent track = next(detail);
        // With subStatus "01" this button starts the close-reason screen; its intent is taken
        // next, before the status changes.
        Launcher.find(detail, "tv_tow_button").performClick(); // 关闭 asks the reason
        Intent close = next(detail);
        // The first detail screen has already loaded the old status, so a second instance is
        // started to pick up subStatus "09" and the other action of the same button.
        warranty.addProperty("subStatus", "09");
        Activity done = Launcher.start(to(HouseGuaranteeDetailsActivity.class).putExtra("houseWarrantyNo", "HW501")
                .putExtra("skillCode", "ES010102"));
        // The intent this click starts is read when the map is filled, through next(done).
        Launcher.find(done, "tv_tow_button").performClick(); // 完成 names the duty company
        JsonArray readers = new JsonArray();
        readers.add(10001);
        // Process 7301 is seeded so CirculationDetailActivity, started with processId 7301, finds
        // it in the store.
        stub.store().add("oaProcesses", BackendStub.obj("processId", 7301, "processNo", "OA7301", "type", "02", "title", "事假",
                "content", "家中有事", "days", "1", "startTime", "2026-12-16 09:00", "endTime", "2026-12-16 18:00", "img", "",
                "status", "02", "createBy", 10002, "name", "李四", "mobile", "13800000002", "createDate", "2026-12-15 09:00:00",
                "approvers", new JsonArray(), "step", 0, "approvals", new JsonArray(), "forRead", readers, "readBy", new JsonArray()));

        // LinkedHashMap keeps the order screens are added in; Intent does not override equals, so
        // two distinct intent objects never replace each other as keys.
        Map<Intent, String[]> screens = new LinkedHashMap<>();
        screens.put(track, new String[] {"tv_left_button", "tv_title", "tv_deal_company_name", "tv_deal_name", "tv_deal_phone"});
        screens.put(close, new String[] {"tv_title", "tv_chose_one", "tv_chose_tow", "tv_chose_three", "tv_word_tip", "tv_submit_button"});
        // Reading next(done) here takes the intent the completion click started.
        screens.put(next(done), new String[] {"tv_title", "tv_fix_type", "tv_business_unit", "tv_word_tip", "tv_submit_button"});
        NewQualitycheckHomeActivity quality = (NewQualitycheckHomeActivity) Launcher.start(to(NewQualitycheckHomeActivity.class));
        ViewPager tabs = (ViewPager) Launcher.find(quality, "vp_view_pager");
        // Switches to the second page without a smooth scroll, and idling lets the page load its
        // list before a row is read.
        tabs.setCurrentItem(1, false); // 整改
        Launcher.idle();
        // Relies on the pager's child at index 1 being the page at position 1 (and index 0 the
        // first page below).
        firstRow(tabs.getChildAt(1), "rv_quality_home_list").performClick();
        screens.put(next(quality), new String[] {"tv_title", "tv_problem_title", "tv_problem_desc", "tv_project_name", "tv_souce_desc",
                "tv_change_time", "btn_submit"});
        firstRow(tabs.getChildAt(0), "rv_quality_home_list").performClick(); // a check's services
        // The check screen, and the result screen after it, are started now because the steps that
        // follow click rows and buttons on them.
        Activity check = Launcher.start(next(quality));
        firstRow(check.getWindow().getDecorView(), "rv_quality_data").performClick();
        Activity result = Launcher.start(next(check));
        laidOut("QualitycheckResultActivity", firstRow(result.getWindow().getDecorView(), "rv_explain_data"), "tv_content", "tv_title");
        // Both the add button and the search button are clicked on the result screen, so each
        // next(result) call takes the intent of the click just before it.
        Launcher.find(result, "view_rightadd").performClick();
        Activity progress = Launcher.start(next(result));
        laidOut("QualitycheckProcessActivity", progress.getWindow().getDecorView(), "tv_title");
        laidOut("QualitycheckProcessActivity", firstRow(progress.getWindow().getDecorView(), "rv_quality_process"), "text");
        Launcher.find(result, "iv_search").performClick();
        Activity search = Launcher.start(next(result));
        ((TextView) Launcher.find(search, "et_search")).setText("玻璃");
        // Idling lets the work the text change schedules finish before the first search row is
        // read.
        Launcher.idle();
        laidOut("QualitycheckSeachActivity", search.getWindow().getDecorView(), "tv_cancel_search");
        laidOut("QualitycheckSeachActivity", firstRow(search.getWindow().getDecorView(), "rv_list"), "tv_search_item_title");
        // The permission is granted before the release screen starts, so it is in place when that
        // screen loads its list.
        stub.store().grant("ST040201", "ST040201", "物品放行（管家）");
        Activity release = Launcher.start(to(NewDischargedCheckActivity.class));
        ((ListView) Launcher.find(release, "lv_list_one")).performItemClick(null, 0, 0);
        screens.put(next(release), new String[] {"tv_title", "tv_appointment_date", "iv_select_image", "tv_content_mark", "tv_use_type",
                "tv_check_order", "tv_button_take"});
        screens.put(to(ChoiceReviewerActivity.class).putExtra("listId", new ArrayList<String>()).putExtra("NameList", new ArrayList<String>()),
                new String[] {"tv_tip"});
        screens.put(to(CirculationDetailActivity.class).putExtra("processId", 7301), new String[] {"tv_number", "tv_state_circulation"});
        // The handling intent taken earlier is added here, so it is started in this position of
        // the loop.
        screens.put(handling, new String[] {"tv_first", "tv_second", "tv_tip_first"});
        // Each next(complaint) call takes one more intent off the queue, so moving this line or
        // the message calls around changes which screen these ids are checked against.
        screens.put(next(complaint), new String[] {"tv_get_work", "tv_appoint_work", "tv_address"});
        JsonArray steps = new JsonArray();
        steps.add(BackendStub.obj("status", "05", "description", "李四已接单", "userMobile", "13800000002", "createDate", BackendStub.now()));
        JsonObject mine = stub.store().add("workOrders", BackendStub.obj("content", "车库灯不亮", "serviceName", "公共维修",
                "address", "阳光花园地下车库", "contactor", "张三", "contactMobile", "13800000001", "projectCode", "P001",
                "status", "05", "userId", account.get("userId").getAsString(), "reportUserType", "01", "imgUrl", "", "processList", steps));
        mine.addProperty("workorderId", mine.get("id").getAsString());
        // A second message for an order reported by the signed-in user; its intent is taken by the
        // next line.
        MessageSkipUtil.MessageSkip("08", Store.s(mine, "workorderId"), BraveLinApplication.Instance()); // my report's message
        screens.put(next(complaint), new String[] {"tv_maintenance_item_case", "tv_maintenance_item_time", "tv_maintenance_item_inkman", "tv_maintenance_item_phone"});
        // The stub's URL is passed as responseData.
        screens.put(to(CodePayActvity.class).putExtra("projectName", "阳光花园").putExtra("amount", "80.00")
                .putExtra("expireTime", "2026-12-31 12:00:00").putExtra("orderNo", "PO1").putExtra("responseData", stub.url()),
                new String[] {"tv_cancel_order", "tv_refresh", "tv_price_number", "tv_project_code"});
        screens.put(to(ParkingSearchActivity.class), new String[] {"tv_no_data"});
        screens.put(to(CustomerDetailActivity.class).putExtra("customerId", "30001"), new String[] {"tv_id_number", "tv_name", "tv_phone"});
        screens.put(to(CreatHouseMatchActivity.class), new String[] {"tv_submit_button"});
        screens.put(to(HousekeeperAuthenticationApplyActivity.class).putExtra("position", "0"), new String[] {"apply_btn"});
        screens.put(to(SetPsdMvpActivity.class).putExtra("mobile", "13800000009"), new String[] {"btn_next"});
        screens.put(to(MyApplyFragmentActivity.class).putExtra("name", "我的申请").putExtra("typeFragment", "01"),
                new String[] {"refresh"});

        for (Map.Entry<Intent, String[]> screen : screens.entrySet()) {
            Activity a = Launcher.start(screen.getKey());
            // Ids are looked up in the whole decor view, and the failure message carries the
            // screen's simple class name.
            laidOut(a.getClass().getSimpleName(), a.getWindow().getDecorView(), screen.getValue());
            // The same tracking intent is started again after each status change, since a started
            // screen keeps the sub-order it loaded.
            if (a instanceof WorkTrackActivity) { // 审核 opens the builder's plan
                Launcher.find(a, "tv_left_button").performClick();
                Activity review = Launcher.start(next(a));
                laidOut("GuaranteeCaseActivity", review.getWindow().getDecorView(), "tv_title", "tv_guarantee_name", "tv_submit_time",
                        "tv_case_content", "tv_pass_button", "tv_no_pass_button");
                // The sub-warranty is edited in place; status "06" makes the relaunched screen's
                // left button start the edit screen instead.
                JsonObject sub = stub.store().find("subWarranties", "subHouseWarrantyNo", "SHW601");
                sub.addProperty("status", "06");
                Activity again = Launcher.start(screen.getKey());
                Launcher.find(again, "tv_left_button").performClick(); // 不通过 asks the result
                laidOut("GuaranteeDataPublicEditActivity", Launcher.start(next(again)).getWindow().getDecorView(),
                        "tv_title", "tv_word_tip", "tv_submit_button");
                sub.addProperty("status", "08");
                sub.addProperty("evaDesc", "维修及时，墙面平整");
                // With status "08" and an evaluation text, the relaunched tracking screen shows
                // the evaluation.
                laidOut("WorkTrackActivity", Launcher.start(screen.getKey()).getWindow().getDecorView(), "tv_evaluate_content");
            }
            if (a instanceof DischargedDetailActivity) { // its items, then its steps once taken
                // The first item row is child 0 of the list, which holds only when no header
                // precedes it.
                laidOut("MaterialsDetailAdapter", ((ListView) Launcher.find(a, "lv_data")).getChildAt(0), "tv_name", "tv_content");
                Launcher.find(a, "tv_button_take").performClick();
                Launcher.idle();
                ListView deals = (ListView) Launcher.find(a, "listview");
                // The child index skips headers and allows for scrolling: with one header and
                // first visible position 0, child 1 is the first step row.
                laidOut("DischargedDetailAdapter", deals.getChildAt(deals.getHeaderViewsCount() - deals.getFirstVisiblePosition()),
                        "tv_maintenance_item_state", "tv_maintenance_item_time");
            }
            if (a instanceof DisposeActivity) { // 无法处理 asks to confirm
                Launcher.find(a, "btn_right").performClick();
                Launcher.idle();
                // The confirm dialog is a DialogFragment found by its tag, and its ids are looked
                // up in its dialog window's decor view, not the activity's.
                laidOut("UnableUpdateDialog", ((DialogFragment) ((DisposeActivity) a).getSupportFragmentManager()
                        .findFragmentByTag("UnableUpdateDialog")).getDialog().getWindow().getDecorView(), "view_cancel", "view_confirm");
            }
        }
    }
}
