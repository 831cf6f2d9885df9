/*
 * Calls the engine synchronously on the caller's thread; once every user has the services, repeat
 * calls install nothing new.
 */
package us.jalsavik.space.view.gms

import top.niunaijun.blackbox.BlackBoxCore
import us.jalsavik.space.view.base.BaseViewModel

class GmsViewModel : BaseViewModel() {

    /** Puts Google services into each virtual user that lacks them, where the device has them. */
    fun installGmsToAllUsers() {
        val core = BlackBoxCore.get()
        if (!core.isSupportGms()) return
        for (user in core.users) {
            if (!core.isInstallGms(user.id)) {
                core.installGms(user.id)
            }
        }
    }
}
