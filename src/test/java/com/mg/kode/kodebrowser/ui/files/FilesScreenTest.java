package com.mg.kode.kodebrowser.ui.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.kode.kodebrowser.Host;
import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.KodefileRepository;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.ui.dialog.ErrorFileDialog;
import com.mg.kode.kodebrowser.ui.files.details.DetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric tests of the files list: view types, clicks, selection, the file menu, sorting, and
 * the settings that outlive a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesScreenTest {
    private KodefileRepository repository;
    private long music;
    private KodeFile song;
    private KodeFile movie;
    private KodeFile track;

    /**
     * Public and static so the download tests build their records the same way. The path lies in
     * the app's files directory, but no file is written there. The record is stored before
     * returning, and callers read its id afterwards.
     */
    public static KodeFile file(KodefileRepository repository, long folderId, String name, long length, long sizeReady, boolean downloaded) {
        KodeFile file = new KodeFile();
        file.setFolderId(folderId);
        file.setName(name);
        file.setUrl("http://127.0.0.1:1/" + name);
        file.setFilePath(new File(Host.app().getFilesDir(), name).getPath());
        file.setMimeType("application/octet-stream");
        file.setLength(length);
        file.setSizeReady(sizeReady);
        file.setDownloaded(downloaded);
        repository.addFile(file);
        return file;
    }

    @Before
    public void setUp() {
        // Root holds the folder Music, song.mp3 (300 of 300 bytes, finished) and movie.mp4 (100 of
        // 1000 bytes). track.mp3 lives inside Music.
        repository = Host.app().getComponent().kodefileRepository();
        music = repository.addFolder("Music");
        song = file(repository, 0, "song.mp3", 300, 300, true);
        movie = file(repository, 0, "movie.mp4", 1000, 100, false);
        track = file(repository, music, "track.mp3", 200, 200, true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentActivity launch() throws Exception {
        FragmentActivity activity = (FragmentActivity) Host.launch().get();
        idle();
        return activity;
    }

    private static FilesFragment files(FragmentActivity activity) {
        return (FilesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static FilesViewModel viewModel(FragmentActivity activity) {
        return new ViewModelProvider(files(activity), Host.app().getComponent().viewModelFactory()).get(FilesViewModel.class);
    }

    /**
     * Depends on the layout: the list must stay the second child of the fragment's root view.
     */
    public static RecyclerView list(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        return (RecyclerView) root.getChildAt(1);
    }

    /**
     * Views are not laid out on their own here, so the list is measured and laid out at 1080 by
     * 1920 pixels to bind its rows. An unbound position would give a null view holder.
     */
    public static View item(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Matches by content description and returns the first match. No match throws.
     */
    public static View button(View item, String description) {
        ArrayList<View> found = new ArrayList<>();
        item.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Collects visible, non-empty TextViews depth-first, in child order.
     */
    private static void collect(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static List<Integer> viewTypes(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    @Test
    public void showsFoldersAndFilesAsRowsThenAsTiles() throws Exception {
        FragmentActivity activity = launch();
        RecyclerView list = list(activity);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Root order is folder, then finished file, then unfinished file. 100 of 1000 bytes gives
        // the "10%".
        assertEquals(List.of(FilesAdapter.TYPE_FOLDER, FilesAdapter.TYPE_READY, FilesAdapter.TYPE_IN_PROGRESS), viewTypes(list));
        assertTrue(texts(item(activity, 0)).contains("Music"));
        assertTrue(texts(item(activity, 1)).contains("song.mp3"));
        assertTrue(texts(item(activity, 2)).containsAll(List.of("movie.mp4", "10%", "100 B / 1000 B")));

        viewModel(activity).setListMode(FilesViewModel.ListMode.TILE);
        idle();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // Tile mode uses other view type numbers for the same three items, still in the same
        // order.
        assertEquals(List.of(3, 5, 4), viewTypes(list));
        assertTrue(texts(item(activity, 2)).contains("movie.mp4"));
    }

    @Test
    public void folderClickOpensItsFilesAndBackLeavesIt() throws Exception {
        FragmentActivity activity = launch();
        item(activity, 0).performClick();
        idle();
        List<Object> items = viewModel(activity).getItems().getValue();
        assertEquals(1, items.size());
        assertEquals(track.getId(), ((KodeFile) items.get(0)).getId());

        // Back leaves the folder and returns to the three root items, rather than closing the
        // screen.
        activity.onBackPressed();
        assertEquals(3, viewModel(activity).getItems().getValue().size());
    }

    @Test
    public void fileClickOpensItsDetails() throws Exception {
        FragmentActivity activity = launch();
        item(activity, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(song.getId(), details.getLongExtra(DetailsActivity.EXTRA_FILE_ID, -1));
    }

    @Test
    public void longClickStartsSelectionAndClicksThenToggleIt() throws Exception {
        FragmentActivity activity = launch();
        FilesViewModel viewModel = viewModel(activity);
        // The long click must be consumed. The first argument of isSelected tells folders from
        // files: false goes with a file id, true with a folder id.
        assertTrue(item(activity, 1).performLongClick());
        assertTrue(viewModel.isSelected(false, song.getId()));

        item(activity, 0).performClick();
        assertTrue(viewModel.isSelected(true, music));
        // In selection mode, a click toggles the item and opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        item(activity, 1).performClick();
        assertFalse(viewModel.isSelected(false, song.getId()));
        // Back first ends selection mode, and the activity stays open.
        activity.onBackPressed();
        assertFalse(viewModel.isInSelectionMode());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fileMenuOpensItsPageOrDeletesTheFile() throws Exception {
        File onDisk = new File(song.getFilePath());
        // Real bytes are written to disk so the test can check that delete removes the file as
        // well as the record.
        try (FileOutputStream out = new FileOutputStream(onDisk)) {
            out.write(new byte[300]);
        }
        FragmentActivity activity = launch();
        FilesFragment files = files(activity);

        files.onFileItemMenuClick(song.getId());
        idle();
        // The sheet sits in the fragment's child manager under ErrorFileDialog's simple name.
        ErrorFileDialog sheet = (ErrorFileDialog) files.getChildFragmentManager().findFragmentByTag(ErrorFileDialog.class.getSimpleName());
        sheet.getView().findViewById(R.id.container_open_web_page).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(song.getUrl(), page.getDataString());

        files.onFileItemMenuClick(song.getId());
        idle();
        sheet = (ErrorFileDialog) files.getChildFragmentManager().findFragmentByTag(ErrorFileDialog.class.getSimpleName());
        sheet.getView().findViewById(R.id.container_delete).performClick();
        idle();
        assertNull(repository.getFile(song.getId()));
        assertFalse(onDisk.exists());
        // Music and movie.mp4 remain.
        assertEquals(2, viewModel(activity).getItems().getValue().size());
    }

    @Test
    public void cancelOnAnUnfinishedFileRemovesIt() throws Exception {
        FragmentActivity activity = launch();
        // Cancel on the unfinished row drops its record and its row, so 3 rows become 2.
        button(item(activity, 2), "Cancel").performClick();
        idle();
        assertNull(repository.getFile(movie.getId()));
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void filterSortAndListModeAreKeptForANewScreen() throws Exception {
        // Each launch builds a new screen. The settings made here must show in the next one.
        FilesViewModel first = viewModel(launch());
        first.setListMode(FilesViewModel.ListMode.TILE);
        first.setSort(FilesViewModel.Sort.SIZE);
        first.setSortOrder(FilesViewModel.SortOrder.DESCENDING);
        first.setFilter(".mp");

        FilesViewModel second = viewModel(launch());
        assertEquals(FilesViewModel.ListMode.TILE, second.getListMode());
        assertEquals(FilesViewModel.Sort.SIZE, second.getSort());
        assertEquals(".mp", second.getFilter());
        List<Object> items = second.getItems().getValue();
        // ".mp" keeps song.mp3 and movie.mp4 and drops the folder Music. Size descending puts
        // movie.mp4 (1000 bytes) before song.mp3 (300 bytes).
        assertEquals(2, items.size());
        assertEquals(movie.getId(), ((KodeFile) items.get(0)).getId());
        assertEquals(song.getId(), ((KodeFile) items.get(1)).getId());
    }

    @Test
    public void sortsByNameDateAndSizeInEitherOrder() throws Exception {
        FilesViewModel viewModel = viewModel(launch());
        // 5000 bytes, the largest file and the last one added.
        file(repository, 0, "a.txt", 5000, 5000, true);

        viewModel.setSort(FilesViewModel.Sort.NAME);
        // The folder stays first in every sort; only files are reordered.
        assertEquals(List.of("Music", "a.txt", "movie.mp4", "song.mp3"), names(viewModel));
        viewModel.setSortOrder(FilesViewModel.SortOrder.DESCENDING);
        assertEquals(List.of("Music", "song.mp3", "movie.mp4", "a.txt"), names(viewModel));
        // SIZE comes up ascending although NAME was left descending: 300, 1000, 5000 bytes.
        viewModel.setSort(FilesViewModel.Sort.SIZE);
        assertEquals(List.of("Music", "song.mp3", "movie.mp4", "a.txt"), names(viewModel));
        viewModel.setSortOrder(FilesViewModel.SortOrder.DESCENDING);
        assertEquals(List.of("Music", "a.txt", "movie.mp4", "song.mp3"), names(viewModel));
        viewModel.setSort(FilesViewModel.Sort.DATE);
        // DATE follows the order the files were added, oldest first.
        assertEquals(List.of("Music", "song.mp3", "movie.mp4", "a.txt"), names(viewModel));
        // Going back to a sort takes the order it was last used with.
        viewModel.setSort(FilesViewModel.Sort.NAME);
        assertEquals(List.of("Music", "song.mp3", "movie.mp4", "a.txt"), names(viewModel));
    }

    /**
     * Items are either KodeFile or KodeFolder.
     */
    private static List<String> names(FilesViewModel viewModel) {
        List<String> names = new ArrayList<>();
        for (Object item : viewModel.getItems().getValue()) {
            names.add(item instanceof KodeFile ? ((KodeFile) item).getName() : ((com.mg.kode.kodebrowser.data.model.KodeFolder) item).getName());
        }
        return names;
    }

    @Test
    public void bottomOffsetOnlyUnderTheLastItem() throws Exception {
        FragmentActivity activity = launch();
        RecyclerView list = list(activity);
        int offset = activity.getResources().getDimensionPixelSize(R.dimen.list_item_big_bottom_padding);
        RecyclerView.ItemDecoration decoration = list.getItemDecorationAt(0);
        // Reports three items so that position 2 counts as the last.
        RecyclerView.State threeItems = new RecyclerView.State() {
            @Override
            public int getItemCount() {
                return 3;
            }
        };
        Rect last = new Rect();
        // Starts non-zero so the test shows that every side is overwritten, not only the bottom.
        Rect first = new Rect(1, 1, 1, 1);
        decoration.getItemOffsets(last, item(activity, 2), list, threeItems);
        decoration.getItemOffsets(first, item(activity, 0), list, threeItems);
        assertEquals(new Rect(0, 0, 0, offset), last);
        assertEquals(new Rect(0, 0, 0, 0), first);
    }
}
