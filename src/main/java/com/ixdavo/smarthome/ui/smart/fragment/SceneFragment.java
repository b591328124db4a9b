/*
 * Lists the house's scenes in a pull-to-refresh list, where admins can tap a row to edit it and
 * any user can run a scene from its button. onResume fills the list from the view model's cached
 * scenes and clears firstLoad. After that, a pull-to-refresh reloads: non-admins load the scenes
 * and show the emitted list, while admins re-read the cache. Without a gateway, a refresh clears
 * the list.
 */
package com.ixdavo.smarthome.ui.smart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.binding.FragmentSceneBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.smart.AddOrEditSceneActivity;
import com.ixdavo.smarthome.ui.smart.adapter.SceneAdapter;
import com.ixdavo.smarthome.ui.smart.viewmodel.SceneViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.List;

/**
 * 场景设置
 */
public class SceneFragment extends SmartBaseFragment<FragmentSceneBinding, SceneViewModel> {

    private SceneAdapter sceneAdapter;
    /**
     * True until showScenes first runs; until then a pull-to-refresh with a gateway is ignored.
     */
    private boolean firstLoad = true;


    /**
     * 创建实例
     */
    public static SceneFragment newInstance() {
        SceneFragment fragment = new SceneFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_scene;
    }

    @Override
    public void initView() {
        super.initView();

        // The admin flag given here is only the starting value; showScenes and reloadScenes
        // reapply it through setEditable on each resume and refresh.
        sceneAdapter = new SceneAdapter(viewModel.isAdminRole());
        binding.refreshListView.setAdapter(sceneAdapter);

        // Only onRefresh does work; row taps are handled by the child-click listener below, and
        // load-more is not used.
        binding.refreshListView.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(int action, int devId) {
                reloadScenes();
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
            }

            @Override
            public void onLoadMore(int action, int devId) {
            }
        });

        sceneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data directly, and the clicked child view's
                // id decides the action.
                SceneItemBean itemBean = sceneAdapter.getData().get(position);
                switch (view.getId()) {
                    // A tap on the row body opens the editor with the scene number only for
                    // admins; for other roles it does nothing.
                    case R.id.layout_content:
                        if (viewModel.isAdminRole()) {
                            AddOrEditSceneActivity.open(getActivity(), itemBean.getSceneNum());
                        }
                        break;
                    case R.id.tv_do:
                        // Running a scene has no role check, so every user can trigger it.
                        viewModel.executeScene(itemBean);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        showScenes();
    }

    private void reloadScenes() {
        if (viewModel.hasGateway()) {
            if (!firstLoad) {
                sceneAdapter.setEditable(viewModel.isAdminRole());
                if (!viewModel.isAdminRole()) {
                    // Unlike the admin branch, this one displays the list emitted by the load
                    // rather than re-reading getSceneList().
                    viewModel.loadScenes(viewModel.houseId).observe(this, new Observer<List<SceneItemBean>>() {
                        @Override
                        public void onChanged(List<SceneItemBean> sceneItemBeans) {
                            binding.refreshListView.setData(sceneItemBeans);
                        }
                    });
                } else {
                    List<SceneItemBean> scenes = viewModel.getSceneList();
                    binding.refreshListView.setData(scenes);
                }
            }
        } else {
            // Without a gateway the list is emptied regardless of firstLoad.
            binding.refreshListView.setData(null);
            sceneAdapter.notifyDataSetChanged();
        }
    }

    private void showScenes() {
        if (viewModel.hasGateway()) {
            sceneAdapter.setEditable(viewModel.isAdminRole());
            List<SceneItemBean> scenes = viewModel.getSceneList();
            binding.refreshListView.setData(scenes);
            sceneAdapter.notifyDataSetChanged();
        }

        // Cleared even when there is no gateway, which enables later refreshes.
        firstLoad = false;
    }
}
