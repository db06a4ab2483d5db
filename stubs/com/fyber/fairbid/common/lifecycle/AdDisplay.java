// Stand-in for the ad SDK's display events, which no registry serves: only what this app calls.
package com.fyber.fairbid.common.lifecycle;

public class AdDisplay {

    public static class EventStream {
        /** Completes with the display result. */
        public final ResultFuture<DisplayResult> c = new ResultFuture<>();
    }

    public final EventStream displayEventStream = new EventStream();

    /** Completes when the ad closes. */
    public final ResultFuture<Void> closeListener = new ResultFuture<>();
}
