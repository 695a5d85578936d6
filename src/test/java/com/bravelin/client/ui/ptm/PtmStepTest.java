package com.bravelin.client.ui.ptm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewStepDatailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewStepListActivity;
import com.bravelin.client.ui.ptm.newptmui.NewSubmitSuccessActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** A PTM order is started from its detail, its steps are done on the step screens and the job ends with an upload. */
@RunWith(RobolectricTestRunner.class)
public class PtmStepTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        ServerConfig.SERVER_URL = stub.url() + "/" + BackendStub.API;
        JsonObject account = stub.store().find("accounts", "mobile", "13800000001");
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = stub.openSession(account);
        HttpUtil.DES_KEY = stub.desKey();
        UserInfo user = new UserInfo();
        user.setUserId(HttpUtil.USER_ID);
        user.setSessionId(HttpUtil.SESSION_ID);
        UserInstance.getInstance().setUserInfo(user, false);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void startDoStepsAndEndTheJob() throws Exception {
        String id = Store.s(stub.store().find("workOrders", "source", "05"), "workorderId");
        String uid = HttpUtil.USER_ID;
        NewPtmDetailActivity detail = Robolectric.buildActivity(NewPtmDetailActivity.class,
                new Intent().putExtra("WorkorderId", id)).setup().get();
        View header = header(detail);
        await(() -> header.findViewById(R.id.tv_state_start_work).getVisibility() == View.VISIBLE);
        header.findViewById(R.id.tv_state_start_work).performClick();
        PtmStepDao steps = new PtmStepDao(RuntimeEnvironment.getApplication());
        await(() -> steps.isExist(id, uid));

        header.findViewById(R.id.ll_job_steps).performClick();
        NewStepListActivity list = next(detail, NewStepListActivity.class);
        ListView lv = list.findViewById(R.id.lv_tasks_data);
        assertEquals(2, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);

        NewStepDatailActivity step = next(list, NewStepDatailActivity.class);
        step.findViewById(R.id.rb_yes).performClick();
        step.findViewById(R.id.btn_next_step).performClick();
        ((EditText) step.findViewById(R.id.et_describe)).setText("出水压力0.4MPa，无异常");
        step.findViewById(R.id.btn_right).performClick();

        NewSubmitSuccessActivity done = next(step, NewSubmitSuccessActivity.class);
        done.OnEndJobClick(null);
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Intent service = shadowOf(done).getNextStartedService();
        assertEquals(PtmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PtmService.class, service).create().startCommand(0, 1);
        await(() -> stub.store().where("ptmStepValues", "workorderId", id).size() == 2);
        assertEquals("01", Store.s(stub.store().find("ptmStepValues", "workorderStepId", "1"), "judgeValue"));
        assertEquals("出水压力0.4MPa，无异常", Store.s(stub.store().find("ptmStepValues", "workorderStepId", "2"), "textValue"));
    }

    private static View header(NewPtmDetailActivity a) throws Exception {
        java.lang.reflect.Field f = NewPtmDetailActivity.class.getDeclaredField("header");
        f.setAccessible(true);
        return (View) f.get(a);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static View button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }
}
