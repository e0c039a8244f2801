package com.valrelin.utilities.utils

import app.state.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a task repeatedly with a fixed delay between runs and exposes its paused state. */
class RepeatablePausableTask(private val runnable: Runnable, private val scrollDelay: Long, private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main) {

  private var paused = false
  private var running = false
  val scope = CoroutineScope(Dispatchers.IO)
  private var startTime = System.currentTimeMillis()

  val isPaused: Boolean
    get() = paused

  fun start() {
    // Calling start() while already running does nothing; after pause() it launches a fresh loop.
    if (!paused && running) {
      return
    }
    paused = false
    running = true
    startTime += 1
    // A later start() changes startTime, which stops the loop launched here
    val launchTime = startTime
    scope.launch {
      while (true) {
        delay(scrollDelay)
        // Checked only after each delay, so a pause takes effect at the next tick and the runnable
        // never runs once paused.
        if (isPaused || launchTime != startTime) {
          break
        }

        // The delay waits on the IO scope, but the runnable runs on coroutineDispatcher, the main
        // thread by default.
        withContext(coroutineDispatcher) {
          // A failing run is logged and the loop keeps going.
          try {
            runnable.run()
          } catch (e: Exception) {
            AppLogger.logException(this, "RepeatableTask: exception: ", e)
          }
        }
      }
    }
  }

  fun pause() {
    paused = true
    running = false
  }
}
