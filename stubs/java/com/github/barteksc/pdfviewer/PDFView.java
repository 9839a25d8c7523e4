/*
 * Stand-in for android-pdf-viewer's PDFView, a renderer that no registry serves. It reads the
 * document from the stream off the main thread, finds its pages and the first page's MediaBox in
 * the PDF's objects (the platform's PdfRenderer does not run under Robolectric), shows one blank
 * sheet per page and reports them to the render listener. Pages inside compressed object streams
 * are not seen.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private static final int MARGIN = 8;

    private final LinearLayout mSheets;
    private float mPageWidth;
    private float mPageHeight;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        mSheets = new LinearLayout(context);
        mSheets.setOrientation(LinearLayout.VERTICAL);
        addView(mSheets);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public void fitToWidth() {
        int width = getWidth() - 2 * MARGIN;
        for (int i = 0; i < mSheets.getChildCount(); i++) {
            mSheets.getChildAt(i).getLayoutParams().width = width;
            mSheets.getChildAt(i).getLayoutParams().height = Math.round(mPageHeight * width / mPageWidth);
        }
        mSheets.requestLayout();
    }

    private void show(int pages, OnRenderListener listener) {
        mSheets.removeAllViews();
        for (int i = 0; i < pages; i++) {
            View sheet = new View(getContext());
            // Each page is a blank white sheet; the library draws the page's content.
            sheet.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mPageWidth, (int) mPageHeight);
            params.setMargins(MARGIN, MARGIN, MARGIN, MARGIN);
            mSheets.addView(sheet, params);
        }
        // When no page or no usable MediaBox is found, the render listener is never called.
        if (listener != null && pages > 0) {
            listener.onInitiallyRendered(pages, mPageWidth, mPageHeight);
        }
    }

    public class Configurator {

        private final InputStream mStream;
        private OnRenderListener mListener;

        Configurator(InputStream stream) {
            mStream = stream;
        }

        public Configurator onRender(OnRenderListener listener) {
            mListener = listener;
            return this;
        }

        public void load() {
            if (mStream == null) {
                return;
            }
            new Thread(() -> {
                String text;
                try (InputStream in = mStream) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
                } catch (IOException e) {
                    // A read error just ends the load, with no callback; the library reports load
                    // failures to its error listener.
                    return;
                }
                int pages = 0;
                for (Matcher page = PAGE.matcher(text); page.find(); ) {
                    pages++;
                }
                Matcher box = MEDIA_BOX.matcher(text);
                // The first MediaBox in the file sizes every sheet, so MediaBox [0 0 612 792]
                // gives 612 by 792 for all pages; the library sizes each page on its own.
                if (box.find()) {
                    mPageWidth = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                    mPageHeight = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
                }
                int found = mPageWidth > 0 && mPageHeight > 0 ? pages : 0;
                post(() -> show(found, mListener));
            }).start();
        }
    }
}
