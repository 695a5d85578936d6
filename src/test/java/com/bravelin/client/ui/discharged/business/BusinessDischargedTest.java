package com.bravelin.client.ui.discharged.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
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

/** Business staff pass a release order from the 待审核 tab, then release it with its items counted. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDischargedTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        BraveLinApplication.Instance().initImgLoaderConfig(); // as IndexActivity does at start
        ServerConfig.SERVER_URL = stub.url() + "/" + BackendStub.API;
        stub.store().grant("ST040201", "ST040201", "放行审核");
        stub.store().grant("ST040202", "ST040202", "放行");
        JsonObject account = stub.store().find("accounts", "mobile", "13800000001");
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = stub.openSession(account);
        HttpUtil.DES_KEY = stub.desKey();
        UserInfo user = new UserInfo();
        user.setUserId(HttpUtil.USER_ID);
        user.setSessionId(HttpUtil.SESSION_ID);
        user.setName("张三");
        UserInstance.getInstance().setUserInfo(user, false);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks the button of the dialog shown last that reads `text`. */
    static void clickDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        assertTrue(text, v != null);
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void verifyThenRelease() throws Exception {
        JsonObject order = stub.store().find("onlineWorks", "onlineWorkId", "601");
        order.addProperty("status", "02"); // taken, waiting for the business verify
        BusinessDischargedListActivity home = Robolectric.buildActivity(BusinessDischargedListActivity.class).setup().get();
        await(() -> home.getSupportFragmentManager().getFragments().size() == 3);
        Fragment verifyTab = home.getSupportFragmentManager().getFragments().get(0);
        com.uit.pullrefresh.XListView list = verifyTab.requireView().findViewById(R.id.xlv_record);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.tv_accept).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickDialog("确认");
        await(() -> "03".equals(Store.s(order, "status")));

        // The 待放行 tab reloads on the refresh event; its row's 登记放行 opens the release screen.
        Fragment releaseTab = home.getSupportFragmentManager().getFragments().get(1);
        com.uit.pullrefresh.XListView list2 = releaseTab.requireView().findViewById(R.id.xlv_record);
        await(() -> list2.getAdapter() != null && list2.getAdapter().getCount() > list2.getHeaderViewsCount() + list2.getFooterViewsCount());
        list2.getAdapter().getView(list2.getHeaderViewsCount(), null, list2).findViewById(R.id.tv_record).performClick();
        Intent things = shadowOf(home).getNextStartedActivity();
        BusinessThingsDischargedActivity release = Robolectric.buildActivity(BusinessThingsDischargedActivity.class, things).setup().get();
        release.findViewById(R.id.things_discharged_via_business_list_tv_confirm).performClick();
        clickDialog("确认");
        await(release::isFinishing);
        assertEquals("04", Store.s(order, "status"));
        assertEquals(2, order.getAsJsonArray("releasedList").size());
        assertEquals("3", Store.s(order.getAsJsonArray("releasedList").get(1).getAsJsonObject(), "executeExtraContent"));
    }
}
