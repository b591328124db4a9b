/*
 * Binding base for a history list screen with playback controls, holding back, pause, sound and
 * calendar images, a date selector, start, end and control containers, a ConstraintLayout area, a
 * progress view, the list, a SurfaceView, date, start, end, current and total labels and a loading
 * view. Eighteen final references are set by the protected constructor, while the title and view
 * model sit in protected fields filled through abstract setters.
 */
package com.ixdavo.smarthome.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.view.YsLoadingView;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsHistoryListViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class YsHistoryListBinding extends ViewDataBinding {

    /**
     * Each parameter is copied into the field of the same name, so a subclass must pass the views
     * in exactly this order.
     */
    protected YsHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
        ImageView ivPause, ImageView ivSound, SelectImageView selectDate, ImageView ivCalendar, LinearLayout llStart,
        LinearLayout llEnd, LinearLayout llControl, ConstraintLayout clRoot, ProgressView progressView,
        RecyclerListView listView, SurfaceView surfaceView, TextView tvDate, TextView tvStartTime, TextView tvEndTime,
        TextView tvCurrent, TextView tvTotal, YsLoadingView loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPause = ivPause;
        this.ivSound = ivSound;
        this.selectDate = selectDate;
        this.ivCalendar = ivCalendar;
        this.llStart = llStart;
        this.llEnd = llEnd;
        this.llControl = llControl;
        this.clRoot = clRoot;
        this.progressView = progressView;
        this.listView = listView;
        this.surfaceView = surfaceView;
        this.tvDate = tvDate;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.tvCurrent = tvCurrent;
        this.tvTotal = tvTotal;
        this.loadingView = loadingView;
    }

    public final ImageView ivBack;

    public final ImageView ivPause;

    public final ImageView ivSound;

    public final SelectImageView selectDate;

    public final ImageView ivCalendar;

    public final LinearLayout llStart;

    public final LinearLayout llEnd;

    public final LinearLayout llControl;

    /**
     * Received as an ordinary argument like the other views, separate from the _root parameter
     * handed to ViewDataBinding.
     */
    public final ConstraintLayout clRoot;

    public final ProgressView progressView;

    public final RecyclerListView listView;

    public final SurfaceView surfaceView;

    public final TextView tvDate;

    public final TextView tvStartTime;

    public final TextView tvEndTime;

    public final TextView tvCurrent;

    public final TextView tvTotal;

    public final YsLoadingView loadingView;

    /**
     * May be null until setTitle is called; the shown code never writes it.
     */
    protected String title;

    protected YsHistoryListViewModel viewModel;

    /**
     * Takes a String that may be null; the subclass decides how it reaches the protected title
     * field and the views.
     */
    public abstract void setTitle(String title);

    /**
     * Unlike most bindings here, the view model has a public abstract setter, so outside code can
     * replace it through the binding.
     */
    public abstract void setViewModel(YsHistoryListViewModel viewModel);
}
