package us.jalsavik.space.me.ads

enum class LoadingState {
    INITIAL,
    LOADING,
    FAILED,
    LOADED
}
