/*
 * Binds one folder row in a list to its views. It maps six views from the inflated layout, keeps
 * the row's variables in fields, and writes them into the views when a rebind runs. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits and updates only the views whose masks match. A click on the row, a click
 * on its menu button and a long press on the row reach three listener objects; these call back
 * into this class with a source id, and the folder's id is then forwarded to the callbacks object.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.kode.kodebrowser.R;

/**
 * Implements both listener interfaces so the three listener objects made in the constructor can
 * send their events back here, told apart by source id.
 */
public class AdapterFileFolderBindingImpl extends AdapterFileFolderBinding implements com.mg.kode.kodebrowser.generated.callback.OnLongClickListener.Listener, com.mg.kode.kodebrowser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The thumbnail, which no binding step touches, is located by its id and stored in slot 5
        // of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    // one bit per variable, 0x40 requests a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdapterFileFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: 0 is the row root, 1 the name, 2 the actions button,
        // 3 and 4 the selection views, and 5 the thumbnail. The private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterFileFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            );
        // Clearing each tag removes the marker the view was found by.
        this.actions.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.mg.kode.kodebrowser.generated.callback.OnLongClickListener(this, 2);
        mCallback17 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 3);
        mCallback15 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with just the full-rebind bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    /**
     * Every mask tested in executeBindings includes 0x40. This single bit therefore refreshes
     * every view and reattaches the listeners on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, between a setter or invalidateAll and the next
     * executeBindings, which clears them.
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
     * Routes a value by its variable id to the matching setter: 14 is selection mode, 5 the
     * folder, 18 the position, 2 big bottom padding, 1 the callbacks and 20 the selection icon.
     * Any other id changes no field and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setIsInSelectionMode((boolean) variable);
        }
        else if (5 == variableId) {
            setFolder((com.mg.kode.kodebrowser.data.model.KodeFolder) variable);
        }
        else if (18 == variableId) {
            setPosition((int) variable);
        }
        else if (2 == variableId) {
            setEnableBigBottomPadding((boolean) variable);
        }
        else if (1 == variableId) {
            setClickEventsCallbacks((com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks) variable);
        }
        else if (20 == variableId) {
            setSelectionIconResourceId((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the field, set its own bit under the lock, notify
     * observers with the variable id, then request a rebind. The bits are 0x1 here, then 0x2, 0x4,
     * 0x8, 0x10 and 0x20 for the next five.
     */
    @Override
    public void setIsInSelectionMode(boolean IsInSelectionMode) {
        this.mIsInSelectionMode = IsInSelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setFolder(@Nullable com.mg.kode.kodebrowser.data.model.KodeFolder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x4 appears in no mask of executeBindings. The click listener reads mPosition when the
     * click happens, so a new position takes effect without any view update.
     */
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setEnableBigBottomPadding(boolean EnableBigBottomPadding) {
        this.mEnableBigBottomPadding = EnableBigBottomPadding;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Like the position, bit 0x10 drives no view update, because the listeners read
     * mClickEventsCallbacks when an event arrives.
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
    public void setSelectionIconResourceId(int SelectionIconResourceId) {
        this.mSelectionIconResourceId = SelectionIconResourceId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The super constructor receives a count of 0 observable fields, so no field change ever needs
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies only the changes whose bits are set. Example: after setFolder alone the snapshot is
     * 0x2, so only the 0x42 tests pass and just the name text is set. After invalidateAll the
     * snapshot is 0x40 and every step runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass, and that change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values.
        boolean isInSelectionMode = mIsInSelectionMode;
        com.mg.kode.kodebrowser.data.model.KodeFolder folder = mFolder;
        boolean selectedVisibility = false;
        boolean enableBigBottomPadding = mEnableBigBottomPadding;
        int selectionIconResourceId = mSelectionIconResourceId;
        java.lang.String folderName = null;
        float rootViewRoot1 = 0;

        if ((dirtyFlags & 0x41L) != 0) {
                // menu button is shown only outside selection mode
                selectedVisibility = !isInSelectionMode;
        }
        if ((dirtyFlags & 0x42L) != 0) {
                // With a null folder, folderName stays null and the name view is given null text.
                if (folder != null) {
                    // read folder.name
                    folderName = folder.getName();
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            if (enableBigBottomPadding) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // With big padding off, rootViewRoot1 stays 0 and the bottom padding is set to zero.
            // With it on, getDimension returns the dimension already converted to pixels as a
            // float.
            if (enableBigBottomPadding) {
                rootViewRoot1 = this.rootView.getResources().getDimension(R.dimen.list_item_big_bottom_padding);
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The menu button and the two selection views receive opposite flags from the same
            // bit.
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.actions, selectedVisibility);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView3, isInSelectionMode);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView4, isInSelectionMode);
        }
        // Only a full rebind attaches listeners. The root gets the click listener (source 1) and
        // the long-press listener (source 2), and the menu button gets its click listener (source
        // 3).
        if ((dirtyFlags & 0x40L) != 0) {
            this.actions.setOnClickListener(mCallback17);
            this.rootView.setOnClickListener(mCallback15);
            this.rootView.setOnLongClickListener(mCallback16);
        }
        // The icon is reloaded when the icon id changes or on a full rebind.
        if ((dirtyFlags & 0x60L) != 0) {
            com.mg.kode.kodebrowser.ui.files.BindingAdapters.loadSelectionIcon(this.mboundView4, selectionIconResourceId);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, folderName);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Padding is applied when the padding flag changes or on a full rebind.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootView, rootViewRoot1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // follows mFolder != null
        boolean folderJavaLangObjectNull = false;
        // mFolder
        com.mg.kode.kodebrowser.data.model.KodeFolder folder = mFolder;
        // follows mClickEventsCallbacks != null
        boolean clickEventsCallbacksJavaLangObjectNull = false;
        // mPosition
        int position = mPosition;
        // mClickEventsCallbacks
        com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;

        // Source 1 is a row click and passes the folder id together with mPosition. Source 3 is
        // the menu button and passes only the id. Any other id does nothing, and both cases drop
        // the click unless a folder and a callbacks object are set.
        switch(sourceId) {
            // Event for FolderItemClick (folderId, position)
            case 1: {
                folderJavaLangObjectNull = (folder) != (null);
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                if (clickEventsCallbacksJavaLangObjectNull && folderJavaLangObjectNull) {
                    clickEventsCallbacks.onFolderItemClick(folder.getId(), position);
                }
                break;
            }
            // Event for FolderItemMenuClick (folderId)
            case 3: {
                folderJavaLangObjectNull = (folder) != (null);
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                if (clickEventsCallbacksJavaLangObjectNull && folderJavaLangObjectNull) {
                    clickEventsCallbacks.onFolderItemMenuClick(folder.getId());
                }
                break;
            }
            default: {
            }
        }
    }
    /**
     * Returns the callbacks' answer for a long press on the row. It returns false when the folder
     * or callbacks is null, which leaves the press unconsumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
		// sourceId is not checked, because the row's listener is the only long-press source.
		boolean result = false;
		// localize variables for thread safety
        // follows mFolder != null
        boolean folderJavaLangObjectNullFolder = false;
        // mFolder
        com.mg.kode.kodebrowser.data.model.KodeFolder folder = mFolder;
        // follows mClickEventsCallbacks != null
        boolean clickEventsCallbacksJavaLangObjectNullFolder = false;
        // mClickEventsCallbacks
        com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;

        // Event for FolderItemLongClick (folderId)
        folderJavaLangObjectNullFolder = (folder) != (null);
        clickEventsCallbacksJavaLangObjectNullFolder = (clickEventsCallbacks) != (null);
        if (clickEventsCallbacksJavaLangObjectNullFolder && folderJavaLangObjectNullFolder) {
            result = clickEventsCallbacks.onFolderItemLongClick(folder.getId());
        }
        return result;
    }
}
