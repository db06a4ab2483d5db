/*
 * Loads and tracks an interstitial placement. load sets loading and fetches through the mediator.
 * The fetch result clears loading, sets ready on success or re-queries the adapter otherwise,
 * reports any failure and then notifies observers. listenForClose subscribes to the placement's
 * close event, so readiness is checked again after the ad closes.
 */
package app.splash.controller;

import app.sdk.core.testsuite.ui.mediation.Mediator;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;

public class InterstitialController extends AdController {

    public InterstitialController(Mediator.AdPlacement placement, Mediator mediator) {
        super(placement, mediator);
    }

    public void load() {
        loading = true;
        notifyObservers();

        mediator.fetch(placement)
            .addListener(this::onFetchResult, executor);
    }

    private void onFetchResult(FetchResult fetchResult, Throwable throwable) {
        // Cleared before branching, so the single notifyObservers at the end publishes it.
        loading = false;

        if (fetchResult != null) {
            // Set directly without refreshReady, so only the final notify tells observers.
            if (fetchResult.isSuccess())
                ready = true;
            else {
                refreshReady();
                if (fetchResult.getFetchFailure() != null)
                    reportFailure(fetchResult.getFetchFailure());
            }
        } else {
            // A null result is reported as UNKNOWN, with or without a throwable.
            refreshReady();
            reportFailure(RequestFailure.UNKNOWN);
        }

        notifyObservers();
    }

    public void listenForClose() {
        mediator.events(placement).closeListener.addListener(this::onClosed, executor);
        // Rechecks immediately and notifies only if readiness changed.
        refreshReady();
    }

    private void onClosed() {
        refreshReady();
        // The explicit notify sends an update even when refreshReady found no change.
        notifyObservers();
    }
}
