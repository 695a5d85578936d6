/*
 * A lazily created set of executors: one disk thread, three network threads and a poster to the
 * main thread.
 */
package cn.aldevia.ipc.player.second;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The module's thread pools: disk (Room) work, network work and the main thread.
 */
public class AppExecutors {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AppExecutors sInstance;

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    private AppExecutors() {
        // A single thread runs disk tasks one at a time, in submission order.
        diskIO = Executors.newSingleThreadExecutor();
        // At most three network tasks run at once; further tasks wait in the queue.
        networkIO = Executors.newFixedThreadPool(3);
        mainThread = new MainThreadExecutor();
    }

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                if (sInstance == null) {
                    sInstance = new AppExecutors();
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // The command is posted even when the caller is already on the main thread, so it runs
            // later and never inline.
            mainThreadHandler.post(command);
        }
    }
}
