/*
 * Keeps five views in step with a PersonInfoBindViewModel: an ItemTextView shows the account, a
 * TextView shows the mobile number, and two buttons show the email address and the verify code and
 * run two commands on click. Each of five observable view-model fields owns a registration slot (0
 * to 4) and a dirty bit (0x1 to 0x10). A new view model sets 0x20, and invalidateAll sets 0x40.
 * onFieldChange and setViewModel only set bits and ask for a rebind. executeBindings later takes
 * and clears the bits, re-reads and re-registers just the matching fields, then writes them to the
 * views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ConditionalCallback;
import app.binding.view.ViewBinder;

import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoBindViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class PersonInfoBindBindingImpl extends PersonInfoBindBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    private final ItemTextView mboundView1;
    private final TextView mboundView2;
    private final Button mboundView3;

    private final Button mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PersonInfoBindBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PersonInfoBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable slots this binding uses, matching
        // updateRegistration indices 0 to 4.
        super(bindingComponent, root, 5
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ItemTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is no field's own bit, but it lies inside every mask tested in
            // executeBindings (0x60, 0x61 to 0x70). For example, after this call dirtyFlags is
            // 0x40, so all five fields are read and all views rewritten.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            // The index is the slot given to updateRegistration in executeBindings, and each slot
            // sets its own bit: 0 is verifyCode (0x1), 1 is countdown (0x2), 2 is mobileNumber
            // (0x4), 3 is account (0x8) and 4 is emailAddress (0x10).
            case 0:
                return onChangeViewModelFieldN((ObservableField<String>) obj, fieldId);
            case 1:
                return onChangeViewModelIntO((ObservableInt) obj, fieldId);
            case 2:
                return onChangeViewModelFieldL((ObservableField<String>) obj, fieldId);
            case 3:
                return onChangeViewModelFieldK((ObservableField<String>) obj, fieldId);
            case 4:
                return onChangeViewModelFieldM((ObservableField<String>) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFieldN(ObservableField<String> viewModelFieldN, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true lets the base class schedule a rebind;
        // any other id leaves the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIntO(ObservableInt viewModelIntO, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFieldL(ObservableField<String> viewModelFieldL, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFieldK(ObservableField<String> viewModelFieldK, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFieldM(ObservableField<String> viewModelFieldM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted, and the value is cast to PersonInfoBindViewModel. Any
        // other id returns false.
        if (22 == variableId) {
            setViewModel((PersonInfoBindViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PersonInfoBindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every mask, so swapping the view model re-reads and re-registers all
            // five fields and both commands on the next pass.
            mDirtyFlags |= 0x20L;
        }
        // Listeners on this binding hear of id 22 before the rebind is queued.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAccountGet = null;
        ConditionalCallback viewModelUnbindEmailCommand = null;
        String viewModelMobileNumberGet = null;
        String viewModelEmailAddressGet = null;
        String viewModelVerifyCodeGet = null;
        PersonInfoBindViewModel viewModel = this.mViewModel;
        int viewModelCountdownGet = 0;
        ConditionalCallback viewModelChangeCommand = null;

        // 0x7f covers all seven bits; with none set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            
            // The two commands are plain fields, not observables, so only a new view model (0x20)
            // or a full invalidation (0x40) re-reads them.
            if ((dirtyFlags & 0x60L) != 0) {
                // read viewModel.changeCommand
                viewModelChangeCommand = (viewModel != null) ? viewModel.changeCommand : null;
                // read viewModel.unbindEmailCommand
                viewModelUnbindEmailCommand = (viewModel != null) ? viewModel.unbindEmailCommand : null;
            }
            if ((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.verifyCode
                        ObservableField<String> viewModelVerifyCode = (viewModel != null) ? viewModel.verifyCode : null;
                        // This moves slot 0's listener to the current verifyCode object, or drops
                        // it when that is null, so later changes come back through onFieldChange
                        // index 0.
                        updateRegistration(0, viewModelVerifyCode);


                // With no view model or a null field, the local keeps its default (null here, 0
                // for countdown), and that default is what the view receives. For example,
                // setViewModel(null) pushes null to all three texts.
                if (viewModelVerifyCode != null) {
                    // read viewModel.verifyCode.get()
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel.countdown
                        ObservableInt viewModelCountdown = (viewModel != null) ? viewModel.countdown : null;
                        // Slot 1 follows countdown the same way, so its changes set bit 0x2.
                        updateRegistration(1, viewModelCountdown);


                if (viewModelCountdown != null) {
                    // read viewModel.countdown.get()
                    viewModelCountdownGet = viewModelCountdown.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        // read viewModel.mobileNumber
                        ObservableField<String> viewModelMobileNumber = (viewModel != null) ? viewModel.mobileNumber : null;
                        updateRegistration(2, viewModelMobileNumber);


                if (viewModelMobileNumber != null) {
                    // read viewModel.mobileNumber.get()
                    viewModelMobileNumberGet = viewModelMobileNumber.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        // read viewModel.account
                        ObservableField<String> viewModelAccount = (viewModel != null) ? viewModel.account : null;
                        // Slot 3 follows account, so a change to it rewrites only the
                        // ItemTextView.
                        updateRegistration(3, viewModelAccount);


                if (viewModelAccount != null) {
                    // read viewModel.account.get()
                    viewModelAccountGet = viewModelAccount.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        // read viewModel.emailAddress
                        ObservableField<String> viewModelEmailAddress = (viewModel != null) ? viewModel.emailAddress : null;
                        updateRegistration(4, viewModelEmailAddress);


                if (viewModelEmailAddress != null) {
                    // read viewModel.emailAddress.get()
                    viewModelEmailAddressGet = viewModelEmailAddress.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // The account reaches the ItemTextView through ItemViewBindings.bindItemName, and only
            // when bit 0x8, 0x20 or 0x40 is set.
            ItemViewBindings.bindItemName(this.mboundView1, viewModelAccountGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelMobileNumberGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The same button later gets changeCommand as its click handler, so its text and its
            // click are refreshed under different bits.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailAddressGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // ViewBinder.bindClick receives a null command when there is no view model.
            ViewBinder.bindClick(this.mboundView3, viewModelChangeCommand);
            ViewBinder.bindClick(this.mboundView4, viewModelUnbindEmailCommand);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Button mboundView4 takes its text from verifyCode (0x1) and its visibility from
            // countdown (0x2), so each updates independently.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The countdown value is handed as-is to setVisibility whenever bit 0x2, 0x20 or 0x40
            // is set.
            this.mboundView4.setVisibility(viewModelCountdownGet);
        }
    }
}
