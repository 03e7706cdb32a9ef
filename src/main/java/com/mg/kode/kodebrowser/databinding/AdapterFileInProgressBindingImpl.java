/*
 * Keeps one in-progress file row's views in step with its bindable state and routes taps on the
 * row to FilesEventsCallbacks. Most setters store their value, set a bit in mDirtyFlags under the
 * object lock, and request a rebind. executeBindings later takes and clears all bits at once,
 * derives the file name, pause/resume drawable and bottom padding, and writes only the views whose
 * bits are set. The click and long-click listeners carry source ids that call back into the two
 * _internalCallback methods. Those methods read the current file, position and callbacks at tap
 * time.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.kode.kodebrowser.R;

/**
 * Implements both listener interfaces so the four listener objects built in the constructor can
 * call back into this instance, each with its own source id.
 */
public class AdapterFileInProgressBindingImpl extends AdapterFileInProgressBinding implements com.mg.kode.kodebrowser.generated.callback.OnClickListener.Listener, com.mg.kode.kodebrowser.generated.callback.OnLongClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included-layout info and no extra id-to-index
     * map. Every view slot comes from the layout's binding indices.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    /**
     * Binding slots 9, 12 and 13 have no public field. They are kept privately because
     * executeBindings passes isInSelectionMode to 12 and 13, passes its inverse to 9, and loads
     * the selection icon into 13.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    /**
     * The number in each listener name differs from its source id: mCallback4 is id 1, mCallback5
     * is 2, mCallback6 is 3 and mCallback7 is 4. The source id is what picks the branch in the
     * callback methods.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback5;

    /**
     * mapBindings walks root and returns a 14-slot array indexed by binding index, which the
     * private constructor then unpacks.
     */
    public AdapterFileInProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AdapterFileInProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing here observes an observable object, which is why
        // onFieldChange returns false. The array slots pick out the public views in the
        // superclass's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag that each mapped view carried from the layout, now that mapBindings has
        // used it. setRootTag then stores this binding on root so the binding can be found from
        // that view.
        this.cancel.setTag(null);
        this.completedSize.setTag(null);
        this.error.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.name.setTag(null);
        this.pauseResume.setTag(null);
        this.pending.setTag(null);
        this.percentageDone.setTag(null);
        this.processing.setTag(null);
        this.progress.setTag(null);
        this.rootView.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.mg.kode.kodebrowser.generated.callback.OnLongClickListener(this, 2);
        // Marks every view for the first pass. Without this, no view would be written until a
        // setter ran, and the listeners, which are attached only on bit 0x4000, would stay
        // detached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed, because 0x4000 alone already matches
                // every mask in executeBindings.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any setter bit or the full-invalidation bit is still waiting for
     * executeBindings, which zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its numeric id to the matching setter and returns false, changing nothing,
     * for an id not handled here. The int and boolean casts unbox, so passing null for those ids
     * throws NullPointerException, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        else if (16 == variableId) {
            setPercentage((java.lang.String) variable);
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
        else if (23 == variableId) {
            setShowPending((boolean) variable);
        }
        else if (19 == variableId) {
            setProgressDone((int) variable);
        }
        else if (25 == variableId) {
            setShowProcessing((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view mask in executeBindings includes bit 0x1. The row click reads mPosition when the tap
     * happens, so onFileItemClick receives the latest value.
     */
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // The lock guards mDirtyFlags against executeBindings reading and clearing it at the
            // same time, so a bit set from another thread is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks with this variable's id. requestRebind then
        // schedules executeBindings instead of writing views now, so setters called together are
        // applied in a later pass.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSizeReady(@Nullable java.lang.String SizeReady) {
        this.mSizeReady = SizeReady;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads mInProgress. The pause/resume icon follows
     * file.isInProgress() instead.
     */
    @Override
    public void setInProgress(boolean InProgress) {
        this.mInProgress = InProgress;
    }
    @Override
    public void setPercentage(@Nullable java.lang.String Percentage) {
        this.mPercentage = Percentage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears in no view mask below. The callbacks object is read only when a listener
     * fires, so a new one takes effect at the next tap.
     */
    @Override
    public void setClickEventsCallbacks(@Nullable com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks ClickEventsCallbacks) {
        this.mClickEventsCallbacks = ClickEventsCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIconResourceId(int IconResourceId) {
        this.mIconResourceId = IconResourceId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSelectionIconResourceId(int SelectionIconResourceId) {
        this.mSelectionIconResourceId = SelectionIconResourceId;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setShowError(boolean ShowError) {
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsInSelectionMode(boolean IsInSelectionMode) {
        this.mIsInSelectionMode = IsInSelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setFile(@Nullable com.mg.kode.kodebrowser.data.model.KodeFile File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEnableBigBottomPadding(boolean EnableBigBottomPadding) {
        this.mEnableBigBottomPadding = EnableBigBottomPadding;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setShowPending(boolean ShowPending) {
        this.mShowPending = ShowPending;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setProgressDone(int ProgressDone) {
        this.mProgressDone = ProgressDone;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setShowProcessing(boolean ShowProcessing) {
        this.mShowProcessing = ShowProcessing;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the bits under the lock, so a setter arriving during the pass marks a
     * new pass instead of being wiped. It then computes derived values and writes only the views
     * whose mask matches, and every mask includes 0x4000. Example: after setFile alone the bits
     * are 0x200, which matches only the 0x4200 mask, so just name and the pause/resume icon are
     * written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so every derived value and view write in this pass uses
        // the same snapshot.
        java.lang.String sizeReady = mSizeReady;
        java.lang.String percentage = mPercentage;
        int iconResourceId = mIconResourceId;
        int selectionIconResourceId = mSelectionIconResourceId;
        boolean showError = mShowError;
        boolean isInSelectionMode = mIsInSelectionMode;
        boolean isInSelectionModeNot = false;
        com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
        boolean enableBigBottomPadding = mEnableBigBottomPadding;
        java.lang.String fileName = null;
        boolean showPending = mShowPending;
        float bottomPadding = 0;
        int progressDone = mProgressDone;
        boolean showProcessing = mShowProcessing;
        boolean showProcessingNot = false;
        boolean fileIsInProgress = false;
        android.graphics.drawable.Drawable pauseResumeDrawable = null;

        // Each derived value is computed only when its inputs are dirty. Otherwise its default is
        // never written, because the apply block that uses it tests the same mask.
        if ((dirtyFlags & 0x4100L) != 0) {
                isInSelectionModeNot = !isInSelectionMode;
        }
        if ((dirtyFlags & 0x4200L) != 0) {
                // A null file leaves fileName null and fileIsInProgress false, so the name text is
                // set to null and the resume icon is shown.
                if (file != null) {
                    fileName = file.getName();
                    fileIsInProgress = file.isInProgress();
                }
                if((dirtyFlags & 0x4200L) != 0) {
                        if(fileIsInProgress) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                }
                // Loads through AppCompatResources with the button's context: the pause icon while
                // the file reports in progress, the resume icon otherwise.
                pauseResumeDrawable = ((fileIsInProgress) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(pauseResume.getContext(), R.drawable.ic_round_pause_button)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(pauseResume.getContext(), R.drawable.ic_resume_dl_btn)));
        }
        if ((dirtyFlags & 0x4400L) != 0) {
                if((dirtyFlags & 0x4400L) != 0) {
                        if(enableBigBottomPadding) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                }
                // getDimension returns the resource size in pixels as a float; with big padding
                // disabled, 0 is used.
                bottomPadding = ((enableBigBottomPadding) ? (rootView.getResources().getDimension(R.dimen.list_item_big_bottom_padding)) : (0));
        }
        if ((dirtyFlags & 0x6000L) != 0) {
                showProcessingNot = !showProcessing;
        }

        // Listeners are attached only on full invalidation, because they read state at tap time
        // and never need replacing.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.cancel.setOnClickListener(mCallback7);
            this.pauseResume.setOnClickListener(mCallback6);
            this.rootView.setOnClickListener(mCallback4);
            this.rootView.setOnLongClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x4002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completedSize, sizeReady);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.error, showError);
        }
        // Selection mode decides which of these views get true: mboundView12 and mboundView13
        // follow the flag, while mboundView9 gets the inverse.
        if ((dirtyFlags & 0x4100L) != 0) {
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView12, isInSelectionMode);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView13, isInSelectionMode);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView9, isInSelectionModeNot);
        }
        // The selection icon id goes to mboundView13, the same view toggled with selection mode
        // above.
        if ((dirtyFlags & 0x4040L) != 0) {
            com.mg.kode.kodebrowser.ui.files.BindingAdapters.loadSelectionIcon(this.mboundView13, selectionIconResourceId);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, fileName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pauseResume, pauseResumeDrawable);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.pending, showPending);
        }
        // percentageDone is written by two blocks: its text follows percentage (bit 0x8), and its
        // showHide flag follows !showProcessing (bit 0x2000).
        if ((dirtyFlags & 0x4008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentageDone, percentage);
        }
        // Example: with showProcessing true, processing receives true and percentageDone receives
        // false; with showProcessing false, they receive the reverse.
        if ((dirtyFlags & 0x6000L) != 0) {
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.percentageDone, showProcessingNot);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.processing, showProcessing);
        }
        // The int goes straight to ProgressBar.setProgress, which clamps it to the bar's own
        // range.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.progress.setProgress(progressDone);
        }
        // Any change to enableBigBottomPadding rewrites the root's bottom padding, including back
        // to 0.
        if ((dirtyFlags & 0x4400L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootView, bottomPadding);
        }
        // The file icon resource id goes to the thumbnail through loadInProgressIcon.
        if ((dirtyFlags & 0x4020L) != 0) {
            com.mg.kode.kodebrowser.ui.files.BindingAdapters.loadInProgressIcon(this.thumbnail, iconResourceId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // file
        com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
        // clickEventsCallbacks != null
        boolean clickEventsCallbacksJavaLangObjectNull = false;
        // clickEventsCallbacks
        com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;
        // clickEventsCallbacks != null && file != null
        boolean clickEventsCallbacksJavaLangObjectNullFileNull = false;



        // Source id 1 is the row root, 3 is pause/resume and 4 is cancel. Each branch calls its
        // callback with the file id only when both the callbacks object and the file are non-null;
        // otherwise the tap is ignored. Id 2 belongs to the long-click listener and never reaches
        // this method.
        switch(sourceId) {
            case 1: {
                // is clickEventsCallbacks != null
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                // is clickEventsCallbacks != null && file != null
                clickEventsCallbacksJavaLangObjectNullFileNull = (clickEventsCallbacksJavaLangObjectNull) && (file != null);
                if (clickEventsCallbacksJavaLangObjectNullFileNull) {



                        // Only the row click also passes the position, read from mPosition at tap
                        // time.
                        clickEventsCallbacks.onFileItemClick(file.getId(), position);
                }
                break;
            }
            case 3: {
                // is clickEventsCallbacks != null
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                // is clickEventsCallbacks != null && file != null
                clickEventsCallbacksJavaLangObjectNullFileNull = (clickEventsCallbacksJavaLangObjectNull) && (file != null);
                if (clickEventsCallbacksJavaLangObjectNullFileNull) {




                    clickEventsCallbacks.onPauseResumeClick(file.getId());
                }
                break;
            }
            case 4: {
                // is clickEventsCallbacks != null
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                // is clickEventsCallbacks != null && file != null
                clickEventsCallbacksJavaLangObjectNullFileNull = (clickEventsCallbacksJavaLangObjectNull) && (file != null);
                if (clickEventsCallbacksJavaLangObjectNullFileNull) {



                    clickEventsCallbacks.onCancelClick(file.getId());
                }
                break;
            }
        }
    }
    /**
     * Handles a long click on the row root and returns the callback's boolean, which tells the
     * view whether the event was consumed. With no callbacks object or no file it returns false.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // file
        com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
        // clickEventsCallbacks
        com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;
        // clickEventsCallbacks != null
        boolean clickEventsCallbacksJavaLangObjectNull = false;
        // clickEventsCallbacks != null && file != null
        boolean clickEventsCallbacksJavaLangObjectNullFileNull = false;
        // clickEventsCallbacks.onFileItemLongClick(file.getId())
        boolean fileGetIdClickEventsCallbacksOnFileItemLongClickFileGetId = false;



        // clickEventsCallbacks != null
        clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
        // clickEventsCallbacks != null && file != null
        clickEventsCallbacksJavaLangObjectNullFileNull = (clickEventsCallbacksJavaLangObjectNull) && (file != null);
        if (clickEventsCallbacksJavaLangObjectNullFileNull) {



                // clickEventsCallbacks.onFileItemLongClick(file.getId())
                fileGetIdClickEventsCallbacksOnFileItemLongClickFileGetId = clickEventsCallbacks.onFileItemLongClick(file.getId());
        }
        return fileGetIdClickEventsCallbacksOnFileItemLongClickFileGetId;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): sizeReady
        flag 2 (0x4L): inProgress
        flag 3 (0x8L): percentage
        flag 4 (0x10L): clickEventsCallbacks
        flag 5 (0x20L): iconResourceId
        flag 6 (0x40L): selectionIconResourceId
        flag 7 (0x80L): showError
        flag 8 (0x100L): isInSelectionMode
        flag 9 (0x200L): file
        flag 10 (0x400L): enableBigBottomPadding
        flag 11 (0x800L): showPending
        flag 12 (0x1000L): progressDone
        flag 13 (0x2000L): showProcessing
        flag 14 (0x4000L): invalidate all
        flag 15 (0x8000L): enableBigBottomPadding ? list_item_big_bottom_padding : 0 == false
        flag 16 (0x10000L): enableBigBottomPadding ? list_item_big_bottom_padding : 0 == true
        flag 17 (0x20000L): file.isInProgress() ? ic_round_pause_button : ic_resume_dl_btn == false
        flag 18 (0x40000L): file.isInProgress() ? ic_round_pause_button : ic_resume_dl_btn == true
    flag mapping end*/
}
