/*
 * Base for UI activities that can be closed from elsewhere in the process by a local broadcast and
 * that hand camera permission handling to a PermissionAwareDelegate. onCreate binds the delegate
 * to this activity and registers a receiver keyed to the concrete class's simple name, and
 * onDestroy unregisters it. performOnCreate checks terminateCondition and either finishes at once
 * with result 502 or runs initDependencies and then create, in that order. The cancel paths set a
 * result code and finish.
 */
package io.gallero.sdk.ui.view.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.camera.CameraUiSettings

/**
 * Base activity class for all internal RTU UI screens.
 */
abstract class NFBaseActivity : AppCompatActivity(), Cancelable, Licensable, Initializable, PermissionAware {

    companion object {
        private const val RTU_UI_ACTION_FORCE_CLOSE = "GALLERO_RTU_UI_ACTION_FORCE_CLOSE"

        private const val RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG = "GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG"

        /**
         * Every registered screen whose class has that simple name receives the broadcast,
         * whatever its package; keepResult true makes it call finishCurrentState instead of
         * cancelling.
         */
        fun <T> forceCloseInternal(context: Context, clazz: Class<T>, keepResult: Boolean = false) {
            Intent("$RTU_UI_ACTION_FORCE_CLOSE${clazz.simpleName}").run {
                putExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, keepResult)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                // LocalBroadcastManager delivers only to receivers registered in this process, and
                // it delivers asynchronously, so the target closes after this call returns.
                LocalBroadcastManager.getInstance(context).sendBroadcast(this)
            }
        }
    }

    // Internal interface for all inherited RTU Activities
    interface RtuCompanion<R : GalleroActivityResult<*>> {
        fun extractResult(resultCode: Int, data: Intent?): R?
    }

    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException; nothing in this class assigns it.
     */
    lateinit var cameraUiSettings: CameraUiSettings

    private lateinit var forceCloseBroadcastReceiver: BroadcastReceiver
    private val permissionDelegate = PermissionAwareDelegate()

    /**
     * Uses the runtime class, so a subclass listens for its own name and not for NFBaseActivity's.
     */
    private fun getForceCloseActionName(): String = "$RTU_UI_ACTION_FORCE_CLOSE${this::class.java.simpleName}"

    private fun initBaseComponents() {
        // Internal initialization
        init(this)
        // Preparing Force Close Broadcast receiver
        forceCloseBroadcastReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent?.action == getForceCloseActionName()) {
                    processForceCloseIntent(intent)
                }
            }
        }
        // Registering force close broadcast receiver
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // onDestroy reads forceCloseBroadcastReceiver to unregister it, so this method has to have
        // run before the activity is destroyed.
        localBroadcastManager.registerReceiver(forceCloseBroadcastReceiver, IntentFilter(getForceCloseActionName()))
    }

    private fun processForceCloseIntent(intent: Intent) {
        // With keepResult true the activity is not finished here and stays open unless a
        // subclass's finishCurrentState ends it; a missing extra counts as false and gives
        // RESULT_CANCELED.
        if (intent.getBooleanExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, false)) {
            finishCurrentState()
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    protected abstract val terminateCondition: TerminateCondition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseComponents()
    }

    override fun onDestroy() {
        // Unregistering force close broadcast receiver
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(forceCloseBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Override this method with logic for initializing your Activity components
     * @param savedInstanceState [Bundle] which contains saved state of activity
     */
    protected abstract fun create(savedInstanceState: Bundle?)

    /** Injects the screen's dependencies before create() (screens that inject in onCreate keep this empty). */
    protected open fun initDependencies() {}

    open fun finishCurrentState() {
        // Override this for your special handling in your forceClose implementation
    }

    /**
     * This class's onCreate does not call this method. On termination it calls AppCompatActivity's
     * onCreate with null state, so any saved state is dropped, then sets up the receiver and
     * delegate before finishing with 502.
     */
    protected open fun performOnCreate(savedInstanceState: Bundle?) {
        terminateCondition.run {
            if (terminateOnCreate()) {
                super.onCreate(null)
                initBaseComponents()
                // Terminating Activity due to termination condition
                cancelWithNotInitialized()
            } else {
                // Dependencies are injected before create runs, so create can use them.
                initDependencies()
                create(savedInstanceState)
            }
        }
    }

    override fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun cancelWithInvalidLicense() {
        setResult(501)
        finish()
    }

    override fun cancelWithNotInitialized() {
        Log.e(
            "GalleroSDK",
            "RTU UI screen is terminated because Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization."
        )
        setResult(502)
        finish()
    }

    override fun tryAskCameraPermission() {
        permissionDelegate.tryAskCameraPermission()
    }

    override fun activateCameraPermission() {
        permissionDelegate.activateCameraPermission()
    }

    override fun init(activity: Activity) {
        permissionDelegate.init(activity)
    }

    override fun openPermissionSettings() {
        permissionDelegate.openPermissionSettings()
    }
}
