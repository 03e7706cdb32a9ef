package com.mg.kode.kodebrowser.ui.files;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.application.KodeApplication;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.databinding.FragmentFileListBinding;
import com.mg.kode.kodebrowser.di.AppComponent;
import com.mg.kode.kodebrowser.ui.decoration.BottomOffsetDecoration;
import com.mg.kode.kodebrowser.ui.dialog.ErrorFileDialog;
import com.mg.kode.kodebrowser.ui.files.details.DetailsActivity;
import com.mg.kode.kodebrowser.utils.binding.ThumbnailBindingUtils;
import com.squareup.picasso.Picasso;

/**
 * The files screen: the folders and files of the database, as rows or tiles, with their taps.
 */
public class FilesFragment extends Fragment implements FilesEventsCallbacks {
    private static final int TILE_COLUMNS = 2;

    private FragmentFileListBinding binding;
    private FilesViewModel viewModel;
    private FilesAdapter adapter;
    private IDownloadInteractor downloadInteractor;
    private Picasso imagePicasso;
    private Picasso videoPicasso;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppComponent component = ((KodeApplication) requireActivity().getApplication()).getComponent();
        downloadInteractor = component.downloadInteractor();
        // Scoped to this fragment, so the same view model survives a configuration change.
        viewModel = new ViewModelProvider(this, component.viewModelFactory()).get(FilesViewModel.class);
        // Two Picasso instances: the video one adds a request handler for video thumbnails. Both
        // are shut down in onDestroy.
        imagePicasso = new Picasso.Builder(requireContext()).build();
        videoPicasso = new Picasso.Builder(requireContext())
                .addRequestHandler(new ThumbnailBindingUtils.VideoRequestHandler()).build();

        binding = FragmentFileListBinding.inflate(inflater, container, false);
        adapter = new FilesAdapter(this, viewModel, imagePicasso, videoPicasso);
        binding.filesList.addItemDecoration(new BottomOffsetDecoration(
                getResources().getDimensionPixelSize(R.dimen.list_item_big_bottom_padding)));
        binding.filesList.setAdapter(adapter);
        // Tied to the view's lifecycle, so the observer goes away with the view.
        viewModel.getItems().observe(getViewLifecycleOwner(), items -> {
            boolean tiles = viewModel.getListMode() == FilesViewModel.ListMode.TILE;
            // A new layout manager only when the mode changes, so a reload keeps the scroll position.
            RecyclerView.LayoutManager current = binding.filesList.getLayoutManager();
            // The test is on the grid class because GridLayoutManager is also a
            // LinearLayoutManager.
            if (current == null || current instanceof GridLayoutManager != tiles) {
                binding.filesList.setLayoutManager(tiles ? new GridLayoutManager(requireContext(), TILE_COLUMNS)
                        : new LinearLayoutManager(requireContext()));
            }
            adapter.setItems(items, tiles);
            // An empty result hides the list.
            binding.setShowFileList(!items.isEmpty());
            binding.executePendingBindings();
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while paused show; progress is reported only
        // while resumed.
        viewModel.load();
        downloadInteractor.requestProgress(this::onProgressAvailable);
    }

    @Override
    public void onPause() {
        // Cleared before pausing, so later progress posts skip the adapter while the screen is in
        // the background.
        downloadInteractor.stopProgressUpdate();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran. Both instances are created together, so one check
        // covers both.
        if (imagePicasso != null) {
            imagePicasso.shutdown();
            videoPicasso.shutdown();
        }
    }

    /**
     * Leaves selection mode, else the open folder; false when there is nothing to leave.
     */
    public boolean onBackPressed() {
        if (viewModel.isInSelectionMode()) {
            viewModel.clearSelection();
            // Every row's selection icon may change, so the whole list redraws.
            adapter.notifyDataSetChanged();
            return true;
        }
        return viewModel.closeFolder();
    }

    private void onProgressAvailable() {
        // A finished transfer needs a reload to move into the finished files.
        if (adapter.applyProgress(downloadInteractor.getCurrentProgress())) {
            viewModel.load();
        }
    }

    private boolean toggleSelection(boolean isFolder, long id) {
        viewModel.toggleSelection(isFolder, id);
        adapter.notifyDataSetChanged();
        // True, so a long click counts as consumed.
        return true;
    }

    @Override
    public void onFolderItemClick(long folderId, int position) {
        if (viewModel.isInSelectionMode()) {
            toggleSelection(true, folderId);
        } else {
            viewModel.openFolder(folderId);
        }
    }

    /**
     * A folder has no page to open, so its menu selects it for the selection's actions.
     */
    @Override
    public void onFolderItemMenuClick(long folderId) {
        toggleSelection(true, folderId);
    }

    @Override
    public boolean onFolderItemLongClick(long folderId) {
        return toggleSelection(true, folderId);
    }

    @Override
    public void onFileItemClick(long fileId, int position) {
        if (viewModel.isInSelectionMode()) {
            toggleSelection(false, fileId);
        } else {
            startActivity(new Intent(requireContext(), DetailsActivity.class).putExtra(DetailsActivity.EXTRA_FILE_ID, fileId));
        }
    }

    @Override
    public boolean onFileItemLongClick(long fileId) {
        return toggleSelection(false, fileId);
    }

    @Override
    public void onFileItemMenuClick(long fileId) {
        new ErrorFileDialog.Builder()
                .setOpenNewTabClickListener(v -> {
                    KodeFile file = findFile(fileId);
                    if (file != null && file.getUrl() != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.getUrl())));
                    }
                })
                .setDeleteFileClickListener(v -> {
                    // Goes through cancel, which stops a running transfer before its file and
                    // record are removed.
                    downloadInteractor.cancel(fileId);
                    viewModel.load();
                })
                .show(getChildFragmentManager(), ErrorFileDialog.class.getSimpleName());
    }

    @Override
    public void onPauseResumeClick(long fileId) {
        // The reload shows the record's new state; progress events patch the row after that.
        downloadInteractor.pauseResume(fileId);
        viewModel.load();
    }

    @Override
    public void onCancelClick(long fileId) {
        downloadInteractor.cancel(fileId);
        viewModel.load();
    }

    private KodeFile findFile(long fileId) {
        // Looks only in the items shown, so a file that is filtered out or in another folder gives
        // null.
        for (Object item : adapter.getItems()) {
            if (item instanceof KodeFile && ((KodeFile) item).getId() == fileId) {
                return (KodeFile) item;
            }
        }
        return null;
    }
}
