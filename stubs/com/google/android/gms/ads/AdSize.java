/*
 * Stand-in for the Google Mobile Ads banner size: ads are not rebuilt here.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
