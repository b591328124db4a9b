/*
 * Abstract binding for a home screen with a collapsing app bar. It exposes the app bar and its
 * toolbars, a banner, six icons, a tab row, two linear layouts, a refreshable list, a header, a
 * scene view and two text views. It holds a view model slot and a fragment slot for the layout's
 * expressions. Only the fragment has a setter declared here, which subclasses implement; the view
 * model has to be assigned by a subclass.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.fragment.HomeFragment;
import com.ixdavo.smarthome.ui.home.view.HomeBannerView;
import com.ixdavo.smarthome.ui.home.view.HomeSceneView;
import com.ixdavo.smarthome.ui.home.viewmodel.HomeFragmentViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * A custom banner view, separate from the BannerView held by the banner binding; this field
     * stores it directly.
     */
    public final HomeBannerView bannerView;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final TextView titleText;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final TabLayout tabLayout;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    /**
     * The scrolling list below the collapsing header.
     */
    public final RefreshListView refreshList;
    public final RelativeLayout headerLayout;
    public final HomeSceneView sceneView;
    public final Toolbar toolbar;
    public final TextView subtitleText;

    /**
     * Eighteen views in a fixed order; several share a type (six ImageViews, two LinearLayouts,
     * two TextViews), so a wrong order compiles but swaps those fields.
     */
    protected HomeFragmentBinding(Object bindingComponent, View rootView, int localFieldCount
            , AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, HomeBannerView bannerView
            , ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour
            , TextView titleText, ImageView iconFive, ImageView iconSix
            , TabLayout tabLayout, LinearLayout topLayout, LinearLayout bottomLayout
            , RefreshListView refreshList, RelativeLayout headerLayout, HomeSceneView sceneView
            , Toolbar toolbar, TextView subtitleText
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.bannerView = bannerView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.titleText = titleText;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.refreshList = refreshList;
        this.headerLayout = headerLayout;
        this.sceneView = sceneView;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    /**
     * Protected, with no setter in this class.
     */
    protected HomeFragmentViewModel viewModel;
    /**
     * Held so expressions in the layout can call the fragment directly.
     */
    protected HomeFragment fragment;

    /**
     * Abstract: each subclass decides how storing the fragment marks its bindings dirty.
     */
    public abstract void setFragment(HomeFragment fragment);
}
