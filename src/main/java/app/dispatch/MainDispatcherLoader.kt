package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates a [Handler] for [looper].
 *
 * If [async] is true, an asynchronous handler is created through `Handler.createAsync` on API 28+
 * or through the hidden constructor on older APIs, falling back to a plain handler if that is missing.
 */
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
        return Handler(looper)
    }
    if(Build.VERSION.SDK_INT >= 28) {
        // The createAsync lookup is not caught, so a missing method throws instead of falling
        // back.
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }

    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.java
        )
    } catch (e: NoSuchMethodException) {
        // Hidden constructor absent. Fall back to non-reflective API.
        return Handler(looper)
    }
    // Null callback; true marks the handler asynchronous.
    return constructor.newInstance(looper, null, true)
}

@Volatile
private var choreographer: Choreographer? = null

// Dispatcher on the main looper, or null if it could not be created.
@JvmField
val main: HandlerDispatcher? = runCatching {
    // Any failure while creating the handler leaves main null instead of throwing during
    // initialization.
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()
