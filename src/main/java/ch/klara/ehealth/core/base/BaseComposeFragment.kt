package ch.klara.ehealth.core.base

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Base Fragment pour les écrans Compose.
 *
 * Fournit des helpers de collection Flow avec lifecycle
 * et la gestion du résultat d'une demande de permissions.
 */
abstract class BaseComposeFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectErrors(getViewModel())
    }

    /**
     * Retourne le ViewModel du fragment. Null si aucun.
     * Surcharger dans les sous-classes.
     */
    open fun getViewModel(): BaseViewModel? = null

    /**
     * Helper pour collecter un Flow avec lifecycle.
     */
    fun <T> Flow<T>.collectLatestWhenStarted(action: suspend (T) -> Unit) {
        // viewLifecycleOwner throws if no view exists, so call this from onViewCreated or later.
        // Tying the job to the view lifecycle stops it when the view is destroyed.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled on STOPPED and restarted from scratch on each return to
            // STARTED.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new value cancels the still-running action for the previous one.
                this@collectLatestWhenStarted.collectLatest { action(it) }
            }
        }
    }

    /**
     * Helper pour collecter un Flow avec lifecycle.
     * Utilisation : flow.collectWhenStarted { value -> doSomething(value) }
     */
    fun <T> Flow<T>.collectWhenStarted(action: suspend (T) -> Unit) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each value is handled in order, and the next waits until the action finishes.
                this@collectWhenStarted.collect { action(it) }
            }
        }
    }

    /**
     * Callback appelé quand les permissions sont accordées.
     * Surcharger dans les sous-classes qui demandent des permissions.
     */
    open fun onPermissionsGranted() {}

    // ==================== PERMISSIONS ====================

    /*
     * Launcher pour demander plusieurs permissions à la fois.
     *
     * Appelle onPermissionsGranted() si toutes les permissions sont accordées.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            handlePermissionResults(permissions)
        }

    private fun handlePermissionResults(permissions: Map<String, Boolean>) {
        // An empty result map also triggers onPermissionsGranted().
        if (permissions.isEmpty()) {
            onPermissionsGranted()
            return
        }

        // One denied permission is enough to skip the callback, and no callback exists for denial.
        if (permissions.values.all { it }) {
            onPermissionsGranted()
        }
    }
}
