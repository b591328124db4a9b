/*
 * Connects the history playback layout to a YsHistoryListViewModel and a title string, writing
 * text, visibility, progress and a selected state into views held by the superclass. Setters and
 * observable callbacks only OR a bit into dirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits. It re-reads and re-registers just the observables whose own bit,
 * the view model bit or the full-refresh bit is set, then writes only the matching views.
 */
package com.ixdavo.smarthome.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.yingshi.view.YsLoadingView;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsHistoryListViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

import app.binding.view.ViewBinder;

/**
 * Binds the history playback layout. The title variable drives llEnd and tvTitle, and six
 * observables on the view model drive play state, progress, record title, url and the loading
 * view. Each source owns one bit of dirtyFlags, so a pass touches only the views whose source
 * changed.
 */
public class YsHistoryListBindingImpl extends YsHistoryListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Indexes 8 to 17 receive no values from this binding and are found by id; the bound views sit
     * at indexes 0 to 7.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.surface_view, 8);
        viewIdMap.put(R.id.iv_reload, 9);
        viewIdMap.put(R.id.layout_progress, 10);
        viewIdMap.put(R.id.iv_full_screen, 11);
        viewIdMap.put(R.id.layout_date_select, 12);
        viewIdMap.put(R.id.tv_date_range, 13);
        viewIdMap.put(R.id.tv_date_select, 14);
        viewIdMap.put(R.id.iv_date_select, 15);
        viewIdMap.put(R.id.recyclerView, 16);
        viewIdMap.put(R.id.iv_landscape_back, 17);
    }

    /**
     * Every bit is set here until the constructor's invalidateAll replaces the value with 256.
     */
    private long dirtyFlags = -1L;

    /**
     * 18 is the size of the bindings array, covering indexes 0 to 17.
     */
    public YsHistoryListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18,
                includes, viewIdMap));
    }

    /**
     * Local field 2 holds viewModel.currentTime, so bit 4 drives the tvDate text.
     */
    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 holds viewModel.loading; bit 32 drives the loadingView visibility.
     */
    private boolean onLoadingChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 holds viewModel.playing; bit 16 drives the selected state of selectDate.
     */
    private boolean onPlayingChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 holds viewModel.totalProgress, so this marks bit 8, which drives applyMax.
     */
    private boolean onProgressChanged(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 holds viewModel.currentProgress, so this marks bit 2, the progress bit.
     */
    private boolean onPageChanged(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 holds viewModel.totalTime; bit 1 drives the tvTotal text.
     */
    private boolean onUrlChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is part of every mask in executeBindings, so the next pass reads the title and
            // all six observables and writes every bound view.
            dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUrlChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onPageChanged((ObservableInt) object, fieldId);
            case 2:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onProgressChanged((ObservableInt) object, fieldId);
            case 4:
                return onPlayingChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 22 are the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller learns this layout has no such variable.
        if (4 == variableId) {
            setTitle((String) variable);
        } else if (22 == variableId) {
            setViewModel((YsHistoryListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(YsHistoryListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        YsHistoryListViewModel viewModel = this.viewModel;
        String url = null;
        int progress = 0;
        int maxProgress = 0;
        String title1 = null;
        int labelVisibility = 0;
        boolean checked = false;
        int loadingVisibility = 0;

        // Each mask is 256 plus at most 128 plus one source bit; for example, 386 = 256 + 128 + 2.
        // If only currentProgress changes, dirtyFlags is 2, which hits 447 and 386 but no other
        // mask, so only applyProgress runs.
        if ((dirtyFlags & 320L) != 0) {
            // A null or empty title hides llEnd with GONE.
            boolean hasTitle = !TextUtils.isEmpty(title);
            if ((dirtyFlags & 320L) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            if (hasTitle) {
                labelVisibility = View.VISIBLE;
            } else {
                labelVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 447L) != 0) {

            if ((dirtyFlags & 385L) != 0) {
                ObservableField<String> obj = viewModel != null ? viewModel.totalTime : null;
                // updateRegistration listens on the current totalTime field and drops any listener
                // on an earlier one; a null obj only drops the old listener, leaving url null.
                updateRegistration(0, obj);
                if (obj != null) {
                    url = obj.get();
                }
            }
            if ((dirtyFlags & 386L) != 0) {
                ObservableInt obj = viewModel != null ? viewModel.currentProgress : null;
                updateRegistration(1, obj);
                if (obj != null) {
                    progress = obj.get();
                }
            }
            if ((dirtyFlags & 388L) != 0) {
                ObservableField<String> obj = viewModel != null ? viewModel.currentTime : null;
                updateRegistration(2, obj);
                if (obj != null) {
                    title1 = obj.get();
                }
            }
            if ((dirtyFlags & 392L) != 0) {
                ObservableInt obj = viewModel != null ? viewModel.totalProgress : null;
                updateRegistration(3, obj);
                if (obj != null) {
                    maxProgress = obj.get();
                }
            }
            if ((dirtyFlags & 400L) != 0) {
                ObservableBoolean obj = viewModel != null ? viewModel.playing : null;
                updateRegistration(4, obj);
                if (obj != null) {
                    checked = obj.get();
                }
            }
            if ((dirtyFlags & 416L) != 0) {
                // A null view model or field leaves vBool false, so the loading view is hidden
                // rather than left in its last state.
                ObservableBoolean obj = viewModel != null ? viewModel.loading : null;
                updateRegistration(5, obj);
                boolean vBool = false;
                if (obj != null) {
                    vBool = obj.get();
                }
                if ((dirtyFlags & 416L) != 0) {
                    if (vBool) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                if (vBool) {
                    loadingVisibility = View.VISIBLE;
                } else {
                    loadingVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 400L) != 0) {
            ViewBinder.applySelected(this.selectDate, checked);
        }
        if ((dirtyFlags & 320L) != 0) {
            this.llEnd.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.tvCurrent, title);
        }
        // When both bits are set, as on a full refresh or a new view model, the maximum is applied
        // before the progress.
        if ((dirtyFlags & 392L) != 0) {
            ProgressView.applyMax(this.progressView, maxProgress);
        }
        if ((dirtyFlags & 386L) != 0) {
            ProgressView.applyProgress(this.progressView, progress);
        }
        if ((dirtyFlags & 388L) != 0) {
            // tvDate shows viewModel.currentTime, which is separate from the title variable bound
            // to tvTitle.
            TextViewBindingAdapter.setText(this.tvDate, title1);
        }
        if ((dirtyFlags & 385L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotal, url);
        }
        if ((dirtyFlags & 416L) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
    }


    private YsHistoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, used by onFieldChange and executeBindings.
        super(bindingComponent, root,  6
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[17]
                , (SelectImageView) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (ProgressView) bindings[6]
                , (RecyclerListView) bindings[16]
                , (android.view.SurfaceView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (YsLoadingView) bindings[3]
        );

        // Clearing the tags on the bound views and setting the root tag finish the mapping.
        // invalidateAll then sets bit 256, so the first pass writes every bound view.
        this.selectDate.setTag(null);
        this.llEnd.setTag(null);
        this.clRoot.setTag(null);
        this.progressView.setTag(null);
        this.tvDate.setTag(null);
        this.tvCurrent.setTag(null);
        this.tvTotal.setTag(null);
        this.loadingView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
