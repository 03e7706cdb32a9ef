package com.mg.kode.kodebrowser.ui.files.details;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mg.kode.kodebrowser.Host;
import com.mg.kode.kodebrowser.LoopbackServer;
import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.KodefileRepository;
import com.mg.kode.kodebrowser.data.model.FileStatus;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.ui.files.FilesScreenTest;
import com.mg.kode.kodebrowser.ui.files.IDownloadInteractor;
import com.mg.kode.kodebrowser.utils.StorageHelper;
import com.mg.kode.kodebrowser.utils.StringFormatUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Tests of the details screen, real transfers from a loopback server, and the size, time and
 * storage texts.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsAndDetailsTest {
    private KodefileRepository repository;
    private IDownloadInteractor downloads;

    @Before
    public void setUp() {
        repository = Host.app().getComponent().kodefileRepository();
        downloads = Host.app().getComponent().downloadInteractor();
        // 16M blocks of 4 KB, a quarter free.
        ShadowStatFs.registerStats(Host.app().getFilesDir(), 16_000_000, 4_000_000, 4_000_000);
    }

    /**
     * Builds the record through the files test, then points it at the given URL.
     */
    private KodeFile add(String name, String url, long length, long sizeReady, boolean downloaded) {
        KodeFile file = FilesScreenTest.file(repository, 0, name, length, sizeReady, downloaded);
        file.setUrl(url);
        repository.updateFile(file);
        return file;
    }

    /**
     * Polls every 10 ms and runs the main looper between polls so updates posted to it reach the
     * views. Gives up after 15 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Null when the file has no entry in the current progress map, as after a cancel.
     */
    private FileStatus status(KodeFile file) {
        return downloads.getCurrentProgress().containsKey(file.getId())
                ? downloads.getCurrentProgress().get(file.getId()).getFileStatus() : null;
    }

    /**
     * Without an id, the screen opens the latest added file. setup() takes it through create,
     * start and resume.
     */
    private static ActivityController<DetailsActivity> details(Long fileId) {
        Intent intent = new Intent(Host.app(), DetailsActivity.class);
        if (fileId != null) {
            intent.putExtra(DetailsActivity.EXTRA_FILE_ID, fileId);
        }
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup();
    }

    private static String text(DetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the progress of the first ProgressBar found depth-first, or -1 when there is none.
     */
    private static int rowProgress(View view) {
        if (view instanceof ProgressBar) {
            return ((ProgressBar) view).getProgress();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                int progress = rowProgress(((android.view.ViewGroup) view).getChildAt(i));
                if (progress >= 0) {
                    return progress;
                }
            }
        }
        return -1;
    }

    private static int progress(DetailsActivity screen, int id) {
        return ((ProgressBar) screen.findViewById(id)).getProgress();
    }

    @Test
    public void detailsOfAFinishedFileById() {
        KodeFile file = add("report.pdf", "http://127.0.0.1:1/report.pdf", 1536, 1536, true);
        DetailsActivity screen = details(file.getId()).get();

        assertEquals("report.pdf", text(screen, R.id.name));
        assertEquals(100, progress(screen, R.id.progress));
        // 1536 bytes is 1.5 KB on a 1024 base. A finished file has no ETA text.
        assertEquals("1.5 KB / 1.5 KB", text(screen, R.id.size));
        assertEquals("", text(screen, R.id.eta));
        // 12,000,000 used blocks of 4096 bytes are 49,152,000,000 bytes, shown as 45.8 GB. All
        // 16,000,000 blocks make 65,536,000,000 bytes, shown as 61.0 GB.
        assertEquals("45.8 GB of 61.0 GB used", text(screen, R.id.storage));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.storage_bar).getVisibility());
        // 75% used reads as 750, within 1.
        assertEquals(750, progress(screen, R.id.storage_bar), 1);
    }

    @Test
    public void detailsOfTheLatestAddedShowTheInterstitialEveryNthDownload() {
        // With threshold 2, the first open without an id leaves the index at 0 and the second
        // moves it to 1.
        Host.app().getComponent().remoteConfigServer().publish("new_download_interstitial_threshold", "2");
        add("one.bin", "http://127.0.0.1:1/one.bin", 10, 0, false);
        assertEquals("one.bin", text(details(null).get(), R.id.name));
        assertEquals(0, Host.app().getComponent().preferenceManager().getLastShownInterstitialIndex());

        add("two.bin", "http://127.0.0.1:1/two.bin", 10, 0, false);
        assertEquals("two.bin", text(details(null).get(), R.id.name));
        assertEquals(1, Host.app().getComponent().preferenceManager().getLastShownInterstitialIndex());

        // Opened for a given file, no interstitial.
        details(repository.getLatestAddedFile().getId());
        assertEquals(1, Host.app().getComponent().preferenceManager().getLastShownInterstitialIndex());
    }

    @Test
    public void thresholdZeroNeverShowsTheInterstitial() {
        Host.app().getComponent().remoteConfigServer().publish("new_download_interstitial_threshold", "0");
        add("one.bin", "http://127.0.0.1:1/one.bin", 10, 0, false);
        // Zero must not show the interstitial on the first open either.
        details(null);
        assertEquals(0, Host.app().getComponent().preferenceManager().getLastShownInterstitialIndex());
    }

    @Test
    public void aTransferStartedFromTheListReaches100PercentOnTheDetailsScreen() throws Exception {
        try (LoopbackServer server = new LoopbackServer(64 * 1024, 100)) {
            // With length 0, the total comes from the transfer: 64 KB.
            KodeFile file = add("data.bin", server.url("/file.bin"), 0, 0, false);
            FragmentActivity main = (FragmentActivity) Host.launch().get();
            shadowOf(Looper.getMainLooper()).idle();
            FilesScreenTest.button(FilesScreenTest.item(main, 0), "Pause or resume").performClick();
            // The row follows the transfer too.
            waitFor(() -> rowProgress(FilesScreenTest.item(main, 0)) > 0);

            DetailsActivity screen = details(file.getId()).get();
            // Progress must be seen strictly between 0 and 100 before the end. This shows the
            // screen updates during the transfer, not only when it finishes.
            waitFor(() -> progress(screen, R.id.progress) > 0 && progress(screen, R.id.progress) < 100);
            waitFor(() -> repository.getFile(file.getId()).isDownloaded());
            waitFor(() -> progress(screen, R.id.progress) == 100);

            assertEquals("64.0 KB / 64.0 KB", text(screen, R.id.size));
            // The saved file must match the served bytes exactly.
            assertArrayEquals(server.data, Files.readAllBytes(new File(file.getFilePath()).toPath()));
        }
    }

    @Test
    public void pauseKeepsWhatArrivedAndResumeAsksForTheRest() throws Exception {
        try (LoopbackServer server = new LoopbackServer(200 * 1024, 10)) {
            KodeFile file = add("big.bin", server.url("/file.bin"), 0, 0, false);
            downloads.pauseResume(file.getId());
            // Pauses only once more than 8 KB has arrived, so part of the file is on disk.
            waitFor(() -> status(file) == FileStatus.IN_PROGRESS && downloads.getCurrentProgress().get(file.getId()).getDownloaded() > 8 * 1024);
            downloads.pauseResume(file.getId());
            waitFor(() -> status(file) == FileStatus.PAUSED);

            KodeFile paused = repository.getFile(file.getId());
            long kept = new File(file.getFilePath()).length();
            assertTrue(kept > 0 && kept < server.data.length);
            // The record's size must equal the bytes on disk, because the resume asks for the rest
            // from that offset.
            assertEquals(kept, paused.getSizeReady());
            assertFalse(paused.isInProgress() || paused.isDownloaded());

            downloads.pauseResume(file.getId());
            waitFor(() -> status(file) == FileStatus.COMPLETED);
            // The second request's range starts at the kept length, for example "bytes=16384-"
            // after 16384 bytes.
            assertEquals("bytes=" + kept + "-", server.ranges.get(1));
            assertArrayEquals(server.data, Files.readAllBytes(new File(file.getFilePath()).toPath()));
            assertTrue(repository.getFile(file.getId()).isDownloaded());
        }
    }

    @Test
    public void cancelOnARunningTransfersRowRemovesItsFileRecordAndRow() throws Exception {
        try (LoopbackServer server = new LoopbackServer(1024 * 1024, 100)) {
            KodeFile file = add("big.bin", server.url("/file.bin"), 0, 0, false);
            FragmentActivity main = (FragmentActivity) Host.launch().get();
            shadowOf(Looper.getMainLooper()).idle();
            FilesScreenTest.button(FilesScreenTest.item(main, 0), "Pause or resume").performClick();
            waitFor(() -> status(file) == FileStatus.IN_PROGRESS);
            FilesScreenTest.button(FilesScreenTest.item(main, 0), "Cancel").performClick();
            // Null once the transfer has left the progress map.
            waitFor(() -> status(file) == null);
            shadowOf(Looper.getMainLooper()).idle();

            assertNull(repository.getFile(file.getId()));
            assertFalse(new File(file.getFilePath()).exists());
            // That file was the only item, so the list is empty.
            assertEquals(0, FilesScreenTest.list(main).getAdapter().getItemCount());
        }
    }

    @Test
    public void aFailedTransferShowsItsError() throws Exception {
        try (LoopbackServer server = new LoopbackServer(1024, 0)) {
            KodeFile file = add("gone.bin", server.url("/missing"), 0, 0, false);
            DetailsActivity screen = details(file.getId()).get();
            downloads.pauseResume(file.getId());
            waitFor(() -> status(file) == FileStatus.FAILED);

            assertEquals(View.VISIBLE, screen.findViewById(R.id.error).getVisibility());
            // The stored error must carry the HTTP status.
            assertTrue(repository.getFile(file.getId()).getError().contains("404"));
        }
    }

    @Test
    public void etaAndSizeTexts() {
        // 1000 bytes left at 100 per second is 10 s, shown as "0:10". One byte left shows "0:01",
        // so part of a second rounds up.
        assertEquals("0:10", StringFormatUtils.calculateAndFormatEta(0, 1000, 100));
        assertEquals("0:01", StringFormatUtils.calculateAndFormatEta(999, 1000, 100));
        // 3,600,000 bytes at 1000 per second is 3600 s, shown with hours as "1:00:00".
        assertEquals("1:00:00", StringFormatUtils.calculateAndFormatEta(0, 3_600_000, 1000));
        // Zero speed or nothing left gives an empty text.
        assertEquals("", StringFormatUtils.calculateAndFormatEta(0, 1000, 0));
        assertEquals("", StringFormatUtils.calculateAndFormatEta(1000, 1000, 100));
        assertEquals("512 B / 1.0 MB", StringFormatUtils.formatCompleteSize(512, 1024 * 1024));
        // 2L << 30 is 2 GiB. With a total of 0, only one size is shown.
        assertEquals("2.0 GB", StringFormatUtils.formatCompleteSize(2L << 30, 0));
    }

    @Test
    public void storageNumbersWithoutUnitParseBackInTheDefaultLocale() throws Exception {
        // The default locale is process-wide, so it is restored in finally for the other tests.
        Locale before = Locale.getDefault();
        try {
            for (Locale locale : new Locale[]{Locale.US, Locale.GERMANY}) {
                // The text has no unit and uses the default locale's decimal mark. Under GERMANY
                // it must parse back with a comma as the decimal mark.
                Locale.setDefault(locale);
                StorageHelper helper = new StorageHelper(Host.app());
                // 61.04 and 45.78 follow from the stats registered in setUp, on a 1024 base.
                assertEquals(61.04f, NumberFormat.getInstance().parse(helper.convertBytesWithout(helper.getInternalTotalSpace())).floatValue(), 0.01f);
                assertEquals(45.78f, NumberFormat.getInstance().parse(helper.convertBytesWithout(helper.getInternalUsedSpace())).floatValue(), 0.01f);
            }
        } finally {
            Locale.setDefault(before);
        }
    }
}
