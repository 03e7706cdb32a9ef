package com.mg.kode.kodebrowser.ui.files;

import android.os.Handler;
import android.os.Looper;

import com.mg.kode.kodebrowser.data.KodefileRepository;
import com.mg.kode.kodebrowser.data.model.FileProgressInfo;
import com.mg.kode.kodebrowser.data.model.FileStatus;
import com.mg.kode.kodebrowser.data.model.KodeFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import io.reactivex.Single;
import timber.log.Timber;

/**
 * Runs each unfinished file's transfer on its own thread: it fetches what is missing from the
 * file's url over HTTP, asking with a Range for the bytes after those already on disk, and appends
 * them to the file's path.
 */
public class DownloadInteractor implements IDownloadInteractor {
    private final KodefileRepository repository;
    /**
     * Written by transfer threads and read on the main thread, hence a concurrent map keyed by
     * file id.
     */
    private final Map<Long, FileProgressInfo> progress = new ConcurrentHashMap<>();
    /**
     * An entry means a transfer thread for that file is running or about to run; the thread
     * removes its own entry when it ends.
     */
    private final Map<Long, Transfer> transfers = new ConcurrentHashMap<>();
    /**
     * A cached pool gives each running transfer its own thread, since each one blocks on network
     * reads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set and cleared on the main thread; volatile because progress posts read it.
     */
    private volatile Runnable progressCallback;

    @Inject
    public DownloadInteractor(KodefileRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<KodeFile> getFileById(long id) {
        return Single.fromCallable(() -> repository.getFile(id));
    }

    @Override
    public Single<KodeFile> getLatestAddedFile() {
        return Single.fromCallable(repository::getLatestAddedFile);
    }

    @Override
    public Single<Long> getDownloadsCount() {
        return Single.fromCallable(repository::getFilesCount);
    }

    @Override
    public void requestProgress(Runnable callback) {
        progressCallback = callback;
    }

    @Override
    public void stopProgressUpdate() {
        progressCallback = null;
    }

    @Override
    public Map<Long, FileProgressInfo> getCurrentProgress() {
        return progress;
    }

    @Override
    public void pauseResume(long fileId) {
        // A call on a running file is a pause: the flag is set, and the thread stops after its
        // current read.
        Transfer running = transfers.get(fileId);
        if (running != null) {
            running.stopped = true;
            return;
        }
        KodeFile file = repository.getFile(fileId);
        if (file == null || file.isDownloaded()) {
            return;
        }
        Transfer transfer = new Transfer();
        // Registered before the thread starts, so a quick second call pauses this transfer instead
        // of starting another.
        transfers.put(fileId, transfer);
        file.setInProgress(true);
        file.setPending(false);
        file.setError(null);
        repository.updateFile(file);
        // PENDING shows until the first bytes arrive.
        publish(file, FileStatus.PENDING, 0, null);
        executor.execute(() -> run(file, transfer));
    }

    @Override
    public void cancel(long fileId) {
        Transfer running = transfers.get(fileId);
        if (running != null) {
            // The record goes at once, so a reload drops the row; the transfer's thread removes
            // the file once its current read returns.
            running.cancelled = true;
            running.stopped = true;
            repository.deleteFile(fileId);
            return;
        }
        remove(repository.getFile(fileId), fileId);
    }

    private void run(KodeFile file, Transfer transfer) {
        File target = new File(file.getFilePath());
        // The bytes already on disk set the resume point. For example, 1,000 bytes on disk asks
        // for "bytes=1000-".
        long done = target.exists() ? target.length() : 0;
        long speed = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(file.getUrl()).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up fail the transfer, with the code in its message.
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            // A server that ignores the Range sends the whole file again.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            // The length covers both parts: 1,000 bytes kept plus a 206 of 4,000 bytes gives
            // 5,000. An unknown length (-1) keeps the stored one.
            long contentLength = connection.getContentLengthLong();
            file.setLength(contentLength >= 0 ? done + contentLength : file.getLength());
            long started = System.nanoTime();
            long startedAt = done;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target, append)) {
                byte[] buffer = new byte[8192];
                int read;
                // The stop flag is checked between reads, so a pause or cancel waits for the read
                // in progress to return.
                while (!transfer.stopped && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long elapsed = System.nanoTime() - started;
                    // Bytes per second of this session only, leaving out bytes from before the
                    // resume. For example, 2,000,000 bytes in 4 s gives 500,000.
                    speed = elapsed > 0 ? (done - startedAt) * 1_000_000_000L / elapsed : 0;
                    file.setSizeReady(done);
                    // Every 8 KiB buffer read posts one progress update to the main thread.
                    publish(file, FileStatus.IN_PROGRESS, speed, null);
                }
            }
            file.setSizeReady(done);
            file.setInProgress(false);
            // A cancelled transfer deletes its file and record instead of saving them.
            if (transfer.cancelled) {
                transfers.remove(file.getId());
                remove(file, file.getId());
                return;
            }
            // Only a transfer that reached the end of the stream is complete; its real byte count
            // replaces the announced length.
            if (!transfer.stopped) {
                file.setDownloaded(true);
                file.setLength(done);
            }
            repository.updateFile(file);
            transfers.remove(file.getId());
            // A stop without cancel is a pause. The record keeps its bytes, so the next
            // pauseResume resumes from them.
            publish(file, transfer.stopped ? FileStatus.PAUSED : FileStatus.COMPLETED, speed, null);
        } catch (IOException e) {
            Timber.e(e, "Download failed");
            // Removed first, so a later pauseResume can start this file again.
            transfers.remove(file.getId());
            if (transfer.cancelled) {
                remove(file, file.getId());
                return;
            }
            file.setInProgress(false);
            file.setError(e.toString());
            repository.updateFile(file);
            publish(file, FileStatus.FAILED, 0, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * file is null when its record is already gone; the record and progress entry are removed
     * either way.
     */
    private void remove(KodeFile file, long fileId) {
        if (file != null && file.getFilePath() != null) {
            new File(file.getFilePath()).delete();
        }
        repository.deleteFile(fileId);
        progress.remove(fileId);
        notifyProgress();
    }

    private void publish(KodeFile file, FileStatus status, long speed, String error) {
        progress.put(file.getId(), new FileProgressInfo(status, file.getSizeReady(), file.getLength(), speed, error));
        notifyProgress();
    }

    /**
     * Posted to the main thread, so the callback runs there. The callback is read when the post
     * runs, so one cleared by stopProgressUpdate in between is not called.
     */
    private void notifyProgress() {
        mainHandler.post(() -> {
            Runnable callback = progressCallback;
            if (callback != null) {
                callback.run();
            }
        });
    }

    /**
     * Written on the main thread and read by the transfer thread between reads, hence volatile.
     */
    private static class Transfer {
        volatile boolean stopped;
        volatile boolean cancelled;
    }
}
