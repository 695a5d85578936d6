package com.bravelin.client.ui.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.parcel.ModifyParcelParamter;
import com.bravelin.client.model.parcel.ParcelListQueryParamter;
import com.bravelin.client.model.parcel.ParcelListQueryResult;
import com.bravelin.client.model.parcel.UploadParcelParamter;
import com.bravelin.client.model.source.ModifyParcelSource;
import com.bravelin.client.model.source.ParcelListQuerySource;
import com.bravelin.client.model.source.UploadParcelSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** A received parcel waits under its pickup code until it is picked up; then the code finds nothing. */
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
    public void receivedParcelIsFoundByCodeUntilPickedUp() throws Exception {
        UploadParcelParamter up = new UploadParcelParamter();
        up.setMobile("13900000001");
        up.setUserName("王五");
        up.setHouseName("阳光花园1栋1201");
        up.setExpressName("顺丰");
        up.setParcelNo("SF001");
        BaseResultModel received = run(new UploadParcelSource(0, null, up));
        assertEquals(received.getDesc(), 10000, received.getCode());
        String code = Store.s(stub.store().list("parcels").get(0), "code");
        assertNotNull(code);
        assertTrue(Store.s(stub.store().list("sms").get(0), "text").contains(code));

        ParcelListQueryResult found = (ParcelListQueryResult) run(new ParcelListQuerySource(2, null, byCode(code)));
        assertEquals(1, found.getResult().size());
        assertEquals("01", found.getResult().get(0).getStatus());

        ModifyParcelParamter pick = new ModifyParcelParamter();
        pick.setOperateType("02");
        pick.setOperateDesc("");
        pick.setParcelId(found.getResult().get(0).getParcelId());
        assertEquals(10000, run(new ModifyParcelSource(3, null, pick)).getCode());
        assertEquals("该邮包已处理", run(new ModifyParcelSource(3, null, pick)).getDesc());

        assertEquals(0, ((ParcelListQueryResult) run(new ParcelListQuerySource(2, null, byCode(code)))).getResult().size());
        ParcelListQueryParamter all = byCode("");
        all.setId("0");
        ParcelListQueryResult list = (ParcelListQueryResult) run(new ParcelListQuerySource(1, null, all));
        assertEquals("02", list.getResult().get(0).getStatus());
    }

    private static ParcelListQueryParamter byCode(String code) {
        ParcelListQueryParamter p = new ParcelListQueryParamter();
        p.setCode(code);
        p.setId("");
        p.setMobile("");
        return p;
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
