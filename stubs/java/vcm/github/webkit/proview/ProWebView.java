/*
 * Replacement for ProWebView, which no registry serves: the platform's WebView with the members the
 * app calls. A link is followed in this view when the ProClient answers true. It asks for no file
 * and no permission, so activity and permission results bring it nothing.
 */
package vcm.github.webkit.proview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProWebView extends WebView {

    public ProWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setActivity(Activity activity) {
    }

    public void setProClient(ProClient client) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (client.shouldOverrideUrlLoading(ProWebView.this, url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSavedInstanceState(Bundle outState) {
        saveState(outState);
    }

    public void onDestroy() {
        destroy();
    }

    /**
     * Goes back one page when the page can, and says whether it did.
     */
    public boolean tryGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    public static class ProClient {

        /**
         * Whether the view follows the link.
         */
        public boolean shouldOverrideUrlLoading(ProWebView view, String url) {
            return true;
        }
    }
}
