/*
 * Wraps a mutable list so that add, remove and clear also notify registered ObservableListListener
 * instances, each callback launched as its own coroutine on Dispatchers.IO. Mutators and observer
 * registration share the instance lock, which guards both the backing list and the observer list.
 * Readers get the live backing list through list and onStartObserving, not a snapshot.
 */
package com.selrenia.matrixclient.util

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ObservableList<T>(
    list: List<T> = listOf()
) {
    private val TAG = "ObservableList"
    /**
     * Copies the constructor argument, so later changes to the caller's list don't show up here.
     */
    private val _list = list.toMutableList()
    val list: List<T> = _list
    private val observers = ArrayList<ObservableListListener<T>>()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Synchronized
    fun addObserver(observableListListener: ObservableListListener<T>){
        observers.add(observableListListener)
        // Runs on the caller's thread while the lock is held, so no mutation can land between
        // registering and this first callback.
        observableListListener.onStartObserving(_list)
    }

    @Synchronized
    fun addObserver(lifecycleOwner: LifecycleOwner, observableListListener: ObservableListListener<T>){
        observers.add(observableListListener)
        observableListListener.onStartObserving(_list)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only ON_STOP detaches the listener, and the lifecycle observer itself stays
                // registered on the owner.
                if (event == Lifecycle.Event.ON_STOP) {
                    Log.d(TAG, "onStateChanged: removing observer on lifecycle destroy: ")
                    removeObserver(observableListListener)
                }
            }
        })
    }

    @Synchronized
    fun update(item: T) {

    }

    @Synchronized
    fun add(item: T, index: Int? = null) {
        // A null index appends: [a, b] with add(c, 1) becomes [a, c, b] and listeners get (c, 1),
        // while add(c) passes null. An out-of-range index throws before any listener is called.
        if (index != null) {
            _list.add(index, item)
        } else {
            _list.add(item)
        }
        observers.forEach {
            // Each listener gets its own coroutine, so callbacks run after add returns and
            // successive changes may reach a listener out of order.
            scope.launch {
                it.onItemAdded(item, index)
            }
        }
    }

    @Synchronized
    fun clear() {
        _list.clear()
        observers.forEach {
            scope.launch {
                it.onClear()
            }
        }
    }

    @Synchronized
    fun remove(item: T) {
        // Drops only the first equal element, and listeners are notified even when nothing
        // matched.
        _list.remove(item)
        observers.forEach {
            scope.launch {
                it.onItemRemove(item)
            }
        }
    }

    @Synchronized
    fun removeObserver(observableListListener: ObservableListListener<T>){
        observers.remove(observableListListener)
    }

    override fun toString(): String {
        return _list.toString()
    }
}
