package com.bravelin.client.ui.customer;

import static com.bravelin.client.ScreensC.idle;
import static com.bravelin.client.ScreensC.view;
import static com.bravelin.client.ScreensC.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.ScreensC;
import com.bravelin.client.ui.Shown;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A customer found by name on the search screen is opened, edited and saved at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerEditTest extends ScreensC.LoggedIn {
    @Test
    public void customerFoundByNameIsEditedAndSaved() throws Exception {
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), CustomerNewSearchActivity.class));
        ((TextView) view(search, "et_search")).setText("王五");
        view(search, "tv_search").performClick();
        idle();
        ListView list = (ListView) view(search, "lv_customers");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Activity detail = open(shadowOf(search).getNextStartedActivity());

        view(detail, "tv_right").performClick();
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomerNewEditActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = open(editIntent);
        View screen = edit.getWindow().getDecorView();
        assertTrue(Shown.shows(screen, "姓名") && Shown.shows(screen, "王五"));
        assertTrue(Shown.shows(screen, "手机号码") && Shown.shows(screen, "13900000001"));
        ((TextView) view(edit, "et_work_name")).setText("教师");
        view(edit, "btn_submit").performClick();
        idle();

        JsonObject saved = stub.store().find("customers", "custId", "30001");
        assertEquals("教师", Store.s(saved, "profession"));
        assertEquals("王五", Store.s(saved, "name"));
        assertTrue(edit.isFinishing());
    }
}
