package ch.klara.epost_dev

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Window
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** Draws an activity's window (its decor view) into target/screens/<name>.png; needs @GraphicsMode(NATIVE). */
object Screenshots {
    fun save(activity: Activity, name: String): File = save(activity.window, name)

    /** A dialog's window (a bottom sheet) the same way. */
    fun save(window: Window, name: String): File {
        shadowOf(Looper.getMainLooper()).idle()
        val view = window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screens.dir", "target/screens"))
        dir.mkdirs()
        val file = File(dir, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
