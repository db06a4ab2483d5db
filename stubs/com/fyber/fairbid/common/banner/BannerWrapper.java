// Stand-in for the ad SDK's class of this name, which no registry serves: only what this app calls.
package com.fyber.fairbid.common.banner;

import android.view.View;
import android.view.ViewGroup;

public class BannerWrapper {

    private final View bannerView;

    public BannerWrapper(View bannerView) {
        this.bannerView = bannerView;
    }

    public View getRealBannerView() {
        return bannerView;
    }

    /** Takes the banner off the screen when removeView is set. */
    public void destroyBanner(boolean removeView) {
        if (removeView && bannerView.getParent() != null)
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
    }
}
