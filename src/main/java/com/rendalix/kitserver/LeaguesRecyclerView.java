package com.rendalix.kitserver;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the leagues, with a banner ad added to the parentRelativeLayout container.
 */
public class LeaguesRecyclerView extends AppCompatActivity {

    private AdView adView;
    private LeaguesRVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leagues_recycler_view);

        //Adview
        adView = new AdView(this, getString(R.string.AD_BANNER_ID), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.parentRelativeLayout);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // backgrounds, symbols and names are read by the same index, so all three must keep the
        // same order and length; the loop runs to backgrounds.length, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        int[] backgrounds = new int[]{
                R.drawable.liga_bg,R.drawable.premierleague_bg,R.drawable.seriea_bg,R.drawable.bundes_bg,
                R.drawable.others_bg, R.drawable.africa_bg,R.drawable.csf_bg, R.drawable.brasileirao_bg

        };

        int[] symbols = new int[]{
                R.drawable.liga_sym,R.drawable.premierleague_sym,R.drawable.seriea_sym,R.drawable.bundes_sym,
                R.drawable.others_sym, R.drawable.africa_sym,R.drawable.csf_sym, R.drawable.brasileirao_sym

        };

        //Build the list of leagues from the backgrounds, symbols and names

        String[] names = new String[]{

                "LA LIGA", "PREMIER\nLEAGUE", "SERIE A", "BUNDES\nLEAGUE", "OTHERS", "CAF", "CSF", "BRASILEIRAO"
        };

        List<League> leagues = new ArrayList<>();
        for (int i = 0; i<backgrounds.length; i++){
            leagues.add(new League(backgrounds[i], symbols[i], names[i]));
        }

        adapter = new LeaguesRVAdapter(leagues, this);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        // Without a layout manager the RecyclerView shows no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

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
