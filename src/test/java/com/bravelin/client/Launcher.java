package com.bravelin.client;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bravelin.client.model.config.ServerConfig;
import com.httplibrary.unit.ImCommonLibConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.aldevia.restful.XLinkDataRepo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (not part of the plain test run). Settings, all optional:
 * -Dactivity=class name (default: the manifest's launcher), -Dextras=key=value,key=value,
 * -Dsteps=step;step;... with type:viewId:text (the field tapped into first), click:viewId, tap:text (the view showing the text, in
 * the popup or dialog showing, else in the activity, scrolling its lists; both tap the view or its
 * clickable parent or list row), tap:text:N and click:viewId:N (the Nth, from 1, of the views showing
 * that text or id), row:N (row N, from 0, of the first list showing: a picture of the gallery),
 * hold:text (a long press on it), press:viewId (touch down, then up), rate:N (a touch on star N of each
 * rating bar showing), enter:viewId (the keyboard's action key on an edit field, tapped into first),
 * next (go on to the activity just started, waiting up to 20 s for it), back (the device's Back key), wait:ms, shot:file.png; -Dpng=file.png saves the window at
 * the end; -Dserver=http://127.0.0.1:PORT points the app at the backend stand-in (BackendStub). A view
 * id is looked up in the activity, then in the dialog shown last. After each step the main looper runs
 * until the app's background work settles (no server call running), the services of the app's own process that it started are
 * created and started, and a camera app answers the picture the app asked for. As on a device, the
 * activity showing pauses when another starts over it and stops once that one shows; when the one on
 * top finishes, it pauses, the one below gets its result, restarts and resumes, and the finished one
 * stops and is destroyed. The gallery holds a few plain pictures, and a location request gets the
 * device's position fix (DeviceFix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {com.bravelin.client.ui.report.PhotoUploadTest.LiteralAddresses.class, Launcher.DeviceFix.class})
public class Launcher {

    @Test
    public void launch() throws Exception {
        connect();
        String server = System.getProperty("server", "");
        if (!server.isEmpty()) {
            pointAt(server);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        installCameraAndGallery();
        playSounds(); // without, a 系统通知 card's arrival sound failed and the card was dropped
        String name = System.getProperty("activity", "");
        Intent intent = new Intent();
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            name = intent.getComponent().getClassName();
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        ActivityController<?> shown = open(intent);
        Activity activity = shown.get();
        Deque<ActivityController<?>> back = new ArrayDeque<>(); // the activities below, and what each asked a result with
        Deque<Intent> asked = new ArrayDeque<>();
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] parts = step.split(":", 3);
            switch (parts[0]) {
                case "":
                    break;
                case "type":
                    View field = withId(activity, parts[1], 1); // the first one showing, as a hand sees it
                    focus(activity, field); // a hand taps into the field first
                    ((TextView) field).setText(parts[2]);
                    break;
                case "click":
                    tap(parts.length > 2 ? withId(activity, parts[1], Integer.parseInt(parts[2])) : find(activity, parts[1]));
                    break;
                case "tap":
                    Matcher nth = Pattern.compile("tap:(.*):([1-9]\\d*)").matcher(step);
                    tap(nth.matches() ? shown(activity, nth.group(1), Integer.parseInt(nth.group(2))) : shown(activity, step.substring(4)));
                    break;
                case "press":
                    press(find(activity, parts[1]));
                    break;
                case "rate":
                    rate(activity, Integer.parseInt(parts[1]));
                    break;
                case "row":
                    row(activity, Integer.parseInt(parts[1]));
                    break;
                case "hold":
                    hold(shown(activity, parts[1]));
                    break;
                case "enter":
                    enter(activity, (TextView) withId(activity, parts[1], 1));
                    break;
                case "next":
                    Intent next = next(activity);
                    if (next == null) {
                        throw new AssertionError("no activity was started from " + activity);
                    }
                    shown = over(shown, next, back, asked);
                    activity = shown.get();
                    break;
                case "back":
                    activity.onBackPressed(); // the device's Back key
                    break;
                case "wait":
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[1])));
                    break;
                case "shot":
                    save(activity, parts[1]);
                    break;
                default:
                    break;
            }
            idle();
            if (answerCamera(activity)) {
                idle();
            }
            shown = back(shown, back, asked);
            activity = shown.get();
            if (!server.isEmpty()) {
                pointAt(server); // the app's start (after consent) sets the IM client's own address again
            }
        }
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            save(activity, png);
        }
        System.out.println("Launcher: now showing " + activity.getClass().getName());
    }

    /** Points the app's server addresses at the given root (the backend stand-in). */
    static void pointAt(String server) {
        ServerConfig.SERVER_URL = server + "/pelreren/";
        ServerConfig.IMG_SERVER_GEKEEPER = ServerConfig.IMG_SERVER_GELINK = server + "/"; // photos: /enjoy-oss/..., /gelink-oss/...
        XLinkDataRepo.API_BASE_URL = server + "/";
        XLinkDataRepo.H5_BASE_URL = server;
        ImCommonLibConfig.IM_SERVER_URL = server + "/im";
        com.bravelin.client.util.ossimg.AliYunOssUpload.ENDPOINT = server.replace("127.0.0.1", "localhost");
    }

    static Activity start(Intent intent) {
        return open(intent).get();
    }

    /** Creates, starts and resumes the activity of this intent; returns its controller. */
    static ActivityController<?> open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity started from this one (or from the app), waiting up to 20 s for it as the app settles; null if none. */
    static Intent next(Activity activity) {
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null
                && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            idle();
        }
        return next;
    }

    /**
     * Goes on from the activity showing to the one it started, as a device does: the one showing pauses,
     * the new one is created and resumed, then the one left stops and goes on the back stack with what it
     * asked a result with (a bare intent if it asked none). Returns the new one's controller.
     */
    static ActivityController<?> over(ActivityController<?> shown, Intent next, Deque<ActivityController<?>> below, Deque<Intent> asked) {
        below.push(shown);
        asked.push(forResult(shown.get(), next) ? next : new Intent());
        shown.pause();
        ActivityController<?> top = open(next);
        shown.stop();
        return top;
    }

    /**
     * While the activity showing has finished, goes back to the one below as a device does: the finished
     * one pauses, the one below gets the result it asked for, restarts and resumes, then the finished one
     * stops and is destroyed. Returns the controller of the one showing then.
     */
    static ActivityController<?> back(ActivityController<?> shown, Deque<ActivityController<?>> below, Deque<Intent> asked) {
        while (shown.get().isFinishing() && !below.isEmpty()) {
            ActivityController<?> done = shown;
            Intent request = asked.pop();
            shown = below.pop();
            done.pause();
            if (request.getComponent() != null) {
                shadowOf(shown.get()).receiveResult(request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            shown.restart().resume();
            done.stop().destroy();
            idle();
        }
        return shown;
    }

    /**
     * Runs the main looper until the app's background work (server calls on other threads) has
     * posted nothing for a while and no server call is on its way, starting the services the app
     * asked for on the way.
     */
    static void idle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() | startServices() | tellOnline() | calling();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether a server call is running: OkHttp names the thread that runs a call after the call's URL. */
    private static boolean calling() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
    }

    /**
     * Under Robolectric a started service is only recorded: create and start each one that runs in the
     * app's own process (one declared with android:process, here or in a library's manifest, does not).
     */
    private static boolean startServices() {
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (otherProcess().contains(intent.getComponent().getClassName())) {
                continue;
            }
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
                started = true;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return started;
    }

    private static Set<String> otherProcess;

    /** The services that the app's manifest or its libraries' (target/aars) declare with android:process. */
    private static Set<String> otherProcess() {
        if (otherProcess == null) {
            otherProcess = new HashSet<>();
            List<Path> manifests = new ArrayList<>();
            manifests.add(Paths.get("src/main/AndroidManifest.xml"));
            try (Stream<Path> aars = Files.list(Paths.get("target/aars"))) {
                aars.map(aar -> aar.resolve("AndroidManifest.xml")).filter(Files::exists).forEach(manifests::add);
                for (Path manifest : manifests) {
                    Matcher service = Pattern.compile("<service\\b[^>]*>").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
                    while (service.find()) {
                        Matcher name = Pattern.compile("android:name=\"([^\"]+)\"").matcher(service.group());
                        if (service.group().contains("android:process=") && name.find()) {
                            otherProcess.add(name.group(1));
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return otherProcess;
    }

    static View find(Activity activity, String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String pkg : new String[] {activity.getPackageName(), "android"}) {
            int id = activity.getResources().getIdentifier(idName, "id", pkg);
            View view = id == 0 ? null : activity.findViewById(id);
            if (view == null && id != 0 && dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no view " + idName + " in " + activity.getClass().getName());
    }

    /** The view showing this text: in the popup window or the dialog showing last, else in the activity. */
    static View shown(Activity activity, String label) {
        return shown(activity, label, 1);
    }

    /** The nth (from 1, in the tree's order) view that matches, where shown looks for the first. */
    private static View shown(Activity activity, Predicate<View> match, int n, String what) {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View view = text(root, match, new int[] {n});
            if (view != null) {
                return view;
            }
        }
        for (View root : roots) { // not in sight: scroll the lists showing through their rows, as a hand would
            List<View> lists = new ArrayList<>();
            lists(root, lists);
            for (View list : lists) {
                int rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getCount();
                for (int i = 0; i < rows; i++) {
                    if (list instanceof RecyclerView) {
                        ((RecyclerView) list).scrollToPosition(i);
                    } else {
                        ((AbsListView) list).setSelection(i);
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    View view = text(list, match, new int[] {n});
                    if (view != null) {
                        return view;
                    }
                }
            }
        }
        throw new AssertionError("no view " + (n > 1 ? n + " " : "") + what + " in " + activity.getClass().getName());
    }

    /** Taps row n of the first list showing (in the popup or dialog showing, else in the activity). */
    public static void row(Activity activity, int n) {
        List<View> lists = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        lists(popup != null && popup.isShowing() ? popup.getContentView()
                : dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), lists);
        if (lists.isEmpty()) {
            throw new AssertionError("no list in " + activity.getClass().getName());
        }
        if (lists.get(0) instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) lists.get(0);
            list.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            tap(list.findViewHolderForAdapterPosition(n).itemView);
        } else {
            AbsListView list = (AbsListView) lists.get(0);
            list.setSelection(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
        }
    }

    private static void lists(View view, List<View> out) {
        if ((view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null || view instanceof AbsListView) && view.isShown()) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The nth[0] view under view that matches and is shown, or null (nth[0] counts down the ones passed). */
    private static View text(View view, Predicate<View> match, int[] nth) {
        if (match.test(view) && view.isShown() && --nth[0] == 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), match, nth);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap: on the view if it takes clicks, else on its nearest parent that does (nothing if that one is disabled, as on a device), or on the list row it is in. */
    public static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v.isClickable()) {
                if (v.isEnabled()) {
                    v.performClick();
                }
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** A long press: on the view or its nearest parent that takes one, or on the list row it is in. */
    static void hold(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isLongClickable()) {
                v.performLongClick();
                return;
            }
            if (v.getParent() instanceof AdapterView && ((AdapterView<?>) v.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** The nth (from 1) view showing this text, as shown finds the first: the car group's "+ 添加" is 1, the house group's 2. */
    public static View shown(Activity activity, String label, int n) {
        return shown(activity, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText()), n, "shows " + label);
    }

    /** The nth (from 1) view with this id, looked for as shown looks for a text. */
    public static View withId(Activity activity, String idName, int n) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        int framework = activity.getResources().getIdentifier(idName, "id", "android"); // as find: android.R.id.input
        return shown(activity, v -> v.getId() == (id != 0 ? id : framework), n, idName);
    }

    /** A finger pressing the view and lifting it once the app has acted on the press (a view that acts on touch, not on clicks). */
    public static void press(View view) {
        press(view, view.getWidth() / 2f);
    }

    /** The press, x across the view. */
    private static void press(View view, float x) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        idle();
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    /** A finger on star n of each rating bar showing in the activity, so each bar rates n as from the user. */
    public static void rate(Activity activity, int n) {
        RatingBar bar;
        for (int i = 1; (bar = (RatingBar) text(activity.getWindow().getDecorView(), v -> v instanceof RatingBar, new int[] {i})) != null; i++) {
            press(bar, bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (n - 0.25f) / bar.getNumStars());
        }
    }

    /** The field takes the focus, as a hand's tap gives it (Robolectric's activity keeps its own record of it). */
    private static void focus(Activity activity, View field) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
    }

    /** The keyboard's action key: the field's IME action (search, done...), or Enter where it sets none; the field tapped into first. */
    public static void enter(Activity activity, TextView field) {
        focus(activity, field);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            field.onEditorAction(action);
        }
    }

    /** The receivers told that the network is up, once the device is online; null while it is not. */
    private static Set<BroadcastReceiver> told;

    /**
     * The device is online from the start: Android posts the sticky CONNECTIVITY_ACTION to each receiver
     * as it registers, which {@link #idle} does here (Robolectric would hand a sticky broadcast over inside
     * registerReceiver, before the service registering it, PtmService, has made what its receiver uses).
     */
    public static void connect() {
        told = Collections.newSetFromMap(new IdentityHashMap<>());
    }

    /** Hands CONNECTIVITY_ACTION to each receiver registered for it that has not had it yet. */
    private static boolean tellOnline() {
        boolean any = false;
        for (ShadowApplication.Wrapper r : told == null ? List.<ShadowApplication.Wrapper>of() : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (r.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION) && told.add(r.getBroadcastReceiver())) {
                r.getBroadcastReceiver().onReceive(r.getContext(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                any = true;
            }
        }
        return any;
    }

    /** A camera app on the device, so ACTION_IMAGE_CAPTURE resolves (the Launcher answers it, see answerCamera). */
    public static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The host's media player knows no sound: each the app plays lasts half a second, as its message sounds do on a device. */
    public static void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * The host has no camera app and no pictures: a camera that answers ACTION_IMAGE_CAPTURE, and a
     * gallery (MediaStore's images, as PicSelectActivity reads them) of a few plain pictures.
     */
    public static void installCameraAndGallery() throws Exception {
        installCamera();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        int[] colours = {0xFF4A90D9, 0xFF7ED321, 0xFFF5A623};
        for (int i = 0; i < colours.length; i++) {
            try (OutputStream out = new FileOutputStream(new File(dcim, "IMG_" + (i + 1) + ".jpg"))) {
                picture(colours[i]).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The host's first decode, made at once on PicImageLoader's worker threads, aborts the JVM in about
        // half the runs ("JniConstants: Class not found: java/nio/FloatBuffer"); one made here first does not.
        BitmapFactory.decodeFile(new File(dcim, "IMG_1.jpg").getPath());
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    private static Bitmap picture(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /** If the app asked for a picture: the camera writes a plain one where it asked and answers RESULT_OK. */
    private static boolean answerCamera(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).peekNextStartedActivity();
        if (capture == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
            return false;
        }
        shadowOf(activity).getNextStartedActivity();
        forResult(activity, capture);
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            try (OutputStream os = activity.getContentResolver().openOutputStream(out)) {
                picture(0xFF9B9B9B).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        return true;
    }

    /** Whether this intent was started for a result (then taken off that record too). */
    private static boolean forResult(Activity activity, Intent started) {
        ShadowActivity.IntentForResult r = shadowOf(activity).peekNextStartedActivityForResult();
        if (r != null && r.intent.filterEquals(started)) {
            shadowOf(activity).getNextStartedActivityForResult();
            return true;
        }
        return false;
    }

    /**
     * The device's position fix, as AMap's location client hands it to its listener on the main thread
     * (no GPS or AMap cloud here): 22.5431, 114.0579, 广东省深圳市福田区深南大道.
     */
    @Implements(AMapLocationClient.class)
    public static class DeviceFix {
        private AMapLocationListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            listener = l;
        }

        @Implementation
        protected void startLocation() {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(22.5431);
            fix.setLongitude(114.0579);
            fix.setProvince("广东省");
            fix.setCity("深圳市");
            fix.setDistrict("福田区");
            fix.setStreet("深南大道");
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
        }
    }

    /** MediaStore's images: the pictures in DCIM, newest first. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
            for (int i = pictures == null ? 0 : pictures.length - 1; i >= 0; i--) {
                cursor.addRow(new Object[] {pictures[i].getAbsolutePath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // the dialog (centred, over a dimmed screen) and the popup window showing, as the screen shows them
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().getWidth() > 0) {
            View decor = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - decor.getWidth()) / 2f, (h - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            View content = popup.getContentView().getRootView();
            int[] at = new int[2];
            content.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            content.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher: saved " + path);
    }
}
