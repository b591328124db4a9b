/*
 * Binds each WindValveBean to a valve row with its name, an on/off switch and a draggable progress
 * control that shows the speed. Touch and progress events are passed to one shared ValveListener
 * together with the row's position. Taps on the switch go through the base adapter's child-click
 * mechanism.
 */
package com.ixdavo.smarthome.ui.device.energy.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.WindValveBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public class WindValveAdapter extends SimpleItemAdapter<WindValveBean> {
    /**
     * One receiver shared by every row. While it is null, the callbacks still update the row's own
     * label but report nothing.
     */
    private ValveListener listener;

    /**
     * This flag is read only in bindItem, so a change reaches a row only when that row is bound
     * again.
     */
    private boolean dragDisabled;

    public WindValveAdapter() {
        super(R.layout.item_recycler_view_valve);
        // Registers the switch so that taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_switch);
    }

    @Override
    public void bindItem(BaseViewHolder holder, WindValveBean item) {

        holder.setText(R.id.tv_gate_valve_name, item.getDevName());
        SelectImageView switchView = holder.getView(R.id.iv_switch);
        // Only powerOn == 1 counts as on. Any other value shows the switch deselected and, on the
        // next line, blocks dragging.
        switchView.setSelected(item.getPowerOn() == 1);
        CProgressView progressView = holder.getView(R.id.air_progress_view);
        progressView.setDrag(item.getPowerOn() == 1 && !dragDisabled);
        // The label and the control both take the raw speed, e.g. speed 40 shows "40" and sets
        // progress 40.
        progressView.setUnderValue(item.getSpeed() + "");
        progressView.setProgress(item.getSpeed());
        // The position is captured once, when the row is bound, and every callback below reports
        // that same value.
        int position = holder.getAdapterPosition();
        progressView.setOnProgressChangeListener(new CProgressView.OnProgressChangeListener() {
            @Override
            public void onTouchArea(boolean dragDisabled) {
                if (listener != null) {
                    listener.onDragChanged(dragDisabled, position);
                }
            }

            @Override
            public void onProgressChanged(CProgressView view, int progress, boolean fromUser) {
                // Progress is clamped to at least 1. A drag to 0 snaps the control back to 1 and
                // reports 1, so the listener never receives a value below 1.
                if (progress < 1) {
                    progressView.setProgress(1);
                    progress = 1;
                }
                progressView.setUnderValue(progress + "");
                if (listener != null) {
                    listener.onProgressChanged(view, progress, fromUser, position);
                }
            }

            @Override
            public void onStopTrackingTouch(CProgressView view) {
                // The final progress is written back to both the label and the control before the
                // end of the drag is reported.
                progressView.setUnderValue(view.getProgress() + "");
                progressView.setProgress(view.getProgress());
                if (listener != null) {
                    listener.onStopTracking(view, position);
                }
            }

            @Override
            public void onStartTrackingTouch(CProgressView view) {
                if (listener != null) {
                    listener.onStartTracking(view, position);
                }
            }
        });
    }

    public void setDragDisabled(boolean dragDisabled) {
        this.dragDisabled = dragDisabled;
    }

    public void setValveListener(ValveListener listener) {
        this.listener = listener;
    }

    public interface ValveListener {

        void onProgressChanged(CProgressView progressView, int progress, boolean fromUser, int position);

        void onStartTracking(CProgressView progressView, int position);

        void onStopTracking(CProgressView progressView, int position);

        void onDragChanged(boolean dragDisabled, int position);
    }
}
