package com.bravelin.client.ui.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.source.ReportAddSource;
import com.bravelin.client.model.source.WorkOrderInfoSource;
import com.bravelin.client.model.source.WorkOrderListSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.work.WorkOrderDetailParamter;
import com.bravelin.client.model.work.WorkOrderDetailResult;
import com.bravelin.client.model.work.WorkOrderListParamter;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** A reported event becomes a work order that the reporter's order list and its detail show. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderFlowTest {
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
    public void reportedEventShowsInMyWorkOrders() throws Exception {
        ReportAddParamter report = new ReportAddParamter();
        report.setContent("3栋电梯异响");
        report.setServiceCode("S01");
        report.setAddress("3栋1单元");
        BaseResultModel added = run(new ReportAddSource(1, null, report));
        assertEquals(added.getDesc(), 10000, added.getCode());

        WorkOrderListParamter list = new WorkOrderListParamter();
        list.setPageSize(20);
        list.setKeyWord("电梯");
        WorkOrderListResult orders = (WorkOrderListResult) run(new WorkOrderListSource(1, null, list));
        assertEquals(1, orders.getResult().size());
        WorkOrderListResult.WorkOrderList order = orders.getResult().get(0);
        assertEquals("3栋电梯异响", order.getContent());

        WorkOrderDetailParamter detail = new WorkOrderDetailParamter();
        detail.setWorkOrderId(order.getWorkorderId());
        WorkOrderDetailResult one = (WorkOrderDetailResult) run(new WorkOrderInfoSource(1, null, detail));
        assertEquals("3栋1单元", one.getResult().getWorkOrder().getAddress());
    }

    @Test
    public void pauseReasonMovesTheOrderAndClosesTheScreen() throws Exception {
        ReportAddParamter report = new ReportAddParamter();
        report.setContent("水管漏水");
        assertEquals(10000, run(new ReportAddSource(1, null, report)).getCode());
        String id = Store.s(stub.store().list("workOrders").get(0), "workorderId");

        Intent intent = new Intent().putExtra("TypeNum", "04").putExtra("WorkorderId", id);
        WorkDescriptionActivity screen = Robolectric.buildActivity(WorkDescriptionActivity.class, intent).setup().get();
        ((android.widget.EditText) screen.findViewById(com.bravelin.client.R.id.et_content)).setText("等待配件到货");
        screen.findViewById(com.bravelin.client.R.id.btn_next).performClick();
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        assertEquals("04", Store.s(stub.store().list("workOrders").get(0), "status"));
    }

    static BaseResultModel run(BaseSource source) throws InterruptedException {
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
