/*
 * Tracks the test-mode status of one mediated network and publishes it to observers. The
 * constructor allows test mode only for a non-null config that is not disabled and permits test
 * mode. It then registers for MessageHub code 8, whose Pair payload of network name and flag
 * overwrites the fields and notifies observers. applyTestMode sets the adapter's test mode from
 * the stored setting and refreshes the mediator.
 */
package app.splash.controller;

import app.sdk.core.testsuite.ui.messaging.MessageHub;
import app.sdk.core.testsuite.ui.mediation.Mediator;
import app.sdk.core.testsuite.ui.mediation.MediatorConfig;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Observable;

public class TestModeSwitch extends Observable {

    public final Mediator mediator;
    public final boolean testModeAllowed;

    public String networkName;
    public boolean testMode;

    public TestModeSwitch(Mediator mediator, @Nullable MediatorConfig networkConfig) {
        this.mediator = mediator;

        testModeAllowed =  networkConfig != null
            && !networkConfig.isDisabled() && networkConfig.isTestModeAllowed();

        // Field initializers run before the constructor body, so messageCallback is already set
        // here even though it is declared below.
        MessageHub.register(8, messageCallback);
    }

    public final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 8) {
                // Expects obj to be a Pair of network name and Boolean flag.
                Pair<String,Boolean> status = (Pair) message.obj;
                networkName = status.first;
                testMode = status.second;
                setChanged();
                notifyObservers();
            }
            return false;
        }
    };

    public void applyTestMode() {
        if (testModeAllowed) {
            if (mediator.adapter.hasTestMode()) {
                Pair<String, Boolean> testModeSetting = mediator.testModeSetting;
                // enable test mode unless the stored setting already has it enabled
                mediator.adapter.setTestMode(testModeSetting == null || !testModeSetting.second);
            }

            // The refresh runs whenever test mode is allowed, even if the adapter has no test
            // mode.
            mediator.refresh();
        }
    }
}
