/*
 * Reads a device's attributes one at a time, in list order, and reports each reply and the full
 * set through a PollCallback. start stores the device, items, listener and interval, then posts
 * pollRunnable on the handler. pollRunnable issues one readAttributes request for the current
 * item. Each successful reply is stored in results, advances index and current, and posts the
 * runnable again (after interval if it is positive), so at most one request is in flight. The
 * runnable and the reply callback share index, current, results and running, and reset clears all
 * of them and cancels a pending post.
 */
package com.ixdavo.smarthome.util.poll;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.AttrIdBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceAttrPoller {
    private DeviceItemBean device;
    private List<PollItem> items;
    /**
     * Replies collected in item order; handed to onAllItems when the last item succeeds.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private PollCallback listener;
    private PollItem current;
    private volatile boolean running;
    private final Handler handler = new Handler();
    /**
     * Position of the item being read; equals items.size() once every read has succeeded.
     */
    private int index = 0;
    /**
     * Milliseconds between a reply and the next read; zero or negative means the next read is
     * posted with no delay.
     */
    private long interval;


    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // If running was cleared before this post ran, the listener gets onFinish instead of a
            // read.
            if (running) {
                queryAttr(device, current);
            } else {
                if (listener != null)
                    listener.onFinish();
            }
        }
    };

    private void queryAttr(DeviceItemBean item, final PollItem fieldItem) {
        final List<AttrIdBean> list = new ArrayList<>();
        list.add(new AttrIdBean(fieldItem.attrId));

        DeviceMessage.create().readAttributes(this, item.getDeviceNum(), item.getDeviceChannel(), fieldItem.getAttrType(), list, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject root) {
                results.add(root);
                index++;

                // With 3 items, the first two replies raise index to 1 and 2 and schedule the next
                // read, while the third raises it to 3 and ends the poll.
                if (index < items.size()) {
                    if (listener != null)
                        listener.onItem(root);
                    current = items.get(index);

                    if (interval > 0)
                        handler.postDelayed(pollRunnable, interval);
                    else
                        handler.post(pollRunnable);
                } else {
                    // On the last item, onItem, onAllItems and onFinish fire in that order, and no
                    // further read is posted.
                    if (listener != null) {
                        listener.onItem(root);
                        listener.onAllItems(results);
                        listener.onFinish();
                    }
                }
            }

            @Override
            public void onError(JSONObject root, String err, int retry) {
                // Captured first because reset sets index back to 0, and the listener must learn
                // which item failed.
                int failedIndex = index;
                reset();
                if (listener != null) {
                    listener.onError(retry, failedIndex);
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * One attribute to read: its type and its id, which queryAttr wraps in an AttrIdBean.
     */
    public static class PollItem {
        int attrType;
        int attrId;

        public PollItem(int attrType, int attrId) {
            this.attrType = attrType;
            this.attrId = attrId;
        }

        public int getAttrType() {
            return attrType;
        }
    }

    /**
     * 启动
     */
    public void start(DeviceItemBean item, List<PollItem> items, PollCallback listener, long intervalMillis) {
        this.device = item;
        this.items = items;
        this.listener = listener;
        this.interval = intervalMillis;

        // Clears results left by an earlier run and cancels any pending read from it before the
        // new run begins.
        reset();

        // A null or empty list reports onError(0, 0) and returns without start or onFinish,
        // leaving running false.
        if (this.items == null || this.items.size() <= 0) {
            if (listener != null)
                listener.onError(0, index);
            return;
        }

        this.current = this.items.get(index);
        this.running = true;

        if (listener != null)
            listener.start();

        // The first read runs on the handler's looper after start returns, not inside this call.
        handler.post(pollRunnable);
    }

    /**
     * 重置
     */
    public void reset() {
        this.results.clear();
        this.running = false;
        index = 0;

        if (pollRunnable != null)
            handler.removeCallbacks(pollRunnable);
    }

}
