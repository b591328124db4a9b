/*
 * Binds the profile screen: three text views follow string ObservableFields of the view model,
 * eight views get click commands from the view model, and one view gets a click listener that
 * calls the fragment's onClick. setFragment, setViewModel and the observable callbacks each set a
 * dirty bit and request a rebind. executeBindings then uses masks built from those bits to decide
 * which values to read and which views to update. The fragment listener is one reusable object
 * that is pointed at the current fragment on each pass where the fragment bit is set.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ConditionalCallback;
import app.binding.view.ViewBinder;

import com.ixdavo.smarthome.ui.home.fragment.MineFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.MineFragmentViewModel;
import com.ixdavo.smarthome.widget.ImageTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class MineFragmentBindingImpl extends MineFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    /**
     * Bits are listed in the flag mapping at the end of the class. It starts as all bits set until
     * the constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView10;
    private final TextView mboundView11;
    private final LinearLayout mboundView6;
    private final LinearLayout mboundView7;
    private final LinearLayout mboundView8;
    private final LinearLayout mboundView9;

    public MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the ScrollView root, six views passed to the superclass and six more kept in
        // the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
/**
 * Created on the first pass that finds a fragment, then reused so each rebind does not allocate a
 * new listener.
 */
private OnClickListenerImpl mOnClickListener;
    private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, matching local field ids 0 to 2 for contact, version and nickname.
        super(bindingComponent, root, 3
                , (ImageTextView) bindings[5]
                , (ImageTextView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.itemFirst.setTag(null);
        this.itemSecond.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nicknameView.setTag(null);
        this.phoneView.setTag(null);
        this.versionView.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so text and click handlers are set before any variable
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this one bit makes the next
                // pass do everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 selects the fragment and 22 the view model; any other id returns false without storing
        // anything.
        if (6 == variableId) {
            setFragment((MineFragment) variable);
        }
        else if (22 == variableId) {
            setViewModel((MineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(MineFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x8 is only part of the 0x28 mask, so a new fragment changes nothing but the
            // nickname click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(MineFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of 0x31, 0x32, 0x34 and 0x30, so a new model re-reads all three fields
            // and rebinds all eight commands.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is ViewModel.contact, slot 1 is ViewModel.version and slot 2 is
        // ViewModel.nickname, as set by updateRegistration below.
        switch (localFieldId) {
            case 0 :
                return onChangeField0((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeField1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeField2((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField0(ObservableField<String> ViewModelPhone, int fieldId) {
        // Property id 0, which ObservableField uses on set, marks that field dirty. Returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(ObservableField<String> ViewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(ObservableField<String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes made during this pass set
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhoneGet = null;
        String viewModelVersionGet = null;
        MineFragment Fragment = fragment;
        OnClickListenerImpl androidViewViewOnClickListenerMineFragmentOnClickAndroidViewViewFragment = null;
        MineFragmentViewModel ViewModel = viewModel;
        String viewModelNicknameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersion = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickname = null;


        // 0x28 is fragment (0x8) plus invalidate-all (0x20).
        if ((dirtyFlags & 0x28L) != 0) {



                if (Fragment != null) {
                    // read fragment::onClick
                    if (mOnClickListener == null) {mOnClickListener = new OnClickListenerImpl();}

                    androidViewViewOnClickListenerMineFragmentOnClickAndroidViewViewFragment = mOnClickListener;

                    // setFragment returns null for a null fragment, so the listener set below is
                    // then null instead of a listener pointing at nothing.
                    androidViewViewOnClickListenerMineFragmentOnClickAndroidViewViewFragment = androidViewViewOnClickListenerMineFragmentOnClickAndroidViewViewFragment.setFragment(Fragment);
                }
        }

        ConditionalCallback viewModelFamilyListCommand = null;

        ConditionalCallback viewModelAboutCommand = null;

        ConditionalCallback viewModelShareCommand = null;

        ConditionalCallback viewModelSelfInfoCommand = null;

        ConditionalCallback viewModelSettingCommand = null;

        ConditionalCallback viewModelFindPhoneCommand = null;

        ConditionalCallback viewModelFeedbackCommand = null;

        ConditionalCallback viewModelAgreementCommand = null;

        // 0x37 covers the view model, invalidate-all and the three field bits, so a change to any
        // single field enters this block.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read ViewModel.contact
                    viewModelPhone = null;
                    if (ViewModel != null) {
                        viewModelPhone = ViewModel.contact;
                    }
                    // If ViewModel is null, registering null on slot 0 detaches the listener from
                    // the previous model's contact field.
                    updateRegistration(0, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read ViewModel.contact.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    // read ViewModel.version
                    viewModelVersion = null;
                    if (ViewModel != null) {
                        viewModelVersion = ViewModel.version;
                    }
                    updateRegistration(1, viewModelVersion);


                    if (viewModelVersion != null) {
                        // read ViewModel.version.get()
                        viewModelVersionGet = viewModelVersion.get();
                    }
            }
            // The command reads sit inside this block. That works because 0x30 is contained in
            // 0x34: whenever the commands are rebound below, this block has already run.
            if ((dirtyFlags & 0x34L) != 0) {


                    // read ViewModel.nickname
                    viewModelNickname = null;
                    if (ViewModel != null) {
                        viewModelNickname = ViewModel.nickname;
                    }
                    updateRegistration(2, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read ViewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname.get();
                    }



                // Example: nickname.set("a") sets only 0x4. The commands are read here, but 0x4 &
                // 0x30 is zero, so they are not rebound below.
                if (ViewModel != null) {
                    // read ViewModel.familyManagerCommand
                    viewModelFamilyListCommand = ViewModel.familyManagerCommand;
                    // read ViewModel.aboutCommand
                    viewModelAboutCommand = ViewModel.aboutCommand;
                    // read ViewModel.shareFamilyCommand
                    viewModelShareCommand = ViewModel.shareFamilyCommand;
                    // read ViewModel.personInfoCommand
                    viewModelSelfInfoCommand = ViewModel.personInfoCommand;
                    // read ViewModel.settingCommand
                    viewModelSettingCommand = ViewModel.settingCommand;
                    // read ViewModel.findPhoneCommand
                    viewModelFindPhoneCommand = ViewModel.findPhoneCommand;
                    // read ViewModel.feedbackCommand
                    viewModelFeedbackCommand = ViewModel.feedbackCommand;
                    // read ViewModel.agreementCommand
                    viewModelAgreementCommand = ViewModel.agreementCommand;
                }
            }
        }
        // 0x30 is view model (0x10) plus invalidate-all (0x20). A field change alone never rebinds
        // the commands.
        if ((dirtyFlags & 0x30L) != 0) {

            ItemViewBindings.bindImageClick(this.itemFirst, viewModelFamilyListCommand);
            ItemViewBindings.bindImageClick(this.itemSecond, viewModelShareCommand);
            ViewBinder.bindClick(this.avatarView, viewModelSelfInfoCommand);
            ViewBinder.bindClick(this.mboundView10, viewModelAboutCommand);
            ViewBinder.bindClick(this.mboundView6, viewModelSettingCommand);
            ViewBinder.bindClick(this.mboundView7, viewModelFeedbackCommand);
            ViewBinder.bindClick(this.mboundView8, viewModelAgreementCommand);
            ViewBinder.bindClick(this.mboundView9, viewModelFindPhoneCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, viewModelVersionGet);
        }
        // The view gets the reused listener pointed at the current fragment, or null when there is
        // no fragment.
        if ((dirtyFlags & 0x28L) != 0) {

            this.nicknameView.setOnClickListener(androidViewViewOnClickListenerMineFragmentOnClickAndroidViewViewFragment);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.phoneView, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.versionView, viewModelPhoneGet);
        }
    }
    // Forwards clicks to the bound fragment
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Points at whichever fragment the last pass set. Each binding has one shared instance.
         */
        private MineFragment value;
        public OnClickListenerImpl setFragment(MineFragment value) {
            this.value = value;
            // Returning null for a null fragment lets executeBindings pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Only reached once the listener has been installed, and it is installed only when
            // value is non-null.
            this.value.onClick(view); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.contact
        flag 1 (0x2L): ViewModel.version
        flag 2 (0x4L): ViewModel.nickname
        flag 3 (0x8L): fragment
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): invalidate all
        flag mapping end*/
}
