/*
 * Checks that the module index screen, opened through the router, lists the functions a signed-in
 * member may use and reacts to a refused token. Each test starts a BackendStub server and points
 * XLinkDataRepo and XLinkRestful at it. It then registers the module's routes and adds the
 * module's data-binding mapper. Tests sign in with corpAuth before navigating, except the
 * stale-token case. open() then turns the started intent into a real activity and polls its list
 * until items arrive or the reauthorization callback fires.
 */
package cn.aldevia.moudle.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.moudle.index.adapter.IndexItemAdapter;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.router.BARouter;

import com.bravelin.stub.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ModuleIndexTest {
    private BackendStub stub;
    /**
     * A one-element array so the lambda handed to XLinkRestful.init can flip it; open() stops
     * polling once it is true.
     */
    private final boolean[] reauthorized = {false};

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        // Set before XLinkRestful.init, which takes the same value; the trailing slash is needed
        // because Retrofit base URLs must end with "/".
        XLinkDataRepo.API_BASE_URL = stub.url() + "/";
        Application app = RuntimeEnvironment.getApplication();
        XLinkRestful.init(app, XLinkDataRepo.API_BASE_URL, "", () -> reauthorized[0] = true, null, false);
        BARouter.init(app);
        // Registers this module's routes, so "/APP/MODULE/INDEX" resolves when open() navigates.
        new ModuleContainer().onRouterRegister();
        // The app's mapper (com.bravelin.client.DataBinderMapperImpl) brings this module's in; it
        // is not built until the video surveillance mapper is, so the test adds it the same way.
        Field mapper = DataBindingUtil.class.getDeclaredField("sMapper");
        // sMapper is a private static field, so it must be made accessible before it is read.
        mapper.setAccessible(true);
        ((MergedDataBinderMapper) mapper.get(null)).addMapper(new cn.aldevia.moudle.index.DataBinderMapperImpl());
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Calls corpAuth synchronously and keeps the token and corp id on the XLinkDataRepo singleton;
     * a failed call leaves body() null and throws here.
     */
    private void signIn() throws Exception {
        UserAuthApi.CorpAuthRequest request = new UserAuthApi.CorpAuthRequest();
        request.account = "13800000001";
        request.password = "123456";
        Response<UserAuthApi.CorpAuthResponse> r = XLinkRestful.getApplicationApi().corpAuth(request).execute();
        XLinkDataRepo.getInstance().setAccessToken(r.body().accessToken);
        XLinkDataRepo.getInstance().setCorpId(r.body().corpId);
    }

    private IndexItemAdapter open() throws Exception {
        return open(BARouter.getInstance().build("/APP/MODULE/INDEX").withParam("identifier", "VideoSecurity"));
    }

    /**
     * Robolectric records the started intent instead of launching it, so the intent is picked up
     * and driven to resumed by setup().
     */
    private IndexItemAdapter open(cn.aldevia.router.BARoute route) throws Exception {
        route.navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ModuleIndexActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Polls up to 300 times at 50 ms (about 15 s), idling the main looper so posted replies
        // run; it returns the adapter even if it is still empty.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0 && !reauthorized[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (IndexItemAdapter) list.getAdapter();
    }

    @Test
    public void routeOpensTheModuleWithItsFunctionsInOrder() throws Exception {
        signIn();
        IndexItemAdapter adapter = open();
        // The VideoSecurity module yields four functions, the first opening the H5 route with a
        // url parameter.
        assertEquals(4, adapter.getItemCount());
        assertEquals("视频事件", adapter.getDataList().get(0).getName());
        assertEquals("/APP/H5", adapter.getDataList().get(0).getRoute().path);
        assertNotNull(adapter.getDataList().get(0).getRoute().parameters.get("url"));
    }

    @Test
    public void projectTerminalListsTheApplicationsOfTheProject() throws Exception {
        signIn();
        java.util.Map<String, Object> extension = new java.util.HashMap<>();
        extension.put("projectId", "P001");
        // With source "3" and a project extension, only one function is listed.
        IndexItemAdapter adapter = open(BARouter.getInstance().build("/APP/MODULE/INDEX")
                .withParam("identifier", "VideoSecurity").withParam("source", "3").withParam("extension", extension));
        assertEquals(1, adapter.getItemCount());
        assertEquals("视频事件", adapter.getDataList().get(0).getName());
    }

    /** The grid lists the native screens too: 实时监控 opens the video module's monitor through its route. */
    @Test
    public void nativeModuleOpensItsScreen() throws Exception {
        signIn();
        // The video module's container is built by reflection, then created before its routes are
        // registered.
        BANativeContainer ipc = ((cn.aldevia.container.BANativeContainerConstructor) Class.forName(
                "cn.aldevia.biz.employee.container.ContainerConstructor$$ipc_second").newInstance()).constructContainer();
        ipc.onCreate(RuntimeEnvironment.getApplication());
        ipc.onRouterRegister();
        BARouter.getInstance().build("/APP/MODULE/INDEX").withParam("identifier", "VideoSecurity").navigation();
        Activity grid = Robolectric.buildActivity(ModuleIndexActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("实时监控", ((IndexItemAdapter) list.getAdapter()).getDataList().get(2).getName());
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("cn.aldevia.ipc.player.second.multicast.IPCControlActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedTokenAsksTheAppToSignInAgain() throws Exception {
        // No signIn here; the stale token makes the request fail, so the poll ends on the callback
        // with no items.
        XLinkDataRepo.getInstance().setAccessToken("stale");
        IndexItemAdapter adapter = open();
        assertEquals(0, adapter.getItemCount());
        assertEquals(true, reauthorized[0]);
    }
}
