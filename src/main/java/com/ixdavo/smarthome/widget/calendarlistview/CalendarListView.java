/*
 * A vertical RecyclerView of month grids backed by a CalendarAdapter, opened at the newest month.
 * It exposes the adapter's selected dates and lets a caller register a DateRangeListener.
 */
package com.ixdavo.smarthome.widget.calendarlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarListView extends RecyclerView {

	private Context context;
	private CalendarAdapter adapter;

	public CalendarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
		setLayoutManager(linearLayoutManager);
		setOverScrollMode(View.OVER_SCROLL_NEVER);

		adapter = new CalendarAdapter(this.context);
		setAdapter(adapter);
		// The last item is the current month, so the list opens there rather than at January of
		// the first year.
		scrollToMonth(adapter.getItemCount()-1);
	}

	/**
	 * Brings position pos to the top: an item already on screen is scrolled by its child's top
	 * offset, any other is jumped to with scrollToPosition.
	 */
	public void scrollToMonth(int pos) {
		int first = ((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition();
		int last = ((LinearLayoutManager) this.getLayoutManager()).findLastVisibleItemPosition();
		if (pos <= first) {
			scrollToPosition(pos);
		} else if (pos <= last) {
			int childIndex = pos - first;
			int top = this.getChildAt(childIndex).getTop();
			scrollBy(0, top);
		} else {
			scrollToPosition(pos);
		}
	}

	public String getEndDate(){
		return adapter.getEndDate();
	}

	public String getStartDate(){
		return adapter.getStartDate();
	}

	public void setController(DateRangeListener l){
		adapter.setRangeListener(l);
	}
}
