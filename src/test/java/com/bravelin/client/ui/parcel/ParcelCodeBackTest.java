package com.bravelin.client.ui.parcel;

import static com.bravelin.client.ScreensC.clickText;
import static com.bravelin.client.ScreensC.idle;
import static com.bravelin.client.ScreensC.next;
import static com.bravelin.client.ScreensC.open;
import static com.bravelin.client.ScreensC.type;
import static com.bravelin.client.ScreensC.view;
import static com.bravelin.client.ScreensC.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A resident's forgotten pickup code is found by mobile from the parcel list and sent again. */
@RunWith(RobolectricTestRunner.class)
public class ParcelCodeBackTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SignedIn.start();
        stub.store().add("parcels", BackendStub.obj("parcelId", "9001", "status", "01", "code", "246810",
                "mobile", "13900000001", "userName", "王五", "houseName", "阳光花园1栋1201", "expressName", "顺丰",
                "parcelNo", "SF002", "createDate", BackendStub.now()));
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void forgottenCodeIsFoundByMobileAndSentAgain() throws Exception {
        Activity total = open(new Intent(RuntimeEnvironment.getApplication(), TotalParcelActivity.class));
        clickText(total, "找回取件码");
        Activity search = next(total, GetParcelCodeBackActivity.class);
        type(search, "et_user_number", "13900000001");
        clickText(search, "搜索");
        ListView list = (ListView) view(search, "lv_parcel");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity found = next(search, FindParcelCodeBackActivity.class);
        assertEquals("SF002", ((android.widget.TextView) view(found, "mail_tv_num_found")).getText().toString());
        clickText(found, "发送取件码");
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送").performClick();
        idle();

        assertEquals("信息已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.s(stub.store().where("sms", "parcelId", "9001").get(0), "text").contains("246810"));
    }
}
