package io.gallero.sdk.process

import android.app.Application
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnlicensedPdfTest {

    @Test
    fun withoutALicenceTheSdkGivesNoPageStoreProcessorOrPdfRenderer() {
        val sdk = GalleRoSdk(RuntimeEnvironment.getApplication())

        // The image processor is configured only by the initializer, which needs a licence key; the
        // page store, the page processor and the PDF renderer all stand on it.
        assertThrows(ImageProcessorConfigurationMissingException::class.java) { sdk.licenseManager }
        assertThrows(ImageProcessorConfigurationMissingException::class.java) { sdk.pageProcessor }
        assertThrows(ImageProcessorConfigurationMissingException::class.java) { sdk.pdfRenderer }
    }
}
