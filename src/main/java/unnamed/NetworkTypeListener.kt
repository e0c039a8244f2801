package unnamed

/**
 * The callback has an empty default body, so implementers may skip overriding it.
 */
interface NetworkTypeListener {

    /**
     * Called when the device's network type changes.
     *
     * @param networkType the current [NetworkType] the device is connected to.
     */
    fun onNetworkTypeChanged(networkType: NetworkType) {}
}
