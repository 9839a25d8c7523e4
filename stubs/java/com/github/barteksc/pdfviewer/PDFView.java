/*
 * Stand-in for android-pdf-viewer's PDFView, a renderer that no registry serves.
 * TODO: compile-level; the technical pills issue reads the document.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.InputStream;

public class PDFView extends FrameLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator();
    }

    public void fitToWidth() {
    }

    public class Configurator {

        public Configurator onRender(OnRenderListener listener) {
            return this;
        }

        public void load() {
        }
    }
}
