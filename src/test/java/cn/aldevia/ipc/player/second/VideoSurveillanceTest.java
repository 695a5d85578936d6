/*
 * Tests the second IPC player module under Robolectric against a BackendStub. setUp starts the
 * stub, points the REST and third-party base URLs at it, signs in, initialises IPCPlayConfig and
 * makes "proj1" the current project. Some tests call view models directly and read their first
 * settled value through await. Others start the module's container through its generated
 * constructor class, follow routes and tap views, then check either the texts laid out on screen
 * (shown, collect, onScreen) or the records the stub's store keeps, such as ipcStreams,
 * ipcPtzMoves and ipcVideoEvents. await and waitFor poll the same way: they idle the main looper,
 * sleep 30 ms and repeat up to 300 times, which is roughly nine seconds.
 */
package cn.aldevia.ipc.player.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;
import cn.aldevia.ipc.player.second.binding.DataBoundViewHolder;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcCollectionDeviceBinding;
import cn.aldevia.ipc.player.second.multicast.CollectionActivity;
import cn.aldevia.ipc.player.second.multicast.IPCControlActivity;
import cn.aldevia.ipc.player.second.multicast.fragment.adapter.CollectionAdapter;
import cn.aldevia.ipc.player.second.videoevent.adapter.HistoryPlaybackVideoEventsMoreAdapter;
import cn.aldevia.ipc.player.second.singlecast.IPCPlayerActivity;
import cn.aldevia.ipc.player.second.singlecast.PlayerActivity;
import cn.aldevia.router.BARouter;

import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.config.IPCPlayConfig;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.db.model.Project;
import cn.aldevia.ipc.player.second.db.model.item.CollectItem;
import cn.aldevia.ipc.player.second.db.model.item.DeviceItem;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.vm.CollectionViewModel;
import cn.aldevia.ipc.player.second.vm.DeviceViewModel;
import cn.aldevia.ipc.player.second.vm.EventViewModel;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.api.app.UserAuthApi;

