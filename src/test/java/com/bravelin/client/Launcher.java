package com.bravelin.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (not part of the plain test run). Settings, all optional:
 * -Dactivity=class name (default: the manifest's launcher), -Dextras=key=value,key=value,
 * -Dsteps=step;step;... with type:viewId:text, click:viewId, next (go on to the activity just started),
 * wait:ms, shot:file.png; -Dpng=file.png saves the window at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void launch() throws Exception {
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
        }
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            save(activity, png);
        }
        System.out.println("Launcher: now showing " + activity.getClass().getName());
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(Activity activity, String idName) {
        for (String pkg : new String[] {activity.getPackageName(), "android"}) {
            int id = activity.getResources().getIdentifier(idName, "id", pkg);
            View view = id == 0 ? null : activity.findViewById(id);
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
