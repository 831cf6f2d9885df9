/*
 * Builds the add-apps screen's two lists from the device's launcher apps on an IO coroutine and
 * posts them to LiveData. previewInstalledList may fill a static cache early, and
 * getInstallAppList takes that cache if it is ready and otherwise queries the PackageManager
 * itself, so the cache only saves time.
 */
package us.jalsavik.space.view.list

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.jalsavik.space.app.App
import us.jalsavik.space.bean.AppInfo
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.view.base.BaseViewModel

/**
 * The device's launchable apps, split into the remotely configured popular ones and the rest.
 */
class ListViewModel : BaseViewModel() {
    private val appsLiveData = MutableLiveData<List<AppInfo>?>()
    private val popularLiveData = MutableLiveData<List<AppInfo>>()
    val previewingLiveData = MutableLiveData<Boolean>()

    fun getAppsLiveData() = appsLiveData

    fun getPopularLiveData() = popularLiveData

    fun getInstallAppList() {
        viewModelScope.launch(Dispatchers.IO) {
            // The splash's list is used once; later visits load anew and so see newly added apps.
            val apps = preview?.also { preview = null } ?: loadInstalledApps()
            val byPackage = apps.associateBy { it.packageName }
            // Keeps the remote order and drops packages not on the device: with popular [a, x] and
            // only a installed, popular is [a].
            val popular = RemoteManager.getPopular().mapNotNull { byPackage[it] }
            // Popular goes first: the list observer reads it when the other apps arrive.
            popularLiveData.postValue(popular)
            // The rest are sorted by label ignoring case, so Notes and Bank become Bank, Notes;
            // popular apps are excluded because they are the same objects taken from apps.
            appsLiveData.postValue(apps.filter { it !in popular }.sortedBy { it.name.lowercase() })
        }
    }

    fun previewInstalledList() {
        viewModelScope.launch(Dispatchers.IO) {
            preview = loadInstalledApps()
        }
    }

    private fun loadInstalledApps(): List<AppInfo> {
        val context = App.context
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Only apps with a launcher activity are listed; an app with several such activities
        // appears once, and this app itself is left out.
        return pm.queryIntentActivities(intent, 0)
            .map { it.activityInfo.applicationInfo }
            .filter { it.packageName != context.packageName }
            .distinctBy { it.packageName }
            .map { AppInfo(it.loadLabel(pm).toString(), it.packageName, 0, it.loadIcon(pm)) }
    }

    /**
     * The cache is volatile because it is written and read on different IO threads.
     */
    companion object {
        /** Loaded at the splash so that the add-apps screen opens with the list at hand. */
        @Volatile
        private var preview: List<AppInfo>? = null
    }
}
