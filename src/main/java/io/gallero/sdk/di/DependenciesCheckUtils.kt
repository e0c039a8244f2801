/*
 * Detects which optional SDK modules are on the classpath when the companion is first initialized,
 * and lets callers demand one before using it. Each private flag is computed once by calling
 * Class.forName on a marker class, with ClassNotFoundException turned into false.
 * RequiredDependency objects pair a read of one flag with a factory for a module-specific
 * GradleDependencyException, and requireDependency runs that check and throws the exception when
 * it fails. The P2, P3 and P4 flags are instead exposed through plain boolean accessors that never
 * throw.
 */
package io.gallero.sdk.di

import io.gallero.sdk.exceptions.barcode.BarcodeGradleDependencyException
import io.gallero.sdk.exceptions.base.GradleDependencyException
import io.gallero.sdk.exceptions.check.CheckRecognizerGradleDependencyException
import io.gallero.sdk.exceptions.docprocessing.PdfiumPdfExtractorGradleDependencyException
import io.gallero.sdk.exceptions.document.DocumentDetectorGradleDependencyException
import io.gallero.sdk.exceptions.ehic.EhicGradleDependencyException
import io.gallero.sdk.exceptions.genericdocument.GenericDocumentGradleDependencyException
import io.gallero.sdk.exceptions.generictext.TextRecognizerGradleDependencyException
import io.gallero.sdk.exceptions.licenseplate.LicensePlateGradleDependencyException
import io.gallero.sdk.exceptions.mc.MedicalCertificateGradleDependencyException
import io.gallero.sdk.exceptions.mrz.MrzGradleDependencyException
import io.gallero.sdk.exceptions.ocr.CommonOCRGradleDependencyException

/**
 * Being abstract, the class cannot be instantiated directly; callers go through the named
 * companion DependencyChecker and the nested RequiredDependency objects.
 */
internal abstract class DependenciesCheckUtils {

    companion object DependencyChecker {
        // Each flag records whether an optional module's marker class is on the classpath.
        private val barcodeScannerAssetsPresent: Boolean =
            try {
                // Class.forName(String) also initializes the marker class, so any static
                // initializer in it runs here. Only ClassNotFoundException is caught, so any other
                // error from loading propagates out of the companion's initialization.
                Class.forName("io.gallero.sdk.BarcodeScannerAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val mlContourDetectorAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.MlContourDetectorAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val ehicAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.EhicAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val mrzAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.MrzAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val genericDocumentAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.GenericDocumentAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val genericTextAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.GenericTextAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val commonOcrAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.CommonOcrAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val licensePlateAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.LicensePlateAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val medicalCertificateAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.McAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val multitaskTextAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.MultitaskTextAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val checkAssetsPresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.CheckAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val pdfiumPresent: Boolean =
            try {
                // This flag probes the PDF extractor class itself rather than an Assets marker
                // class.
                Class.forName("io.gallero.sdk.pdf.PdfiumPdfPagesExtractor")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val p2ModulePresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.P2Module")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val p3ModulePresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.P3Module")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val p4ModulePresent: Boolean =
            try {
                Class.forName("io.gallero.sdk.P4Module")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        /**
         * The check lambda runs on every call, but the flags are fixed after initialization, so a
         * given dependency always gets the same outcome. Each failure builds a fresh exception:
         * requireDependency(RequiredDependency.Pdfium) throws a new
         * PdfiumPdfExtractorGradleDependencyException when PdfiumPdfPagesExtractor was not found,
         * and returns normally otherwise.
         */
        fun requireDependency(dependency: RequiredDependency) {
            if (!dependency.availabilityCheck()) {
                throw dependency.exceptionFactory()
            }
        }

        /**
         * This is a plain query rather than a RequiredDependency, so callers can branch on the
         * module's presence instead of failing.
         */
        fun p2ModuleAvailable() = p2ModulePresent

        fun p3ModuleAvailable() = p3ModulePresent

        fun p4ModuleAvailable() = p4ModulePresent
    }

    /**
     * Being sealed, the set of checkable dependencies is closed to the objects below. Adding a
     * module takes a new flag in the companion plus an object here that wires that flag to its
     * exception type. Both members are lambdas, so the flag is read and the exception is created
     * only when requireDependency invokes them.
     */
    internal sealed class RequiredDependency(
        val exceptionFactory: () -> GradleDependencyException,
        val availabilityCheck: () -> Boolean,
    ) {
        /**
         * The check module's presence is tied to the CheckAssets marker class, and its absence
         * makes requireDependency throw CheckRecognizerGradleDependencyException.
         */
        object CheckAssets : RequiredDependency(
            exceptionFactory = { CheckRecognizerGradleDependencyException() },
            availabilityCheck = { checkAssetsPresent },
        )

        object Pdfium : RequiredDependency(
            exceptionFactory = { PdfiumPdfExtractorGradleDependencyException() },
            availabilityCheck = { pdfiumPresent },
        )

        object CommonOcrAssets : RequiredDependency(
            exceptionFactory = { CommonOCRGradleDependencyException() },
            availabilityCheck = { commonOcrAssetsPresent },
        )

        object BarcodeScannerAssets : RequiredDependency(
            exceptionFactory = { BarcodeGradleDependencyException() },
            availabilityCheck = { barcodeScannerAssetsPresent },
        )

        /**
         * The object name differs from its flag: document detection depends on the
         * MlContourDetectorAssets marker class.
         */
        object DocumentDetectorAssets : RequiredDependency(
            exceptionFactory = { DocumentDetectorGradleDependencyException() },
            availabilityCheck = { mlContourDetectorAssetsPresent },
        )

        object EhicScannerAssets : RequiredDependency(
            exceptionFactory = { EhicGradleDependencyException() },
            availabilityCheck = { ehicAssetsPresent },
        )

        object GenericDocumentAssets : RequiredDependency(
            exceptionFactory = { GenericDocumentGradleDependencyException() },
            availabilityCheck = { genericDocumentAssetsPresent },
        )

        /**
         * The generic text recognizer reads the GenericTextAssets flag and fails with
         * TextRecognizerGradleDependencyException.
         */
        object GenericTextRecognizerAssets : RequiredDependency(
            exceptionFactory = { TextRecognizerGradleDependencyException() },
            availabilityCheck = { genericTextAssetsPresent },
        )

        object LicensePlateScannerAssets : RequiredDependency(
            exceptionFactory = { LicensePlateGradleDependencyException() },
            availabilityCheck = { licensePlateAssetsPresent },
        )

        /**
         * This is backed by the io.gallero.sdk.McAssets marker class.
         */
        object MedicalCertificateAssets : RequiredDependency(
            exceptionFactory = { MedicalCertificateGradleDependencyException() },
            availabilityCheck = { medicalCertificateAssetsPresent },
        )

        /**
         * The MRZ scanner is paired with the MrzAssets marker class, and a missing class makes
         * requireDependency throw MrzGradleDependencyException.
         */
        object MrzScannerAssets : RequiredDependency(
            exceptionFactory = { MrzGradleDependencyException() },
            availabilityCheck = { mrzAssetsPresent },
        )
    }
}
