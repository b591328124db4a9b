/*
 * Drives the add-or-edit linkage screen from an AddOrEditLinkageViewModel. The name field both
 * shows and edits linkageName, the title is formatted from that name, and taskVisible,
 * conditionVisible and enableVisible decide which items, lists and layouts are shown or enabled.
 * Those four observables sit in local slots 0 to 3, and their change callbacks set bits 0x1, 0x2,
 * 0x4 and 0x8 of mDirtyFlags; setModel sets 0x10 and invalidateAll sets 0x20. executeBindings
 * snapshots the bits, re-reads only the observables they touch, derives visibilities and applies
 * each view update whose mask matches. Typing in the name field flows back through the inverse
 * listener.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.view.SmartItemView;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditLinkageViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

import app.binding.view.ViewBinder;

public class AddOrEditLinkageBindingImpl extends AddOrEditLinkageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only tv_delete is looked up by id, at slot 9; the other slots are filled from bound views in
     * the layout, which is why the constructor clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView titleText;
    /**
     * Inverse side of the name binding: on each text change it copies the EditText's current
     * string into model.linkageName, and does nothing while the model or that field is null. The
     * field's own notification then sets bit 0x1, so the next pass writes the same text back to
     * the EditText.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textTo = TextViewBindingAdapter.getTextString(nameInput);
            AddOrEditLinkageViewModel model = viewModel;
            boolean modelJavaLangObjectNull = false;
            boolean modelJavaLangObjectNull1 = (model) != (null);
            if (modelJavaLangObjectNull1) {
                ObservableField<String> ifAln = null;

                ifAln = model.linkageName;

                modelJavaLangObjectNull = (ifAln) != (null);
                if (modelJavaLangObjectNull) {
                    ifAln.set(textTo);
                }
            }
        }
    };
    /**
     * Begins with every bit set; the constructor's invalidateAll then narrows it to the 0x20
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_delete, 9);
    }

    public AddOrEditLinkageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root NestedScrollView at 0, bound views at 1 to 8 and tv_delete at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private AddOrEditLinkageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves local field ids 0 to 3 for the four observables registered in
        // executeBindings; slot 2 is kept here as titleText rather than passed up.
        super(bindingComponent, root, 4
                , (EditText) bindings[1]
                , (SmartItemView) bindings[3]
                , (SmartItemView) bindings[6]
                , (RecyclerListView) bindings[4]
                , (RecyclerListView) bindings[7]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[9]
        );
        this.nameInput.setTag(null);
        this.conditionItem.setTag(null);
        this.actionItem.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.conditionList.setTag(null);
        this.actionList.setTag(null);
        this.conditionLayout.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every apply mask below, so a full invalidation refreshes all
                // views; it is also the only bit that attaches the name field's text watcher.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is linkageName, 1 taskVisible, 2 conditionVisible and
        // 3 enableVisible, as set by updateRegistration in executeBindings. Each handler sets the
        // bit for its slot, 0x1, 0x2, 0x4 or 0x8, whatever its own name says.
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(ObservableField<String> Modelname, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableField and
        // ObservableBoolean send on set; any other id is ignored and false is returned, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpanded(ObservableBoolean Modelexpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(ObservableBoolean Modelvisible, int fieldId) {
        // Example: conditionVisible.set(true) arrives as slot 2 with fieldId 0 and sets 0x4, and
        // the next pass runs only the blocks whose masks include 0x4, namely 0x3c and 0x34.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(ObservableBoolean Modelenabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 22 is the only one accepted; any other returns false and leaves the model
        // unchanged.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditLinkageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setModel(@Nullable com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditLinkageViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // 0x10 appears in every mask that reads from the model, so all four observables are
            // re-read and re-registered against the new model, or unregistered when it is null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while views are being updated
        // sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameGet = null;
        java.lang.String androidTextTitleModelJavaLangStringNameGetAndroidResGroup = null;
        boolean modelVisibleGet = false;
        int actionItemVisibility = 0;
        int actionListVisibility = 0;
        boolean modelExpandedGet1 = false;
        int conditionListVisibility = 0;
        int conditionItemVisibility = 0;
        boolean modelEnabledGet = false;
        boolean hideLayout = false;
        int actionLayoutVisibility = 0;
        int conditionLayoutVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> model = null;
        androidx.databinding.ObservableBoolean modelVisible = null;
        androidx.databinding.ObservableBoolean modelExpanded = null;
        androidx.databinding.ObservableBoolean modelEnabled = null;
        // A null model leaves every read at its default, which is null text, false flags and 0
        // (View.VISIBLE) for any visibility not computed below.
        com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditLinkageViewModel model1 = viewModel;
        // 0x3f covers the six input bits; the derived bits set inside exist only in this local
        // copy and never reach mDirtyFlags.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (model1 != null) {
                        // read model.linkageName
                        model = model1.linkageName;
                    }
                    // Moves the slot 0 listener onto the current linkageName object, or drops it
                    // when the field or the model is null.
                    updateRegistration(0, model);


                    if (model != null) {
                        // read model.linkageName.get()
                        modelNameGet = model.get();
                    }


                    // Formats the title resource with the name; with no model the name argument
                    // passed is null.
                    androidTextTitleModelJavaLangStringNameGetAndroidResGroup = this.titleText.getResources().getString(com.ixdavo.lib.bean.R.string.smart_linkage_if_execute, modelNameGet);
            }
            // Mask 0x3a also includes enableVisible's 0x8, because the action layout's visibility
            // depends on both flags.
            if ((dirtyFlags & 0x3aL) != 0) {


                    if (model1 != null) {
                        // read model.taskVisible
                        modelVisible = model1.taskVisible;
                    }
                    updateRegistration(1, modelVisible);


                    if (modelVisible != null) {
                        // read model.taskVisible.get()
                        modelVisibleGet = modelVisible.get();
                    }
                if((dirtyFlags & 0x3aL) != 0) {
                    if(modelVisibleGet) {
                            // Bit 0x100, set when taskVisible is false, is one of the two derived
                            // bits that trigger the enableVisible read further down.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                        if((dirtyFlags & 0x32L) != 0) {
                            if(modelVisibleGet) {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                        if((dirtyFlags & 0x32L) != 0) {
                            // read model.taskVisible.get() ? View.VISIBLE : View.GONE
                            actionItemVisibility = ((modelVisibleGet) ? (View.VISIBLE) : (View.GONE));
                            // read model.taskVisible.get() ? View.GONE : View.VISIBLE
                            actionListVisibility = ((modelVisibleGet) ? (View.GONE) : (View.VISIBLE));
                        }
            }
            // Mask 0x3c likewise includes 0x8, since the condition layout depends on enableVisible
            // too.
            if ((dirtyFlags & 0x3cL) != 0) {


                        if (model1 != null) {
                            // read model.conditionVisible
                            modelExpanded = model1.conditionVisible;
                        }
                        updateRegistration(2, modelExpanded);


                        if (modelExpanded != null) {
                            // read model.conditionVisible.get()
                            modelExpandedGet1 = modelExpanded.get();
                        }
                    if((dirtyFlags & 0x34L) != 0) {
                        if(modelExpandedGet1) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x3cL) != 0) {
                        if(modelExpandedGet1) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                // Bit 0x10000 marks conditionVisible false and is the other
                                // trigger for the enableVisible read.
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x34L) != 0) {
                        // read model.conditionVisible.get() ? View.GONE : View.VISIBLE
                        conditionListVisibility = ((modelExpandedGet1) ? (View.GONE) : (View.VISIBLE));
                        // read model.conditionVisible.get() ? View.VISIBLE : View.GONE
                        conditionItemVisibility = ((modelExpandedGet1) ? (View.VISIBLE) : (View.GONE));
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                        if (model1 != null) {
                            // read model.enableVisible
                            modelEnabled = model1.enableVisible;
                        }
                        updateRegistration(3, modelEnabled);


                        if (modelEnabled != null) {
                            // read model.enableVisible.get()
                            modelEnabledGet = modelEnabled.get();
                        }
            }
        }
        // enableVisible is only needed when taskVisible or conditionVisible is false
        if ((dirtyFlags & 0x10100L) != 0) {


                // Reads enableVisible again even if the 0x38 block already did, because this block
                // can run on a taskVisible or conditionVisible change alone, when 0x38 is not
                // dirty.
                if (model1 != null) {
                    // read model.enableVisible
                    modelEnabled = model1.enableVisible;
                }
                updateRegistration(3, modelEnabled);
                if (modelEnabled != null) {
                    // read model.enableVisible.get()
                    modelEnabledGet = modelEnabled.get();
                }
                // hideLayout holds !enableVisible for both layout decisions below; it stays false
                // when neither derived bit is set.
                hideLayout = !modelEnabledGet;
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // read (model.taskVisible.get()) || (!model.enableVisible.get())
            boolean hideActionLayout = (modelVisibleGet) ? (true) : (hideLayout);
                if((dirtyFlags & 0x3aL) != 0) {
                    if(hideActionLayout) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            actionLayoutVisibility = ((hideActionLayout) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // read (model.conditionVisible.get()) || (!model.enableVisible.get())
            if (modelExpandedGet1) {
                // Reuses hideLayout after the action layout has consumed it, so this block must
                // stay after that one: conditionVisible true forces GONE, otherwise !enableVisible
                // decides.
                hideLayout = true;
            }
                if((dirtyFlags & 0x3cL) != 0) {
                    if(hideLayout) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            conditionLayoutVisibility = ((!hideLayout) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
            // The enabled state follows enableVisible when it changes, on a new model or on a full
            // refresh.
            this.nameInput.setEnabled(modelEnabledGet);
            ViewBinder.applyEnabled(this.conditionItem, modelEnabledGet);
            ViewBinder.applyEnabled(this.actionItem, modelEnabledGet);
            ViewBinder.applyEnabled(this.conditionLayout, modelEnabledGet);
            ViewBinder.applyEnabled(this.actionLayout, modelEnabledGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // TextViewBindingAdapter.setText leaves the EditText alone when its text already
            // matches, so text written back through the inverse listener is not replaced.
            TextViewBindingAdapter.setText(this.nameInput, modelNameGet);
            TextViewBindingAdapter.setText(this.titleText, androidTextTitleModelJavaLangStringNameGetAndroidResGroup);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attaches a watcher that calls the inverse listener on each text change; only the
            // 0x20 bit does this, so a later setModel keeps the same watcher.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.conditionItem.setVisibility(conditionItemVisibility);
            this.conditionList.setVisibility(conditionListVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.actionItem.setVisibility(actionItemVisibility);
            this.actionList.setVisibility(actionListVisibility);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.conditionLayout.setVisibility(conditionLayoutVisibility);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            this.actionLayout.setVisibility(actionLayoutVisibility);
        }
    }
}
