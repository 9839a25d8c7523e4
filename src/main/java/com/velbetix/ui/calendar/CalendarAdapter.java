package com.velbetix.ui.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velbetix.model.EventModel;

import java.util.Calendar;
import java.util.Map;

// TODO: compile-level shell; the events issue writes the month grid.
public class CalendarAdapter extends BaseAdapter {

    public CalendarAdapter(Context context, Calendar month) {
    }

    public void setCurrentDay(Calendar currentDay) {
    }

    public void setMonth(Calendar month) {
    }

    public void refreshDays() {
    }

    public void eventsMap(Map<String, EventModel> eventsMap) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public static class DayCell {
        public Calendar getDate() { return null; }
        public int getEventStatus() { return 0; }
        public boolean isSimple() { return false; }
        public int getActivityID() { return 0; }
        public int getEventID() { return 0; }
        public String getEventTitle() { return null; }
    }
}
