// Stand-in for the ad SDK's class of this name, which no registry serves: only what this app calls.
package com.fyber.fairbid.common.lifecycle;

public class FetchResult {

    private final FetchFailure fetchFailure;

    /** A null failure makes a successful result. */
    public FetchResult(FetchFailure fetchFailure) {
        this.fetchFailure = fetchFailure;
    }

    public boolean isSuccess() {
        return fetchFailure == null;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }
}
