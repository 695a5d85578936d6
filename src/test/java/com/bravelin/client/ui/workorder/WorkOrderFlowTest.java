/*
 * Exercises the work order calls through their source classes, which SignedIn.run sends to the
 * stub, plus one screen on top of them. The first test adds a report, finds it in the order list
 * by a keyword from its content, and fetches its detail by the listed workorderId. The second test
 * adds a report and opens the description screen with TypeNum 04 for that order. It then submits a
 * reason and expects the stored order's status to become 04.
 */
package com.bravelin.client.ui.workorder;

import static com.bravelin.client.SignedIn.await;
import static com.bravelin.client.SignedIn.run;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bravelin.client.SignedIn;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.source.ReportAddSource;
import com.bravelin.client.model.source.WorkOrderInfoSource;
import com.bravelin.client.model.source.WorkOrderListSource;
import com.bravelin.client.model.work.WorkOrderDetailParamter;
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.model.work.WorkOrderListParamter;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A reported event becomes a work order that the reporter's order list and its detail show. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderFlowTest extends SignedIn.Case {
    @Test
    public void reportedEventShowsInMyWorkOrders() throws Exception {
        ReportAddParamter report = new ReportAddParamter();
        report.setContent("3栋电梯异响");
        report.setServiceCode("S01");
        report.setAddress("3栋1单元");
        BaseResultModel added = run(new ReportAddSource(1, null, report));
        // The reply's desc is used as the failure message, so a rejected add shows the stub's
        // reason. 10000 is the code these tests expect from every accepted call.
        assertEquals(added.getDesc(), 10000, added.getCode());

        WorkOrderListParamter list = new WorkOrderListParamter();
        list.setPageSize(20);
        list.setKeyWord("电梯");
        WorkOrderListResult orders = (WorkOrderListResult) run(new WorkOrderListSource(1, null, list));
        // Only the order just added contains the keyword 电梯, and a page size of 20 leaves room for
        // more rows. Exactly one row therefore shows that the keyword filter is applied.
        assertEquals(1, orders.getResult().size());
        WorkOrderListResult.WorkOrderList order = orders.getResult().get(0);
        assertEquals("3栋电梯异响", order.getContent());

        WorkOrderDetailParamter detail = new WorkOrderDetailParamter();
        // The detail is fetched by the workorderId taken from the listed row, which links the list
        // reply to the detail reply.
        detail.setWorkOrderId(order.getWorkorderId());
        WorkOrderDetailResult one = (WorkOrderDetailResult) run(new WorkOrderInfoSource(1, null, detail));
        assertEquals("3栋1单元", one.getResult().getWorkOrder().getAddress());
    }

    @Test
    public void pauseReasonMovesTheOrderAndClosesTheScreen() throws Exception {
        ReportAddParamter report = new ReportAddParamter();
        report.setContent("水管漏水");
        assertEquals(10000, run(new ReportAddSource(1, null, report)).getCode());
        // The order id is read from the store's first work order, which is taken to be the report
        // just added.
        String id = Store.s(stub.store().list("workOrders").get(0), "workorderId");

        Intent intent = new Intent().putExtra("TypeNum", "04").putExtra("WorkorderId", id);
        WorkDescriptionActivity screen = Robolectric.buildActivity(WorkDescriptionActivity.class, intent).setup().get();
        ((android.widget.EditText) screen.findViewById(com.bravelin.client.R.id.et_content)).setText("等待配件到货");
        screen.findViewById(com.bravelin.client.R.id.btn_next).performClick();
        // Submitting contacts the stub after the click, so the test waits for the screen to finish
        // before it reads the store.
        await(screen::isFinishing);
        assertEquals("04", Store.s(stub.store().list("workOrders").get(0), "status"));
    }
}
