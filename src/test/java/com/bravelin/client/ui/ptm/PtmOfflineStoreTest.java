package com.bravelin.client.ui.ptm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PTM orders kept on the device: only finished (1), failed (-1) and report-waiting (9) ones go up. */
@RunWith(RobolectricTestRunner.class)
public class PtmOfflineStoreTest {

    @Test
    public void uploadPicksFinishedAndFailedOrdersOfTheUser() {
        PtmDao dao = new PtmDao(RuntimeEnvironment.getApplication());
        dao.insert(order("W1", "u1", 0));
        dao.insert(order("W2", "u1", 1));
        dao.insert(order("W3", "u1", -1));
        dao.insert(order("W4", "u2", 1));
        PtmData second = dao.getPtmDataByWorkOrderId("W2", "u1");
        second.setState(2);
        dao.update(second);

        assertEquals(1, dao.getCanUploadPtmList("u1").size());
        assertEquals("W3", dao.getCanUploadPtmList("u1").get(0).getWorkOrderId());
        assertTrue(dao.checkError("u1"));
        assertEquals(2, dao.getUnCompletePtmList("u1").size());
    }

    private static PtmData order(String workOrderId, String userId, int state) {
        PtmData p = new PtmData();
        p.setWorkOrderId(workOrderId);
        p.setUserId(userId);
        p.setState(state);
        return p;
    }
}
