/*
 * Seeds work orders in the stub's store and opens their detail screen the way a message about them
 * does. openFromMessage copies the stored id into workorderId, routes it through MessageSkipUtil,
 * builds the detail screen from the intent that call started, and waits until the content text is
 * filled. One test checks the content line and that the step timeline holds the seeded steps. The
 * other checks that a report with reportUserType 02 shows the report user's address and name in
 * their own fields.
 */
package com.bravelin.client.ui.workorder;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A message about one of my reports opens its detail with the handling steps. */
@RunWith(RobolectricTestRunner.class)
public class MyReportDetailTest extends SignedIn.Case {
    @Test
    public void reportDetailShowsItsSteps() throws Exception {
        // Two process steps are seeded into processList so the timeline adapter has rows to count.
        // The check asks for at least two, so it still passes if the screen adds rows of its own.
        JsonArray steps = new JsonArray();
        steps.add(BackendStub.obj("status", "05", "description", "李四已接单", "createDate", BackendStub.now()));
        steps.add(BackendStub.obj("status", "08", "description", "已更换灯管", "createDate", BackendStub.now()));
        JsonObject o = stub.store().add("workOrders", BackendStub.obj("content", "车库灯不亮", "serviceName", "公共维修",
                "address", "阳光花园地下车库", "contactor", "张三", "contactMobile", "13800000001", "projectCode", "P001",
                "status", "08", "userId", HttpUtil.USER_ID, "reportUserType", "01", "imgUrl", "", "processList", steps));
        MyReportDetailActivity detail = openFromMessage(o);
        TextView content = detail.findViewById(R.id.tv_content);
        // The content line puts serviceName in brackets before the content: 公共维修 and 车库灯不亮 give
        // 【公共维修】车库灯不亮.
        assertEquals("【公共维修】车库灯不亮", content.getText().toString());
        ListView timeline = detail.findViewById(R.id.lv_task_callback);
        assertTrue(timeline.getAdapter().getCount() >= 2);
    }

    /** A report made for a customer's house shows the customer's address and name, each in its own field. */
    @Test
    public void customerReportShowsAddressAndNameApart() throws Exception {
        // Unlike the first order, this one carries reportUserType 02 and its own houseCode,
        // reportUserName and reportUserMobile beside the contactor. This lets the name field be
        // told apart from the contactor's name.
        JsonObject o = stub.store().add("workOrders", BackendStub.obj("content", "卫生间漏水", "serviceName", "公共维修",
                "address", "阳光花园1栋1201", "contactor", "张三", "contactMobile", "13800000001", "projectCode", "P001",
                "status", "08", "userId", HttpUtil.USER_ID, "reportUserType", "02", "houseCode", "P001-B01-1201",
                "reportUserName", "王小明", "reportUserMobile", "13900000009", "imgUrl", "", "processList", new JsonArray()));
        MyReportDetailActivity detail = openFromMessage(o);
        assertEquals("阳光花园1栋1201", ((TextView) detail.findViewById(R.id.tv_addr_value)).getText().toString());
        assertEquals("王小明", ((TextView) detail.findViewById(R.id.tv_name_value)).getText().toString());
    }

    /** Opens the report's detail as the message about it does, and waits for its content. */
    private static MyReportDetailActivity openFromMessage(JsonObject o) throws Exception {
        // The store assigns id when the order is added, but the message route takes workorderId,
        // so the id is copied over first.
        o.addProperty("workorderId", o.get("id").getAsString());
        // Message type 08 is routed with the application as context, so the started intent is read
        // next from the application's shadow.
        MessageSkipUtil.MessageSkip("08", Store.s(o, "workorderId"), BraveLinApplication.Instance());
        Intent open = shadowOf(BraveLinApplication.Instance()).getNextStartedActivity();
        MyReportDetailActivity detail = Robolectric.buildActivity(MyReportDetailActivity.class, open).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        // The helper waits for the detail's reply to fill the content field, so callers can read
        // the other fields right away.
        await(() -> content.length() > 0);
        return detail;
    }
}
