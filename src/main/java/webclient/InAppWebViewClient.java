/*
 * Every link, whatever its scheme, loads in the same WebView. Returning true tells the WebView
 * that the client handled the URL.
 */
package webclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the loaded page inside the app's WebView instead of handing them to a browser.
 */
public class InAppWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
