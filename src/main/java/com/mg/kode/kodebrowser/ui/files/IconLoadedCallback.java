package com.mg.kode.kodebrowser.ui.files;

import com.mg.kode.kodebrowser.data.model.KodeFile;

/**
 * Told when a file's thumbnail has been loaded into its item.
 */
public interface IconLoadedCallback {
    /**
     * Called only after a successful load, never on error, with the file that was bound to the
     * item.
     */
    void onIconLoaded(KodeFile file);
}
