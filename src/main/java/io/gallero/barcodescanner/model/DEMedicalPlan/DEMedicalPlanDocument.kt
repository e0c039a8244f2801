package io.gallero.barcodescanner.model.DEMedicalPlan

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/** The parsed German medication plan read from a barcode. */
class DEMedicalPlanDocument : BarCodeFormattedResult("DEMedicalPlan")
