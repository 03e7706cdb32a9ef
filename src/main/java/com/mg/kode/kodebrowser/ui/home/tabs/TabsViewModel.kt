package com.mg.kode.kodebrowser.ui.home.tabs

import android.app.Application
import android.content.ContentValues
import androidx.lifecycle.AndroidViewModel
import com.mg.kode.kodebrowser.application.KodeApplication

/**
 * Keeps pages as bookmarks and quick-launch entries. A page that already stands as the other kind
 * is updated in place, so that one entry holds both.
 */
class TabsViewModel(application: Application) : AndroidViewModel(application) {
    private val database = (application as KodeApplication).component.database()

    fun saveToBookmarks(name: String, url: String, isAlreadyInQuickLaunch: Boolean) {
        save(name, url, "bookmark", isAlreadyInQuickLaunch)
    }

    fun saveToQuickLaunch(name: String, url: String, isAlreadyInBookmark: Boolean) {
        save(name, url, "quick_launch", isAlreadyInBookmark)
    }

    private fun save(title: String, url: String, kind: String, isAlreadyTheOtherKind: Boolean) {
        val db = database.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("url", url)
            // Only this kind's flag is written, so an update keeps the other kind's flag as it
            // was.
            put(kind, 1)
        }
        // If no row has this url, the update changes nothing and the page is inserted instead.
        if (isAlreadyTheOtherKind && db.update("pages", values, "url = ?", arrayOf(url)) > 0) return
        db.insert("pages", null, values)
    }
}
