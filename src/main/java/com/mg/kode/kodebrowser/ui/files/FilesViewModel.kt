package com.mg.kode.kodebrowser.ui.files

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mg.kode.kodebrowser.data.KodefileRepository
import com.mg.kode.kodebrowser.data.local.IPreferenceManager
import com.mg.kode.kodebrowser.data.model.KodeFile
import com.mg.kode.kodebrowser.data.model.KodeFolder

/**
 * The files screen's state: the folders and files shown, filtered and sorted, the list mode and the
 * selection. Filter, sort and list mode are kept in the settings, so a new screen starts with them.
 */
class FilesViewModel(
        private val repository: KodefileRepository,
        private val preferenceManager: IPreferenceManager
) : ViewModel() {

    enum class Sort { NAME, DATE, SIZE }

    enum class SortOrder { ASCENDING, DESCENDING }

    enum class ListMode { LIST, TILE }

    /**
     * Folders first, then files; folders show only at the top level.
     */
    val items: MutableLiveData<List<Any>> = MutableLiveData()

    /**
     * 0 is the top level, the only level where folders show.
     */
    private var folderId = 0L
    var filter: String = preferenceManager.savedFilter ?: ""
        private set
    /**
     * The saved value pairs the sort with its order; only the sort is taken here.
     */
    var sort: Sort = preferenceManager.filesSort?.first ?: Sort.DATE
        private set
    // Each sort remembers the order it was last used with.
    val sortOrders: MutableMap<Sort, SortOrder> =
            Sort.values().associateWith { SortOrder.ASCENDING }.toMutableMap()
                    .apply { preferenceManager.sortOrders?.let { putAll(it) } }
    /**
     * A saved name that matches no mode falls back to LIST.
     */
    var listMode: ListMode = preferenceManager.listMode
            ?.let { mode -> ListMode.values().firstOrNull { it.name == mode } } ?: ListMode.LIST
        private set

    /**
     * Keyed by (isFolder, id), since a folder and a file may share an id.
     */
    private val selection: MutableSet<kotlin.Pair<Boolean, Long>> = HashSet()

    fun load() {
        // The filter applies to folders and files alike.
        val folders = if (folderId == 0L) repository.folders.filter { matches(it.name) } else emptyList()
        val files = repository.getFiles(folderId).filter { matches(it.name) }
        items.value = sortFolders(folders) + sortFiles(files)
    }

    fun setFilter(text: String) {
        filter = text
        saveAndLoad()
    }

    /**
     * Picks a sort with the order it was last used with.
     */
    fun setSort(newSort: Sort) {
        sort = newSort
        saveAndLoad()
    }

    fun setSortOrder(order: SortOrder) {
        sortOrders[sort] = order
        saveAndLoad()
    }

    fun setListMode(mode: ListMode) {
        listMode = mode
        saveAndLoad()
    }

    fun openFolder(id: Long) {
        folderId = id
        // The selection belongs to one folder, so every folder change clears it.
        selection.clear()
        load()
    }

    /**
     * Back to the top level; false when already there.
     */
    fun closeFolder(): Boolean {
        if (folderId == 0L) return false
        folderId = 0L
        selection.clear()
        load()
        return true
    }

    fun isInSelectionMode(): Boolean = selection.isNotEmpty()

    fun isSelected(isFolder: Boolean, id: Long): Boolean = selection.contains(kotlin.Pair(isFolder, id))

    /**
     * Selects the item, or unselects it when it was selected; selection mode lasts while anything is
     * selected.
     */
    fun toggleSelection(isFolder: Boolean, id: Long) {
        val key = kotlin.Pair(isFolder, id)
        if (!selection.remove(key)) selection.add(key)
    }

    fun clearSelection() {
        selection.clear()
    }

    /**
     * Case-insensitive substring match. An empty filter matches everything; a null name matches
     * only then.
     */
    private fun matches(name: String?): Boolean = filter.isEmpty() || name?.contains(filter, ignoreCase = true) == true

    private fun saveAndLoad() {
        // Saves the current sort with its order, plus every sort's order, so a new screen restores
        // both.
        preferenceManager.setFilesScreenSettings(filter, Pair(sort, sortOrders[sort]), sortOrders, listMode)
        load()
    }

    private fun sortFolders(folders: List<KodeFolder>): List<KodeFolder> {
        val comparator: Comparator<KodeFolder> =
                if (sort == Sort.NAME) compareBy { it.name.lowercase() } else compareBy { it.id }
        return folders.sortedWith(ordered(comparator))
    }

    private fun sortFiles(files: List<KodeFile>): List<KodeFile> {
        // Ids grow as files are added, so they give the date order.
        val comparator: Comparator<KodeFile> = when (sort) {
            Sort.NAME -> compareBy { it.name.lowercase() }
            Sort.DATE -> compareBy { it.id }
            Sort.SIZE -> compareBy { it.length }
        }
        return files.sortedWith(ordered(comparator))
    }

    /**
     * The direction comes from the current sort's stored order; DESCENDING reverses the whole
     * comparator.
     */
    private fun <T> ordered(comparator: Comparator<T>): Comparator<T> =
            if (sortOrders[sort] == SortOrder.DESCENDING) comparator.reversed() else comparator
}
