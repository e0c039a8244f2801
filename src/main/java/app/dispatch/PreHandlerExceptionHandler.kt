package app.dispatch

import android.os.Build
import cf.a_2
import cf.g_2
import coroutine.i0_2
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Exception handler that resolves `getUncaughtExceptionPreHandler` via reflection and, below API 28,
 * passes the exception to the pre handler it returns.
 */
class PreHandlerExceptionHandler : a_2(i0_2.z0), i0_2 {
    // Holds `this` until the lookup has run, afterwards the resolved method or null.
    @Volatile
    private var preHandler: Any? = this

    /**
     * Returns the cached pre handler method, resolving it on first use.
     * Returns `null` if the method is missing or not public and static.
     */
    @Suppress("DiscouragedPrivateApi")
    private fun findPreHandler(): Method? {
        val current = preHandler
        return when {
            // `this` marks "not looked up yet", so a cached null result is returned without
            // retrying the lookup.
            current !== this -> current as Method?
            else -> {
                val method = try {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
                } catch (t: Throwable) {
                    null
                }
                preHandler = method
                method
            }
        }
    }

    override fun w(context: g_2, exception: Throwable) {
        // On API 28 and above the pre handler is never called here.
        if (Build.VERSION.SDK_INT < 28) {
            // invoke(null) works because the lookup only keeps a static method; a result that is
            // not a handler is dropped by the safe cast.
            val preHandler = findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler
            preHandler?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
