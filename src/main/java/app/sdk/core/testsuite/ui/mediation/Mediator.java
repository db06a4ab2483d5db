/*
 * Wraps one NetworkAdapter for the test-suite screen. fetch and events pass a placement's ad type
 * and id straight to the adapter's fetch and show. refresh reads the adapter's name and test-mode
 * flag into the shared testModeSetting field and posts the same pair through MessageHub as message
 * 8, so callbacks registered for that code get it later on the main thread.
 */
package app.sdk.core.testsuite.ui.mediation;

import app.sdk.core.testsuite.ui.messaging.MessageHub;

import android.util.Pair;

import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.common.lifecycle.ResultFuture;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.NetworkAdapter;

/**
 * Fetches and shows placements through one ad network and reports its test-mode status.
 */
public class Mediator {

    /**
     * The adapter takes both ad type and placement id on every call, so the two always travel
     * together.
     */
    public static class AdPlacement {

        public final Constants.AdType adType;
        public final String placementId;

        public AdPlacement(Constants.AdType adType, String placementId) {
            this.adType = adType;
            this.placementId = placementId;
        }
    }

    /**
     * Public so callers can query the adapter directly; the tests read isTestModeOn through it.
     */
    public final NetworkAdapter adapter;

    /**
     * Network name and test-mode flag as of the last refresh, null before the first.
     */
    public Pair<String, Boolean> testModeSetting;

    public Mediator(NetworkAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Hands back the adapter's future unchanged, so the caller attaches its own listeners to learn
     * the outcome.
     */
    public ResultFuture<FetchResult> fetch(AdPlacement placement) {
        return adapter.fetch(placement.adType, placement.placementId);
    }

    /**
     * Shows the placement's ad and returns its display events.
     */
    public AdDisplay events(AdPlacement placement) {
        return adapter.show(placement.adType, placement.placementId);
    }

    public void refresh() {
        // The field is set before the message is posted, so it already holds the new pair when a
        // code-8 callback runs. sendToTarget only queues the message, so the callbacks run after
        // this method returns, never inside it.
        testModeSetting = new Pair<>(adapter.getName(), adapter.isTestModeOn());
        // Message 8 carries a Pair of network name and test-mode flag.
        MessageHub.handler.obtainMessage(8, testModeSetting).sendToTarget();
    }
}
