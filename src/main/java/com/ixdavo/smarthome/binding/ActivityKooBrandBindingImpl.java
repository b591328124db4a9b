/*
 * Binds a brand-list screen to a KooBrandViewModel by passing the view model and its searchText
 * observable into an included search layout. The constructor maps the root, the included search
 * binding and four id'd views into fixed slots, then marks everything dirty. Setting the view
 * model, or a change in searchText, sets bits in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, pushes the values into the included binding, and then flushes
 * that binding. Each bit stands for one source, so each push runs only when a source it depends on
 * is dirty.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.SideBar;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class ActivityKooBrandBindingImpl extends ActivityKooBrandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots in all; slot 0, the root, contains the include_search
        // layout, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0,
                new String[] {"include_search"},
                new int[] {1},
                new int[] {R.layout.include_search});
        // Slots 2 to 5 are views located by these ids rather than by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_common, 2);
        sViewsWithIds.put(R.id.recycler_brand, 3);
        sViewsWithIds.put(R.id.dialog, 4);
        sViewsWithIds.put(R.id.side_letter, 5);
    }

    public ActivityKooBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // mapBindings fills a 6-entry array from these tables, and the private constructor
            // casts entries by index, so the indices here and there have to agree.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        }

    private ActivityKooBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots: slot 0 for viewModel.searchText and slot 1 for
        // the included search binding, matching the cases in onFieldChange.
        super(
                bindingComponent,
                root,
                2,
                (TextView) bindings[4],
                (BaseControllerBinding) bindings[1],
                (RecyclerListView) bindings[3],
                (RecyclerListView) bindings[2],
                (SideBar) bindings[5]);
        // Registers the included search binding as a child of this binding.
        setContainedBinding(this.baseController);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer set dirtyFlags to all ones; this replaces it with only the
        // invalidateAll bit, which is still enough for the first pass to run every step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone forces a full pass because both masks in executeBindings, 0xd and 0xc,
            // include it.
            dirtyFlags = 0x8L;
        }
        // The included binding keeps its own dirty bits, so it has to be invalidated separately.
        this.baseController.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included search layout also counts as pending for this binding.
        if (this.baseController.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeKeyword(
                        (ObservableField<String>) object, fieldId);
            case 1:
                return onChangeIncludeSearch(
                        (BaseControllerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeKeyword(ObservableField<String> Keyword, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the keyword dirty; other
        // property ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeSearch(BaseControllerBinding IncludeSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.baseController.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the id this layout uses for its viewModel variable; any other id is refused with
        // false.
        if (22 == variableId) {
            setViewModel((KooBrandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(KooBrandViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of the viewModel property; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelKeyword = null;
        KooBrandViewModel viewModel = this.viewModel;
        String viewModelKeywordGet = null;

        // 0xd covers searchText, viewModel and invalidateAll. Example: only searchText fired, so
        // the flags are 0x1; 0x1 & 0xd is nonzero and the field is re-read, while 0x1 & 0xc is
        // zero and setBaseViewModel is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelKeyword = viewModel.searchText;
                }
                // Re-registering slot 0 on each pass moves the listener to whatever searchText
                // object the current view model holds; with no view model, null is registered.
                updateRegistration(0, viewModelKeyword);


                if (viewModelKeyword != null) {
                    // read viewModel.searchText.get()
                    viewModelKeywordGet = viewModelKeyword.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The included binding receives the observable itself, not its current value.
            this.baseController.setTitleField(viewModelKeyword);
        }
        // 0xc is the viewModel bit or the invalidateAll bit.
        if ((dirtyFlags & 0xcL) != 0) {

            this.baseController.setBaseViewModel(viewModel);
        }
        // Runs the included binding's pending work now, after its inputs were set above, so it
        // binds the new values in this same pass.
        executeBindingsOn(this.baseController);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): baseController
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/

    private final LinearLayout rootLayout;
}
