package mc

import kotlinx.coroutines.flow.SharingStarted

/** How the view models share their state flows: while collected, kept 5 s past the last collector. */
object AppDispatchers {
    private val whileSubscribed = SharingStarted.WhileSubscribed(5_000)

    val io: SharingStarted = whileSubscribed
    val sharingPolicy: SharingStarted = whileSubscribed

    fun sharingStarted(): SharingStarted = whileSubscribed

    fun sharingPolicy(): SharingStarted = whileSubscribed
}
