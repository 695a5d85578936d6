/*
 * Drives the report screen end to end under Robolectric and then follows the filed order through
 * its handling. The test picks the project, a service type through the type picker and a time
 * through the wheel picker, then submits the content and checks the work order in the stub's
 * store. The same order is then opened from the work list, assigned, accepted, started and
 * finished, and each step is awaited on the order's status in the store. Each picker is built from
 * the intent its caller recorded, and its result is handed back by hand with receiveResult.
 */
package com.bravelin.client.ui.report;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.ui.main.adapter.MainViewPagerAdapter;
import com.bravelin.client.ui.main.MyWorkListActivity;
import com.bravelin.client.ui.workorder.WorkOrderAssignActivity;
import com.bravelin.client.ui.workorder.WorkOrderDetailActivity;
import com.bravelin.client.ui.workorder.WorkOrderHandleTest;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.whelldate.WheelActivity;
import com.selletor.view.lib.view.whelldate.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A public report filed on the report screen becomes a work order at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: the detail's header is taller than the default one
public class ReportAddTest extends SignedIn.Case {
    /**
     * Before each test, the account "gk001" is granted the right "ST000101" named "报事" in the
     * stub's store, so the report screen has a project to offer.
     */
    @Before
    public void setUp() throws Exception {
        stub.store().grant("gk001", "ST000101", "报事");
    }

