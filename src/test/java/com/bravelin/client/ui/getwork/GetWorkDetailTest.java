package com.bravelin.client.ui.getwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** A new order's grab message opens its grab detail, and the order is grabbed from there. */
@RunWith(RobolectricTestRunner.class)
public class GetWorkDetailTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        BraveLinApplication.Instance().initImgLoaderConfig(); // as IndexActivity does at start
        ServerConfig.SERVER_URL = stub.url() + "/" + BackendStub.API;
        JsonObject account = stub.store().find("accounts", "mobile", "13800000001");
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = stub.openSession(account);
        HttpUtil.DES_KEY = stub.desKey();
        UserInfo user = new UserInfo();
        user.setUserId(HttpUtil.USER_ID);
        user.setSessionId(HttpUtil.SESSION_ID);
        UserInstance.getInstance().setUserInfo(user, false);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View text(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void grabFromTheDetail() throws Exception {
        JsonObject o = stub.store().add("workOrders", BackendStub.obj("content", "3栋楼道灯不亮", "address", "3栋2单元",
                "projectCode", "P001", "serviceName", "公共维修", "source", "01", "status", "00", "userId", "10002",
                "createDate", BackendStub.now()));
        o.addProperty("workorderId", o.get("id").getAsString());
        MessageSkipUtil.MessageSkip("513", Store.s(o, "workorderId"), BraveLinApplication.Instance());
        Intent open = shadowOf(BraveLinApplication.Instance()).getNextStartedActivity();
        GetNormalWorkDetailActivity detail = Robolectric.buildActivity(GetNormalWorkDetailActivity.class, open).setup().get();
        View grab = detail.findViewById(R.id.tv_get_work);
        await(() -> grab.getVisibility() == View.VISIBLE); // may also dispatch: the assign button shows beside it
        grab.performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定抢单").performClick();
        await(() -> "05".equals(Store.s(o, "status")));
        assertEquals(HttpUtil.USER_ID, Store.s(o, "dealUserId"));
    }
}
