package com.app.downloadmanager

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * Finds the installed packages.
 */
object PackageQuery {
    /**
     * Every installed package the package manager lists.
     */
    @JvmStatic
    fun loadPackages(packageManager: PackageManager): Iterable<PackageInfo>? {
        return packageManager.getInstalledPackages(0)
    }

    /**
     * The packages with a launcher entry, the ones visible without the permission to list all.
     */
    @JvmStatic
    fun queryPackages(context: Context): Iterable<PackageInfo>? {
        val packageManager = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return packageManager.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.packageName }
            .distinct()
            .mapNotNull {
                try {
                    packageManager.getPackageInfo(it, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
            }
    }
}
