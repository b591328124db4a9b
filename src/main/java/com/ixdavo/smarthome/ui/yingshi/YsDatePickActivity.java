/*
 * Lets the user pick a date range on a calendar list and returns it to the calling activity. The
 * calendar's listener clears both stored timestamps when a new start is tapped and saves both when
 * a range is completed. The Complete menu item then finishes with RESULT_OK and a bundle holding
 * KEY_START_TIME and KEY_END_TIME. If Complete is pressed before a range is finished, both values
 * are 0.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.Logger;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.YsDatePickBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsDatePickViewModel;
import com.ixdavo.smarthome.widget.calendarlistview.DateRangeListener;

public class YsDatePickActivity extends SmartBaseActivity<YsDatePickBinding, YsDatePickViewModel> {
    /**
     * Both timestamps stay 0 until onRangeSelected fires, and callers can read 0 as "no range
     * chosen".
     */
    private long startTime;
    private long endTime;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ys_date_pick;
    }

    @Override
    public void initView() {
        super.initView();
        setupCompleteMenu();
        binding.calendarListView.setController(new DateRangeListener() {
            @Override
            public void onStartSelected() {
                // Cleared so that a half-picked range is not returned with the end of the previous
                // selection.
                startTime = 0;
                endTime = 0;
            }

            @Override
            public void onRangeSelected(long startTimeStamp, String startDate, long endTimeStamp, String endDate) {
                Logger.logInfo("startDate = " + startDate);
                Logger.logInfo("endDate = " + endDate);
                startTime = startTimeStamp;
                endTime = endTimeStamp;
            }
        });
    }

    public static void open(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, YsDatePickActivity.class);
        // Must be started for a result, because the range comes back only through finishWithResult
        // and onActivityResult under the caller's requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    private void setupCompleteMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.complete, getString(com.ixdavo.lib.bean.R.string.complete)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle holds whatever the fields contain at tap time, with no check that the
                // range is complete or that start is before end.
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_START_TIME", startTime);
                bundle.putLong("KEY_END_TIME", endTime);
                finishWithResult(Activity.RESULT_OK, bundle);
            }
        });
    }
}
