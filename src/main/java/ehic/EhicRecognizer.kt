package ehic

/** The SDK's health insurance card (EHIC) recognizer. */
interface EhicRecognizer
