/*
 * Screen tests that build activities directly with Robolectric and pass each started intent on to
 * the next activity by hand. One test hands a work order to a colleague; the warranty tests share
 * subOrder and track to seed a sub-order and open its tracking screen, and reason to fill in the
 * text editor. Other tests cover the item-release overview and check that two activities are
 * declared and can be opened. The await helper is called after every action that waits on a stub
 * reply.
 */
package com.bravelin.client.ui;

import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.discharged.DischargedDetailActivity;
import com.bravelin.client.ui.discharged.DischargedListActivity;
import com.bravelin.client.ui.discharged.NewDischargedCheckActivity;
import com.bravelin.client.ui.distribution.DistributionListSearchActivity;
import com.bravelin.client.ui.getwork.GetPtmWorkDetailActivity;
import com.bravelin.client.ui.houseguaranteeland.GuaranteeCaseActivity;
import com.bravelin.client.ui.houseguaranteeland.GuaranteeDataPublicEditActivity;
import com.bravelin.client.ui.houseguaranteeland.HouseGuaranteeDetailsActivity;
import com.bravelin.client.ui.houseguaranteeland.WorkTrackActivity;
import com.bravelin.client.ui.report.ReportPublicActivity;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.client.ui.workorder.WorkOrderAssignActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A PTM grab handed to a colleague, a warranty sub-order's close and plan rejection, the item-release overview, and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensBMoreTest extends SignedIn.Case {
    @Test
    public void aPtmGrabHandedToAColleague() throws Exception {
        // The saved order has no workorderId until the store assigns an id, so its id is copied
        // into that field next.
        JsonObject o = stub.store().add("workOrders", BackendStub.obj("content", "2号楼水泵月度保养", "address", "2号楼水泵房",
                "projectCode", "P001", "skillCode", "ST020101", "source", "07", "status", "02", "userId", "10002",
                "createDate", BackendStub.now()));
        o.addProperty("workorderId", o.get("id").getAsString());
        // MessageSkip routes the message type and order id to a screen; the activity built next is
        // whatever it started.
        MessageSkipUtil.MessageSkip("523", Store.s(o, "workorderId"), BraveLinApplication.Instance());
        GetPtmWorkDetailActivity detail = Robolectric.buildActivity(GetPtmWorkDetailActivity.class,
                shadowOf(BraveLinApplication.Instance()).getNextStartedActivity()).setup().get();
        View assign = detail.findViewById(R.id.tv_appoint_work);
        TextView title = detail.findViewById(R.id.tv_get_work_title);
        // Both conditions are awaited because the assign button and the title are filled only
        // after the order's reply arrives.
        await(() -> assign.getVisibility() == View.VISIBLE && title.length() > 0); // the order's reply fills the detail
        assertEquals("2号楼水泵月度保养", ((TextView) detail.findViewById(R.id.tv_get_work_title)).getText().toString());
        assign.performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        WorkOrderAssignActivity staff = Robolectric.buildActivity(WorkOrderAssignActivity.class, pick).setup().get();
        ListView list = staff.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 picks the second of the two staff entries loaded above.
        list.performItemClick(null, 1, 1);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(staff.isFinishing());
        // The activities are built separately, so the picker's result code and intent are passed
        // to the detail screen by hand; without this the reassignment is never sent.
        shadowOf(detail).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        await(() -> "05".equals(Store.s(o, "status")));
        // The order's new handler is the seeded userId "10002".
        assertEquals("10002", Store.s(o, "dealUserId"));
        assertEquals("02", Store.s(o, "dealType"));
    }

    /**
     * Sets status and subStatus to "03" on warranty HW501, then adds sub-order 601 with one
     * process entry. Both carry the given status, and the stored sub-order is returned so the
     * tests can poll its status.
     */
    private JsonObject subOrder(String status) {
        JsonObject saved = stub.store().find("warranties", "houseWarrantyNo", "HW501");
        saved.addProperty("status", "03");
        saved.addProperty("subStatus", "03");
        JsonArray process = new JsonArray();
        process.add(BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601", "userName", "赵工",
                "status", status, "dealNotes", "先拆除墙砖检查防水层再修补", "imgUrl", "", "createDate", BackendStub.now()));
        return stub.store().add("subWarranties", BackendStub.obj("subHouseWarrantyId", 601, "subHouseWarrantyNo", "SHW601",
                "houseWarrantyId", 501, "houseWarrantyNo", "HW501", "status", status, "dealUserName", "赵工",
                "dealUserMobile", "13900000021", "companyName", "城建装饰工程公司", "createDate", BackendStub.now(),
                "processList", process));
    }

    /**
     * Opens the warranty detail for HW501 and waits for its one sub-order row. The list is laid
     * out by hand so the row exists to click, and the tracking screen is built from the intent
     * that click starts. Call it only after subOrder has seeded the data.
     */
    private WorkTrackActivity track() throws InterruptedException {
        HouseGuaranteeDetailsActivity detail = Robolectric.buildActivity(HouseGuaranteeDetailsActivity.class, new Intent()
                .putExtra("houseWarrantyNo", "HW501").putExtra("skillCode", "ES010102")).setup().get();
        RecyclerView subs = detail.findViewById(R.id.rc_job_tracking);
        await(() -> subs.getAdapter().getItemCount() == 1);
        subs.measure(0, 0);
        subs.layout(0, 0, 1080, 1920);
        subs.getChildAt(0).performClick();
        return Robolectric.buildActivity(WorkTrackActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** Taps the button, writes the reason on the editor it opens and submits it. */
    private void reason(WorkTrackActivity track, TextView button, String reason) throws InterruptedException {
        button.performClick();
        GuaranteeDataPublicEditActivity edit = Robolectric.buildActivity(GuaranteeDataPublicEditActivity.class,
                shadowOf(track).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_input_content)).setText(reason);
        edit.findViewById(R.id.tv_submit_button).performClick();
        // The editor finishes only after the reason is accepted, so waiting for that keeps the
        // next step from running too early.
        await(edit::isFinishing);
    }

    @Test
    public void aRefusedSubOrderKeptOpenThenClosed() throws Exception {
        JsonObject sub = subOrder("30"); // the builder refused to visit
        WorkTrackActivity track = track();
        TextView left = track.findViewById(R.id.tv_left_button);
        // The left button's label depends on the sub-order's status, so it is awaited before the
        // first reason is sent.
        await(() -> "不关闭".contentEquals(left.getText()));
        reason(track, left, "请按约定时间上门");
        await(() -> "02".equals(Store.s(sub, "status")));
        // After the first reason, the same button offers closing instead, so the second reason
        // closes the sub-order.
        await(() -> "关闭".contentEquals(left.getText())); // reopened: it may still be closed
        reason(track, left, "业主已另行维修");
        await(() -> "09".equals(Store.s(sub, "status")));
        // The newest process entry is expected first in processList and must hold the closing
        // reason.
        assertEquals("业主已另行维修", Store.s(Store.a(sub, "processList").get(0).getAsJsonObject(), "dealNotes"));
    }

    @Test
    public void rejectTheBuildersPlan() throws Exception {
        JsonObject sub = subOrder("05");
        WorkTrackActivity track = track();
        TextView left = track.findViewById(R.id.tv_left_button);
        await(() -> "审核".contentEquals(left.getText()));
        left.performClick();
        GuaranteeCaseActivity review = Robolectric.buildActivity(GuaranteeCaseActivity.class, shadowOf(track).getNextStartedActivity()).setup().get();
        review.findViewById(R.id.tv_no_pass_button).performClick();
        // Idling the main looper lets the reject dialog show before it is fetched as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await(review::isFinishing);
        assertEquals("50", Store.s(sub, "status"));
    }

    @Test
    public void releaseOverviewAndAllRecords() throws Exception {
        // Grants the release permission before the overview is built, because the screen reads it
        // on opening.
        stub.store().grant("ST040201", "ST040201", "物品放行（管家）");
        NewDischargedCheckActivity overview = Robolectric.buildActivity(NewDischargedCheckActivity.class).setup().get();
        ListView toTake = overview.findViewById(R.id.lv_list_one);
        await(() -> toTake.getAdapter() != null && toTake.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, overview.findViewById(R.id.tv_tow_null).getVisibility()); // nothing to verify
        toTake.performItemClick(null, 0, 0);
        // Clicking the only row to take passes the item's detailId, "601", to the screen it
        // starts.
        assertEquals("601", shadowOf(overview).getNextStartedActivity().getStringExtra("detailId"));

        overview.findViewById(R.id.btn_right_1).performClick(); // 全部记录
        Intent all = shadowOf(overview).getNextStartedActivity();
        DischargedListActivity records = Robolectric.buildActivity(DischargedListActivity.class, all).setup().get();
        ListView list = records.findViewById(R.id.lv_complaint);
        // Waits until the records list has at least one data row beyond its header and footer
        // views.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row is at the position after the headers.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(DischargedDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("601", open.getStringExtra("detailId"));
    }

    @Test
    public void screensNothingStartsAreDeclaredAndOpen() {
        Class<?>[] screens = {ReportPublicActivity.class, DistributionListSearchActivity.class};
        // Each view id is paired by index with the screen at the same position in screens.
        int[] views = {R.id.et_address, R.id.lv_search_data}; // a view of each one's layout
        for (int i = 0; i < screens.length; i++) {
            Intent intent = new Intent().setClassName(BraveLinApplication.Instance(), screens[i].getName());
            // A non-null resolveActivity shows the class is declared in the manifest, separately
            // from whether it can be built.
            assertNotNull(BraveLinApplication.Instance().getPackageManager().resolveActivity(intent, 0));
            Activity opened = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertNotNull(opened.findViewById(views[i]));
        }
    }
}
