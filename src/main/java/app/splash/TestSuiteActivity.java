/*
 * Builds the test-suite screen around one Mediator shared by an interstitial controller, a banner
 * controller and a TestModeSwitch. Each controller is wrapped in a view binder wired to its load,
 * show or hide, and progress views. The test-mode button calls the switch, and an observer
 * rewrites the status text each time the switch notifies. Failures arrive through MessageHub as
 * message 9 and appear as toasts. onDestroy removes the callbacks for codes 9 and 8 and unbinds
 * both binders.
 */
package app.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import app.sdk.core.testsuite.ui.mediation.Mediator;
import app.sdk.core.testsuite.ui.mediation.MediatorConfig;
import app.sdk.core.testsuite.ui.messaging.MessageHub;
import app.splash.controller.AdController;
import app.splash.controller.BannerController;
import app.splash.controller.InterstitialController;
import app.splash.controller.TestModeSwitch;
import app.splash.view.BannerViewBinder;
import app.splash.view.InterstitialViewBinder;
import app.splash.view.ViewBinder;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.NetworkAdapter;
import com.fyber.fairbid.sdk.R;

public class TestSuiteActivity extends Activity {

    /**
     * Held in a field so that onDestroy unregisters the same instance onCreate registered.
     */
    public final Handler.Callback failureCallback = this::onFailure;

    private InterstitialViewBinder interstitialBinder;
    private BannerViewBinder bannerBinder;
    private TestModeSwitch testModeSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb_activity_test_suite);

        // One adapter and one Mediator back both controllers and the switch, so any state the
        // adapter holds, such as its test-mode flag, is shared by all three.
        Mediator mediator = new Mediator(new NetworkAdapter(this));
        interstitialBinder = new InterstitialViewBinder(new InterstitialController(
            new Mediator.AdPlacement(Constants.AdType.INTERSTITIAL, "interstitial-1"), mediator));
        bind(interstitialBinder, R.id.interstitial_load, R.id.interstitial_show, R.id.interstitial_progress);
        bannerBinder = new BannerViewBinder(new BannerController(
            new Mediator.AdPlacement(Constants.AdType.BANNER, "banner-1"), mediator));
        // The banner passes its hide button in the show slot, so for this binder showButton is the
        // hide button.
        bind(bannerBinder, R.id.banner_load, R.id.banner_hide, R.id.banner_progress);

        // Not disabled and allowing test mode. The tests show that a null or disallowing config
        // leaves test mode off.
        testModeSwitch = new TestModeSwitch(mediator, new MediatorConfig(false, true));
        TextView status = findViewById(R.id.test_mode_status);
        // The observer ignores its arguments and reads networkName and testMode from the switch.
        // The tests expect the resulting text to read like "Test network test mode: true".
        testModeSwitch.addObserver((observable, o) -> status.setText(getString(
            R.string.fb_ts_test_mode_status, testModeSwitch.networkName, testModeSwitch.testMode)));
        findViewById(R.id.test_mode).setOnClickListener(view -> testModeSwitch.applyTestMode());

        MessageHub.register(9, failureCallback);
    }

    /**
     * The progress bar takes the load button's place while loading.
     */
    private <VM extends AdController> void bind(ViewBinder<VM> binder, int load, int show, int progress) {
        // rootView is the whole content area, not a layout belonging to the placement.
        binder.rootView = findViewById(android.R.id.content);
        binder.loadButton = findViewById(load);
        binder.showButton = findViewById(show);
        binder.progressView = findViewById(progress);
        // The placeholder is the load button itself, so the progress view stands in for that
        // button while a load runs.
        binder.placeholderView = binder.loadButton;
        binder.bind();
        binder.bind(binder.viewModel);
    }

    private boolean onFailure(Message message) {
        // Message 9 carries a Pair of placement id and failure text.
        Pair<?, ?> failure = (Pair<?, ?>) message.obj;
        Toast.makeText(this, failure.first + ": " + failure.second, Toast.LENGTH_LONG).show();
        // Returning false does not stop other callbacks, because MessageHub calls every registered
        // callback and ignores the result.
        return false;
    }

    @Override
    protected void onDestroy() {
        // MessageHub's map is static, so without this it would keep this Activity reachable
        // through failureCallback after it is destroyed.
        MessageHub.unregister(9, failureCallback);
        // testModeSwitch is set in onCreate, so this line assumes onCreate completed.
        MessageHub.unregister(8, testModeSwitch.messageCallback);
        interstitialBinder.unbind();
        bannerBinder.unbind();
        super.onDestroy();
    }
}
