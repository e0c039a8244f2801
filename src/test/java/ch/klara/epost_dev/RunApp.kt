package ch.klara.epost_dev

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Starts the program: the manifest's Application, then each MAIN/LAUNCHER activity (ePost's, then
 * eHealth's), as a device would; follows each screen that the app itself opens next and saves a PNG
 * of each under target/screens/. Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    @Test
    fun launch() {
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var step = 0
        for (info in app.packageManager.queryIntentActivities(launcher, 0).sortedByDescending { it.priority }) {
            var intent: Intent? = Intent(launcher).setClassName(app.packageName, info.activityInfo.name)
            for (screen in 1..Integer.getInteger("screens", 6)) {
                val activity = start(intent ?: break)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                val png = Screenshots.save(activity, "%02d-%s".format(++step, activity.javaClass.simpleName))
                println("Screen $step: ${activity.javaClass.name} (application ${app.javaClass.name}) -> $png")
                intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            }
        }
    }

    /** As Android does: an activity that finished in onCreate (a splash handing on) is not resumed. */
    private fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).create()
        return (if (controller.get().isFinishing) controller else controller.start().postCreate(null).resume().visible()).get()
    }
}
