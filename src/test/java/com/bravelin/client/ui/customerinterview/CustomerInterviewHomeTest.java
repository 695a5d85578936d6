/*
 * Opens the interview home screen for the signed-in staff member and checks it against the stub's
 * seeded data: two households in total, one interviewed, a row for 阳光花园1栋1201, and nothing
 * reported by ScreenSteps.unlaid in its window.
 */
package com.bravelin.client.ui.customerinterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravelin.client.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interview screen shows the staff member's households and how many are interviewed. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInterviewHomeTest extends ScreenSteps.LoggedIn {
    @Test
    public void showsTaskTotalsAndHouseholds() throws Exception {
        CustomerInterviewHomeActivity home = (CustomerInterviewHomeActivity) ScreenSteps.open(
                new Intent(RuntimeEnvironment.getApplication(), CustomerInterviewHomeActivity.class));
        // The totals and the list are read straight from the activity's fields, so those fields
        // must stay reachable from this package.
        assertEquals("2", home.tvAllCustomer.getText().toString());
        assertEquals("1", home.tvInterviewed.getText().toString());
        assertTrue(ScreenSteps.listShows(home.lv_interview, "阳光花园1栋1201"));
        assertEquals(java.util.Collections.emptyList(), ScreenSteps.unlaid(home.getWindow().getDecorView()));
    }
}
