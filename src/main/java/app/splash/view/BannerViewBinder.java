/*
 * Connects a BannerController to its views. bind() subscribes as an observer and wires the load
 * button and the showButton, which acts as the hide button here. Each controller change re-runs
 * bind(viewModel), which toggles the progress view, moves the banner view into the placeholder
 * container and enables either load or hide. unbind empties the container and unsubscribes, so
 * bind() and unbind() should be paired.
 */
package app.splash.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.splash.controller.BannerController;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.sdk.R;

import java.util.Observable;
import java.util.Observer;

public class BannerViewBinder extends ViewBinder<BannerController> {

    /**
     * Looked up on each bind(viewModel); null before the first bind with a root view and after
     * unbind.
     */
    public ViewGroup bannerContainer;

    public BannerViewBinder(BannerController viewModel) {
        super(viewModel);
    }

    private void onLoadClicked(View view) {
        if (bannerContainer != null){
            // Removes the old banner view before the controller destroys it and fetches again.
            bannerContainer.removeAllViews();
        }
        viewModel.load();
    }

    private void onHideClicked(View view) {
        if (bannerContainer != null){
            bannerContainer.removeAllViews();
        }
        viewModel.hide();
    }

    private void onObservableChanged(Observable observable, Object o) {
        bind((BannerController) observable);
    }

    /**
     * Kept in a field so addObserver and deleteObserver receive the same object.
     */
    public final Observer observer = this::onObservableChanged;

    @Override
    public void bind() {
        viewModel.addObserver(observer);
        loadButton.setOnClickListener(this::onLoadClicked);
        showButton.setOnClickListener(this::onHideClicked);
    }

    @Override
    public void bind(BannerController viewModel) {
        // Returns before touching any view while no root view is set.
        if (rootView == null) {
            return;
        }
        bannerContainer = rootView.findViewById(R.id.banner_placeholder);

        // setLoading dereferences progressView and placeholderView, so both must be set by now.
        setLoading(viewModel.loading);

        BannerWrapper bannerWrapper = viewModel.bannerWrapper;
        if (bannerWrapper != null) {
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                View bannerView = bannerWrapper.getRealBannerView();
                // detach the banner from any previous container before adding it
                ViewParent parent = bannerView.getParent();
                // addView throws IllegalStateException if the view still has a parent, so it is
                // removed from the old one first.
                if (parent != null){
                    ((ViewGroup)parent).removeView(bannerView);
                }
                bannerContainer.addView(bannerView);
            }
            // Buttons switch to hide mode whenever a wrapper exists, even when no container was
            // found.
            updateButtons(true);
        } else {
            updateButtons(false);
        }
    }

    @Override
    public void unbind() {
        if (bannerContainer != null)
            bannerContainer.removeAllViews();
        bannerContainer = null;
        viewModel.deleteObserver(observer);
    }

    public final void updateButtons(boolean hideEnabled) {
        // Skipped when showButton is null; otherwise loadButton is used as well. Example: true
        // disables load and enables hide, and false does the reverse.
        if (showButton != null) {
            if (hideEnabled) {
                showButton.setBackgroundResource(R.drawable.fb_ts_button_background_default);
                loadButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled);
                loadButton.setEnabled(false);
                showButton.setEnabled(true);
            } else {
                showButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled);
                loadButton.setBackgroundResource(R.drawable.fb_ts_button_background_default);
                loadButton.setEnabled(true);
                showButton.setEnabled(false);
            }
        }
    }
}
