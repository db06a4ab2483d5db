/*
 * Connects an InterstitialController to its views. bind() subscribes as an observer and wires the
 * two buttons. Each change re-runs bind(viewModel) when a root view exists, which toggles the
 * progress view and enables the show button only while the controller is ready. The load button is
 * never disabled here.
 */
package app.splash.view;

import android.view.View;

import app.splash.controller.InterstitialController;

import com.fyber.fairbid.sdk.R;

import java.util.Observable;
import java.util.Observer;

public class InterstitialViewBinder extends ViewBinder<InterstitialController> {

    public InterstitialViewBinder(InterstitialController viewModel) {
        super(viewModel);
    }

    private void onLoadClicked(View view) {
        viewModel.load();
    }

    private void onShowClicked(View view) {
        // The show click calls only listenForClose, which subscribes to the close event and
        // rechecks readiness.
        viewModel.listenForClose();
    }

    private void onObservableChanged(Observable observable, Object o) {
        // Skips updates while no root view is attached.
        if (rootView != null)
            bind((InterstitialController) observable);
    }

    public final Observer observer = this::onObservableChanged;

    @Override
    public void bind() {
        viewModel.addObserver(observer);
        // loadButton starts a fetch. showButton starts listening for the close event.
        loadButton.setOnClickListener(this::onLoadClicked);
        showButton.setOnClickListener(this::onShowClicked);
    }

    @Override
    public void bind(InterstitialController viewModel) {
        // Example: ready false grays out and disables the show button; ready true restores its
        // default background and enables it.
        setLoading(viewModel.loading);
        if (viewModel.ready) {
            showButton.setBackgroundResource(R.drawable.fb_ts_button_background_default);
            showButton.setEnabled(true);
        } else {
            showButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled);
            showButton.setEnabled(false);
        }
    }

    @Override
    public void unbind() {
        // Only unsubscribes; the button click listeners stay in place.
        viewModel.deleteObserver(observer);
    }
}
