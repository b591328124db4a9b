/*
 * Shows a small popup list of text choices above an anchor view and reports the chosen index and
 * text to a listener. setLevels and setOnLevelSelectedListener return this for chaining and belong
 * before the first show. The popup and its item views are built only once, on that first call,
 * from the levels held at that moment. Tapping an item dismisses the popup, as do touches that
 * reach its background.
 */
package com.ixdavo.smarthome.ui.yingshi.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DensityUtils;

import com.ixdavo.ifationhome.R;

import java.util.ArrayList;
import java.util.List;

public class LevelPopup {
    /**
     * Pixel paddings converted from 16 dp and 6 dp in the constructor and applied to every item.
     */
    private int paddingHorizontal;
    private int paddingVertical;
    /**
     * Computed once when the popup is built and reused on every later show.
     */
    private int yOffset;
    private PopupWindow popupWindow;
    /**
     * Keeps its own copy, so later changes to the caller's list do not reach it.
     */
    private List<String> levels = new ArrayList<>();
    private OnLevelSelectedListener listener;
    private Context context;

    public LevelPopup(Context context) {
        this.context = context;
        paddingHorizontal = DensityUtils.dpToPx(context, 16);
        paddingVertical = DensityUtils.dpToPx(context, 6);
    }

    /**
     * The index is the item's position in levels and is passed back with its text; the listener is
     * notified before the popup is dismissed.
     */
    private void addItem(LinearLayout layout, final String itemText, final int index){
        TextView textView = new TextView(context);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setText(itemText);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        layout.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onLevelSelected(index, itemText);
                }
                popupWindow.dismiss();
            }
        });
    }

    public LevelPopup setLevels(List<String> levels){
        this.levels.clear();
        this.levels.addAll(levels);
        return this;
    }

    public LevelPopup setOnLevelSelectedListener(OnLevelSelectedListener listener){
        this.listener = listener;
        return this;
    }

    public void show(View preview){
        if(popupWindow == null){
            View popupView = LayoutInflater.from(context).inflate(R.layout.popup_video_level_layout, null);
            LinearLayout layoutList = popupView.findViewById(R.id.layout_list);
            for(int i=0; i<levels.size(); i++){
                addItem(layoutList, levels.get(i), i);
            }
            // The last argument makes the popup focusable, so it takes input while it is shown.
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches that reach the root view close the popup; returning false leaves the
                    // event unconsumed.
                    if(popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    return false;
                }
            });
            // Measuring with unspecified specs gives the list's natural height before it has ever
            // been laid out.
            layoutList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // showAsDropDown places the popup below the anchor, so shifting it up by the anchor
            // height plus the list height puts it just above; a 40 px anchor and a 120 px list
            // give -160.
            yOffset = -(preview.getHeight() + layoutList.getMeasuredHeight());
        }
        // Calls made while the popup is already showing do nothing.
        if(!popupWindow.isShowing()){
            popupWindow.showAsDropDown(preview, 0, yOffset);
        }
    }

    public interface OnLevelSelectedListener{
        void onLevelSelected(int index, String string);
    }
}
