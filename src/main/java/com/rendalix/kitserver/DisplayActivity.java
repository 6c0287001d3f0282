/*
 * Shows every kit image link listed for one club. Each link appears as an image, an editable text
 * field with the link, and a COPY button, all under a banner ad. The "ClubName" extra is looked up
 * as a string-array resource of the same name. addingKits appends three views per link to the
 * container, in array order. Copy taps go through setClipboard, which counts them and tries to
 * show an interstitial ad on every second tap; both ads are loaded in onCreate and destroyed in
 * onDestroy.
 */
package com.rendalix.kitserver;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

public class DisplayActivity extends AppCompatActivity {
    /**
     * Side length, in pixels, of every kit image after the first.
     */
    private static int IMG_WIDTH_HEIGHT = 400;
    private static int ID_GENERATOR;
    LinearLayout MY_CONTAINER;
    /**
     * Copy taps since the last ad attempt; setClipboard resets it to 0 when it reaches 2.
     */
    int COUNTER = 0;

    private AdView adView;
    /**
     * Each DisplayActivity holds its own ad, destroyed with it in onDestroy.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        adView = new AdView(this, getString(R.string.AD_BANNER_ID), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.parentRelativeLayout);
        adContainer.addView(adView);
        adView.loadAd();

        // Loaded up front so it can be ready by the second copy tap.
        interstitialAd = new InterstitialAd(this, getString(R.string.AD_INTER_ID));
        interstitialAd.loadAd();

        // The name must match a string-array resource exactly; getIdentifier returns 0 when none
        // does, and getStringArray then throws Resources.NotFoundException.
        String club = getIntent().getExtras().getString("ClubName");

        // Get the resource ID dynamically
        int kitsArrayId = getResources().getIdentifier(club,"array",getPackageName());
        // Assign the array to the String array
        String[] kitsImages = getResources().getStringArray(kitsArrayId);

        MY_CONTAINER = findViewById(R.id.displaying_container);

        // The index is passed along so addingKits can size the first image differently from the
        // rest.
        for(int i=0;i<kitsImages.length;i++)
        {
            addingKits(kitsImages[i],i);
        }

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

    //Adds an image, its link and a copy button for one kit
    private void addingKits(final String kitLink,int kitCount) {
        ImageView newImage = new ImageView(this);
        EditText newLink = new EditText(this);
        Button newCopyBtn = new Button(this);

        // Layout sizes here are raw pixels, not dp: the link field is 50 px tall and fills the
        // container's width.
        LinearLayout.LayoutParams linkPar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
        linkPar.setMargins(0,5,0,5);
        newLink.setLayoutParams(linkPar);
        newLink.setPadding(5,5,5,5);

        // Any exception from gravity or background setup is swallowed, leaving the field with its
        // default look.
        try {
            newLink.setGravity(Gravity.CENTER);
            newLink.setBackgroundResource(R.drawable.rounded_corners_withnoshadow);
        } catch (Exception e) {
        }

        LinearLayout.LayoutParams copyBtnPar = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        copyBtnPar.setMargins(0,5,0,20);
        newCopyBtn.setLayoutParams(copyBtnPar);

        // Example: the kit at index 0 gets a 200×200 image; indexes 1 and up get IMG_WIDTH_HEIGHT,
        // so 400×400.
        if(kitCount==0)
        {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(200, 200);
            newImage.setLayoutParams(param);
        }
        else
        {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(IMG_WIDTH_HEIGHT, IMG_WIDTH_HEIGHT);
            newImage.setLayoutParams(param);
        }

        newCopyBtn.setBackgroundResource(R.drawable.rounded_btn);
        newCopyBtn.setText("COPY");
        newCopyBtn.setTextColor(Color.WHITE);

        // Picasso fetches the URL in the background and fills the ImageView when done, so rows
        // appear before their images.
        Picasso.get().load(kitLink).into(newImage);
        newLink.setText(kitLink);

        // Added in this order, so each kit shows as image, link, then button, below the previous
        // kit.
        MY_CONTAINER.addView(newImage);
        MY_CONTAINER.addView(newLink);
        MY_CONTAINER.addView(newCopyBtn);

        newCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kitLink is final, so each button copies its own kit's link.
                setClipboard(getBaseContext(), kitLink);
            }
        });

    }

    private void setClipboard(Context context, String text) {
        // Counted before copying, so the tally includes this tap.
        COUNTER++;

        Log.w("COUNTER", COUNTER+ " ");

        // Below Honeycomb only the older text-only ClipboardManager exists; newer versions store a
        // plain-text ClipData as the primary clip.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(getBaseContext(), "LINK COPIED!" ,Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getBaseContext(), "LINK COPIED!" ,Toast.LENGTH_SHORT).show();
        }

        //Show an ad every second copy
        if (COUNTER>=2) {
            // Trace: the first tap makes COUNTER 1, with no ad; the second makes it 2, showAds
            // runs and COUNTER returns to 0. The reset happens even when no ad was loaded, so the
            // next attempt comes two taps later.
            showAds();

            //Reset Count
            COUNTER=0;
        }

    }

    private void requestInterstitialAd()
    {
        interstitialAd = new InterstitialAd(this, getString(R.string.AD_INTER_ID));
        interstitialAd.loadAd();
    }

    public void showAds()
    {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            Log.e("FAN AD","Ad showed.");
            // A shown interstitial is used up, so a new one is built and loaded for the next
            // attempt.
            requestInterstitialAd();
        } else
        {
            Log.e("FAN AD","Ad not loaded. Click load to request an ad.");
        }
    }

}
