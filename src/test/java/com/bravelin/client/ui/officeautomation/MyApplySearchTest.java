/*
 * Seeds one leave process, opens the "my applications" list and slides its search panel open. It
 * then searches by the process number and checks that the result row opens that process, and
 * finally taps the mask and checks the panel is hidden. The main looper is idled for a second at a
 * time so the slide animations finish before the next step touches the views.
 */
package com.bravelin.client.ui.officeautomation;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** "我的申请": the search box slides open, finds the application by its number, and the mask closes it. */
@RunWith(RobolectricTestRunner.class)
public class MyApplySearchTest extends SignedIn.Case {
    @Test
    public void anApplicationIsFoundByItsNumber() throws Exception {
        // Reuses the reject test's seed. Id 7301 also gives the process number OA7301 that is
        // typed below.
        OaDetailRejectTest.seedLeave(stub.store(), 7301);
        MyApplyFragmentActivity lists = Robolectric.buildActivity(MyApplyFragmentActivity.class,
                new Intent().putExtra("name", "我的申请").putExtra("typeFragment", "01")).setup().get();
        lists.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the two slides of the search box
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) lists.findViewById(R.id.et_search)).setText("OA7301");
        // Clicking `tv_cancel` is what starts the search in this flow. Results arrive
        // asynchronously, so the list is awaited, not read at once.
        lists.findViewById(R.id.tv_cancel).performClick();
        ListView list = lists.findViewById(R.id.lv_search_data);
        // The wait ends only when the adapter holds at least one row beyond its headers and
        // footers.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Item positions count header views, so the first data row sits at the header count.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The started intent must carry the seeded id. The default of -1 makes a missing extra
        // fail the check.
        assertEquals(7301, shadowOf(lists).getNextStartedActivity().getIntExtra("processId", -1));

        // The mask slides the panel closed over two more idled seconds, after which the container
        // must be `GONE`, not merely invisible.
        lists.findViewById(R.id.mask).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, lists.findViewById(R.id.ly_search_list).getVisibility());
    }
}
