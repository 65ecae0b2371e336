package com.solmevia.skyranger.tools;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where SkyRanger runs its work: the main thread, or a shared pool.
 */
public final class ExecutorManager {

    public static volatile ExecutorManager instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executorService = Executors.newCachedThreadPool();

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task on the main thread (onUi) or in the pool; with runNowOnUi a task for the main
     * thread that is already on it runs at once.
     */
    public static void execute(boolean onUi, boolean runNowOnUi, Runnable task) {
        ExecutorManager manager = getInstance();
        if (!onUi) {
            manager.executorService.execute(task);
        } else if (runNowOnUi && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            manager.handler.post(task);
        }
    }
}
