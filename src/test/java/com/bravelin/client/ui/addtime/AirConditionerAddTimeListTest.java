package com.bravelin.client.ui.addtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.addtime.airconditioner.AirConditionerAddTimeListActivity;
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

/** The overtime list from its message: an application refused with a reason, a confirmed one applied. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionerAddTimeListTest {
    private BackendStub stub;
    private JsonObject application;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        stub.store().grant("gk0402", "ST040203", "空调加时审核");
        stub.store().grant("gk0402", "ST040205", "空调加时续时");
        ServerConfig.SERVER_URL = stub.url() + "/" + BackendStub.API;
        JsonObject account = stub.store().find("accounts", "mobile", "13800000001");
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = stub.openSession(account);
        HttpUtil.DES_KEY = stub.desKey();
        UserInfo user = new UserInfo();
        user.setUserId(HttpUtil.USER_ID);
        user.setSessionId(HttpUtil.SESSION_ID);
        UserInstance.getInstance().setUserInfo(user, false);
        application = stub.store().find("acOvertimes", "acoId", "7001");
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

    /** The list's row in the tab of that status, opened as the overtime message does. */
    private View row(String status) throws InterruptedException {
        MessageSkipUtil.MessageSkip("72", status, BraveLinApplication.Instance());
        Intent open = shadowOf(BraveLinApplication.Instance()).getNextStartedActivity();
        AirConditionerAddTimeListActivity screen = Robolectric.buildActivity(AirConditionerAddTimeListActivity.class, open).setup().get();
        ListView[] list = new ListView[1];
        await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                ListView l = f.getView() == null ? null : f.getView().findViewById(R.id.lv_list);
                if (f.isMenuVisible() && l != null && l.getAdapter() != null
                        && l.getAdapter().getCount() > l.getHeaderViewsCount() + l.getFooterViewsCount()) {
                    list[0] = l;
                }
            }
            return list[0] != null;
        });
        int position = list[0].getHeaderViewsCount();
        return list[0].getAdapter().getView(position, null, list[0]);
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
    public void refuseWithAReason() throws Exception {
        row("3").findViewById(R.id.tvReject).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("该时段空调主机检修");
        input.findViewById(R.id.tv_comfirm).performClick();
        await(() -> "4".equals(Store.s(application, "status")));
        assertEquals("该时段空调主机检修", Store.s(application, "auditReason"));
    }

    @Test
    public void applyAConfirmedOvertime() throws Exception {
        application.addProperty("status", "7");
        row("7").findViewById(R.id.tvConfirmAdded).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> "8".equals(Store.s(application, "status")));
    }

    @Test
    public void confirmForTheCustomer() throws Exception {
        application.addProperty("status", "5"); // passed, waiting for the customer
        row("5").findViewById(R.id.tvConfirm).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("已电话与业主确认时间和费用");
        input.findViewById(R.id.tv_comfirm).performClick();
        await(() -> "7".equals(Store.s(application, "status")));
        assertEquals("已电话与业主确认时间和费用", Store.s(application, "comfirmReason"));
    }
}
