package ch.klara.epost_dev

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Starts the program: the manifest's Application, then its MAIN/LAUNCHER activity, as a device
 * would; follows each screen that the app itself opens next and saves a PNG of each under
 * target/screens/. Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    @Test
    fun launch() {
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        var intent = Device.launchIntent()
        for (step in 1..Integer.getInteger("screens", 6)) {
            val activity = Device.start(intent).get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val png = Screenshots.save(activity, "%02d-%s".format(step, activity.javaClass.simpleName))
            println("Screen $step: ${activity.javaClass.name} (application ${app.javaClass.name}) -> $png")
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: break
        }
    }
}
