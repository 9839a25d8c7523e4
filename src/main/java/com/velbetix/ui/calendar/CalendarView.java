/*
 * A swipeable month calendar: a fixed row of weekday captions sits above a ViewPager whose pages
 * come from MonthPagerAdapter. The constructor builds everything and opens on the adapter's
 * current-month page, so the public methods can be called right after construction. Month, day,
 * event and date-click calls are forwarded to the adapter. Page selections, whether from a swipe
 * or from nextMonth and previousMonth, are reported to the month-changed listener.
 */
package com.velbetix.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velbetix.R;
import com.velbetix.model.EventModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {

	private MonthPagerAdapter adapter;

	private ViewPager pager;

	private OnMonthChangedListener onMonthChangedListener;

	public CalendarView(final Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.calendar_view, this, true);

		initDayCaptions(context);

		pager = findViewById(R.id.calendar_view_pager);

		adapter = new MonthPagerAdapter(layoutInflater, pager);
		pager.setAdapter(adapter);

		// Opens on the page the adapter designates for the current month instead of page 0.
		pager.setCurrentItem(MonthPagerAdapter.CURRENT_MONTH_PAGE);

		pageChangeListener();
	}

	private void initDayCaptions(final Context context) {
		final String[] dayCaptions = new String[7];
		// The "EEE" pattern gives the short day name in the device's default locale.
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE", Locale.getDefault());

		final Calendar calendar = DateHelper.createCurrentBeginDayCalendar();
		// The first caption is the Monday or the Sunday of the current week, depending on
		// DateHelper's week-start setting. Each later caption follows a DateHelper.increment step.
		if (DateHelper.isMondayFirst()) {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		} else {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		}

		for (int i = 0; i < dayCaptions.length; i++) {
			dayCaptions[i] = simpleDateFormat.format(calendar.getTime());
			DateHelper.increment(calendar);
		}

		final GridView captionsGridView = findViewById(R.id.calendar_captions_gridview);
		// Each caption is placed into the calendar_caption_date text view of a
		// calendar_caption_item row.
		final ArrayAdapter<String> gridAdapter = new ArrayAdapter<String>(context, R.layout.calendar_caption_item,
				R.id.calendar_caption_date, dayCaptions);
		captionsGridView.setAdapter(gridAdapter);
	}

	public final void setCurrentDay(Calendar currentDay){
		adapter.setCurrentDay(currentDay);
	}

	public final void setMonth(Calendar month){
		adapter.setMonth(month);
	}

	public final Calendar getMonth(){
		return adapter.getMonth();
	}

	public final void setOnDateClickedListener( OnDateClickedListener listener ){
		adapter.setOnDateClickedListener(listener);
	}


	public void setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
		this.onMonthChangedListener = onMonthChangedListener;
	}

	private void pageChangeListener() {
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (onMonthChangedListener != null) {
					// The month passed on is whatever the adapter returns at the moment of
					// selection.
					onMonthChangedListener.onMonthChanged(getMonth());
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void nextMonth(){
		// An animated page change fires onPageSelected just as a swipe does, so the month listener
		// is notified. ViewPager clamps the target to its page range, so stepping past the last
		// page leaves the pager where it is.
		pager.setCurrentItem(pager.getCurrentItem() + 1, true);
	}

	public void previousMonth(){
		// The same applies in reverse: below page 0, the pager stays on its first page.
		pager.setCurrentItem(pager.getCurrentItem() - 1, true);
	}

	public void updateEvents(Map<String, EventModel> eventsMap){
		// Event data goes straight to the pager adapter. How it reaches each month grid is up to
		// that adapter.
		adapter.updateEvents(eventsMap);
	}

}
