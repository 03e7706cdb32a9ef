/*
 * Binds one folder tile to its views. It maps seven views, stores the tile's variables, and writes
 * them into the views in executeBindings. Most setters store a value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose masks match. A click on the tile frame, a long press on the frame and a click on the menu
 * icon reach three listener objects, which call back here with a source id; the folder's id then
 * goes to the callbacks object.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements both listener interfaces so the three listener objects can route events back here,
 * told apart by source id.
 */
public class AdapterFileFolderTileBindingImpl extends AdapterFileFolderTileBinding implements com.mg.kode.kodebrowser.generated.callback.OnClickListener.Listener, com.mg.kode.kodebrowser.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id lookup table, so mapBindings locates all seven views through their
        // binding tags.
        sViewsWithIds = null;
    }
    /**
     * mboundView1 is the frame that takes clicks and long presses. mboundView3 is shown only in
     * selection mode, and mboundView6 is the menu icon.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The source ids are 1 for a click on the frame, 2 for a long press on the frame and 3 for a
     * click on the menu icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback2;
    // one bit per variable, 0x80 requests a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdapterFileFolderTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot order is 0 root, 1 click frame, 2 thumbnail, 3 selection frame, 4 selector
        // layer, 5 name and 6 menu icon. The private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterFileFolderTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.selectorLayer.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mg.kode.kodebrowser.generated.callback.OnLongClickListener(this, 2);
        // Replaces the all-ones start value with the 0x80 full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Every mask in executeBindings includes 0x80, so this single bit refreshes all views and
     * reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter call or invalidateAll until the next executeBindings clears the
     * bits.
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
     * The ids match the row binding's ids, plus 6 for the folder background. Unknown ids change
     * nothing and return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setIsInSelectionMode((boolean) variable);
        }
        else if (6 == variableId) {
            setFolderBackgroundRes((int) variable);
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
     * The bits here are 0x1 for selection mode, 0x2 for background, 0x4 for folder, 0x8 for
     * position, 0x20 for callbacks and 0x40 for the selection icon. Each setter stores its value,
     * sets its bit, notifies observers, then requests a rebind.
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
    public void setFolderBackgroundRes(int FolderBackgroundRes) {
        this.mFolderBackgroundRes = FolderBackgroundRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setFolder(@Nullable com.mg.kode.kodebrowser.data.model.KodeFolder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives no view. The click listener reads mPosition when the click happens.
     */
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setEnableBigBottomPadding(boolean EnableBigBottomPadding) {
        this.mEnableBigBottomPadding = EnableBigBottomPadding;
    }
    /**
     * Bit 0x20 is tested by no mask, because the listeners read mClickEventsCallbacks when each
     * event arrives.
     */
    @Override
    public void setClickEventsCallbacks(@Nullable com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks ClickEventsCallbacks) {
        this.mClickEventsCallbacks = ClickEventsCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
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

    /**
     * The super constructor received a count of 0 observable fields, so this always reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: setFolderBackgroundRes alone leaves the snapshot at 0x2, so only the 0x82 test
     * passes and just the thumbnail is reloaded. setIsInSelectionMode alone gives 0x1, and only
     * the two visibility steps run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock makes a setter that runs during this pass
        // mark a new bit for the next pass, and its change is kept.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every step works from the same values.
        boolean isInSelectionMode = mIsInSelectionMode;
        int folderBackgroundRes = mFolderBackgroundRes;
        com.mg.kode.kodebrowser.data.model.KodeFolder folder = mFolder;
        boolean selectedVisibility = false;
        int selectionIconResourceId = mSelectionIconResourceId;
        java.lang.String folderName = null;

        if ((dirtyFlags & 0x81L) != 0) {
                // menu button is shown only outside selection mode
                selectedVisibility = !isInSelectionMode;
        }
        if ((dirtyFlags & 0x84L) != 0) {
                // With a null folder, folderName stays null and the name view is given null text.
                if (folder != null) {
                    // read folder.name
                    folderName = folder.getName();
                }
        }
        // Listeners never change, so they are attached only on a full rebind. The frame gets click
        // (source 1) and long press (source 2), and the menu icon gets click (source 3).
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView1.setOnLongClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The selection frame and the menu icon receive opposite flags from the same bit.
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView3, isInSelectionMode);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView6, selectedVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, folderName);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The selector overlay is reloaded when the icon id changes or on a full rebind.
            com.mg.kode.kodebrowser.ui.files.BindingAdapters.loadSelectionIcon(this.selectorLayer, selectionIconResourceId);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The thumbnail gets the folder background resource through the same loader, driven by
            // its own bit 0x2.
            com.mg.kode.kodebrowser.ui.files.BindingAdapters.loadSelectionIcon(this.thumbnail, folderBackgroundRes);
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

        // Source 1 is a frame click and passes the folder id with mPosition. Source 3 is the menu
        // icon and passes only the id. Both cases need a folder and a callbacks object, or the
        // click is dropped.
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
     * Returns the callbacks' answer for a long press on the frame. It returns false when the
     * folder or callbacks is null, leaving the press unconsumed, and sourceId is ignored because
     * the frame is the only long-press source.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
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
