/*
 * A full-screen activity that loads a fixed web page in a WebView. JavaScript and automatic image
 * loading are turned on, and page handling is given to an InAppWebViewClient. A back button closes
 * the activity.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.main.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.ralvodor.sevenminutes.sevenminutes.R;

import webclient.InAppWebViewClient;

public class RalvodorWebView extends Activity {
    ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_web);

        WebView w = (WebView) findViewById(R.id.webview);
        w.setWebViewClient(new InAppWebViewClient());
        w.getSettings().setLoadsImagesAutomatically(true);
        w.getSettings().setJavaScriptEnabled(true);
        w.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        w.buildDrawingCache();
        // The page is loaded only once, in onCreate.
        w.loadUrl("http://workout-site.example/home");

        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this activity and returns to the one below it in the back stack.
                RalvodorWebView.this.finish();
            }
        });
    }
}
