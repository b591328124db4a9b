/*
 * Shows the scenes supplied by the view model in a list, and on a tap posts a SceneItemEvent on
 * the live bus, then closes the screen. The event pairs the tapped scene with the index passed to
 * open. open stores that index under "KEY_INDEX", and initHelpers reads it back into sceneIndex,
 * falling back to 0 when the extra is absent.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.binding.ActivitySelectBindSceneBinding;
import com.ixdavo.smarthome.compoment.bus.event.SceneItemEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.viewmodel.SelectBindSceneViewModel;
import com.ixdavo.smarthome.ui.smart.adapter.SelectSceneAdapter;

import java.util.List;

public class SelectBindSceneActivity extends SmartBaseActivity<ActivitySelectBindSceneBinding, SelectBindSceneViewModel> {
    private SelectSceneAdapter adapter;
    private int sceneIndex;

    private void loadScenes() {
        List<SceneItemBean> data = viewModel.loadScenes();
        adapter.setList(data);
    }

    public static void open(Context context, int sceneIndex) {
        Intent intent = new Intent(context, SelectBindSceneActivity.class);
        intent.putExtra("KEY_INDEX", sceneIndex);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        sceneIndex = getIntent().getIntExtra("KEY_INDEX", 0);
    }

    @Override
    public void initView() {
        super.initView();

        // The adapter is built with the current house's master-slave flag from the view model.
        adapter = new SelectSceneAdapter(viewModel.isCurrentHouseMasterSlave());
        binding.listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the field is reached
                // through the outer instance; both refer to the same list.
                SceneItemBean bean = SelectBindSceneActivity.this.adapter.getData().get(position);
                // sceneIndex travels back with the chosen scene so the receiver can match the
                // result to the index it opened this screen with.
                liveBus.post(SceneItemEvent.TAG, new SceneItemEvent(sceneIndex, bean));
                finish();
            }
        });

        // This must come after the adapter is created, because loadScenes calls adapter.setList.
        loadScenes();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle extras) {
        return com.ixdavo.ifationhome.R.layout.activity_select_bind_scene;
    }
}
