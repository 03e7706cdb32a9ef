/*
 * Binds one file entry of a list row to its views: the file's name, duration, size and thumbnail,
 * a play icon, selection-mode visibility, bottom padding, and click, menu and long-click handlers.
 * Each setter stores its value, sets its own bit in mDirtyFlags under the object lock and asks for
 * a rebind. executeBindings then takes and clears those bits and updates only the views whose
 * masks overlap them. Every mask also contains the full-rebind bit 0x400, which the constructor
 * sets through invalidateAll, so the first pass fills every view. Clicks on the row or the actions
 * button come back through a numeric source id and read file, position and clickEventsCallbacks as
 * they are at that moment.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.kode.kodebrowser.R;

/**
 * Implements both listener interfaces so this one instance receives the click and long-click
 * events from the listeners it creates, told apart by the source id each listener was built with.
 */
public class AdapterFileReadyBindingImpl extends AdapterFileReadyBinding implements com.mg.kode.kodebrowser.generated.callback.OnLongClickListener.Listener, com.mg.kode.kodebrowser.generated.callback.OnClickListener.Listener {

    /**
     * Null is handed to mapBindings for both, so mapBindings is given no included layouts and no
     * extra id table.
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
    private final android.widget.ImageView playIconView;
    @NonNull
    private final android.widget.FrameLayout selectionContainer;
    @NonNull
    private final android.widget.ImageView selectionIconView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mMenuClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mItemClickCallback;
    @Nullable
    private final android.view.View.OnLongClickListener mItemLongClickCallback;

    public AdapterFileReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots, one per bound view, and indices 0 through 8 are
        // all read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterFileReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which agrees with
        // onFieldChange always returning false; index 0, the LinearLayout, is reached later as
        // rootView.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        // Each captured view has its tag reset to null.
        this.actions.setTag(null);
        this.duration.setTag(null);
        this.playIconView = (android.widget.ImageView) bindings[2];
        this.playIconView.setTag(null);
        this.selectionContainer = (android.widget.FrameLayout) bindings[7];
        this.selectionContainer.setTag(null);
        this.selectionIconView = (android.widget.ImageView) bindings[8];
        this.selectionIconView.setTag(null);
        this.name.setTag(null);
        this.rootView.setTag(null);
        this.size.setTag(null);
        this.thumbnail.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // listeners
        mItemLongClickCallback = new com.mg.kode.kodebrowser.generated.callback.OnLongClickListener(this, 2);
        mMenuClickCallback = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 3);
        mItemClickCallback = new com.mg.kode.kodebrowser.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-rebind bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone already overlaps every mask tested
                // in executeBindings, so any single-property bits left over add nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including one for a property that updates no view, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Matches the id against the ten known variables and returns false for any other id. A
        // null sent for an int or boolean variable throws NullPointerException on unboxing, and a
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
            if (18 == variableId) {
                setPosition((int) variable);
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
                setSelectionIconResourceId((int) variable);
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

    @Override
    public void setPosition(int Position) {
        // Bit 0x1 is in none of the masks in executeBindings, so a new position updates no view;
        // it is only read when the row is clicked.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setIconLoadedCallback(@Nullable com.mg.kode.kodebrowser.ui.files.IconLoadedCallback IconLoadedCallback) {
        this.iconLoadedCallback = IconLoadedCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setImagePicasso(@Nullable com.squareup.picasso.Picasso ImagePicasso) {
        this.imagePicasso = ImagePicasso;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setClickEventsCallbacks(@Nullable com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks ClickEventsCallbacks) {
        // Like position, bit 0x8 matches no mask in executeBindings; the callbacks object is read
        // only inside the click handlers.
        this.clickEventsCallbacks = ClickEventsCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVideoPicasso(@Nullable com.squareup.picasso.Picasso VideoPicasso) {
        this.videoPicasso = VideoPicasso;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSelectionIconResourceId(int SelectionIconResourceId) {
        this.selectionIconResourceId = SelectionIconResourceId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIsInSelectionMode(boolean IsInSelectionMode) {
        this.isInSelectionMode = IsInSelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setFile(@Nullable com.mg.kode.kodebrowser.data.model.KodeFile File) {
        this.file = File;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setShowPlayIcon(boolean ShowPlayIcon) {
        this.showPlayIcon = ShowPlayIcon;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setEnableBigBottomPadding(boolean EnableBigBottomPadding) {
        this.enableBigBottomPadding = EnableBigBottomPadding;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs while the views are
        // being updated sets its bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = this.position;
        com.mg.kode.kodebrowser.ui.files.IconLoadedCallback iconLoadedCallback = this.iconLoadedCallback;
        com.squareup.picasso.Picasso imagePicasso = this.imagePicasso;
        com.squareup.picasso.Picasso videoPicasso = this.videoPicasso;
        int selectionIconResourceId = this.selectionIconResourceId;
        boolean isInSelectionMode = this.isInSelectionMode;
        com.mg.kode.kodebrowser.data.model.KodeFile file = this.file;
        boolean showPlayIcon = this.showPlayIcon;
        boolean enableBigBottomPadding = this.enableBigBottomPadding;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsInSelectionMode = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableBigBottomPadding = false;
        float enableBigBottomPaddingRootViewAndroidDimenListItemBigBottomPaddingViewFloat = 0f;
        long enableBigBottomPaddingFileDuration = 0;
        java.lang.String fileName = null;
        long enableBigBottomPaddingFileSizeReady = 0;
        java.lang.String fileMimeType = null;
        java.lang.String fileFilePath = null;

        // Mask 0x480 is file or full rebind. For example, setFile alone leaves 0x80: 0x80 & 0x480
        // is nonzero, so the texts update; 0x80 & 0x440 is zero, so the selection views are left
        // alone.
        if ((dirtyFlags & 0x480L) != 0) {

                // With a null file the defaults stay: duration and size 0 and name null.
                if (file != null) {
                    // read file.duration
                    enableBigBottomPaddingFileDuration = file.getDuration();
                    // read file.name
                    fileName = file.getName();
                    // read file.sizeReady
                    enableBigBottomPaddingFileSizeReady = file.getSizeReady();
                }
        }
        // Mask 0x496 covers file, videoPicasso, imagePicasso and iconLoadedCallback, so changing
        // any of the loaders or the callback reloads the thumbnail, even when the file itself is
        // unchanged.
        if ((dirtyFlags & 0x496L) != 0) {

                if (file != null) {
                    // read file.mimeType
                    fileMimeType = file.getMimeType();
                    // read file.filePath
                    fileFilePath = file.getFilePath();
                }
        }
        // The inverted value drives the actions button, which is shown only when the row is not in
        // selection mode.
        if ((dirtyFlags & 0x440L) != 0) {

                // read !isInSelectionMode
                androidxDatabindingViewDataBindingSafeUnboxIsInSelectionMode = !isInSelectionMode;
        }
        // When enabled, the padding is the list_item_big_bottom_padding dimension as a float in
        // pixels from the root view's resources; otherwise it is 0.
        if ((dirtyFlags & 0x600L) != 0) {

                // read enableBigBottomPadding
                androidxDatabindingViewDataBindingSafeUnboxEnableBigBottomPadding = enableBigBottomPadding;
            if((dirtyFlags & 0x600L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnableBigBottomPadding) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read enableBigBottomPadding ? @dimen/list_item_big_bottom_padding : 0
                enableBigBottomPaddingRootViewAndroidDimenListItemBigBottomPaddingViewFloat = androidxDatabindingViewDataBindingSafeUnboxEnableBigBottomPadding ? rootView.getResources().getDimension(R.dimen.list_item_big_bottom_padding) : 0;
        }
        // The actions button and the selection views are switched in opposite directions, so only
        // one of them is visible at a time.
        if ((dirtyFlags & 0x440L) != 0) {

            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.actions, androidxDatabindingViewDataBindingSafeUnboxIsInSelectionMode);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.selectionContainer, isInSelectionMode);
            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.selectionIconView, isInSelectionMode);
        }
        // Only the full-rebind bit attaches the listeners, because the listener objects are final
        // and never need to be swapped.
        if ((dirtyFlags & 0x400L) != 0) {

            this.actions.setOnClickListener(mMenuClickCallback);
            this.rootView.setOnClickListener(mItemClickCallback);
            this.rootView.setOnLongClickListener(mItemLongClickCallback);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            // The duration and size formatting is done by TextBindingUtils; the values read
            // earlier are passed through unchanged.
            com.mg.kode.kodebrowser.utils.binding.TextBindingUtils.setDuration(this.duration, enableBigBottomPaddingFileDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, fileName);
            com.mg.kode.kodebrowser.utils.binding.TextBindingUtils.setSizeReady(this.size, enableBigBottomPaddingFileSizeReady);
        }
        // Mask 0x500 is showPlayIcon or full rebind.
        if ((dirtyFlags & 0x500L) != 0) {

            com.mg.kode.kodebrowser.ui.BindingAdapters.showHide(this.playIconView, showPlayIcon);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            // Mask 0x420 is selectionIconResourceId or full rebind.
            com.mg.kode.kodebrowser.ui.files.BindingAdapters.loadSelectionIcon(this.selectionIconView, selectionIconResourceId);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Mask 0x600 is enableBigBottomPadding or full rebind; the value set is the one worked
            // out above.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootView, enableBigBottomPaddingRootViewAndroidDimenListItemBigBottomPaddingViewFloat);
        }
        if ((dirtyFlags & 0x496L) != 0) {

            // The file itself is passed together with its path and MIME type; path and MIME type
            // stay null when the file is null.
            com.mg.kode.kodebrowser.utils.binding.ThumbnailBindingUtils.setThumbnail(this.thumbnail, fileFilePath, fileMimeType, videoPicasso, imagePicasso, iconLoadedCallback, file);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is a row click and 3 is an actions-button click; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // item click
                // localize variables for thread safety
                // file
                com.mg.kode.kodebrowser.data.model.KodeFile file = this.file;
                // position
                int position = this.position;
                // clickEventsCallbacks
                com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = this.clickEventsCallbacks;
                // file.id
                long fileId = 0;
                // clickEventsCallbacks != null
                boolean clickEventsCallbacksJavaLangObjectNull = false;
                // file != null
                boolean fileJavaLangObjectNull = false;



                // Both the callbacks and the file must be set; otherwise the click is silently
                // dropped.
                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                fileJavaLangObjectNull = (file) != (null);
                if ((clickEventsCallbacksJavaLangObjectNull) && (fileJavaLangObjectNull)) {


                    fileId = file.getId();

                    // Sends the position that was last set, read at click time and not at bind
                    // time.
                    clickEventsCallbacks.onFileItemClick(fileId, position);
                }
                break;
            }
            case 3: {
                // menu click
                // localize variables for thread safety
                // file
                com.mg.kode.kodebrowser.data.model.KodeFile file = this.file;
                // clickEventsCallbacks
                com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = this.clickEventsCallbacks;
                // clickEventsCallbacks != null
                boolean clickEventsCallbacksJavaLangObjectNull = false;
                // file != null
                boolean fileJavaLangObjectNull = false;



                clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
                fileJavaLangObjectNull = (file) != (null);
                if ((clickEventsCallbacksJavaLangObjectNull) && (fileJavaLangObjectNull)) {

                    // A menu click reports only the file id, with no position.
                    clickEventsCallbacks.onFileItemMenuClick(file.getId());
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // file
        com.mg.kode.kodebrowser.data.model.KodeFile file = this.file;
        // file.id
        long fileId = 0;
        // clickEventsCallbacks
        com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks clickEventsCallbacks = this.clickEventsCallbacks;
        // clickEventsCallbacks.onFileItemLongClick(file.getId())
        boolean clickEventsCallbacksOnFileItemLongClickFileId = false;
        // clickEventsCallbacks != null
        boolean clickEventsCallbacksJavaLangObjectNull = false;
        // file != null
        boolean fileJavaLangObjectNull = false;



        // Long clicks use the same null check as the click cases; the source id is not tested.
        clickEventsCallbacksJavaLangObjectNull = (clickEventsCallbacks) != (null);
        fileJavaLangObjectNull = (file) != (null);
        if ((clickEventsCallbacksJavaLangObjectNull) && (fileJavaLangObjectNull)) {


            fileId = file.getId();

            clickEventsCallbacksOnFileItemLongClickFileId = clickEventsCallbacks.onFileItemLongClick(fileId);
            // The callback's result is returned, so it decides whether the long click is consumed.
            return clickEventsCallbacksOnFileItemLongClickFileId;
        }
        // Returning false leaves the long click unconsumed when the callbacks or the file are
        // missing.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): iconLoadedCallback
        flag 2 (0x4L): imagePicasso
        flag 3 (0x8L): clickEventsCallbacks
        flag 4 (0x10L): videoPicasso
        flag 5 (0x20L): selectionIconResourceId
        flag 6 (0x40L): isInSelectionMode
        flag 7 (0x80L): file
        flag 8 (0x100L): showPlayIcon
        flag 9 (0x200L): enableBigBottomPadding
        flag 10 (0x400L): full rebind
        flag 11 (0x800L): enableBigBottomPadding is false
        flag 12 (0x1000L): enableBigBottomPadding is true
    flag mapping end*/
}
