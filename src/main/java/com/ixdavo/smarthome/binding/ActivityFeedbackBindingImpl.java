/*
 * Binds a FeedbackViewModel to the feedback screen. The view model's feedbackContent,
 * wordCountText and submitEnabled observables drive the input box, the title text and the submit
 * button, and its two commands are attached as click and text-change handlers. Every change is
 * first recorded as a bit in mDirtyFlags: observable changes arrive through onFieldChange, a new
 * view model through setViewModel, and a full refresh through invalidateAll. executeBindings later
 * takes those bits and updates only the views they cover. Typed text flows back the other way
 * through editTextAttrChanged, which copies the edit text into feedbackContent.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.edittext.EditTextBinder;
import app.binding.view.ViewBinder;
import app.binding.ConditionalCallback;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.mine.viewmodel.FeedbackViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.MyEditText;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    /**
     * No layouts are included; sViewsWithIds places the three views that have ids but no binding
     * expressions into slots 4 to 6 of the array built by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_my_help, 4);
        sViewsWithIds.put(R.id.itv_help_hot, 5);
        sViewsWithIds.put(R.id.recycler_view_hot, 6);
    }

    // writes the edited text back into the view model's feedback content
    private androidx.databinding.InverseBindingListener editTextAttrChanged =
            new androidx.databinding.InverseBindingListener() {

                @Override
                public void onChange() {

                    // Inverse binding: the current text is stored only when both the view model
                    // and its feedbackContent field exist, and otherwise it is dropped.
                    // ObservableField.set notifies only when the value differs, and that
                    // notification comes back through onFieldChange index 0 as bit 0x1.
                    String callbackArg0 = TextViewBindingAdapter.getTextString(inputEdit);
                    FeedbackViewModel model =
                            viewModel;
                    boolean modelNotNull0 = false;
                    modelNotNull0 = model != null;
                    boolean modelIntendedContentNotNull0guard0 = false;
                    if (modelNotNull0) {

                        modelIntendedContentNotNull0guard0 =
                                model.feedbackContent != null;
                    }
                    boolean modelIntendedContentNotNull0 = false;
                    modelIntendedContentNotNull0 = modelIntendedContentNotNull0guard0;
                    androidx.databinding.ObservableField<java.lang.String> modelIntendedContent =
                            null;
                    if (modelIntendedContentNotNull0) {

                        modelIntendedContent =
                                model.feedbackContent;
                    }

                    if (modelIntendedContent != null) {
                        modelIntendedContent.set(callbackArg0);
                    }

                }
            };
    /**
     * Pending updates as bits: 0x1 feedbackContent, 0x2 wordCountText, 0x4 submitEnabled, 0x8 a
     * new view model, 0x10 a full refresh. Starting at -1 leaves every bit pending until the first
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ActivityFeedbackBindingImpl(
            androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings walks the view tree into a 7-slot array. Slot 0 is the root, slots 1 to 3
        // are the input, title and button, and slots 4 to 6 come from sViewsWithIds.
        this(
                component,
                view,
                ViewDataBinding.mapBindings(
                        component,
                        view,
                        7,
                        sIncludes,
                        sViewsWithIds));
    }

    private ActivityFeedbackBindingImpl(
            androidx.databinding.DataBindingComponent component,
            View view,
            Object[] bindings) {
        // The 3 given to the base class is the number of observable registration slots, which are
        // indices 0 to 2 in onFieldChange and updateRegistration.
        super(
                component,
                view,
                3,
                (Button) bindings[3],
                (MyEditText) bindings[1],
                (ItemTextView) bindings[5],
                (LinearLayout) bindings[4],
                (RecyclerView) bindings[6],
                (TextView) bindings[2]);
        // Clears the layout tags that mapBindings used to locate these views.
        this.submitButton.setTag(null);
        this.inputEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Marks a full refresh, so the first pass binds every view and installs the text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 instead of OR-ing is enough, because every mask tested in
            // executeBindings contains 0x10.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int index, Object object, int fieldId) {
        // The index is the slot passed to updateRegistration in executeBindings.
        // onChangeModelTitle handles slot 0 (feedbackContent), onChangeModelContent handles slot 1
        // (wordCountText), and onChangeModelEnabled handles slot 2 (submitEnabled).
        switch (index) {
            case 0:
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelTitle(
            ObservableField<String> modelField, int fieldId) {
        // fieldId 0 is what ObservableField and ObservableBoolean report when their value is set.
        // Any other id returns false and marks nothing.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeModelContent(
            ObservableField<String> modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeModelEnabled(
            ObservableBoolean modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 22 is the layout's view model variable. Other ids return false, telling the caller that
        // the variable does not belong to this layout.
        switch (variableId) {
            case 22:
                setViewModel((FeedbackViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(FeedbackViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x8 appears in masks 0x18, 0x19, 0x1a and 0x1c, so a new view model re-reads both
        // commands and all three observables.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means changes arriving during this pass
        // set fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledBooleanGet2 = false;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelWordCountText = null;
        ConditionalCallback<java.lang.String> viewModelContentChangeCommand = null;
        ConditionalCallback viewModelSubmitCommand = null;

        FeedbackViewModel model = viewModel;

        // Example: a set on feedbackContent marks only 0x1. The 0x1f test passes, but inside it
        // only mask 0x19 matches, so the sole view update is rewriting inputEdit's text.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The commands have no registration, so they are re-read only for a new view model or
            // a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                if (model != null) {
                    viewModelContentChangeCommand = model.contentChangeCommand;
                    viewModelSubmitCommand = model.submitCommand;
                }
            }

            if ((dirtyFlags & 0x19L) != 0) {

                androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackContent = null;
                if (model != null) {
                    viewModelFeedbackContent = model.feedbackContent;
                }
                // Moves slot 0's listener onto the current feedbackContent, or removes it when the
                // view model or field is null.
                updateRegistration(0, viewModelFeedbackContent);
                if (viewModelFeedbackContent != null) {
                    viewModelContent = viewModelFeedbackContent.get();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                androidx.databinding.ObservableField<java.lang.String> viewModelWordCountField = null;
                if (model != null) {
                    viewModelWordCountField = model.wordCountText;
                }
                updateRegistration(1, viewModelWordCountField);
                if (viewModelWordCountField != null) {
                    viewModelWordCountText = viewModelWordCountField.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.ObservableBoolean viewModelEnabled = null;
                if (model != null) {
                    viewModelEnabled = model.submitEnabled;
                }
                updateRegistration(2, viewModelEnabled);
                if (viewModelEnabled != null) {
                    // With no view model or no submitEnabled, the default false is kept and the
                    // button is disabled.
                    viewModelEnabledBooleanGet2 = viewModelEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.submitButton.setEnabled(viewModelEnabledBooleanGet2);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBinder.bindClick(this.submitButton, viewModelSubmitCommand);
            EditTextBinder.bindTextChanged(this.inputEdit, viewModelContentChangeCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, viewModelContent);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only under bit 0x10, so it is installed once per full
            // refresh rather than on every content change.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, editTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The word-count string is displayed in titleText.
            TextViewBindingAdapter.setText(this.titleText, viewModelWordCountText);
        }
    }
}
