/*
 * Hosts a ProWebView that opens one fixed web page on start, under a toolbar with a back button.
 * The activity passes its result, permission, save, restore and destroy callbacks on to the web
 * view, so the view sees each of them. Back, from the toolbar or the system key, first tries to go
 * back inside the web view. The activity finishes only when tryGoBack reports that it could not.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

import vcm.github.webkit.proview.ProWebView;

public class ActivityMRL extends VelbetixActivity {

    @BindView(R.id.webview)     ProWebView mWebView;
    @BindView(R.id.view_toolbar)   ViewToolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrl);
        ButterKnife.bind(this);
        initWebView();
    }

    private void initWebView() {
        // The web view gets the activity before any page loads, and the same instance receives
        // every forwarded callback below.
        mWebView.setActivity(this);
        mWebView.loadUrl("https://ec.europa.eu/food/plant/pesticides/eu-pesticides-database/public/?event=pesticide.residue.selection&language=IT");
        // The client answers true for every URL the page tries to open.
        mWebView.setProClient(new ProWebView.ProClient() {
            @Override
            public boolean shouldOverrideUrlLoading(ProWebView view, String url) {
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each forwarding hook calls super first and then passes the same arguments to mWebView.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mWebView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mWebView.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.onSavedInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.onDestroy();
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // When tryGoBack returns true the activity stays open. Only a false result finishes it,
        // after which goBack from VelbetixActivity runs.
        if(!mWebView.tryGoBack()){
            finish();
            goBack();
        }
    }
}
