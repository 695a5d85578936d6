package com.bravelin.client.ui.customerlog;

import static com.bravelin.client.ScreensC.clickText;
import static com.bravelin.client.ScreensC.idle;
import static com.bravelin.client.ScreensC.listShows;
import static com.bravelin.client.ScreensC.next;
import static com.bravelin.client.ScreensC.open;
import static com.bravelin.client.ScreensC.type;
import static com.bravelin.client.ScreensC.view;
import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A visit log is found in the log list, opened, and an update appended to it shows in its detail. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLogTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        stub.store().add("customerRecords", BackendStub.obj("recordId", "R1", "content", "业主反映门禁卡失灵",
                "houseName", "阳光花园1栋1201", "houseCode", "P001-B01-1201", "custCode", "C30001", "projectCode", "P001",
                "createDate", BackendStub.now(), "createUser", "张三"));
    }

    @Test
    public void aLogIsOpenedFromTheListAndAnUpdateAppended() throws Exception {
        Activity logs = open(new Intent(RuntimeEnvironment.getApplication(), CustomerLogListActivity.class));
        View row = text(logs.getWindow().getDecorView(), "业主反映门禁卡失灵");
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity detail = next(logs, CustomerLogDetailActivity.class);
        assertTrue(listShows(view(detail, "lv_customer_log_detail_list"), "王五"));

        clickText(detail, "更新日志");
        Activity update = next(detail, CustomerLogAddUpdateActivity.class);
        type(update, "et_content", "已更换门禁卡，业主确认可用");
        clickText(update, "提交");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(update.getIntent(), shadowOf(update).getResultCode(), null);
        idle();
        assertTrue(listShows(view(detail, "lv_customer_log_detail_list"), "已更换门禁卡，业主确认可用"));

        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), CustomerLogListActivity.class));
        View shown = again.getWindow().getDecorView();
        assertTrue(text(shown, "业主反映门禁卡失灵") != null && text(shown, "已更换门禁卡，业主确认可用") == null);
    }
}
