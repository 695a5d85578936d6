/*
 * Walks the quality-check screens from check Q001's detail: its first service opens a result
 * screen, whose add view opens the fill-in progress with two items, and whose search opens the
 * single item matching the typed text. Unlike the other tests here, it starts its own stub backend
 * through SignedIn.start and stops it after each test. next builds each launched activity from the
 * intent its parent last started.
 */
package com.bravelin.client.ui.qualitycheck;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From a check item, the service's fill-in progress lists its items and the search opens the one found. */
@RunWith(RobolectricTestRunner.class)
public class QualityCheckFindTest {
    /**
     * Set inside the test and stopped in tearDown, so each test gets a fresh backend.
     */
    private BackendStub stub;

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void progressListsTheItemsAndSearchOpensOne() throws Exception {
        stub = SignedIn.start();
        QualitycheckDetailActivity detail = Robolectric.buildActivity(QualitycheckDetailActivity.class,
                new Intent().putExtra("qualityCode", "Q001")).setup().get();
        RecyclerView services = detail.findViewById(R.id.rv_quality_data);
        // The services arrive asynchronously. The first row is clicked only once it has been laid
        // out.
        await(() -> services.getChildCount() > 0);
        services.getChildAt(0).performClick();
        QualitycheckResultActivity result = next(detail, QualitycheckResultActivity.class);

        result.findViewById(R.id.view_rightadd).performClick();
        QualitycheckProcessActivity progress = next(result, QualitycheckProcessActivity.class);
        RecyclerView grid = progress.findViewById(R.id.rv_quality_process);
        await(() -> grid.getChildCount() == 2);

        // The search is opened from the same result screen; next reads that screen's next started
        // intent, after the progress one.
        result.findViewById(R.id.iv_search).performClick();
        QualitycheckSeachActivity search = next(result, QualitycheckSeachActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("玻璃");
        RecyclerView found = search.findViewById(R.id.rv_list);
        // Typing into the search field alone filters the list down to one row.
        await(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        QualitycheckResultActivity item = next(search, QualitycheckResultActivity.class);
        TextView tip = item.findViewById(R.id.tv_quality_tip);
        await(() -> tip.getText().length() > 0);
        assertEquals("电梯厅玻璃清洁", tip.getText().toString());
    }

    /**
     * Asserts the class of the last started intent, then builds and sets up that activity.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }
}
