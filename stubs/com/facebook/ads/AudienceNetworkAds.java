// Stand-in for the ad network's SDK (not served here): it starts nothing and serves no real ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
