package payform

/** The SDK's payment form detector. */
interface PayformDetector
