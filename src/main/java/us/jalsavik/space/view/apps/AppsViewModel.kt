/*
 * Wraps BlackBoxCore calls for the cloned-apps screens and publishes each result through its own
 * LiveData for the activity to observe. Names and icons come from the device's PackageManager, so
 * a clone only appears while the same package is still installed on the device. Every method sets
 * values directly and must run on the main thread.
 */
package us.jalsavik.space.view.apps

import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import top.niunaijun.blackbox.BlackBoxCore
import top.niunaijun.blackbox.entity.pm.InstallResult
import us.jalsavik.space.app.App
import us.jalsavik.space.bean.AppInfo
import us.jalsavik.space.me.util.SessionManager
import us.jalsavik.space.view.base.BaseViewModel

/**
 * The cloned apps of the virtual engine: listing, installing, removing and launching them.
 */
class AppsViewModel : BaseViewModel() {
    val appsLiveData = MutableLiveData<List<AppInfo>>()
    val resultActualLiveData = MutableLiveData<InstallResult>()
    val resultLiveData = MutableLiveData<String>()
    val launchLiveData = MutableLiveData<Boolean>()

    private val core = BlackBoxCore.get()

    fun getInstalledApps() {
        // Ordered by user, then by the engine's package order within each user; an engine with no
        // users yields an empty list.
        val apps = ArrayList<AppInfo>()
        for (user in core.users) {
            for (pkg in core.getInstalledPackages(user.id)) {
                loadAppInfo(pkg, user.id)?.let { apps.add(it) }
            }
        }
        appsLiveData.value = apps
    }

    fun installActual(packageName: String, userId: Int) {
        resultActualLiveData.value = core.installPackageAsUser(packageName, userId)
    }

    fun unInstall(packageName: String, userId: Int) {
        // Read before uninstalling, while isInstalled still holds; the name is the device label
        // rather than a stored rename, and falls back to the package name.
        val name = getAppInfo(packageName, userId)?.name ?: packageName
        core.uninstallPackageAsUser(packageName, userId)
        // Drops the stored rename and lock for that clone, so a later clone of the same package
        // starts without them.
        SessionManager.getInstance(App.context).deleteMeta(packageName, userId)
        resultLiveData.value = "$name has been deleted"
    }

    fun getAppInfo(packageName: String, userId: Int): AppInfo? {
        if (!core.isInstalled(packageName, userId)) return null
        return loadAppInfo(packageName, userId)
    }

    fun launchApk(packageName: String, userId: Int) {
        launchLiveData.value = core.launchApk(packageName, userId)
    }

    private fun loadAppInfo(packageName: String, userId: Int): AppInfo? {
        val pm = App.context.packageManager
        return try {
            val info = pm.getApplicationInfo(packageName, 0)
            AppInfo(info.loadLabel(pm).toString(), packageName, userId, info.loadIcon(pm))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
