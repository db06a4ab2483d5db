// Stand-in for the ad SDK's future, which no registry serves: only what this app calls.
package com.fyber.fairbid.common.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A result that arrives once. Listeners run on their executor, also when added after it arrived.
 */
public class ResultFuture<V> {

    public interface Listener<V> {
        void onComplete(V result, Throwable throwable);
    }

    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private V result;

    public synchronized void set(V value) {
        result = value;
        done = true;
        for (Runnable task : pending)
            task.run();
        pending.clear();
    }

    public void addListener(Listener<V> listener, Executor executor) {
        addListener(() -> listener.onComplete(result, null), executor);
    }

    public synchronized void addListener(Runnable listener, Executor executor) {
        if (done)
            executor.execute(listener);
        else
            pending.add(() -> executor.execute(listener));
    }
}
