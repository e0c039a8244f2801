/*
 * Callbacks for ObservableList changes; onStartObserving runs once on each registration.
 */
package com.selrenia.matrixclient.util

interface ObservableListListener<T> {
    fun onClear()
    fun onItemAdded(item: T, index: Int?)
    fun onItemUpdate(item: T)
    fun onItemRemove(item: T?)

    fun onStartObserving(items: List<T>) {}
}
