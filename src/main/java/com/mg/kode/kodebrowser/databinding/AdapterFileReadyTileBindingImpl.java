/*
 * Binds one file tile in a list or grid. Ten bindable values are kept: position, two callbacks,
 * two Picasso instances, a selection icon id, a selection-mode flag, the file, a play-icon flag
 * and a padding flag. Each setter sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later clears the flags and updates only the views whose inputs changed. Clicks
 * and long clicks come back through numbered listeners into the _internalCallback methods, which
 * read the current file and click callbacks when the event fires and forward the file id.
 */
package com.mg.kode.kodebrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.generated.callback.OnClickListener;
import com.mg.kode.kodebrowser.generated.callback.OnLongClickListener;

/**
 * Implements both listener interfaces so that the three view listeners created in the constructor
 * can route their events back into this object by source id.
 */
public class AdapterFileReadyTileBindingImpl extends AdapterFileReadyTileBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    /**
     * Both tables are null because this layout has no included layouts and no views that are
     * looked up by id only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final ImageView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback1;
    /**
     * Click listeners built with source ids 3 and 1; _internalCallbackOnClick switches on these
     * ids to tell the menu view apart from the whole row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Starts with every bit set so that any check made before the constructor's invalidateAll
     * still sees pending work. Bits 0x1 through 0x200 follow the setter order, from position to
     * enableBigBottomPadding, and 0x400 means rebind everything.
     */
    private long mDirtyFlags = -1L;

    public AdapterFileReadyTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 8 bound views into an array indexed 0 to 7, which the
        // private constructor then casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterFileReadyTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each view's tag after the view has been captured in bindings, so the tag no
        // longer holds binding data.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.selectorLayer.setTag(null);
        this.size.setTag(null);
        this.thumbnail.setTag(null);
        // Marks the root view so the binding can later be found from it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnLongClickListener(this, 2);
        // Source ids 3 and 1 are the ids _internalCallbackOnClick switches on. The long-click
        // listener carries id 2, but the long-click handler ignores the id because there is only
        // one long-click source.
        mCallback4 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 1);
        // Schedules the first full bind. Until it runs, no listeners are attached to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x400 alone. Every mask tested in
                // executeBindings includes 0x400, so a full invalidate refreshes every view and
                // reattaches the listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the bits for position or clickEventsCallbacks, which change
            // no view, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id and returns false for an id this layout does not declare. Boolean
     * and int variables are unboxed from the Object, so passing null for one of them throws.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setIconLoadedCallback((com.mg.kode.kodebrowser.ui.files.IconLoadedCallback) variable);
        }
        else if (9 == variableId) {
            setImagePicasso((com.squareup.picasso.Picasso) variable);
        }
        else if (1 == variableId) {
            setClickEventsCallbacks((com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks) variable);
        }
        else if (27 == variableId) {
            setVideoPicasso((com.squareup.picasso.Picasso) variable);
        }
        else if (20 == variableId) {
            setSelectionIconResourceId((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setIsInSelectionMode((boolean) variable);
        }
        else if (4 == variableId) {
            setFile((com.mg.kode.kodebrowser.data.model.KodeFile) variable);
        }
        else if (24 == variableId) {
            setShowPlayIcon((boolean) variable);
        }
        else if (2 == variableId) {
            setEnableBigBottomPadding((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same pattern: store the field, set its own dirty bit under the
     * lock, notify observers of the property id, then ask for a rebind. Position's bit 0x1 is
     * tested by no mask in executeBindings, because position is read only when a click happens.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setIconLoadedCallback(@Nullable com.mg.kode.kodebrowser.ui.files.IconLoadedCallback IconLoadedCallback) {
        this.mIconLoadedCallback = IconLoadedCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setImagePicasso(@Nullable com.squareup.picasso.Picasso ImagePicasso) {
        this.mImagePicasso = ImagePicasso;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is also untested in executeBindings. The callbacks object is read only inside the
     * click handlers, so swapping it takes effect on the next click.
     */
    public void setClickEventsCallbacks(@Nullable com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks ClickEventsCallbacks) {
        this.mClickEventsCallbacks = ClickEventsCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setVideoPicasso(@Nullable com.squareup.picasso.Picasso VideoPicasso) {
        this.mVideoPicasso = VideoPicasso;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setSelectionIconResourceId(int SelectionIconResourceId) {
        this.mSelectionIconResourceId = SelectionIconResourceId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setIsInSelectionMode(boolean IsInSelectionMode) {
        this.mIsInSelectionMode = IsInSelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setFile(@Nullable com.mg.kode.kodebrowser.data.model.KodeFile File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setShowPlayIcon(boolean ShowPlayIcon) {
        this.mShowPlayIcon = ShowPlayIcon;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setEnableBigBottomPadding(boolean EnableBigBottomPadding) {
        this.mEnableBigBottomPadding = EnableBigBottomPadding;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs while views are being
        // updated then marks a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass works from one consistent set of
        // values.
        com.mg.kode.kodebrowser.ui.files.IconLoadedCallback iconLoadedCallback = mIconLoadedCallback;
        com.squareup.picasso.Picasso imagePicasso = mImagePicasso;
        com.squareup.picasso.Picasso videoPicasso = mVideoPicasso;
        int selectionIconResourceId = mSelectionIconResourceId;
        boolean isInSelectionMode = mIsInSelectionMode;
        boolean showPlayIcon = mShowPlayIcon;
        boolean enableBigBottomPadding = mEnableBigBottomPadding;
        float layoutCustomHeightEnableBigBottomPaddinLayoutCustomHeightHeight = 0;
        java.lang.String fileName = null;
        java.lang.String fileMimeType = null;
        com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
        java.lang.String fileFilePath = null;
        long fileSizeReady = 0;

        // 0x496 is 0x400, 0x80 file, 0x10 videoPicasso, 0x4 imagePicasso and 0x2
        // iconLoadedCallback, the inputs of the thumbnail. A null file leaves path and MIME type
        // null.
        if ((dirtyFlags & 0x496L) != 0) {
            if (file != null) {
                fileMimeType = file.getMimeType();
                fileFilePath = file.getFilePath();
            }
            // Name and size are read only when the file itself (0x80) or a full rebind (0x400) is
            // pending. With a null file they stay null and 0.
            if ((dirtyFlags & 0x480L) != 0) {
                if (file != null) {
                    fileName = file.getName();
                    fileSizeReady = file.getSizeReady();
                }
            }
        }
        // Listeners are attached only on a full rebind. They read mFile and the callbacks at event
        // time, so they need no reattaching when those values change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
            this.mboundView0.setOnLongClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback4);
        }
        // 0x500 combines 0x400 with the showPlayIcon bit 0x100.
        if ((dirtyFlags & 0x500L) != 0) {
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView2, showPlayIcon);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.mboundView3, isInSelectionMode);
        }
        // 0x600 combines 0x400 with the padding bit 0x200. A true flag picks the enlarged height
        // dimension and a false flag picks the normal one, and the chosen value is applied to the
        // row root.
        if ((dirtyFlags & 0x600L) != 0) {
            if(enableBigBottomPadding) {
                    layoutCustomHeightEnableBigBottomPaddinLayoutCustomHeightHeight = this.mboundView0.getResources().getDimension(R.dimen.list_grid_item_enlarged_height);
            } else {
                    layoutCustomHeightEnableBigBottomPaddinLayoutCustomHeightHeight = this.mboundView0.getResources().getDimension(R.dimen.list_grid_item_normal_height);
            }
            com.mg.kode.kodebrowser.utils.binding.CommonAdapters.setLayoutCustomHeight(this.mboundView0, layoutCustomHeightEnableBigBottomPaddinLayoutCustomHeightHeight);
        }
        if ((dirtyFlags & 0x496L) != 0) {
            // The file object is passed as well as its path and type, so the thumbnail helper also
            // receives it when it is null.
            com.mg.kode.kodebrowser.utils.binding.ThumbnailBindingUtils.setThumbnail(this.thumbnail, fileFilePath, fileMimeType, videoPicasso, imagePicasso, iconLoadedCallback, file);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, fileName);
            com.mg.kode.kodebrowser.utils.binding.TextBindingUtils.setSizeReady(this.size, fileSizeReady);
        }
        // 0x420 combines 0x400 with the selection icon bit 0x20.
        if ((dirtyFlags & 0x420L) != 0) {
            com.mg.kode.kodebrowser.ui.files.BindingAdapters.loadSelectionIcon(this.selectorLayer, selectionIconResourceId);
        }
    }
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // file
        com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
        // clickEventsCallbacks
        com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;
        // clickEventsCallbacks != null
        boolean clickEventsCallbacksJavaLangObjectNull = false;
        // clickEventsCallbacks.onFileItemLongClick([long]Long.valueOf(file.id)) == true
        boolean clickEventsCallbacksOnFileItemLongClickLongLongValueOfFileIdEqualsTrue = false;
        // file.id
        long fileId = 0;



        // Returns true only when a callbacks object and a file are both present and
        // onFileItemLongClick returns true. In every other case it returns false, which tells the
        // view the long click was not consumed.
        clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
        if (clickEventsCallbacksJavaLangObjectNull) {

            clickEventsCallbacksJavaLangObjectNull = (file) != (null);
            if (clickEventsCallbacksJavaLangObjectNull) {

                if (file != null) {
                    fileId = file.getId();
                }
                clickEventsCallbacksOnFileItemLongClickLongLongValueOfFileIdEqualsTrue = (clickEventsCallbacks.onFileItemLongClick(fileId)) == (true);
            }
        }
        return clickEventsCallbacksOnFileItemLongClickLongLongValueOfFileIdEqualsTrue;
    }
    /**
     * Source id 1 is the row's listener and reports the file id with the tile's position. Source
     * id 3 is the listener on mboundView7 and reports only the file id. Either case does nothing
     * when the callbacks object or the file is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // file
                com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
                // position
                int position = mPosition;
                // clickEventsCallbacks
                com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;
                // clickEventsCallbacks != null
                boolean clickEventsCallbacksJavaLangObjectNull = false;
                // file.id
                long fileId = 0;



                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                if (clickEventsCallbacksJavaLangObjectNull) {

                    clickEventsCallbacksJavaLangObjectNull = (file) != (null);
                    if (clickEventsCallbacksJavaLangObjectNull) {

                        if (file != null) {
                            fileId = file.getId();
                        }



                        clickEventsCallbacks.onFileItemClick(fileId, position);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // file
                com.mg.kode.kodebrowser.data.model.KodeFile file = mFile;
                // clickEventsCallbacks
                com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = mClickEventsCallbacks;
                // clickEventsCallbacks != null
                boolean clickEventsCallbacksJavaLangObjectNull = false;
                // file.id
                long fileId = 0;



                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                if (clickEventsCallbacksJavaLangObjectNull) {

                    clickEventsCallbacksJavaLangObjectNull = (file) != (null);
                    if (clickEventsCallbacksJavaLangObjectNull) {

                        if (file != null) {
                            fileId = file.getId();
                        }


                        clickEventsCallbacks.onFileItemMenuClick(fileId);
                    }
                }
                break;
            }
        }
    }
}
