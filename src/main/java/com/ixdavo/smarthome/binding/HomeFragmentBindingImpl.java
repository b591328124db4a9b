/*
 * Binds the home screen layout to a HomeFragment and a HomeFragmentViewModel. The fragment becomes
 * the click handler for six header views. The model's observable location, login,
 * location-presence, house name and loading flags drive the text, visibility and selected state of
 * views. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose inputs
 * changed. dirtyFlags is updated under the binding's lock, so bits set while a pass runs are kept
 * for the next one.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.view.ViewBinder;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.home.fragment.HomeFragment;
import com.ixdavo.smarthome.ui.home.view.HomeBannerView;
import com.ixdavo.smarthome.ui.home.view.HomeSceneView;
import com.ixdavo.smarthome.ui.home.viewmodel.HomeFragmentViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array mapBindings fills. Slots 1 to 7 are not listed
     * here; the constructor takes those views from the array and clears their tags.
     * R.id.layout_tab comes from another module's R class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_head_ad, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.collapsing_layout, 10);
        sViewsWithIds.put(R.id.ll_head, 11);
        sViewsWithIds.put(R.id.rl_head_banner, 12);
        sViewsWithIds.put(R.id.home_banner_view, 14);
        sViewsWithIds.put(R.id.scene_view, 15);
        sViewsWithIds.put(R.id.ll_tab_layout, 16);
        sViewsWithIds.put(com.ixdavo.lib.bean.R.id.layout_tab, 17);
        sViewsWithIds.put(R.id.refreshListView, 18);
        sViewsWithIds.put(R.id.toolbar, 13);
    }
    private final CoordinatorLayout rootLayout;
    /**
     * Created on the first pass that has a non-null fragment and reused afterwards; setListener
     * only retargets it.
     */
    private HomeFragmentClickListener clickListener;
    /**
     * Bit set of pending work: 0x1 location, 0x2 needLogin, 0x4 hasLocation, 0x8 houseName, 0x10
     * isLoading, 0x20 fragment, 0x40 model, 0x80 full invalidation. Bits 0x100 to 0x2000 exist
     * only in executeBindings' local copy. Starts as all ones until the constructor's
     * invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;
    /**
     * 19 is the slot count, one more than the highest index used.
     */
    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View view) { this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds)); }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] os) {
        // 5 is the number of observable slots this binding registers, 0 to 4. Indices 8 to 18
        // picked from os must match sViewsWithIds.
        super(bindingComponent, view, 5, (AppBarLayout) os[9], (CollapsingToolbarLayout) os[10], (HomeBannerView) os[14], (ImageView) os[2], (ImageView) os[4], (ImageView) os[5], (ImageView) os[8], (TextView) os[1], (ImageView) os[7], (ImageView) os[3], (TabLayout) os[17], (LinearLayout) os[11], (LinearLayout) os[16], (RefreshListView) os[18], (RelativeLayout) os[12], (HomeSceneView) os[15], (Toolbar) os[13], (TextView) os[6]);
        // Clearing the tags of the tag-located views and the root removes the markers mapBindings
        // used; setRootTag then ties the root view to this binding.
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.titleText.setTag(null);
        this.iconFive.setTag(null);
        this.iconSix.setTag(null);
        this.rootLayout = (CoordinatorLayout) os[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // Runs last, after every view field is set, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including the 0x80 set by invalidateAll, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs in. 0x80 is in every direct mask in executeBindings, so the
            // next pass recomputes all views whatever other bits were set.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // model.location, 1 model.needLogin, 2 model.hasLocation, 3 model.houseName, 4
        // model.isLoading. Each case sets dirty bit 1 << localFieldId. Returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeModelExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeModelSubtitle(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        // Other property ids are ignored and report no change.
        return false;
    }
    /**
     * Slot 1, model.needLogin; bit 0x2 feeds both the title and subtitle visibility.
     */
    private boolean onChangeModelChecked(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, model.hasLocation; bit 0x4 falls in mask 0xc6, so a change re-reads needLogin before
     * the subtitle visibility is recomputed.
     */
    private boolean onChangeModelExpanded(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, model.houseName; bit 0x8 reruns only the title text.
     */
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, model.isLoading; bit 0x10 reruns only the selected state of iconThree.
     */
    private boolean onChangeModelRefreshing(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5 and 22 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false.
        boolean variableSet = true;
        if (5 == variableId) {
            setFragment((HomeFragment) variable);
        }
        else if (22 == variableId) {
            setModel((HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(HomeFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setModel(HomeFragmentViewModel Model) {
        // Bit 0x40 is in every model-derived mask, so a new model re-reads and re-registers all
        // its observables on the next pass.
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. Bits set by a callback during the pass stay in the
        // field and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelHasLocation = false;
        boolean androidDatabindingModelIsLoadingGet = false;
        java.lang.String modelHouseNameGet = null;
        java.lang.String androidDatabindingModelLocationGet = null;
        int androidDatabindingModelHasLocationViewVISIBLEViewINVISIBLE = 0;
        int androidDatabindingModelNeedLoginViewINVISIBLEViewVISIBLE = 0;
        int androidDatabindingModelNeedLoginViewINVISIBLEAndroidDatabindingModelHasLocationViewVISIBLEViewINVISIBLE = 0;
        boolean androidDatabindingModelNeedLoginGet = false;
        // Fields are read once into locals so the whole pass works on one fragment and one model.
        com.ixdavo.smarthome.ui.home.fragment.HomeFragment fragment = this.fragment;
        androidx.databinding.ObservableBoolean androidDatabindingModelHasLocation = null;
        com.ixdavo.smarthome.ui.home.viewmodel.HomeFragmentViewModel model = this.viewModel;
        HomeFragmentBindingImpl.HomeFragmentClickListener androidViewViewOnClickListenerAtFragment = null;
        androidx.databinding.ObservableBoolean androidDatabindingModelIsLoading = null;
        androidx.databinding.ObservableField<java.lang.String> androidDatabindingModelHouseName = null;
        androidx.databinding.ObservableField<java.lang.String> androidDatabindingModelLocation = null;
        androidx.databinding.ObservableBoolean androidDatabindingModelNeedLogin = null;

        // 0xa0 means the fragment changed or a full invalidation is pending. A null fragment
        // yields a null listener, which clears the click handlers below.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (fragment == null) {
                androidViewViewOnClickListenerAtFragment = null;
            } else {
                if (this.clickListener == null) {
                    this.clickListener = new HomeFragmentBindingImpl.HomeFragmentClickListener();
                }
                androidViewViewOnClickListenerAtFragment = this.clickListener.setListener(fragment);
            }
        }
        // 0xdf is every source bit except the fragment's, so a fragment-only change skips all
        // model reads.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    // read model.location
                    androidDatabindingModelLocation = model.location;
                }
                // Registration runs even when the observable is null; with null it unregisters
                // slot 0, so a previous model's location stops triggering rebinds.
                this.updateRegistration(0, androidDatabindingModelLocation);

                if (androidDatabindingModelLocation != null) {
                    // read model.location.get()
                    androidDatabindingModelLocationGet = androidDatabindingModelLocation.get();
                }
            }
            // 0xc6 covers needLogin, hasLocation, a new model, or full invalidation. hasLocation
            // is included because the subtitle visibility combines both flags, so needLogin must
            // be known first.
            if ((dirtyFlags & 0xc6L) != 0) {

                if (model != null) {
                    // read model.needLogin
                    androidDatabindingModelNeedLogin = model.needLogin;
                }
                this.updateRegistration(1, androidDatabindingModelNeedLogin);
                if (androidDatabindingModelNeedLogin != null) {
                    // read model.needLogin.get()
                    androidDatabindingModelNeedLoginGet = androidDatabindingModelNeedLogin.get();
                }
                // Records needLogin's branch as local bits: 0x100 when false, which gates the
                // hasLocation read below, and 0x200 when true.
                if((dirtyFlags & 0xc6L) != 0) {
                    if(androidDatabindingModelNeedLoginGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidDatabindingModelNeedLoginGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The title is hidden while login is needed: needLogin true gives INVISIBLE, false
                // gives VISIBLE.
                if((dirtyFlags & 0xc2L) != 0) {
                        // read model.needLogin.get() ? View.INVISIBLE : View.VISIBLE
                    androidDatabindingModelNeedLoginViewINVISIBLEViewVISIBLE = ((androidDatabindingModelNeedLoginGet) ? View.INVISIBLE : View.VISIBLE);
                }
            }
            // 0xc8 means the house name changed; its text goes to titleText.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (model != null) {
                    // read model.houseName
                    androidDatabindingModelHouseName = model.houseName;
                }
                this.updateRegistration(3, androidDatabindingModelHouseName);


                if (androidDatabindingModelHouseName != null) {
                    // read model.houseName.get()
                    modelHouseNameGet = androidDatabindingModelHouseName.get();
                }
            }
            // 0xd0 means the loading flag changed; it drives iconThree.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (model != null) {
                    // read model.isLoading
                    androidDatabindingModelIsLoading = model.isLoading;
                }
                this.updateRegistration(4, androidDatabindingModelIsLoading);


                if (androidDatabindingModelIsLoading != null) {
                    // read model.isLoading.get()
                    androidDatabindingModelIsLoadingGet = androidDatabindingModelIsLoading.get();
                }
            }
        }
        // model.hasLocation is only read while model.needLogin is false
        if ((dirtyFlags & 0x100L) != 0) {
            if (model != null) {
                // read model.hasLocation
                androidDatabindingModelHasLocation = model.hasLocation;
            }
            // While needLogin is true this call is skipped, so slot 2 keeps whatever registration
            // an earlier pass made.
            this.updateRegistration(2, androidDatabindingModelHasLocation);

            if (androidDatabindingModelHasLocation != null) {
                // read model.hasLocation.get()
                modelHasLocation = androidDatabindingModelHasLocation.get();
            }
            // 0x1000 and 0x2000 record hasLocation's branch, as 0x100 and 0x200 do for needLogin.
            if((dirtyFlags & 0x100L) != 0) {
                if(modelHasLocation) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read model.hasLocation.get() ? View.VISIBLE : View.INVISIBLE
            androidDatabindingModelHasLocationViewVISIBLEViewINVISIBLE = ((modelHasLocation) ? View.VISIBLE : View.INVISIBLE);
        }
        // Example: needLogin true gives INVISIBLE without using hasLocation. needLogin false with
        // hasLocation true gives VISIBLE. hasLocation false or a null model gives INVISIBLE.
        if ((dirtyFlags & 0xc6L) != 0) {
                // read model.needLogin.get() ? View.INVISIBLE : (model.hasLocation.get() ? View.VISIBLE : View.INVISIBLE)
            androidDatabindingModelNeedLoginViewINVISIBLEAndroidDatabindingModelHasLocationViewVISIBLEViewINVISIBLE = ((androidDatabindingModelNeedLoginGet) ? View.INVISIBLE : androidDatabindingModelHasLocationViewVISIBLEViewINVISIBLE);
        }

        // One listener object serves all six views; the fragment's onClick receives the clicked
        // view.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.iconOne.setOnClickListener(androidViewViewOnClickListenerAtFragment);
            this.iconTwo.setOnClickListener(androidViewViewOnClickListenerAtFragment);
            this.titleText.setOnClickListener(androidViewViewOnClickListenerAtFragment);
            this.iconFive.setOnClickListener(androidViewViewOnClickListenerAtFragment);
            this.iconSix.setOnClickListener(androidViewViewOnClickListenerAtFragment);
            this.subtitleText.setOnClickListener(androidViewViewOnClickListenerAtFragment);
        }
        if ((dirtyFlags & 0xd0L) != 0) {


            // iconThree gets no click listener; its selected state follows model.isLoading through
            // ViewBinder.applySelected.
            ViewBinder.applySelected(this.iconThree, androidDatabindingModelIsLoadingGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelHouseNameGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                this.titleText.setVisibility(androidDatabindingModelNeedLoginViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The subtitle shows model.location, while titleText shows the house name.
            TextViewBindingAdapter.setText(this.subtitleText, androidDatabindingModelLocationGet);
        }
        if ((dirtyFlags & 0xc6L) != 0) {

                this.subtitleText.setVisibility(androidDatabindingModelNeedLoginViewINVISIBLEAndroidDatabindingModelHasLocationViewVISIBLEViewINVISIBLE);
        }
    }
    /**
     * Forwards clicks to a HomeFragment; one instance per binding is reused across passes.
     */
    public static class HomeFragmentClickListener implements View.OnClickListener{
        private HomeFragment listener;
        public HomeFragmentClickListener setListener(HomeFragment Listener) {
            this.listener = Listener;
            // Returning null for a null target makes setOnClickListener clear the handler instead
            // of installing one that would forward to null.
            return Listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // listener is non-null whenever this instance is installed, because setListener
            // returns null otherwise.
            listener.onClick(view);
        }
    }
}
