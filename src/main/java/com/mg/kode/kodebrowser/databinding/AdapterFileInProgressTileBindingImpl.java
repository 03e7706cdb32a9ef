/*
 * Binds one in-progress download tile's views to variables that arrive through typed setters or
 * through setVariable. Most setters store the value, set one bit in mDirtyFlags under the object's
 * lock, notify the property id and request a rebind. executeBindings later takes and clears those
 * flags and refreshes only the views whose mask overlaps them. Clicks on three views and a long
 * click on the root go through listener objects carrying ids 1 to 4 back into the two
 * _internalCallback methods. Those methods pass the current file's id to FilesEventsCallbacks only
 * when both that callback and the file are set.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.kode.kodebrowser.R;

/**
 * Implements both listener interfaces so that this one instance receives every click from its
 * tile, with the sourceId telling which listener fired.
 */
public class AdapterFileInProgressTileBindingImpl extends AdapterFileInProgressTileBinding implements com.mg.kode.kodebrowser.generated.callback.OnClickListener.Listener, com.mg.kode.kodebrowser.generated.callback.OnLongClickListener.Listener {

    /**
     * Both values are null, so mapBindings gets no included layouts and no extra id-only views to
     * collect beyond the 12 bound slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback8;
    /**
     * Listener ids map as follows: mCallback8 is id 1, the long click on mboundView0. mCallback9
     * is id 2, on pauseResume. mCallback10 is id 3, on mboundView3. mCallback11 is id 4, on
     * mboundView11.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public AdapterFileInProgressTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 12 views, and the casts below index into
        // it from 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AdapterFileInProgressTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag of each bound view once it has been collected.
        this.completedSize.setTag(null);
        this.error.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.pauseResume.setTag(null);
        this.pending.setTag(null);
        this.percentageDone.setTag(null);
        this.progress.setTag(null);
        this.selectorLayer.setTag(null);
        // Associates root with this binding, so later lookups from the view find this instance.
        setRootTag(root);
        // listeners
        mCallback11 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.mg.kode.kodebrowser.generated.callback.OnLongClickListener(this, 1);
        mCallback10 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 2);
        // This must run after the four listeners exist, because its full-refresh pass is the one
        // that attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x2000, so this single bit
                // refreshes every view and attaches the listeners. It also replaces the all-ones
                // value the field starts with.
                mDirtyFlags = 0x2000L;
        }
        // Only schedules executeBindings and does not run it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including position's 0x1, even though that bit refreshes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variableId is matched against the same ids the setters pass to notifyPropertyChanged,
        // for example 18 for setPosition. For int and boolean ids the cast unboxes the value, so a
        // null throws NullPointerException and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (18 == variableId) {
            setPosition((int) variable);
        }
        else if (26 == variableId) {
            setSizeReady((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setInProgress((boolean) variable);
        }
        else if (1 == variableId) {
            setClickEventsCallbacks((com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks) variable);
        }
        else if (8 == variableId) {
            setIconResourceId((int) variable);
        }
        else if (20 == variableId) {
            setSelectionIconResourceId((int) variable);
        }
        else if (21 == variableId) {
            setShowError((boolean) variable);
        }
        else if (14 == variableId) {
            setIsInSelectionMode((boolean) variable);
        }
        else if (4 == variableId) {
            setFile((com.mg.kode.kodebrowser.data.model.KodeFile) variable);
        }
        else if (2 == variableId) {
            setEnableBigBottomPadding((boolean) variable);
        }
        else if (17 == variableId) {
            setPersentageDone((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setShowPending((boolean) variable);
        }
        else if (19 == variableId) {
            setProgressDone((int) variable);
        }
        else {
            // An unknown id changes nothing and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No mask in executeBindings contains 0x1. Position is only read when an item click
            // (id 3) arrives, so it takes effect without any view refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSizeReady(@Nullable java.lang.String SizeReady) {
        this.mSizeReady = SizeReady;
        synchronized(this) {
            // Bit 0x2 selects the completedSize text update through mask 0x2002.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setInProgress(boolean InProgress) {
        // Stores the value only, with no dirty bit and no rebind. executeBindings never reads
        // mInProgress, and the pause/resume icon follows file.isInProgress() instead.
        this.mInProgress = InProgress;
    }
    @Override
    public void setClickEventsCallbacks(@Nullable com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks ClickEventsCallbacks) {
        this.mClickEventsCallbacks = ClickEventsCallbacks;
        synchronized(this) {
            // Bit 0x8 is in no mask. Callbacks are read when a click arrives, so listeners see the
            // new value without a view refresh.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIconResourceId(int IconResourceId) {
        // Stores the value only. No dirty bit is set and no rebind is requested.
        this.mIconResourceId = IconResourceId;
    }
    @Override
    public void setSelectionIconResourceId(int SelectionIconResourceId) {
        this.mSelectionIconResourceId = SelectionIconResourceId;
        synchronized(this) {
            // Bit 0x20 matches mask 0x2020, so only the selection icon on selectorLayer is
            // reloaded.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setShowError(boolean ShowError) {
        this.mShowError = ShowError;
        synchronized(this) {
            // Bit 0x40 matches both 0x2840 and 0x2040, so the error view and mboundView6 are both
            // re-evaluated.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsInSelectionMode(boolean IsInSelectionMode) {
        this.mIsInSelectionMode = IsInSelectionMode;
        synchronized(this) {
            // Bit 0x80 matches mask 0x2080, which drives mboundView3 in selection mode.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setFile(@Nullable com.mg.kode.kodebrowser.data.model.KodeFile File) {
        this.mFile = File;
        synchronized(this) {
            // Bit 0x100 matches mask 0x2100, so the name text and the pause/resume drawable are
            // recomputed. Click handlers also read the file directly.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEnableBigBottomPadding(boolean EnableBigBottomPadding) {
        // Stores the value only. Nothing in executeBindings reads it.
        this.mEnableBigBottomPadding = EnableBigBottomPadding;
    }
    @Override
    public void setPersentageDone(@Nullable java.lang.String PersentageDone) {
        this.mPersentageDone = PersentageDone;
        synchronized(this) {
            // Bit 0x400 matches mask 0x2400, which sets the percentageDone text.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setShowPending(boolean ShowPending) {
        this.mShowPending = ShowPending;
        synchronized(this) {
            // Bit 0x800 matches both 0x2840 and 0x2800, so the pending view and mboundView6 are
            // updated.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setProgressDone(int ProgressDone) {
        this.mProgressDone = ProgressDone;
        synchronized(this) {
            // Bit 0x1000 matches mask 0x3000, which pushes the value to the progress bar.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are copied into locals, so the null checks and the call see the same
        // objects.
        com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;
        // clickEventsCallbacks != null
        boolean clickEventsCallbacksJavaLangObjectNull = false;
        // clickEventsCallbacks.onFileItemLongClick(file.getId())
        boolean clickEventsCallbacksOnFileItemLongClickFileGetIdLong = false;
        com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
        // file != null
        boolean fileJavaLangObjectNull = false;



        clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
        fileJavaLangObjectNull = (file) != (null);
        if (clickEventsCallbacksJavaLangObjectNull) {
            if (fileJavaLangObjectNull) {


                // When the callback or the file is null this stays false, so the long click is not
                // consumed. sourceId is not checked because id 1 is the only long-click listener.
                clickEventsCallbacksOnFileItemLongClickFileGetIdLong = clickEventsCallbacks.onFileItemLongClick(file.getId());
            }
        }
        return clickEventsCallbacksOnFileItemLongClickFileGetIdLong;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
        // file != null
        boolean filleJavaLangObjectNull = false;
        // clickEventsCallbacks != null
        boolean clickEventsCallbacksJavaLangObjectNull = false;
        int position = mPosition;
        com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;
        // file != null
        boolean fileJavaLangObjectNull = false;



        // The cases match the ids given to the listeners in the constructor. Id 1 has no case
        // because it is a long-click listener.
        switch(sourceId) {
            case 4: {



                filleJavaLangObjectNull = (file) != (null);
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                if (clickEventsCallbacksJavaLangObjectNull) {
                    if (filleJavaLangObjectNull) {


                        clickEventsCallbacks.onFileItemMenuClick(file.getId());
                    }
                }
                break;
            }
            case 3: {



                fileJavaLangObjectNull = (file) != (null);
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                if (clickEventsCallbacksJavaLangObjectNull) {
                    if (fileJavaLangObjectNull) {


                        // The position passed here is whatever mPosition holds at click time.
                        clickEventsCallbacks.onFileItemClick(file.getId(), position);
                    }
                }
                break;
            }
            case 2: {



                fileJavaLangObjectNull = (file) != (null);
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                if (clickEventsCallbacksJavaLangObjectNull) {
                    if (fileJavaLangObjectNull) {


                        // A null callback or file makes the tap do nothing.
                        clickEventsCallbacks.onPauseResumeClick(file.getId());
                    }
                }
                break;
            }
        }
    }

    /**
     * Reads the bound variables and updates the views whose dirty flags are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during this pass sets
        // its bit again afterwards, so its change is applied on the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String persentageDone = mPersentageDone;
        boolean isInSelectionMode = mIsInSelectionMode;
        boolean showPending = mShowPending;
        boolean showError = mShowError;
        com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
        // file.getName()
        java.lang.String fileGetName = null;
        int selectionIconResourceId = mSelectionIconResourceId;
        // !showError ? (!showPending) : (false)
        boolean notShowErrorNotShowPendingFalse = false;
        // AppCompatResources.getDrawable(pauseResume.getContext(), inProgress ? R.drawable.ic_round_pause_button : R.drawable.ic_resume_dl_btn)
        android.graphics.drawable.Drawable pauseResumeContextGetDrawablePauseResumeGetContextInProgressRDrawableIcRoundPauseButtonRDrawableIcResumeDlBtn = null;
        int progressDone = mProgressDone;
        // file != null
        boolean fileJavaLangObjectNull = false;
        java.lang.String sizeReady = mSizeReady;
        // dirtyFlags & 0x2840L
        long dirtyFlags2840 = dirtyFlags & 0x2840L;

        // fileJavaLangObjectNull ? (file.isInProgress()) : (false)
        boolean fileJavaLangObjectNullFileIsInProgressFalse = false;

        // Mask 0x2840 covers a full refresh, showError (0x40) and showPending (0x800). For
        // example, showError=false with showPending=true yields false, hiding mboundView6 while
        // the pending view shows. showError=true always yields false.
        if ((dirtyFlags2840) != 0) {
            if (dirtyFlags2840 != 0) {
                if (!showError) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


            // read !showError ? (!showPending) : (false)
            notShowErrorNotShowPendingFalse = ((!showError) ? (!showPending) : (false));
        }
        // With a null file, fileGetName stays null and the resume drawable is chosen.
        if ((dirtyFlags & 0x2100L) != 0) {


            // read file != null
            fileJavaLangObjectNull = (file) != (null);


            // read file ? (file.isInProgress()) : (false)
            fileJavaLangObjectNullFileIsInProgressFalse = ((fileJavaLangObjectNull) ? (file.isInProgress()) : (false));
            if ((dirtyFlags & 0x2100L) != 0) {
                if (fileJavaLangObjectNullFileIsInProgressFalse) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


            if (fileJavaLangObjectNull) {
                // read file.getName()
                fileGetName = file.getName();
            }
            // read AppCompatResources.getDrawable(pauseResume.getContext(), inProgress ? R.drawable.ic_round_pause_button : R.drawable.ic_resume_dl_btn)
            pauseResumeContextGetDrawablePauseResumeGetContextInProgressRDrawableIcRoundPauseButtonRDrawableIcResumeDlBtn = androidx.appcompat.content.res.AppCompatResources.getDrawable(pauseResume.getContext(), fileJavaLangObjectNullFileIsInProgressFalse ? R.drawable.ic_round_pause_button : R.drawable.ic_resume_dl_btn);
        }

        // The listener objects never change, so attaching them only on a full refresh, right after
        // construction, is enough.
        if ((dirtyFlags & 0x2000L) != 0) {


            this.mboundView0.setOnLongClickListener(mCallback8);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView3.setOnClickListener(mCallback10);
            this.pauseResume.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x2080L) != 0) {

            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView3, isInSelectionMode);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView6, notShowErrorNotShowPendingFalse);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, fileGetName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pauseResume, pauseResumeContextGetDrawablePauseResumeGetContextInProgressRDrawableIcRoundPauseButtonRDrawableIcResumeDlBtn);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.pending, showPending);
        }
        if ((dirtyFlags & 0x2400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentageDone, persentageDone);
        }
        // Mask 0x3000 is the full-refresh bit plus progressDone's 0x1000.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.progress.setProgress(progressDone);
        }
        if ((dirtyFlags & 0x2040L) != 0) {

            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.error, showError);
        }
        if ((dirtyFlags & 0x2020L) != 0) {

            com.mg.kode.kodebrowser.ui.files.BindingAdapters.loadSelectionIcon(this.selectorLayer, selectionIconResourceId);
        }
        if ((dirtyFlags & 0x2002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completedSize, sizeReady);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
