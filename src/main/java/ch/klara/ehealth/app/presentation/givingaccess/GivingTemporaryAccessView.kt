/*
 * A compound view for choosing a security level, an access scope and a download switch, all held
 * together in one immutable model. Each chip or switch listener copies the model with one field
 * changed and passes it to updateModel. updateModel stores the model, pushes it back into the
 * widgets and then notifies onGivingTemporaryAccessModelChanged. A host that supplies its own
 * model passes notifyChanged false, so its value is shown without being sent back to it. The
 * isRendering flag makes listener calls fired during rendering return early, which keeps a render
 * from feeding into itself.
 */
package ch.klara.ehealth.app.presentation.givingaccess

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import com.google.android.material.chip.ChipGroup
import databinding.ViewGivingTemporaryAccessBinding
import resources.R

class GivingTemporaryAccessView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Starts as normal documents, everyone, download off, so the widgets show a full state before
     * any host model arrives.
     */
    private var model: GivingTemporaryAccessModel? = GivingTemporaryAccessModel(
        SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS,
        AccessTarget.EveryoneTarget,
        false
    )
    /**
     * Inflated unattached and added to this frame in init.
     */
    val binding = ViewGivingTemporaryAccessBinding.inflate(LayoutInflater.from(context), this, false)
    private var isRendering = false

    init {
        addView(binding.root)
        // Rendered before the listeners are set, so checking the initial chips does not call
        // updateModel.
        model?.let { renderModel(it) }

        binding.chipGroupSecurity.setOnCheckedStateChangeListener { g, c ->
            onDocumentTypeChecked(g, c)
        }
        binding.chipGroupAccess.setOnCheckedStateChangeListener { g, c ->
            onAccessScopeChecked(g, c)
        }
        binding.switchAllowDownload.setOnCheckedChangeListener { b, v ->
            onTemporaryFlagChanged(b, v)
        }
    }

    var onGivingTemporaryAccessModelChanged: ((GivingTemporaryAccessModel?) -> Unit)? = null

    private fun onDocumentTypeChecked(group: ChipGroup, checkedIds: List<Int>) {
        // If both ids are present, normal wins; if neither is present, for example an empty list,
        // the model is left unchanged.
        if (checkedIds.contains(R.id.chipSecurityNormal)) {
            updateModel(
                model?.copy(securityLevel = SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS)
            )
        } else if (checkedIds.contains(R.id.chipSecurityRestricted)) {
            updateModel(
                model?.copy(securityLevel = SecurityCode.RESTRICTED_ACCESS_DOCUMENTS)
            )
        }
    }

    private fun onAccessScopeChecked(group: ChipGroup, checkedIds: List<Int>) {
        if (checkedIds.contains(R.id.chipAccessEveryone)) {
            updateModel(
                model?.copy(allowAccessIn = AccessTarget.EveryoneTarget)
            )
        } else if (checkedIds.contains(R.id.chipAccessNone)) {
            updateModel(
                model?.copy(allowAccessIn = AccessTarget.NoneTarget)
            )
        } else if (checkedIds.contains(R.id.chipAccessIndividual)) {
            updateModel(
                model?.copy(allowAccessIn = AccessTarget.IndividualTarget(0))
            )
        }
    }

    private fun onTemporaryFlagChanged(button: CompoundButton, v: Boolean) {
        updateModel(model?.copy(allowDownloadDocument = v))
    }

    /**
     * Only checks the chip that matches the model and never unchecks the others; security levels
     * other than the two listed leave the chips as they are.
     */
    fun renderModel(model: GivingTemporaryAccessModel) {
        when (model.securityLevel) {
            SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS -> binding.chipSecurityNormal.isChecked = true
            SecurityCode.RESTRICTED_ACCESS_DOCUMENTS -> binding.chipSecurityRestricted.isChecked = true
            else -> Unit
        }
        when (model.allowAccessIn) {
            AccessTarget.EveryoneTarget -> binding.chipAccessEveryone.isChecked = true
            AccessTarget.NoneTarget -> binding.chipAccessNone.isChecked = true
            is AccessTarget.IndividualTarget -> binding.chipAccessIndividual.isChecked = true
        }
        binding.switchAllowDownload.isChecked = model.allowDownloadDocument
    }

    fun updateModel(
        model: GivingTemporaryAccessModel?,
        notifyChanged: Boolean = true
    ) {
        // Checking chips inside renderModel fires the listeners, which call back into this method;
        // returning here drops those echoes, so they neither overwrite the model nor notify.
        if (isRendering) return
        // A null model is stored and passed to the callback but not rendered, so the widgets keep
        // showing their last state.
        this.model = model
        model?.let {
            isRendering = true
            try {
                renderModel(it)
            } finally {
                isRendering = false
            }
        }
        if (notifyChanged) {
            onGivingTemporaryAccessModelChanged?.invoke(model)
        }
    }
}
