/*
 * Runs an H5 page's scanBeacon bridge call end to end. A backend holds a page whose script goes to
 * the bridge URL, and the workbench opens that page in the H5 container. The tests then hand the
 * URL to the container's WebViewClient. With Bluetooth LE present, the test binds IbeaconService
 * by hand, delivers one advertisement through the shadow adapter, and checks the JavaScript answer
 * and that scanning stopped. Without Bluetooth, it checks the immediate unavailable answer.
 */
package com.bravelin.client;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.bravelin.client.ui.bluethooth.IbeaconService;
import com.bravelin.client.ui.h5.PelreRenH5Activity;
import com.bravelin.client.ui.main.util.WorkBeanUtil;
import com.bravelin.stub.server.BackendStub;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import static com.bravelin.stub.server.BackendStub.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 page's ldjsbridge scanBeacon: the container binds IbeaconService, which scans and answers the page. */
@RunWith(RobolectricTestRunner.class)
public class AccountBeaconTest {
    /**
     * The fragment cb7 is the callback id: the container's answer calls callbackFromNative with
     * "cb7", and both tests watch for it.
     */
    private static final String CALL = "ldjsbridge://device/scanBeacon?p={\"major_minor\":\"1_2\"}#cb7";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        server.store().add("h5Pages", obj("name", "door.html", "html", "<script>location.href='" + CALL + "'</script>"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the door page from the workbench as the app does; returns the container's WebView. */
    private WebView openDoorPage() {
        // skipFunctionActivity needs a host, so a throwaway FragmentActivity is used. Robolectric
        // only records the activity it starts, so that intent is read back and launched by hand.
        WorkBeanUtil.skipFunctionActivity("gk900", server.url() + "/h5/door.html",
                Robolectric.buildActivity(FragmentActivity.class).setup().get(), new ArrayList<>());
        PelreRenH5Activity h5 = Robolectric.buildActivity(PelreRenH5Activity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Runs the main-looper tasks queued during setup before the WebView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) Launcher.find(h5, "wv_detail");
    }

    @Test
    public void aPageScansForItsDoorBeaconAndGetsTheSignal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reports LE as present and the adapter as on, the reverse of the second test, so the call
        // goes on to binding and scanning.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowBluetoothAdapter bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter());
        bluetooth.setEnabled(true);
        WebView web = openDoorPage();
        // the system's part of binding: one IbeaconService, its binder handed to the container, onBind with its intent
        ServiceController<IbeaconService> service = Robolectric.buildService(IbeaconService.class).create();
        // With this registration, the container's bindService receives this service's
        // IbeaconBinder instead of a new service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IbeaconService.class),
                service.get().new IbeaconBinder());
        // True means the container took the URL over instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CALL));
        // This must follow the URL handling, since that handling is what records the bind intent
        // read here.
        service.get().onBind(shadowOf(app).getNextStartedService());
        // The advertisement below needs a registered scan callback to be delivered to.
        SignedIn.await(() -> !bluetooth.getLeScanCallbacks().isEmpty());

        byte[] ad = new byte[30]; // flags, then Apple's iBeacon frame: uuid 0, major 1, minor 2, tx power -59
        System.arraycopy(new byte[] {2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0, 2, 0x15}, 0, ad, 0, 9);
        ad[26] = 1;
        ad[28] = 2;
        ad[29] = (byte) 0xC5;
        // The RSSI -61 passed here is what the page must get back, as the string "-61".
        bluetooth.getSingleLeScanCallback().onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -61, ad);
        // Advances time one second per step, at most ten steps. String.valueOf keeps a null URL
        // from throwing.
        for (int s = 0; s < 10 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb7"); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window.LDJSBridge&&window.LDJSBridge.callbackFromNative(\"cb7\",1,{"));
        assertTrue(js, js.contains("\"rssi\":\"-61\"") && js.contains("\"status\":\"01\""));
        // After answering, the service has removed its scan callback.
        assertTrue(bluetooth.getLeScanCallbacks().isEmpty());
        service.destroy();
    }

    @Test
    public void withoutBluetoothThePageIsAnsweredUnavailable() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        WebView web = openDoorPage();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CALL);
        // Runs one task at a time, up to 100, so the assertion sees the first answer rather than a
        // later one.
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb7"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to the page's first answer
        }
        assertEquals("javascript:window.LDJSBridge&&window.LDJSBridge.callbackFromNative(\"cb7\",1,{\"status\":\"03\"})",
                shadowOf(web).getLastLoadedUrl());
    }
}
