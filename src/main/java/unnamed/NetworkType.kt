package unnamed

/**
 * Enumeration of the relevant types of Internet connectivity a device may have.
 */
enum class NetworkType {

    /** Device is connected using a data plan. **/
    CELLULAR,

    /** Device is connected using Wi-Fi. **/
    WIFI,

    /** Device could be connected using Ethernet or another type of connection. **/
    OTHER,

    /** Device does not have Internet connectivity. **/
    LOST_NETWORK
}
