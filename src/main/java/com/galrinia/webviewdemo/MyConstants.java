/*
 * Holds app-wide settings as static fields: the default start address, display and ad switches, ad
 * ids and preference keys. Only ENABLED_DATABASE is mutable, which lets the tests turn the
 * database read off and on.
 */
package com.galrinia.webviewdemo;

public class MyConstants {

    public static boolean ENABLED_DATABASE = true;

    public static final String START_URL = "https://example.com/";
    public static final String shouldOverrideUrlLoading_1 = "";
    public static final String shouldOverrideUrlLoading_2 = "";
    public static final boolean SHOW_ACTIONBAR = true;

    public static final String APP_ID = "";
    public static final String BANNER_ID = "";
    public static final String INTERSTITIAL_ID = "";
    public static final boolean SHOW_BANNER = false;
    public static final boolean SHOW_INTERSTITIAL = false;

    public static final String KEY_EXIT = "exitInterval";
    /**
     * Same text as the key MainActivity reads its start address from.
     */
    public static final String KEY_DEFAUT_WEBVIEW = "startUrl";
}
