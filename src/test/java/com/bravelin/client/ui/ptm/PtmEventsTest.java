package com.bravelin.client.ui.ptm;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewRelatedEventsActivity;
import com.bravelin.client.ui.ptm.newptmui.NewReportPtmActivity;
import com.bravelin.client.ui.ptm.newptmui.NewStepDatailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewStepListActivity;
import com.bravelin.client.ui.ptm.newptmui.NewSubmitSuccessActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.ScreensB2Api;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.selletor.view.lib.view.whelldate.WheelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** At a PTM order's end a step is linked to an event report, which goes up with the job. */
@RunWith(RobolectricTestRunner.class)
public class PtmEventsTest {
    private BackendStub stub;

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void linkAStepAndReportItWithTheJob() throws Exception {
        stub = SignedIn.start();
        ScreensB2Api.seedPtm(stub.store(), "01");
        String id = Store.s(stub.store().find("workOrders", "source", "05"), "workorderId");
        NewPtmDetailActivity detail = Robolectric.buildActivity(NewPtmDetailActivity.class,
                new Intent().putExtra("WorkorderId", id)).setup().get();
        java.lang.reflect.Field f = NewPtmDetailActivity.class.getDeclaredField("header");
        f.setAccessible(true);
        View header = (View) f.get(detail);
        await(() -> header.findViewById(R.id.tv_state_start_work).getVisibility() == View.VISIBLE);
        header.findViewById(R.id.tv_state_start_work).performClick();
        PtmStepDao steps = new PtmStepDao(detail);
        await(() -> steps.isExist(id, HttpUtil.USER_ID));
        header.findViewById(R.id.ll_job_steps).performClick();
        NewStepListActivity list = next(detail, NewStepListActivity.class);
        shadowOf((ListView) list.findViewById(R.id.lv_tasks_data)).performItemClick(0);
        NewStepDatailActivity step = next(list, NewStepDatailActivity.class);
        step.findViewById(R.id.rb_yes).performClick();
        step.findViewById(R.id.btn_right).performClick();

        NewSubmitSuccessActivity done = next(step, NewSubmitSuccessActivity.class);
        SignedIn.text(done.getWindow().getDecorView(), "关联报事").performClick();
        NewRelatedEventsActivity events = next(done, NewRelatedEventsActivity.class);
        shadowOf((ListView) events.findViewById(R.id.lv_related_events)).performItemClick(0);
        SignedIn.text(events.getWindow().getDecorView(), "提交").performClick();
        NewReportPtmActivity report = next(events, NewReportPtmActivity.class);
        assertEquals("水电维修", ((android.widget.TextView) report.findViewById(R.id.tv_type)).getText().toString());
        report.findViewById(R.id.tv_time).performClick();
        Intent picker = shadowOf(report).getNextStartedActivity();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, picker).setup().get();
        wheel.findViewById(R.id.btn_submit).performClick();
        shadowOf(report).receiveResult(picker, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
        report.findViewById(R.id.btn_submit).performClick();
        assertTrue(report.isFinishing());

        done.OnEndJobClick(null);
        SignedIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Robolectric.buildService(PtmService.class, shadowOf(done).getNextStartedService()).create().startCommand(0, 1);
        await(() -> stub.store().where("ptmStepValues", "workorderId", id).size() == 1);
        JsonObject event = stub.store().find("workOrders", "source", "02");
        assertEquals("S02", Store.s(event, "serviceCode"));
        assertTrue(Store.s(event, "content"), Store.s(event, "content").endsWith("1.检查水泵运行是否正常(是)\n"));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }
}
