/*
 * A static map links each message code to a set of callbacks, and one Handler on the main looper
 * runs dispatch for every message sent through it. A sender obtains a message from handler with a
 * code and an object; when the main looper reaches it, every callback registered for that code
 * runs in turn. Callers must unregister the same callback instance they registered.
 */
package app.sdk.core.testsuite.ui.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One Handler on the main thread that hands each message to every callback registered for its
 * code.
 */
public final class MessageHub {

    private static final Map<Integer, Set<Handler.Callback>> callbacks = new HashMap<>();

    /**
     * Built when the class loads and bound to the main looper, so messages sent from any thread
     * are dispatched on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), MessageHub::dispatch);

    private MessageHub() {
    }

    public static void register(int what, Handler.Callback callback) {
        // A copy-on-write set lets a callback unregister itself or another during dispatch without
        // breaking the loop, and adding the same callback twice keeps one entry.
        callbacks.computeIfAbsent(what, key -> new CopyOnWriteArraySet<>()).add(callback);
    }

    public static void unregister(int what, Handler.Callback callback) {
        Set<Handler.Callback> registered = callbacks.get(what);
        // An unknown code is ignored, and a set left empty stays in the map.
        if (registered != null)
            registered.remove(callback);
    }

    private static boolean dispatch(Message message) {
        Set<Handler.Callback> registered = callbacks.get(message.what);
        if (registered != null) {
            for (Handler.Callback callback : registered)
                callback.handleMessage(message);
        }
        // Returning true stops the Handler from calling its own handleMessage. The callbacks'
        // return values are ignored, and a message with no callbacks is dropped.
        return true;
    }
}
