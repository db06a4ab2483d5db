/*
 * Holds observable state for one ad placement: the placement, its mediator, and ready and loading
 * flags that subclasses update. refreshReady asks the mediator's adapter whether the placement is
 * ready, treats banners as always ready, and notifies observers only when the answer changes. The
 * overridden notifyObservers always marks the object changed, so subclasses can publish any flag
 * update. Failures are posted to MessageHub as message code 9, carrying a Pair of the placement id
 * and a reason string.
 */
package app.splash.controller;

import app.sdk.core.threading.executors.ThreadPools;
import app.sdk.core.testsuite.ui.messaging.MessageHub;
import app.sdk.core.testsuite.ui.mediation.Mediator;

import android.os.Message;
import android.util.Pair;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.Constants;

import java.util.Observable;
import java.util.concurrent.Executor;

public class AdController extends Observable {

    /**
     * Shared static executor on which the subclasses run their fetch and event listeners.
     */
    public static final Executor executor = ThreadPools.getExecutor();

    public final Mediator.AdPlacement placement;
    public final Mediator mediator;

    public boolean ready;
    public boolean loading;

    public AdController(Mediator.AdPlacement placement, Mediator mediator) {
        this.placement = placement;
        this.mediator = mediator;

        // Runs before any observer can be added, so it only seeds the ready flag.
        refreshReady();
    }

    public void refreshReady() {
        // Example: a non-banner placement was not ready and the adapter now says ready, so ready
        // changes and observers are notified; a second call with the same answer sends nothing.
        boolean previouslyReady = ready;
        Constants.AdType adType = placement.adType;
        // banners are always considered ready
        if (adType == Constants.AdType.BANNER) {
            ready = true;
        } else {
            ready = mediator.adapter.isReady(adType, placement.placementId);
        }
        if (ready != previouslyReady) {
            setChanged();
            super.notifyObservers();
        }

    }

    @Override
    public void notifyObservers() {
        // Observable delivers only when the changed flag is set, so setting it here makes every
        // call reach observers, even when no flag changed.
        setChanged();
        super.notifyObservers();
    }

    public void reportFailure(RequestFailure failureReason) {
        Message message = MessageHub.handler.obtainMessage(9);
        // The enum constant's name is the reason string; the FetchFailure overload sends that
        // object's b field instead.
        message.obj = new Pair<>(placement.placementId, failureReason.name());
        MessageHub.handler.sendMessage(message);
    }

    public void reportFailure(FetchFailure fetchFailure) {
        Message message = MessageHub.handler.obtainMessage(9);
        message.obj = new Pair<>(placement.placementId, fetchFailure.b);
        MessageHub.handler.sendMessage(message);
    }

}
