/*
 * Drives SplashActivity with Robolectric's paused main looper, advancing the clock by hand to pin
 * the splash timing. Nothing appears while the activity is paused. The progress group and close
 * button appear exactly 3000 ms after resume, and the message switches to the extended text 7000
 * ms later. A click on close finishes the activity.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fyber.fairbid.sdk.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsProgressAfterTheMinimumTimeAndClosesTheActivity() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        View progressGroup = activity.findViewById(R.id.progress_group);
        View close = activity.findViewById(R.id.close);
        TextView message = activity.findViewById(R.id.progress_message);
        assertEquals("SDK version 3.6.0", ((TextView) activity.findViewById(R.id.sdk_version)).getText().toString());

        // no timer fires while paused
        controller.pause();
        // Twenty seconds would pass both the 3000 ms and the 10000 ms marks, so GONE here shows
        // that no timer ran during the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.GONE, progressGroup.getVisibility());

        controller.resume();
        // 2999 ms followed by 1 ms brackets the threshold: the views are still gone one
        // millisecond before 3000 ms and visible at exactly 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(View.GONE, progressGroup.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, progressGroup.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(activity.getString(R.string.fb_ts_configuration_fetching), message.getText().toString());

        // 3000 + 7000 = 10000 ms after resume, the fetching message gives way to the extended
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertEquals(activity.getString(R.string.fb_ts_configuration_fetching_extended), message.getText().toString());

        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
