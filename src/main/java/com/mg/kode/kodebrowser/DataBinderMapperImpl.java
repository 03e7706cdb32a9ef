package com.mg.kode.kodebrowser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.kode.kodebrowser.databinding.AdapterFileFolderBindingImpl;
import com.mg.kode.kodebrowser.databinding.AdapterFileFolderTileBindingImpl;
import com.mg.kode.kodebrowser.databinding.AdapterFileInProgressBindingImpl;
import com.mg.kode.kodebrowser.databinding.AdapterFileInProgressTileBindingImpl;
import com.mg.kode.kodebrowser.databinding.AdapterFileReadyBindingImpl;
import com.mg.kode.kodebrowser.databinding.AdapterFileReadyTileBindingImpl;
import com.mg.kode.kodebrowser.databinding.FragmentFileListBindingImpl;

import java.util.HashMap;

/**
 * Data binding compiler output: maps a layout id and the tag of its root view to the binding
 * that was generated for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ADAPTERFILEFOLDER = 1;
    private static final int LAYOUT_ADAPTERFILEFOLDERTILE = 2;
    private static final int LAYOUT_ADAPTERFILEINPROGRESS = 3;
    private static final int LAYOUT_ADAPTERFILEINPROGRESSTILE = 4;
    private static final int LAYOUT_ADAPTERFILEREADY = 5;
    private static final int LAYOUT_ADAPTERFILEREADYTILE = 6;
    private static final int LAYOUT_FRAGMENTFILELIST = 7;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        add(R.layout.adapter_file_folder, LAYOUT_ADAPTERFILEFOLDER, "layout/adapter_file_folder_0");
        add(R.layout.adapter_file_folder_tile, LAYOUT_ADAPTERFILEFOLDERTILE, "layout/adapter_file_folder_tile_0");
        add(R.layout.adapter_file_in_progress, LAYOUT_ADAPTERFILEINPROGRESS, "layout/adapter_file_in_progress_0");
        add(R.layout.adapter_file_in_progress_tile, LAYOUT_ADAPTERFILEINPROGRESSTILE, "layout/adapter_file_in_progress_tile_0");
        add(R.layout.adapter_file_ready, LAYOUT_ADAPTERFILEREADY, "layout/adapter_file_ready_0");
        add(R.layout.adapter_file_ready_tile, LAYOUT_ADAPTERFILEREADYTILE, "layout/adapter_file_ready_tile_0");
        add(R.layout.fragment_file_list, LAYOUT_FRAGMENTFILELIST, "layout/fragment_file_list_0");
    }

    private static void add(int layoutId, int localizedLayoutId, String tag) {
        INTERNAL_LAYOUT_ID_LOOKUP.put(layoutId, localizedLayoutId);
        TAG_TO_LAYOUT.put(tag, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!Integer.valueOf(layoutId).equals(TAG_TO_LAYOUT.get(tag))) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        switch (localizedLayoutId) {
            case LAYOUT_ADAPTERFILEFOLDER:
                return new AdapterFileFolderBindingImpl(component, view);
            case LAYOUT_ADAPTERFILEFOLDERTILE:
                return new AdapterFileFolderTileBindingImpl(component, view);
            case LAYOUT_ADAPTERFILEINPROGRESS:
                return new AdapterFileInProgressBindingImpl(component, view);
            case LAYOUT_ADAPTERFILEINPROGRESSTILE:
                return new AdapterFileInProgressTileBindingImpl(component, view);
            case LAYOUT_ADAPTERFILEREADY:
                return new AdapterFileReadyBindingImpl(component, view);
            case LAYOUT_ADAPTERFILEREADYTILE:
                return new AdapterFileReadyTileBindingImpl(component, view);
            default:
                return new FragmentFileListBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the layouts has a merge root, so no binding spans several views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>();

        static {
            String[] names = {"_all", "clickEventsCallbacks", "enableBigBottomPadding", "enableSelection",
                    "file", "folder", "folderBackgroundRes", "iconLoadedCallback", "iconResourceId",
                    "imagePicasso", null, "inProgress", null, null, "isInSelectionMode", null, "percentage",
                    "persentageDone", "position", "progressDone", "selectionIconResourceId", "showError",
                    "showFileList", "showPending", "showPlayIcon", "showProcessing", "sizeReady", "videoPicasso"};
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null) {
                    sKeys.put(i, names[i]);
                }
            }
        }
    }
}
