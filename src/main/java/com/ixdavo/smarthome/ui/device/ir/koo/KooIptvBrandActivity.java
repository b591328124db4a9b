/*
 * Shows the set-top box brands passed in IR_DEVICE_REMOTES as a list. Tapping a brand gathers that
 * brand's remote ids and opens KooMatchNoStateActivity to try them. The list comes only from the
 * launch extras that the static open fills, so nothing is loaded here and refreshDeviceViews has
 * nothing to refresh.
 */
package com.ixdavo.smarthome.ui.device.ir.koo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.ActivityKooBrandIptvBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.adapter.DeviceTypeAdapter;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.kookong.app.data.StbList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists IPTV set-top box brands and opens remote matching for the chosen one.
 */
public class KooIptvBrandActivity extends BaseControllerActivity<ActivityKooBrandIptvBinding, KooBrandViewModel> {

    private DeviceTypeAdapter brandAdapter;
    private List<StbList.Stb> stbList = new ArrayList<>();
    private Context context = this;
    private String brandName = "";

    @Override
    public boolean interceptPopupMenu(List<PopupBean> list) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupBean) {

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle bundle) {
        return R.layout.activity_koo_brand_iptv;
    }

    @Override
    public void refreshDeviceViews() {

    }


    @Override
    public void initHelpers() {
        super.initHelpers();

        // The list arrives as a Serializable extra and is cast back unchecked, so the key must
        // hold a List of StbList.Stb as put by open.
        stbList = (List<StbList.Stb>) getIntent().getExtras().getSerializable("IR_DEVICE_REMOTES");

        brandAdapter = new DeviceTypeAdapter();
        binding.listView.setAdapter(brandAdapter);
        brandAdapter.setList(stbList);

        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only the rid of each remote is passed on, in the order of item.remotes. With
                // remotes of rid 10 and 12, the match screen gets [10, 12].
                StbList.Stb item = brandAdapter.getItem(position);
                brandName = item.bname;

                List<Integer> remoteIds = new ArrayList<>();
                for (StbList.Remote remote : item.remotes) {
                    remoteIds.add(remote.rid);
                }
                // Type 1 becomes the match screen's statusMode, which selects its two-control
                // layout and the device type used when saving. The parent is this screen's device
                // item.
                KooMatchNoStateActivity.open(KooIptvBrandActivity.this, viewModel.getDeviceItem(), 1, brandName, remoteIds);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_brand));
        // The inherited menu is cleared, so only the title remains.
        titleBar.clearMenu();

    }

    /**
     * The brand list goes in as a Serializable, so stbs must be a serializable List. The parent is
     * stored under both bean keys.
     */
    public static void open(Context context, DeviceItemBean parentItem, List<StbList.Stb> stbs) {
        Intent intent = new Intent(context, KooIptvBrandActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", parentItem);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItem);
        intent.putExtra("IR_DEVICE_REMOTES", (Serializable) stbs);
        context.startActivity(intent);
    }

}
