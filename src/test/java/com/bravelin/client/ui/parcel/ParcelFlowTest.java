package com.bravelin.client.ui.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.parcel.UploadParcelParamter;
import com.bravelin.client.model.source.UploadParcelSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** A received parcel is found on the parcel screens by its pickup code and picked up there; then the code finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class ParcelFlowTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        ServerConfig.SERVER_URL = stub.url() + "/" + BackendStub.API;
        JsonObject account = stub.store().find("accounts", "mobile", "13800000001");
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = stub.openSession(account);
        HttpUtil.DES_KEY = stub.desKey();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void receivedParcelIsPickedUpByItsCodeOnTheParcelScreens() throws Exception {
        UploadParcelParamter up = new UploadParcelParamter();
        up.setMobile("13900000001");
        up.setUserName("王五");
        up.setHouseName("阳光花园1栋1201");
        up.setExpressName("顺丰");
        up.setParcelNo("SF001");
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class));
        ((TextView) view(login, "et_mobile")).setText("13800000001");
        ((TextView) view(login, "et_passcode")).setText("123456");
        view(login, "ll_bottom").performClick();
        view(login, "tv_submit").performClick();
        idle();
        BaseResultModel received = run(new UploadParcelSource(0, null, up));
        assertEquals(received.getDesc(), 10000, received.getCode());
        String code = Store.s(stub.store().list("parcels").get(0), "code");
        assertTrue(Store.s(stub.store().list("sms").get(0), "text").contains(code));

        Activity total = open(new Intent(RuntimeEnvironment.getApplication(), TotalParcelActivity.class));
        ((TextView) view(total, "et_parcel_code")).setText(code);
        view(total, "tv_get_parcel").performClick();
        idle();
        Intent detailIntent = shadowOf(total).getNextStartedActivity();
        assertEquals(ParcelDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = open(detailIntent);
        view(detail, "btn_get_parcel").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("已成功领取", ShadowToast.getTextOfLatestToast());
        assertEquals("02", Store.s(stub.store().list("parcels").get(0), "status"));

        ((TextView) view(total, "et_parcel_code")).setText(code);
        view(total, "tv_get_parcel").performClick();
        idle();
        assertEquals("取件码错误", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return a;
    }

    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static View button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Lets the server calls on other threads answer and their messages reach the screens. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Dispatches the source as the screens do and waits for the message it hands back. */
    public static BaseResultModel run(BaseSource source) throws InterruptedException {
        AtomicReference<BaseResultModel> result = new AtomicReference<>();
        source.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                result.set((BaseResultModel) msg.obj);
            }
        });
        BraveLinApplication.Instance().dispatch(source);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }
}
