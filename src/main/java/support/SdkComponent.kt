package support

/** The SDK component holder ComponentModule provides; it holds nothing itself. */
class SdkComponent
