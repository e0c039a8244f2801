/*
 * Converts each JSON configuration enum into its SDK counterpart through toSdk extension
 * functions, one per enum type. Each function is a `when` over its receiver with no else branch,
 * so it returns exactly one SDK value per JSON value and keeps no state. Because each `when` must
 * be exhaustive, a new JSON constant will not compile until it gets a mapping here. Callers can
 * convert fields in any order.
 */
package io.gallero.sdk.ui.view.barcode.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonBarcodeDocumentFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeFormat
import io.gallero.sdk.ui.configuration.json.JsonBarcodeImageGenerationType
import io.gallero.sdk.ui.configuration.json.JsonBarcodeOverlayTextFormat
import io.gallero.sdk.ui.configuration.json.JsonCodeDensity
import io.gallero.sdk.ui.configuration.json.JsonEngineMode
import io.gallero.sdk.ui.configuration.json.JsonMSIPlesseyChecksumAlgorithm
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType

import barcode2.CodeDensity
import barcode2.DocumentFormat
import barcode2.BarcodeFormat
import barcode2.EngineMode
import barcode2.MSIPlesseyChecksumAlgorithm as MsiChecksumAlgorithm

import barcodeui.BarcodeTextFormat

/**
 * Maps the image generation setting to the view-layer BarcodeImageGenerationType, which is the
 * only target type in this file outside the barcode2 and barcodeui packages.
 */
internal fun JsonBarcodeImageGenerationType.toSdk(): BarcodeImageGenerationType =
    when (this) {
        JsonBarcodeImageGenerationType.NONE -> BarcodeImageGenerationType.NONE
        JsonBarcodeImageGenerationType.VIDEO_FRAME -> BarcodeImageGenerationType.VIDEO_FRAME
        JsonBarcodeImageGenerationType.CAPTURED_IMAGE -> BarcodeImageGenerationType.CAPTURED_IMAGE
    }

internal fun JsonCodeDensity.toSdk(): CodeDensity =
    when (this) {
        JsonCodeDensity.LOW -> CodeDensity.LOW
        JsonCodeDensity.HIGH -> CodeDensity.HIGH
    }

/**
 * Each document format keeps its name; for example, JSON SWISS_QR becomes DocumentFormat.SWISS_QR.
 */
internal fun JsonBarcodeDocumentFormat.toSdk(): DocumentFormat =
    when (this) {
        JsonBarcodeDocumentFormat.AAMVA -> DocumentFormat.AAMVA
        JsonBarcodeDocumentFormat.BOARDING_PASS -> DocumentFormat.BOARDING_PASS
        JsonBarcodeDocumentFormat.DE_MEDICAL_PLAN -> DocumentFormat.DE_MEDICAL_PLAN
        JsonBarcodeDocumentFormat.MEDICAL_CERTIFICATE -> DocumentFormat.MEDICAL_CERTIFICATE
        JsonBarcodeDocumentFormat.ID_CARD_PDF_417 -> DocumentFormat.ID_CARD_PDF_417
        JsonBarcodeDocumentFormat.SEPA -> DocumentFormat.SEPA
        JsonBarcodeDocumentFormat.SWISS_QR -> DocumentFormat.SWISS_QR
        JsonBarcodeDocumentFormat.VCARD -> DocumentFormat.VCARD
        JsonBarcodeDocumentFormat.GS1 -> DocumentFormat.GS1
    }

/**
 * UNKNOWN passes through as BarcodeFormat.UNKNOWN and is not rejected, so a JSON config that names
 * it reaches the SDK unchanged.
 */
internal fun JsonBarcodeFormat.toSdk(): BarcodeFormat =
    when (this) {
        JsonBarcodeFormat.AZTEC -> BarcodeFormat.AZTEC
        JsonBarcodeFormat.CODABAR -> BarcodeFormat.CODABAR
        JsonBarcodeFormat.CODE_39 -> BarcodeFormat.CODE_39
        JsonBarcodeFormat.CODE_93 -> BarcodeFormat.CODE_93
        JsonBarcodeFormat.CODE_128 -> BarcodeFormat.CODE_128
        JsonBarcodeFormat.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
        JsonBarcodeFormat.EAN_8 -> BarcodeFormat.EAN_8
        JsonBarcodeFormat.EAN_13 -> BarcodeFormat.EAN_13
        JsonBarcodeFormat.ITF -> BarcodeFormat.ITF
        JsonBarcodeFormat.PDF_417 -> BarcodeFormat.PDF_417
        JsonBarcodeFormat.QR_CODE -> BarcodeFormat.QR_CODE
        JsonBarcodeFormat.RSS_14 -> BarcodeFormat.RSS_14
        JsonBarcodeFormat.RSS_EXPANDED -> BarcodeFormat.RSS_EXPANDED
        JsonBarcodeFormat.UPC_A -> BarcodeFormat.UPC_A
        JsonBarcodeFormat.UPC_E -> BarcodeFormat.UPC_E
        JsonBarcodeFormat.UNKNOWN -> BarcodeFormat.UNKNOWN
        JsonBarcodeFormat.MSI_PLESSEY -> BarcodeFormat.MSI_PLESSEY
        JsonBarcodeFormat.IATA_2_OF_5 -> BarcodeFormat.IATA_2_OF_5
        JsonBarcodeFormat.INDUSTRIAL_2_OF_5 -> BarcodeFormat.INDUSTRIAL_2_OF_5
    }

internal fun JsonEngineMode.toSdk(): EngineMode =
    when (this) {
        JsonEngineMode.NEXT_GEN -> EngineMode.NextGen
        // The JSON LEGACY value selects EngineMode.LegacyFast, so the names on the two sides do
        // not match here, unlike every other enum in this file.
        JsonEngineMode.LEGACY -> EngineMode.LegacyFast
    }

/**
 * The return type is barcode2.MSIPlesseyChecksumAlgorithm under its import alias; all seven
 * values, including None, map by identical names.
 */
internal fun JsonMSIPlesseyChecksumAlgorithm.toSdk(): MsiChecksumAlgorithm =
    when (this) {
        JsonMSIPlesseyChecksumAlgorithm.None -> MsiChecksumAlgorithm.None
        JsonMSIPlesseyChecksumAlgorithm.Mod10 -> MsiChecksumAlgorithm.Mod10
        JsonMSIPlesseyChecksumAlgorithm.Mod11IBM -> MsiChecksumAlgorithm.Mod11IBM
        JsonMSIPlesseyChecksumAlgorithm.Mod11NCR -> MsiChecksumAlgorithm.Mod11NCR
        JsonMSIPlesseyChecksumAlgorithm.Mod1010 -> MsiChecksumAlgorithm.Mod1010
        JsonMSIPlesseyChecksumAlgorithm.Mod1110IBM -> MsiChecksumAlgorithm.Mod1110IBM
        JsonMSIPlesseyChecksumAlgorithm.Mod1110NCR -> MsiChecksumAlgorithm.Mod1110NCR
    }

/**
 * Turns the overlay text option into barcodeui's BarcodeTextFormat; NONE stays NONE and does not
 * become null.
 */
internal fun JsonBarcodeOverlayTextFormat.toSdk(): BarcodeTextFormat =
    when (this) {
        JsonBarcodeOverlayTextFormat.NONE -> BarcodeTextFormat.NONE
        JsonBarcodeOverlayTextFormat.CODE -> BarcodeTextFormat.CODE
        JsonBarcodeOverlayTextFormat.CODE_AND_TYPE -> BarcodeTextFormat.CODE_AND_TYPE
    }
