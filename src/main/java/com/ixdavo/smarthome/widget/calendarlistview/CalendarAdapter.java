/*
 * Backs a vertical list of month grids, one item per month from January of startYear through the
 * current month, and keeps the selected start and end days for the whole list. Each bind hands the
 * month and both selected days to a MonthView. Taps come back through the OnCalendarClickListener
 * callbacks. These move the selection between start-only, start-and-end and cleared states, keep
 * the start no later than the end, notify the DateRangeListener, and rebind every item so
 * highlights spanning several months stay consistent. Selected days are reported as yyyy-MM-dd
 * strings and as epoch milliseconds at midnight in the Asia/Shanghai zone.
 */
package com.ixdavo.smarthome.widget.calendarlistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthViewHolder> implements MonthView.OnCalendarClickListener {

	/**
	 * Captured once at construction; getItemCount reads the year and month from it, so the list
	 * length reflects the date the adapter was created.
	 */
	private Calendar calendar;
	private Context context;

	/**
	 * First year shown; item 0 is January of this year.
	 */
	private int startYear = 2010;
	/**
	 * Shared selection, passed to every MonthView on bind; startDay may be set while endDay is
	 * null, but endDay is only ever set while a startDay exists.
	 */
	private CalendarDay startDay;
	private CalendarDay endDay;

	private DateRangeListener rangeListener;

	public CalendarAdapter(Context context) {
		this.context = context;
		this.calendar = Calendar.getInstance();
	}

	@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
	private boolean isAfter(CalendarDay daySrc, CalendarDay dayDst) {
		if (daySrc != null && dayDst == null) {
			return false;
		}

		if (daySrc == null && dayDst != null) {
			return true;
		}

		if (daySrc == null && dayDst == null) {
			return false;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date dateSrc = null;
		Date dateDst = null;
		try {
			dateSrc = sdf.parse(String.format("%1d-%2d-%3d", daySrc.getYear(), daySrc.getMonth(), daySrc.getDay()));
			dateDst = sdf.parse(String.format("%1d-%2d-%3d", dayDst.getYear(), dayDst.getMonth(), dayDst.getDay()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateSrc.getTime()>dateDst.getTime();
	}

	/**
	 * Exchanges the pair when told to, so after onDayClick the start is never later than the end;
	 * e.g. tapping day 3 after day 10 of one month leaves start 3 and end 10.
	 */
	private void swapIfNeeded(boolean swap) {
		if (swap) {
			CalendarDay t = startDay;
			startDay =  endDay;
			endDay = t;
		}
	}

	@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
	public String getEndDate(){
		String ret = null;
		if (endDay!=null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date dateDst = null;
			try {
				dateDst = sdf.parse(String.format("%1d-%2d-%3d", endDay.getYear(), endDay.getMonth(), endDay.getDay()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			ret = sdf.format(dateDst);
		}
		return ret;
	}

	/**
	 * Parses a yyyy-MM-dd string as midnight in Asia/Shanghai and returns its epoch milliseconds;
	 * returns 0 when parsing fails.
	 */
	public long endDateToMillis(String date) {
		long millis =0;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
			sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

			Date d = sdf.parse(date);
			if (d!=null) {
				millis = d.getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millis;
	}

	@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
	public String getStartDate(){
		String ret = null;
		if (startDay!=null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date dateDst = null;
			try {
				dateDst = sdf.parse(String.format("%1d-%2d-%3d", startDay.getYear(), startDay.getMonth(), startDay.getDay()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			ret = sdf.format(dateDst);
		}
		return ret;
	}

	/**
	 * Same conversion as endDateToMillis, applied to the start string.
	 */
	public long startDateToMillis(String date){
		long millis =0;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
			sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

			Date d = sdf.parse(date);
			if (d!=null) {
				millis = d.getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millis;
	}

	@Override
	public void onBindViewHolder(MonthViewHolder holder, int position) {
		// Position maps to year and month: position 25 gives startYear + 25 / 12 = startYear + 2
		// and month 25 % 12 + 1 = 2.
		holder.monthView.setMonth((position / 12) + startYear, (position % 12) + 1, startDay, endDay);
	}

	@Override
	public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MonthView view = new MonthView(context);
		// Every month view reports taps back to this adapter, which owns the selection.
		view.setOnCalendarClickListener(this);
		return new MonthViewHolder(view);
	}

	public void setRangeListener(DateRangeListener l){
		rangeListener = l;
	}

	@Override
	public void onStartDayClick(MonthView view, CalendarDay day) {
		// Tapping the start clears it and promotes any end to start; every month is redrawn and
		// the range listener is told of a promoted start.
		startDay = null;
		if (endDay!=null) {
			startDay = endDay;
			endDay = null;
		}
		view.setRange(startDay, endDay);
		if (rangeListener!=null && startDay!=null) {
			rangeListener.onStartSelected();
		}
		notifyDataSetChanged();
	}

	@Override
	public void onEndDayClick(MonthView view, CalendarDay day) {
		// Tapping the end clears it and keeps the start; the range listener is told that only a
		// start is left.
		endDay = null;
		view.setRange(startDay, endDay);
		if (rangeListener!=null) {
			rangeListener.onStartSelected();
		}
		notifyDataSetChanged();
	}

	@Override
	public void onDayClick(MonthView view, CalendarDay day) {
		// First tap sets the start, second sets the end, and a third begins a new selection with
		// only a start.
		if (startDay == null) {
			startDay = day;
		} else if (endDay == null) {
			endDay = day;
		} else {
			startDay = day;
			endDay = null;
		}

		// Orders the pair before reporting, so the listener receives a start that is not after the
		// end.
		boolean swap = isAfter(startDay, endDay);
		swapIfNeeded(swap);

		if (rangeListener!=null) {
			if (startDay!=null && endDay==null) {
				rangeListener.onStartSelected();
			} else if (startDay!=null && endDay!=null) {
				String startDate = getStartDate();
				String endDate = getEndDate();
				long sm = startDateToMillis(startDate);
				long em = endDateToMillis(endDate);
				rangeListener.onRangeSelected(sm, startDate, em, endDate);
			}
		}

		// Rebinds every month, since a range can cover months other than the tapped one.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// Counts months from January of startYear through the current month inclusive; e.g. in
		// March of startYear + 1 this is 12 + 3 = 15, and the last position, 14, binds to that
		// March.
		return (calendar.get(Calendar.YEAR) - startYear) * 12 + (calendar.get(Calendar.MONTH) + 1);
	}	

	public class MonthViewHolder extends RecyclerView.ViewHolder {

		private MonthView monthView;

		public MonthViewHolder(View itemView) {
			super(itemView);
			// Item views must be MonthView instances, which onCreateViewHolder supplies.
			monthView = (MonthView) itemView;
		}
	}
}
