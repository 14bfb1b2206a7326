// Stand-in for the Audience Network SDK's AdView: an empty layout where the banner goes. The ad
// service is not rebuilt, so loadAd() requests nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    /**
     * Ignores placementId and adSize, which the SDK's AdView uses to choose the placement and the
     * banner size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    /**
     * Does nothing, unlike the SDK, which releases the banner's resources here.
     */
    public void destroy() {
    }
}
