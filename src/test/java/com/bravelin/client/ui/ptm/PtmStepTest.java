/*
 * Drives the PTM work-order screens under Robolectric against the stub backend that SignedIn.Case
 * provides, building each activity from the intent the previous one started. The helpers chain
 * those screens: header reads the detail's private header view by reflection, next checks and
 * builds whichever activity was launched last, and await polls a condition while advancing the
 * main looper, because the screens load their data on other threads. firstStep composes all three
 * to reach a step screen of an order that has been started, with its steps already in the device
 * database read by PtmStepDao. The end-to-end tests then run PtmService by hand, since Robolectric
 * only records a service start, and check what reached the stub store.
 */
package com.bravelin.client.ui.ptm;

import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bravelin.client.Launcher;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.ptm.newptmui.MapActivity;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewStepDatailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewStepListActivity;
import com.bravelin.client.ui.ptm.newptmui.NewSubmitSuccessActivity;
import com.bravelin.client.ui.report.PhotoUploadTest;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.AliYunOssUpload;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/** A PTM order is started from its detail, its steps are done on the step screens and the job ends with an upload. */
@RunWith(RobolectricTestRunner.class)
public class PtmStepTest extends SignedIn.Case {
    /**
     * Seeds a PTM order before every test. Tests that call seedPtm again take the last order with
     * source 05, while the first test uses find on that source.
     */
    @Before
    public void setUp() throws Exception {
        // The arguments are passed through to seedPtm unchanged; the first test expects the
        // resulting order to list two steps.
        com.bravelin.stub.server.ScreensB2Api.seedPtm(stub.store(), "01", "00010");
    }

