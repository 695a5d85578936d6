package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics (com.umeng.umsdk:analytics): the served jar's classes carry no
 * stack-map frames and fail the JVM's verifier under Robolectric. Keeps the events and pages the
 * app reports in memory instead of sending them; only the members the app calls.
 */
public class MobclickAgent {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
        EVENTS.add("page:" + page);
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + ":" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        EVENTS.add(eventId + ":" + map);
    }

    /** What the app has reported so far. */
    public static List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
