/*
 * Shows a list of clubs, each row with a logo and a name, and opens DisplayActivity for the tapped
 * club, passing its name as the "ClubName" extra. The adapter loads one interstitial ad when it is
 * built. Each row tap starts the next screen and then tries to show that ad. A shown ad is
 * replaced by a freshly loaded one, so a later tap has another ad to show. The list is read by
 * position on each bind, so its order sets the row order.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import java.util.List;

public class ClubRVAdapter extends RecyclerView.Adapter<ClubRVAdapter.ClubHolder> {

    /**
     * Read on every bind and by getItemCount; the adapter keeps the caller's list reference as
     * given.
     */
    List<Club> ClubList;
    private Context context;

    /**
     * Each adapter holds its own ad; its screen destroys it with destroyAds() in onDestroy.
     */
    private InterstitialAd interstitialAd;

    /* Constructor */
    public ClubRVAdapter(List<Club> clubList, Context context) {
        this.ClubList = clubList;
        this.context = context;

        // Loading starts at construction so an ad may be ready by the first row tap; showAds only
        // shows it once isAdLoaded reports true.
        interstitialAd = new InterstitialAd(this.context, context.getString(R.string.AD_INTER_ID));
        interstitialAd.loadAd();

    }

    @Override
    public ClubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_row, parent, false);
        return new ClubHolder(v);
    }

    @Override
    public void onBindViewHolder(ClubHolder holder, int position) {
        // Get a club from the club list and bind it
        Club club = ClubList.get(position);
        holder.club_name.setText(club.name);
        holder.club_logo.setImageResource(club.logo);
        // Copied into a final local so the click listener, which runs later, captures the name
        // bound for this row.
        final String clubName = club.name;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DisplayActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("ClubName",clubName);
                intent.putExtras(bundle);

                // Started from the clicked view's context; DisplayActivity looks up a string-array
                // resource with exactly this club name.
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
            // An interstitial is shown once, so a new one is requested right after showing, to be
            // loading for the next tap.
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
        return ClubList.size();
    }

    // Holds the views of one club row
    class ClubHolder extends RecyclerView.ViewHolder {

        ImageView club_logo;
        TextView club_name;

        public ClubHolder(View view) {
            super(view);

            club_logo = view.findViewById(R.id.club_logo);
            club_name = view.findViewById(R.id.club_name);
        }
    }
}
