/*
 * Keeps the text of one energy screen in step with an EnergyProjectViewModel whose values are all
 * ObservableField<String>. The constructors collect 47 views from the inflated layout, store this
 * binding on the root and call invalidateAll, which sets the full-rebind bit and asks for a first
 * pass. Each observed field has a registration index and a matching bit in mDirtyFlags. A model
 * change reaches onFieldChange, which sets that bit. executeBindings later takes and clears the
 * flags under the same lock, re-reads the dirty fields and writes their views. Fourteen edit boxes
 * run the reverse path: their inverse listeners set a model field, whose bit then schedules the
 * pass that echoes the value back.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyProjectViewModel;

/**
 * Binds the 33 string ObservableFields of EnergyProjectViewModel to this layout's text and edit
 * views. Fourteen of the EditTexts also write user edits back into the model through the listeners
 * below.
 */
public class EnergyProjectBindingImpl extends EnergyProjectBinding  {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get slots 38 to 46 of the bindings array.
     * Slots 0 to 37 hold the tagged, bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The keys are R.id values and the values are array indices, so mapBindings can drop each
        // id-only view straight into its slot without needing a layout tag.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor. For example, slot 38
        // is passed to the base class as a Button.
        sViewsWithIds.put(R.id.air_set_save_rpm, 38);
        // Slot 39 is cast to Button in the super call, where it is the fourth view argument after
        // the title at slot 3.
        sViewsWithIds.put(R.id.air_set_rpm, 39);
        sViewsWithIds.put(R.id.air_read_status, 40);
        sViewsWithIds.put(R.id.air_set_code, 41);
        // Slot 42 is the only one of these nine that the constructor casts to TextView; the other
        // eight are cast to Button, so changing a view's type in the layout would throw
        // ClassCastException when the constructor runs.
        sViewsWithIds.put(R.id.data_speed, 42);
        sViewsWithIds.put(R.id.data_speed_save, 43);
        sViewsWithIds.put(R.id.fresh_read_status, 44);
        sViewsWithIds.put(R.id.fresh_set_save_status, 45);
        sViewsWithIds.put(R.id.fresh_set_status, 46);
    }
    // views
    private final LinearLayout firstRowLayout;
    /**
     * The row layouts are kept only so their tags can be cleared. Nothing is bound to them.
     */
    private final LinearLayout secondRowLayout;
    /**
     * Assigned from slot 21 in the private constructor. Like the other row fields it is final, so
     * the constructor must set it exactly once.
     */
    private final LinearLayout fifthRowLayout;
    /**
     * Assigned from slot 20.
     */
    private final LinearLayout fourthRowLayout;
    /**
     * Assigned from slot 19.
     */
    private final LinearLayout thirdRowLayout;
    // listeners
    private InverseBindingListener projectNameListener = new InverseBindingListener() {
        // Runs on each text change in inputOne, through the TextWatcher that setTextWatcher
        // installs on a full rebind; before that pass no edit reaches the model.
        @Override
        public void onChange() {
            // Reads the whole current text, not only the typed change, so every keystroke writes
            // the full string into the model field.
            String projectName = TextViewBindingAdapter.getTextString(inputOne);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // The outer field is read on every call rather than captured once, so after
            // setViewModel swaps models, edits go to the new model.
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            // With no view model, the edit is dropped and the text stays only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // When false, the box and the model disagree until a model is set; that sets bit 33,
            // which rereads crpm and overwrites the box text.
            if (viewModelJavaLangObjectNull) {
                // crpm is the same field the registration 23 block in executeBindings reads for
                // inputOne; if the two ever named different fields, the edited value and the
                // displayed value would part ways.
                ObservableField<String> field = viewModel.crpm;
                // A null field on the model is handled the same way: nothing is written.
                if (field != null) {
                    // Setting the field notifies registration 23, which sets bit 0x800000 and
                    // schedules a rebind that writes the text back. TextViewBindingAdapter.setText
                    // skips unchanged content, so this echo does not reset the cursor.
                    field.set(projectName);
                }
            }
        }
    };
    /**
     * Same write-back for inputTwo into inputTwoValue, which is registration 32 and flag
     * 0x100000000.
     */
    private InverseBindingListener inputTwoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputTwo);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // in1 is also what the 0x100000000 block reads, so a typed value comes back to
                // inputTwo on the next pass and the adapter sees it as unchanged text.
                ObservableField<String> field = viewModel.in1;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputThree into inputThreeValue, registration 15, flag 0x8000.
     */
    private InverseBindingListener inputThreeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputThree);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // in2 feeds registration 15. Example: typing "5" sets in2, onField15Changed ORs in
                // 0x8000, and the next pass runs only the read and the write under mask
                // 0x600008000, for inputThree.
                ObservableField<String> field = viewModel.in2;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputFour into inputFourValue, registration 19, flag 0x80000.
     */
    private InverseBindingListener inputFourListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputFour);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // in3 is registration 19; its change sets 0x80000, and only inputFour's read and
                // write, mask 0x600080000, run again.
                ObservableField<String> field = viewModel.in3;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputFive into inputFiveValue, registration 13, flag 0x2000.
     */
    private InverseBindingListener inputFiveListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputFive);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // in4 backs registration 13, bit 0x2000. Nothing here checks the string, so an
                // empty box stores an empty string in the field.
                ObservableField<String> field = viewModel.in4;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputSix into inputSixValue, registration 31, flag 0x80000000.
     */
    private InverseBindingListener inputSixListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputSix);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // in5 is registration 31. Its bit, 0x80000000, is caught by the mask 0x680000000
                // that reads and writes inputSix.
                ObservableField<String> field = viewModel.in5;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputSeven into inputSevenValue, registration 12, flag 0x1000.
     */
    private InverseBindingListener inputSevenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputSeven);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // in6 maps to registration 12, bit 0x1000, read and written back under mask
                // 0x600001000.
                ObservableField<String> field = viewModel.in6;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputEight into inputEightValue, registration 16, flag 0x10000.
     */
    private InverseBindingListener inputEightListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputEight);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // in7 is registration 16, bit 0x10000, written from inputEight and read back into
                // inputEight under mask 0x600010000.
                ObservableField<String> field = viewModel.in7;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputNine into inputNineValue, registration 0, flag 0x1.
     */
    private InverseBindingListener inputNineListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputNine);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // loop1 is registration 0, the lowest bit. Typing into inputNine sets 0x1, so the
                // next pass finds dirtyFlags & 0x600000001 = 0x1, which is non-zero, and rereads
                // loop1 alone.
                ObservableField<String> field = viewModel.loop1;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputTen into inputTenValue, registration 1, flag 0x2.
     */
    private InverseBindingListener inputTenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputTen);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // loop2 is registration 1, bit 0x2, paired with inputTen both for reading and for
                // writing.
                ObservableField<String> field = viewModel.loop2;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputTwelve into inputTwelveValue, registration 3, flag 0x8.
     */
    private InverseBindingListener inputTwelveListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputTwelve);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // loop4 is registration 3, bit 0x8, shown again in inputTwelve under mask
                // 0x600000008.
                ObservableField<String> field = viewModel.loop4;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputThirteen into inputThirteenValue, registration 6, flag 0x40.
     */
    private InverseBindingListener inputThirteenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputThirteen);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // loop5 is registration 6, not 5. inputThirteen and inputFourteen use crossed
                // indices, so their bits are 0x40 and 0x20.
                ObservableField<String> field = viewModel.loop5;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputFourteen into inputFourteenValue, registration 5, flag 0x20.
     */
    private InverseBindingListener inputFourteenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputFourteen);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // loop6 is registration 5, bit 0x20, the other half of the crossed pair noted for
                // inputThirteen.
                ObservableField<String> field = viewModel.loop6;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for inputFifteen into inputFifteenValue, registration 7, flag 0x80.
     */
    private InverseBindingListener inputFifteenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputFifteen);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // loop7 is registration 7, bit 0x80, the last loop field that has a write-back
                // path.
                ObservableField<String> field = viewModel.loop7;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    /**
     * Collects 47 views, slots 0 to 46, from the inflated root using the layout tags and the id
     * map above.
     */
    public EnergyProjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 47-entry array. It is computed
        // inline in the this call because Java requires this() to be the first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Passes views to the base class by position. The argument order must match the base
     * constructor's parameter list, because swapping two views of the same type still compiles but
     * binds the wrong view.
     */
    private EnergyProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 33 is the number of observable registrations this binding holds, indices 0 to 32. It
        // must stay one more than the highest index passed to updateRegistration.
        super(bindingComponent, root, 33
            , (TextView) bindings[3]
            , (Button) bindings[40]
            , (Button) bindings[41]
            , (Button) bindings[39]
            , (Button) bindings[38]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (EditText) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[42]
            , (Button) bindings[43]
            , (Button) bindings[44]
            , (Button) bindings[45]
            , (Button) bindings[46]
            , (EditText) bindings[22]
            , (EditText) bindings[24]
            , (EditText) bindings[26]
            , (EditText) bindings[28]
            , (EditText) bindings[30]
            , (EditText) bindings[32]
            , (EditText) bindings[34]
            , (TextView) bindings[36]
            , (EditText) bindings[23]
            , (EditText) bindings[25]
            , (EditText) bindings[27]
            , (EditText) bindings[29]
            , (EditText) bindings[31]
            , (EditText) bindings[33]
            , (EditText) bindings[35]
            , (TextView) bindings[37]
            );
        // Clears the layout tags that mapBindings used to locate each view, so the view tag is
        // free once the binding holds the view.
        this.titleText.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.inputOne.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        // Slots 0, 1, 19, 20 and 21 hold the row layouts. They are kept in this class because the
        // base class has no fields for them.
        this.firstRowLayout =  (LinearLayout) bindings[0];
        this.firstRowLayout.setTag(null);
        this.secondRowLayout =  (LinearLayout) bindings[1];
        this.secondRowLayout.setTag(null);
        this.thirdRowLayout =  (LinearLayout) bindings[19];
        this.thirdRowLayout.setTag(null);
        this.fourthRowLayout =  (LinearLayout) bindings[20];
        this.fourthRowLayout.setTag(null);
        this.fifthRowLayout =  (LinearLayout) bindings[21];
        this.fifthRowLayout.setTag(null);
        // Slots 22 to 37 hold the second group of inputs and two labels. Each is cleared the same
        // way, since a view left out here would keep the tag that mapBindings used to find it.
        this.inputTwo.setTag(null);
        this.inputThree.setTag(null);
        this.inputFour.setTag(null);
        this.inputFive.setTag(null);
        this.inputSix.setTag(null);
        this.inputSeven.setTag(null);
        this.inputEight.setTag(null);
        this.labelSeven.setTag(null);
        this.inputNine.setTag(null);
        this.inputTen.setTag(null);
        this.inputEleven.setTag(null);
        this.inputTwelve.setTag(null);
        this.inputThirteen.setTag(null);
        this.inputFourteen.setTag(null);
        this.inputFifteen.setTag(null);
        this.labelEight.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind. This also replaces the all-ones starting value of
        // mDirtyFlags with only the full-rebind bit, 0x400000000.
        invalidateAll();
    }
    /**
     * Bindings are pending whenever any dirty bit is set. The flags are read under the same lock
     * the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags are zero, for example right after executeBindings takes its
        // snapshot and before a new change sets a bit.
        return false;
    }
    /**
     * Each onFieldNChanged sets bit 1 << N for registration N. Registration 6 is
     * inputThirteenValue, so it sets 0x40. Only fieldId 0, the whole-value notice that
     * ObservableField.set sends, marks the field dirty. Other ids return false and cause no
     * rebind.
     */
    private boolean onField6Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        // The lock matches executeBindings, which reads and clears the flags under
                        // the same monitor. A bit set while binding runs is therefore kept for the
                        // next pass.
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 5, inputFourteenValue: 1 << 5 = 0x20.
     */
    private boolean onField5Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 7, inputFifteenValue: 1 << 7 = 0x80.
     */
    private boolean onField7Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 4, labelEightValue: 1 << 4 = 0x10.
     */
    private boolean onField4Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 21, titleText: 1 << 21 = 0x200000.
     */
    private boolean onField21Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 17, textOneValue: 1 << 17 = 0x20000.
     */
    private boolean onField17Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 25, inFreqLimit shown in textTwo: 1 << 25 = 0x2000000.
     */
    private boolean onField25Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 22, rpmActual shown in textThree: 1 << 22 = 0x400000. This index has nothing to
     * do with variable id 22 in setVariable, which is a separate numbering.
     */
    private boolean onField22Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 18, textFourValue: 1 << 18 = 0x40000.
     */
    private boolean onField18Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 30, textFiveValue: 1 << 30 = 0x40000000.
     */
    private boolean onField30Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x40000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 9, freqDesire shown in textSix: 1 << 9 = 0x200.
     */
    private boolean onField9Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 27, busVol shown in textSeven: 1 << 27 = 0x8000000.
     */
    private boolean onField27Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 10, ocTemp shown in textNine: 1 << 10 = 0x400.
     */
    private boolean onField10Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 8, oeTemp shown in textTen: 1 << 8 = 0x100.
     */
    private boolean onField8Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 23, crpm shown in inputOne: 1 << 23 = 0x800000. projectNameListener raises this
     * bit when it writes back.
     */
    private boolean onField23Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 24, textEightValue: 1 << 24 = 0x1000000.
     */
    private boolean onField24Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 29, esValve shown in labelTwo: 1 << 29 = 0x20000000.
     */
    private boolean onField29Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 20, faultStatus shown in labelOne: 1 << 20 = 0x100000.
     */
    private boolean onField20Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 14, exTemp shown in labelThree: 1 << 14 = 0x4000.
     */
    private boolean onField14Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 26, ilTemp shown in labelFour: 1 << 26 = 0x4000000.
     */
    private boolean onField26Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 28, icTemp shown in labelFive: 1 << 28 = 0x10000000.
     */
    private boolean onField28Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 32, inputTwoValue: 1L << 32 = 0x100000000. This no longer fits in an int, which
     * is why every flag is a long.
     */
    private boolean onField32Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x100000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 15, in2 behind inputThree: 1 << 15 = 0x8000. Both model updates and
     * inputThreeListener raise it.
     */
    private boolean onField15Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 19, in3 behind inputFour: 1 << 19 = 0x80000.
     */
    private boolean onField19Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 13, in4 behind inputFive: 1 << 13 = 0x2000.
     */
    private boolean onField13Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 31, in5 behind inputSix: 1L << 31 = 0x80000000. This is the top bit of a 32-bit
     * int, which an int can hold only as a negative value.
     */
    private boolean onField31Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        // The L suffix matters here. As an int, 0x80000000 is negative and would
                        // sign-extend into bits 32 to 63 when ORed into the long.
                        mDirtyFlags |= 0x80000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 12, in6 behind inputSeven: 1 << 12 = 0x1000.
     */
    private boolean onField12Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 16, in7 behind inputEight: 1 << 16 = 0x10000.
     */
    private boolean onField16Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 11, state1 shown in labelSeven: 1 << 11 = 0x800.
     */
    private boolean onField11Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 0, inputNineValue, uses the lowest bit, 0x1.
     */
    private boolean onField0Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 1, loop2 behind inputTen: 1 << 1 = 0x2.
     */
    private boolean onField1Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 2, loop3 shown in inputEleven: 1 << 2 = 0x4. No listener in this class writes
     * this field, so only model-side changes raise it.
     */
    private boolean onField2Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 3, loop4 behind inputTwelve: 1 << 3 = 0x8.
     */
    private boolean onField3Changed(ObservableField<String> localFieldObservableField, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by the registration index given to updateRegistration. The casts hold because all
     * 33 registrations are ObservableField<String>. Returning true asks the base class to schedule
     * executeBindings. An unknown index returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index is the first argument of each updateRegistration call in executeBindings.
        // Adding a field therefore needs a new case here, a new onFieldNChanged, a new bit in
        // every mask, and a count above 33 in the super call.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((ObservableField<String>) object, fieldId);
            case 1 :
                return onField1Changed((ObservableField<String>) object, fieldId);
            case 2 :
                return onField2Changed((ObservableField<String>) object, fieldId);
            case 3 :
                return onField3Changed((ObservableField<String>) object, fieldId);
            case 4 :
                return onField4Changed((ObservableField<String>) object, fieldId);
            case 5 :
                return onField5Changed((ObservableField<String>) object, fieldId);
            case 6 :
                return onField6Changed((ObservableField<String>) object, fieldId);
            case 7 :
                return onField7Changed((ObservableField<String>) object, fieldId);
            case 8 :
                return onField8Changed((ObservableField<String>) object, fieldId);
            case 9 :
                return onField9Changed((ObservableField<String>) object, fieldId);
            case 10 :
                return onField10Changed((ObservableField<String>) object, fieldId);
            case 11 :
                return onField11Changed((ObservableField<String>) object, fieldId);
            case 12 :
                return onField12Changed((ObservableField<String>) object, fieldId);
            case 13 :
                return onField13Changed((ObservableField<String>) object, fieldId);
            case 14 :
                return onField14Changed((ObservableField<String>) object, fieldId);
            case 15 :
                return onField15Changed((ObservableField<String>) object, fieldId);
            case 16 :
                return onField16Changed((ObservableField<String>) object, fieldId);
            case 17 :
                return onField17Changed((ObservableField<String>) object, fieldId);
            case 18 :
                return onField18Changed((ObservableField<String>) object, fieldId);
            case 19 :
                return onField19Changed((ObservableField<String>) object, fieldId);
            case 20 :
                return onField20Changed((ObservableField<String>) object, fieldId);
            case 21 :
                return onField21Changed((ObservableField<String>) object, fieldId);
            case 22 :
                return onField22Changed((ObservableField<String>) object, fieldId);
            case 23 :
                return onField23Changed((ObservableField<String>) object, fieldId);
            case 24 :
                return onField24Changed((ObservableField<String>) object, fieldId);
            case 25 :
                return onField25Changed((ObservableField<String>) object, fieldId);
            case 26 :
                return onField26Changed((ObservableField<String>) object, fieldId);
            case 27 :
                return onField27Changed((ObservableField<String>) object, fieldId);
            case 28 :
                return onField28Changed((ObservableField<String>) object, fieldId);
            case 29 :
                return onField29Changed((ObservableField<String>) object, fieldId);
            case 30 :
                return onField30Changed((ObservableField<String>) object, fieldId);
            case 31 :
                return onField31Changed((ObservableField<String>) object, fieldId);
            case 32 :
                return onField32Changed((ObservableField<String>) object, fieldId);
        }
        // No updateRegistration call in this class uses an index above 32, so its own
        // registrations never reach this fallback.
        return false;
    }

    /**
     * Sets only bit 34 and drops any other pending bits. That is enough, because every read mask
     * in executeBindings includes bit 34: all fields are re-read and the text watchers are
     * reinstalled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000000L;
        }
        // Called outside the lock. Several calls before the pass runs are served by one pass,
        // because each call only sets bits and the pass reads them all together.
        requestRebind();
    }

    /**
     * Only variable id 22 is handled here. Any other id returns false, so the caller can tell the
     * variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 22 is the id this binding uses for its view model, the same id that setViewModel
        // announces through notifyPropertyChanged.
        switch(variableId) {
            case 22 :
                // The cast throws ClassCastException for an object of another type. A null
                // variable passes the cast and clears the model.
                setViewModel((EnergyProjectViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Swaps the model and sets bit 33, 0x200000000. Every field mask includes this bit, so each
     * field is re-read and its registration moves from the old model's fields to the new ones. A
     * null model clears all bound text.
     */
    public void setViewModel(EnergyProjectViewModel ViewModel) {
        // The model is assigned before the flag is raised, so a rebind caused by the flag sees the
        // new model.
        this.viewModel = ViewModel;
        // OR keeps any field bits already pending, unlike invalidateAll, which overwrites them.
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        // Tells observers of this binding that variable 22 changed.
        notifyPropertyChanged(22);
        // Bit 34 stays clear, so the watchers are not reinstalled. The listeners read mViewModel
        // each time they run.
        super.requestRebind();
    }

    /**
     * Reads each dirty observable from the model, then writes only the views whose bits are set.
     */
    @Override
    protected void executeBindings() {
        // Starts at zero and is replaced inside the lock with whatever bits were pending.
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A field change during this
        // pass sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values start as null. With no view model, or a null field, the bound view receives
        // null text.
        String viewModelInputNineValueGet = null;
        String viewModelInputTenValueGet = null;
        String viewModelInputElevenValueGet = null;
        String viewModelInputTwelveValueGet = null;
        String viewModelLabelEightValueGet = null;
        String viewModelInputFourteenValueGet = null;
        String viewModelInputThirteenValueGet = null;
        String viewModelInputFifteenValueGet = null;
        String viewModelTextTenValueGet = null;
        String viewModelTextSixValueGet = null;
        String viewModelTextNineValueGet = null;
        String viewModelLabelSevenValueGet = null;
        String viewModelInputSevenValueGet = null;
        String viewModelInputFiveValueGet = null;
        String viewModelLabelThreeValueGet = null;
        String viewModelInputThreeValueGet = null;
        String viewModelInputEightValueGet = null;
        String viewModelTextOneValueGet = null;
        String viewModelTextFourValueGet = null;
        String viewModelInputFourValueGet = null;
        String viewModelLabelOneValueGet = null;
        String viewModelTitleTextGet = null;
        String viewModelTextThreeValueGet = null;
        String viewModelProjectNameGet = null;
        String viewModelTextEightValueGet = null;
        String viewModelTextTwoValueGet = null;
        String viewModelLabelFourValueGet = null;
        String viewModelTextSevenValueGet = null;
        String viewModelLabelFiveValueGet = null;
        String viewModelLabelTwoValueGet = null;
        String viewModelTextFiveValueGet = null;
        String viewModelInputSixValueGet = null;
        String viewModelInputTwoValueGet = null;

        // The model is read once, so the whole pass works against a single model.
        EnergyProjectViewModel viewModel = EnergyProjectBindingImpl.this.viewModel;
        // 0x7ffffffff covers bits 0 to 34, every flag in use. The model is only read when
        // something is dirty.
        if ((dirtyFlags & 0x7ffffffffL) != 0) {

            // Mask 0x600000001 = full rebind (0x400000000) | view model (0x200000000) |
            // inputNineValue (0x1). Each block below follows the same pattern with its own field
            // bit.
            if ((dirtyFlags & 0x600000001L) != 0) {
                // Stays null when there is no model, and updateRegistration then receives null for
                // slot 0.
                ObservableField<String> viewModelInputNineValue = null;
                if (viewModel != null) {
                    viewModelInputNineValue = viewModel.loop1;
                }
                // Moves the observer in slot 0 to this field, or drops it when the field is null.
                // Changes to a replaced field then stop marking this binding dirty.
                updateRegistration(0, viewModelInputNineValue);
                // If get returns null, the value stays null as well, so the view text is cleared
                // in both the null-field and null-value cases.
                if (viewModelInputNineValue != null) {
                    viewModelInputNineValueGet = viewModelInputNineValue.get();
                }
            }
            // Example: if only loop1 changed, dirtyFlags is 0x1, and 0x1 & 0x600000002 = 0, so
            // this block is skipped while the previous one runs.
            if ((dirtyFlags & 0x600000002L) != 0) {
                ObservableField<String> viewModelInputTenValue = null;
                if (viewModel != null) {
                    viewModelInputTenValue = viewModel.loop2;
                }
                updateRegistration(1, viewModelInputTenValue);
                if (viewModelInputTenValue != null) {
                    viewModelInputTenValueGet = viewModelInputTenValue.get();
                }
            }
            // loop3 flows one way, from the model into inputEleven, because none of the fourteen
            // listeners reads that box.
            if ((dirtyFlags & 0x600000004L) != 0) {
                ObservableField<String> viewModelInputElevenValue = null;
                if (viewModel != null) {
                    viewModelInputElevenValue = viewModel.loop3;
                }
                updateRegistration(2, viewModelInputElevenValue);
                if (viewModelInputElevenValue != null) {
                    viewModelInputElevenValueGet = viewModelInputElevenValue.get();
                }
            }
            if ((dirtyFlags & 0x600000008L) != 0) {
                ObservableField<String> viewModelInputTwelveValue = null;
                if (viewModel != null) {
                    viewModelInputTwelveValue = viewModel.loop4;
                }
                updateRegistration(3, viewModelInputTwelveValue);
                if (viewModelInputTwelveValue != null) {
                    viewModelInputTwelveValueGet = viewModelInputTwelveValue.get();
                }
            }
            // Registration 4 reads state2, a display-only value written to labelEight at the end
            // of the method.
            if ((dirtyFlags & 0x600000010L) != 0) {
                ObservableField<String> viewModelLabelEightValue = null;
                if (viewModel != null) {
                    viewModelLabelEightValue = viewModel.state2;
                }
                updateRegistration(4, viewModelLabelEightValue);
                if (viewModelLabelEightValue != null) {
                    viewModelLabelEightValueGet = viewModelLabelEightValue.get();
                }
            }
            // Registration 5 reads loop6 for inputFourteen and the next block reads loop5 for
            // inputThirteen: the index order is crossed relative to the view names.
            if ((dirtyFlags & 0x600000020L) != 0) {
                ObservableField<String> viewModelInputFourteenValue = null;
                if (viewModel != null) {
                    viewModelInputFourteenValue = viewModel.loop6;
                }
                updateRegistration(5, viewModelInputFourteenValue);
                if (viewModelInputFourteenValue != null) {
                    viewModelInputFourteenValueGet = viewModelInputFourteenValue.get();
                }
            }
            if ((dirtyFlags & 0x600000040L) != 0) {
                ObservableField<String> viewModelInputThirteenValue = null;
                if (viewModel != null) {
                    viewModelInputThirteenValue = viewModel.loop5;
                }
                updateRegistration(6, viewModelInputThirteenValue);
                if (viewModelInputThirteenValue != null) {
                    viewModelInputThirteenValueGet = viewModelInputThirteenValue.get();
                }
            }
            if ((dirtyFlags & 0x600000080L) != 0) {
                ObservableField<String> viewModelInputFifteenValue = null;
                if (viewModel != null) {
                    viewModelInputFifteenValue = viewModel.loop7;
                }
                updateRegistration(7, viewModelInputFifteenValue);
                if (viewModelInputFifteenValue != null) {
                    viewModelInputFifteenValueGet = viewModelInputFifteenValue.get();
                }
            }
            // Registrations 8 to 11 feed display-only views (textTen, textSix, textNine,
            // labelSeven). Their fields have no listeners here, so they change only from the model
            // side.
            if ((dirtyFlags & 0x600000100L) != 0) {
                ObservableField<String> viewModelTextTenValue = null;
                if (viewModel != null) {
                    viewModelTextTenValue = viewModel.oeTemp;
                }
                updateRegistration(8, viewModelTextTenValue);
                if (viewModelTextTenValue != null) {
                    viewModelTextTenValueGet = viewModelTextTenValue.get();
                }
            }
            if ((dirtyFlags & 0x600000200L) != 0) {
                ObservableField<String> viewModelTextSixValue = null;
                if (viewModel != null) {
                    viewModelTextSixValue = viewModel.freqDesire;
                }
                updateRegistration(9, viewModelTextSixValue);
                if (viewModelTextSixValue != null) {
                    viewModelTextSixValueGet = viewModelTextSixValue.get();
                }
            }
            if ((dirtyFlags & 0x600000400L) != 0) {
                ObservableField<String> viewModelTextNineValue = null;
                if (viewModel != null) {
                    viewModelTextNineValue = viewModel.ocTemp;
                }
                updateRegistration(10, viewModelTextNineValue);
                if (viewModelTextNineValue != null) {
                    viewModelTextNineValueGet = viewModelTextNineValue.get();
                }
            }
            if ((dirtyFlags & 0x600000800L) != 0) {
                ObservableField<String> viewModelLabelSevenValue = null;
                if (viewModel != null) {
                    viewModelLabelSevenValue = viewModel.state1;
                }
                updateRegistration(11, viewModelLabelSevenValue);
                if (viewModelLabelSevenValue != null) {
                    viewModelLabelSevenValueGet = viewModelLabelSevenValue.get();
                }
            }
            // Registrations 12, 13, 15, 16 and 19 serve inputSeven, inputFive, inputThree,
            // inputEight and inputFour. The index order does not follow the view order, so check
            // each mask against the listener it pairs with when editing.
            if ((dirtyFlags & 0x600001000L) != 0) {
                ObservableField<String> viewModelInputSevenValue = null;
                if (viewModel != null) {
                    viewModelInputSevenValue = viewModel.in6;
                }
                updateRegistration(12, viewModelInputSevenValue);
                if (viewModelInputSevenValue != null) {
                    viewModelInputSevenValueGet = viewModelInputSevenValue.get();
                }
            }
            if ((dirtyFlags & 0x600002000L) != 0) {
                ObservableField<String> viewModelInputFiveValue = null;
                if (viewModel != null) {
                    viewModelInputFiveValue = viewModel.in4;
                }
                updateRegistration(13, viewModelInputFiveValue);
                if (viewModelInputFiveValue != null) {
                    viewModelInputFiveValueGet = viewModelInputFiveValue.get();
                }
            }
            if ((dirtyFlags & 0x600004000L) != 0) {
                ObservableField<String> viewModelLabelThreeValue = null;
                if (viewModel != null) {
                    viewModelLabelThreeValue = viewModel.exTemp;
                }
                updateRegistration(14, viewModelLabelThreeValue);
                if (viewModelLabelThreeValue != null) {
                    viewModelLabelThreeValueGet = viewModelLabelThreeValue.get();
                }
            }
            if ((dirtyFlags & 0x600008000L) != 0) {
                ObservableField<String> viewModelInputThreeValue = null;
                if (viewModel != null) {
                    viewModelInputThreeValue = viewModel.in2;
                }
                updateRegistration(15, viewModelInputThreeValue);
                if (viewModelInputThreeValue != null) {
                    viewModelInputThreeValueGet = viewModelInputThreeValue.get();
                }
            }
            if ((dirtyFlags & 0x600010000L) != 0) {
                ObservableField<String> viewModelInputEightValue = null;
                if (viewModel != null) {
                    viewModelInputEightValue = viewModel.in7;
                }
                updateRegistration(16, viewModelInputEightValue);
                if (viewModelInputEightValue != null) {
                    viewModelInputEightValueGet = viewModelInputEightValue.get();
                }
            }
            // Example: a set on rpmDesire leaves dirtyFlags = 0x20000. Mask 0x600020000 matches,
            // and every other per-field mask in this method misses, so only textOne is read and
            // written.
            if ((dirtyFlags & 0x600020000L) != 0) {
                ObservableField<String> viewModelTextOneValue = null;
                if (viewModel != null) {
                    viewModelTextOneValue = viewModel.rpmDesire;
                }
                updateRegistration(17, viewModelTextOneValue);
                if (viewModelTextOneValue != null) {
                    viewModelTextOneValueGet = viewModelTextOneValue.get();
                }
            }
            if ((dirtyFlags & 0x600040000L) != 0) {
                ObservableField<String> viewModelTextFourValue = null;
                if (viewModel != null) {
                    viewModelTextFourValue = viewModel.current;
                }
                updateRegistration(18, viewModelTextFourValue);
                if (viewModelTextFourValue != null) {
                    viewModelTextFourValueGet = viewModelTextFourValue.get();
                }
            }
            if ((dirtyFlags & 0x600080000L) != 0) {
                ObservableField<String> viewModelInputFourValue = null;
                if (viewModel != null) {
                    viewModelInputFourValue = viewModel.in3;
                }
                updateRegistration(19, viewModelInputFourValue);
                if (viewModelInputFourValue != null) {
                    viewModelInputFourValueGet = viewModelInputFourValue.get();
                }
            }
            if ((dirtyFlags & 0x600100000L) != 0) {
                ObservableField<String> viewModelLabelOneValue = null;
                if (viewModel != null) {
                    viewModelLabelOneValue = viewModel.faultStatus;
                }
                updateRegistration(20, viewModelLabelOneValue);
                if (viewModelLabelOneValue != null) {
                    viewModelLabelOneValueGet = viewModelLabelOneValue.get();
                }
            }
            if ((dirtyFlags & 0x600200000L) != 0) {
                ObservableField<String> viewModelTitleText = null;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.runStatus;
                }
                updateRegistration(21, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0x600400000L) != 0) {
                ObservableField<String> viewModelTextThreeValue = null;
                if (viewModel != null) {
                    viewModelTextThreeValue = viewModel.rpmActual;
                }
                updateRegistration(22, viewModelTextThreeValue);
                if (viewModelTextThreeValue != null) {
                    viewModelTextThreeValueGet = viewModelTextThreeValue.get();
                }
            }
            // projectName is registration 23. Its value is shown in inputOne.
            if ((dirtyFlags & 0x600800000L) != 0) {
                ObservableField<String> viewModelProjectName = null;
                if (viewModel != null) {
                    viewModelProjectName = viewModel.crpm;
                }
                updateRegistration(23, viewModelProjectName);
                if (viewModelProjectName != null) {
                    viewModelProjectNameGet = viewModelProjectName.get();
                }
            }
            // Registrations 24 to 30 read acPower, inFreqLimit, ilTemp, busVol, icTemp, esValve
            // and freqCtrl. Each has its own bit, from 0x1000000 up to 0x40000000.
            if ((dirtyFlags & 0x601000000L) != 0) {
                ObservableField<String> viewModelTextEightValue = null;
                if (viewModel != null) {
                    viewModelTextEightValue = viewModel.acPower;
                }
                updateRegistration(24, viewModelTextEightValue);
                if (viewModelTextEightValue != null) {
                    viewModelTextEightValueGet = viewModelTextEightValue.get();
                }
            }
            if ((dirtyFlags & 0x602000000L) != 0) {
                ObservableField<String> viewModelTextTwoValue = null;
                if (viewModel != null) {
                    viewModelTextTwoValue = viewModel.inFreqLimit;
                }
                updateRegistration(25, viewModelTextTwoValue);
                if (viewModelTextTwoValue != null) {
                    viewModelTextTwoValueGet = viewModelTextTwoValue.get();
                }
            }
            if ((dirtyFlags & 0x604000000L) != 0) {
                ObservableField<String> viewModelLabelFourValue = null;
                if (viewModel != null) {
                    viewModelLabelFourValue = viewModel.ilTemp;
                }
                updateRegistration(26, viewModelLabelFourValue);
                if (viewModelLabelFourValue != null) {
                    viewModelLabelFourValueGet = viewModelLabelFourValue.get();
                }
            }
            if ((dirtyFlags & 0x608000000L) != 0) {
                ObservableField<String> viewModelTextSevenValue = null;
                if (viewModel != null) {
                    viewModelTextSevenValue = viewModel.busVol;
                }
                updateRegistration(27, viewModelTextSevenValue);
                if (viewModelTextSevenValue != null) {
                    viewModelTextSevenValueGet = viewModelTextSevenValue.get();
                }
            }
            if ((dirtyFlags & 0x610000000L) != 0) {
                ObservableField<String> viewModelLabelFiveValue = null;
                if (viewModel != null) {
                    viewModelLabelFiveValue = viewModel.icTemp;
                }
                updateRegistration(28, viewModelLabelFiveValue);
                if (viewModelLabelFiveValue != null) {
                    viewModelLabelFiveValueGet = viewModelLabelFiveValue.get();
                }
            }
            if ((dirtyFlags & 0x620000000L) != 0) {
                ObservableField<String> viewModelLabelTwoValue = null;
                if (viewModel != null) {
                    viewModelLabelTwoValue = viewModel.esValve;
                }
                updateRegistration(29, viewModelLabelTwoValue);
                if (viewModelLabelTwoValue != null) {
                    viewModelLabelTwoValueGet = viewModelLabelTwoValue.get();
                }
            }
            if ((dirtyFlags & 0x640000000L) != 0) {
                ObservableField<String> viewModelTextFiveValue = null;
                if (viewModel != null) {
                    viewModelTextFiveValue = viewModel.freqCtrl;
                }
                updateRegistration(30, viewModelTextFiveValue);
                if (viewModelTextFiveValue != null) {
                    viewModelTextFiveValueGet = viewModelTextFiveValue.get();
                }
            }
            // Mask 0x680000000 is 0x400000000 | 0x200000000 | 0x80000000, combining the two shared
            // bits with bit 31.
            if ((dirtyFlags & 0x680000000L) != 0) {
                ObservableField<String> viewModelInputSixValue = null;
                if (viewModel != null) {
                    viewModelInputSixValue = viewModel.in5;
                }
                updateRegistration(31, viewModelInputSixValue);
                if (viewModelInputSixValue != null) {
                    viewModelInputSixValueGet = viewModelInputSixValue.get();
                }
            }
            // Bit 32 block: 0x700000000 = 0x400000000 | 0x200000000 | 0x100000000.
            if ((dirtyFlags & 0x700000000L) != 0) {
                ObservableField<String> viewModelInputTwoValue = null;
                if (viewModel != null) {
                    viewModelInputTwoValue = viewModel.in1;
                }
                // 32 is the highest index in use, which is why the super call declares 33
                // registrations.
                updateRegistration(32, viewModelInputTwoValue);
                if (viewModelInputTwoValue != null) {
                    viewModelInputTwoValueGet = viewModelInputTwoValue.get();
                }
            }
        }
        // Each view write uses the same mask as its read above, so a view is written only in a
        // pass that just read its value.
        if ((dirtyFlags & 0x600200000L) != 0) {
            // titleText shows runStatus from registration 21. When the model or field is absent it
            // receives null, which leaves the view empty.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x600020000L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, viewModelTextOneValueGet);
        }
        if ((dirtyFlags & 0x602000000L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, viewModelTextTwoValueGet);
        }
        if ((dirtyFlags & 0x600400000L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, viewModelTextThreeValueGet);
        }
        if ((dirtyFlags & 0x600040000L) != 0) {
            TextViewBindingAdapter.setText(this.textFour, viewModelTextFourValueGet);
        }
        if ((dirtyFlags & 0x640000000L) != 0) {
            TextViewBindingAdapter.setText(this.textFive, viewModelTextFiveValueGet);
        }
        // Writes need not follow registration order, because each view depends only on the one
        // value read for it earlier in this pass.
        if ((dirtyFlags & 0x600000200L) != 0) {
            TextViewBindingAdapter.setText(this.textSix, viewModelTextSixValueGet);
        }
        if ((dirtyFlags & 0x608000000L) != 0) {
            TextViewBindingAdapter.setText(this.textSeven, viewModelTextSevenValueGet);
        }
        if ((dirtyFlags & 0x601000000L) != 0) {
            TextViewBindingAdapter.setText(this.textEight, viewModelTextEightValueGet);
        }
        if ((dirtyFlags & 0x600000400L) != 0) {
            TextViewBindingAdapter.setText(this.textNine, viewModelTextNineValueGet);
        }
        if ((dirtyFlags & 0x600000100L) != 0) {
            TextViewBindingAdapter.setText(this.textTen, viewModelTextTenValueGet);
        }
        // inputOne shows projectName. On the first pass it gets its text before its watcher is
        // attached below.
        if ((dirtyFlags & 0x600800000L) != 0) {
            TextViewBindingAdapter.setText(this.inputOne, viewModelProjectNameGet);
        }
        // Watchers are attached only on a full rebind, mask 0x400000000. A model change alone
        // keeps the existing ones. The null before, on and after arguments leave only the inverse
        // listener.
        if ((dirtyFlags & 0x400000000L) != 0) {
            // setTextWatcher tracks the watcher it added to each view and removes the previous one
            // before adding the new one, so repeated full rebinds do not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.inputOne, null, null, null, projectNameListener);
            TextViewBindingAdapter.setTextWatcher(this.inputTwo, null, null, null, inputTwoListener);
            TextViewBindingAdapter.setTextWatcher(this.inputThree, null, null, null, inputThreeListener);
            TextViewBindingAdapter.setTextWatcher(this.inputFour, null, null, null, inputFourListener);
            TextViewBindingAdapter.setTextWatcher(this.inputFive, null, null, null, inputFiveListener);
            TextViewBindingAdapter.setTextWatcher(this.inputSix, null, null, null, inputSixListener);
            TextViewBindingAdapter.setTextWatcher(this.inputSeven, null, null, null, inputSevenListener);
            TextViewBindingAdapter.setTextWatcher(this.inputEight, null, null, null, inputEightListener);
            TextViewBindingAdapter.setTextWatcher(this.inputNine, null, null, null, inputNineListener);
            TextViewBindingAdapter.setTextWatcher(this.inputTen, null, null, null, inputTenListener);
            // inputEleven is not in this list. It is written by the loop3 block but never read
            // back into the model.
            TextViewBindingAdapter.setTextWatcher(this.inputTwelve, null, null, null, inputTwelveListener);
            TextViewBindingAdapter.setTextWatcher(this.inputThirteen, null, null, null, inputThirteenListener);
            TextViewBindingAdapter.setTextWatcher(this.inputFourteen, null, null, null, inputFourteenListener);
            TextViewBindingAdapter.setTextWatcher(this.inputFifteen, null, null, null, inputFifteenListener);
        }
        if ((dirtyFlags & 0x600100000L) != 0) {
            // labelOne to labelFive show faultStatus, esValve, exTemp, ilTemp and icTemp, in that
            // order.
            TextViewBindingAdapter.setText(this.labelOne, viewModelLabelOneValueGet);
        }
        if ((dirtyFlags & 0x620000000L) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, viewModelLabelTwoValueGet);
        }
        if ((dirtyFlags & 0x600004000L) != 0) {
            TextViewBindingAdapter.setText(this.labelThree, viewModelLabelThreeValueGet);
        }
        if ((dirtyFlags & 0x604000000L) != 0) {
            TextViewBindingAdapter.setText(this.labelFour, viewModelLabelFourValueGet);
        }
        if ((dirtyFlags & 0x610000000L) != 0) {
            TextViewBindingAdapter.setText(this.labelFive, viewModelLabelFiveValueGet);
        }
        // inputTwo onward receive their text after their watchers are attached. On a full rebind,
        // their initial text therefore also fires the matching listener back into the model.
        if ((dirtyFlags & 0x700000000L) != 0) {
            TextViewBindingAdapter.setText(this.inputTwo, viewModelInputTwoValueGet);
        }
        if ((dirtyFlags & 0x600008000L) != 0) {
            TextViewBindingAdapter.setText(this.inputThree, viewModelInputThreeValueGet);
        }
        if ((dirtyFlags & 0x600080000L) != 0) {
            TextViewBindingAdapter.setText(this.inputFour, viewModelInputFourValueGet);
        }
        if ((dirtyFlags & 0x600002000L) != 0) {
            TextViewBindingAdapter.setText(this.inputFive, viewModelInputFiveValueGet);
        }
        if ((dirtyFlags & 0x680000000L) != 0) {
            // inputSix is the only view whose mask contains bit 31.
            TextViewBindingAdapter.setText(this.inputSix, viewModelInputSixValueGet);
        }
        if ((dirtyFlags & 0x600001000L) != 0) {
            TextViewBindingAdapter.setText(this.inputSeven, viewModelInputSevenValueGet);
        }
        if ((dirtyFlags & 0x600010000L) != 0) {
            TextViewBindingAdapter.setText(this.inputEight, viewModelInputEightValueGet);
        }
        if ((dirtyFlags & 0x600000800L) != 0) {
            // labelSeven sits among the inputs but is display-only, fed by state1 through
            // registration 11.
            TextViewBindingAdapter.setText(this.labelSeven, viewModelLabelSevenValueGet);
        }
        // inputNine uses bit 0, the lowest registration.
        if ((dirtyFlags & 0x600000001L) != 0) {
            TextViewBindingAdapter.setText(this.inputNine, viewModelInputNineValueGet);
        }
        if ((dirtyFlags & 0x600000002L) != 0) {
            TextViewBindingAdapter.setText(this.inputTen, viewModelInputTenValueGet);
        }
        if ((dirtyFlags & 0x600000004L) != 0) {
            // Written on each pass that reads loop3; with no watcher from this class, this view
            // only receives values from the model.
            TextViewBindingAdapter.setText(this.inputEleven, viewModelInputElevenValueGet);
        }
        if ((dirtyFlags & 0x600000008L) != 0) {
            TextViewBindingAdapter.setText(this.inputTwelve, viewModelInputTwelveValueGet);
        }
        if ((dirtyFlags & 0x600000040L) != 0) {
            // inputThirteen uses bit 0x40 and inputFourteen, below, uses 0x20, matching the
            // crossed registrations 6 and 5.
            TextViewBindingAdapter.setText(this.inputThirteen, viewModelInputThirteenValueGet);
        }
        if ((dirtyFlags & 0x600000020L) != 0) {
            TextViewBindingAdapter.setText(this.inputFourteen, viewModelInputFourteenValueGet);
        }
        if ((dirtyFlags & 0x600000080L) != 0) {
            TextViewBindingAdapter.setText(this.inputFifteen, viewModelInputFifteenValueGet);
        }
        // labelEight is registration 4, flag 0x10.
        if ((dirtyFlags & 0x600000010L) != 0) {
            // Last write of the pass. The snapshot is now spent, and any bit set during the pass
            // waits in mDirtyFlags for the next one.
            TextViewBindingAdapter.setText(this.labelEight, viewModelLabelEightValueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0-32 (0x1L - 0x100000000L): the observable fields of the view model, in registration order
        flag 33 (0x200000000L): viewModel
        flag 34 (0x400000000L): full rebind
    flag mapping end*/
}
