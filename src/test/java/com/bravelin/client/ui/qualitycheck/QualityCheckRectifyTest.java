package com.bravelin.client.ui.qualitycheck;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A problem found by a quality check is rectified: its detail opens, the result text is sent and the detail closes. */
@RunWith(RobolectricTestRunner.class)
public class QualityCheckRectifyTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SignedIn.start();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void rectificationIsSubmitted() throws Exception {
        JsonObject mend = stub.store().find("qualityMends", "status", "01");
        QualitycheckProblemActivity problem = Robolectric.buildActivity(QualitycheckProblemActivity.class,
                new Intent().putExtra("qualityCode", Store.s(mend, "qualityCode")).putExtra("checkId", Store.s(mend, "checkId")))
                .setup().get();
        TextView title = problem.findViewById(R.id.tv_problem_title);
        await(() -> title.getText().length() > 0);
        assertEquals("玻璃有手印", ((TextView) problem.findViewById(R.id.tv_problem_desc)).getText().toString());
        problem.findViewById(R.id.btn_submit).performClick();

        QualitycheckChangeResultActivity change = Robolectric.buildActivity(QualitycheckChangeResultActivity.class,
                shadowOf(problem).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.et_content)).setText("已用玻璃水擦净");
        change.findViewById(R.id.btn_submit).performClick();
        await(() -> "02".equals(Store.s(mend, "status")));
        assertEquals("已用玻璃水擦净", Store.s(mend, "mendResult"));
        await(problem::isFinishing);
    }
}
