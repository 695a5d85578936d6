package com.aldevia.device_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.TaskDao;
import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.receiver.NetworkConnectChangedReceiver;
import com.aldevia.device_manage.ui.login.subscribe.LoginSubscribe;
import com.aldevia.device_manage.ui.login.bean.LoginResponseBean;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskCheckResult;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Device management against the loopback stand-in. The module keeps its Retrofit clients and database
 * for the whole process (as the app does), so one stand-in serves every test here.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest {
    private static BackendStub stub;

    @Before
    public void setUp() throws Exception {
        if (stub == null) {
            stub = BackendStub.start(0);
        }
        DeviceManagerConfig.registerAPIHost(RuntimeEnvironment.getApplication(), stub.url() + "/");
        AtomicReference<String> login = new AtomicReference<>();
        LoginSubscribe.corpAuth("13800000001", "123456", new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    login.set(body.string());
                } catch (Exception e) {
                    login.set("");
                }
            }

            @Override
            public void onError(Throwable e) {
                login.set("");
            }

            @Override
            public void onComplete() {
            }
        });
        await(() -> login.get() != null);
        LoginResponseBean.CorpAuthResponse auth = new Gson().fromJson(login.get(), LoginResponseBean.CorpAuthResponse.class);
        BaseConstant.TOKEN = auth.accessToken;
    }

    /** A task handled offline waits in the database (uploadStatus 1) and goes up when the network is back. */
    @Test
    public void queuedTaskIsUploadedAndRemovedWhenNetworkReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        Task task = new Task();
        task.setId("T1");
        task.setUploadStatus(1);
        task.setRealEndDate("2026-12-14 10:00:00");
        TaskCheckResult result = new TaskCheckResult();
        result.setCheckResult(1);
        result.setImageList(new ArrayList<>());
        task.setCheckResult(result);
        task.setOtherMembers(new ArrayList<>());
        TaskDao dao = AppDataBaseHelper.getInstance().getAppDataBase().taskDao();
        onDisk(() -> dao.insertAll(Collections.singletonList(task)));

        new NetworkConnectChangedReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> !stub.store().list("deviceHandledTasks").isEmpty());

        JsonObject handled = stub.store().list("deviceHandledTasks").get(0);
        assertEquals("T1", Store.s(handled, "id"));
        assertNotNull(Store.s(handled, "handled_by"));
        AtomicReference<Task> left = new AtomicReference<>();
        await(() -> {
            onDisk(() -> left.set(dao.getTask("T1")));
            return left.get() == null;
        });
        assertNull(left.get());
    }

    private static void onDisk(Runnable r) {
        Thread t = new Thread(r);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
