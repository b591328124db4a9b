/*
 * Lists the scenes that can be chosen for a linkage action, leaving out the scene numbers passed
 * in the intent, and opens SetActionActivity for the tapped scene. The screen closes itself as
 * soon as a LinkageTaskEvent arrives on the live bus.
 */
package com.ixdavo.smarthome.ui.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.binding.RecyclerListBinding;
import com.ixdavo.smarthome.compoment.bus.event.LinkageTaskEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.adapter.SelectSceneAdapter;
import com.ixdavo.smarthome.ui.smart.viewmodel.SelectSceneViewModel;

import java.util.List;

/**
 * 选择情景列表界面
 */
public class SelectSceneActivity extends SmartBaseActivity<RecyclerListBinding, SelectSceneViewModel> {

    private SelectSceneAdapter adapter;

    private void loadScenes() {
        List<SceneItemBean> sceneItems = viewModel.getAvailableScenes();
        adapter.setList(sceneItems);
    }

    public static void open(Context context, long[] sceneNos) {
        Intent intent = new Intent(context, SelectSceneActivity.class);
        intent.putExtra("KEY_SCENE_NOS", sceneNos);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_select_scene;
    }

    /**
     * activity初始化时的帮助类
     */
    @Override
    public void initHelpers() {
        super.initHelpers();
        long[] sceneNos = getIntent().getLongArrayExtra("KEY_SCENE_NOS");
        // The excluded numbers are handed to the view model here, ahead of the list load in
        // loadScenes.
        viewModel.addExcludedIds(sceneNos);
    }

    /**
     * 界面布局相关
     */
    @Override
    public void initView() {
        super.initView();
        adapter = new SelectSceneAdapter(viewModel.isCurrentHouseMasterSlave());
        binding.recyclerListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A scene whose config list is null or empty only shows a toast and does not open
                // the next screen.
                SceneItemBean sceneItem = SelectSceneActivity.this.adapter.getData().get(position);
                boolean available = sceneItem.getSceneConfigList() != null && sceneItem.getSceneConfigList().size() > 0;
                if (!available) {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_scene_no_device));
                    return;
                }
                SetActionActivity.open(SelectSceneActivity.this, -1, 3, sceneItem, null);
            }
        });
        // The list is loaded once, after the adapter and its click listener exist.
        loadScenes();
    }

    /**
     * 界面数据相关
     */
    @Override
    public void initData() {
        super.initData();
        // Any LinkageTaskEvent finishes this screen, whatever the event carries.
        liveBus.with(LinkageTaskEvent.TAG, LinkageTaskEvent.class).observe(this, new Observer<LinkageTaskEvent>() {
            @Override
            public void onChanged(LinkageTaskEvent event) {
                finish();
            }
        });
    }
}
