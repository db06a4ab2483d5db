/*
 * Exercises TestSuiteActivity through its views. Each test clicks buttons, idles the main looper
 * so that queued listeners run, and checks enabled state, visibility, placeholder children, status
 * text and toasts. The NetworkAdapter used here fills a fetch only in test mode, so most tests
 * click the test-mode button first; without it, a load fails with "No fill". destroy runs after
 * every test, so the activity's MessageHub callbacks are gone before the next activity is built.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.core.testsuite.ui.mediation.Mediator;
import app.sdk.core.testsuite.ui.mediation.MediatorConfig;
import app.splash.controller.TestModeSwitch;

import com.fyber.fairbid.mediation.NetworkAdapter;
import com.fyber.fairbid.sdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestSuiteActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, taken through
     * onCreate, onStart and onResume by setup.
     */
    private final ActivityController<TestSuiteActivity> controller =
        Robolectric.buildActivity(TestSuiteActivity.class).setup();
    private final TestSuiteActivity activity = controller.get();

    @After
    public void destroy() {
        // Without this, callbacks left in MessageHub's static map would outlive the test.
        controller.destroy();
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Listeners that post to the main looper run only when it idles, so assertions after a
        // click see the settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadEnablesShowAndShowUsesTheAdUp() {
        // Test mode is switched on first so that the fetch succeeds. Show then uses the ad up and
        // disables the show button again.
        click(R.id.test_mode);
        assertFalse(view(R.id.interstitial_show).isEnabled());
        click(R.id.interstitial_load);
        assertTrue(view(R.id.interstitial_show).isEnabled());
        click(R.id.interstitial_show);
        assertFalse(view(R.id.interstitial_show).isEnabled());
    }

    @Test
    public void progressBarTakesTheLoadButtonsPlaceOnlyWhileLoading() {
        assertEquals(View.INVISIBLE, view(R.id.banner_progress).getVisibility());
        // There is no idle after this click, so the state between starting the load and its queued
        // completion can be checked.
        view(R.id.banner_load).performClick();
        assertEquals(View.VISIBLE, view(R.id.banner_progress).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.banner_load).getVisibility());
        // Once the queue runs, the load has finished and the two views swap back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, view(R.id.banner_progress).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.banner_load).getVisibility());
    }

    @Test
    public void bannerLoadFillsThePlaceholderAndHideEmptiesIt() {
        ViewGroup placeholder = view(R.id.banner_placeholder);
        click(R.id.test_mode);
        click(R.id.banner_load);
        // The one child is the shown banner view. Hide removes it and gives the enabled state back
        // to load.
        assertEquals(1, placeholder.getChildCount());
        assertTrue(view(R.id.banner_hide).isEnabled());
        assertFalse(view(R.id.banner_load).isEnabled());
        click(R.id.banner_hide);
        assertEquals(0, placeholder.getChildCount());
        assertFalse(view(R.id.banner_hide).isEnabled());
        assertTrue(view(R.id.banner_load).isEnabled());
    }

    @Test
    public void testModeControlTurnsTheShownStatusOnAndOff() {
        TextView status = view(R.id.test_mode_status);
        // Each click flips the flag, first to true and then to false, and the observer rewrites
        // the text.
        click(R.id.test_mode);
        assertEquals("Test network test mode: true", status.getText().toString());
        click(R.id.test_mode);
        assertEquals("Test network test mode: false", status.getText().toString());
    }

    @Test
    public void testModeSwitchWithoutAnAllowingConfigChangesNothing() {
        Mediator mediator = new Mediator(new NetworkAdapter(activity));
        // A null config, a disabled network and a network that disallows test mode each leave the
        // adapter alone and never refresh the mediator, so testModeSetting stays null.
        new TestModeSwitch(mediator, null).applyTestMode();
        new TestModeSwitch(mediator, new MediatorConfig(true, true)).applyTestMode();
        new TestModeSwitch(mediator, new MediatorConfig(false, false)).applyTestMode();
        assertNull(mediator.testModeSetting);
        assertFalse(mediator.adapter.isTestModeOn());
    }

    @Test
    public void failedFetchShowsTheFailureAndShowStaysDisabled() {
        // Test mode is off, so the adapter answers "No fill", and the toast shows the placement id
        // followed by that text.
        click(R.id.interstitial_load);
        assertEquals("interstitial-1: No fill", ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.interstitial_show).isEnabled());
    }
}
