/*
 * One screen of the temporary-access flow, bound to a view model that the screens of the
 * navigation graph share. Edits made in GivingTemporaryAccessView go to the view model, and the
 * view model's givingTemporaryAccess value comes back into the view with notification off, so the
 * round trip stops there. Share and save both draw a logo drawable into a bitmap and hand it to
 * the view model. The results come back through shareEvents and downloadEvents as a toast or a
 * share sheet. Back and next move within the graph, and close finishes the whole activity.
 */
package ch.klara.ehealth.app.presentation.givingaccess

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.core.base.shareFileFromFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTemporaryAccessBinding
import java.io.File
import javax.inject.Inject
import resources.R
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession

@AndroidEntryPoint
class TemporaryAccessFragment : Hilt_TemporaryAccessFragment<FragmentTemporaryAccessBinding>() {

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    // Scoped to the navigation graph so the screens of the flow share one view model
    override val viewModel: TemporaryAccessViewModel by hiltNavGraphViewModels(R.id.temporaryAccessGraph)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentTemporaryAccessBinding = FragmentTemporaryAccessBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonNext.setOnClickListener {
            onNextClicked(it)
        }

        binding.buttonBack.setOnClickListener {
            onBackClicked(it)
        }

        binding.buttonClose.setOnClickListener {
            onCloseClicked(it)
        }

        viewModel.ahvNumber.observe {
            binding.textAccessCode.setText(it)
        }

        // Null models from the view are dropped, so the view model only ever receives a complete
        // selection.
        binding.givingTemporaryAccessView.onGivingTemporaryAccessModelChanged = {
            it?.let(viewModel::setGivingTemporaryAccess)
        }

        // If there is no current user, the name text stays as the layout set it.
        eHealthAppSession.currentUser(true)?.let {
            binding.textUserName.text = it.fullName
        }

        binding.buttonShare.setOnClickListener {
            onShareClicked(it)
        }

        binding.buttonSave.setOnClickListener {
            onSaveClicked(it)
        }

        viewModel.givingTemporaryAccess.observe { pair ->
            binding.givingTemporaryAccessView.updateModel(pair, false)
        }

        viewModel.downloadEvents.observe {
            // States other than success and failure, such as loading, show nothing.
            when (it) {
                is Resource.Success -> showToast("Download successfully")
                is Resource.Failure -> showToast(it.error.message)
                else -> Unit
            }
        }

        viewModel.shareEvents.observe {
            when (it) {
                is Resource.Success -> {
                    // The success data is taken to be a file path string; any other type makes
                    // this cast throw.
                    val file = File(it.data as String)
                    shareFileFromFragment(Uri.fromFile(file))
                }

                is Resource.Failure -> showToast(it.error.message)
                else -> Unit
            }
        }
    }

    /**
     * The bitmap takes the drawable's intrinsic size; for example, a 48 by 48 drawable gives a 48
     * by 48 ARGB bitmap of 9216 bytes. A drawable with no intrinsic size reports -1, and
     * createBitmap then throws. The !! throws if the resource cannot be loaded.
     */
    private fun drawableToBitmap(drawableId: Int): Bitmap = ContextCompat
        .getDrawable(requireContext(), drawableId)!!
        .run {
            val bitmap = Bitmap.createBitmap(
                intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // A drawable's bounds start out empty, so without this call it would draw nothing;
            // this makes it fill the whole bitmap.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        }

    private fun onNextClicked(view: View) {
        findNavController().navigate(R.id.actionTemporaryAccessNext)
    }

    private fun onBackClicked(view: View) {
        findNavController().navigate(R.id.actionTemporaryAccessBack)
    }

    private fun onCloseClicked(view: View) {
        // Finishes the activity instead of popping the back stack, which leaves the whole flow at
        // once.
        requireActivity().finish()
    }

    private fun onShareClicked(view: View) {
        // Share and save pass the same logo bitmap and differ only in the view model call.
        val bitmap = drawableToBitmap(R.drawable.ic_share_logo)
        viewModel.shareQRCode(bitmap)
    }

    private fun onSaveClicked(view: View) {
        val bitmap = drawableToBitmap(R.drawable.ic_share_logo)
        viewModel.downloadQRCode(bitmap)
    }

    private fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
