package com.mg.kode.kodebrowser.ui.files.details;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.application.KodeApplication;
import com.mg.kode.kodebrowser.di.AppComponent;
import com.mg.kode.kodebrowser.utils.binding.ThumbnailBindingUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One file's details: opened with a file id it shows that file, without one the latest added
 * download, which may also show an interstitial.
 */
public class DetailsActivity extends AppCompatActivity implements DetailsContract.DetailsView {
    public static final String EXTRA_FILE_ID = "file_id";
    /**
     * Resolution of the storage bar. For example, used 32 of total 128 fills 250 of the 1000
     * steps.
     */
    private static final int STORAGE_BAR_STEPS = 1000;

    private DetailsPresenter<DetailsActivity> presenter;
    private Picasso imagePicasso;
    private Picasso videoPicasso;
    private long fileId;
    private ImageView thumbnail;
    private TextView name;
    private ProgressBar progress;
    private TextView size;
    private TextView eta;
    private TextView pending;
    private TextView error;
    private TextView storage;
    private ProgressBar storageBar;
    /**
     * Empty until set, because showStorage runs as soon as either of the two values arrives.
     */
    private String storageCapacity = "";
    private String storageUsed = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        thumbnail = findViewById(R.id.thumbnail);
        name = findViewById(R.id.name);
        progress = findViewById(R.id.progress);
        size = findViewById(R.id.size);
        eta = findViewById(R.id.eta);
        pending = findViewById(R.id.pending);
        error = findViewById(R.id.error);
        storage = findViewById(R.id.storage);
        storageBar = findViewById(R.id.storage_bar);
        storageBar.setMax(STORAGE_BAR_STEPS);
        // Two instances are needed because the video handler claims every request, so images need
        // a Picasso without it.
        imagePicasso = new Picasso.Builder(this).build();
        videoPicasso = new Picasso.Builder(this).addRequestHandler(new ThumbnailBindingUtils.VideoRequestHandler()).build();

        AppComponent component = ((KodeApplication) getApplication()).getComponent();
        presenter = component.detailsPresenter();
        presenter.onAttach(this);
        // -1 stands for "no id". Any id below zero takes the latest-added path.
        fileId = getIntent().getLongExtra(EXTRA_FILE_ID, -1);
        if (fileId >= 0) {
            presenter.loadData(fileId);
        } else {
            presenter.loadLatestAdded();
            // The interstitial is offered only on the latest-added path, never when a file id was
            // given.
            presenter.onNewDownloadStartedInterstitial(component.remoteConfigManager().getNewDownloadInterstitialThreshold());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Progress updates run only while the screen is resumed; onPause stops them.
        presenter.initiateFilesProgress();
    }

    @Override
    protected void onPause() {
        presenter.stopProgressUpdate();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        // Both Picasso instances were built by this activity and end with it.
        imagePicasso.shutdown();
        videoPicasso.shutdown();
        super.onDestroy();
    }

    @Override
    public void setName(String name) {
        this.name.setText(name);
    }

    @Override
    public void setThumbnail(String thumbnailPath) {
        // A null path leaves whatever thumbnail is already shown.
        if (thumbnailPath != null) {
            imagePicasso.load(new File(thumbnailPath)).placeholder(R.drawable.ic_file).error(R.drawable.ic_file).into(thumbnail);
        }
    }

    @Override
    public void setVideoThumbnail(String url) {
        if (url != null) {
            videoPicasso.load(Uri.parse(url)).placeholder(R.drawable.ic_play).error(R.drawable.ic_play).into(thumbnail);
        }
    }

    @Override
    public void setFileProgress(int progress) {
        this.progress.setProgress(progress);
    }

    @Override
    public void setEta(String eta) {
        this.eta.setText(eta);
    }

    @Override
    public void setSizeReady(String sizeReady) {
        size.setText(sizeReady);
    }

    @Override
    public void setStorageCapacity(String capacity) {
        storageCapacity = capacity;
        showStorage();
    }

    @Override
    public void setStorageUsed(String capacity) {
        storageUsed = capacity;
        showStorage();
    }

    @Override
    public void setStorageUsedProgress(float total, float used) {
        // The total > 0 guard avoids a division by zero and leaves an empty bar when the total is
        // unknown.
        storageBar.setProgress(total > 0 ? (int) (used / total * STORAGE_BAR_STEPS) : 0);
    }

    @Override
    public void showProgress() {
        storageBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateView() {
        // Reloads the same choice that onCreate made, so a screen opened without an id keeps
        // following the latest download.
        if (fileId >= 0) {
            presenter.loadData(fileId);
        } else {
            presenter.loadLatestAdded();
        }
    }

    @Override
    public void showPending(boolean pending) {
        this.pending.setVisibility(pending ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(boolean error) {
        this.error.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInterstitial() {
        presenter.mInterstitialAdHolder.showInterstitial(this);
    }

    @Override
    public void onProgressAvailable() {
        presenter.updateFilesProgress();
    }

    private void showStorage() {
        storage.setText(getString(R.string.storage_used, storageUsed, storageCapacity));
    }
}
