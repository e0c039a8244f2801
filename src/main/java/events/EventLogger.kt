package events

import org.greenrobot.eventbus.EventBus

/**
 * Hands app-wide events (e.g. "unauthorized", "api-under-maintance") to whoever listens on the
 * default EventBus, the same way push.AppManager.postEvent does.
 */
class EventLogger private constructor() {

    fun logEvent(eventName: String) {
        EventBus.getDefault().post(eventName)
    }

    fun log(eventName: String) = logEvent(eventName)

    companion object {
        private val instance = EventLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}
