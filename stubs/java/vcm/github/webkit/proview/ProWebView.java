/*
 * Replacement for ProWebView, which no registry serves.
 * TODO: compile-level; the products issue completes it.
 */
package vcm.github.webkit.proview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProWebView extends WebView {

    public ProWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
    }

    public void setProClient(ProClient client) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSavedInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public boolean tryGoBack() {
        return false;
    }

    public static class ProClient {

        public boolean shouldOverrideUrlLoading(ProWebView view, String url) {
            return true;
        }
    }
}
