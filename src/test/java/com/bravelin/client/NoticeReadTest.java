/*
 * Drives the announcement list against the backend stub as the signed-in staff member and checks
 * that tapping the first listed announcement starts the web-view screen with that announcement's
 * id. It then checks that starting that screen records exactly one read for that id, made by the
 * signed-in account. SignedIn.Case starts the stub and signs in before the test, and stops the
 * stub after it.
 */
package com.bravelin.client;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.notice.NoticeAnnouncementActivity;
import com.bravelin.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Announcements are listed newest first; opening one marks it read for the staff member. */
@RunWith(RobolectricTestRunner.class)
public class NoticeReadTest extends SignedIn.Case {
    @Test
    public void openingAnAnnouncementMarksItRead() {
        Activity list = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), NoticeAnnouncementActivity.class));
        ListView lv = (ListView) Launcher.find(list, "lv_notice_announcement");
        // The adapter count includes header and footer views, so more than two rows here means
        // both announcements have arrived; the next line checks that the data rows number two.
        SignedIn.settle(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first data row. With newest first, that row must
        // carry annoId 2.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("annoId"));
        Launcher.start(open);
        SignedIn.settle(() -> !stub.store().list("annoReads").isEmpty());
        assertEquals(1, stub.store().where("annoReads", "annoId", "2").size());
        assertEquals(Store.s(account, "userId"), Store.s(stub.store().list("annoReads").get(0), "userId"));
    }
}
