/*
 * Supplies ViewModelProvider factories that each build one fixed view model with no arguments.
 */
package us.jalsavik.space.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.jalsavik.space.view.apps.AppsViewModel
import us.jalsavik.space.view.gms.GmsViewModel
import us.jalsavik.space.view.list.ListViewModel

object InjectionUtil {
    val appsFactory: ViewModelProvider.Factory = Factory { AppsViewModel() }
    val gmsFactory: ViewModelProvider.Factory = Factory { GmsViewModel() }

    fun getListFactory(): ViewModelProvider.Factory = Factory { ListViewModel() }

    /**
     * The requested class is not checked, so a caller must ask each factory for its own model
     * type; the provider only calls create when its store holds no model yet.
     */
    private class Factory(private val maker: () -> ViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = maker() as T
    }
}
