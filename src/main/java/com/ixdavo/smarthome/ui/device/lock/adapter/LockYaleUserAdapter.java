/*
 * Shows each lock user's name and registers the content area and the delete button as clickable
 * children. The owning activity's OnItemChildClickListener tells these clicks apart by view ID.
 */
package com.ixdavo.smarthome.ui.device.lock.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class LockYaleUserAdapter extends SimpleItemAdapter<ExtraAttributeBean.UserDataBean> {
    private Context context;

    public LockYaleUserAdapter(Context context) {
        super(R.layout.item_recycler_view_lock_yale_user);
        this.context = context;

        //注册可点击的子控件id
        addChildClickViewIds(R.id.layout_content, R.id.tv_delete);
    }

    @Override
    public void bindItem(BaseViewHolder helper, ExtraAttributeBean.UserDataBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
    }

}
