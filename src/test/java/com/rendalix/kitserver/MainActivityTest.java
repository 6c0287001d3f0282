/*
 * Robolectric tests for the home screen, MainActivity, and for the about and privacy screens.
 * Under this test package MainActivity's ownership check fails, so launch only creates the
 * activity and the tests call its button handlers directly. adsShown counts the "Ad showed." lines
 * logged under "FAN AD", and BrowseTest uses it too. The count relies on Robolectric clearing the
 * log for each test.
 */
package com.rendalix.kitserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches MainActivity as the launcher does; under this package its ownership check fails. */
    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            // setup runs create, start and resume, and it should throw partway through create.
            controller.setup();
            // Reaching this line means no NullPointerException was thrown, so the test fails.
            fail("onCreate went on past the failed ownership check");
        } catch (NullPointerException expected) {
            // onCreate looks up rvLeagues after the check removed it.
        }
        // The activity exists even though setup threw, so callers can still use it and its
        // handlers.
        return controller;
    }

    static int adsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FAN AD")) {
            // Only the exact message counts, so other lines under the same tag are ignored.
            shown += item.msg.equals("Ad showed.") ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void launchFailsTheOwnershipCheckAndLeavesAnEmptyScreen() {
        MainActivity activity = launch().get();
        ViewGroup parentContainer = activity.findViewById(R.id.parentContainer);
        // The failed check leaves the screen empty: parentContainer has no children and the banner
        // layout is gone.
        assertEquals(0, parentContainer.getChildCount());
        assertNull(activity.findViewById(R.id.parentRelativeLayout));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndTryTheInterstitial() {
        MainActivity activity = launch().get();
        // The handlers are called directly, since the empty screen has no buttons to click.
        activity.rvLeagues();
        assertOpened(activity, LeaguesRecyclerView.class);
        activity.aboutUs();
        assertOpened(activity, AboutUs.class);
        activity.privacyPolicy();
        assertOpened(activity, PrivacyPolicy.class);
        // Three shows, one for each handler call, each run on a loaded interstitial.
        assertEquals(3, adsShown());
    }

    @Test
    public void anUnloadedInterstitialIsSkippedAndTheScreenStillOpens() {
        ActivityController<MainActivity> controller = launch();
        // Destroying the activity unloads its interstitial, so the later handler call finds it
        // unloaded.
        controller.pause().stop().destroy();
        controller.get().rvLeagues();
        assertOpened(controller.get(), LeaguesRecyclerView.class);
        // No ad was shown, yet the screen still opened.
        assertEquals(0, adsShown());
    }

    @Test
    public void aboutUsAndPrivacyPolicyShowTheirText() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        TextView aboutText = about.findViewById(R.id.about_text);
        assertEquals(about.getString(R.string.about_text), aboutText.getText().toString());
        PrivacyPolicy privacy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        TextView privacyText = privacy.findViewById(R.id.privacy_text);
        assertEquals(privacy.getString(R.string.privacy_text), privacyText.getText().toString());
    }

    @Test
    public void rateUsOpensTheStoreOrElseTheWebStorePage() {
        MainActivity activity = launch().get();
        // rateUs takes a View, and null is accepted by the code it runs.
        activity.rateUs(null);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.rendalix.kitserver"), store.getData());
        // The store Intent must carry exactly these three flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, store.getFlags());

        // No store app: only a browser takes the web page.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.rendalix.kitserver"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.rateUs(null);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        // Only the started component's class name is compared, not its extras or flags.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
