/*
 * Holds keys only: APPVERSION is both the constant's name and its stored string.
 */
package com.simple.ads_pro;

/**
 * Keys the ads library shares with the app. The app's own Application is
 * com.rs.a3dcollage.D3CollageApplication; this class only names the TinyDB key under which it
 * stores its version code.
 */
public class AppClass {

    public static final String APPVERSION = "APPVERSION";
}
