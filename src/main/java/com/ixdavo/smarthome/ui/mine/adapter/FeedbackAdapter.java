/*
 * Binds each feedback entry to a row of the feedback item layout and shows only its content text;
 * the rest of the list handling is left to SimpleItemAdapter.
 */
package com.ixdavo.smarthome.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.FeedbackBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class FeedbackAdapter extends SimpleItemAdapter<FeedbackBean> {

    public FeedbackAdapter() {
        super(R.layout.item_recycler_view_feedback);
    }

    @Override
    public void convert(BaseViewHolder holder, FeedbackBean item) {
        holder.setText(R.id.tv_feedback_content, item.getContent());
    }
}
