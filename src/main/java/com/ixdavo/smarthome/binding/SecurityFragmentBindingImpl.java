/*
 * Binds the security fragment layout to a SecurityViewModel and a SecurityFragment. Four
 * ObservableBoolean fields of the view model drive several views: the first text, the secondary
 * layout's visibility, the third text's visibility, text and colour, and four icon drawables. The
 * fragment receives clicks from five rows and two texts through one shared SecurityClickListener.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and updates just the views whose inputs changed.
 */
package com.ixdavo.smarthome.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.fragment.SecurityFragment;
import com.ixdavo.smarthome.ui.smart.viewmodel.SecurityViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class SecurityFragmentBindingImpl extends SecurityFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no expressions, so they get fixed slots 13 to 16 after the
        // tagged views in slots 0 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_white_board, 13);
        sViewsWithIds.put(R.id.v_space_line, 14);
        sViewsWithIds.put(R.id.tv_device_count, 15);
        sViewsWithIds.put(R.id.recyclerListView, 16);
    }

    // views
    @NonNull
    private final LinearLayout mLayoutRoot;
    /**
     * The root layout, this layout and the four icons carry expressions but are not exposed by the
     * superclass, so the binding keeps private references to them.
     */
    @NonNull
    private final ConstraintLayout mLayoutSecondary;
    @NonNull
    private final ImageView mIvIconA;
    @NonNull
    private final ImageView mIvIconB;
    @NonNull
    private final ImageView mIvIconC;
    @NonNull
    private final ImageView mIvIconD;

    // listeners
    private SecurityClickListener mClickListener;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Seventeen slots cover the tagged views 0 to 12 and the id-mapped views 13 to 16.
     */
    public SecurityFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SecurityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves one registration slot per observed ObservableBoolean.
        // Indices 0 to 3 must match those used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[11], (LinearLayout) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[7]
                , (RecyclerListView) bindings[16], (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[2]
                , (View) bindings[14], (View) bindings[13]
        );
        // The tags set for mapBindings are cleared once each view has been captured.
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.fourthLayout.setTag(null);
        this.fifthLayout.setTag(null);
        mLayoutRoot = (LinearLayout) bindings[0];
        mLayoutRoot.setTag(null);
        mLayoutSecondary = (ConstraintLayout) bindings[1];
        mLayoutSecondary.setTag(null);
        mIvIconA = (ImageView) bindings[10];
        mIvIconA.setTag(null);
        mIvIconB = (ImageView) bindings[4];
        mIvIconB.setTag(null);
        mIvIconC = (ImageView) bindings[6];
        mIvIconC.setTag(null);
        mIvIconD = (ImageView) bindings[8];
        mIvIconD.setTag(null);
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Starts the first full bind, so every expression is evaluated before the views are shown.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-rebind bit, and every mask tested in executeBindings includes it,
            // so one invalidate refreshes all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Variable id 6 routes to setFragment and id 22 to setViewModel, and any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setFragment((SecurityFragment) variable);
        } else if (22 == variableId) {
            setViewModel((SecurityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 appears only in the listener mask 0x50, so a new fragment rewires clicks without
     * recomputing any text or drawable.
     */
    @Override
    public void setFragment(@Nullable SecurityFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in every view-model mask (0x61, 0x62, 0x64, 0x68) but not in 0x50. A new view
     * model therefore re-reads and re-registers all four observables while leaving the listeners
     * untouched.
     */
    public void setViewModel(@Nullable SecurityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies before rebinding, so observers of this binding see the property change.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration: 0 is allDefended, 1 showDeviceSwitch,
     * 2 showSceneSwitch and 3 showZoneSwitch. Returning true lets the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelAllDefend((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelHomeDefend((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelSecurityA((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelSecurityB((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which an ObservableBoolean reports when its value is set, marks bit 0x1, and
     * any other id returns false. The three methods below follow the same rule with bits 0x2, 0x4
     * and 0x8.
     */
    private boolean onChangeModelAllDefend(ObservableBoolean ModelAllDefend, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHomeDefend(ObservableBoolean ModelHomeDefend, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecurityA(ObservableBoolean ModelSecurityA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecurityB(ObservableBoolean ModelSecurityB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and resets them under the lock. A change that arrives during this
        // pass then sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading both fields once keeps the whole pass on the same objects even if a setter runs
        // meanwhile.
        SecurityViewModel viewModel = this.viewModel;
        SecurityFragment fragment = this.fragment;
        SecurityClickListener fragmentOnClickListener = null;
        String allDefendText = null;
        int secondaryLayoutVisibility = 0;
        int editTextVisibility = 0;
        int editTextColor = 0;
        String editText = null;
        Drawable ivIconADrawable = null;
        Drawable ivIconBDrawable = null;
        Drawable ivIconCDrawable = null;
        Drawable ivIconDDrawable = null;

        // 0x6f combines every bit that affects view-model values (0x1 to 0x8, 0x20 and 0x40). A
        // fragment-only change (0x10) therefore skips this block, since 0x10 & 0x6f is 0.
        if ((dirtyFlags & 0x6fL) != 0) {
            // Runs when allDefended changed (0x1), the view model changed (0x20) or everything is
            // invalid (0x40).
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean modelAllDefend = null;
                if (viewModel != null) {
                    modelAllDefend = viewModel.allDefended;
                }
                // Registers on whatever the current view model holds, including null. This moves
                // the listener off an older view model's observable, so that object no longer
                // marks this binding dirty.
                updateRegistration(0, modelAllDefend);
                boolean allDefendOn = false;
                if (modelAllDefend != null) {
                    allDefendOn = modelAllDefend.get();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= allDefendOn ? 0x400L : 0x200L;
                }
                // With no view model or a null observable, the flag stays false and the "off"
                // string is chosen.
                Resources resources = this.firstText.getResources();
                allDefendText = resources.getString(allDefendOn
                        ? com.ixdavo.lib.bean.R.string.smart_security_all_defend_on
                        : com.ixdavo.lib.bean.R.string.smart_security_all_defend_off);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean modelHomeDefend = null;
                if (viewModel != null) {
                    modelHomeDefend = viewModel.showDeviceSwitch;
                }
                updateRegistration(1, modelHomeDefend);
                boolean homeDefendOn = false;
                if (modelHomeDefend != null) {
                    homeDefendOn = modelHomeDefend.get();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= homeDefendOn ? 0x4000L : 0x2000L;
                }
                // When showDeviceSwitch is true the secondary ConstraintLayout is shown. When it
                // is false, GONE removes the layout from the view hierarchy's layout pass.
                secondaryLayoutVisibility = homeDefendOn ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean modelShowEdit = null;
                if (viewModel != null) {
                    modelShowEdit = viewModel.showSceneSwitch;
                }
                updateRegistration(2, modelShowEdit);
                boolean showEdit = false;
                if (modelShowEdit != null) {
                    showEdit = modelShowEdit.get();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= showEdit ? 0x1000L : 0x800L;
                }
                // INVISIBLE rather than GONE keeps the third text's space reserved while it is
                // hidden.
                editTextVisibility = showEdit ? View.VISIBLE : View.INVISIBLE;
            }
            // showZoneSwitch switches edit mode. True gives the blue colour, the complete string
            // and a gray dot on all four icons. False gives the black colour, the edit string and
            // null drawables, which clear the icons.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean modelEditMode = null;
                if (viewModel != null) {
                    modelEditMode = viewModel.showZoneSwitch;
                }
                updateRegistration(3, modelEditMode);
                boolean editMode = false;
                if (modelEditMode != null) {
                    editMode = modelEditMode.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (editMode) {
                        dirtyFlags |= 0x100L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L;
                    }
                }
                editTextColor = ViewDataBinding.getColorFromResource(this.thirdText, editMode
                        ? com.ixdavo.lib.bean.R.color.color_blue_3A94FA
                        : com.ixdavo.lib.bean.R.color.color_black_292929);
                ivIconBDrawable = editMode
                        ? AppCompatResources.getDrawable(mIvIconB.getContext(),
                        com.ixdavo.lib.bean.R.drawable.shape_gray_circle_point_5pd) : null;
                ivIconCDrawable = editMode
                        ? AppCompatResources.getDrawable(mIvIconC.getContext(),
                        com.ixdavo.lib.bean.R.drawable.shape_gray_circle_point_5pd) : null;
                editText = this.thirdText.getResources().getString(editMode
                        ? com.ixdavo.lib.bean.R.string.complete
                        : com.ixdavo.lib.bean.R.string.smart_scene_edit);
                ivIconDDrawable = editMode
                        ? AppCompatResources.getDrawable(mIvIconD.getContext(),
                        com.ixdavo.lib.bean.R.drawable.shape_gray_circle_point_5pd) : null;
                ivIconADrawable = editMode
                        ? AppCompatResources.getDrawable(mIvIconA.getContext(),
                        com.ixdavo.lib.bean.R.drawable.shape_gray_circle_point_5pd) : null;
            }
        }
        // 0x50 is the fragment bit plus the full-rebind bit. After setFragment alone only 0x10 is
        // set, so this is the only block that runs.
        if ((dirtyFlags & 0x50L) != 0) {
            // With a null fragment the listener stays null, and the seven calls below remove any
            // listener set earlier. The listener object is created once and is only re-pointed at
            // a new fragment afterwards.
            if (fragment != null) {
            fragmentOnClickListener = (((mClickListener == null) ? (mClickListener = new SecurityClickListener()) : mClickListener).withFragment(fragment));
            }
                this.firstLayout.setOnClickListener(fragmentOnClickListener);
                this.secondLayout.setOnClickListener(fragmentOnClickListener);
                this.thirdLayout.setOnClickListener(fragmentOnClickListener);
                this.fourthLayout.setOnClickListener(fragmentOnClickListener);
                this.fifthLayout.setOnClickListener(fragmentOnClickListener);
                this.firstText.setOnClickListener(fragmentOnClickListener);
                this.thirdText.setOnClickListener(fragmentOnClickListener);
        }
        // A view is written only when its input bits are dirty. Otherwise the default values
        // computed above are never applied.
        if ((dirtyFlags & 0x62L) != 0) {
            this.mLayoutSecondary.setVisibility(secondaryLayoutVisibility);
        }
        // The drawables, text and colour of the edit controls are applied together from the 0x68
        // results.
        if ((dirtyFlags & 0x68L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(mIvIconA, ivIconADrawable);
            ImageViewBindingAdapter.setImageDrawable(mIvIconB, ivIconBDrawable);
            ImageViewBindingAdapter.setImageDrawable(mIvIconC, ivIconCDrawable);
            ImageViewBindingAdapter.setImageDrawable(mIvIconD, ivIconDDrawable);
            TextViewBindingAdapter.setText(this.thirdText, editText);
            this.thirdText.setTextColor(editTextColor);
        }

        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, allDefendText);
        }
        // thirdText's visibility comes from showSceneSwitch (0x64), independently of its text and
        // colour (0x68).
        if ((dirtyFlags & 0x64L) != 0) {
            this.thirdText.setVisibility(editTextVisibility);
        }
    }
    // Listener Stub Implementations
    public static class SecurityClickListener implements View.OnClickListener {
        /**
         * Holds the fragment that receives every click. One listener instance per binding is
         * reused and retargeted by withFragment.
         */
        private SecurityFragment mFragment;

        /**
         * Returns null for a null fragment, so a caller can pass the result straight to
         * setOnClickListener to clear it.
         */
        public SecurityClickListener withFragment(SecurityFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the clicked view, so the fragment can tell which of the seven views was tapped.
         */
        @Override
        public void onClick(View view) {
            this.mFragment.onClick(view);
        }
    }
}
