/*
 * Scores one check item of a plan listed on the quality-check home and checks the record posted to
 * the stub store. The path goes from the home's first page to the plan's item list, and from the
 * first item to the result screen. There, a score of "." is rejected with a toast, then a score of
 * 4 with a problem text is posted. The assertions read the first qualityChecks row, so the store
 * must start without any.
 */
package com.bravelin.client.ui.qualitycheck;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A check item of a quality plan is scored and its result reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QualityCheckSubmitTest extends SignedIn.Case {
    @Test
    public void checkResultIsPosted() throws Exception {
        // The home's check tab lists the plan by its department and period; its row opens the items, with their service.
        NewQualitycheckHomeActivity home = Robolectric.buildActivity(NewQualitycheckHomeActivity.class).setup().get();
        await(() -> Shown.shows(home.getWindow().getDecorView(), "保洁部,  月检查"));
        // The check tab is the pager's first child; its list holds the plan rows.
        RecyclerView plans = ((ViewPager) home.findViewById(R.id.vp_view_pager)).getChildAt(0).findViewById(R.id.rv_quality_home_list);
        plans.getChildAt(0).performClick();
        QualitycheckDetailActivity detail = Robolectric.buildActivity(QualitycheckDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView items = detail.findViewById(R.id.rv_quality_data);
        await(() -> items.getChildCount() > 0);
        // The item list shows the item's service.
        assertTrue(Shown.shows(detail.getWindow().getDecorView(), "环境"));
        items.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        QualitycheckResultActivity result = Robolectric.buildActivity(QualitycheckResultActivity.class, next).setup().get();
        TextView tip = result.findViewById(R.id.tv_quality_tip);
        await(() -> tip.getText().length() > 0);
        assertEquals("大堂地面清洁", tip.getText().toString());
        ((EditText) result.findViewById(R.id.et_score_input)).setText(".");
        result.findViewById(R.id.tv_submit_button).performClick();
        assertEquals("请输入得分", ShadowToast.getTextOfLatestToast());
        ((EditText) result.findViewById(R.id.et_score_input)).setText("4");
        ((EditText) result.findViewById(R.id.et_input_problem)).setText("角落有少量灰尘");
        result.findViewById(R.id.tv_submit_button).performClick();
        // The post is asynchronous, so the test waits for the first stored check before reading
        // its fields.
        await(() -> !stub.store().list("qualityChecks").isEmpty());
        JsonObject check = stub.store().list("qualityChecks").get(0);
        // OP01 is the option code of the item that was opened.
        assertEquals("OP01", Store.s(check, "optionCode"));
        assertEquals("4", Store.s(check, "score"));
        assertEquals("角落有少量灰尘", Store.s(check, "question"));
        assertEquals(HttpUtil.USER_ID, Store.s(check, "userId"));
    }
}
