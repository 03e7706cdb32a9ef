package com.mg.kode.kodebrowser.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mg.kode.kodebrowser.Host;
import com.mg.kode.kodebrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric tests for the save dialog and the option sheets. Each sheet must call the listener
 * for the tapped option and then remove itself, also when no listener was set.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private FragmentActivity activity;
    private FragmentManager fragments;
    /**
     * Records listener calls in the order they fire. JUnit builds a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<String> taps = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = (FragmentActivity) Host.launch().get();
        // The files screen stands for any screen: the dialogs are shown from a fragment.
        fragments = activity.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager();
    }

    /**
     * Showing a dialog or committing a fragment is posted to the main looper. Until this runs,
     * nothing is on screen or in the fragment manager.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> pages() {
        List<String> pages = new ArrayList<>();
        try (Cursor cursor = Host.app().getComponent().database().getReadableDatabase()
                .rawQuery("SELECT title, url, bookmark, quick_launch FROM pages ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                pages.add(cursor.getString(0) + " " + cursor.getString(1) + " b" + cursor.getInt(2) + " q" + cursor.getInt(3));
            }
        }
        return pages;
    }

    private AlertDialog showAddTo(boolean inBookmarks, boolean inQuickLaunch) {
        AddToDialog.show(fragments, "Docs", "https://docs.test", inBookmarks, inQuickLaunch);
        idle();
        // Each call shows a new dialog, so the latest dialog is the one just shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void addToSavesABookmarkOrAQuickLaunchEntry() {
        AlertDialog dialog = showAddTo(false, false);
        assertEquals("Docs", ((EditText) dialog.findViewById(R.id.name)).getText().toString());
        // With neither option taken, bookmarks is checked by default.
        assertTrue(((RadioButton) dialog.findViewById(R.id.add_to_bookmarks)).isChecked());
        ((EditText) dialog.findViewById(R.id.name)).setText("My docs");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("My docs https://docs.test b1 q0"), pages());

        // Quick launch with another address adds a second row rather than changing the first, so
        // it is read at index 1.
        dialog = showAddTo(false, false);
        dialog.findViewById(R.id.add_to_quicklaunch).performClick();
        ((EditText) dialog.findViewById(R.id.address)).setText("https://other.test");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Docs https://other.test b0 q1", pages().get(1));
    }

    @Test
    public void anOptionAlreadyTakenIsOffAndTheSaveJoinsThatEntry() {
        // Saved with the default option, so the row is a bookmark.
        showAddTo(false, false).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Bookmarks is already taken, so that option is disabled and quick launch is preselected.
        // The save sets q1 on the same row instead of adding one.
        AlertDialog dialog = showAddTo(true, false);
        assertFalse(dialog.findViewById(R.id.add_to_bookmarks).isEnabled());
        assertTrue(((RadioButton) dialog.findViewById(R.id.add_to_quicklaunch)).isChecked());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Docs https://docs.test b1 q1"), pages());
    }

    @Test
    public void cancelSavesNothing() {
        showAddTo(false, false).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(pages().isEmpty());
    }

    /**
     * Returns the sheet found under the tag after the tap. Null means the sheet dismissed itself.
     */
    private Fragment tap(String tag, int option) {
        Fragment sheet = fragments.findFragmentByTag(tag);
        sheet.getView().findViewById(option).performClick();
        idle();
        return fragments.findFragmentByTag(tag);
    }

    @Test
    public void errorFileSheetHandsEachTapToItsListenerAndCloses() {
        new ErrorFileDialog.Builder()
                .setOpenNewTabClickListener(v -> taps.add("open"))
                .setDeleteFileClickListener(v -> taps.add("delete"))
                .show(fragments, "error");
        idle();
        assertNull(tap("error", R.id.container_open_web_page));
        new ErrorFileDialog.Builder().setDeleteFileClickListener(v -> taps.add("delete")).show(fragments, "error");
        idle();
        assertNull(tap("error", R.id.container_delete));
        assertEquals(List.of("open", "delete"), taps);

        // With no listeners at all, the tap must still close the sheet without failing.
        new ErrorFileDialog.Builder().show(fragments, "error");
        idle();
        assertNull(tap("error", R.id.container_open_web_page));
    }

    @Test
    public void historySheetHandsEachTapToItsListenerAndCloses() {
        int[] options = {R.id.container_open_in_new_tab, R.id.container_add_to_quick_launch, R.id.container_delete_from_history};
        // Each tap closes the sheet, so a new one is shown for every option.
        for (int option : options) {
            new HistoryOptionDialog.Builder()
                    .setOpenInNewTabClickListener(v -> taps.add("open"))
                    .setAddToQuickLaunchClickListener(v -> taps.add("quick launch"))
                    .setDeleteFromHistoryClickListener(v -> taps.add("delete"))
                    .show(fragments, "history");
            idle();
            assertNull(tap("history", option));
        }
        assertEquals(List.of("open", "quick launch", "delete"), taps);

        new HistoryOptionDialog.Builder().show(fragments, "history");
        idle();
        assertNull(tap("history", R.id.container_delete_from_history));
    }

    @Test
    public void mediaViewerSheetHandsDeleteAndEditToItsCallbackAndCloses() {
        MediaViewerOptionDialog.Callback callback = new MediaViewerOptionDialog.Callback() {
            @Override
            public void onDeleteClicked() {
                taps.add("delete");
            }

            @Override
            public void onEditClicked() {
                taps.add("edit");
            }
        };
        // The sheet is shown without a tag, so it is found under its simple class name.
        String tag = MediaViewerOptionDialog.class.getSimpleName();
        for (int option : new int[]{R.id.container_edit, R.id.container_delete}) {
            new MediaViewerOptionDialog.Builder().setCallback(callback).show(fragments);
            idle();
            assertNull(tap(tag, option));
        }
        assertEquals(List.of("edit", "delete"), taps);

        new MediaViewerOptionDialog.Builder().show(fragments);
        idle();
        assertNull(tap(tag, R.id.container_delete));
    }

    @Test
    public void progressOverlayIsShownOnceAndDismissed() {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Shown twice, only one overlay is added. It is found under DEFAULT_FRAGMENT_TAG, not
        // under the tag passed here.
        FullscreenSpinnerProgress.show(activity, manager, "ignored");
        FullscreenSpinnerProgress.show(activity, manager, "ignored");
        idle();
        assertNotNull(manager.findFragmentByTag(FullscreenSpinnerProgress.DEFAULT_FRAGMENT_TAG));
        int count = 0;
        for (Fragment fragment : manager.getFragments()) {
            count += fragment instanceof FullscreenSpinnerProgress ? 1 : 0;
        }
        assertEquals(1, count);

        // The dismiss takes effect without idling the looper. The second call, with nothing shown,
        // must not throw.
        FullscreenSpinnerProgress.dismiss(manager);
        assertNull(manager.findFragmentByTag(FullscreenSpinnerProgress.DEFAULT_FRAGMENT_TAG));
        FullscreenSpinnerProgress.dismiss(manager);
    }
}
