package com.selrenia.matrixclient.util

/**
 * Callbacks run on Dispatchers.Default coroutines, not on the thread that changed the map.
 */
interface ObservableMapListener<K, V> {
    fun onClear()
    fun onUpdate(key: K, value: V)
    fun onRemove(key: K?)

    /**
     * this will be called when this listener is added as observer to ObservableMap together
     * with a lifecycle owner
     * */
    fun onStartObserving(map: Map<K, V>)
}
