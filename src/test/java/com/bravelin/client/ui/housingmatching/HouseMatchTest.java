/*
 * Creates fit-out orders against the stub server and checks what gets stored. In the first test, a
 * resident chosen from the picked house's list goes into the order. The test submits the order,
 * checks the saved mobile and adds a photo key to the stored row. It then follows the list screen
 * into the detail's photo strip. The second test picks a resident, then changes the house and
 * types the name and phone by hand, and checks that the earlier resident's id is not sent.
 */
package com.bravelin.client.ui.housingmatching;

import static com.bravelin.client.ScreenSteps.click;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A fit-out order made for a resident of a picked house is kept and listed as the staff member's own. */
@RunWith(RobolectricTestRunner.class)
public class HouseMatchTest extends ScreenSteps.LoggedIn {
    @Test
    public void orderForAResidentIsCreatedAndListed() throws Exception {
        // Both tests call ScreenSteps.skill with these three values before the create screen
        // opens.
        ScreenSteps.skill(stub, "gk025", "ST002501", "房屋配对");
        Activity create = open(new Intent(RuntimeEnvironment.getApplication(), CreatHouseMatchActivity.class));
        click(create, "rl_selcet_ban");
        // The three numbers are the picker positions passed to ScreenSteps.pickHouse; the second
        // test repeats them with a different last position to choose another house.
        ScreenSteps.pickHouse(create, next(create, com.bravelin.client.ui.parcel.SelectBuildingActivity.class), 0, 1, 0);
        // Lets the residents of the picked house load before row 0 of lv_user is tapped.
        ScreenSteps.idle();
        ((ListView) view(create, "lv_user")).performItemClick(null, 0, 0);
        type(create, "et_content", "厨房加装橱柜");
        click(create, "tv_submit_button");

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The tapped resident's mobile is what the stored order carries.
        assertEquals("13900000001", Store.s(stub.store().list("houseMatches").get(0), "customerMobile"));
        stub.store().list("houseMatches").get(0).addProperty("imageUrl", "enjoy-oss/match/a.jpg"); // as the photo upload sends it
        // A successful submit starts the list of the staff member's own orders.
        Activity list = next(create, HouseMatchListActivity.class);
        RecyclerView rows = (RecyclerView) view(list, "rv_list");
        assertEquals(1, rows.getAdapter().getItemCount());

        // the row opens the order with its photo strip
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(list, HouseMatchDetailActivity.class);
        RecyclerView photos = (RecyclerView) view(detail, "rv_images_list");
        // One child, matching the single imageUrl put on the stored order.
        assertEquals(1, photos.getChildCount());
    }

    @Test
    public void aResidentTappedBeforeTheHouseChangesIsNotSent() throws Exception {
        ScreenSteps.skill(stub, "gk025", "ST002501", "房屋配对");
        Activity create = open(new Intent(RuntimeEnvironment.getApplication(), CreatHouseMatchActivity.class));
        click(create, "rl_selcet_ban");
        ScreenSteps.pickHouse(create, next(create, com.bravelin.client.ui.parcel.SelectBuildingActivity.class), 0, 1, 0);
        ((ListView) view(create, "lv_user")).performItemClick(null, 0, 0);
        // The house changes after the resident tap, so that pick must not survive into the order.
        click(create, "rl_selcet_ban");
        ScreenSteps.pickHouse(create, next(create, com.bravelin.client.ui.parcel.SelectBuildingActivity.class), 0, 1, 1);
        type(create, "et_user_name", "王五");
        type(create, "et_user_phone", "13900000009");
        type(create, "et_content", "厨房加装橱柜");
        click(create, "tv_submit_button");

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // userId is stored empty, so the resident picked for the first house was dropped.
        assertEquals("", Store.s(stub.store().list("houseMatches").get(0), "userId"));
    }
}
