/*
 * Common parent of the app's view models; it adds nothing to ViewModel.
 */
package us.jalsavik.space.view.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
