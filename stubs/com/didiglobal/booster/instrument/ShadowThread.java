/*
 * Stand-in for Booster's instrument class (com.didiglobal.booster, bytecode rewriting artefact):
 * a named Thread.
 */
package com.didiglobal.booster.instrument;

public class ShadowThread extends Thread {
    public ShadowThread(Runnable target, String name) {
        super(target, name);
    }

    public ShadowThread(Runnable target) {
        super(target);
    }

    public ShadowThread(String name) {
        super(name);
    }

    public static <T extends Thread> T setThreadName(T thread, String name) {
        thread.setName(name);
        return thread;
    }
}
