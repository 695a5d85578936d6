package com.bravelin.client;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import cn.aldevia.restful.XLinkDataRepo;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (not part of the plain test run). Settings, all optional:
 * -Dactivity=class name (default: the manifest's launcher), -Dextras=key=value,key=value,
 * -Dsteps=step;step;... with type:viewId:text, click:viewId, next (go on to the activity just started),
 * wait:ms, shot:file.png; -Dpng=file.png saves the window at the end; -Dserver=http://127.0.0.1:PORT
 * points the app at the backend stand-in (BackendStub). A view id is looked up in the activity, then
 * in the dialog shown last. After each step the main looper runs until the app's background work
 * settles, and the services the app started are created and started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = com.bravelin.client.ui.report.PhotoUploadTest.LiteralAddresses.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        String server = System.getProperty("server", "");
        if (!server.isEmpty()) {
            pointAt(server);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
        Activity activity = start(intent);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] parts = step.split(":", 3);
            switch (parts[0]) {
                case "":
                    break;
                case "type":
                    ((TextView) find(activity, parts[1])).setText(parts[2]);
                    break;
                case "click":
                    find(activity, parts[1]).performClick();
                    break;
                case "next":
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    if (next == null) {
                        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    }
                    if (next == null) {
                        throw new AssertionError("no activity was started from " + activity);
                    }
                    activity = start(next);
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
        XLinkDataRepo.API_BASE_URL = server + "/";
        XLinkDataRepo.H5_BASE_URL = server;
        ImCommonLibConfig.IM_SERVER_URL = server + "/im";
        com.bravelin.client.util.ossimg.AliYunOssUpload.ENDPOINT = server.replace("127.0.0.1", "localhost");
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the app's background work (server calls on other threads) has
     * posted nothing for a while, starting the services the app asked for on the way.
     */
    static void idle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() | startServices();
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

    /** Under Robolectric a started service is only recorded: create and start each one. */
    private static boolean startServices() {
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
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

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher: saved " + path);
    }
}
