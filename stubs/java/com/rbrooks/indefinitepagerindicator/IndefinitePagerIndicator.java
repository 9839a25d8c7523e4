/*
 * Replacement for IndefinitePagerIndicator, which no registry serves: a row of one dot per page of
 * the ViewPager it is attached to, the current page's dot larger and brighter.
 */
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndefinitePagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private ViewPager pager;

    /**
     * Layout attributes are not read here; the library takes dot colors and radii from them.
     */
    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void attachToViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        pager.addOnAdapterChangeListener((vp, oldAdapter, newAdapter) -> requestLayout());
        requestLayout();
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width grows with each page here; the library shows only a few dots at once.
        setMeasuredDimension(resolveSize((int) (count() * 2 * dot), widthMeasureSpec),
                resolveSize((int) (2 * dot), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float start = (getWidth() - count * 2 * dot) / 2 + dot;
        for (int i = 0; i < count; i++) {
            boolean current = i == pager.getCurrentItem();
            paint.setColor(current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(start + i * 2 * dot, getHeight() / 2f, current ? dot / 2 : dot / 3, paint);
        }
    }
}
