package com.bravelin.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the stand-in, a logged-in staff member and the screen steps. */
public final class ScreenSteps {
    private ScreenSteps() {
    }

    /** The base of test classes that start signed in and then log 13800000001 in on the login screen, before each test. */
    public abstract static class LoggedIn extends SignedIn.Case {
        @Before
        public void logInOnTheScreen() {
            SignedIn.logIn();
        }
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

    /** The first view under root showing exactly this text (SignedIn.text), or null. */
    public static View withText(View root, String text) {
        return SignedIn.text(root, text);
    }

    /** Whether a row of the list's adapter shows this text (rows are built as the list would build them). */
    public static boolean listShows(View list, String text) {
        android.widget.ListAdapter adapter = ((android.widget.AbsListView) list).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (SignedIn.text(adapter.getView(i, null, (ViewGroup) list), text) != null) {
                return true;
            }
        }
        return false;
    }

    public static void clickText(Activity a, String text) throws InterruptedException {
        View v = SignedIn.text(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
        idle();
    }

    /** Gives the signed-in staff member this function's skill in 阳光花园, unless the stand-in's seed already does. */
    public static void skill(BackendStub stub, String functionCode, String skillCode, String skillName) {
        for (JsonElement r : Store.a(stub.store().find("accounts", "mobile", SignedIn.MOBILE), "regions")) {
            for (JsonElement k : Store.a(r.getAsJsonObject(), "skillList")) {
                if (functionCode.equals(Store.s(k.getAsJsonObject(), "functionCode"))) {
                    return;
                }
            }
        }
        stub.store().grant(functionCode, skillCode, skillName);
    }

    /** Picks building, floor and room (rows of the house picker's three lists) and hands the house back to the opener. */
    public static void pickHouse(Activity opener, Activity picker, int building, int floor, int room) throws InterruptedException {
        int[] rows = {building, floor, room};
        String[] lists = {"lv_building_unit", "lv_layer", "lv_room_number"};
        for (int i = 0; i < 3; i++) {
            android.widget.ListView lv = (android.widget.ListView) view(picker, lists[i]);
            lv.performItemClick(null, lv.getHeaderViewsCount() + rows[i], rows[i]);
            idle();
        }
        shadowOf(opener).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The texts under root that are shown but not laid out (no width or height). */
    public static java.util.List<String> unlaid(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0
                && (root.getWidth() == 0 || root.getHeight() == 0)) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(unlaid(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lets the server calls on other threads answer and their messages reach the screens. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
