/*
 * Checks that a grab message of type "513" opens a new work order's grab detail. It also checks
 * that confirming the grab there assigns the order to the signed-in user in the backend store.
 */
package com.bravelin.client.ui.getwork;

import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A new order's grab message opens its grab detail, and the order is grabbed from there. */
@RunWith(RobolectricTestRunner.class)
public class GetWorkDetailTest extends SignedIn.Case {
    @Test
    public void grabFromTheDetail() throws Exception {
        // Adds a work order with status "02" to the store. The assertions later read this same
        // object.
        JsonObject o = stub.store().add("workOrders", BackendStub.obj("content", "3栋楼道灯不亮", "address", "3栋2单元",
                "projectCode", "P001", "serviceName", "公共维修", "source", "01", "status", "02", "userId", "10002",
                "createDate", BackendStub.now()));
        // The message passes the order's workorderId, so the store-assigned "id" is copied into
        // that field.
        o.addProperty("workorderId", o.get("id").getAsString());
        // Starts the screen from the application context. The started intent is therefore taken
        // from the application's shadow, not from an activity's.
        MessageSkipUtil.MessageSkip("513", Store.s(o, "workorderId"), BraveLinApplication.Instance());
        Intent open = shadowOf(BraveLinApplication.Instance()).getNextStartedActivity();
        GetNormalWorkDetailActivity detail = Robolectric.buildActivity(GetNormalWorkDetailActivity.class, open).setup().get();
        View grab = detail.findViewById(R.id.tv_get_work);
        await(() -> grab.getVisibility() == View.VISIBLE); // may also dispatch: the assign button shows beside it
        grab.performClick();
        // The grab is confirmed through the latest dialog's "确定抢单" button, found by its text.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定抢单").performClick();
        // A confirmed grab sets the status to "05" and dealUserId to HttpUtil.USER_ID, the
        // signed-in user.
        await(() -> "05".equals(Store.s(o, "status")));
        assertEquals(HttpUtil.USER_ID, Store.s(o, "dealUserId"));
    }
}
