/*
 * Pairs an unsigned index with a timeline item; destroy passes both to Disposable.destroy, index
 * first.
 */
package org.gallarel.rustcomponents.sdk

data class InsertData (
    var `index`: kotlin.UInt, 
    var `item`: TimelineItem
) : Disposable {
    override fun destroy() {
        Disposable.destroy(this.`index`)
        Disposable.destroy(this.`item`)
    }

    companion object
}
