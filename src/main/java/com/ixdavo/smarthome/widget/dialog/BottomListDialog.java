/*
 * Shows a bottom sheet of text choices with an optional title and a separate cancel row, built
 * entirely in code. The constructor sets up a transparent, dimmed, bottom-gravity window. It then
 * builds a vertical container holding the title with a divider, a ListView of the items and a
 * cancel button. Tapping an item reports its position and text, then closes the sheet. Closing is
 * animated: dismiss() plays a slide-out on the container and ends the dialog only when that
 * animation ends, while attaching to the window plays the slide-in.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import com.ixdavo.lib.bean.R;

import java.util.ArrayList;

public class BottomListDialog extends Dialog {
    private Context context;
    private String title;
    /**
     * Held by reference; the adapter and click handler read its size and entries whenever they are
     * called.
     */
    private ArrayList<String> items;
    private LinearLayout container;

    private OnItemSelectListener itemSelectListener;

    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }

    public BottomListDialog(Context context, ArrayList<String> items) {
        // An empty title means no title row, and the first item then takes the rounded top
        // corners.
        this(context, "", items);
    }

    public BottomListDialog(Context context, String title, ArrayList<String> items) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = items;
        setupWindow();
        initContainer();
    }

    /**
     * Chooses a background by row role, checked in the order title, footer, first, last, middle.
     * Example: with no title, a one-item list has position 0 as both first and last; first is
     * checked first, so it gets only top corners.
     */
    private TextView createItemView(String itemText, boolean isTitle, boolean isFooter, boolean isFirst, boolean isLast) {
        int padding = DensityUtils.dpToPx(context, 16);
        int bkId;
        if (isTitle) {
            bkId = R.drawable.shape_corners_top_5dp_white;
        } else if (isFooter) {
            bkId = R.drawable.shape_corners_5dp_white;
        } else if (isFirst) {
            // With a title row above, the first item sits under the title's rounded top, so it
            // takes plain white.
            if (TextUtils.isEmpty(title)) {
                bkId = R.drawable.shape_corners_top_5dp_white;
            } else {
                bkId = R.color.white;
            }
        } else if (isLast) {
            bkId = R.drawable.shape_corners_bottom_5dp_white;
        } else {
            bkId = R.color.white;
        }
        TextView textView = new TextView(context);
        textView.setText(itemText);
        textView.setTextSize(isTitle ? 18 : 16);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_black_292929));
        textView.setBackgroundResource(bkId);
        textView.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the cancel row gets the 8 dp gap that sets it apart from the list.
        if (isFooter) {
            params.topMargin = DensityUtils.dpToPx(context, 8);
        }
        textView.setLayoutParams(params);
        return textView;
    }

    private View createDivider() {
        View view = new View(context);
        view.setBackgroundResource(R.color.color_gray_9D9D9D);
        // A half-dp line between the title and the list; the ListView draws its own dividers
        // between items.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 0.5f)));
        return view;
    }

    private void initContainer() {
        int paddingValue = DensityUtils.dpToPx(context, 16);
        container = new LinearLayout(context);
        container.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        // Transparent, so the rounded row shapes show their corners over the dimmed window.
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.BOTTOM);
        // Width is fixed to the screen width in pixels, so rows span the screen minus 16 dp of
        // padding on each side.
        setContentView(container, new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT));
        refreshItems();
    }

    private void refreshItems() {
        // Cleared first, so a repeat call does not stack duplicate rows.
        container.removeAllViews();
        if (!TextUtils.isEmpty(title)) {
            View titleView = createItemView(title, true, false, false, false);
            container.addView(titleView);
            container.addView(createDivider());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.TRANSPARENT);
        // Weight 1 gives the list any height left in the vertical container after the title and
        // cancel row.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        listView.setDivider(new ColorDrawable(Color.parseColor("#E0E0E0")));
        listView.setDividerHeight(DensityUtils.dpToPx(context, 0.5f));
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemSelectListener != null) {
                    // position indexes items directly, since the list has no header views.
                    itemSelectListener.onItemSelected(position, items.get(position));
                }
                // Goes through the animated dismiss below, not the immediate one.
                dismiss();
            }
        });
        container.addView(listView);
        TextView cancelButton = createItemView(context.getString(R.string.cancel), false, true, false, false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        container.addView(cancelButton);
    }

    private void setupWindow() {
        // Must come before setContentView, which initContainer calls afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void dismissImmediately() {
        // Calls the base dismiss, skipping the overridden one, so the end of the slide-out can
        // close the dialog without starting another animation.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // The cast requires the animation resource to be a translate animation; any other type
        // would throw ClassCastException.
        TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out);
        // Holds the container at its end position so it does not jump back before the dialog
        // closes.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissImmediately();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Stops any running slide-in so the slide-out takes its place.
        container.clearAnimation();
        container.startAnimation(anim);
    }

    public BottomListDialog setItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Slide-in starts when the dialog's window is attached, with the same fill-after hold as
        // the slide-out.
        TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in);
        anim.setFillAfter(true);
        container.clearAnimation();
        container.startAnimation(anim);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new TextView and ignores convertView, so rows are not recycled.
            return createItemView(getItem(position), false, false, (position == 0), (position == items.size() - 1));
        }
    }
}
