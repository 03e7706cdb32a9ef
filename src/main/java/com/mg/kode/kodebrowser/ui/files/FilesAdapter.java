package com.mg.kode.kodebrowser.ui.files;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.kode.kodebrowser.BR;
import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.model.FileProgressInfo;
import com.mg.kode.kodebrowser.data.model.FileStatus;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.data.model.KodeFolder;
import com.mg.kode.kodebrowser.utils.StringFormatUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The files screen's items: folders, unfinished files and finished files, each as a row in list
 * mode or as a tile in tile mode.
 */
public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.BindingHolder> {
    static final int TYPE_FOLDER = 0;
    static final int TYPE_IN_PROGRESS = 1;
    static final int TYPE_READY = 2;
    /**
     * TILE is the number of list types; a tile's view type is its list type plus TILE.
     */
    private static final int TILE = 3;
    /**
     * Indexed by view type: the three list layouts in type order, then the same three as tiles.
     * The order must match the type constants.
     */
    private static final int[] LAYOUTS = {
            R.layout.adapter_file_folder, R.layout.adapter_file_in_progress, R.layout.adapter_file_ready,
            R.layout.adapter_file_folder_tile, R.layout.adapter_file_in_progress_tile, R.layout.adapter_file_ready_tile};

    private final FilesEventsCallbacks callbacks;
    private final FilesViewModel viewModel;
    private final Picasso imagePicasso;
    private final Picasso videoPicasso;
    /**
     * Holds only KodeFolder and KodeFile items; getItemViewType casts anything that is not a
     * folder to KodeFile.
     */
    private List<Object> items = new ArrayList<>();
    private boolean tiles;

    public FilesAdapter(FilesEventsCallbacks callbacks, FilesViewModel viewModel, Picasso imagePicasso, Picasso videoPicasso) {
        this.callbacks = callbacks;
        this.viewModel = viewModel;
        this.imagePicasso = imagePicasso;
        this.videoPicasso = videoPicasso;
    }

    public void setItems(List<?> items, boolean tiles) {
        // Copied, so later changes to the caller's list do not reach the adapter without a notify.
        this.items = new ArrayList<>(items);
        this.tiles = tiles;
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * Patches the unfinished files with their transfers' progress; true when one of them finished,
     * so the list must be read again to show it as a finished file.
     */
    public boolean applyProgress(Map<Long, FileProgressInfo> progress) {
        boolean finished = false;
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof KodeFile)) {
                continue;
            }
            KodeFile file = (KodeFile) items.get(i);
            FileProgressInfo info = progress.get(file.getId());
            // Finished files are skipped, and files without a progress entry keep their stored
            // values.
            if (info == null || file.isDownloaded()) {
                continue;
            }
            file.setSizeReady(info.getDownloaded());
            file.setLength(info.getBytesTotal());
            file.setSpeed(info.getLastKnownSpeed());
            file.setError(info.getError());
            switch (info.getFileStatus()) {
                case COMPLETED:
                    // The item is not turned into a finished file here. The caller reloads, and
                    // the new list brings it with isDownloaded set, which also changes its view
                    // type.
                    finished = true;
                    break;
                case IN_PROGRESS:
                case PENDING:
                    file.setInProgress(true);
                    break;
                default:
                    // PAUSED, FAILED and any other status stop the progress display.
                    file.setInProgress(false);
            }
            file.setPending(info.getFileStatus() == FileStatus.PENDING);
            // One change per patched item, so one progress event redraws every unfinished row that
            // has an entry.
            notifyItemChanged(i);
        }
        return finished;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int type = item instanceof KodeFolder ? TYPE_FOLDER
                : ((KodeFile) item).isDownloaded() ? TYPE_READY : TYPE_IN_PROGRESS;
        // For example, a finished file in tile mode is 2 + 3 = 5, the ready tile layout.
        return tiles ? type + TILE : type;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LAYOUTS[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // Each binding takes the variables its layout has and ignores the others.
        ViewDataBinding binding = holder.binding;
        Object item = items.get(position);
        boolean isFolder = item instanceof KodeFolder;
        long id = isFolder ? ((KodeFolder) item).getId() : ((KodeFile) item).getId();
        // The selection is keyed by kind as well as id, since a folder and a file may share an id.
        boolean selected = viewModel.isSelected(isFolder, id);
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.clickEventsCallbacks, callbacks);
        binding.setVariable(BR.isInSelectionMode, viewModel.isInSelectionMode());
        binding.setVariable(BR.selectionIconResourceId, selected ? R.drawable.ic_selected : R.drawable.ic_unselected);
        binding.setVariable(BR.enableBigBottomPadding, false);
        if (isFolder) {
            binding.setVariable(BR.folder, item);
            binding.setVariable(BR.folderBackgroundRes, R.drawable.ic_folder);
        } else {
            KodeFile file = (KodeFile) item;
            String percentage = file.getProgress() + "%";
            binding.setVariable(BR.file, file);
            binding.setVariable(BR.inProgress, file.isInProgress());
            binding.setVariable(BR.progressDone, file.getProgress());
            binding.setVariable(BR.percentage, percentage);
            // Both variable names get the same text, since a layout may use either.
            binding.setVariable(BR.persentageDone, percentage);
            binding.setVariable(BR.sizeReady, StringFormatUtils.formatCompleteSize(file.getSizeReady(), file.getLength()));
            binding.setVariable(BR.iconResourceId, R.drawable.ic_file);
            binding.setVariable(BR.showError, file.getError() != null);
            binding.setVariable(BR.showPending, file.isPending());
            binding.setVariable(BR.showProcessing, false);
            // Only a video MIME type such as video/mp4 gets the play icon; a null type gets none.
            binding.setVariable(BR.showPlayIcon, file.getMimeType() != null && file.getMimeType().startsWith("video/"));
            binding.setVariable(BR.imagePicasso, imagePicasso);
            binding.setVariable(BR.videoPicasso, videoPicasso);
        }
        // Bound now rather than on the next frame, so a recycled view does not show the previous
        // item's values.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
