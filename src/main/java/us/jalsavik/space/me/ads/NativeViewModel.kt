package us.jalsavik.space.me.ads

import androidx.lifecycle.MutableLiveData
import us.jalsavik.space.view.base.BaseViewModel

class NativeViewModel : BaseViewModel() {
    var loadingState: MutableLiveData<LoadingState> = MutableLiveData(LoadingState.INITIAL)
    fun setLoadingState(state: LoadingState) {
        loadingState.value = state
    }

}
