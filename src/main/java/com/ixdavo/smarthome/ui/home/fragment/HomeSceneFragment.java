/*
 * Shows one page of scene shortcuts as a row of tappable cells on the home screen. refreshData
 * reads the house id from the stored user info, loads the non-custom scenes from the repository
 * and passes them to refreshScenes. refreshScenes asks the view model for the slice belonging to
 * pageIndex, keeps it in sceneItems and calls refreshUi. refreshUi rebuilds the row, padding it
 * with blank cells to at least four. Tapping a cell hands its scene to the view model to execute,
 * and onResume repeats the whole load for the current page.
 */
package com.ixdavo.smarthome.ui.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import app.util.Logger;
import app.data.SmartHomePrefs;

import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.HomeSceneBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.HomeSceneViewModel;
import com.ixdavo.smarthome.util.DeviceIconUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSceneFragment extends SmartBaseFragment<HomeSceneBinding, HomeSceneViewModel> {
    /**
     * Argument key: newInstance writes the page index under it and initHelpers reads it back.
     */
    private static final String KEY_INDEX = "KEY_INDEX";
    private static final String TAG = "HomeSceneFragment";

    /**
     * Set from the arguments, then overwritten by every refreshData or refreshScenes call;
     * onResume reloads whatever page it holds.
     */
    private int pageIndex;
    /**
     * Last value returned by getHouseId, so 0 when no user or gateway info is stored.
     */
    private long houseId;
    /**
     * Scenes of the current page, cleared and refilled by refreshScenes and read by refreshUi; it
     * keeps its data even while the view is gone.
     */
    private final List<SceneItemBean> sceneItems = new ArrayList<>();

    /**
     * Builds one vertical cell, icon above name, and appends it to sceneLayout; cells on the same
     * row share its width equally, so four cells each get a quarter.
     */
    private void addSceneItem(final SceneItemBean item) {
        Log.i(TAG, "createItem: ");
        // 6dp converted to pixels, used as the gap between the icon and the name.
        int padding = DensityUtils.dp2px(getContext(), 6f);

        final LinearLayout sceneView = new LinearLayout(getContext());
        // Zero width with weight 1 lets the row split its width by weight instead of by content.
        sceneView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        sceneView.setGravity(Gravity.CENTER);
        sceneView.setOrientation(LinearLayout.VERTICAL);

        ImageView img = new ImageView(getContext());
        img.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        img.setImageResource(DeviceIconUtils.getHomeSceneIcon(item.getImgType()));
        img.setScaleType(ImageView.ScaleType.CENTER);
        sceneView.addView(img);

        TextView sceneName = new TextView(getContext());
        sceneName.setText(item.getSceneName());
        // A color state list rather than a single color, so the text color follows the view's
        // state.
        sceneName.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_color_blue_black_292929));
        sceneName.setTextSize(14f);
        sceneName.setPadding(0, padding, 0, 0);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sceneName.setLayoutParams(tvParams);
        sceneView.addView(sceneName);

        binding.sceneLayout.addView(sceneView);

        // The item parameter is final so this listener executes the scene this cell was built for.
        sceneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.executeScene(item);
            }
        });
    }

    /**
     * Walks stored user info to its gateway info; returns 0 if either is missing, and refreshData
     * then queries with house id 0.
     */
    private long getHouseId() {
        UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
        if (userInfo != null) {
            GatewayInfo gatewayInfo = userInfo.getGatewayInfo();
            if (gatewayInfo != null) return gatewayInfo.getHouseId();
        }
        return 0;
    }

    private void refreshUi() {
        // Binding is null before the view exists or after it is torn down; sceneItems still holds
        // the data for the next refresh.
        if (this.binding == null) return;
        Log.i(TAG, "loadUi: " + sceneItems.size());
        // Old cells are removed first; without this each refresh would append another set of
        // cells.
        this.binding.sceneLayout.removeAllViews();
        for (int i = 0; i < sceneItems.size(); i++) {
            addSceneItem(sceneItems.get(i));
        }
        // Fill the row up to four slots with empty cells
        while (this.binding.sceneLayout.getChildCount() < 4) {
            // Blank cells keep real cells at a quarter width: with two scenes, two blanks are
            // added; with four or more, none are.
            LinearLayout sceneView = new LinearLayout(getContext());
            sceneView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            sceneView.setGravity(Gravity.CENTER);
            sceneView.setOrientation(LinearLayout.VERTICAL);
            binding.sceneLayout.addView(sceneView);
        }
    }

    /**
     * Stores the index in the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static HomeSceneFragment newInstance(int index) {
        HomeSceneFragment fragment = new HomeSceneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume: ");
        // Reloads from the repository on every resume, so the page reflects changes made
        // elsewhere.
        refreshData(pageIndex);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Logger.info("HomeSceneFragment", "initData: ");
        Bundle bundle = getArguments();
        // Without arguments pageIndex stays at its default of 0.
        if (bundle != null) pageIndex = bundle.getInt(KEY_INDEX);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Records the index, refreshes houseId, then queries the repository with flag false and hands
     * the list to refreshScenes.
     */
    public void refreshData(int index) {
        Logger.info(TAG, "refreshData: index=" + index);
        this.pageIndex = index;
        houseId = getHouseId();
        List<SceneItemBean> list = SmartHomeRepository.newInstance().getScenesByCustomFlag(houseId, false);
        refreshScenes(index, list);
    }

    /**
     * Can also be called with a ready list; if the view model is not set yet, only pageIndex
     * changes and the displayed items stay as they were.
     */
    public void refreshScenes(int index, List<SceneItemBean> scenes) {
        this.pageIndex = index;
        Logger.info(TAG, "refreshData: viewModel=" + viewModel);
        if (this.viewModel != null) {
            this.sceneItems.clear();
            // The view model picks the scenes belonging to this page out of the full list.
            this.sceneItems.addAll(this.viewModel.getScenePage(index, scenes));
            refreshUi();
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.fragment_home_scene;
    }
}
