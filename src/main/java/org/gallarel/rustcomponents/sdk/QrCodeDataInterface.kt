/*
 * Empty interface whose empty companion object gives extension functions a target.
 */
package org.gallarel.rustcomponents.sdk

interface QrCodeDataInterface {
    
    companion object

}