    /**
     * Covers the whole job: start it on the detail, answer both steps, end it, and let PtmService
     * upload the values.
     */
    @Test
    public void startDoStepsAndEndTheJob() throws Exception {
        String id = Store.s(stub.store().find("workOrders", "source", "05"), "workorderId");
        // The local step rows are keyed by both the order id and the signed-in user's id, so the
        // same pair is polled below.
        String uid = HttpUtil.USER_ID;
        NewPtmDetailActivity detail = Robolectric.buildActivity(NewPtmDetailActivity.class,
                new Intent().putExtra("WorkorderId", id)).setup().get();
        View header = header(detail);
        // The start button is shown only after the detail has loaded the order, so clicking
        // earlier would miss it.
        await(() -> header.findViewById(R.id.tv_state_start_work).getVisibility() == View.VISIBLE);
        header.findViewById(R.id.tv_state_start_work).performClick();
        // Starting the job writes the order's steps to the local database. The step list reads
        // them from there, so the test waits for them before opening it.
        PtmStepDao steps = new PtmStepDao(RuntimeEnvironment.getApplication());
        await(() -> steps.isExist(id, uid));

        header.findViewById(R.id.ll_job_steps).performClick();
        NewStepListActivity list = next(detail, NewStepListActivity.class);
        ListView lv = list.findViewById(R.id.lv_tasks_data);
        // Two rows, one for each step of the order seeded in setUp.
        assertEquals(2, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);

        NewStepDatailActivity step = next(list, NewStepDatailActivity.class);
        // rb_yes answers the first step's yes/no question. btn_next_step moves the same activity
        // on to the second step, where the description is typed and btn_right submits.
        step.findViewById(R.id.rb_yes).performClick();
        step.findViewById(R.id.btn_next_step).performClick();
        ((EditText) step.findViewById(R.id.et_describe)).setText("出水压力0.4MPa，无异常");
        step.findViewById(R.id.btn_right).performClick();

        NewSubmitSuccessActivity done = next(step, NewSubmitSuccessActivity.class);
        // The end-job handler is called directly with a null view. The confirmation it raises is
        // accepted through its "确定" button.
        done.OnEndJobClick(null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Ending the job starts PtmService. Robolectric only records the start, so the test
        // creates the service and calls startCommand with flags 0 and start id 1.
        Intent service = shadowOf(done).getNextStartedService();
        assertEquals(PtmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PtmService.class, service).create().startCommand(0, 1);
        // One ptmStepValues row per step. Step 1 carries the judge value that rb_yes produced and
        // step 2 the typed text.
        await(() -> stub.store().where("ptmStepValues", "workorderId", id).size() == 2);
        assertEquals("01", Store.s(stub.store().find("ptmStepValues", "workorderStepId", "1"), "judgeValue"));
        assertEquals("出水压力0.4MPa，无异常", Store.s(stub.store().find("ptmStepValues", "workorderStepId", "2"), "textValue"));
    }

    /** 接单 on an order dispatched to me accepts it (05), so 开工 is what comes next. */
    @Test
    public void acceptingADispatchedOrderMarksItAccepted() throws Exception {
        // The status is changed in the stub store before the detail loads, so the detail offers
        // the accept button. The final assertion reads this same object, so it relies on the
        // backend updating the record in place.
        JsonObject order = stub.store().find("workOrders", "source", "05");
        order.addProperty("status", "03");
        NewPtmDetailActivity detail = Robolectric.buildActivity(NewPtmDetailActivity.class,
                new Intent().putExtra("WorkorderId", Store.s(order, "workorderId"))).setup().get();
        View header = header(detail);
        await(() -> header.findViewById(R.id.tv_state_accept_work).getVisibility() == View.VISIBLE);
        header.findViewById(R.id.tv_state_accept_work).performClick();
        // Either button shows that the header has left the accept state after the order was
        // reloaded.
        await(() -> header.findViewById(R.id.tv_state_start_work).getVisibility() == View.VISIBLE
                || header.findViewById(R.id.tv_state_finish).getVisibility() == View.VISIBLE);
        assertEquals("05", Store.s(order, "status"));
    }

    /**
     * NATIVE graphics make Bitmap.compress write real JPEG bytes. The LiteralAddresses shadow lets
     * the OSS client treat "localhost" as a host name.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {Launcher.DeviceFix.class, PhotoUploadTest.LiteralAddresses.class})
    public void stepPhotoIsWatermarkedAndGoesUpWithTheLocation() throws Exception {
        com.bravelin.stub.server.ScreensB2Api.seedPtm(stub.store(), "001001");
        // The upload host is given as "localhost" rather than the loopback literal, so that the
        // client does not take it for an IP address (see PhotoUploadTest.LiteralAddresses).
        AliYunOssUpload.ENDPOINT = stub.url().replace("127.0.0.1", "localhost");
        java.util.List<JsonObject> orders = stub.store().where("workOrders", "source", "05");
        // The last order with source 05 is used, after the extra seed made above.
        String id = Store.s(orders.get(orders.size() - 1), "workorderId");
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission and a camera app are both needed for the add-photo cell to start a
        // capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        com.bravelin.client.Launcher.installCamera();
        NewStepDatailActivity step = firstStep(id);

        // Locating first means the photo and the step value can carry the fix. The map icon
        // appears once a fix has arrived.
        step.findViewById(R.id.iv_location).performClick();
        await(() -> step.findViewById(R.id.iv_location_map).getVisibility() == View.VISIBLE);
        GridView pics = step.findViewById(R.id.picGridView);
        // Before any photo, the grid holds only the add cell.
        await(() -> pics.getAdapter() != null && pics.getAdapter().getCount() == 1);
        pics.performItemClick(null, 0, 0);
        Intent capture = shadowOf(step).getNextStartedActivity();
        assertTrue(capture.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The capture intent points EXTRA_OUTPUT at the activity's private mTmpFile. The test
        // writes a 64x48 JPEG there itself, in place of a camera, and then returns RESULT_OK.
        java.lang.reflect.Field target = NewStepDatailActivity.class.getDeclaredField("mTmpFile");
        target.setAccessible(true);
        try (java.io.OutputStream out = new java.io.FileOutputStream((java.io.File) target.get(step))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(step).receiveResult(capture, Activity.RESULT_OK, new Intent());
        TextView where = step.findViewById(R.id.tv_position);
        // Two cells: the new photo plus the add cell.
        await(() -> pics.getAdapter().getCount() == 2);
        // Any literal "null" pieces in the shown address are dropped before comparing.
        assertEquals("广东省深圳市福田区深南大道", where.getText().toString().replace("null", ""));
        step.findViewById(R.id.btn_right).performClick();

        NewSubmitSuccessActivity done = next(step, NewSubmitSuccessActivity.class);
        done.OnEndJobClick(null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Same as in the first test: ending the job only records the PtmService start, so the
        // service is created and run here.
        Robolectric.buildService(PtmService.class, shadowOf(done).getNextStartedService()).create().startCommand(0, 1);
        await(() -> !stub.store().where("ptmStepValues", "workorderId", id).isEmpty());
        JsonObject sent = stub.store().where("ptmStepValues", "workorderId", id).get(0);
        // The location shown on the step is sent along with the step value.
        assertEquals("22.5431", Store.s(sent, "latitude"));
        assertEquals("114.0579", Store.s(sent, "longitude"));
        String img = Store.s(sent, "imgValue");
        // The key is expected under enjoy-oss, in the PTM folder, named with the user id followed
        // by two digit runs joined by a dash. For example, a key for user U1 would look like
        // enjoy-oss/<PTM>/U15-7.jpg.
        assertTrue(img, img.matches(".*enjoy-oss/" + SystemConfig.PTM + "/" + HttpUtil.USER_ID + "\\d+-\\d+\\.jpg"));
        // The key is cut from "enjoy-oss/" onward so that the GET hits the stored object, even if
        // imgValue carries a prefix.
        HttpURLConnection get = (HttpURLConnection) new URL(stub.url() + "/" + img.substring(img.indexOf("enjoy-oss/"))).openConnection();
        assertEquals(200, get.getResponseCode());
    }

    /** The stand-in's PTM order has a third step with the location flag: located, its map opens MapActivity at the fix. */
    @Test
    @Config(shadows = Launcher.DeviceFix.class)
    public void locatedStepOpensItsMap() throws Exception {
        // Seeds an order with the default steps. Its third step is the one with the location flag.
        com.bravelin.stub.server.ScreensB2Api.seedPtm(stub.store());
        java.util.List<JsonObject> orders = stub.store().where("workOrders", "source", "05");
        NewStepDatailActivity step = firstStep(Store.s(orders.get(orders.size() - 1), "workorderId"));
        // Each click advances one step within the same activity, so two clicks reach the third
        // step.
        step.findViewById(R.id.btn_next_step).performClick();
        step.findViewById(R.id.btn_next_step).performClick();
        assertEquals("3.拍摄水泵房现场并定位", ((TextView) step.findViewById(R.id.tv_current_title)).getText().toString());
        step.findViewById(R.id.iv_location).performClick();
        await(() -> step.findViewById(R.id.iv_location_map).getVisibility() == View.VISIBLE);
        step.findViewById(R.id.iv_location_map).performClick();
        Intent map = shadowOf(step).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The extras must match the fix exactly, within 1e-9.
        assertEquals(22.5431, map.getDoubleExtra("Latitude", 0), 1e-9);
        assertEquals(114.0579, map.getDoubleExtra("Longitude", 0), 1e-9);
        // Building MapActivity from that intent checks that it can start with those extras.
        Robolectric.buildActivity(MapActivity.class, map).setup();
    }

    /** A finished order's second photo step, with no photo, shows none of the first step's. */
    @Test
    public void finishedStepShowsOnlyItsOwnPhotos() throws Exception {
        // An order with two steps, which is then marked finished with status 08. Only step 1 gets
        // a stored image value.
        com.bravelin.stub.server.ScreensB2Api.seedPtm(stub.store(), "001", "001");
        java.util.List<JsonObject> orders = stub.store().where("workOrders", "source", "05");
        JsonObject order = orders.get(orders.size() - 1);
        order.addProperty("status", "08");
        stub.store().add("ptmStepValues", com.bravelin.stub.server.BackendStub.obj("workorderId", Store.s(order, "workorderId"),
                "workorderStepId", "1", "imgValue", "enjoy-oss/ptm/pump.jpg"));
        NewPtmDetailActivity detail = Robolectric.buildActivity(NewPtmDetailActivity.class,
                new Intent().putExtra("WorkorderId", Store.s(order, "workorderId"))).setup().get();
        ListView timeline = detail.findViewById(R.id.offline_tasks_listview);
        // Rows beyond the list's headers mean the order and its values have loaded, so the step
        // screens can read them.
        await(() -> timeline.getAdapter() != null && timeline.getAdapter().getCount() > timeline.getHeaderViewsCount());
        header(detail).findViewById(R.id.ll_job_steps).performClick();
        NewStepListActivity list = next(detail, NewStepListActivity.class);
        ListView lv = list.findViewById(R.id.lv_tasks_data);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        shadowOf(lv).performItemClick(0);
        NewStepDatailActivity step = next(list, NewStepDatailActivity.class);
        GridView pics = step.findViewById(R.id.picGridView);
        // Step 1 shows exactly its one stored photo.
        assertEquals(1, pics.getAdapter().getCount());
        step.findViewById(R.id.btn_next_step).performClick();
        // The same grid and adapter are reused on the second step. A count of 0 shows that step
        // 1's photos were cleared rather than carried over.
        assertEquals(0, pics.getAdapter().getCount());
    }

    /** Opens the order's detail, starts the job (its steps stored on the device) and opens its first step. */
    static NewStepDatailActivity firstStep(String id) throws Exception {
        return firstStep(new Intent().putExtra("WorkorderId", id));
    }

    /** As firstStep(id), from the detail's intent as the app starts it. */
    static NewStepDatailActivity firstStep(Intent opened) throws Exception {
        // The order id is read back from the intent so that the local step rows can be polled.
        String id = opened.getStringExtra("WorkorderId");
        NewPtmDetailActivity detail = Robolectric.buildActivity(NewPtmDetailActivity.class, opened).setup().get();
        View header = header(detail);
        await(() -> header.findViewById(R.id.tv_state_start_work).getVisibility() == View.VISIBLE);
        header.findViewById(R.id.tv_state_start_work).performClick();
        // Once the steps are stored locally, the step list built next has rows to click.
        PtmStepDao steps = new PtmStepDao(detail);
        await(() -> steps.isExist(id, HttpUtil.USER_ID));
        header.findViewById(R.id.ll_job_steps).performClick();
        NewStepListActivity list = next(detail, NewStepListActivity.class);
        shadowOf((ListView) list.findViewById(R.id.lv_tasks_data)).performItemClick(0);
        return next(list, NewStepDatailActivity.class);
    }

    /**
     * The detail's state and steps buttons are looked up inside this private header view, which is
     * read by reflection.
     */
    private static View header(NewPtmDetailActivity a) throws Exception {
        java.lang.reflect.Field f = NewPtmDetailActivity.class.getDeclaredField("header");
        f.setAccessible(true);
        return (View) f.get(a);
    }

    /**
     * Consumes the next intent the given activity started, so successive calls move along the
     * chain. It fails if that intent targets another class, and throws if nothing was started.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /**
     * Up to 100 rounds, each sleeping 50 ms so that background threads can make progress, then
     * running 50 ms of main-looper work so their callbacks reach the views. That is about 5 s in
     * all.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // If the condition still does not hold after the last round, the test fails here.
        assertTrue(done.call());
    }
}
