package mrz

/** The SDK's machine readable zone (MRZ) recognizer. */
interface MrzRecognizer
