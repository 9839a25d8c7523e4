/*
 * Stand-in for K4LVideoTrimmer's listener (see K4LVideoTrimmer).
 */
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {

    void getResult(Uri uri);

    void cancelAction();
}
