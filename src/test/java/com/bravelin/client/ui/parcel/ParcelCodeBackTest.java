/*
 * Checks the parcel screens against the stub, each test starting from one waiting parcel seeded in
 * `setUp`. The first test finds a forgotten pickup code by the resident's mobile, resends it, and
 * checks both the toast and the stub's sms record. The second collects the parcel by code after
 * the list loaded empty, then hands the detail's result back to that list. The third receives a
 * new parcel with a courier and a photo, then finds it in the list and by its code. `ScreenSteps`
 * helpers open screens, follow started intents and idle the looper between steps.
 */
package com.bravelin.client.ui.parcel;

import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A parcel is received for a resident; a forgotten pickup code is found by mobile, its parcel shown with its photo, and sent again. */
@RunWith(RobolectricTestRunner.class)
public class ParcelCodeBackTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        // The seeded parcel is waiting (status 01) and has the pickup code that the resent sms
        // must contain.
        stub.store().add("parcels", BackendStub.obj("parcelId", "9001", "status", "01", "code", "246810",
                "mobile", "13900000001", "userName", "王五", "houseName", "阳光花园1栋1201", "expressName", "顺丰",
                "parcelNo", "SF002", "imgUrl", "steelpic/9001.jpg", "createDate", BackendStub.now()));
    }

    @Test
    public void forgottenCodeIsFoundByMobileAndSentAgain() throws Exception {
        Activity total = open(new Intent(RuntimeEnvironment.getApplication(), TotalParcelActivity.class));
        clickText(total, "找回取件码");
        // Follows the screen the list started, given the class it is expected to be.
        Activity search = next(total, GetParcelCodeBackActivity.class);
        type(search, "et_user_number", "13900000001");
        clickText(search, "搜索");
        ListView list = (ListView) view(search, "lv_parcel");
        // Clicks the first data row. A null view and id 0 are passed, so the row's listener must
        // work from the position alone.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity found = next(search, FindParcelCodeBackActivity.class);
        assertEquals("SF002", ((android.widget.TextView) view(found, "mail_tv_num_found")).getText().toString());
        // Checks that the parcel's photo view was laid out on the found screen.
        assertTrue(com.bravelin.client.ui.Shown.laidOut(view(found, "iv_image1")));   // the parcel's photo
        clickText(found, "发送取件码");
        // The send button is in the dialog the screen opened, so it is looked up in the latest
        // dialog's window.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送").performClick();
        // Idling lets the stub's reply reach the screen before the toast is read.
        idle();

        assertEquals("信息已发送", ShadowToast.getTextOfLatestToast());
        // The sms stored for this parcel must include its pickup code.
        assertTrue(Store.s(stub.store().where("sms", "parcelId", "9001").get(0), "text").contains("246810"));
    }

    @Test
    public void aParcelCollectedByCodeFromAnEmptyListComesBack() throws Exception {
        // The parcel is removed before the list opens, so the list's first page is empty. It is
        // added back afterwards so that looking up the code still finds it. The status check later
        // reads this same object.
        com.google.gson.JsonObject parcel = stub.store().find("parcels", "parcelId", "9001");
        stub.store().remove("parcels", parcel);
        Activity total = open(new Intent(RuntimeEnvironment.getApplication(), TotalParcelActivity.class));
        stub.store().add("parcels", parcel);   // received at the desk after the list loaded
        type(total, "et_parcel_code", "246810");
        clickText(total, "取件");
        Activity detail = next(total, ParcelDetailActivity.class);
        view(detail, "btn_get_parcel").performClick();
        // Confirms the pickup in the dialog that the pickup button opened.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("02", Store.s(parcel, "status"));
        // Back on the list, which has built no adapter for its empty first page.
        org.robolectric.Shadows.shadowOf(total).receiveResult(detail.getIntent(),
                org.robolectric.Shadows.shadowOf(detail).getResultCode(), org.robolectric.Shadows.shadowOf(detail).getResultIntent());
    }

    @Test
    public void aParcelReceivedForAResidentWaitsInTheParcelList() throws Exception {
        Activity receive = open(new Intent(RuntimeEnvironment.getApplication(), CollectionParcelActivity.class));
        type(receive, "et_phonenum", "13900000001");
        // Typing the mobile sets off a lookup, and idling lets it fill in the contact field.
        idle();
        assertEquals("王五", ((android.widget.TextView) view(receive, "et_contact_person")).getText().toString());
        clickText(receive, "选择快递公司");
        Activity couriers = next(receive, SelectPostCompanyActivity.class);
        assertTrue(ScreenSteps.listShows(view(couriers, "lv_post_company"), "圆通"));
        ((ListView) view(couriers, "lv_post_company")).performItemClick(null, 1, 1);   // 顺丰, 圆通, ...
        org.robolectric.Shadows.shadowOf(receive).receiveResult(couriers.getIntent(),
                org.robolectric.Shadows.shadowOf(couriers).getResultCode(), org.robolectric.Shadows.shadowOf(couriers).getResultIntent());
        // Writes a small blank JPEG to a temporary file. Only its path reaches the screen, as if
        // chosen in the photo picker.
        java.io.File photo = java.io.File.createTempFile("parcel", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ((android.widget.GridView) view(receive, "display")).performItemClick(null, 0, 0);
        org.robolectric.Shadows.shadowOf(receive).receiveResult(org.robolectric.Shadows.shadowOf(receive).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("picList", new java.util.ArrayList<>(java.util.List.of(photo.getPath()))));
        clickText(receive, "提交");

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Filtering by courier separates the new parcel from the seeded one.
        java.util.List<com.google.gson.JsonObject> parcels = stub.store().where("parcels", "expressName", "圆通");
        assertEquals("P001-B01-1201", Store.s(parcels.get(0), "houseCode"));
        assertEquals("01", Store.s(parcels.get(0), "status"));

        Activity total = open(new Intent(RuntimeEnvironment.getApplication(), TotalParcelActivity.class));
        // The list wraps its adapter for header and footer views, so the count is read from the
        // wrapped adapter: the seeded parcel plus the new one gives 2.
        assertEquals(2, ((android.widget.HeaderViewListAdapter) ((ListView) view(total, "lv_total_parcel")).getAdapter())
                .getWrappedAdapter().getCount());   // the seeded parcel and this one
        // The new parcel's code is read back from the store, and picking up with it must open a
        // detail that shows the chosen courier.
        type(total, "et_parcel_code", Store.s(parcels.get(0), "code"));
        clickText(total, "取件");
        assertEquals("圆通", ((android.widget.TextView) view(next(total, ParcelDetailActivity.class), "tv_express_company")).getText().toString());
    }
}
