/*
 * Drives the value-type picker sheet through its fragment, as the edit sheet opens it, and checks
 * the fragment result the sheet sends back. A fragment-lifecycle callback places the prepared
 * model in each attached fragment's view-model store, so the sheet runs on the value sets loaded
 * from the app's data. A result listener on the activity's fragment manager captures the bundle.
 * Typing "laboratory" narrows the results to one entry, and clicking its displayed name delivers
 * the result. After that, no fragment with the sheet's tag may remain in the manager.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.clickText
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.typeText
import ch.klara.ehealth.app.presentation.document.valueTypeSearchModel
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.epost_dev.Screenshots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import preferences.PreferencesDataSource

/** The value-type picker sheet as the edit sheet opens it: a typed word finds the document type; choosing it returns it as the sheet's result and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentValueTypeSearchSheetTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun searchesAndChoosesADocumentType() {
        // Analytic events are discarded here; this test checks only the sheet's result and its
        // dismissal.
        val model = SignedInDocuments(app).valueTypeSearchModel(app, object : AnalyticService { override fun sendEvent(event: analytics.AnalyticsEvents) = Unit })
        val screen = Robolectric.buildActivity(TemporaryAccessActivity::class.java).setup().get() // Hilt fragments need an @AndroidEntryPoint activity
        // the model the app's view-model factory hands the sheet
        screen.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Asking ViewModelProvider for this class at attach time stores model in the
                // fragment's ViewModelStore under the class's default key. A later lookup of the
                // same class in that store then returns this instance and does not build a new
                // one. Because the callback was registered with false, it fires only for fragments
                // attached directly to this manager.
                ViewModelProvider(f, viewModelFactory { initializer { model } })[DocumentValueTypeSearchViewModel::class.java]
            }
        }, false)
        var result: Bundle? = null
        // The listener is bound to the activity's lifecycle, and each bundle sent under this key
        // overwrites result, so only the latest one is kept.
        screen.supportFragmentManager.setFragmentResultListener("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_KEY", screen) { _, it -> result = it }
        val sheet = DocumentValueTypeSearchComposeBottomSheetFragment().apply {
            arguments = bundleOf("DOCUMENT_VALUE_TYPE_SEARCH_TYPE" to ValueType.DOCUMENT_TYPE)
        }
        sheet.show(screen.supportFragmentManager, "valueTypeSearch")
        // show only schedules the dialog fragment's transaction. Idling the main looper runs that
        // transaction, so requireDialog on the next line finds a created dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.requireDialog().window!!.decorView

        // Waiting for a non-empty list first makes sure the value sets have loaded before any text
        // is typed. Otherwise the later wait for one result could start from an empty list.
        model.searchValueTypeResults.await { it.isNotEmpty() }
        typeText(root, "laboratory")
        val found = model.searchValueTypeResults.await { it.size == 1 }.single()
        Screenshots.save(sheet.requireDialog().window!!, "ehealth-DocumentValueTypeSearch")
        // clickText matches the displayed text exactly, so the name is taken in the language of
        // the app's current locale.
        clickText(root, found.getDisplayName(PreferencesDataSource.getLocale().language))

        // The result bundle carries the value type the sheet was opened for.
        assertEquals(ValueType.DOCUMENT_TYPE, result!!.getSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE"))
        // The bundle also carries the list of chosen models. Mapping it to codes and comparing
        // with a one-element list checks that exactly the found entry was returned.
        assertEquals(listOf("4241000179101"), (result!!.getSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE_MODEL") as List<*>).map {
            (it as ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel).code })
        // A null lookup by the tag used in show confirms that the sheet removed itself after the
        // choice.
        assertNull(screen.supportFragmentManager.findFragmentByTag("valueTypeSearch"))
    }
}
