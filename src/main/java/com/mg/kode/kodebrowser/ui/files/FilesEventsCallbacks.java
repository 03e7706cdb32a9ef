package com.mg.kode.kodebrowser.ui.files;

/**
 * Taps on the files screen's items, as their bindings report them.
 */
public interface FilesEventsCallbacks {
    void onFolderItemClick(long folderId, int position);

    void onFolderItemMenuClick(long folderId);

    /**
     * Long clicks return whether they consumed the event, as Android long-click listeners do.
     */
    boolean onFolderItemLongClick(long folderId);

    void onFileItemClick(long fileId, int position);

    boolean onFileItemLongClick(long fileId);

    void onFileItemMenuClick(long fileId);

    void onPauseResumeClick(long fileId);

    void onCancelClick(long fileId);
}
