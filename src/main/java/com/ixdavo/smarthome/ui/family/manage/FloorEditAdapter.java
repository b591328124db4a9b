/*
 * Binds floors into rows with an editable name field and stores each row's typed name in the
 * bean's update name as the user edits. The add and cancel icons are shown for rows flagged as new
 * floors. While editing, they are shown whenever the stored floor name is empty or differs from
 * the typed text. The cancel, add and delete views are registered as child clicks, so the host
 * handles them through the base adapter's child-click listener.
 */
package com.ixdavo.smarthome.ui.family.manage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class FloorEditAdapter extends SimpleItemAdapter<FloorItemBean> {
    public FloorEditAdapter() {
        super(R.layout.item_recycler_view_floor_add);
        // The child click ids are registered once, in the constructor, before any row is bound.
        bindChildClickIds();
    }

    public void bindChildClickIds() {
        this.addChildClickViewIds(R.id.iv_cancel, R.id.iv_add, R.id.tv_delete);
    }

    @Override
    public void convert(BaseViewHolder holder, FloorItemBean item) {
        boolean isAddFloor = item.isAddFloor();
        String floorName = item.getFloorName();
        holder.setVisible(R.id.iv_add, isAddFloor);
        holder.setVisible(R.id.iv_cancel, isAddFloor);
        EditText et_floor_name = holder.getView(R.id.et_floor_name);
        // The watcher from an earlier bind is kept as a tag and removed first; otherwise setText
        // below would fire it, and recycled rows would collect watchers writing into other beans.
        Object oldWatcher = et_floor_name.getTag(R.id.et_floor_name);
        if (oldWatcher instanceof TextWatcher) {
            et_floor_name.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        et_floor_name.setText(floorName);
        // This puts the cursor at the end of the name; floorName must not be null here.
        et_floor_name.setSelection(floorName.length());
        et_floor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The bean is looked up by the row's current position at edit time rather than
                // taken from the bound item.
                FloorItemBean bean = FloorEditAdapter.this.getData().get(holder.getAdapterPosition());
                bean.setUpdateName(editable.toString().trim());
                if (TextUtils.isEmpty(bean.getFloorName())) {
                    holder.setVisible(R.id.iv_add, true);
                    holder.setVisible(R.id.iv_cancel, true);
                } else if (!bean.getFloorName().equals(editable.toString().trim())) {
                    holder.setVisible(R.id.iv_add, true);
                    holder.setVisible(R.id.iv_cancel, true);
                } else {
                    holder.setVisible(R.id.iv_add, false);
                    holder.setVisible(R.id.iv_cancel, false);
                }

            }
        };
        et_floor_name.addTextChangedListener(watcher);
        et_floor_name.setTag(R.id.et_floor_name, watcher);
    }
}
