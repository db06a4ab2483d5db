/*
 * Drives banner loading for one placement. load destroys any current banner, sets loading and asks
 * the mediator to fetch. When the fetch succeeds, it waits for the placement's display result,
 * which supplies the BannerWrapper that the view binder attaches. Fetch failures and display
 * results clear loading and notify observers, and failures are also reported. hide destroys the
 * banner and clears both flags.
 */
package app.splash.controller;

import app.sdk.core.testsuite.ui.mediation.Mediator;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchResult;

public class BannerController extends AdController {

    /**
     * Null when no banner is held; set only by a successful display result.
     */
    public BannerWrapper bannerWrapper;

    public BannerController(Mediator.AdPlacement placement, Mediator mediator) {
        super(placement, mediator);
    }

    public void hide() {
        if (bannerWrapper != null) {
            bannerWrapper.destroyBanner(true);
        }

        bannerWrapper = null;
        // Clears ready even though refreshReady counts banners as ready, so observers see an empty
        // state after hiding.
        ready = false;
        loading = false;
        notifyObservers();
    }

    public void load() {
        if (bannerWrapper != null) {
            bannerWrapper.destroyBanner(true);
        }
        loading = true;
        notifyObservers();

        mediator.fetch(placement)
            .addListener(this::onFetchResult, executor);
    }

    private void onFetchResult(FetchResult fetchResult, Throwable throwable) {
            if (fetchResult != null) {
                if (fetchResult.isSuccess()) {
                    // Loading stays set on success until the display result arrives.
                    mediator.events(placement).displayEventStream.c.addListener(this::onDisplayResult, executor);
                } else {
                    loading = false;
                    notifyObservers();

                    if (fetchResult.getFetchFailure() != null)
                        reportFailure(fetchResult.getFetchFailure());
                }
            } else if (throwable != null) {
                loading = false;
                notifyObservers();

                reportFailure(RequestFailure.UNKNOWN);
            }
    }

    private void onDisplayResult(DisplayResult displayResult, Throwable throwable) {
        // A null display result is reported as UNKNOWN; the throwable argument is not inspected.
        if (displayResult == null)
            reportFailure(RequestFailure.UNKNOWN);
        else if (displayResult.isSuccess())
            bannerWrapper = displayResult.getBannerWrapper();
        else
            reportFailure(displayResult.getFetchFailure());

        // Loading is cleared after all three display outcomes.
        loading = false;
        notifyObservers();
    }
}
