/*
 * Builds an AppList with one DownloadItem for each installed package. The scan runs directly
 * through scanInstalledApps, or on the one-thread executor when a ScanTask is submitted there.
 * Both paths end in collectApps. It picks a package source, converts each entry through
 * AppInfoLoader, and signals the reporter on success or the store on failure. The companion also
 * holds a keyed XOR string decoder whose key and index live in the shared KeyedCipherState.
 */
package com.app.downloadmanager

import android.content.Context
import android.view.KeyEvent
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppScanner {
    /**
     * Collects the installed packages into an AppList.
     */
    companion object {
        @JvmStatic
        fun decodeString(encoded: String?, key: Int): String {
            val encodedChars = encoded?.toCharArray()

            // The key and index live in the shared KeyedCipherState, so the lock stops concurrent
            // calls from overwriting each other's position.
            synchronized(KeyedCipherState.lock) {
                KeyedCipherState.key = key

                val decodedChars = CharArray(encodedChars!!.size)
                KeyedCipherState.index = 0

                while (true) {
                    val index = KeyedCipherState.index
                    if (index >= encodedChars.size) {
                        return String(decodedChars)
                    }
                    decodedChars[index] =
                        (encodedChars[index].code.toLong() xor (KeyedCipherState.key * index).toLong() xor xorKey).toInt()
                            .toChar()
                    KeyedCipherState.index++
                }
            }
        }

        @JvmStatic
        fun scanInstalledApps(scanner: AppScanner, context: Context): AppList {
            return scanner.collectApps(context) // Collect the apps
        }

        private var xorKey = -2509873480311782928L
    }

    /**
     * Lets a scan be submitted to the one-thread executor, so scans queued there run one at a
     * time; call returns the AppList typed as Any.
     */
    class ScanTask(private val scanner: AppScanner, private val context: Context) : Callable<Any> {
        override fun call(): Any {
            return scanInstalledApps(scanner, context) // Background task to scan installed apps
        }
    }

    private val store: Reporter = DefaultReporter()
    val executor: ExecutorService = Executors.newFixedThreadPool(1)
    private val decoder = Decoder()

    /**
     * Builds an item for every installed package; reports any failure and returns an empty list then.
     */
    private fun collectApps(context: Context): AppList {
        try {
            val appItems: ArrayList<DownloadItem> = ArrayList()

            // When Decoder.support reports disabled for this context, the packages come from
            // queryPackages; otherwise they come from loadPackages on the package manager. A null
            // result leaves the list empty, and packages that convert to null are skipped.
            val packageInfos = (if (!Decoder.support.isEnabled(context)) PackageQuery.queryPackages(context)
                else PackageQuery.loadPackages(context.packageManager))

            if (packageInfos != null) {
                for (info in packageInfos) {
                    val appItem = AppInfoLoader.createAppInfo(context, info)
                    if (appItem != null) appItems.add(appItem) // Add the item to the list
                }
            }

            val reporter = decoder.reporter
            Decoder.decode(intArrayOf(), "", true).intern()
            appItems.size
            Decoder.decode(intArrayOf(), "", false).intern()
            reporter.complete()
            return AppList(appItems)
        } catch (t: Throwable) {
            // Any Throwable, including one from converting a single package, abandons the whole
            // scan rather than just that entry.
            ErrorReporter.reportError(t)
            decodeString("", 57637 - KeyEvent.normalizeMetaState(0)).intern()
            store.fail()
            return AppList(ArrayList()) // Return an empty list if an error occurs during scanning
        }
    }
}
