/*
 * Seeds one work order per test in the stub's store and drives it from WorkOrderDetailActivity.
 * detailThenTap builds the detail for the order's workorderId, waits for a header button to become
 * visible, and taps it. Most tests then build the screen that tap started and complete it. One
 * test instead reaches the detail through the message list after dispatching the order with
 * WorkOrderDispatchSource. The checks read the same stored JsonObject afterwards, so they rely on
 * the stub updating it in place.
 */
package com.bravelin.client.ui.workorder;

import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.source.WorkOrderDispatchSource;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.work.WorkOrderDispatchParamter;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.ui.user.center.UserMessageActivity;
import com.bravelin.client.ui.workorder.model.RedepolyActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A work order handed on from its detail: assigned to a colleague, turned over to the developer, closed with a rating. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderHandOverTest extends SignedIn.Case {
    /**
     * Adds an order to the store with the given status and handler, reported by user 10002 with
     * skill ST020101. It then copies the store's generated id into workorderId, the key the
     * screens and checks use.
     */
    private JsonObject order(String status, String dealUserId) {
        JsonObject o = stub.store().add("workOrders", BackendStub.obj("content", "2栋大堂灯不亮", "address", "2栋大堂",
                "projectCode", "P001", "projectName", "阳光花园", "serviceCode", "S01", "serviceName", "公共维修",
                "skillCode", "ST020101", "source", "01", "status", status, "userId", "10002", "dealUserId", dealUserId,
                "createDate", BackendStub.now()));
        o.addProperty("workorderId", o.get("id").getAsString());
        return o;
    }

    /** Opens the order's detail and taps the header button once it shows. */
    private WorkOrderDetailActivity detailThenTap(JsonObject o, int button) throws InterruptedException {
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                new Intent().putExtra("WorkorderId", Store.s(o, "workorderId"))).setup().get();
        // The button is looked up again on every check, because it appears only after the order's
        // reply has been bound to the header.
        await(() -> detail.findViewById(button) != null && detail.findViewById(button).getVisibility() == View.VISIBLE);
        detail.findViewById(button).performClick(); // the header comes with the order's reply
        return detail;
    }

    @Test
    public void assignToAColleagueWithTheSkill() throws Exception {
        JsonObject o = order("02", "");
        WorkOrderDetailActivity detail = detailThenTap(o, R.id.tv_state_assign_work);
        WorkOrderAssignActivity assign = Robolectric.buildActivity(WorkOrderAssignActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView staff = assign.findViewById(R.id.listview);
        // Two staff rows are expected for the order's skill. The tap at position 1 picks the
        // second row, and the later check shows that this is user 10002.
        await(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 2);
        staff.performItemClick(null, 1, 1);
        // The confirm button is found by its 确定 text in the window of the latest dialog, which is
        // the one the row tap opened.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await(assign::isFinishing);
        // Assigning the order writes the chosen colleague into dealUserId and moves the status
        // from 02 to 03.
        assertEquals("10002", Store.s(o, "dealUserId"));
        assertEquals("03", Store.s(o, "status"));
    }

    @Test
    public void turnOverToTheDeveloper() throws Exception {
        JsonObject o = order("02", "");
        WorkOrderDetailActivity detail = detailThenTap(o, R.id.tv_state_assign_estate);
        RedepolyActivity redeploy = Robolectric.buildActivity(RedepolyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView types = redeploy.findViewById(R.id.rv_type);
        await(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        // RecyclerView has no child views until it is measured and laid out, and Robolectric does
        // not do this on its own. A full-screen layout is therefore forced before getChildAt.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(1).performClick();
        redeploy.findViewById(R.id.btn_submit).performClick();
        await(redeploy::isFinishing);
        // Tapping the second of the two types and submitting stores assignType 2 on the order.
        assertEquals("2", Store.s(o, "assignType"));
    }

    @Test
    public void closeAFinishedOrderWithARating() throws Exception {
        JsonObject o = order("08", "10002");
        WorkOrderDetailActivity detail = detailThenTap(o, R.id.tv_state_close_work);
        WorkOrderCloseActivity close = Robolectric.buildActivity(WorkOrderCloseActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView handler = close.findViewById(R.id.tv_mainrenance_name);
        // The close screen fills the handler's name from the order's reply. Waiting for the name
        // means the screen has its data before the rating is set.
        await(() -> "李四".contentEquals(handler.getText()));
        ((RatingBar) close.findViewById(R.id.rb_mainrenance_ratingbar)).setRating(4);
        ((EditText) close.findViewById(R.id.et_mainrenance_context)).setText("处理及时，业主满意");
        close.findViewById(R.id.btn_submit).performClick();
        await(close::isFinishing);
        assertEquals("11", Store.s(o, "status"));
        // A rating of 4 on the RatingBar is stored as the float text 4.0, and the status moves
        // from 08 to 11.
        assertEquals("4.0", Store.s(o, "score"));
        assertEquals("处理及时，业主满意", Store.s(o, "evaluateContent"));
    }

    @Test
    public void aReturnVisitPassed() throws Exception {
        JsonObject o = order("16", "10002"); // finished, waiting for its return visit
        WorkOrderDetailActivity detail = detailThenTap(o, R.id.tv_state_through);
        TaskCallBackActivity visit = Robolectric.buildActivity(TaskCallBackActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The return visit screen takes a photo the same way as the finish feedback, so the helper
        // from WorkOrderHandleTest is reused here.
        WorkOrderHandleTest.addPhoto(visit);
        ((EditText) visit.findViewById(R.id.et_content)).setText("业主确认灯已修好");
        visit.findViewById(R.id.btn_submit).performClick();
        await(visit::isFinishing);
        assertEquals("08", Store.s(o, "status")); // finished, to be closed
        // The stub records the visit as the first entry of processList, and that entry's status is
        // checked as 26.
        assertEquals("26", Store.s(o.getAsJsonArray("processList").get(0).getAsJsonObject(), "status"));
    }

    @Test
    public void theDetailOpensFromItsDispatchMessage() throws Exception {
        JsonObject o = order("02", "");
        WorkOrderDispatchParamter dispatch = new WorkOrderDispatchParamter();
        dispatch.setDealUserId(HttpUtil.USER_ID);
        dispatch.setWorkorderId(Store.s(o, "workorderId"));
        // Dispatching through the source call assigns the order to the signed-in user. The message
        // list is then expected to show that order's content.
        assertEquals(10000, SignedIn.run(new WorkOrderDispatchSource(1, null, dispatch)).getCode());
        UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.lv_usermessage);
        await(() -> list.getAdapter() != null && Shown.shows(list, "2栋大堂灯不亮"));
        // Position getHeaderViewsCount is the first data row of the list, not a header.
        list.performItemClick(null, list.getHeaderViewsCount(), 0); // the newest
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        // The test ends on this wait: a detail opened from the dispatch message must show the
        // accept button.
        await(() -> detail.findViewById(R.id.tv_state_accept_work) != null
                && detail.findViewById(R.id.tv_state_accept_work).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aColleaguesPageFromTheAssignList() throws Exception {
        JsonObject o = order("02", "");
        // A second, finished order handled by 10002 gives that colleague an order to count on the
        // staff page.
        order("08", "10002");
        WorkOrderDetailActivity detail = detailThenTap(o, R.id.tv_state_assign_work);
        WorkOrderAssignActivity assign = Robolectric.buildActivity(WorkOrderAssignActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView staff = assign.findViewById(R.id.listview);
        await(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 2);
        // The long-click listener is called directly, with no view, to open the menu for the
        // second staff row, position 1.
        staff.getOnItemLongClickListener().onItemLongClick(staff, null, 1, 1); // the row's menu
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 查看详情
        StaffDetailActivity page = Robolectric.buildActivity(StaffDetailActivity.class,
                shadowOf(assign).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.iv_designated_person_name);
        await(() -> "李四".contentEquals(name.getText()));
        // The single seeded order handled by 10002 shows as 1次.
        assertEquals("1次", ((TextView) page.findViewById(R.id.tv_workOrderCount)).getText().toString());
        ListView orders = page.findViewById(R.id.lv_designated_person_list);
        // The adapter's count includes the header and footer rows, so order rows exist only when
        // the count exceeds both together.
        await(() -> orders.getAdapter().getCount() > orders.getHeaderViewsCount() + orders.getFooterViewsCount());
        await(() -> page.findViewById(R.id.view_rightadd).getVisibility() == View.VISIBLE); // a manager may follow staff
    }
}
