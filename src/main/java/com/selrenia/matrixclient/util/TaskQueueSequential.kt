package com.selrenia.matrixclient.util

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A task executor on another thread. It takes a list of items and processes them sequentially.
 * Use this to process list of task in sequential manner. Adding tasks mid-processing is allowed
 * because list of tasks are synchronized
 * @param R : return type of action
 * @param T : type of data input
 * @param items : list of items
 * @param action : action to perform on each item
 */
class TaskQueueSequential <T, R>
constructor(items: List<T>, val action: (T) -> R) {

    private val TAG = "TaskQueueSequential"

    /**
     * Copied, so the caller's list is never changed or read again.
     */
    private val items: MutableList<T> = ArrayList(items)

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Set while the worker coroutine drains items. start() does nothing while it is true.
     */
    @Volatile
    private var isQueRunning = false

    @Synchronized
    private fun addItem(item: T) {
        items.add(item)
    }

    @Synchronized
    private fun getNextItem(): T {
        // Throws IndexOutOfBoundsException on an empty list, so callers check isNotEmpty first.
        return items[0]
    }

    @Synchronized
    private fun removeCurrentItem() {
        items.removeAt(0)
    }

    @Synchronized
    private fun hasItemsOrStop(): Boolean {
        if (items.isEmpty()) isQueRunning = false
        return items.isNotEmpty()
    }

    fun addTask(item: T) {

        addItem(item)
        // When a worker is already running, its loop picks up the new item from the tail.
        if (!isQueRunning) {
            start()
        }

    }

    @Synchronized
    fun start() {
        if (!isQueRunning && items.isNotEmpty()) {

            isQueRunning = true
            // A single coroutine handles items one at a time, oldest first.
            scope.launch {
                while (hasItemsOrStop()) {
                        val currentItem = getNextItem()
                        try {
                            action(currentItem)
                        } catch (e: Exception) {
                            Log.d(TAG, "start: exception while executing $currentItem", e)
                        }
                        // The item is removed only after action returns or throws, so it stays at the
                        // head while it runs.
                        removeCurrentItem()
                }
            }
        }
    }

    fun stop() {

    }
}
