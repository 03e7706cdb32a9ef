/*
 * Defines the contract between the file details screen and its presenter. The view exposes setters
 * for a file's name, thumbnail, progress, ETA, size and device storage, plus state toggles. The
 * presenter loads a file by id or takes the latest added one, and it starts and stops progress
 * updates.
 */
package com.mg.kode.kodebrowser.ui.files.details;

import com.mg.kode.kodebrowser.ui.base.BaseContract;

public interface DetailsContract {
    interface DetailsView extends BaseContract.View {
        void setName(String name);

        void setThumbnail(String thumbnailPath);

        void setVideoThumbnail(String url);

        void setFileProgress(int progress);

        void setEta(String eta);

        void setSizeReady(String sizeReady);

        void setStorageCapacity(String capacity);

        void setStorageUsed(String capacity);

        /**
         * Both values are plain numbers that the presenter parses from the storage helper's
         * formatted sizes, and it calls showProgress right after this.
         */
        void setStorageUsedProgress(float total, float used);

        void showProgress();

        void updateView();

        void showPending(boolean pending);

        void showError(boolean error);

        void showInterstitial();

        void onProgressAvailable();
    }

    interface DetailsPresenter<V extends DetailsView> extends BaseContract.Presenter<V> {
        void loadData(long fileId);

        void loadLatestAdded();

        void updateFilesProgress();

        void onNewDownloadStartedInterstitial(long threshold);

        void stopProgressUpdate();

        void initiateFilesProgress();
    }
}
