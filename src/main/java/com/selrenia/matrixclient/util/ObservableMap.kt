/*
 * Keeps a ConcurrentHashMap and notifies ObservableMapListener instances of update, remove and
 * clear, launching each callback as a separate coroutine on Dispatchers.Default. Registration and
 * mutators share the instance lock, while getValue and reads through map, keys or values go
 * straight to the concurrent map without it. The lifecycle overload also hands the listener the
 * live map and detaches it on ON_STOP.
 */
package com.selrenia.matrixclient.util

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ObservableMap<K, V>
constructor(initMap: Map<K, V>? = null){
    private val TAG = "ObservableMap"
    private val _map = ConcurrentHashMap<K, V>()
    val map: Map<K, V> = _map
    init {
        // ConcurrentHashMap rejects null values, so entries with a null value are skipped: {a=1,
        // b=null} starts as {a=1}.
        initMap?.forEach {
            it.value?.let { v -> _map[it.key] = v }
        }
    }
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val observers = ArrayList<ObservableMapListener<K, V>>()

    @Synchronized
    fun addObserver(observer: ObservableMapListener<K, V>){
        observers.add(observer)
    }

    @Synchronized
    fun addObserver(lifecycleOwner: LifecycleOwner, observer: ObservableMapListener<K, V>){
        observers.add(observer)
        observer.onStartObserving(_map)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_STOP) {
                    Log.d(TAG, "onStateChanged: removing observer on lifecycle destroy: ")
                    removeObserver(observer)
                }
            }
        })
    }

    @Synchronized
    fun update(key: K, value: V){
        _map[key] = value
        observers.forEach {
            // Listeners are called after update returns, one coroutine each, so their order across
            // successive updates isn't fixed.
            scope.launch {
                it.onUpdate(key, value)
            }
        }
    }

    @Synchronized
    fun clear(){
        _map.clear()
        observers.forEach {
            scope.launch {
                it.onClear()
            }
        }
    }

    fun getValue(
        key: K,
        createValueIfNotExist: Boolean = false,
        value: V? = null
    ): V?{
        // Returns the stored value, or null when the key is absent. With createValueIfNotExist
        // true it first stores value, overwriting any existing entry without notifying listeners,
        // so getValue(k, true, 2) on {k=1} returns 2; value must then be non-null.
        if(_map[key] != null || createValueIfNotExist){
            if(createValueIfNotExist) {
                _map[key] = value!!
            }
            return _map[key]
        } else {
            return null
        }

    }

    @Synchronized
    fun keys(): MutableSet<K>{
        return _map.keys
    }

    @Synchronized
    fun values(): MutableCollection<V>{
        return _map.values
    }

    @Synchronized
    fun remove(key: K){
        // Listeners are told of the key even when it was absent.
        _map.remove(key)
        observers.forEach {
            scope.launch {
                it.onRemove(key)
            }
        }
    }

    @Synchronized
    fun removeObserver(observer: ObservableMapListener<K, V>){
        observers.remove(observer)
    }

    override fun toString(): String {
        return _map.toString()
    }
}
