/*
 * Binds a room-creation form to a RoomAddViewModel: five selectable icon images, a name edit item,
 * a floor item showing the floor name, and a switch. executeBindings watches eight observable
 * fields through slots 0 to 7, copies their values into the views and attaches the view model's
 * click and change commands. onFieldChange maps each slot to one dirty bit, so only the dependent
 * views are touched. Edits to the name travel back through nameWatcher, handed to the edit item by
 * ItemViewBindings.bindTextChanged, into zoneName. Bit 0x100 marks a new model and 0x200 a full
 * rebind; both sit in every mask except the one guarding nameWatcher, which only 0x200 passes.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.switcher.SwitchBinder;
import app.binding.view.ViewBinder;
import com.ixdavo.smarthome.ui.family.viewmodel.RoomAddViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class RoomAddBindingImpl extends RoomAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView ivFirst;
    @NonNull
    private final ImageView ivSecond;
    @NonNull
    private final ImageView ivThird;
    @NonNull
    private final ImageView ivFourth;
    @NonNull
    private final ImageView ivFifth;
    @NonNull
    private final ItemEditTextView etName;
    @NonNull
    private final ItemTextView itemNote;

    /**
     * This is the reverse path of the name field: whatever the edit item holds is copied into
     * model.zoneName. If no model is set yet, or roomName is null, the text is dropped and not
     * stored anywhere.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getEditTextValue reads the item's current text. Writing it into zoneName fires that
            // field's change, which brings the value back to etName on the next pass.
            String name = ItemViewBindings.getEditTextValue(etName);
            RoomAddViewModel model = viewModel;
            if (model != null) {
                ObservableField<String> roomName = model.zoneName;
                if (roomName != null) {
                    roomName.set(name);
                }
            }
        }
    };

    public RoomAddBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so all nine views are found by their layout tags and land in
        // slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RoomAddBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                            @Nullable Object[] bindings) {
        // 8 is the count of observed fields, matching slots 0 to 7. Only the switch in slot 8 goes
        // to the superclass; the rest are kept here.
        super(bindingComponent, root, 8
                , (Switch) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 1 to 5 are the five icon images in order; the first to fifth are bound to
        // icon1Checked to icon5Checked for selection and to icon1Command to icon5Command for
        // clicks.
        this.ivFirst = (ImageView) bindings[1];
        this.ivFirst.setTag(null);
        this.ivSecond = (ImageView) bindings[2];
        this.ivSecond.setTag(null);
        this.ivThird = (ImageView) bindings[3];
        this.ivThird.setTag(null);
        this.ivFourth = (ImageView) bindings[4];
        this.ivFourth.setTag(null);
        this.ivFifth = (ImageView) bindings[5];
        this.ivFifth.setTag(null);
        this.etName = (ItemEditTextView) bindings[6];
        this.etName.setTag(null);
        this.itemNote = (ItemTextView) bindings[7];
        this.itemNote.setTag(null);
        this.enableSwitch.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass binds every view and attaches nameWatcher,
        // which is bound only on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask of executeBindings, and it is the only bit that binds
            // nameWatcher.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidation, or from any setter or field change, until executeBindings
            // clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted; any other id returns false and leaves the model unchanged, while
        // a non-null value of another type fails the cast.
        if (22 == variableId) {
            setModel((RoomAddViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable RoomAddViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // 0x100 joins 0x200 in every mask except the nameWatcher one, so a new or null model
            // refreshes icons, name, floor, switch and commands but leaves the inverse listener as
            // bound. The listener needs no rebinding because it reads the current model at each
            // change.
            dirtyFlags |= 0x100L;
        }
        // Uses the same id setVariable accepts, so listeners observing this binding hear that
        // property 22 changed.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 icon1Checked, 1 publicChecked, 2
        // floorName, 3 icon5Checked, 4 icon4Checked, 5 zoneName, 6 icon3Checked and 7
        // icon2Checked. The handler for slot n sets bit 1 << n.
        switch (localFieldId) {
            case 0:
                return onChangeBoolean0((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeBoolean1((ObservableBoolean) object, fieldId);
            case 2:
                // The String fields, floorName and zoneName, use slots 2 and 5; these casts rely
                // on executeBindings registering exactly those fields there.
                return onChangeField2((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeBoolean3((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeBoolean4((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeField5((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeBoolean6((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeBoolean7((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeField2(ObservableField<String> viewModel, int fieldId) {
        // Only fieldId 0, the whole-value change that set() reports, marks the field dirty; other
        // ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean1(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField5(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean0(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean7(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean6(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean4(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean3(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field, so the field is reached as this.dirtyFlags while it is
        // snapshotted and cleared under the lock.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelFirstSelectedGet = false;
        app.binding.ConditionalCallback<Boolean> viewModelSwitchCheckedCommand = null;
        boolean viewModelSwitchCheckedGet = false;
        boolean viewModelFifthSelectedGet = false;
        app.binding.ConditionalCallback viewModelNoteClickCommand = null;
        boolean viewModelFourthSelectedGet = false;
        java.lang.String viewModelNoteTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
        boolean viewModelThirdSelectedGet = false;
        boolean viewModelSecondSelectedGet = false;
        app.binding.ConditionalCallback viewModelFirstClickCommand = null;
        app.binding.ConditionalCallback viewModelSecondClickCommand = null;
        app.binding.ConditionalCallback viewModelFifthClickCommand = null;
        androidx.databinding.ObservableBoolean viewModelSwitchChecked = null;
        app.binding.ConditionalCallback viewModelThirdClickCommand = null;
        app.binding.ConditionalCallback viewModelFourthClickCommand = null;
        androidx.databinding.ObservableBoolean viewModelFirstSelected = null;
        androidx.databinding.ObservableBoolean viewModelFifthSelected = null;
        androidx.databinding.ObservableBoolean viewModelFourthSelected = null;
        com.ixdavo.smarthome.ui.family.viewmodel.RoomAddViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelThirdSelected = null;
        androidx.databinding.ObservableBoolean viewModelSecondSelected = null;
        java.lang.String etNameAddGet = null;


        // 0x3ff is the union of all ten bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each block below tests its own bit together with 0x300, so a field is re-read when
            // it changed itself, when the model was replaced, or on a full rebind.
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.icon1Checked
                        viewModelFirstSelected = viewModel.icon1Checked;
                    }
                    // Registering null when the model or field is absent drops the listener slot 0
                    // held, so an old model's icon1Checked no longer triggers rebinds.
                    updateRegistration(0, viewModelFirstSelected);


                    if (viewModelFirstSelected != null) {
                        // read viewModel.icon1Checked.get()
                        viewModelFirstSelectedGet = viewModelFirstSelected.get();
                    }
            }
            if (((dirtyFlags & 0x300L) != 0)) {

                    // The commands are plain fields that are read only for a new model or a full
                    // rebind; they are not observed, so reassigning them on a live model takes no
                    // effect until one of those happens.
                    if (viewModel != null) {
                        // read viewModel.publicChangeCommand
                        viewModelSwitchCheckedCommand = viewModel.publicChangeCommand;
                        // read viewModel.icon1Command
                        viewModelFirstClickCommand = viewModel.icon1Command;
                        // read viewModel.icon2Command
                        viewModelSecondClickCommand = viewModel.icon2Command;
                        // read viewModel.icon5Command
                        viewModelFifthClickCommand = viewModel.icon5Command;
                        // read viewModel.floorSelectCommand
                        viewModelNoteClickCommand = viewModel.floorSelectCommand;
                        // read viewModel.icon3Command
                        viewModelThirdClickCommand = viewModel.icon3Command;
                        // read viewModel.icon4Command
                        viewModelFourthClickCommand = viewModel.icon4Command;
                    }
            }
            if (((dirtyFlags & 0x302L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.publicChecked
                        viewModelSwitchChecked = viewModel.publicChecked;
                    }
                    updateRegistration(1, viewModelSwitchChecked);


                    if (viewModelSwitchChecked != null) {
                        // read viewModel.publicChecked.get()
                        viewModelSwitchCheckedGet = viewModelSwitchChecked.get();
                    }
            }
            // floorName goes into viewModelTextField, and its text is taken into
            // viewModelNoteTextGet at once, because the zoneName block below reuses the same
            // local.
            if (((dirtyFlags & 0x304L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.floorName
                        viewModelTextField = viewModel.floorName;
                    }
                    // Slot 2 watches floorName; with a null model the floor item's text becomes
                    // null.
                    updateRegistration(2, viewModelTextField);


                    if (viewModelTextField != null) {
                        // read viewModel.floorName.get()
                        viewModelNoteTextGet = viewModelTextField.get();
                    }
            }
            if (((dirtyFlags & 0x308L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.icon5Checked
                        viewModelFifthSelected = viewModel.icon5Checked;
                    }
                    updateRegistration(3, viewModelFifthSelected);


                    if (viewModelFifthSelected != null) {
                        // read viewModel.icon5Checked.get()
                        viewModelFifthSelectedGet = viewModelFifthSelected.get();
                    }
            }
            if (((dirtyFlags & 0x310L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.icon4Checked
                        viewModelFourthSelected = viewModel.icon4Checked;
                    }
                    updateRegistration(4, viewModelFourthSelected);


                    if (viewModelFourthSelected != null) {
                        // read viewModel.icon4Checked.get()
                        viewModelFourthSelectedGet = viewModelFourthSelected.get();
                    }
            }
            // Example: typing a name makes nameWatcher set zoneName, slot 5 sets 0x20, and only
            // the 0x3ff and 0x320 tests match, so just the name text is pushed back into etName.
            if (((dirtyFlags & 0x320L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.zoneName
                        viewModelTextField = viewModel.zoneName;
                    }
                    updateRegistration(5, viewModelTextField);


                    if (viewModelTextField != null) {
                        // read viewModel.zoneName.get()
                        etNameAddGet = viewModelTextField.get();
                    }
            }
            if (((dirtyFlags & 0x340L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.icon3Checked
                        viewModelThirdSelected = viewModel.icon3Checked;
                    }
                    updateRegistration(6, viewModelThirdSelected);


                    if (viewModelThirdSelected != null) {
                        // read viewModel.icon3Checked.get()
                        viewModelThirdSelectedGet = viewModelThirdSelected.get();
                    }
            }
            // icon2Checked uses slot 7 and bit 0x80, so the check masks do not follow icon order:
            // icon1 0x301, icon2 0x380, icon3 0x340, icon4 0x310 and icon5 0x308.
            if (((dirtyFlags & 0x380L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.icon2Checked
                        viewModelSecondSelected = viewModel.icon2Checked;
                    }
                    updateRegistration(7, viewModelSecondSelected);


                    if (viewModelSecondSelected != null) {
                        // read viewModel.icon2Checked.get()
                        viewModelSecondSelectedGet = viewModelSecondSelected.get();
                    }
            }
        }
        // The click handlers and the switch's change command are rebound together, so with a null
        // model all of them receive null commands.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewBinder.bindClick(this.ivFirst, viewModelFirstClickCommand);
            ViewBinder.bindClick(this.ivSecond, viewModelSecondClickCommand);
            ViewBinder.bindClick(this.ivThird, viewModelThirdClickCommand);
            ViewBinder.bindClick(this.ivFourth, viewModelFourthClickCommand);
            ViewBinder.bindClick(this.ivFifth, viewModelFifthClickCommand);
            ViewBinder.bindClick(this.itemNote, viewModelNoteClickCommand);
            SwitchBinder.bindCheckedChange(this.enableSwitch, viewModelSwitchCheckedCommand);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // With no model, or a null icon1Checked, the first icon shows unselected.
            this.ivFirst.setSelected(viewModelFirstSelectedGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.ivSecond.setSelected(viewModelSecondSelectedGet);
        }
        // Example: icon3Checked.set(true) reaches slot 6 and sets 0x40, so among the selection
        // tests only 0x340 passes and ivThird alone is re-selected.
        if ((dirtyFlags & 0x340L) != 0) {

            this.ivThird.setSelected(viewModelThirdSelectedGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.ivFourth.setSelected(viewModelFourthSelectedGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.ivFifth.setSelected(viewModelFifthSelectedGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            ItemViewBindings.bindEditText(this.etName, etNameAddGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // A null command is passed, so the edit item gets only nameWatcher, which reads the
            // current model on each change.
            ItemViewBindings.bindTextChanged(this.etName, null, nameWatcher);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            ItemViewBindings.bindItemCenterText(this.itemNote, viewModelNoteTextGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, which avoids firing the switch's change listener again for an unchanged
            // value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableSwitch, viewModelSwitchCheckedGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
