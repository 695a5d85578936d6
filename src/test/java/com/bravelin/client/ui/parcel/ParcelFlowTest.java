/*
 * Creates a parcel by running the upload source directly, as the receive screen would, then drives
 * the parcel list and detail screens against the stub. The three tests cover picking up by code,
 * picking up from a list row, and returning with a reason. Each checks the stored status, 02 after
 * pickup and 03 after return. Where the list row is checked, the finished screens' results are
 * first passed back through `close`, so the list shows the new state.
 */
package com.bravelin.client.ui.parcel;

import static com.bravelin.client.SignedIn.text;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.SignedIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.parcel.UploadParcelParamter;
import com.bravelin.client.model.source.UploadParcelSource;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A received parcel is found on the parcel screens by its pickup code or its row in the list and picked up or returned there; then the code finds nothing and the list's row shows it done. */
@RunWith(RobolectricTestRunner.class)
public class ParcelFlowTest extends ScreenSteps.LoggedIn {
    @Test
    public void receivedParcelIsPickedUpByItsCodeOnTheParcelScreens() throws Exception {
        // The upload must return code 10000, and its description is printed if it does not.
        BaseResultModel received = receive("SF001");
        assertEquals(received.getDesc(), 10000, received.getCode());
        // The pickup code is assigned by the stub, so it is read back from the store, and the sms
        // sent on receipt must contain it.
        String code = Store.s(stub.store().list("parcels").get(0), "code");
        assertTrue(Store.s(stub.store().list("sms").get(0), "text").contains(code));

        Activity total = open(new Intent(RuntimeEnvironment.getApplication(), TotalParcelActivity.class));
        // `unlaid` must report nothing for the list screen's view tree.
        assertEquals(java.util.Collections.emptyList(), ScreenSteps.unlaid(total.getWindow().getDecorView()));
        ((TextView) view(total, "et_parcel_code")).setText(code);
        view(total, "tv_get_parcel").performClick();
        idle();
        // The started intent is checked and opened by hand here, where the other tests use `next`.
        Intent detailIntent = shadowOf(total).getNextStartedActivity();
        assertEquals(ParcelDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = open(detailIntent);
        view(detail, "btn_get_parcel").performClick();
        // Pressing pickup opens a confirmation dialog, and only its confirm button performs the
        // pickup.
        Dialog confirm = ShadowDialog.getLatestDialog();
        text(confirm.getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("已成功领取", ShadowToast.getTextOfLatestToast());
        assertEquals("02", Store.s(stub.store().list("parcels").get(0), "status"));

        ((TextView) view(total, "et_parcel_code")).setText(code);
        view(total, "tv_get_parcel").performClick();
        idle();
        assertEquals("取件码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receivedParcelIsPickedUpFromItsRowInTheParcelList() throws Exception {
        receive("SF003");

        Activity total = open(new Intent(RuntimeEnvironment.getApplication(), TotalParcelActivity.class));
        android.widget.ListView list = (android.widget.ListView) view(total, "lv_total_parcel");
        // Clicks the first data row by position, with a null view and id 0.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity detail = ScreenSteps.next(total, ParcelDetailActivity.class);
        ScreenSteps.clickText(detail, "确认领取");
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("已成功领取", ShadowToast.getTextOfLatestToast());
        assertEquals("02", Store.s(stub.store().list("parcels").get(0), "status"));
        // Only after the detail's result is handed back does the list row have to show the
        // collected label.
        close(detail, total);
        assertTrue(ScreenSteps.listShows(list, "已领取"));
    }

    @Test
    public void receivedParcelIsReturnedWithAReason() throws Exception {
        receive("SF002");
        String code = Store.s(stub.store().list("parcels").get(0), "code");

        Activity total = open(new Intent(RuntimeEnvironment.getApplication(), TotalParcelActivity.class));
        // Typing the code and pressing pickup opens the detail, as in the first test.
        ScreenSteps.type(total, "et_parcel_code", code);
        ScreenSteps.click(total, "tv_get_parcel");
        Activity detail = ScreenSteps.next(total, ParcelDetailActivity.class);
        ScreenSteps.click(detail, "btn_return");
        Activity back = ScreenSteps.next(detail, ReturnParcelActivity.class);
        ScreenSteps.type(back, "et_phonenum", "收件人拒收");
        ScreenSteps.click(back, "btn_submit");
        // Submitting a return finishes asynchronously, so the test waits for the stored status to
        // reach 03.
        SignedIn.await(() -> "03".equals(Store.s(stub.store().list("parcels").get(0), "status")));

        JsonObject p = stub.store().list("parcels").get(0);
        // The typed reason is stored as the parcel's `operateDesc`.
        assertEquals("收件人拒收", Store.s(p, "operateDesc"));
        assertTrue(back.isFinishing());
        // Results are passed back in closing order, return screen to detail and then detail to
        // list, before the list's row label is checked.
        close(back, detail);
        close(detail, total);
        assertTrue(ScreenSteps.listShows(view(total, "lv_total_parcel"), "已退件"));
    }

    /** Hands the result of the finished screen back to the one that opened it, as closing it would. */
    private static void close(Activity from, Activity to) throws InterruptedException {
        // The finished screen's own intent stands in for the request, so it must be the intent the
        // opener started.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idling lets the opener act on the result, such as reloading its list, before the caller
        // checks anything.
        idle();
    }

    /** A parcel for 王五 of 阳光花园1栋1201 is received, as the receive screen's source sends it. */
    private static BaseResultModel receive(String parcelNo) throws InterruptedException {
        // Fills the same upload parameter the receive screen sends. Only the parcel number varies
        // between tests.
        UploadParcelParamter up = new UploadParcelParamter();
        up.setMobile("13900000001");
        up.setUserName("王五");
        up.setHouseName("阳光花园1栋1201");
        up.setExpressName("顺丰");
        up.setParcelNo(parcelNo);
        // `run` executes the source and returns its result model to the caller.
        return run(new UploadParcelSource(0, null, up));
    }
}
