package com.bravelin.client.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravelin.client.SignedIn;
import com.bravelin.client.model.parking.ParkingLockParamter;
import com.bravelin.client.model.parking.ParkingLockSource;
import com.bravelin.client.model.parking.ParkingReleaseParamter;
import com.bravelin.client.model.parking.ParkingReleaseSource;
import com.bravelin.client.model.parking.ParkingSearchParamter;
import com.bravelin.client.model.parking.ParkingSearchResult;
import com.bravelin.client.model.parking.ParkingSearchSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bravelin.client.SignedIn.run;

/** A locked car is refused at the exit; once unlocked it is released and leaves the car park. */
@RunWith(RobolectricTestRunner.class)
public class ParkingReleaseTest extends SignedIn.Case {
    @Test
    public void lockedCarIsNotReleasedUntilUnlocked() throws Exception {
        ParkingSearchParamter search = new ParkingSearchParamter();
        search.setProjectCode("P001");
        search.setPlateNo("A123");
        ParkingSearchResult found = (ParkingSearchResult) run(new ParkingSearchSource(0, null, search));
        assertEquals(1, found.getData().size());
        String plate = found.getData().get(0).getPlateNo();

        assertEquals(10000, run(new ParkingLockSource(1, null, lock(plate, "1"))).getCode());
        ParkingReleaseParamter release = new ParkingReleaseParamter();
        release.setProjectCode("P001");
        release.setPlateNo(plate);
        release.setFreeFlag("00");
        assertEquals("车辆已锁定，请先解锁", run(new ParkingReleaseSource(2, null, release)).getDesc());

        assertEquals(10000, run(new ParkingLockSource(1, null, lock(plate, "0"))).getCode());
        assertEquals(10000, run(new ParkingReleaseSource(2, null, release)).getCode());
        assertTrue(((ParkingSearchResult) run(new ParkingSearchSource(0, null, search))).getData().isEmpty());
    }

    private static ParkingLockParamter lock(String plate, String flag) {
        ParkingLockParamter p = new ParkingLockParamter();
        p.setProjectCode("P001");
        p.setPlateNo(plate);
        p.setOperateFlag(flag);
        return p;
    }
}
