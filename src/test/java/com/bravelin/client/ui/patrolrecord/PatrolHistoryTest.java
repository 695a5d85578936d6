/*
 * Sends a morning patrol record straight through the app's dispatcher. It then checks that the
 * patrol screen marks the morning as done, that the history calendar lists the record under today,
 * and that another day shows the empty message. setUp adds the patrol function to the signed-in
 * user's grants in the stub store before each test. currentMonth picks the calendar list that is
 * actually on screen out of the history view tree.
 */
package com.bravelin.client.ui.patrolrecord;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.librarycalendar.adapter.CalendarRecAdapter;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordDetailSubmitParamter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** This morning's patrol shows as done on the patrol screen and under today on the history calendar. */
@RunWith(RobolectricTestRunner.class)
public class PatrolHistoryTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        stub.store().grant("gk019", "ST001901", "管家巡查");
    }

    /**
     * Depth-first search of the view tree for the first RecyclerView that has a
     * CalendarRecAdapter, is shown, and has a visible rectangle. A calendar list that exists but
     * is off screen fails these checks and is skipped. Returns null when no view matches.
     */
    private static RecyclerView currentMonth(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CalendarRecAdapter && v.isShown()
                && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = currentMonth(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void morningPatrolShowsTodayAndInHistory() throws Exception {
        // The morning patrol as the patrol form sends it (its photos come from the camera).
        PatrolRecordDetailSubmitParamter sent = new PatrolRecordDetailSubmitParamter();
        sent.setInspectCode("INS001");
        sent.setType("01");
        // A one-element array lets the handler lambda hand the reply out, and await polls until it
        // is set.
        BaseResultModel[] reply = new BaseResultModel[1];
        // Returning true from the callback marks the message as handled. The Handler is on the
        // main looper, so the reply lands there.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, new Handler(Looper.getMainLooper(), m -> {
            reply[0] = (BaseResultModel) m.obj;
            return true;
        }), sent, BaseResultModel.class));
        await(() -> reply[0] != null);
        assertEquals(10000, reply[0].getCode());

        PatrolRecordActivity today = Robolectric.buildActivity(PatrolRecordActivity.class).setup().get();
        View done = today.findViewById(R.id.tv_patrol_finsh_top);
        // The done marker appears only after the screen's own record query answers, hence the
        // wait.
        await(() -> done.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.getVisibility());
        // The bottom entry stays visible, because only the morning record (type "01") was sent.
        assertEquals(View.VISIBLE, today.findViewById(R.id.tv_to_patrol_bottom).getVisibility());

        today.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(today).getNextStartedActivity();
        // btn_right only records its intent, so the history activity is built from that intent by
        // hand.
        PatrolRecordHistoryActivity history = Robolectric.buildActivity(PatrolRecordHistoryActivity.class, next).setup().get();
        // Idling lets the calendar lay out, so its view holders exist before they are looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView month = currentMonth(history.getWindow().getDecorView());
        assertNotNull(month);
        CalendarRecAdapter days = (CalendarRecAdapter) month.getAdapter();
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int pos = 0;
        // Walks the adapter's days until it finds the one in this month whose solar day is today.
        // Cells of neighbouring months with the same number fail isInThisMonth. If no cell
        // matches, get throws IndexOutOfBoundsException.
        while (!(days.getListData().get(pos).isInThisMonth() && days.getListData().get(pos).getSolar().solarDay == dayOfMonth)) {
            pos++;
        }
        // The cell must be laid out, or findViewHolderForAdapterPosition returns null.
        month.findViewHolderForAdapterPosition(pos).itemView.performClick();
        ListView list = history.findViewById(R.id.lv_patrol_list);
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built directly from the adapter rather than read from the list's children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_patrol_finsh_top).getVisibility());

        // A day without patrols then shows the empty message, not today's records.
        int other = dayOfMonth == 1 ? 2 : 1;
        // other is 2 on the 1st of the month and 1 on any other day, so it is never today. The
        // loop has an empty body and only moves pos.
        for (pos = 0; !(days.getListData().get(pos).isInThisMonth() && days.getListData().get(pos).getSolar().solarDay == other); pos++) {
        }
        month.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The list hides once the other day's query comes back empty.
        await(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_empty_content).getVisibility());
    }
}
