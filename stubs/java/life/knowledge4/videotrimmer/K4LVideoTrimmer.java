/*
 * Stand-in for K4LVideoTrimmer, a video trimmer that no registry serves. It previews the video in
 * the platform's VideoView (a tap plays or pauses). Save keeps the first max-duration seconds of
 * the video with the platform's MediaExtractor and MediaMuxer, or copies the video where that
 * can't be done, into a new file under the destination path, and hands its path to getResult;
 * cancel calls cancelAction. The library's view holds the btSave and btCancel buttons: here the
 * layout gives them as the trimmer's children.
 */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class K4LVideoTrimmer extends FrameLayout {

    private final VideoView preview;
    private int maxDuration;
    private OnTrimVideoListener listener;
    private String destinationPath;
    private Uri source;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new VideoView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview.setOnClickListener(v -> {
            if (preview.isPlaying()) preview.pause();
            else preview.start();
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(id("btSave")).setOnClickListener(v -> save());
        findViewById(id("btCancel")).setOnClickListener(v -> listener.cancelAction());
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    public void setDestinationPath(String path) {
        destinationPath = path;
    }

    public void setVideoURI(Uri uri) {
        source = uri;
        preview.setVideoURI(uri);
    }

    public void destroy() {
        preview.stopPlayback();
    }

    /**
     * Trims on the UI thread and calls getResult there; the library trims on a background thread.
     */
    private void save() {
        preview.pause();
        File file = new File(destinationPath, "trimmed_" + System.currentTimeMillis() + ".mp4");
        try {
            try {
                trim(file);
            } catch (Exception e) {
                copy(file);
            }
        } catch (IOException e) {
            listener.cancelAction();
            return;
        }
        listener.getResult(Uri.parse(file.getPath()));
    }

    private void trim(File file) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(getContext(), source, null);
            int[] tracks = new int[extractor.getTrackCount()];
            if (tracks.length == 0) throw new IOException("No tracks in " + source);
            muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            for (int i = 0; i < tracks.length; i++) {
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
            }
            muxer.start();
            long end = maxDuration * 1000000L;
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                int track = extractor.getSampleTrackIndex();
                info.presentationTimeUs = extractor.getSampleTime();
                if (info.presentationTimeUs > end) {
                    extractor.unselectTrack(track);
                    continue;
                }
                info.offset = 0;
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[track], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) muxer.release();
        }
    }

    private void copy(File file) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
