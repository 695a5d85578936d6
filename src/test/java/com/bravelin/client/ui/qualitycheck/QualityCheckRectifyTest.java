/*
 * Follows a rectification record, read from the stub store as a mutable JsonObject, through its
 * status values. Submitting a rectification turns "01" into "02", the auditor's return turns "02"
 * back into "01", and a pass turns it into "03". The tests read the same object after each action,
 * so they see what the backend wrote to it. Results between separately built activities are handed
 * over by hand with receiveResult, because Robolectric does not route them.
 */
package com.bravelin.client.ui.qualitycheck;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.R;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A problem found by a quality check is rectified: its detail opens, the result text is sent and the detail closes. */
@RunWith(RobolectricTestRunner.class)
public class QualityCheckRectifyTest extends SignedIn.Case {
    @Test
    public void rectificationIsSubmitted() throws Exception {
        // Takes the first rectification in status "01" and opens its problem screen with the
        // record's quality code and check id.
        JsonObject mend = stub.store().find("qualityMends", "status", "01");
        QualitycheckProblemActivity problem = Robolectric.buildActivity(QualitycheckProblemActivity.class,
                new Intent().putExtra("qualityCode", Store.s(mend, "qualityCode")).putExtra("checkId", Store.s(mend, "checkId")))
                .setup().get();
        TextView title = problem.findViewById(R.id.tv_problem_title);
        // The title is filled once the problem has loaded, and only then is the description
        // checked.
        await(() -> title.getText().length() > 0);
        assertEquals("玻璃有手印", ((TextView) problem.findViewById(R.id.tv_problem_desc)).getText().toString());
        problem.findViewById(R.id.btn_submit).performClick();

        // The change screen is built from the intent that the submit button started.
        QualitycheckChangeResultActivity change = Robolectric.buildActivity(QualitycheckChangeResultActivity.class,
                shadowOf(problem).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.et_content)).setText("已用玻璃水擦净");
        change.findViewById(R.id.btn_submit).performClick();
        // Sending the result moves the record from "01" to "02" and stores the typed text as
        // mendResult.
        await(() -> "02".equals(Store.s(mend, "status")));
        assertEquals("已用玻璃水擦净", Store.s(mend, "mendResult"));
        // The problem screen closes once the rectification has been sent.
        await(problem::isFinishing);
    }

    @Test
    public void auditorReturnsThenPassesARectification() throws Exception {
        JsonObject mend = stub.store().find("qualityMends", "status", "01");
        // Preparing the record as already rectified makes it appear on the audit tab.
        mend.addProperty("status", "02");
        mend.addProperty("mendResult", "已用玻璃水擦净");
        NewQualitycheckHomeActivity home = Robolectric.buildActivity(NewQualitycheckHomeActivity.class).setup().get();
        // A tap on the 审核 tab shows the rectifications to audit.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_title_tab)).getChildAt(0);
        // The third tab; the pager's current item must follow it, to index 2.
        tabs.getChildAt(2).performClick();
        ViewPager pager = home.findViewById(R.id.vp_view_pager);
        assertEquals(2, pager.getCurrentItem());
        // This takes the pager's third child as the third page, which assumes every page has been
        // created in order.
        RecyclerView audits = pager.getChildAt(2).findViewById(R.id.rv_quality_home_list);
        // The pager scrolls to the page as it is drawn.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // A draw pass into a 1x1 bitmap runs the drawing work so that the pager settles on the
        // page.
        home.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)));
        await(() -> audits.getChildCount() == 1 && Shown.shows(home.getWindow().getDecorView(), "来源：保洁部,  月检查"));
        audits.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        QualityCheckChangeDetailActivity detail = Robolectric.buildActivity(QualityCheckChangeDetailActivity.class, open).setup().get();
        TextView result = detail.findViewById(R.id.tv_problem_change_desc);
        await(() -> result.getText().length() > 0);
        assertEquals("已用玻璃水擦净", result.getText().toString());

        // Not passing opens a screen asking for the reason. Its result is delivered back to the
        // detail by hand.
        detail.findViewById(R.id.tv_no_pass_button).performClick();
        Intent ask = shadowOf(detail).getNextStartedActivity();
        QualityCheckChangeDetailResultActivity reason = Robolectric.buildActivity(QualityCheckChangeDetailResultActivity.class, ask).setup().get();
        ((EditText) reason.findViewById(R.id.et_content)).setText("角落仍有手印");
        reason.findViewById(R.id.btn_submit).performClick();
        shadowOf(detail).receiveResult(ask, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        // A return puts the record back to "01" and keeps the reason as auditDesc.
        await(() -> "01".equals(Store.s(mend, "status")));
        assertEquals("角落仍有手印", Store.s(mend, "auditDesc"));
        await(detail::isFinishing);

        // Resets the record to "02" and reopens the same audit detail for the pass path.
        mend.addProperty("status", "02");
        QualityCheckChangeDetailActivity again = Robolectric.buildActivity(QualityCheckChangeDetailActivity.class, open).setup().get();
        await(() -> ((TextView) again.findViewById(R.id.tv_problem_change_desc)).getText().length() > 0);
        again.findViewById(R.id.tv_pass_button).performClick();
        // The pass asks for confirmation in a SweetAlertDialog. Its private confirmButton is
        // clicked by reflection.
        java.lang.reflect.Field confirm = SweetAlertDialog.class.getDeclaredField("confirmButton");
        confirm.setAccessible(true);
        ((View) confirm.get(ShadowDialog.getLatestDialog())).performClick();
        await(() -> "03".equals(Store.s(mend, "status")));
        await(again::isFinishing);
    }
}