import com.bravelin.client.Launcher;
import com.bravelin.client.ScreenSteps;
import com.bravelin.client.SignedIn;
import com.bravelin.stub.server.BackendStub;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/** What video surveillance does, through the module's view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoSurveillanceTest {
    /**
     * A new stub for each test, so store contents such as favourites and events start from the
     * stub's initial data in every test.
     */
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        XLinkDataRepo.API_BASE_URL = stub.url() + "/";
        Application app = RuntimeEnvironment.getApplication();
        XLinkRestful.init(app, XLinkDataRepo.API_BASE_URL, "", () -> { }, null, false);
        UserAuthApi.CorpAuthRequest request = new UserAuthApi.CorpAuthRequest();
        request.account = "13800000001";
        request.password = "123456";
        Response<UserAuthApi.CorpAuthResponse> r = XLinkRestful.getApplicationApi().corpAuth(request).execute();
        XLinkDataRepo.getInstance().setAccessToken(r.body().accessToken);
        XLinkDataRepo.getInstance().setCorpId(r.body().corpId);
        IPCPlayConfig.init(app);
        // The module's third-party calls go to the same stub as the REST API.
        IPCPlayConfig.setThirdPartBaseUrl(XLinkDataRepo.API_BASE_URL);
        // What the project picker leaves behind when the user picks the stand-in's project.
        Project project = new Project();
        project.setId("proj1");
        // IPCConstantInfo.project is static and is set again before every test;
        // projectPickerMakesThePickedProjectCurrent clears it to start from no project.
        IPCConstantInfo.project = project;
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** Collects the values of a LiveData until one is no longer LOADING. */
    private static <T> ApiResponse<T> await(LiveData<ApiResponse<T>> data) throws Exception {
        List<ApiResponse<T>> seen = new ArrayList<>();
        // Every delivered value is kept, including a value the LiveData already holds when
        // observed, so a reply that arrives before the loop starts is not missed.
        data.observeForever(seen::add);
        // Each round idles the main looper so posted results are delivered, then scans all values
        // seen so far in arrival order.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ApiResponse<T> v : seen) {
                // Null values and LOADING are skipped; the first other state is returned, so a
                // failure returns too, and callers check isSuccessful() or read data.
                if (v != null && v.state != ApiResponse.NetworkState.LOADING) {
                    return v;
                }
            }
            Thread.sleep(30);
        }
        // Reached after 300 rounds of 30 ms with no settled value.
        throw new AssertionError("no answer");
    }

    /** The app's start: the module's container by its constructor's name, then its route interceptor. */
    private static Application startContainer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BARouter.init(app);
        // Loads the generated constructor class by its name and casts it; newInstance needs a
        // public no-argument constructor.
        BANativeContainer container = ((BANativeContainerConstructor) Class.forName(
                "cn.aldevia.biz.employee.container.ContainerConstructor$$ipc_second").newInstance()).constructContainer();
        container.onCreate(app);
        // onCreate, then onRouterRegister, so the "/IPC_SECOND/..." routes resolve for the
        // navigations that follow.
        container.onRouterRegister();
        return app;
    }

    /** The title opens the project picker: the stand-in's organisation and its project, picked and confirmed, become current. */
    @Test
    public void projectPickerMakesThePickedProjectCurrent() throws Exception {
        IPCConstantInfo.project = null;
        Application app = startContainer();
        BARouter.getInstance().build("/IPC_SECOND/IPCControlActivity").navigation();
        Intent toScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(IPCControlActivity.class.getName(), toScreen.getComponent().getClassName());
        IPCControlActivity screen = Robolectric.buildActivity(IPCControlActivity.class, toScreen).setup().get();
        screen.findViewById(R.id.tvTitle).performClick();
        // The picker is a popup window, found as the application's latest.
        android.view.View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView projects = picker.findViewById(R.id.rv_project);
        // Waits until the one project has loaded from the stub.
        waitFor(() -> projects.getAdapter().getItemCount() == 1);
        projects.measure(0, 0);
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        projects.layout(0, 0, 1080, 1920);
        projects.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("proj1", IPCConstantInfo.project.getId());
        // The title shows the picked organisation's name.
        assertEquals("阳光花园", ((android.widget.TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
    }

    /**
     * The surveillance screen with no camera picked: the PTZ sheet's arrow tints while pressed, and capture asks for a camera in the
     * module's coloured toast. With 东门入口 playing, capture asks for storage, and a denial is the answer: it is not asked again.
     */
    @Test
    public void captureAsksForACameraThenOnceForStorage() throws Exception {
        Application app = startContainer();
        BARouter.getInstance().build("/IPC_SECOND/IPCControlActivity").navigation();
        IPCControlActivity screen = Robolectric.buildActivity(IPCControlActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // This opens the PTZ sheet as a dialog, taken as the latest dialog.
        screen.findViewById(R.id.fl_yun_control).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ImageView up = sheet.findViewById(R.id.ivUp);
        long now = SystemClock.uptimeMillis();
        // The press starts at (0,0) with down and event time equal; the tint must be set while the
        // finger is down.
        up.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotNull(up.getColorFilter());
        // The release comes 100 ms later; it must clear the tint.
        up.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNull(up.getColorFilter());
        sheet.findViewById(R.id.iv_capture).performClick();
        // The toast uses the module's own view, so its text is read from tv_toast_text_message,
        // not from a default toast message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text_message);
        assertEquals("请先选择设备", message.getText().toString());

        screen.findViewById(R.id.texture_view).performClick(); // the empty surface opens the device list
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // a single tap, not a double
        android.view.View devices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) devices.findViewById(R.id.edit_query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH); // 搜索 loads the groups and their cameras
        waitFor(() -> SignedIn.text(devices, "东门入口") != null);
        Launcher.tap(SignedIn.text(devices, "东门入口"));
        // A stream record for device 101 in the store shows the camera was asked to play.
        waitFor(() -> stub.store().find("ipcStreams", "device_id", "101") != null);
        screen.findViewById(R.id.iv_play_pause).performClick(); // the ijkplayer stand-in starts on ▶, not once prepared
        waitFor(() -> screen.findViewById(R.id.iv_play_pause).isSelected());
        screen.findViewById(R.id.fl_capture).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Robolectric starts an intent for the permission dialog; answering that intent delivers
        // the result to the screen.
        Intent dialog = shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        shadowOf(screen).receiveResult(dialog, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // The same request object is still the last one, so the denial made the screen ask nothing
        // further.
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void deviceListShowsTheProjectsCameras() throws Exception {
        DeviceViewModel vm = new DeviceViewModel();
        vm.refreshDeviceGroup();
        // The stub holds two device groups.
        assertEquals(2, await(vm.getDeviceGroup()).data.size());
        // Lists the cameras of group grp1.
        vm.postDeviceList("grp1", false, null, null);
        ApiResponse<List<DeviceItem>> devices = await(vm.getDeviceList());
        assertTrue(devices.isSuccessful());
        List<String> names = new ArrayList<>();
        for (DeviceItem d : devices.data) {
            names.add(d.getName());
        }
        assertTrue(names.contains("东门入口"));
        assertTrue(names.contains("西门入口"));
        // Exactly these two names and no others.
        assertEquals(2, names.size());
    }

    @Test
    public void addedFavouriteIsKept() throws Exception {
        CollectionViewModel vm = new CollectionViewModel();
        vm.postFavorite();
        // The favourites folder id is fetched and stored on the static IPCConstantInfo.favoriteId
        // before any camera is added.
        IPCConstantInfo.favoriteId = await(vm.getCollctionFavoite()).data.id;
        PlayerDevice device = new PlayerDevice();
        device.setDeviceId("201");
        device.setName("车库A区");
        device.setProjectId("proj1");
        device.setProductId("ipc_product");
        // With true, the outcome arrives on getAddCollect.
        vm.setCollect(device, true);
        assertTrue(await(vm.getAddCollect()).isSuccessful());
        vm.postCollect();
        ApiResponse<List<CollectItem>> list = await(vm.getCollectLiveData());
        // Only one favourite, because each test starts on a fresh stub.
        assertEquals(1, list.data.size());
        assertEquals("201", list.data.get(0).getDeviceId());
    }

    @Test
    public void screenshotBecomesAVideoEvent() throws Exception {
        File capture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "capture.png");
        try (FileOutputStream out = new FileOutputStream(capture)) {
            // A small file that begins with the PNG signature's first four bytes.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        E3Query.VideoEvent event = new E3Query.VideoEvent();
        event.eventTypeId = "et1";
        event.eventDesc = "消防通道被车辆占用";
        event.deviceId = "101";
        EventViewModel vm = new EventViewModel();
        // Uploads the file and reports the event; the outcome arrives on getEventInfoResult.
        vm.xFileUpload(capture.getPath(), event, "proj1");
        assertTrue(await(vm.getEventInfoResult()).isSuccessful());
        List<JsonObject> events = stub.store().list("ipcVideoEvents");
        // The last stored event is the one just added.
        JsonObject added = events.get(events.size() - 1);
        assertEquals("消防通道被车辆占用", added.get("event_desc").getAsString());
        assertEquals("101", added.get("device_id").getAsString());
        // The event's picture is a link to the uploaded file's download path.
        assertTrue(added.get("pic_url").getAsString().contains("/v2/xfile/download"));
    }

    /** 回放 lists the stand-in's events of 东门入口 under their day; the day's 更多 lists them all, and the one picked plays back. */
    @Test
    public void playbackListsTheEventsByDayAndPlaysTheOnePickedUnderMore() throws Exception {
        Application app = startContainer();
        BARouter.getInstance().build("/IPC_SECOND/IPCControlActivity").navigation();
        IPCControlActivity screen = Robolectric.buildActivity(IPCControlActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.fl_history).performClick();
        // Follows the intent the history button started and opens that screen.
        android.app.Activity history = ScreenSteps.open(shadowOf(screen).getNextStartedActivity());
        // Waits until yesterday's date, in ISO form such as 2024-05-01, and an event type are both
        // laid out on screen.
        waitFor(() -> shown(history).containsAll(java.util.Arrays.asList(java.time.LocalDate.now().minusDays(1).toString(), "消防通道占用")));
        Launcher.tap(Launcher.shown(history, "更多", 1));
        android.app.Activity more = ScreenSteps.open(shadowOf(history).getNextStartedActivity());
        waitFor(() -> shown(more).contains("垃圾堆放"));
        Launcher.tap(Launcher.shown(more, "垃圾堆放", 1));
        // Delivers the more screen's result code and data back to history with the intent it was
        // started with, as if it had finished.
        shadowOf(history).receiveResult(more.getIntent(), shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        // A store record of kind "playback" shows the picked event began playing back.
        waitFor(() -> stub.store().find("ipcStreams", "kind", "playback") != null);
        assertTrue(shown(history).contains("东门入口"));
    }

    @Test
    public void favouritesScreenDeletesTheSelectedCamera() throws Exception {
        CollectionViewModel vm = new CollectionViewModel();
        vm.postFavorite();
        IPCConstantInfo.favoriteId = await(vm.getCollctionFavoite()).data.id;
        PlayerDevice device = new PlayerDevice();
        device.setDeviceId("201");
        device.setName("车库A区");
        device.setProjectId("proj1");
        vm.setCollect(device, true);
        assertTrue(await(vm.getAddCollect()).isSuccessful());

        // The screen loads the favourites itself; the list reaches one row once the stub answers.
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvCollect);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.tvRight).performClick();
        screen.findViewById(R.id.cbAll).performClick();
        screen.findViewById(R.id.tvDelete).performClick();
        // The adapter emptying shows the delete completed on screen.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        vm.postCollect();
        // Reads back from the stub to show the favourite is gone from the backend, not only from
        // the list.
        assertEquals(0, await(vm.getCollectLiveData()).data.size());
    }

    /** From the start: 视频监控 on the workbench, its camera 东门入口, and a press on the player's left arrow pans the camera; the release stops it. */
    @Test
    public void aPressOnTheCamerasArrowPansItFromTheWorkbench() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.startApp(stub);
        SignedIn.as(stub, SignedIn.MOBILE);
        // Signs in through the app's own login, as the MOBILE user.
        SignedIn.logIn();
        android.app.Activity main = ScreenSteps.open(shadowOf(app).getNextStartedActivity());
        RecyclerView functions = main.findViewById(com.bravelin.client.R.id.rv_all_function);
        // Waits for the workbench's functions to load before tapping one.
        SignedIn.settle(() -> functions.getAdapter().getItemCount() > 0);
        Launcher.tap(Launcher.shown(main, "视频监控", 1));
        android.app.Activity grid = ScreenSteps.open(shadowOf(app).getNextStartedActivity());
        SignedIn.settle(() -> SignedIn.text(grid.getWindow().getDecorView(), "东门入口") != null);
        Launcher.tap(Launcher.shown(grid, "东门入口", 1));
        android.app.Activity forwarder = ScreenSteps.open(shadowOf(app).getNextStartedActivity());
        // Tapping the camera opens a forwarding screen, which starts the player; both are opened
        // in turn.
        android.app.Activity player = ScreenSteps.open(shadowOf(forwarder).getNextStartedActivity());
        waitFor(() -> stub.store().find("ipcStreams", "device_id", "101") != null);

        Launcher.press(player.findViewById(R.id.iv_yun_left));
        // A press and release record two moves: the pan, then its stop.
        waitFor(() -> stub.store().list("ipcPtzMoves").size() == 2);
        assertEquals("3", stub.store().list("ipcPtzMoves").get(0).get("ptz").getAsString()); // PTZCommand.LEFT
        assertEquals("stop", stub.store().list("ipcPtzMoves").get(1).get("ptz").getAsString());
    }

    /** Opens the camera route as the module grid and H5 pages do, and returns the screen PlayerActivity forwards to. */
    private static android.app.Activity openCamera(Application app) throws Exception {
        // device_id is passed as the Double 101.0, yet the stream record is found under "101".
        BARouter.getInstance().build("/IPC_SECOND/PlayerActivity").withParam("corp_id", XLinkDataRepo.getInstance().getCorpId())
                .withParam("project_id", "proj1").withParam("device_id", 101.0).withParam("ptz_control", true)
                .withParam("product_id", "ipc_product").navigation();
        PlayerActivity forwarder = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent next = shadowOf(forwarder).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Activity> cls = (Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The shown texts of a screen laid out at phone size. */
    private static List<String> shown(android.app.Activity screen) {
        android.view.View root = screen.getWindow().getDecorView();
        // Exactly 1080 by 1920, so views lay out as on a phone-sized screen.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // drawn as the screen is (a pager moves to its page while drawn)
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Shown, sized, and within the phone's width (a pager's other page lies beside it). */
    private static boolean onScreen(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view is counted only if it is visible with all its ancestors, has a nonzero size and
        // starts within x 0 to 1079; a pager page placed at x 1080 is left out.
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[0] < 1080;
    }

    private static void collect(android.view.View v, List<String> texts) {
        // Depth-first in child order; TextViews with empty text are skipped.
        if (v instanceof android.widget.TextView && onScreen(v) && ((android.widget.TextView) v).getText().length() > 0) {
            texts.add(((android.widget.TextView) v).getText().toString());
        }
        // The loop runs only when the view is a ViewGroup, so leaves end the recursion here.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            collect(((android.view.ViewGroup) v).getChildAt(i), texts);
        }
    }

    /** With the host's event player on, the camera opens full screen with its live player. */
    @Test
    public void eventPlayerShowsTheLivePlayer() throws Exception {
        Application app = startContainer();
        IPCPlayConfig.setEventPlayer(true);
        // The event player flag is static, so finally turns it off even when an assertion fails
        // and later tests get the default player.
        try {
            android.app.Activity screen = openCamera(app);
            assertEquals(cn.aldevia.ipc.player.second.singlecast.EventPlayerActivity.class, screen.getClass());
            waitFor(() -> stub.store().find("ipcStreams", "device_id", "101") != null);
            // The live player is a fragment placed in fl_live_container.
            assertTrue(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                    .findFragmentById(R.id.fl_live_container) != null);
        } finally {
            IPCPlayConfig.setEventPlayer(false);
        }
    }

    /** The camera's player shows its title, tabs and PTZ pad; its playback page the period to pick, the progress and 查询. */
    @Test
    public void playerShowsItsControlsAndLabels() throws Exception {
        android.app.Activity player = openCamera(startContainer());
        waitFor(() -> stub.store().find("ipcStreams", "device_id", "101") != null);
        List<String> live = shown(player);
        assertTrue(live.containsAll(java.util.Arrays.asList("视频监控", "实时", "回放")));
        // On the live tab, the playback period is not shown and the PTZ up arrow is on screen.
        assertTrue(!live.contains("回放时间") && onScreen(player.findViewById(R.id.iv_yun_up)));
        ((com.google.android.material.tabs.TabLayout) player.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Ten steps of 100 ms, each followed by a draw through shown, so the pager's scroll
        // advances frame by frame over one second.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the pager's scroll
            shown(player);
        }
        assertTrue(shown(player).containsAll(java.util.Arrays.asList("回放时间", "00:00", "查询")));
    }

    /** The event form from a capture shows its title, 编辑 (which opens the doodle editor), 事件类型 and its field; with the edit cancelled, the capture is still reported. */
    @Test
    public void eventFormShowsItsFieldsAndReportsTheCaptureAfterACancelledEdit() throws Exception {
        File capture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(capture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cn.aldevia.ipc.player.second.videoevent.AddVideoEventActivity.class);
        intent.putExtra("PATH", capture.getPath());
        intent.putExtra("device_id", "101");
        intent.putExtra("project_id", "proj1");
        android.app.Activity form = Robolectric.buildActivity(cn.aldevia.ipc.player.second.videoevent.AddVideoEventActivity.class, intent).setup().get();
        List<String> texts = shown(form);
        assertTrue(texts.containsAll(java.util.Arrays.asList("事件上报", "编辑", "事件类型", "事件描述")));
        assertTrue(form.findViewById(R.id.tv_typeData).isShown());
        form.findViewById(R.id.tvRight).performClick();
        Intent editor = shadowOf(form).getNextStartedActivity();
        assertTrue(editor.getComponent().getClassName().endsWith("IMGEditActivity"));
        // A cancelled edit with no data; the form keeps the original capture for the report.
        shadowOf(form).receiveResult(editor, android.app.Activity.RESULT_CANCELED, null);
        form.findViewById(R.id.tv_typeData).performClick();
        android.view.View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> SignedIn.text(types, "消防通道占用") != null);
        Launcher.tap(SignedIn.text(types, "消防通道占用"));
        // The count before confirming, so exactly one new event is expected.
        int before = stub.store().list("ipcVideoEvents").size();
        form.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> stub.store().list("ipcVideoEvents").size() == before + 1);
        List<JsonObject> events = stub.store().list("ipcVideoEvents");
        assertTrue(events.get(events.size() - 1).get("pic_url").getAsString().contains("/v2/xfile/download"));
    }

    /** A favourites list delivered again with a camera's new cover rebinds its row. */
    @Test
    public void favouritesRowShowsTheCoverOfTheListDeliveredAgain() throws Exception {
        CollectionAdapter adapter = new CollectionAdapter();
        RecyclerView list = list(adapter);
        // The first list shows the cover "a.png" for device 201.
        adapter.setList(new ArrayList<>(List.of(favourite("a.png"))));
        laidOut(list);
        // The same device again with cover "b.png".
        adapter.replace(new ArrayList<>(List.of(favourite("b.png"))));
        // The list is laid out again on every poll, so a rebind that happens after replace still
        // shows in the row's binding.
        waitFor(() -> "b.png".equals(((XlinkIpcCollectionDeviceBinding) ((DataBoundViewHolder<?>) laidOut(list)
                .findViewHolderForAdapterPosition(0)).binding).getDevice().getDeviceCapture()));
    }

    /** When the events fall below a full page, the footer row after them goes. */
    @Test
    public void eventsFooterGoesWhenTheListFallsBelowAFullPage() throws Exception {
        // Starts with parts 1 and 2, with 2 as the constructor's second argument.
        HistoryPlaybackVideoEventsMoreAdapter adapter = new HistoryPlaybackVideoEventsMoreAdapter(new ArrayList<>(List.of(part("1"), part("2"))), 2);
        RecyclerView list = laidOut(list(adapter));
        adapter.replace(new ArrayList<>(List.of(part("1"))));
        waitFor(() -> adapter.getItemCount() == 1);
        // Position 1, after the remaining part, holds no view holder, so no footer row is laid
        // out.
        assertNull(laidOut(list).findViewHolderForAdapterPosition(1));
    }

    /** A next page the listener hands over at once leaves the footer ready to ask for the one after. */
    @Test
    public void eventsPageHandedOverAtOnceLetsTheNextBeAsked() throws Exception {
        HistoryPlaybackVideoEventsMoreAdapter adapter = new HistoryPlaybackVideoEventsMoreAdapter(new ArrayList<>(List.of(part("1"), part("2"))), 2);
        RecyclerView list = list(adapter);
        ((android.app.Activity) list.getContext()).setContentView(list); // on a screen
        laidOut(list);
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        adapter.setOnLoadMoreListener(() -> {
            asked.incrementAndGet();
            // The next page is handed over inside the listener itself, before the swipe returns.
            adapter.loadingCompleted();
        }, list);
        swipeUp(list);
        swipeUp(list);
        // Both swipes each asked once, so the footer was ready again after the first page came
        // back.
        assertEquals(2, asked.get());
    }

    /** A finger drawn up the list and lifted, and the list left to come to rest. */
    private static void swipeUp(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 1500.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        // Five moves from y 1400 up to 1000 in steps of 100, at t+100 through t+500.
        for (int y = 1400; y >= 1000; y -= 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500 - y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        // The lift comes at t+2000 at y 1000, long after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 500, 1000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the fling's frames
    }

    private static CollectItem favourite(String cover) {
        CollectItem item = new CollectItem();
        item.setDeviceId("201");
        item.setDeviceName("车库A区");
        item.setCapturePhoto(cover);
        return item;
    }

    private static HistoryPlaybackVideoPart part(String id) {
        HistoryPlaybackVideoPart part = new HistoryPlaybackVideoPart();
        part.setEventId(id);
        return part;
    }

    /** A list showing the adapter's rows, in an activity. */
    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        // Each list gets its own new activity as its context.
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    /** The list laid out at phone size, as a frame does. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // The condition is tested first, so a condition already true returns without idling;
        // otherwise up to 300 rounds of idle and a 30 ms sleep.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }
}
