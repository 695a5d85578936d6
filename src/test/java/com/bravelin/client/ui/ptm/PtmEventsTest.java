/*
 * Follows a PTM order from the my-tasks list to its detail and answers its first step. From the
 * success screen it links that step to an event report and submits the report, then ends the job
 * and runs PtmService by hand until the stub stores the step value. The data comes from
 * ScreensB2Api.seedPtm: the order is the work order with source "05", and the report turns up as
 * the one with source "02". firstStep and next are borrowed from PtmStepTest.
 */
package com.bravelin.client.ui.ptm;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.ui.user.MyTaskFragment;
import com.bravelin.client.ui.user.MyTasksActivity;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewRelatedEventsActivity;
import com.bravelin.client.ui.ptm.newptmui.NewReportPtmActivity;
import com.bravelin.client.ui.ptm.newptmui.NewStepDatailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewSubmitSuccessActivity;
import com.bravelin.stub.server.ScreensB2Api;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.whelldate.WheelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** At a PTM order's end a step is linked to an event report, which goes up with the job. */
@RunWith(RobolectricTestRunner.class)
public class PtmEventsTest extends SignedIn.Case {
    @Test
    public void linkAStepAndReportItWithTheJob() throws Exception {
        ScreensB2Api.seedPtm(stub.store(), "01");
        // This order id is used at the end to count the step values stored for it.
        String id = Store.s(stub.store().find("workOrders", "source", "05"), "workorderId");
        // My tasks' third tab (accepted tasks) lists the order; its row opens the detail with its timeline.
        MyTasksActivity tasks = Robolectric.buildActivity(MyTasksActivity.class).setup().get();
        ((ViewPager) tasks.findViewById(R.id.vp_pager)).setCurrentItem(2);
        // The task list lives in a MyTaskFragment, and the first fragment of that type in the
        // manager is used.
        ListView rows = tasks.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyTaskFragment)
                .findFirst().get().getView().findViewById(R.id.home_listview);
        // The count must exceed headers plus one; with one header, that means at least three
        // entries.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + 1);
        // Position getHeaderViewsCount() is the first data row.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent opened = shadowOf(tasks).getNextStartedActivity();
        assertEquals(NewPtmDetailActivity.class.getName(), opened.getComponent().getClassName());
        NewPtmDetailActivity detail = Robolectric.buildActivity(NewPtmDetailActivity.class, opened).setup().get();
        ListView timeline = detail.findViewById(R.id.offline_tasks_listview);
        // The timeline must hold its headers plus two entries. It is then scrolled to the first
        // entry, so the step text is drawn and Shown.shows can find it.
        await(() -> timeline.getAdapter().getCount() == timeline.getHeaderViewsCount() + 2);
        timeline.setSelection(timeline.getHeaderViewsCount());
        await(() -> Shown.shows(detail.getWindow().getDecorView(), "计划生成并接单"));
        NewStepDatailActivity step = PtmStepTest.firstStep(opened);
        // The step is answered yes and sent. The report content checked at the end ends with "(是)"
        // for this answer.
        step.findViewById(R.id.rb_yes).performClick();
        step.findViewById(R.id.btn_right).performClick();

        NewSubmitSuccessActivity done = PtmStepTest.next(step, NewSubmitSuccessActivity.class);
        SignedIn.text(done.getWindow().getDecorView(), "关联报事").performClick();
        NewRelatedEventsActivity events = PtmStepTest.next(done, NewRelatedEventsActivity.class);
        // The shadow's performItemClick(0) clicks the first related event by position.
        shadowOf((ListView) events.findViewById(R.id.lv_related_events)).performItemClick(0);
        SignedIn.text(events.getWindow().getDecorView(), "提交").performClick();
        NewReportPtmActivity report = PtmStepTest.next(events, NewReportPtmActivity.class);
        // The report form comes filled in with the type "水电维修".
        assertEquals("水电维修", ((android.widget.TextView) report.findViewById(R.id.tv_type)).getText().toString());
        // The time field starts a WheelActivity, which is built from that intent and submitted
        // with its default. Its result code and intent are then handed back to the report form.
        report.findViewById(R.id.tv_time).performClick();
        Intent picker = shadowOf(report).getNextStartedActivity();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, picker).setup().get();
        wheel.findViewById(R.id.btn_submit).performClick();
        shadowOf(report).receiveResult(picker, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
        report.findViewById(R.id.btn_submit).performClick();
        assertTrue(report.isFinishing());

        // The end-job handler is called directly with a null view. Confirming the dialog starts
        // PtmService, which Robolectric only records, so the service is built from that intent and
        // given one start command.
        done.OnEndJobClick(null);
        SignedIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Robolectric.buildService(PtmService.class, shadowOf(done).getNextStartedService()).create().startCommand(0, 1);
        // Waits until exactly one step value for the order is stored, which happens when the
        // service's upload lands.
        await(() -> stub.store().where("ptmStepValues", "workorderId", id).size() == 1);
        JsonObject event = stub.store().find("workOrders", "source", "02");
        assertEquals("S02", Store.s(event, "serviceCode"));
        // The message is the full content, so a failed suffix check shows what was stored.
        assertTrue(Store.s(event, "content"), Store.s(event, "content").endsWith("1.检查水泵运行是否正常(是)\n"));
    }

}
