package com.google.android.gms.ads;

/** Stand-in for the ads SDK's native ad loader (not served here); only declared by the code. */
public class AdLoader {
}
