/*
 * Hands out an executor that posts each task to the main thread's queue, so tasks run later on
 * that thread in posting order, never inside execute.
 */
package app.sdk.core.threading.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadPools {

    private ThreadPools() {
    }

    /**
     * Runs its tasks on the main thread, where listeners may change views.
     */
    public static Executor getExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
