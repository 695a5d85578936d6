/*
 * Runs the H5 container end to end under Robolectric against a BackendStub. setUp starts the stub,
 * points the REST and H5 base URLs at it, registers the container's routes, signs in and stores
 * the access token and corp id on XLinkDataRepo. openPage follows the "/APP/H5" route through
 * MainActivity to H5Activity. callFromPage imitates a page calling into the JavaScript bridge and
 * returns the script the native reply evaluated. The tests check the token reply and the round
 * trip of a typed scan code back to the page.
 */
package cn.aldevia.h5container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.aldevia.h5container.modules.h5.activity.H5Activity;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.router.BARouter;
import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.bravelin.client.R;
import com.bravelin.stub.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import retrofit2.Response;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {
    private BackendStub stub;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh stub for each test; tearDown stops it.
        stub = BackendStub.start(0);
        // The API URL ends in "/" as a Retrofit base URL must, while the H5 URL does not, because
        // page paths begin with "/" and the first test expects H5_BASE_URL + path exactly.
        XLinkDataRepo.API_BASE_URL = stub.url() + "/";
        XLinkDataRepo.H5_BASE_URL = stub.url();
        app = RuntimeEnvironment.getApplication();
        XLinkRestful.init(app, XLinkDataRepo.API_BASE_URL, "", () -> { }, null, false);
        BARouter.init(app);
        H5Container container = new H5Container();
        container.onCreate(app);
        // onCreate, then onRouterRegister, so "/APP/H5" is registered before openPage navigates to
        // it.
        container.onRouterRegister();
        UserAuthApi.CorpAuthRequest request = new UserAuthApi.CorpAuthRequest();
        request.account = "13800000001";
        request.password = "123456";
        Response<UserAuthApi.CorpAuthResponse> r = XLinkRestful.getApplicationApi().corpAuth(request).execute();
        // The bridge's getToken reply is later checked against this stored token.
        XLinkDataRepo.getInstance().setAccessToken(r.body().accessToken);
        XLinkDataRepo.getInstance().setCorpId(r.body().corpId);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** /APP/H5 → MainActivity → H5Activity with the page's full url. */
    private H5Activity openPage(String path) {
        BARouter.getInstance().build("/APP/H5").withParam("url", path).navigation();
        // The route first starts MainActivity; setting it up makes it start the next intent, which
        // must name H5Activity.
        Intent forward = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, forward).setup();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(H5Activity.class, page).setup().get();
    }

    /** What the page's window._dsbridge.call(method, args) does; returns the JS the reply ran. */
    private String callFromPage(H5Activity activity, String method, String args) throws Exception {
        DWebView webView = activity.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        Object bridge = shadow.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // The arguments are wrapped as {"data":args,"_dscbstub":"cb1"}; the reply calls cb1, which
        // the first test checks as the "try{cb1(" prefix.
        call.invoke(bridge, method, "{\"data\":" + args + ",\"_dscbstub\":\"cb1\"}");
        // Replies posted to the main looper run only once it idles, so the last evaluated script
        // is read after this.
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
    }

    @Test
    public void routeOpensThePageAndItReadsTheTokenThroughTheBridge() throws Exception {
        H5Activity activity = openPage("/estate-h5-apps/#/native-app/video-event");
        assertEquals(XLinkDataRepo.H5_BASE_URL + "/estate-h5-apps/#/native-app/video-event",
                shadowOf(activity.getWebView()).getLastLoadedUrl());

        String reply = callFromPage(activity, "getToken", "{}");

        assertTrue(reply, reply.startsWith("try{cb1("));
        assertTrue(reply, reply.contains("\"accessToken\":\"" + XLinkDataRepo.getInstance().getAccessToken() + "\""));
        assertTrue(reply, reply.contains("\"success\":true"));
    }

    @Test
    public void scanScreenReturnsATypedCodeToThePage() throws Exception {
        H5Activity activity = openPage("/estate-h5-apps/#/scan");
        // The returned script is ignored: this call only needs to start the scanner for a result.
        callFromPage(activity, "scanQRCode", "{}");
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());

        // The code is typed into the input rather than scanned; confirm must finish the scanner
        // with RESULT_OK and the text under the "data" extra.
        Activity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        ((EditText) scanner.findViewById(R.id.qrcode_input)).setText("DEV-0042");
        scanner.findViewById(R.id.qrcode_confirm).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("DEV-0042", result.getStringExtra("data"));

        // Hands the scanner's result back to the page's activity with the same intent it was
        // started with, then idles so the bridge reply runs.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        String reply = shadowOf(activity.getWebView()).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("{\"result\":\"DEV-0042\"}"));
    }
}
