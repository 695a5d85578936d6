package com.bravelin.client;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.notice.NoticeAnnouncementActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Announcements are listed newest first; opening one marks it read for the staff member. */
@RunWith(RobolectricTestRunner.class)
public class NoticeReadTest {
    private BackendStub server;
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start(0);
        Launcher.pointAt(server.url());
        account = server.store().find("accounts", "mobile", "13800000001");
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = server.openSession(account);
        HttpUtil.DES_KEY = server.desKey();
        signIn(account, HttpUtil.SESSION_ID);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingAnAnnouncementMarksItRead() {
        Activity list = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), NoticeAnnouncementActivity.class));
        ListView lv = (ListView) Launcher.find(list, "lv_notice_announcement");
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("annoId"));
        Launcher.start(open);
        await(() -> !server.store().list("annoReads").isEmpty());
        assertEquals(1, server.store().where("annoReads", "annoId", "2").size());
        assertEquals(Store.s(account, "userId"), Store.s(server.store().list("annoReads").get(0), "userId"));
    }

    /** The staff member as the app keeps them after logging in. */
    static void signIn(JsonObject account, String sessionId) {
        UserInfo info = new UserInfo();
        info.setUserId(Store.s(account, "userId"));
        info.setSessionId(sessionId);
        info.setName(Store.s(account, "name"));
        info.setMobile(Store.s(account, "mobile"));
        info.setSelfImId(Store.s(account, "selfImId"));
        UserInstance.getInstance().setUserInfo(info, false);
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    static void await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Launcher.idle();
        }
    }
}
