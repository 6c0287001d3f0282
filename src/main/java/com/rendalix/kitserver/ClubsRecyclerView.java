/*
 * Builds the club list for one league from the app's drawable resources and shows it with
 * ClubRVAdapter under a banner ad. The league comes from the "position" extra set by
 * LeaguesRVAdapter. That value indexes LeagueNameList.Names to get the drawable-name prefix to
 * match. Both the banner and the adapter's interstitial are destroyed in onDestroy.
 */
package com.rendalix.kitserver;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClubsRecyclerView extends AppCompatActivity {
    private AdView adView;
    private ClubRVAdapter adapter;
    /**
     * Public static fields of R.drawable, one per drawable, each holding that drawable's resource
     * ID.
     */
    Field[] fields = R.drawable.class.getFields();
    /**
     * Filled in step with names, so index j here is the logo for names index j.
     */
    List<Integer> drawables = new ArrayList<Integer>();
    List<String> names = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clubs_recycler_vew);

        adView = new AdView(this, getString(R.string.AD_BANNER_ID), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.parentRelativeLayout);
        adContainer.addView(adView);
        adView.loadAd();

        // Lookup the RecyclerView in activity layout
        RecyclerView clubs = findViewById(R.id.my_recycler_view);

        List<Club> clubsList = new ArrayList<>();

        // Requires the extras bundle set by LeaguesRVAdapter; the value must be a valid index into
        // LeagueNameList.Names.
        int position = getIntent().getExtras().getInt("position");

        for(Field f : fields) {
            try {
                // Club drawables are named <league prefix>_<club name>
                if (f.getName().startsWith(LeagueNameList.Names[position]) && !f.getName().contains("bg") && !f.getName().contains("sym")) {
                    // getInt(null) reads the static field's value, which is the drawable's
                    // resource ID.
                    drawables.add(f.getInt(null));

                    String [] sep = f.getName().split("_");
                    // For a field named prefix_club, sep[1] is "club"; text after any second
                    // underscore is dropped.
                    names.add(sep[1]);
                }
            } catch (IllegalAccessException x) {
            }
        }

        for(int j=0;j<drawables.size();j++) {
            clubsList.add(new Club(names.get(j),drawables.get(j)));
        }

        // Create adapter with the club list
        adapter = new ClubRVAdapter(clubsList, this);
        // Set layout manager to position the items
        clubs.setLayoutManager(new LinearLayoutManager(this));
        // Attach the adapter to the recyclerview to populate items
        clubs.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (adapter != null) {
            adapter.destroyAds();
        }
        super.onDestroy();
    }
}
