/*
 * Binds the agreement screen to AgreementViewModel through three observables: loadFailed,
 * isLoading and content. Each observable is registered at a local id from 0 to 2. A change marks
 * one dirty bit, and the next executeBindings pass rereads only that field and updates its views.
 * loadFailed sets the empty view's visibility. The isLoading flag swaps the scroll view against
 * the web view. content fills the text view. A new view model or a full invalidation marks bits
 * that every mask contains, so all three are reread together.
 */
package com.ixdavo.smarthome.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixdavo.smarthome.ui.mine.viewmodel.AgreementViewModel;
import com.ixdavo.smarthome.widget.EmptyView;

public class AgreementBindingImpl extends AgreementBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is registered by id; the constructor reads the five slots as root 0, scroll view 1,
     * content text 2, web view 3 and empty view 4.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final ScrollView scrollView;
    private final EmptyView emptyView;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags;

    public AgreementBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelText(ObservableField<Spanned> changedVal, int i) {
        // Only property id 0, the whole-value change an ObservableField reports when set, marks
        // text bit 4; any other id returns false, so the base class requests no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelEmpty(ObservableBoolean changedVal, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelShowContent(ObservableBoolean changedVal, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private AgreementBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 3 reserves observable slots 0 to 2, the local ids used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, view, 3, (TextView) objArr[2], (WebView) objArr[3]);
        // Overwritten right away by invalidateAll, which leaves only bit 16 set.
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) objArr[1];
        this.scrollView.setTag(null);
        this.emptyView = (EmptyView) objArr[4];
        this.emptyView.setTag(null);
        this.contentText.setTag(null);
        this.webView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 requests a full rebind. Every mask in executeBindings() includes it, so it refreshes all
            // three targets.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field ids 0, 1 and 2 are the empty flag, the show-content flag and the content
        // text. They must match the ids passed to updateRegistration() in executeBindings().
        if (localFieldId == 0) {
            return onChangeViewModelEmpty((ObservableBoolean) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelShowContent((ObservableBoolean) obj, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModelText((ObservableField<Spanned>) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (22 != variableId) {
            return false;
        }
        setViewModel((AgreementViewModel) obj);
        return true;
    }

    public void setViewModel(AgreementViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 marks a new view model and is part of every mask in executeBindings().
            this.mDirtyFlags |= 8;
        }
        // Tells listeners of this binding that variable 22 changed, then schedules the pass that
        // rereads all three fields.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        ObservableBoolean observableBoolean;
        int i;
        int i2;
        int i3;
        ObservableBoolean observableBoolean2;
        long j2;
        long j3;
        ObservableField<Spanned> observableField;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AgreementViewModel agreementViewModel = this.viewModel;
        // 31 covers bits 1, 2, 4, 8 and 16; with none dirty, every later mask also fails and no
        // view is touched.
        long j4 = j & 31;
        Spanned spanned = null;
        if (j4 != 0) {
            // 25 is bit 16, bit 8 and the loadFailed bit 1; updateRegistration moves the listener
            // to the current view model's field, or drops it when the view model is null.
            long j5 = j & 25;
            if (j5 != 0) {
                if (agreementViewModel != null) {
                    observableBoolean = agreementViewModel.loadFailed;
                } else {
                    observableBoolean = null;
                }
                updateRegistration(0, observableBoolean);
                boolean z = observableBoolean != null ? observableBoolean.get() : false;
                if (j5 != 0) {
                    j |= z ? 256 : 128;
                }
                // A true loadFailed shows the empty view (0, VISIBLE); false or a missing view
                // model hides it (8, GONE).
                i = z ? 0 : 8;
            } else {
                i = 0;
            }
            long j6 = j & 26;
            if (j6 != 0) {
                if (agreementViewModel != null) {
                    observableBoolean2 = agreementViewModel.isLoading;
                } else {
                    observableBoolean2 = null;
                }
                updateRegistration(1, observableBoolean2);
                boolean z2 = observableBoolean2 != null ? observableBoolean2.get() : false;
                if (j6 != 0) {
                    if (z2) {
                        j2 = j | 64;
                        j3 = 1024;
                    } else {
                        j2 = j | 32;
                        j3 = 512;
                    }
                    j = j2 | j3;
                }
                // When the isLoading flag is true, the scroll view is hidden and the web view
                // shown; when it is false or absent, the reverse.
                i2 = z2 ? 8 : 0;
                i3 = z2 ? 0 : 8;
            } else {
                i2 = 0;
                i3 = 0;
            }
            if ((j & 28) != 0) {
                if (agreementViewModel != null) {
                    observableField = agreementViewModel.content;
                } else {
                    observableField = null;
                }
                updateRegistration(2, observableField);
                if (observableField != null) {
                    spanned = observableField.get();
                }
            }
        } else {
            i = 0;
            i2 = 0;
            i3 = 0;
        }
        // Example: setting isLoading to true leaves dirty bit 2 only, so the scroll view turns
        // GONE and the web view VISIBLE, while the empty view and text keep their state.
        if ((26 & j) != 0) {
            this.scrollView.setVisibility(i2);
            this.webView.setVisibility(i3);
        }
        if ((j & 25) != 0) {
            this.emptyView.setVisibility(i);
        }
        if ((j & 28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, spanned);
        }
    }
}
