package com.bravelin.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** What the client-screens-C tests share: the stand-in, a logged-in staff member and the screen steps. */
public final class ScreensC {
    private ScreensC() {
    }

    /** Starts the stand-in, points the app at it and logs 13800000001 in on the login screen. */
    public static BackendStub startAndLogIn() throws Exception {
        BackendStub stub = BackendStub.start(0);
        ServerConfig.SERVER_URL = stub.url() + "/" + BackendStub.API;
        JsonObject account = stub.store().find("accounts", "mobile", "13800000001");
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = stub.openSession(account);
        HttpUtil.DES_KEY = stub.desKey();
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class));
        type(login, "et_mobile", "13800000001");
        type(login, "et_passcode", "123456");
        click(login, "ll_bottom");
        click(login, "tv_submit");
        return stub;
    }

    public static Activity open(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return a;
    }

    /** Opens the activity that {@code from} started last, checking its class. */
    public static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, got " + intent);
        }
        return open(intent);
    }

    public static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    public static void type(Activity a, String id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    public static void click(Activity a, String id) throws InterruptedException {
        view(a, id).performClick();
        idle();
    }

    /** The first view under root showing exactly this text (a clickable one in the layouts), or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Whether a row of the list's adapter shows this text (rows are built as the list would build them). */
    public static boolean listShows(View list, String text) {
        android.widget.ListAdapter adapter = ((android.widget.AbsListView) list).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (withText(adapter.getView(i, null, (ViewGroup) list), text) != null) {
                return true;
            }
        }
        return false;
    }

    public static void clickText(Activity a, String text) throws InterruptedException {
        View v = withText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
        idle();
    }

    /** Lets the server calls on other threads answer and their messages reach the screens. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
