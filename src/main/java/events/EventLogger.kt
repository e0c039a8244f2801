package events

import org.greenrobot.eventbus.EventBus

/**
 * Posts named app events (session ends such as "unauthorized", failures worth reporting) on the
 * app's EventBus, as push.AppManager.postEvent does; the screens subscribe to String events there.
 */
class EventLogger private constructor() {

    fun logEvent(eventName: String) {
        EventBus.getDefault().post(eventName)
    }

    fun log(eventName: String) = logEvent(eventName)

    companion object {
        private val instance = EventLogger()

        @JvmStatic
        fun getInstance(): EventLogger = instance
    }
}
