/*
 * Builds DownloadItem records for packages from PackageManager data. getAppInfo looks a package up
 * by name and passes its PackageInfo to createAppInfo, which reads the label through getAppLabel,
 * the system flag, the version and the install times. Failures are absorbed at each level, so
 * getAppInfo never throws. A missing or unreadable package gives a placeholder item with null
 * names and zero times. A failed detail read keeps the defaults and is counted through the shared
 * reporter.
 */
package com.app.downloadmanager

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils

object AppInfoLoader {
    // Singleton object to load installed app information

    private val reporter: Reporter = DefaultReporter()

    @JvmStatic
    fun createAppInfo(context: Context, packageInfo: PackageInfo): DownloadItem? {
        // Helper to create DownloadItem from PackageInfo
        return try {
            // Reading applicationInfo here first means a null applicationInfo throws at once, and
            // the outer catch turns that into a null result.
            val packageInfoId = packageInfo.applicationInfo.icon

            var appName = ""
            var isInstalled = false
            var versionName = ""
            // A failure keeps the defaults for the remaining details
            try {
                appName = getAppLabel(context, packageInfo)
                val flags = packageInfo.applicationInfo.flags
                // True only when the package carries the system flag.
                isInstalled = (flags and ApplicationInfo.FLAG_SYSTEM) != 0
                versionName = packageInfo.versionName?.let {
                    // A null or empty versionName falls back to the numeric versionCode, so an
                    // empty name with code 42 gives "42".
                    if (TextUtils.isEmpty(it)) packageInfo.versionCode.toString() else it
                } ?: packageInfo.versionCode.toString()
            } catch (e: Exception) {
                reporter.reportFailure()
            }
            val appInfo = DownloadItem(
                packageName = packageInfo.packageName,
                appName = appName,
                versionName = versionName,
                firstInstallTime = packageInfo.firstInstallTime,
                lastUpdateTime = packageInfo.lastUpdateTime,
                isInstalled = isInstalled
            )
            // Marked active only when the package declares a nonzero icon resource id.
            appInfo.active = packageInfoId != 0
            appInfo
        } catch (e: Throwable) {
            null
        }
    }

    private fun getAppLabel(context: Context, packageInfo: PackageInfo): String {
        return try {
            val packageManager = context.packageManager
            val applicationInfo = packageInfo.applicationInfo
            packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
            // If the label cannot be loaded, the package name is used so the item still has a
            // readable name.
            packageInfo.applicationInfo.packageName
        }
    }

    fun getAppInfo(context: Context, packageName: String): DownloadItem {
        return try {
            val packageInfo: PackageInfo = try {
                context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // Returns at once from getAppInfo with a placeholder, skipping createAppInfo.
                reporter.reportNotFound()
                return DownloadItem(
                    packageName = packageName,
                    appName = null,
                    versionName = null,
                    firstInstallTime = 0L,
                    lastUpdateTime = 0L,
                    isInstalled = false
                )
            }

            // Construct DownloadItem from PackageInfo
            createAppInfo(context, packageInfo)
                ?: DownloadItem(
                    packageName = packageName,
                    appName = null,
                    versionName = null,
                    firstInstallTime = 0L,
                    lastUpdateTime = 0L,
                    isInstalled = false
                )
        } catch (e: Throwable) {
            // Any other throwable also yields the same placeholder, so callers always get an item
            // for the requested name.
            DownloadItem(
                packageName = packageName,
                appName = null,
                versionName = null,
                firstInstallTime = 0L,
                lastUpdateTime = 0L,
                isInstalled = false
            )
        }
    }
}
