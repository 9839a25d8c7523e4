/*
 * Displays a drawable through an image matrix built from a zoom factor over the fit-to-view scale
 * and a pan offset from the centred position. Pinches change the zoom around the finger focus and
 * drags change the pan. Each change, new drawable or size change ends in updateMatrix, which
 * clamps the pan so no gap opens beside an image larger than the view.
 */
package com.velbetix.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can zoom with two fingers (1x to 4x of the image fitted to the view) and
 * pan with one while zoomed. A parent pager only takes the swipe when the image can't pan further.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    /**
     * Multiplies the fit scale; onScale and setZoom keep it between 1 and MAX_ZOOM.
     */
    private float mZoom = 1f;
    /**
     * Pixel offsets of the image centre from the view centre, clamped in updateMatrix.
     */
    private float mPanX;
    private float mPanY;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: zoom 3 with a scale factor of 2 gives min(4, 6) = 4, so factor becomes
                // 4/3.
                float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * detector.getScaleFactor()));
                float factor = zoom / mZoom;
                // The point under the fingers stays where it is.
                float focusX = detector.getFocusX() - getWidth() / 2f;
                float focusY = detector.getFocusY() - getHeight() / 2f;
                // Example: going from zoom 1 to 2 with the focus 100 px right of centre and pan 0
                // gives (0 - 100) * 2 + 100 = -100.
                mPanX = (mPanX - focusX) * factor + focusX;
                mPanY = (mPanY - focusY) * factor + focusY;
                mZoom = zoom;
                updateMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the old position minus the new one, so subtracting it moves the
                // image with the finger.
                mPanX -= distanceX;
                mPanY -= distanceY;
                updateMatrix();
                return true;
            }
        });
    }

    public void setZoom(float scale) {
        mZoom = Math.max(1f, Math.min(MAX_ZOOM, scale));
        mPanX = 0;
        mPanY = 0;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returns true for every event so the whole gesture keeps reaching both detectors.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        float max = maxPan(getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth(), getWidth());
        // A negative direction asks about dragging the image rightward. With max 100 and pan 100
        // it returns false, and the parent may take the swipe.
        return direction < 0 ? mPanX < max : mPanX > -max;
    }

    private float scale() {
        Drawable drawable = getDrawable();
        return mZoom * Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
    }

    /**
     * How far the scaled image can move from the centre before its edge comes into the view.
     */
    private float maxPan(int imageSize, int viewSize) {
        // Example: a 1000x500 image in a 500x500 view fits at 0.5; at zoom 2 the scale is 1, so
        // the image can move (1000 - 500) / 2 = 250 px. The size test comes first, so scale() runs
        // only with a usable drawable.
        return imageSize <= 0 || viewSize == 0 ? 0 : Math.max(0, (imageSize * scale() - viewSize) / 2);
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Runs from the super constructor too, before the detectors exist.
        if (mScaleDetector == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float maxX = maxPan(drawable.getIntrinsicWidth(), getWidth());
        float maxY = maxPan(drawable.getIntrinsicHeight(), getHeight());
        // Clamping here also pulls the pan back when a zoom out or a size change shrinks the
        // allowed range.
        mPanX = Math.max(-maxX, Math.min(maxX, mPanX));
        mPanY = Math.max(-maxY, Math.min(maxY, mPanY));
        float scale = scale();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2 + mPanX,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2 + mPanY);
        setImageMatrix(matrix);
    }
}
