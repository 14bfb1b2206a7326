// Stand-in for the Audience Network SDK's AdSize: only the banner size that the app names.
package com.facebook.ads;

public class AdSize {

    /**
     * Carries no width or height, unlike the SDK's AdSize, which reports both.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
