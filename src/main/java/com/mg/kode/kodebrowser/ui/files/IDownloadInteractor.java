package com.mg.kode.kodebrowser.ui.files;

import com.mg.kode.kodebrowser.data.model.FileProgressInfo;
import com.mg.kode.kodebrowser.data.model.KodeFile;

import java.util.Map;

import io.reactivex.Single;

/**
 * The downloads: files from the repository and the transfers of unfinished ones.
 */
public interface IDownloadInteractor {
    Single<KodeFile> getFileById(long id);

    Single<KodeFile> getLatestAddedFile();

    Single<Long> getDownloadsCount();

    /**
     * The callback runs on the main thread each time a transfer's progress changes, until
     * stopProgressUpdate.
     */
    void requestProgress(Runnable callback);

    /**
     * Ends the callbacks that requestProgress started; DetailsActivity calls it in onPause.
     */
    void stopProgressUpdate();

    /**
     * Progress of the unfinished transfers, keyed by a long id.
     */
    Map<Long, FileProgressInfo> getCurrentProgress();

    /**
     * Pauses the file's transfer when it runs, else resumes it.
     */
    void pauseResume(long fileId);

    /**
     * Stops the transfer and removes the partial file and its record.
     */
    void cancel(long fileId);
}
