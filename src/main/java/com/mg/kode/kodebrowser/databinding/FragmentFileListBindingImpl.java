/*
 * Binds the file-list fragment layout. Only showFileList drives views: its setter marks bit 0x2
 * and requests a rebind. executeBindings then passes the flag to showHide for the RecyclerView and
 * its negation for the noDownloads layout, so exactly one of the two receives true.
 * setEnableSelection only stores its value.
 */
package com.mg.kode.kodebrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFileListBindingImpl extends FragmentFileListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Begins with all bits set until the constructor's invalidateAll reduces it to 0x4, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 3 bound views: index 0 is the root FrameLayout, 1 is noDownloads and 2 is
        // filesList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Tags are cleared once the views have been captured in bindings.
        this.filesList.setTag(null);
        this.noDownloads.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Forces the first bind, so visibility is applied even if showFileList is never set and
        // keeps its default of false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever the full-rebind bit or the showFileList bit is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A null passed for either boolean fails when it is unboxed.
        if (22 == variableId) {
            setShowFileList((boolean) variable);
        }
        else if (3 == variableId) {
            setEnableSelection((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies observers of property 22 and schedules a rebind.
     */
    public void setShowFileList(boolean ShowFileList) {
        this.mShowFileList = ShowFileList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setEnableSelection(boolean EnableSelection) {
        // Stores the value only. It sets no dirty bit and triggers no notification or rebind, so
        // no view changes here.
        this.mEnableSelection = EnableSelection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter called during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showFileList = mShowFileList;
        boolean ShowFileListMShowFileListBooleanFalse = false;

        // 0x6 is the full-rebind bit 0x4 plus the showFileList bit 0x2. The negation is computed
        // here for the noDownloads layout.
        if ((dirtyFlags & 0x6L) != 0) {

                    ShowFileListMShowFileListBooleanFalse = (showFileList) == (false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: if showFileList is false, filesList gets false and noDownloads gets true.
            // If it is true, the two are swapped.
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.filesList, showFileList);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.noDownloads, (ShowFileListMShowFileListBooleanFalse));
        }
    }
}
