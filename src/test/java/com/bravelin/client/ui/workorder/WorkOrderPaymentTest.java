/*
 * Seeds work orders into the store behind stub, opens WorkOrderDetailActivity on them, and follows
 * each screen the app starts by building it from the intent Robolectric recorded. Robolectric only
 * records started activities and launches none itself. The first test goes from the finish button
 * through the feedback screen's pay-way and fee-type pickers to submitting 80.00. It then checks
 * the payment order written to the store, the order's new status and the CodePayActvity opened
 * next. The second test starts from an order in status 18 with its payment order seeded, and
 * checks that the detail's pay-code button opens CodePayActvity for that payment order.
 */
package com.bravelin.client.ui.workorder;

import static com.bravelin.client.SignedIn.await;
import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.SignedIn;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.whelldate.SelectForHouseUsedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A finished order paid by QR code: the feedback makes the payment order; the detail's 收款码 shows it again. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderPaymentTest extends SignedIn.Case {
    /**
     * Adds a work order in the given status, dealt by HttpUtil.USER_ID and with one process entry,
     * and returns it; the tests read this object again after the app acts, to see what its
     * requests changed.
     */
    private JsonObject order(String status) {
        JsonArray process = new JsonArray();
        process.add(BackendStub.obj("status", "06", "description", "开始服务", "createDate", BackendStub.now()));
        JsonObject o = stub.store().add("workOrders", BackendStub.obj("content", "空调不制冷", "address", "1栋101",
                "projectCode", "P001", "projectName", "阳光花园", "serviceCode", "S01", "serviceName", "入户维修",
                "houseCode", "H101", "source", "01", "status", status, "userId", "10002", "dealUserId", HttpUtil.USER_ID,
                "createDate", BackendStub.now(), "processList", process));
        // The store fills in id when the order is added; it is copied under workorderId, the key
        // that the detail intent and the payment-order lookup use.
        o.addProperty("workorderId", o.get("id").getAsString());
        return o;
    }

    /**
     * Opens the detail screen for o through the WorkorderId extra and takes it through setup, so
     * it is created, started and resumed before the test touches it.
     */
    private WorkOrderDetailActivity detail(JsonObject o) {
        return Robolectric.buildActivity(WorkOrderDetailActivity.class,
                new Intent().putExtra("WorkorderId", Store.s(o, "workorderId"))).setup().get();
    }

    @Test
    public void finishAndCollectByQrCode() throws Exception {
        JsonObject o = order("06");
        WorkOrderDetailActivity detail = detail(o);
        await(() -> detail.findViewById(R.id.tv_state_finish) != null // the list's header, added with the detail
                && detail.findViewById(R.id.tv_state_finish).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_state_finish).performClick();
        // Clicking finish only records the intent, so the feedback screen is built from that
        // recorded intent.
        TaskCallBackActivity screen = Robolectric.buildActivity(TaskCallBackActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View payWay = screen.findViewById(R.id.rl_pay_way_area);
        // The pay-way row is waited for because clicking it before it is shown would not open the
        // picker.
        await(() -> payWay.getVisibility() == View.VISIBLE);
        payWay.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The way picker is built from the exact intent that was recorded, so its result can later
        // be matched to the same request.
        SelectForHouseUsedActivity ways = Robolectric.buildActivity(SelectForHouseUsedActivity.class, pick).setup().get();
        text(ways.getWindow().getDecorView(), "扫码支付").performClick();
        // Hands the picker's result code and data to the feedback screen's onActivityResult for
        // that request, which Robolectric does not do by itself; without it the feedback screen
        // never learns that 扫码支付 was chosen.
        shadowOf(screen).receiveResult(pick, shadowOf(ways).getResultCode(), shadowOf(ways).getResultIntent());
        ((EditText) screen.findViewById(R.id.et_money)).setText("80.00");
        screen.findViewById(R.id.rl_fee_type).performClick();
        // The fee-type row opens a popup window; its submit button is clicked without changing any
        // choice, and the next line checks that this leaves 家电清洗.
        shadowOf(BraveLinApplication.Instance()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_submit).performClick();
        assertEquals("家电清洗", ((TextView) screen.findViewById(R.id.tv_fee_type)).getText().toString());
        screen.findViewById(R.id.btn_submit).performClick();
        // Submitting sends a request, and the screen finishing is the sign that its answer came
        // back; the store checks below must come after it.
        await(screen::isFinishing);

        JsonObject pay = stub.store().find("paymentOrders", "workorderId", Store.s(o, "workorderId"));
        assertEquals("80.00", Store.s(pay, "payAmount"));
        // serviceOrderNo is WO followed by the work order id, for example WO42 for id 42.
        assertEquals("WO" + Store.s(o, "workorderId"), Store.s(pay, "serviceOrderNo"));
        assertEquals("18", Store.s(o, "status")); // waits for the customer's payment
        // After submitting, the feedback screen also starts the QR code screen; it is built from
        // that recorded intent.
        CodePayActvity code = Robolectric.buildActivity(CodePayActvity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The code screen's request fills qrUrl into the payment order and text into the time
        // field; both are needed before the price and project are checked.
        await(() -> Store.s(pay, "qrUrl") != null && ((TextView) code.findViewById(R.id.tv_time_data)).length() > 0);
        assertEquals("80.00", ((TextView) code.findViewById(R.id.tv_price_number)).getText().toString());
        assertEquals("阳光花园", ((TextView) code.findViewById(R.id.tv_project_code)).getText().toString());
    }

    @Test
    public void payCodeOfAnOrderWaitingForPayment() throws Exception {
        // Status 18 is the state the first test ends in, so the payment order that the feedback
        // screen would have written is seeded by hand, with the same workorderId and the
        // WO-prefixed serviceOrderNo.
        JsonObject o = order("18");
        JsonObject pay = stub.store().add("paymentOrders", BackendStub.obj("userId", HttpUtil.USER_ID, "orderNo", "PO9002",
                "serviceOrderNo", "WO" + Store.s(o, "workorderId"), "workorderId", Store.s(o, "workorderId"), "payAmount", "80.00",
                "status", "01", "createDate", BackendStub.now(), "expireTime", "2030-01-01 10:00:00", "projectName", "阳光花园"));
        WorkOrderDetailActivity detail = detail(o);
        await(() -> detail.findViewById(R.id.tv_pay_code) != null // the list's header, added with the detail
                && detail.findViewById(R.id.tv_pay_code).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_state_change).getVisibility()); // or take it in cash
        detail.findViewById(R.id.tv_pay_code).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The pay-code button passes the seeded order number PO9002 as the orderNo extra, which is
        // what ties the code screen to this payment order.
        assertEquals("PO9002", open.getStringExtra("orderNo"));
        CodePayActvity code = Robolectric.buildActivity(CodePayActvity.class, open).setup().get();
        // Same wait as in the first test: the price is only checked once qrUrl and the time field
        // are filled.
        await(() -> Store.s(pay, "qrUrl") != null && ((TextView) code.findViewById(R.id.tv_time_data)).length() > 0);
        assertEquals("80.00", ((TextView) code.findViewById(R.id.tv_price_number)).getText().toString());
    }
}
