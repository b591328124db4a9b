/*
 * Binds each EZDeviceInfo to a camera row, showing its device name and loading its cover image
 * into iv_device through Glide.
 */
package com.ixdavo.smarthome.ui.yingshi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.videogo.openapi.bean.EZDeviceInfo;

public class CameraAdapter extends SimpleItemAdapter<EZDeviceInfo> {
    private Context context;

    public CameraAdapter(Context context) {
        super(R.layout.item_recycler_view_ys_camera);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, EZDeviceInfo entity) {
        holder.setText(R.id.tv_device_name, entity.getDeviceName());
        ImageView imageView = holder.getView(R.id.iv_device);
        // The default camera icon shows while the cover loads and stays in place if the request
        // fails.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(com.ixdavo.lib.bean.R.mipmap.icon_camera_default)
                .placeholder(com.ixdavo.lib.bean.R.mipmap.icon_camera_default)
        ).load(entity.getDeviceCover()).into(imageView);
    }
}
