// Stand-in for an ad network, which is an ad service: it fills every fetch in test mode and none
// without it, and shows plain views. Only what this app calls.
package com.fyber.fairbid.mediation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.common.lifecycle.ResultFuture;
import com.fyber.fairbid.internal.Constants;

import java.util.HashSet;
import java.util.Set;

public class NetworkAdapter {

    private final Context context;
    private final Set<String> fetched = new HashSet<>();
    private boolean testMode;

    public NetworkAdapter(Context context) {
        this.context = context;
    }

    public String getName() {
        return "Test network";
    }

    public boolean hasTestMode() {
        return true;
    }

    public boolean isTestModeOn() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isReady(Constants.AdType adType, String placementId) {
        return fetched.contains(adType + placementId);
    }

    public ResultFuture<FetchResult> fetch(Constants.AdType adType, String placementId) {
        ResultFuture<FetchResult> future = new ResultFuture<>();
        if (testMode) {
            fetched.add(adType + placementId);
            future.set(new FetchResult(null));
        } else {
            future.set(new FetchResult(new FetchFailure("No fill")));
        }
        return future;
    }

    /**
     * Uses the fetched ad up. An interstitial counts as closed right after it is shown.
     */
    public AdDisplay show(Constants.AdType adType, String placementId) {
        AdDisplay display = new AdDisplay();
        if (!fetched.remove(adType + placementId)) {
            display.displayEventStream.c.set(new DisplayResult(null, new FetchFailure("Ad not ready")));
        } else if (adType == Constants.AdType.BANNER) {
            display.displayEventStream.c.set(new DisplayResult(new BannerWrapper(bannerView()), null));
        } else {
            display.displayEventStream.c.set(new DisplayResult(null, null));
            display.closeListener.set(null);
        }
        return display;
    }

    private TextView bannerView() {
        TextView view = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
        view.setBackgroundColor(Color.rgb(0xFF, 0xCC, 0x80));
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setText("Banner ad");
        return view;
    }
}
