/*
 * Stores finished PTM orders and their steps in the device database, then starts PtmService by
 * hand. The tests check that the steps reach the stub, that the sent order leaves the device, and
 * that the service stops itself when done, also for a second instance started after the first was
 * destroyed. A third test checks that the second tab of my tasks lists an order held on the
 * device, opens its detail, and starts PtmService when the tab is shown again.
 */
package com.bravelin.client.ui.ptm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.user.MyTasksActivity;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A PTM order finished offline is sent by PtmService when it starts with a network, then leaves the device. */
@RunWith(RobolectricTestRunner.class)
public class PtmServiceUploadTest extends SignedIn.Case {
    @Test
    public void storedStepsAreUploadedAndTheOrderRemoved() throws Exception {
        // The user id as a string, the key under which both DAOs file rows.
        String userId = "" + UserInstance.getInstance().getUserInfo().getUserId();
        PtmData order = new PtmData();
        order.setWorkOrderId("77");
        order.setUserId(userId);
        // State 1 is one of the states PtmOfflineStoreTest shows being picked for upload.
        order.setState(1);
        PtmDao ptmDao = new PtmDao(RuntimeEnvironment.getApplication());
        ptmDao.insert(order);
        PtmStepData step = new PtmStepData();
        step.setWorkorderId("77");
        step.setWorkorderStepId("5");
        step.setUserId(userId);
        step.setJudgeValue("01");
        step.setTextValue("水泵运行正常");
        new PtmStepDao(RuntimeEnvironment.getApplication()).insert(step);

        // The service is built and given one start command directly, with an empty intent.
        Robolectric.buildService(PtmService.class, new Intent()).create().startCommand(0, 1);
        List<JsonObject> sent = null;
        // Loops up to 100 rounds of 50 ms, about 5 s. It stops once the stub holds a step value
        // for "77" and the order is gone from the DAO. Both conditions are needed because the
        // upload and the local delete finish at different moments.
        for (int i = 0; i < 100 && (sent == null || sent.isEmpty() || ptmDao.getPtmDataByWorkOrderId("77", userId) != null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            sent = stub.store().where("ptmStepValues", "workorderId", "77");
        }
        assertEquals(1, sent.size());
        assertEquals("水泵运行正常", Store.s(sent.get(0), "textValue"));
        assertNull(ptmDao.getPtmDataByWorkOrderId("77", userId));
    }

    /** Stopped and started again, the service hears its own upload end: it stops itself once nothing is left. */
    @Test
    public void aServiceStartedAgainStopsWhenItsUploadEnds() throws Exception {
        // The first service uploads "81" and stops itself. It is then destroyed before a second
        // service is started with "82".
        ServiceController<PtmService> first = upload("81");
        SignedIn.await(() -> shadowOf(first.get()).isStoppedBySelf());
        first.destroy();
        PtmService second = upload("82").get();
        SignedIn.await(() -> shadowOf(second).isStoppedBySelf());
    }

    /**
     * Inserts one finished order with one step that has no values, then starts a fresh service.
     * The controller is returned so the caller can destroy the instance.
     */
    private static ServiceController<PtmService> upload(String id) {
        String userId = "" + UserInstance.getInstance().getUserInfo().getUserId();
        PtmData order = new PtmData();
        order.setWorkOrderId(id);
        order.setUserId(userId);
        order.setState(1);
        new PtmDao(RuntimeEnvironment.getApplication()).insert(order);
        PtmStepData step = new PtmStepData();
        step.setWorkorderId(id);
        step.setWorkorderStepId("5");
        step.setUserId(userId);
        new PtmStepDao(RuntimeEnvironment.getApplication()).insert(step);
        return Robolectric.buildService(PtmService.class, new Intent()).create().startCommand(0, 1);
    }

    @Test
    public void myTasksListTheOrdersHeldOnTheDeviceAndOpenOne() throws Exception {
        PtmData order = new PtmData();
        order.setWorkOrderId("78");
        order.setUserId(HttpUtil.USER_ID);
        order.setState(0);
        new PtmDao(RuntimeEnvironment.getApplication()).insert(order);
        MyTasksActivity tasks = Robolectric.buildActivity(MyTasksActivity.class).setup().get();
        ViewPager pager = tasks.findViewById(R.id.vp_pager);
        // The tab is switched without animation. Idling lets the fragment fill its list from the
        // device database.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        ListView list = pager.findViewById(R.id.lv_onedata_list_fragment);
        int row = list.getHeaderViewsCount();
        // Entries minus footers must equal headers plus one, which means exactly one data row.
        assertEquals(row + 1, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Position row is the first data row, and the same number is passed as its id.
        list.performItemClick(null, row, row);
        Intent open = shadowOf(tasks).getNextStartedActivity();
        assertEquals(NewPtmDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("78", open.getStringExtra("WorkorderId"));
        // Leaving the tab and coming back to it is what starts the service checked next.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        assertEquals(PtmService.class.getName(), shadowOf(tasks).getNextStartedService().getComponent().getClassName());
    }
}
