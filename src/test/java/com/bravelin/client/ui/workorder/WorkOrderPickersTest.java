/*
 * Exercises the feedback screen's business-type pickers, the hand-back of an order from the
 * developer, and the QR code screen, each against records seeded in the store behind stub.
 * feedback opens an order's detail, presses finish and returns the feedback screen once its
 * business row is shown. The picker tests build SelectTypeActivity or SelectNewTypeActivity from
 * that screen's recorded intents and check the chosen type, its unit and, after submitting, the
 * stored order. The hand-back test checks that RedepolyActivity refuses an empty reason and stores
 * a given one. The last test opens CodePayActvity directly and refreshes it before and after the
 * payment's qrUrl is opened.
 */
package com.bravelin.client.ui.workorder;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.workorder.model.RedepolyActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** The feedback's business-type pickers, the hand-back from the developer, and collecting payment by QR code. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderPickersTest extends SignedIn.Case {
    /**
     * Adds a work order in the given status and service code; the service code is what the two
     * picker tests vary (ET010108 for the old picker, S02 for the new one).
     */
    private JsonObject order(String status, String serviceCode) {
        JsonObject o = stub.store().add("workOrders", BackendStub.obj("content", "厨房水龙头漏水", "address", "1栋101",
                "projectCode", "P001", "projectName", "阳光花园", "serviceCode", serviceCode, "serviceName", "入户维修",
                "source", "01", "status", status, "userId", "10002", "dealUserId", HttpUtil.USER_ID, "createDate", BackendStub.now()));
        // The store fills in id on add; it is copied under workorderId, the key the detail intent
        // is built with.
        o.addProperty("workorderId", o.get("id").getAsString());
        return o;
    }

    /** The order's detail, then its feedback screen from the finish button. */
    private TaskCallBackActivity feedback(JsonObject o) throws InterruptedException {
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                new Intent().putExtra("WorkorderId", Store.s(o, "workorderId"))).setup().get();
        // The finish button is waited for because the detail's header appears only after loading,
        // and until then the id lookup returns null.
        await(() -> detail.findViewById(R.id.tv_state_finish) != null // the list's header, added with the detail
                && detail.findViewById(R.id.tv_state_finish).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_state_finish).performClick();
        // Clicking finish only records the intent, so the feedback screen is built from it here.
        TaskCallBackActivity screen = Robolectric.buildActivity(TaskCallBackActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View business = screen.findViewById(R.id.rl_business);
        // Returning only once the business row is visible lets callers click it at once.
        await(() -> business.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void oldTypePickerOpensAParentThenReturnsAType() throws Exception {
        JsonObject o = order("06", "ET010108");
        TaskCallBackActivity screen = feedback(o);
        screen.findViewById(R.id.rl_business).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        SelectTypeActivity picker = Robolectric.buildActivity(SelectTypeActivity.class, open).setup().get();
        ListView types = picker.findViewById(R.id.lv_one);
        // oneList is read straight from the picker; once loaded it holds the single top-level
        // entry.
        await(() -> picker.oneList != null && picker.oneList.size() == 1);
        types.performItemClick(null, 0, 0); // 有偿维修 has children
        // Clicking the entry with children replaces oneList with them, so this holds once the
        // child HRP0101 is first.
        await(() -> "HRP0101".equals(picker.oneList.get(0).getConfigCode()));
        // Clicking that child finishes the picker with a result, checked on the next line.
        types.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the feedback screen's onActivityResult by hand, as
        // Robolectric does not route it.
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("更换水龙头", ((TextView) screen.findViewById(R.id.tv_business_type)).getText().toString());
        assertEquals("个", ((TextView) screen.findViewById(R.id.tv_unit)).getText().toString());
        screen.findViewById(R.id.btn_submit).performClick();
        await(screen::isFinishing);
        // Submitting moves the order to status 16 and stores the picked type's code as hrpType.
        assertEquals("16", Store.s(o, "status")); // waits for its return visit
        assertEquals("HRP0101", Store.s(o, "hrpType"));
    }

    @Test
    public void newTypePickerAndItsSearch() throws Exception {
        TaskCallBackActivity screen = feedback(order("06", "S02"));
        TextView type = screen.findViewById(R.id.tv_business_type);
        screen.findViewById(R.id.rl_business).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        SelectNewTypeActivity picker = Robolectric.buildActivity(SelectNewTypeActivity.class, open).setup().get();
        ListView types = picker.findViewById(R.id.lv_one);
        // The new picker also starts with one top-level entry; clicking it loads its two children
        // into the same list.
        await(() -> picker.oneList != null && picker.oneList.size() == 1);
        types.performItemClick(null, 0, 0); // 水电维修 has children
        await(() -> picker.oneList.size() == 2);
        types.performItemClick(null, 0, 0);
        // Without this hand-over the feedback screen would not show 更换灯管.
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("更换灯管", type.getText().toString());

        // Reopening the picker gives a fresh SelectNewTypeActivity whose search icon leads to
        // BusinessTypeSearchActivity.
        screen.findViewById(R.id.rl_business).performClick();
        SelectNewTypeActivity again = Robolectric.buildActivity(SelectNewTypeActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.iv_search).performClick();
        BusinessTypeSearchActivity search = Robolectric.buildActivity(BusinessTypeSearchActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("疏通");
        // After 疏通 is typed, the test clicks tv_cancel, and only then do results appear in
        // lv_search_data.
        search.findViewById(R.id.tv_cancel).performClick();
        ListView found = search.findViewById(R.id.lv_search_data);
        // Holds once the adapter has at least one row beyond its header and footer views, meaning
        // the search answer is shown.
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() > found.getHeaderViewsCount() + found.getFooterViewsCount());
        // performItemClick takes ListView positions, which count any header views ahead of the
        // results.
        found.performItemClick(null, 1, 0);
        // The test hands no result back here, yet the type and its unit already show on the
        // feedback screen, and both the search and the second picker are finishing.
        assertEquals("疏通下水管", type.getText().toString());
        assertEquals("次", ((TextView) screen.findViewById(R.id.tv_unit)).getText().toString());
        assertTrue(search.isFinishing());
        assertTrue(again.isFinishing());
    }

    @Test
    public void anOrderBackFromTheDeveloperAsksForAReason() throws Exception {
        // The order is cleared of its dealer and given assignType 1 before the detail is built, so
        // the detail loads that state.
        JsonObject o = order("02", "S01");
        o.addProperty("dealUserId", "");
        o.addProperty("assignType", "1"); // already handed to the developer: no types come back
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                new Intent().putExtra("WorkorderId", Store.s(o, "workorderId"))).setup().get();
        // The detail offers tv_state_assign_estate for this order once it has loaded, so the
        // button is waited for before the click.
        await(() -> detail.findViewById(R.id.tv_state_assign_estate) != null
                && detail.findViewById(R.id.tv_state_assign_estate).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_state_assign_estate).performClick();
        RedepolyActivity redeploy = Robolectric.buildActivity(RedepolyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText reason = redeploy.findViewById(R.id.et_content);
        // The reason field is waited for because it is shown only after the redeploy screen has
        // loaded.
        await(() -> reason.getVisibility() == View.VISIBLE);
        redeploy.findViewById(R.id.btn_submit).performClick();
        // Submitting with an empty reason only shows this toast and leaves the screen open.
        assertEquals("请填写原因!", ShadowToast.getTextOfLatestToast());
        reason.setText("地产核实非房屋质量问题，退回物业处理");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        redeploy.findViewById(R.id.btn_submit).performClick();
        await(redeploy::isFinishing);
        // A successful submit stores the text as rollbackReason and removes assignType from the
        // order.
        assertEquals("地产核实非房屋质量问题，退回物业处理", Store.s(o, "rollbackReason"));
        assertTrue(Store.s(o, "assignType") == null);
    }

    @Test
    public void collectAPaymentByQrCode() throws Exception {
        // The payment order is seeded in status 01 without a qrUrl; the code screen's first
        // request fills that in.
        JsonObject pay = stub.store().add("paymentOrders", BackendStub.obj("userId", HttpUtil.USER_ID, "orderNo", "PO9001",
                "serviceType", "03", "serviceOrderNo", "WO9001", "payAmount", "80.00", "status", "01",
                "createDate", BackendStub.now(), "expireTime", "2030-01-01 10:00:00", "projectName", "阳光花园"));
        // As the feedback screen opens it once the payment order is made.
        CodePayActvity screen = Robolectric.buildActivity(CodePayActvity.class, new Intent().putExtra("orderNo", "PO9001")
                .putExtra("projectName", "阳光花园").putExtra("amount", "80.00")).setup().get();
        await(() -> Store.s(pay, "qrUrl") != null && ((TextView) screen.findViewById(R.id.tv_time_data)).length() > 0);
        View refresh = screen.findViewById(R.id.tv_refresh);
        refresh.performClick();
        // A refresh before the qrUrl has been opened reports 未收到付款 through a toast.
        await(() -> "未收到付款".equals(ShadowToast.getTextOfLatestToast()));
        new URL(Store.s(pay, "qrUrl")).openStream().close(); // the customer scans and pays
        // The refresh after qrUrl was opened finds it paid: the done panel shows, the amount is
        // repeated and the payment order's status becomes 02.
        refresh.performClick();
        await(() -> screen.findViewById(R.id.ll_code_done).getVisibility() == View.VISIBLE);
        assertEquals("80.00", ((TextView) screen.findViewById(R.id.tv_order_money)).getText().toString());
        assertEquals("02", Store.s(pay, "status"));
    }
}
