// Stand-in for the Audience Network SDK's AdView: an empty view where the banner goes. The ad
// service is not rebuilt, so loadAd() requests nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
