/*
 * Loads into the layout's WebView the address saved under startUrl in DataPreferences, or
 * MyConstants.START_URL when nothing is saved there.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.webView);
        webView.loadUrl(new DataPreferences(this).GetSharedPrefString(this, "startUrl", MyConstants.START_URL));
    }
}
