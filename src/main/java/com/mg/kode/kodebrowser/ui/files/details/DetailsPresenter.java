/*
 * Feeds the file details screen from the download interactor. loadData or loadLatestAdded fetches
 * a KodeFile, caches it in `file`, and fills the view with its name, thumbnail, progress, ETA,
 * size and internal storage figures. updateFilesProgress then reads the interactor's progress map
 * for that cached file, copies the figures into it, and updates the affected view parts. It does
 * nothing until a file has been delivered. initiateFilesProgress registers a callback that
 * notifies the view when new progress is available, and stopProgressUpdate ends those updates.
 */
package com.mg.kode.kodebrowser.ui.files.details;

import com.mg.kode.kodebrowser.data.model.FileProgressInfo;
import com.mg.kode.kodebrowser.data.model.FileStatus;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.interstitialads.KodeInterstitialAdHolder;
import com.mg.kode.kodebrowser.ui.base.BasePresenter;
import com.mg.kode.kodebrowser.ui.files.IDownloadInteractor;
import com.mg.kode.kodebrowser.utils.StorageHelper;
import com.mg.kode.kodebrowser.utils.StringFormatUtils;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.inject.Inject;

import timber.log.Timber;

public class DetailsPresenter<V extends DetailsContract.DetailsView>
        extends BasePresenter<V>
        implements DetailsContract.DetailsPresenter<V> {

    private IDownloadInteractor downloadInteractor;
    private StorageHelper storageHelper;
    /**
     * It uses the default locale, so parsing follows the device's decimal and grouping separators.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    @Inject
    KodeInterstitialAdHolder mInterstitialAdHolder;
    /**
     * The last loaded file. updateFilesProgress mutates it in place, so its getProgress reflects
     * the latest bytes.
     */
    private KodeFile file;

    @Inject
    public DetailsPresenter(IDownloadInteractor downloadInteractor, StorageHelper storageHelper) {
        this.downloadInteractor = downloadInteractor;
        this.storageHelper = storageHelper;
    }

    private void updateView(KodeFile file) {
        // The file is cached before the view check, so progress updates still have a file while
        // the view is detached.
        this.file = file;
        if (getView() == null){
            return;
        }
        getView().setName(file.getName());
        // A thumbnail is set only when the MIME type is known. A type such as "video/mp4" uses the
        // remote URL, and any other type uses the local file path.
        if (file.getMimeType() != null) {
            if (file.getMimeType().contains("video")) {
                getView().setVideoThumbnail(file.getUrl());
            } else {
                getView().setThumbnail(file.getFilePath());
            }
        }

        getView().setFileProgress(file.getProgress());
        String etaString = StringFormatUtils.calculateAndFormatEta(
                file.getSizeReady(), file.getLength(), file.getSpeed());
        getView().setEta(etaString);
        getView().setSizeReady(StringFormatUtils.formatCompleteSize(file.getSizeReady(), file.getLength()));
        getView().setStorageCapacity(storageHelper.convertBytes(storageHelper.getInternalTotalSpace()));
        getView().setStorageUsed(storageHelper.convertBytes(storageHelper.getInternalUsedSpace()));
        // The storage labels are already set at this point. If parsing fails, only the storage bar
        // and showProgress are skipped.
        try {
            Number total = numberFormat.parse(storageHelper.convertBytesWithout(storageHelper.getInternalTotalSpace()));
            Number used = numberFormat.parse(storageHelper.convertBytesWithout(storageHelper.getInternalUsedSpace()));
            getView().setStorageUsedProgress(total.floatValue(), used.floatValue());
            getView().showProgress();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initiateFilesProgress() {
        // The interactor invokes this callback whenever new progress is available.
        downloadInteractor.requestProgress(() -> getView().onProgressAvailable());
    }

    @Override
    public void loadData(long fileId) {
        // On failure the error is only logged, and the view and the cached file stay unchanged.
        downloadInteractor.getFileById(fileId).subscribe(file -> {
            updateView(file);
        }, error -> Timber.e("Couldn't load the file"));
    }

    @Override
    public void loadLatestAdded() {
        downloadInteractor.getLatestAddedFile().subscribe(
                file -> updateView(file),
                error -> Timber.e("Couldn't load the file")
        );
    }

    // Shows an interstitial every time the download count is a multiple of the threshold
    @Override
    public void onNewDownloadStartedInterstitial(long threshold) {
        downloadInteractor.getDownloadsCount().subscribe(count -> {
            // The zero check keeps `count % threshold` from throwing ArithmeticException. With
            // threshold 5, counts 5 and 10 show the ad, and 7 does not.
            if (threshold != 0 && count % threshold == 0) {
                getView().showInterstitial();
            }
        });
    }

    @Override
    public void stopProgressUpdate() {
        downloadInteractor.stopProgressUpdate();
    }

    @Override
    public void updateFilesProgress() {
        if (file == null){
            return;
        }
        // The progress map is keyed by file id. A file with no entry leaves the view unchanged.
        FileProgressInfo progressInfo = downloadInteractor.getCurrentProgress().get(file.getId());
        if (progressInfo != null){
            // Copying length and size into the file lets getProgress recompute. At 100 the whole
            // view is refreshed, and otherwise only the progress bar changes.
            if (progressInfo.getFileStatus() == FileStatus.IN_PROGRESS
                    || progressInfo.getFileStatus() == FileStatus.COMPLETED) {
                file.setLength(progressInfo.getBytesTotal());
                file.setSizeReady(progressInfo.getDownloaded());
                file.setInProgress(progressInfo.getFileStatus() == FileStatus.IN_PROGRESS);
                file.setDownloaded(progressInfo.getFileStatus() == FileStatus.COMPLETED);
                file.setPending(false);
                if (file.getProgress() == 100){
                    getView().updateView();
                }else {
                    getView().setFileProgress(file.getProgress());
                }
                String etaString = StringFormatUtils.calculateAndFormatEta(
                        progressInfo.getDownloaded(),
                        progressInfo.getBytesTotal(),
                        progressInfo.getLastKnownSpeed());
                getView().setEta(etaString);
            } else {
                // An error takes precedence over pending. Any other status without an error leaves
                // the flags and the view unchanged.
                if (progressInfo.getError() != null){
                    file.setError(progressInfo.getError());
                    file.setPending(false);
                    getView().showPending(false);
                    getView().showError(true);
                }else if (progressInfo.getFileStatus() == FileStatus.PENDING){
                    file.setPending(true);
                    file.setError(null);
                    getView().showError(false);
                    getView().showPending(true);
                }
            }
            // The size label is refreshed for every status that has a map entry, including errors.
            String sizeComplete = StringFormatUtils.formatCompleteSize(
                    progressInfo.getDownloaded(),
                    progressInfo.getBytesTotal());
            getView().setSizeReady(sizeComplete);
        }
    }


}
