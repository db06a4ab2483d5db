// Stand-in for the ad SDK's class of this name, which no registry serves: only what this app calls.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.banner.BannerWrapper;

public class DisplayResult extends FetchResult {

    private final BannerWrapper bannerWrapper;

    public DisplayResult(BannerWrapper bannerWrapper, FetchFailure fetchFailure) {
        super(fetchFailure);
        this.bannerWrapper = bannerWrapper;
    }

    public BannerWrapper getBannerWrapper() {
        return bannerWrapper;
    }
}
