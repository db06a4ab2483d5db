/*
 * Shows a splash screen with the SDK version and a close button, then updates it in response to
 * two delayed MessageHub messages. onResume registers one callback for codes 3 and 7 and posts
 * both codes as delayed empty messages, with delays read from resources. onPause unregisters the
 * callback and removes any of those messages still queued, so a paused fragment gets no late
 * updates. Code 3 reveals the progress group and close button, and code 7 replaces the progress
 * text.
 */
package app.splash;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.core.testsuite.ui.messaging.MessageHub;

import com.fyber.fairbid.sdk.R;

public class SplashFragment extends Fragment {

    /**
     * Kept in a field so that register and unregister receive the same object rather than two
     * separate method references.
     */
    public final Handler.Callback messageCallback = this::onProgressMessage;

    public SplashFragment() {
    }

    private void onCloseClicked(View view) {
        // Finishes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    private boolean onProgressMessage(Message message) {
        switch (message.what) {
            // minimum splash duration elapsed: show the progress group and the close button
            case 3:
                getView().findViewById(R.id.progress_group).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.close).setVisibility(View.VISIBLE);
                break;

            // extended splash duration elapsed: tell the user fetching takes longer
            case 7:
                TextView progressMessage = getView().findViewById(R.id.progress_message);
                progressMessage.setText(R.string.fb_ts_configuration_fetching_extended);
                break;
        }

        // Returns false for both codes; any other code is ignored.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fb_fragment_splash_screen, container, false);

        TextView sdkVersionView = rootView.findViewById(R.id.sdk_version);
        // The version is fixed in code and formatted into the string resource template.
        sdkVersionView.setText(getString(R.string.fb_ts_sdk_version, "3.6.0"));

        rootView.findViewById(R.id.close).setOnClickListener(this::onCloseClicked);

        return rootView;
    }

    @Override
    public void onPause() {
        MessageHub.unregister(3, messageCallback);
        MessageHub.unregister(7, messageCallback);

        // Dropping queued messages here means the next onResume starts both delays from zero
        // again.
        MessageHub.handler.removeMessages(7);
        MessageHub.handler.removeMessages(3);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        MessageHub.register(3, messageCallback);
        MessageHub.register(7, messageCallback);

        // The resource integers are used as millisecond delays, because that is the unit
        // sendEmptyMessageDelayed takes.
        MessageHub.handler.sendEmptyMessageDelayed(
            3,
            getResources().getInteger(R.integer.fb_splash_screen_min_duration));

        MessageHub.handler.sendEmptyMessageDelayed(
            7,
            getResources().getInteger(R.integer.fb_splash_screen_extended_duration));
    }
}
