/*
 * Callbacks for a sequential attribute poll: start, each reply, all replies, a failure's item
 * index, finish.
 */
package com.ixdavo.smarthome.util.poll;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface PollCallback {
    void start();

    void onItem(JSONObject item);

    void onAllItems(List<JSONObject> list);

    void onError(int retry, int index);

    void onFinish();
}
