/*
 * Robolectric tests that walk the browsing screens: the leagues list, a league's clubs and a
 * club's kit links, checking each row's content, the Intent every tap starts and the copy button.
 * Interstitials are counted with MainActivityTest.adsShown, which counts "Ad showed." lines under
 * the "FAN AD" tag. InterstitialAd here is loaded at once by loadAd and unloaded by show or
 * destroy. The row helper lays the list out so its view holders exist. tap clicks a row and
 * returns the Intent it started. interstitial reads the private ad field by reflection, and
 * openKits starts DisplayActivity for one club.
 */
package com.rendalix.kitserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The row at that position, laid out as the list shows it. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // A RecyclerView binds rows only once measured and laid out. 480 by 4800 px is tall enough
        // for the rows asked for here, and a row left unbound has no holder, so itemView would
        // throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent tap(Activity activity, int position) {
        row(activity, position).performClick();
        // The shadow keeps a queue of started Intents, and this takes the next one, or null if the
        // click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static InterstitialAd interstitial(Object owner) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses; it is used
        // on the leagues adapter and on DisplayActivity.
        Field field = owner.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(owner);
    }

    private static ActivityController<DisplayActivity> openKits(String club) {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric creates a manifest provider on first use of its authority, not at start.
        context.getContentResolver()
                .acquireContentProviderClient("com.rendalix.kitserver.com.squareup.picasso").close();
        // "ClubName" picks the club whose string array of links the screen shows, as the kit tests
        // read R.array.arsenal.
        Intent intent = new Intent(context, DisplayActivity.class).putExtra("ClubName", club);
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup();
    }

    @Test
    public void leaguesListShowsEachLeagueAndATapOpensItsClubs() {
        LeaguesRecyclerView leagues = Robolectric.buildActivity(LeaguesRecyclerView.class).setup().get();
        RecyclerView list = leagues.findViewById(R.id.my_recycler_view);
        // Eight rows, one for each prefix in LeagueNameList.Names.
        assertEquals(8, list.getAdapter().getItemCount());
        View row = row(leagues, 1);
        assertEquals("PREMIER\nLEAGUE", ((TextView) row.findViewById(R.id.leagues_name)).getText().toString());
        // getCreatedFromResId proves which drawable resource the view was given, not just that it
        // has one.
        assertEquals(R.drawable.premierleague_bg,
                shadowOf(row.findViewById(R.id.leagues_bg).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.premierleague_sym, shadowOf(((ImageView) row.findViewById(R.id.leagues_sym))
                .getDrawable()).getCreatedFromResId());

        ViewGroup banner = leagues.findViewById(R.id.parentRelativeLayout);
        // The banner AdView is the first child of parentRelativeLayout.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        Intent clubs = tap(leagues, 1);
        assertEquals(ClubsRecyclerView.class.getName(), clubs.getComponent().getClassName());
        // The extra carries the tapped adapter position, 1 here for the second league.
        assertEquals(1, clubs.getIntExtra("position", -1));
        // ShadowLog starts empty for each test, so this one show comes from the league tap.
        assertEquals(1, MainActivityTest.adsShown());
    }

    @Test
    public void clubsListShowsTheLeaguesClubsAndATapOpensTheirKits() {
        // Opened by a tap on the second league, as the leagues list opens it.
        Intent intent = tap(Robolectric.buildActivity(LeaguesRecyclerView.class).setup().get(), 1);
        // The clubs screen is built with the exact Intent the league tap started.
        ClubsRecyclerView clubs = Robolectric.buildActivity(ClubsRecyclerView.class, intent).setup().get();
        RecyclerView list = clubs.findViewById(R.id.my_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(clubs, i);
            String name = ((TextView) row.findViewById(R.id.club_name)).getText().toString();
            names.add(name);
            // Position 1 is "premierleague" in LeagueNameList, so each logo must be the drawable
            // named premierleague_ plus the club's shown name.
            assertEquals(clubs.getResources().getIdentifier("premierleague_" + name, "drawable",
                    clubs.getPackageName()), shadowOf(((ImageView) row.findViewById(R.id.club_logo))
                    .getDrawable()).getCreatedFromResId());
        }
        Intent kits = tap(clubs, 0);
        assertEquals(DisplayActivity.class.getName(), kits.getComponent().getClassName());
        assertEquals(names.get(0), kits.getStringExtra("ClubName"));
        // Two interstitials were shown: one for the league tap and one for the club tap.
        assertEquals(2, MainActivityTest.adsShown());
        // sort(null) uses natural order, so the rows' order is left unchecked and only the set of
        // clubs is asserted.
        names.sort(null);
        assertEquals(Arrays.asList("arsenal", "chelsea", "liverpool"), names);
    }

    @Test
    public void kitsShowEachLinkAsImageLinkAndCopyButton() {
        LinearLayout kits = openKits("arsenal").get().findViewById(R.id.displaying_container);
        String[] links = kits.getResources().getStringArray(R.array.arsenal);
        // Each link gives three children in a row: its image, an EditText holding the link and a
        // COPY button.
        assertEquals(3 * links.length, kits.getChildCount());
        for (int i = 0; i < links.length; i++) {
            ImageView image = (ImageView) kits.getChildAt(3 * i);
            // The first kit's image is laid out 200 by 200 px and every later one 400 by 400.
            assertEquals(i == 0 ? 200 : 400, image.getLayoutParams().width);
            assertEquals(i == 0 ? 200 : 400, image.getLayoutParams().height);
            assertEquals(links[i], ((EditText) kits.getChildAt(3 * i + 1)).getText().toString());
            assertEquals("COPY", ((Button) kits.getChildAt(3 * i + 2)).getText().toString());
        }
    }

    @Test
    public void copyPutsEachKitsLinkOnTheClipboardAndEverySecondCopyShowsTheInterstitial() {
        DisplayActivity display = openKits("barcelona").get();
        LinearLayout kits = display.findViewById(R.id.displaying_container);
        String[] links = display.getResources().getStringArray(R.array.barcelona);
        ClipboardManager clipboard = (ClipboardManager) display.getSystemService(Context.CLIPBOARD_SERVICE);

        // Child 2 (3 × 0 + 2) is the first link's COPY button; child 5 below is the second's.
        kits.getChildAt(2).performClick();
        assertEquals("Copied Text", clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals(links[0], clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("LINK COPIED!", ShadowToast.getTextOfLatestToast());
        // The first copy shows no interstitial, while the second copy (child 5) does.
        assertEquals(0, MainActivityTest.adsShown());

        kits.getChildAt(5).performClick();
        assertEquals(links[1], clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals(1, MainActivityTest.adsShown());
    }

    @Test
    public void leavingTheLeaguesOrTheKitsDestroysTheirInterstitial() throws ReflectiveOperationException {
        ActivityController<LeaguesRecyclerView> leagues = Robolectric.buildActivity(LeaguesRecyclerView.class).setup();
        RecyclerView list = leagues.get().findViewById(R.id.my_recycler_view);
        // On the leagues screen the adapter holds the interstitial; on the kits screen the
        // activity does.
        InterstitialAd leaguesAd = interstitial(list.getAdapter());
        ActivityController<DisplayActivity> kits = openKits("arsenal");
        InterstitialAd kitsAd = interstitial(kits.get());
        // Setting up each screen has already loaded its interstitial.
        assertTrue(leaguesAd.isAdLoaded() && kitsAd.isAdLoaded());

        leagues.destroy();
        kits.destroy();
        // Both are unloaded once their activities are destroyed.
        assertFalse(leaguesAd.isAdLoaded());
        assertFalse(kitsAd.isAdLoaded());
    }
}