    @Test
    public void publicReportBecomesWorkOrder() throws Exception {
        // setup() runs create, start and resume, so the screen's project request is already under
        // way; the await below polls until the answer fills the project text.
        ReportAddActivity screen = Robolectric.buildActivity(ReportAddActivity.class).setup().get();
        TextView project = screen.findViewById(R.id.tv_project);
        await(() -> project.getText().length() > 0);
        // The staff member's only project for the report function is chosen by itself.
        assertEquals("阳光花园", project.getText().toString());

        // The tap only records the picker's intent on the shadow, and the picker is then built
        // from that intent so it gets the same extras.
        screen.findViewById(R.id.tv_type).performClick();
        Intent typePicker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectReportTypeActivity.class.getName(), typePicker.getComponent().getClassName());
        // The picker lists the project's services, then the types under the one tapped.
        SelectReportTypeActivity picker = Robolectric.buildActivity(SelectReportTypeActivity.class, typePicker).setup().get();
        ListView services = picker.findViewById(R.id.lv_search_data);
        // One service is expected for the project; tapping it fills the second list with three
        // types.
        await(() -> services.getAdapter() != null && services.getAdapter().getCount() == 1);
        services.performItemClick(null, 0, 0);
        ListView types = picker.findViewById(R.id.lv_search_data_two);
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, types.getVisibility());
        // Its refresh shows the services again in place of the types.
        picker.findViewById(R.id.btn_refresh).performClick();
        await(() -> services.getVisibility() == View.VISIBLE && types.getVisibility() == View.GONE);
        // The service is picked again so the type list is shown before its first type is tapped.
        services.performItemClick(null, 0, 0);
        await(() -> types.getVisibility() == View.VISIBLE);
        types.performItemClick(null, 0, 0);
        // The picker's result code and intent are delivered to the screen as if the picker had
        // finished, which fills the type field with "公共维修".
        shadowOf(screen).receiveResult(typePicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("公共维修", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());

        screen.findViewById(R.id.rl_select_time).performClick();
        Intent timePicker = shadowOf(screen).getNextStartedActivity();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, timePicker).setup().get();
        // A day not chosen shows its date and weekday in the plain colour.
        WheelView days = wheel.findViewById(R.id.day);
        // getItem(1, null, null) builds a fresh row for the wheel's second day, whose two text
        // colours are then compared with text_detail.
        View day = days.getViewAdapter().getItem(1, null, null);
        int plain = wheel.getColor(R.color.text_detail);
        assertEquals(plain, ((TextView) day.findViewById(R.id.tv_time_date)).getCurrentTextColor());
        assertEquals(plain, ((TextView) day.findViewById(R.id.tv_week_date)).getCurrentTextColor());
        // Submitting with the wheel untouched returns its default time, which is handed back the
        // same way as the type.
        wheel.findViewById(R.id.btn_submit).performClick();
        shadowOf(screen).receiveResult(timePicker, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());

        ((EditText) screen.findViewById(R.id.et_content)).setText("3栋电梯异响，请尽快处理");
        // The test waits for the screen to finish after submit before it reads the store, so the
        // stored order is there.
        screen.findViewById(R.id.btn_submit).performClick();
        await(screen::isFinishing);
        // Exactly one order must exist, and it must carry the typed content, project "P001",
        // service "S01" from the picked type, and the signed-in user id.
        List<JsonObject> orders = stub.store().list("workOrders");
        assertEquals(1, orders.size());
        assertEquals("3栋电梯异响，请尽快处理", Store.s(orders.get(0), "content"));
        assertEquals("P001", Store.s(orders.get(0), "projectCode"));
        assertEquals("S01", Store.s(orders.get(0), "serviceCode"));
        assertEquals(HttpUtil.USER_ID, Store.s(orders.get(0), "userId"));

        // My work list shows it; its detail dispatches it to me, who accept, start and finish it.
        SignedIn.logIn(); // the dispatch and close rights come with the login's user info
        // The work list is a pager of fragments, and the first fragment's list is the one that
        // holds the new order.
        MyWorkListActivity work = Robolectric.buildActivity(MyWorkListActivity.class).setup().get();
        ViewPager pager = work.findViewById(R.id.pager);
        ListView rows = ((MainViewPagerAdapter) pager.getAdapter()).getFragmetnList().get(0).getView().findViewById(R.id.fragment_xlist);
        // Header rows count in the adapter, so the wait is for the headers plus two data rows.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 2);
        assertTrue(Shown.shows(rows, "3栋电梯异响，请尽快处理"));
        // Position getHeaderViewsCount() is the first data row. The detail is built into a
        // controller that is kept so it can be paused and resumed after each step.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        ActivityController<WorkOrderDetailActivity> opened = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                shadowOf(work).getNextStartedActivity()).setup();
        WorkOrderDetailActivity detail = opened.get();
        // Its header lays out each fact it fills beside the fact's label.
        await(() -> Shown.laidOut(detail.findViewById(R.id.tv_phone)) && ((TextView) detail.findViewById(R.id.tv_phone)).length() > 0);
        for (String label : new String[] {"报事内容", "工单来源", "创建时间", "预约时间", "地址", "联系人", "联系电话"}) {
            assertTrue(label, Shown.shows(detail.getWindow().getDecorView(), label));
        }
        // Each value must be non-empty and laid out, so a fact that is squeezed out of the header
        // fails, with its text as the message.
        for (int id : new int[] {R.id.tv_maintenance_issue, R.id.tv_mission_source, R.id.tv_mission_time,
                R.id.tv_pre_time, R.id.tv_address, R.id.tv_name, R.id.tv_phone}) {
            TextView value = detail.findViewById(id);
            assertTrue(value.getText().toString(), value.length() > 0 && Shown.laidOut(value));
        }
        tap(detail, R.id.tv_state_assign_work);
        WorkOrderAssignActivity staff = Robolectric.buildActivity(WorkOrderAssignActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView people = staff.findViewById(R.id.listview);
        // Three staff are listed. Tapping the first opens a dialog whose "确定" sends the
        // assignment, and the assertion below shows that the first is the signed-in user.
        await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 3);
        people.performItemClick(null, 0, 0);
        SignedIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        JsonObject order = orders.get(0);
        // The order's status is polled after each action: "03" after the assignment, then "05",
        // "06" and "08".
        await(() -> "03".equals(Store.s(order, "status")));
        assertEquals(HttpUtil.USER_ID, Store.s(order, "dealUserId"));
        // After each status change the detail is paused and resumed before the next button is
        // awaited and tapped.
        opened.pause().resume();
        tap(detail, R.id.tv_state_accept_work);
        await(() -> "05".equals(Store.s(order, "status")));
        opened.pause().resume();
        tap(detail, R.id.tv_state_start_work);
        await(() -> "06".equals(Store.s(order, "status")));
        opened.pause().resume();
        await(() -> detail.findViewById(R.id.tv_state_finish).getVisibility() == View.VISIBLE);
        // WorkOrderHandleTest.finish fills the finish note and submits it, and the status is
        // checked straight after, with no wait.
        WorkOrderHandleTest.finish(detail, "已调整电梯导轨，运行正常");
        assertEquals("08", Store.s(order, "status"));
        opened.pause().resume();
        ListView timeline = detail.findViewById(R.id.lv_maintenance_list);
        // Once the finished order is shown again, the handling timeline must hold four entries
        // below its headers.
        await(() -> timeline.getAdapter().getCount() == timeline.getHeaderViewsCount() + 4);
    }

    /** Waits for the detail's button to show, then taps it. */
    private static void tap(WorkOrderDetailActivity detail, int id) throws InterruptedException {
        // A missing view and a hidden view both keep the wait going, since the button only shows
        // once the detail's data is in.
        await(() -> detail.findViewById(id) != null && detail.findViewById(id).getVisibility() == View.VISIBLE);
        detail.findViewById(id).performClick();
    }
}
