/*
 * A titled pair of image buttons that steps a counter between 16 and 30 while a button is held and
 * reports the final value on release. A touch on either image picks the direction from the view
 * id. A press then starts a single-thread scheduler that runs repeatTask at once and every second
 * after, and release or cancel stops it and sends one stop event. The counter, the direction flag
 * and the scheduler reference are shared by the touch handler and the task, which both lock on
 * this view. updateButtons enables or greys each image from the available key sets.
 */
package com.ixdavo.smarthome.ui.device.ir.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.thread.ThreadPools;
import app.util.Logger;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.LayoutImageTextImageViewBinding;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImageTextImageView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
	private String text = "";
	private int upImageRes, downImageRes;
	private int count;
	/**
	 * Inclusive bounds that step clamps every stepped value into; setCount does not apply them.
	 */
	private int minCount = 16;
	private int maxCount = 30;
	private LayoutImageTextImageViewBinding binding;
	private ScheduledExecutorService scheduler;
	private TimerTask repeatTask;
	CountChangeListener countListener;
	ImageClickListener imgClickListener;

	/**
	 * Used only to work out the press length that is logged on release.
	 */
	long pressTime, releaseTime;
	/**
	 * Direction shared with repeatTask, so each tick follows the image touched most recently.
	 */
	boolean up = true;

	public ImageTextImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (attrs != null) {
			TypedArray arr = context.obtainStyledAttributes(attrs,
					com.ixdavo.ifationhome.R.styleable.ImageTextImageView);
			text = arr.getString(com.ixdavo.ifationhome.R.styleable.ImageTextImageView_imageTitleText);
			upImageRes = arr.getResourceId(com.ixdavo.ifationhome.R.styleable.ImageTextImageView_upImage, 0);
			downImageRes = arr.getResourceId(com.ixdavo.ifationhome.R.styleable.ImageTextImageView_downImage, 0);
			arr.recycle();
		}

		// The binding must exist before initViews reads its views, so inflation stays ahead of
		// that call.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_image_text_image_view, this, true);
		initViews();
	}

	/**
	 * Moves count by one unit and clamps it. From the initial 0, an up step gives 1, which is
	 * raised to 16. At 30, another up step gives 31, which is cut back to 30.
	 */
	private int step(boolean up) {
		count = up ? count + 1 : count - 1;
		return count = Math.max(Math.min(count, maxCount), minCount);
	}

	private void initViews() {

		binding.tvTitle.setText(text);
		// The first image carries the down artwork and the second the up artwork, matching
		// setDownEnable and setUpEnable.
		binding.ivFirst.setImageResource(downImageRes);
		binding.ivSecond.setImageResource(upImageRes);
 
		repeatTask = new TimerTask() {
			@Override
			public void run() {
				synchronized (ImageTextImageView.this) {
					// Release clears scheduler under the same lock, so a tick that runs after
					// release sends nothing.
					if (scheduler != null && countListener != null) {
						// Repeat ticks report stop as false and arrive from the scheduler rather
						// than from the touch handler.
						countListener.onCountChanged(step(up), false, up);
					}
				}
			}
		};

		binding.ivFirst.setOnClickListener(this);
		binding.ivSecond.setOnClickListener(this);
		binding.ivSecond.setOnTouchListener(this);
		binding.ivFirst.setOnTouchListener(this);
	}

	// 按键在学习列表或本地按键中存在时才启用对应的按钮
	public static void updateButtons(ImageTextImageView view, int upImgFid, int downImgFid, ArrayList<IrData.IrKey> list,
			HashMap<String, Integer> localKeys) {
		// The list is consulted only when it is non-empty, and the flags carry into the local-key
		// check, so a match in either source enables the button. Selected is always set to the
		// opposite of enabled. With an empty list and null localKeys, the view is left unchanged.
		boolean upFound = false;
		boolean downFound = false;
		if (list != null && list.size() > 0) {
			for (IrData.IrKey irKey : list) {
				if (irKey.fid == upImgFid) {
					upFound = true;
				}
				if (irKey.fid == downImgFid) {
					downFound = true;
				}
			}
			view.setUpSelectedSuper(!upFound);
			view.setUpEnable(upFound);
			view.setDownSelectedSuper(!downFound);
			view.setDownEnable(downFound);
		}
		if (localKeys != null) {
			if (localKeys.containsKey(String.valueOf(upImgFid))) {
				upFound = true;
			}
			if (localKeys.containsKey(String.valueOf(downImgFid))) {
				downFound = true;
			}
			view.setUpSelectedSuper(!upFound);
			view.setUpEnable(upFound);
			view.setDownSelectedSuper(!downFound);
			view.setDownEnable(downFound);
		}
	}

	public int getCount() {
		return count;
	}

	@Override
	public void onClick(View v) {
		Logger.logError("onCLick的的执行");
		// A click on any other view keeps the previous direction before the listener is told.
		switch (v.getId()) {
		case R.id.image_up:
			up = true;
			break;
		case R.id.image_down:
			up = false;
			break;
		}
		imgClickListener.onImageClick(up);
	}

	@Override
	public synchronized boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.image_up:
			up = true;
			break;
		case R.id.image_down:
			up = false;
			break;
		}
		// Returning true at the end consumes the whole gesture, so this view keeps receiving the
		// move and up events of the press.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressTime = System.currentTimeMillis();

			// Any scheduler left from an earlier press is stopped first, so only one repeater
			// ticks at a time.
			if (scheduler != null) {
				scheduler.shutdownNow();
			}
			scheduler = ThreadPools.newSingleScheduledExecutor("count_num");
			scheduler.scheduleAtFixedRate(repeatTask, 0, 1000, TimeUnit.MILLISECONDS);
			break;

		// Cancel is handled like release, so the listener still gets a final event with stop set
		// to true.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			releaseTime = System.currentTimeMillis();
			long interval = releaseTime - pressTime;

			if (scheduler != null) {
				scheduler.shutdownNow();
				repeatTask.cancel();
				scheduler = null;
			}
			if (repeatTask != null) {
				repeatTask.cancel();
			}
			Logger.logError("间隔时间" + interval + " count " + count);
			if (countListener != null) {
				countListener.onCountChanged(count, true, up);
			}
			break;
		}
		return true;
	}

	/**
	 * No clamping happens here. After setCount(40), a down step gives 39, which step lowers to 30.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public void setDownEnable(boolean enable) {
		binding.ivFirst.setEnabled(enable);
	}

	public void setDownSelectedSuper(boolean select) {
		binding.ivFirst.setSelected(select);
	}

	public void setOnCountListener(CountChangeListener countListener) {
		this.countListener = countListener;
	}

	public void setOnImgClickListener(ImageClickListener imgClickListener) {
		this.imgClickListener = imgClickListener;
	}

	/**
	 * Clearing the touch listeners turns off the hold-to-repeat behaviour and its count events.
	 */
	public void setOnTouchEnable(boolean flag) {
		if (flag) {
			binding.ivSecond.setOnTouchListener(this);
			binding.ivFirst.setOnTouchListener(this);
		} else {
			binding.ivSecond.setOnTouchListener(null);
			binding.ivFirst.setOnTouchListener(null);
		}
	}

	public void setUpEnable(boolean enable) {
		binding.ivSecond.setEnabled(enable);
	}

	public void setUpSelectedSuper(boolean select) {
		binding.ivSecond.setSelected(select);
	}

	public interface ImageClickListener {
		public void onImageClick(boolean isUp);
	}

	public interface CountChangeListener {
		public void onCountChanged(int count, boolean stop, boolean up);
	}
}
