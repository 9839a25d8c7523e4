/*
 * Feeds a ViewPager with month pages that are inflated as they come into range, each given its
 * month from the page position. The adapter keeps the live pages in mPages so setCurrentDay,
 * setOnDateClickedListener and updateEvents reach pages already shown. The stored values set up
 * pages made later.
 */
package com.velbetix.ui.calendar;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velbetix.R;
import com.velbetix.model.EventModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * One CalendarMonthView page per month; page 499 is the current month, the pages before and after
 * it the months before and after.
 */
public class MonthPagerAdapter extends PagerAdapter {

    /**
     * A fixed count, so paging stops 499 months back and 500 months ahead of the current one.
     */
    private static final int PAGES = 1000;
    static final int CURRENT_MONTH_PAGE = 499;

    private LayoutInflater mInflater;
    private ViewPager mPager;
    /**
     * Only pages between instantiateItem and destroyItem are held here, keyed by position.
     */
    private SparseArray<CalendarMonthView> mPages = new SparseArray<>();
    private Calendar mCurrentDay = DateHelper.createCurrentBeginDayCalendar();
    private OnDateClickedListener mOnDateClickedListener;
    private Map<String, EventModel> mEventsMap = new HashMap<>();

    public MonthPagerAdapter(LayoutInflater inflater, ViewPager pager) {
        mInflater = inflater;
        mPager = pager;
    }

    public void setCurrentDay(Calendar currentDay) {
        mCurrentDay = currentDay;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setCurrentDay(currentDay);
        }
    }

    public void setMonth(Calendar month) {
        Calendar current = DateHelper.createCurrentBeginDayCalendar();
        // Example: going from a current month of November to January of the next year gives (1 *
        // 12) + 0 - 10 = 2, so the pager goes to page 501.
        int months = (month.get(Calendar.YEAR) - current.get(Calendar.YEAR)) * 12
                + month.get(Calendar.MONTH) - current.get(Calendar.MONTH);
        mPager.setCurrentItem(CURRENT_MONTH_PAGE + months);
    }

    /**
     * The first day of the month that the pager shows.
     */
    public Calendar getMonth() {
        return monthOf(mPager.getCurrentItem());
    }

    public void setOnDateClickedListener(OnDateClickedListener listener) {
        mOnDateClickedListener = listener;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setOnDateClickedListener(listener);
        }
    }

    public void updateEvents(Map<String, EventModel> eventsMap) {
        mEventsMap = eventsMap;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).updateEvents(eventsMap);
            // Existing pages receive the map and refresh at once; later pages get it in
            // instantiateItem.
            mPages.valueAt(i).refreshCalendar();
        }
    }

    private Calendar monthOf(int position) {
        Calendar month = DateHelper.createCurrentBeginDayCalendar();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Example: position 501 gives the first day of the month two months after the current one,
        // at midnight.
        month.add(Calendar.MONTH, position - CURRENT_MONTH_PAGE);
        return month;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarMonthView page = (CalendarMonthView) mInflater.inflate(R.layout.calendar_month, container, false);
        page.updateEvents(mEventsMap);
        page.setOnDateClickedListener(mOnDateClickedListener);
        page.setCurrentDay(mCurrentDay);
        // The month is set last, after the page already holds the events, listener and today.
        page.setMonth(monthOf(position));
        container.addView(page);
        mPages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mPages.remove(position);
    }

    @Override
    public int getCount() {
        return PAGES;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is returned as its own key object, so the view and the key are compared
        // directly.
        return view == object;
    }
}
