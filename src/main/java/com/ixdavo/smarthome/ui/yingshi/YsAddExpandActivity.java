/*
 * Entry step for adding a camera by either scanning a code or typing it in, chosen by a boolean
 * extra that defaults to scan mode when missing. In scan mode the next button asks for the camera
 * permission and opens ScannerActivity. The scanned text comes back through onActivityResult, and
 * the view model splits it into the serial, verify code and device type passed to
 * YsAddCameraActivity. Otherwise the next button opens YsManualActivity.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.smarthome.binding.YsAddExpandBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.media.ScannerActivity;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddExpandViewModel;

public class YsAddExpandActivity extends SmartBaseActivity<YsAddExpandBinding, YsAddExpandViewModel> {

    private boolean isScanMode;

    private void requestCameraAndScan() {
        new PermissionBuilder(this).request(Manifest.permission.CAMERA, "需要申请相机权限，用于扫一扫服务", new PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                // A denied camera permission does nothing, so the user stays on this screen.
                if (result)
                    ScannerActivity.open(YsAddExpandActivity.this, 200);
            }
        });
    }

    public static void open(Context context, boolean isScan) {
        Intent intent = new Intent(context, YsAddExpandActivity.class);
        intent.putExtra("KEY_BOOLEAN", isScan);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        isScanMode = getIntent().getBooleanExtra("KEY_BOOLEAN", true);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ys_add_expand;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so it acts on any returned result whose
        // code is 200.
        if (resultCode == 200) {
            String result = data.getStringExtra("captureResult");
            String[] qr = viewModel.parseScanResult(result);
            // A null parse result opens nothing. Otherwise entries 0, 1 and 2 become the serial,
            // verify code and device type.
            if (qr != null) {
                YsAddCameraActivity.open(this, qr[0], qr[1], qr[2]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_next) {
            if (isScanMode) {
                requestCameraAndScan();
            } else
                YsManualActivity.open(this);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
