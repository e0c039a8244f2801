package ch.klara.ehealth.app.presentation.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The documents list's own controls after a new user's sign-in: its sort chips, its select mode (long press) and pull-to-refresh. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthDocumentsListPlacesTest {
    private val flow = EHealthFlowTest()
    private val app = RuntimeEnvironment.getApplication()
    private val titles = listOf("Allergy pass", "Lab result", "Zoster vaccination")

    /** The document titles [list] shows, top to bottom. */
    private fun shown(list: View) = flow.nodes(list).filter { n -> flow.own(n).any { it in titles } }.sortedBy { it.boundsInRoot.top }
        .flatMap { n -> flow.own(n).filter { it in titles } }.distinct()

    private fun awaitShown(list: View, expected: List<String>) = Device.await { shown(list).takeIf { it == expected } }

    /** A finger pulls the list down from [text] (400 px in 20 moves) and lets go. */
    internal fun pull(list: View, text: String) {
        val view = (list as ViewGroup).getChildAt(0)
        val at = Device.await { flow.nodes(list).firstOrNull { text in flow.own(it) } }.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        for (i in 0..21) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 21 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y + minOf(i, 20) * 20f, 0).apply { view.dispatchTouchEvent(this); recycle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    @Test
    fun theListSortsByNameSelectsByLongPressAndRefreshesByPullingDown() {
        val main = flow.signIn("sam.sort@example.test")
        flow.upload("Allergy pass")
        flow.upload("Zoster vaccination")
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        val list = flow.shown<DocumentListComposeFragment>(main).requireView()
        Device.await { shown(list).takeIf { it.size == 2 } }

        flow.click(app.getString(R.string.sortByName)) // A to Z, then Z to A on the second tap
        awaitShown(list, listOf("Allergy pass", "Zoster vaccination"))
        flow.click(app.getString(R.string.sortByName))
        awaitShown(list, listOf("Zoster vaccination", "Allergy pass"))
        Screenshots.save(main, "ehealth-Places-DocumentListSorted")

        // a long press starts the select mode with that document; a tap then adds another
        var row = Device.await { flow.nodes(list).firstOrNull { "Allergy pass" in flow.own(it) } }
        while (SemanticsActions.OnLongClick !in row.config) row = row.parent!!
        row.config[SemanticsActions.OnLongClick].action!!()
        val two = app.resources.getQuantityString(R.plurals.selectedCount, 2, 2)
        flow.click("Zoster vaccination")
        Device.await { flow.nodes(list).firstOrNull { two in flow.own(it) } }
        Screenshots.save(main, "ehealth-Places-DocumentListSelection")

        flow.upload("Lab result") // the server gains a document: listed once the list is pulled down, in the chosen order
        pull(list, two)
        awaitShown(list, listOf("Zoster vaccination", "Lab result", "Allergy pass"))
        assertFalse(flow.nodes(list).any { two in flow.own(it) }) // the refresh ended the selection
        Screenshots.save(main, "ehealth-Places-DocumentListRefreshed")
    }
}
