package com.google.android.gms.ads.formats;

/** Stand-in for the ads SDK's native ad (not served here); only declared by the code. */
public abstract class UnifiedNativeAd {
}
