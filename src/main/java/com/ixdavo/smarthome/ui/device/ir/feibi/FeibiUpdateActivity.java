/*
 * Lets the user pick a brand and then a model for an infrared air or TV device, then download that
 * model's file after a notice and a storage permission request. The view model drives the screen
 * through four LiveData streams. The brand stream fills the brand list and loads the first brand's
 * models, and the model stream fills the model grid. Download percent is shown in a countdown
 * progress dialog, and an index opens the matching control activity. When the countdown completes,
 * the dialog closes three seconds later and a save prompt appears.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ir.BrandBean;
import com.ixdavo.lib.bean.ir.FeibiModelBean;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.FeibiUpdateBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.adapter.BrandAdapter;
import com.ixdavo.smarthome.ui.device.ir.feibi.adapter.ModelAdapter;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiUpdateViewModel;
import com.ixdavo.smarthome.widget.dialog.CountdownProgressDialog;

import java.util.List;

public class FeibiUpdateActivity extends SmartBaseActivity<FeibiUpdateBinding, FeibiUpdateViewModel> {
    private Context context = this;
    private BrandAdapter brandAdapter;
    private ModelAdapter modelAdapter;
    private PromptDialog noticeDialog;
    private PromptDialog saveDialog;
    /**
     * Either "air" or "TV". It is set once in initHelpers and passed to every brand, model and
     * download request.
     */
    private String deviceType;
    /**
     * Initial of the brand whose models are shown. It is updated on a brand click and when the
     * first brand is picked automatically, and it is sent as the brand for the download.
     */
    private String brandInitial;
    /**
     * Position of the tapped model in modelAdapter, read when the download is confirmed; starts at
     * 0.
     */
    private int selectedModelIndex = 0;
    private DeviceItemBean deviceBean;

    public static void open(Context context, DeviceItemBean bean, int type) {
        Intent intent = new Intent(context, FeibiUpdateActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        intent.putExtra("IR_DEVICE_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feibi_update;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }


    private CountdownProgressDialog progressDialog;

    private void showDownloadNotice() {
        // Built once in initView and shown only on model taps, so its listeners read the latest
        // selectedModelIndex and brandInitial at click time.
        noticeDialog = new PromptDialog(this, 0)
                .setDescription(getString(com.ixdavo.lib.bean.R.string.dialog_title_note))
                .setMessage(getString(com.ixdavo.lib.bean.R.string.fei_sure_down_lib))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        noticeDialog.dismiss();
                    }
                }).setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // The download starts from the negative button, and only after the storage
                        // permissions are granted. If they are refused, the notice stays open and
                        // nothing is downloaded.
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        new PermissionBuilder(FeibiUpdateActivity.this).requestPermissions(permissions, new PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if (granted) {
                                    viewModel.downloadFirmware(deviceType, brandInitial, modelAdapter.getItem(selectedModelIndex).getBin());
                                    noticeDialog.dismiss();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Bound to the main looper so dismissRunnable runs on the UI thread, where the dialog can be
     * touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void showProgressDialog() {
        progressDialog = new CountdownProgressDialog(context);
        // Six-second countdown: onTimeout shows a timeout toast, while onComplete schedules the
        // dismissal.
        progressDialog.setCountdownMillis(6000);
        progressDialog.setProgressListener(new CountdownProgressDialog.OnProgressListener() {
            @Override
            public void onTimeout() {
                showToast("请求超时");
            }

            @Override
            public void onProgress(int progress) {
                Log.i(className, "onProgress: progress=" + progress);
            }

            @Override
            public void onComplete() {
                // Waits 3 * 1000 = 3000 ms before closing the dialog and asking whether to save.
                handler.postDelayed(dismissRunnable, 3 * 1000);
            }
        });
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            progressDialog.dismiss();
            showSaveConfirm();
        }
    };

    @Override
    protected void onDestroy() {
        // Removes a pending dismissal so dismissRunnable does not close the dialog or show the
        // save prompt after the activity is destroyed.
        handler.removeCallbacks(dismissRunnable);
        super.onDestroy();
    }

    private void showSaveConfirm() {
        saveDialog = new PromptDialog(this, 0)
                .setMessage("是否保存")
                .canceledOnOutsideTouch(false)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.stopUpgradeListening();
                    }
                });
        saveDialog.show();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // A type of 1 means air. Any other value, including the default 0 when the extra is
        // missing, selects "TV".
        int type = getIntent().getIntExtra("IR_DEVICE_TYPE", 0);
        deviceBean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.setDevice(deviceBean, type);
        deviceType = type == 1 ? "air" : "TV";
        viewModel.loadBrands(deviceType);
    }

    @Override
    public void initView() {
        super.initView();
        // Both dialogs are created before any data or clicks arrive, so the model click handler
        // and the percent observer can use them.
        showDownloadNotice();
        showProgressDialog();
        brandAdapter = new BrandAdapter();
        binding.secondListView.setAdapter(brandAdapter);
        modelAdapter = new ModelAdapter();
        // Models are shown in a two-column grid, while brands go in the second list.
        binding.firstListView.setSpanCount(2);
        binding.firstListView.setLayoutManager(2);
        binding.firstListView.setAdapter(modelAdapter);
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selecting a brand reloads models, and the modelList observer replaces the grid.
                // selectedModelIndex keeps its old value until a model is tapped.
                brandAdapter.setSelectedPosition(position);
                BrandBean bean = brandAdapter.getItem(position);
                brandInitial = bean.getInitial();
                viewModel.loadModels(deviceType, bean.getInitial());
            }

        });
        modelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedModelIndex = position;
                noticeDialog.show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.brandList.observe(this, new Observer<List<BrandBean>>() {
            @Override
            public void onChanged(List<BrandBean> brandBeans) {
                brandAdapter.setList(brandBeans);
                // A null or empty brand list leaves the models and brandInitial unchanged.
                // Otherwise the first brand's models are loaded and its initial becomes the
                // download brand.
                if (brandBeans != null && brandBeans.size() > 0) {
                    viewModel.loadModels(deviceType, brandBeans.get(0).getInitial());
                    brandInitial = brandBeans.get(0).getInitial();
                }
            }
        });

        viewModel.modelList.observe(this, new Observer<List<FeibiModelBean>>() {
            @Override
            public void onChanged(List<FeibiModelBean> feibiModelBeans) {
                modelAdapter.setList(feibiModelBeans);
            }
        });

        viewModel.percentLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer percent) {
                // The first percent update swaps the loading dialog for the progress dialog. Later
                // updates, for example 40 then 75, only move the progress.
                dismissLoadingDialog();
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                progressDialog.setProgress(percent);
            }
        });

        viewModel.indexLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // An index of 1 opens the air control screen and any other value opens the TV
                // screen. Both pass study flag "0"; in FeibiTVActivity that makes stateA 0, so
                // back simply finishes.
                if (index == 1) {
                    FeibiAirActivity.open(context, deviceBean, "0");
                } else {
                    FeibiTVActivity.open(context, deviceBean, "0");
                }
            }
        });

    }
}
