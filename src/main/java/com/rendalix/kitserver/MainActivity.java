/*
 * Main menu screen that loads a banner and an interstitial ad on creation and wires three image
 * buttons to open the leagues list, about and privacy screens. After each of those navigations it
 * shows the interstitial if loading has finished, then requests a fresh one so the next navigation
 * has an ad ready. onCreate also runs a package-name check that can empty the main container, and
 * onDestroy releases the banner and the current interstitial.
 */
package com.rendalix.kitserver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    private String CRIME_COMMITED = "";
    private final String TAG = MainActivity.class.getSimpleName();
    private boolean isloaded = false;

    //Ad Part
    private AdView adView;
    /**
     * Reassigned by requestInterstitialAd after every show, so it holds the most recently
     * requested ad, which is the one onDestroy destroys.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //Adview
        adView = new AdView(this, getString(R.string.AD_BANNER_ID), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.parentRelativeLayout);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //Load Ad
        interstitialAd = new InterstitialAd(this, getString(R.string.AD_INTER_ID));
        interstitialAd.loadAd();

        // Runs after both ads are requested but before the buttons are looked up and wired.
        ownershipChecker();

        ImageView rvLeaguesBtn = findViewById(R.id.rvLeagues);
        rvLeaguesBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rvLeagues();
            }
        });

        ImageView aboutUsBtn = findViewById(R.id.aboutBtn);
        aboutUsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aboutUs();
            }
        });

        ImageView privacyPolicyBtn = findViewById(R.id.privacyBtn);
        privacyPolicyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                privacyPolicy();
            }
        });

    }

    public void showAds() {
        // Skips the ad when none has loaded yet, such as a tap right after launch; the caller has
        // already started the new screen either way.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {

            Log.e("FAN AD","Ad not loaded. Click load to request an ad.");
            return;
        }
        interstitialAd.show();
        Log.e("FAN AD","Ad showed.");
        // A new ad is requested after showing so the next call to showAds has one to show.
        requestInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void requestInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.AD_INTER_ID));
        interstitialAd.loadAd();
    }

    public void rvLeagues() {
        Intent intent = new Intent(this, LeaguesRecyclerView.class);
        startActivity(intent);
        // startActivity runs first, so the target screen opens whether or not an ad is shown.
        showAds();
    }

    public void aboutUs() {
        Intent intent = new Intent(this, AboutUs.class);
        startActivity(intent);
        showAds();
    }

    public void privacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicy.class);
        startActivity(intent);
        showAds();
    }

    public void rateUs(View view) {
        // The market scheme opens the store app on this app's own package id.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // If no app handles the market link, the catch falls back to the store's web page for the
        // same package id.
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void ownershipChecker() {
        // Clears parentContainer unless the package name is exactly 32 characters and contains all
        // three concatenated fragments; any other name leaves the screen empty.
        if (getPackageName().length() != 32 || !getPackageName().contains("excellenceu" + "tility.") || !getPackageName().contains("k" + "itchange" + "r") || !getPackageName().contains("com")){
            ViewGroup layout = findViewById(R.id.parentContainer);
            layout.removeAllViews();
        }
    }
}
