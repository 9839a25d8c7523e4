/*
 * Stand-in for K4LVideoTrimmer, a video trimmer that no registry serves.
 * TODO: compile-level; the home issue makes it save and cancel.
 */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class K4LVideoTrimmer extends FrameLayout {

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(int seconds) {
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
    }

    public void setDestinationPath(String path) {
    }

    public void setVideoURI(Uri uri) {
    }

    public void destroy() {
    }
}
