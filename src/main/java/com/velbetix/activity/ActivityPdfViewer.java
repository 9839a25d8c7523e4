/*
 * Shows a PDF downloaded from a URL. onCreate needs non-empty "title" and "url" extras and closes
 * the screen without them. Otherwise it sets the title and starts RetrievePDFStream. The task
 * shows the progress bar, opens the HTTP connection off the main thread, and returns the buffered
 * response stream to onPostExecute. That method either hands the stream to PDFView or shows an
 * error, then hides the bar. Only an HTTP 200 reply yields a stream; any other code or any
 * exception yields null.
 */
package com.velbetix.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.ErrorUtils;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ActivityPdfViewer extends VelbetixActivity {

    //region Properties

    @BindView(R.id.view_toolbar) ViewToolbar toolbar;
    @BindView(R.id.pdf_view) PDFView mPdfView;
    @BindView(R.id.progress) ProgressBar mProgress;

    private String mTitle;
    private String mURL;

    //endregion

    //region Initialization

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Returning right after finish keeps the code below from running without extras.
        if(extras == null) {
            finish();
            return;
        }

        mTitle = extras.getString("title");
        mURL = extras.getString("url");

        // TextUtils.isEmpty is true for null and "", so a missing key closes the screen as well.
        if(TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mURL)) {
            finish();
            return;
        }

        toolbar.setTitle(mTitle);

        // A new task starts on each creation, so the download is repeated after the activity is
        // recreated.
        new RetrievePDFStream().execute(mURL);
    }

    //endregion

    //region Actions

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    private void close() {
        finish();
        goBack();
    }

    //endregion

    //region InnerClasses

    class RetrievePDFStream extends AsyncTask<String, Void, InputStream> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the bar shows during
            // the whole download.
            mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // A reply such as 404 or 301 leaves inputStream null, and the error path runs.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (Exception e) {
                // Any failure, from a malformed URL to an I/O error, is turned into null.
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            // Once rendered, the view is fitted to the page width. A failed download is reported
            // as a server error, code 500, whatever its cause.
            if (inputStream != null) {
                mPdfView.fromStream(inputStream).onRender((nbPages, pageWidth, pageHeight) -> mPdfView.fitToWidth()).load();
            } else {
                ErrorUtils.showErrorByCode(ActivityPdfViewer.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
            // The bar is hidden on both paths.
            mProgress.setVisibility(View.GONE);
        }
    }

    //endregion
}
