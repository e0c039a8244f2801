package io.gallero.sdk.ui.view.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.gallero.sdk.ui.GalleroActivityResult

/**
 * Base activity class for all internal RTU UI screens.
 */
abstract class BaseActivity : AppCompatActivity(), Cancelable, Licensable, Initializable, PermissionAware {

    companion object {
        private const val RTU_UI_ACTION_FORCE_CLOSE = "GALLERO_RTU_UI_ACTION_FORCE_CLOSE"

        private const val RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG = "GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG"

        /**
         * The action is the prefix plus clazz.simpleName and must equal the target's
         * getForceCloseActionName(). For example, a screen class FooActivity listens for
         * GALLERO_RTU_UI_ACTION_FORCE_CLOSEFooActivity, and classes with the same simple name in
         * different packages react alike.
         */
        fun <T> forceCloseInternal(context: Context, clazz: Class<T>, keepResult: Boolean = false) {
            Intent("$RTU_UI_ACTION_FORCE_CLOSE${clazz.simpleName}").run {
                // With keepResult set to true, the receiving screen runs finishCurrentState()
                // instead of cancelling.
                putExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, keepResult)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                LocalBroadcastManager.getInstance(context).sendBroadcast(this)
            }
        }
    }

    // Internal interface for all inherited RTU Activities
    interface RtuCompanion<R : GalleroActivityResult<*>> {
        fun extractResult(resultCode: Int, data: Intent?): R?
    }

    private lateinit var forceCloseBroadcastReceiver: BroadcastReceiver
    private val permissionDelegate = PermissionAwareDelegate()

    /**
     * This uses the runtime class, so each concrete subclass registers under its own name rather
     * than BaseActivity's.
     */
    private fun getForceCloseActionName(): String = "$RTU_UI_ACTION_FORCE_CLOSE${this::class.java.simpleName}"

    private fun initBaseComponents() {
        // Internal initialization
        init(this)
        // Preparing Force Close Broadcast receiver
        forceCloseBroadcastReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent?) {
                // A null intent is ignored, and only this screen's own action is processed.
                if (intent?.action == getForceCloseActionName()) {
                    processForceCloseIntent(intent)
                }
            }
        }
        // Registering force close broadcast receiver
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(forceCloseBroadcastReceiver, IntentFilter(getForceCloseActionName()))
    }

    private fun processForceCloseIntent(intent: Intent) {
        // The extra defaults to false, so an intent without it cancels the screen with
        // RESULT_CANCELED.
        if (intent.getBooleanExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, false)) {
            // The default finishCurrentState() does nothing, so a keepResult request leaves the
            // screen open unless a subclass overrides it.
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
        // The receiver is lateinit and is assigned only in initBaseComponents(), which must have
        // run before this line.
        localBroadcastManager.unregisterReceiver(forceCloseBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Override this method with logic for initializing your Activity components
     * @param savedInstanceState [Bundle] which contains saved state of activity
    */
    protected abstract fun create(savedInstanceState: Bundle?)

    open fun finishCurrentState() {
        // Override this for your special handling in your forceClose implementation
    }

    /**
     * When terminateOnCreate() is true, create() is never called and the screen finishes with
     * result code 502.
     */
    protected open fun performOnCreate(savedInstanceState: Bundle?) {
        terminateCondition.run {
            if (terminateOnCreate()) {
                // The activity is created without restoring state and the receiver is registered
                // before finishing, so onDestroy() finds an initialized receiver to unregister.
                super.onCreate(null)
                initBaseComponents()
                // Terminating Activity due to termination condition
                cancelWithNotInitialized()
            } else {
                create(savedInstanceState)
            }
        }
    }

    override fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun cancelWithInvalidLicense() {
        // Using 501 instead of RESULT_CANCELED reports an invalid license apart from a plain
        // cancel.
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

    protected fun addFragment(containerViewId: Int, fragment: Fragment, tag: String = "") {
        supportFragmentManager.beginTransaction().apply {
            if (tag.isEmpty()) {
                // An empty tag, the default, takes the untagged path.
                add(containerViewId, fragment)
            } else {
                add(containerViewId, fragment, tag)
            }
            commit()
        }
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
