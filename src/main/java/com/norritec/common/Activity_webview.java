/*
 * Reads the intent's extras once in onCreate, takes the title from "title" and loads the page
 * named by "html" from the app's bundled assets.
 */
package com.norritec.common;

import android.os.Bundle;
import android.webkit.WebView;

import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.R;

/**
 * Shows the asset page named by the "html" extra, under the "title" extra.
 */
public class Activity_webview extends MyLangCompat {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString("title"));
        webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/" + extras.getString("html"));
    }
}
