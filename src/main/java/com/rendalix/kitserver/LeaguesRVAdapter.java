/*
 * Shows the list of leagues, each row with a background, a symbol image and a name, and opens
 * ClubsRecyclerView for the tapped league. The row's position is sent as the "position" extra.
 * ClubsRecyclerView uses it as an index into LeagueNameList.Names, so this list's order must match
 * that array. Each tap also tries to show an interstitial ad loaded when the adapter was built. A
 * shown ad is replaced by a newly loaded one.
 */
package com.rendalix.kitserver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import java.util.List;

public class LeaguesRVAdapter extends RecyclerView.Adapter<LeaguesRVAdapter.LeaguesHolder> {

    List<League> LeagueList;
    private Context context;

    /**
     * Each adapter holds its own ad; its screen destroys it with destroyAds() in onDestroy.
     */
    private InterstitialAd interstitialAd;

    /* Constructor */
    public LeaguesRVAdapter(List<League> leagueList, Context context) {
        this.LeagueList = leagueList;
        this.context = context;

        // Loading starts at construction so an ad may be ready by the first tap.
        interstitialAd = new InterstitialAd(this.context, context.getString(R.string.AD_INTER_ID));
        interstitialAd.loadAd();

    }

    @Override
    public LeaguesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_row, parent, false);
        return new LeaguesHolder(v);
    }

    /**
     * position is final so the click listener can capture it; it is the row's position when it was
     * bound.
     */
    @Override
    public void onBindViewHolder(LeaguesHolder holder, final int position) {
        // Get a league from the league list and bind it
        League league = LeagueList.get(position);
        // background is a drawable resource ID set on the row's RelativeLayout, while sym goes
        // into the ImageView.
        holder.League_background.setBackgroundResource(league.background);
        holder.League_name.setText(league.name);
        holder.League_sym.setImageResource(league.sym);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ClubsRecyclerView.class);

                    Bundle bundle = new Bundle();
                    // Example: tapping the third row sends 2, and ClubsRecyclerView then keeps the
                    // drawables whose names start with LeagueNameList.Names[2].
                    bundle.putInt("position",position);
                    intent.putExtras(bundle);

                    view.getContext().startActivity(intent);

                    showAds();
                }
        });
    }

    private void requestInterstitialAd()
    {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.AD_INTER_ID));
        interstitialAd.loadAd();
    }

    public void showAds()
    {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            Log.e("FAN AD","Ad showed.");
            // Replaces the used ad so a fresh one is loading for the next tap.
            requestInterstitialAd();
        } else {
            Log.e("FAN AD","Ad not loaded. Click load to request an ad.");
        }
    }

    public void destroyAds() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public int getItemCount() {

        return LeagueList.size();

    }

    // Holds the views of one league row
    class LeaguesHolder extends RecyclerView.ViewHolder {

        RelativeLayout League_background;
        ImageView League_sym;
        TextView League_name;

        public LeaguesHolder(View view) {
            super(view);

            League_background = view.findViewById(R.id.leagues_bg);
            League_sym = view.findViewById(R.id.leagues_sym);
            League_name = view.findViewById(R.id.leagues_name);
        }
    }
}
