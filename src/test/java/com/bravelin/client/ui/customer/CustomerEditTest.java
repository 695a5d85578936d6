/*
 * Walks customer editing through the ScreenSteps helpers: a search by name, the single result
 * opened, its edit screen opened, fields changed and submitted, then customer 30001 read from the
 * stub's store. editScreen() is the shared path for the first two tests, while the third opens the
 * multiple-choice screen on its own. Clicks, waits and opening started intents are left to
 * ScreenSteps, so each test reads as a sequence of screen steps.
 */
package com.bravelin.client.ui.customer;

import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.ScreenSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.ui.Shown;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A customer found by name on the search screen is opened, edited and saved at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerEditTest extends ScreenSteps.LoggedIn {
    /** 王五, found by name on the search screen, opened and his edit screen opened. */
    private static Activity editScreen() throws Exception {
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), CustomerNewSearchActivity.class));
        ((TextView) view(search, "et_search")).setText("王五");
        // The search runs on the button tap; idle() lets the reply fill the list before it is
        // counted.
        view(search, "tv_search").performClick();
        idle();
        ListView list = (ListView) view(search, "lv_customers");
        assertEquals(1, list.getAdapter().getCount());
        // Clicks position 0 with no view, which is enough to start the customer detail.
        list.performItemClick(null, 0, 0);
        Activity detail = open(shadowOf(search).getNextStartedActivity());

        view(detail, "tv_right").performClick();
        // The right-hand title action on the detail starts the edit screen; its class is checked
        // before the screen is built.
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomerNewEditActivity.class.getName(), editIntent.getComponent().getClassName());
        return open(editIntent);
    }

    @Test
    public void customerFoundByNameIsEditedAndSaved() throws Exception {
        // Clears the marital field first, so the save is shown to keep an empty value empty
        // instead of filling one in.
        stub.store().find("customers", "custId", "30001").addProperty("isMarried", "");
        Activity edit = editScreen();
        View screen = edit.getWindow().getDecorView();
        assertTrue(Shown.shows(screen, "姓名") && Shown.shows(screen, "王五"));
        assertTrue(Shown.shows(screen, "手机号码") && Shown.shows(screen, "13900000001"));
        ((TextView) view(edit, "et_work_name")).setText("教师");
        view(edit, "btn_submit").performClick();
        idle();

        JsonObject saved = stub.store().find("customers", "custId", "30001");
        assertEquals("教师", Store.s(saved, "profession"));
        assertEquals("王五", Store.s(saved, "name"));
        assertEquals("", Store.s(saved, "isMarried"));
        // Saving both writes the record and finishes the edit screen.
        assertTrue(edit.isFinishing());
    }

    /** 兴趣爱好 offers the stand-in's options; the two picked come back shown joined with 、 and are saved joined with commas. */
    @Test
    public void hobbiesPickedInTheMultipleChoiceAreShownAndSaved() throws Exception {
        Activity edit = editScreen();
        // Opens the multiple-choice screen; ScreenSteps.next builds it from the started intent
        // after checking its class.
        ScreenSteps.click(edit, "tv_like_thing");
        Activity pick = ScreenSteps.next(edit, MroeForCustomerActivity.class);
        ListView options = (ListView) view(pick, "lv_list");
        options.performItemClick(null, 0, 0);
        options.performItemClick(null, 1, 1);
        ScreenSteps.clickText(pick, "确定");
        // The picker's result is handed back by hand with its own intent as the request, since
        // Robolectric does not return it.
        shadowOf(edit).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The screen joins the picked options with 、, while the value saved below joins them with
        // commas.
        assertEquals("阅读、运动", ((TextView) view(edit, "tv_like_thing")).getText().toString());
        ScreenSteps.click(edit, "btn_submit");
        assertEquals("阅读,运动", Store.s(stub.store().find("customers", "custId", "30001"), "hobby"));
    }

    /** Opened without an option list, the multiple choice still opens and 确定 hands back the values already chosen. */
    @Test
    public void multipleChoiceWithoutOptionsReturnsTheChosenValues() throws Exception {
        // Only "alreadySelect" is passed, and no option list is given.
        Activity pick = open(new Intent(RuntimeEnvironment.getApplication(), MroeForCustomerActivity.class)
                .putStringArrayListExtra("alreadySelect", new java.util.ArrayList<>(java.util.Arrays.asList("阅读"))));
        ScreenSteps.clickText(pick, "确定");
        // 确定 returns the preselected values under "moreDatas".
        assertEquals("阅读", shadowOf(pick).getResultIntent().getStringExtra("moreDatas"));
    }
}
