/*
 * Binds device rows in a list whose layout has a swipe menu, an icon, a name, a zone line, a
 * right-side settings text and an arrow. The constructors chain so that each one adds one display
 * option to the previous one. bindItem fills each row and wires two click handlers that check the
 * swipe layout's cached state. For relay models, the name gets a suffix built from the child
 * devices found through SmartHomeRepository. Row clicks go first to the OnDeviceItemClickListener
 * and otherwise to the adapter-style callback. Settings clicks go only to the
 * OnDeviceItemClickListener.
 */
package com.ixdavo.smarthome.ui.device.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.device.common.listener.OnDeviceItemClickListener;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Each option is fixed when the adapter is built, so it applies the same way to every row.
 */
public class DeviceListAdapter extends SimpleItemAdapter<DeviceItemBean> {
    private boolean useAltIcon = false;
    private boolean showArrow = true;
    private boolean canLeftSwipe = false;
    private String rightText = "";
    private OnDeviceItemClickListener itemListener;
    private OnItemClickListener adapterCallback;

    public DeviceListAdapter() {
        super(R.layout.item_recycler_view_device_common);
    }

    public DeviceListAdapter(boolean useAltIcon) {
        this();
        this.useAltIcon = useAltIcon;
    }

    public DeviceListAdapter(boolean useAltIcon, boolean showArrow) {
        this(useAltIcon);
        this.showArrow = showArrow;
    }

    public DeviceListAdapter(boolean useAltIcon, boolean showArrow,
                             boolean canLeftSwipe, String rightText) {
        this(useAltIcon, showArrow);
        this.canLeftSwipe = canLeftSwipe;
        this.rightText = rightText;
    }

    /**
     * Stores the callback here instead of handing it to the base class, so it is only reached
     * through the row click handler below, and only when no OnDeviceItemClickListener is set.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    @Override
    public void bindItem(BaseViewHolder holder, DeviceItemBean item) {
        EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);
        ConstraintLayout content = holder.getView(R.id.cl_content);
        TextView rightView = holder.getView(R.id.tv_right);

        // useAltIcon switches to the panel icon set; otherwise the icon depends on both the device
        // type and the model id.
        int imageRes = useAltIcon ? DeviceIconUtils.getPanelIcon(item.getDeviceType(), false) : DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId());

        ImageView iconView = holder.getView(R.id.iv_device);
        iconView.setImageResource(imageRes);
        holder.setText(R.id.tv_device_name, item.getDeviceName() + buildModelSuffix(item));
        holder.setText(R.id.tv_device_zone, item.getFloorName() + " " + item.getZoneName());

        // Swipe permission is set on every bind because recycled rows may have held another state;
        // rightText is only written when swiping is allowed.
        swipeLayout.setCanLeftSwipe(canLeftSwipe);
        if (canLeftSwipe) {
            rightView.setText(rightText);
        }

        holder.setVisible(R.id.iv_arrow, showArrow);

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = swipeLayout.getStateCache();
                // Only states 3 and 0 pass the click on; any other state is handled by the swipe layout
                if (state == 3 || state == 0) {
                    if (itemListener != null)
                        itemListener.onItemClick(v, holder.getAdapterPosition());
                    else if (adapterCallback != null)
                        adapterCallback.onItemClick(DeviceListAdapter.this, v, holder.getAdapterPosition());
                } else {
                    swipeLayout.closeMenu();
                }
            }
        });

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = swipeLayout.getStateCache();
                // Unlike the row click, the settings click is still forwarded after closeMenu() runs.
                if (state != 3 && state != 0) {
                    swipeLayout.closeMenu();
                }
                if (itemListener != null)
                    itemListener.onItemSettingsClick(v, holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnDeviceItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * Queries the repository for devices whose parent id is this item's uid, so every bind of a
     * relay row does a lookup. With no children the suffix is empty. If every child has the first
     * child's type, only the first name is shown, for example "(A)". If any type differs, all
     * names are joined in list order, for example types A, A, B give three names inside one pair
     * of parentheses.
     */
    private String buildModelSuffix(DeviceItemBean item) {
        if (DeviceTypeUtils.isCbOrSsRelay(item.getDevModleId())) {
            List<DeviceItemBean> devices = SmartHomeRepository.getDevicesByPuid(item.getHouseId(), item.getDeviceUid());
            if (devices == null || devices.size() == 0) {
                return "";
            }
            List<String> containNames = new ArrayList<>();
            String type = devices.get(0).getDeviceType();
            // Every child's name is resolved with the first child's model id, not its own.
            String models = devices.get(0).getDevModleId();
            boolean isMix = false;
            for (DeviceItemBean device : devices) {
                String deviceType = device.getDeviceType();
                // The type comparison ignores case, so "ab" and "AB" count as the same type and do
                // not make the list mixed.
                if (!deviceType.equalsIgnoreCase(type)) {
                    isMix = true;
                }
                containNames.add(DeviceTypeUtils.getDeviceNameByType(deviceType, models));
            }
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            if (isMix) {
                for (int i = 0; i < containNames.size(); i++) {
                    if (i == 0) {
                        sb.append(containNames.get(i));
                        continue;
                    }
                    sb.append("、");
                    sb.append(containNames.get(i));
                }
            } else {
                sb.append(containNames.get(0));
            }
            sb.append(")");
            return sb.toString();
        }
        return "";
    }

}
