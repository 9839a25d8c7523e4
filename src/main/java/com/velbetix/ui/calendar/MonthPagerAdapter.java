package com.velbetix.ui.calendar;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velbetix.model.EventModel;

import java.util.Calendar;
import java.util.Map;

// TODO: compile-level shell; the events issue writes the month pages.
public class MonthPagerAdapter extends PagerAdapter {

    public MonthPagerAdapter(LayoutInflater inflater, ViewPager pager) {
    }

    public void setCurrentDay(Calendar currentDay) {
    }

    public void setMonth(Calendar month) {
    }

    public Calendar getMonth() {
        return null;
    }

    public void setOnDateClickedListener(OnDateClickedListener listener) {
    }

    public void updateEvents(Map<String, EventModel> eventsMap) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
