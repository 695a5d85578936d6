/*
 * Checks PtmDao's queries over orders kept on the device, and DatabaseHelper's upgrade, against
 * the SQLite database Robolectric provides, with no signed-in user. The first test stores orders
 * for two users in several states and reads them back through the DAO's filters. The second forges
 * a version-8 database file with no tables and checks that a failing upgrade leaves the version at
 * 8.
 */
package com.bravelin.client.ui.ptm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.bravelin.client.model.db.DatabaseHelper;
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
        // W2 moves from state 1 to 2 through update. Of u1's orders, W1 is 0 and W2 is now 2, and
        // W4 belongs to u2, so W3 (-1) is the only one left to upload.
        PtmData second = dao.getPtmDataByWorkOrderId("W2", "u1");
        second.setState(2);
        dao.update(second);

        assertEquals(1, dao.getCanUploadPtmList("u1").size());
        assertEquals("W3", dao.getCanUploadPtmList("u1").get(0).getWorkOrderId());
        // u1's states are 0, 2 and -1, and with these checkError reports true.
        assertTrue(dao.checkError("u1"));
        // Two of u1's three orders count as incomplete; which two is not asserted.
        assertEquals(2, dao.getUnCompletePtmList("u1").size());
    }

    /** An upgrade that fails is rolled back, so the database keeps its old version and tries again at the next open. */
    @Test
    public void aFailedUpgradeKeepsTheOldVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty database file under the helper's name, opened in mode 0.
        SQLiteDatabase old = app.openOrCreateDatabase("Ptm_data", 0, null); // version 8 without its tables
        old.setVersion(8);
        old.close();
        // The constructor is called through reflection, which works whatever its access.
        DatabaseHelper helper = ReflectionHelpers.callConstructor(DatabaseHelper.class, ClassParameter.from(Context.class, app));
        // Opening for write runs the upgrade from version 8, and it throws SQLException because
        // the tables are missing.
        assertThrows(SQLException.class, helper::getWritableDatabase);
        // Reopening the file directly still reads version 8.
        assertEquals(8, SQLiteDatabase.openDatabase(app.getDatabasePath("Ptm_data").getPath(), null, 0).getVersion());
    }

    /**
     * Sets only the id, the user and the state; every other field keeps its default.
     */
    private static PtmData order(String workOrderId, String userId, int state) {
        PtmData p = new PtmData();
        p.setWorkOrderId(workOrderId);
        p.setUserId(userId);
        p.setState(state);
        return p;
    }
}
