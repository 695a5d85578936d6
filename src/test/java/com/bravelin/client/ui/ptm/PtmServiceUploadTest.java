package com.bravelin.client.ui.ptm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.bravelin.client.SignedIn;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A PTM order finished offline is sent by PtmService when it starts with a network, then leaves the device. */
@RunWith(RobolectricTestRunner.class)
public class PtmServiceUploadTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SignedIn.start();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void storedStepsAreUploadedAndTheOrderRemoved() throws Exception {
        String userId = "" + UserInstance.getInstance().getUserInfo().getUserId();
        PtmData order = new PtmData();
        order.setWorkOrderId("77");
        order.setUserId(userId);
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

        Robolectric.buildService(PtmService.class, new Intent()).create().startCommand(0, 1);
        List<JsonObject> sent = null;
        for (int i = 0; i < 100 && (sent == null || sent.isEmpty() || ptmDao.getPtmDataByWorkOrderId("77", userId) != null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            sent = stub.store().where("ptmStepValues", "workorderId", "77");
        }
        assertEquals(1, sent.size());
        assertEquals("水泵运行正常", Store.s(sent.get(0), "textValue"));
        assertNull(ptmDao.getPtmDataByWorkOrderId("77", userId));
    }
}
