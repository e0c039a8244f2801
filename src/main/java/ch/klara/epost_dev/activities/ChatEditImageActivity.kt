/*
 * Shows the images held in the shared list LibConstants.chatPickedImages as a swipeable pager and
 * a horizontal thumbnail strip, and lets the user give each image a caption, remove images, open
 * the crop and rotate screens, and confirm with RESULT_OK. The shared list and selectedImagePos
 * are the only state. Pager swipes, thumbnail taps and removals all go through
 * updateUIBasedOnSwipeAndSelection. addData rebuilds both adapters from the list on every resume.
 * Picked media go through onMediaPicked and convertUriToBitmapAndNavigateToImageEditScreen. That
 * path reads each image, applies its EXIF rotation, crops it to a detected contour where one is
 * found, merges the result into the list and then calls addData.
 */
package ch.klara.epost_dev.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityChatEditImageBinding
import com.valrelin.adapter.EditImageViewPagerAdapter
import com.valrelin.adapter.SmallEditImageListAdapter
import com.valrelin.data.model.ChatPickedImageListModel
import app.repository.KlaraRepository
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.ArchiveViewModel
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import decoration.SpacingItemDecoration
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.process.ImageProcessor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.KeyboardVisibilityHelper

/**
 * The images live in the global LibConstants.chatPickedImages rather than in intent extras. Each
 * image's caption and isSelected flag are stored on its list entry, and this screen edits those
 * entries in place.
 */
class ChatEditImageActivity : BaseActivity() {
    /**
     * Created in onCreate. It is used from the Default dispatcher for contour detection.
     */
    lateinit var galleroSDK: GalleRoSdk
    private val binding by lazy { ActivityChatEditImageBinding.inflate(layoutInflater) }
    private lateinit var viewModel: ArchiveViewModel
    private var mViewPagerAdapter: EditImageViewPagerAdapter? = null
    private var smallEditImageListAdapter: SmallEditImageListAdapter? = null
    /**
     * Index into chatPickedImages of the image shown in the pager, whose caption the caption field
     * edits. It starts at 0 and is never reset when a new pick replaces the list.
     */
    private var selectedImagePos: Int = 0
    /**
     * Stays null until the keyboard helper first reports. Back only hides the keyboard while this
     * is true.
     */
    private var isKeyboardOpenManually: Boolean? = null
    /**
     * Must be registered as a property initializer, because the Activity Result API requires
     * registration before the activity reaches STARTED. Results are passed to onMediaPicked.
     */
    private val mediaPickerLauncher =
        registerForActivityResult(MatisseContract()) { result -> onMediaPicked(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        galleroSDK = GalleRoSdk(this)
        // With the keyboard open, the first back press only clears focus and hides the keyboard.
        // Otherwise the screen finishes with a fade.
        setOnBackPressOperation {
            if (isKeyboardOpenManually == true) {
                binding.etWriteCaption.clearFocus()
                LibUtilities.hideKeyboard(this, binding.etWriteCaption)
            } else {
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        }
        // viewModel is lateinit, so setupViewModel has to run before observeViewModel reads it.
        setupUI()
        actionListener()
        initSmallImageListRecyclerView()
        setupViewModel()
        observeViewModel()
    }


    private fun setupUI() {
        with(LibUtilities) {
            attachTouchListeners(binding.root)
            binding.layoutMenuDoc.ivFirstMenuIcon.setColorFilterByApp("e_post", this@ChatEditImageActivity)
            binding.layoutMenuDoc.ivThirdMenuIcon.setColorFilterByApp("e_post", this@ChatEditImageActivity)
            binding.layoutMenuDoc.ivSecondMenuIcon.setColorFilterByApp("e_post", this@ChatEditImageActivity)
            binding.layoutMenuDoc.ivFourthMenuIcon.setColorFilterByApp("e_post", this@ChatEditImageActivity)
            binding.ivDone.setColorFilterByApp("e_post", this@ChatEditImageActivity)
        }
        mViewPagerAdapter = EditImageViewPagerAdapter(this)
        binding.viewPager.adapter = mViewPagerAdapter
        // The recipient title is shown only when the extra exists and is not blank after trimming.
        if (intent.hasExtra("chat_room_title") && intent.getStringExtra("chat_room_title")!!
                .trim().isNotEmpty()
        )
            binding.tvSendTo.text = getString(
                R.string.send_to, intent.getStringExtra("chat_room_title")!!.trim()
            )
        // The size check keeps an empty list, or a stale index, from throwing here.
        if (LibConstants.chatPickedImages.size > selectedImagePos)
            LibConstants.chatPickedImages[selectedImagePos].isSelected = true
        // The thumbnail strip only makes sense with two or more images.
        binding.rvEditSmallImagesList.isVisible = LibConstants.chatPickedImages.size > 1
        binding.etWriteCaption.attachWithRecyclerView = binding.rvFormattingOption

    }

    private fun actionListener() {


        // Each keyboard change swaps the footer between the caption-editing layout and the menu
        // layout.
        KeyboardVisibilityHelper.observe(this) { isOpen: Boolean ->
            isKeyboardOpenManually = isOpen
            if (isOpen)
                openKeyboardFooter()
            else
                closedKeyboardFooter()
        }

        // Routes through the same back handler, so the keyboard is handled the same way as with
        // the system back key.
        binding.layoutMenuDoc.menuBack.setOnClickListener {
            backPressListener?.handleOnBackPressed()
        }

        binding.layoutMenuDoc.menuEmoji.setOnClickListener {
            // Intentionally does nothing.
        }

        binding.layoutMenuDoc.menuCrop.setOnClickListener {
            startActivity(
                Intent(
                    this, ChatCropSelectedImageActivity::class.java,
                )
            )
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        binding.layoutMenuDoc.menuRotate.setOnClickListener {
            startActivity(
                Intent(
                    this, ChatRotateSelectedImageActivity::class.java,
                )
            )
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // The result is set before the back handler runs. If the keyboard is open, that handler
        // only hides it, so the screen stays until the next back.
        binding.layoutMenuDoc.menuDone.setOnClickListener {
            if (LibConstants.chatPickedImages.isNotEmpty()) {
                setResult(RESULT_OK)
                backPressListener?.handleOnBackPressed()
            }
        }


        binding.etWriteCaption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Writes to the image at selectedImagePos. updateUIBasedOnSwipeAndSelection
                // changes selectedImagePos before it calls setText, so the text it loads is
                // written back onto the newly selected image.
                LibConstants.chatPickedImages[selectedImagePos].caption = s.toString()

            }
        })
        // Swipes use the same selection update as thumbnail taps, so the highlight and caption
        // follow the page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateUIBasedOnSwipeAndSelection(position)
            }
        })

        binding.ivDone.setOnClickListener {
            binding.etWriteCaption.clearFocus()
            LibUtilities.hideKeyboard(this, it)

        }

    }

    private fun closedKeyboardFooter() {
        binding.clWriteMessageContent.setBackgroundResource(R.drawable.draw_back_chat_default_footer)
        binding.clDefaultFooter.background = null
        binding.ivDrag.visibility = View.GONE
        binding.ivDone.visibility = View.GONE
        binding.mylifeMenu.visibility = View.VISIBLE
        // openKeyboardFooter hides the strip unconditionally, so its visibility is recomputed from
        // the image count here.
        binding.rvEditSmallImagesList.isVisible = LibConstants.chatPickedImages.size > 1
    }

    private fun openKeyboardFooter() {
        binding.clWriteMessageContent.setBackgroundResource(R.drawable.rectangle_border_curve_10)
        binding.clDefaultFooter.setBackgroundResource(R.drawable.ic_chat_open_shadow)
        binding.ivDrag.visibility = View.VISIBLE
        binding.ivDone.visibility = View.VISIBLE
        binding.mylifeMenu.visibility = View.GONE
        binding.rvEditSmallImagesList.visibility = View.GONE
    }

    /**
     * A null or empty result is ignored. Only the URIs are kept, and the bitmap work is handed to
     * a coroutine.
     */
    private fun onMediaPicked(result: List<MediaResource>?) {
        if (!result.isNullOrEmpty()) {
            try {
                val list: MutableList<Uri> = ArrayList()
                for (item in result) {
                    list.add(item.uri)
                }
                convertUriToBitmapAndNavigateToImageEditScreen(list)
            } catch (e: Exception) {
                showToast("Issue in processing image..")
            }
        }

    }

    /**
     * Built directly with its network helper and repository instead of through a provider factory.
     */
    private fun setupViewModel() {
        viewModel = ArchiveViewModel(
            application, NetworkHelper(this),
            KlaraRepository(ApiClient.createApiCalls(), "https://app.example/")
        )
    }

    private fun observeViewModel() {
        viewModel.toastMessage.observe(this) { s ->
            showToast(s)
        }
        // pageCount carries a string resource id, which is resolved before it is shown.
        viewModel.pageCount.observe(this) { s ->
            showToast(getString(s))
        }

        viewModel.loading.observe(this) {
            if (it) showProgressDialog()
            else dismissProgressDialog()
        }


        // A second observer on the same LiveData. Both run for each message, so the no-internet
        // message appears as a toast and also opens the dialog.
        viewModel.toastMessage.observe(this) { error ->
            if (error == "no-internet-connection") {
                showNoInternetDialog()
            }
        }

    }


    /**
     * The 10dp spacing is converted to pixels for the decoration. For example, on a density-2.0
     * screen it becomes 20px.
     */
    private fun initSmallImageListRecyclerView() {
        binding.rvEditSmallImagesList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val bannerMarginDp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
        ).toInt()
        binding.rvEditSmallImagesList.addItemDecoration(SpacingItemDecoration(bannerMarginDp))
        smallEditImageListAdapter = SmallEditImageListAdapter(this)
        binding.rvEditSmallImagesList.adapter = smallEditImageListAdapter
        smallEditImageListAdapter?.setOnItemClickListener(object :
            SmallEditImageListAdapter.ItemClickListener {
            override fun itemClick(itemData: ChatPickedImageListModel, position: Int) {
                // Tapping the thumbnail that is already selected removes that image from the
                // shared list and from both adapters. Tapping any other thumbnail selects it.
                if (selectedImagePos == position) {
                    LibConstants.chatPickedImages.removeAt(position)
                    mViewPagerAdapter?.removeItem(position)
                    smallEditImageListAdapter?.removeItem(position)
                    // selectedImagePos equals position in this branch, so this only skips the
                    // refresh when position 0 was removed. For example, removing index 2 refreshes
                    // thumbnail 0.
                    if (selectedImagePos != 0 || position != 0)
                        smallEditImageListAdapter?.notifyItemChanged(
                            0
                        )

                    binding.rvEditSmallImagesList.isVisible = LibConstants.chatPickedImages.size > 1

                    // The pager's current item is read after a 500 ms delay, once it has settled
                    // after the removal. That index becomes the selection, and the highlight and
                    // caption are refreshed for it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        selectedImagePos = binding.viewPager.currentItem
                        updateUIBasedOnSwipeAndSelection(binding.viewPager.currentItem)
                    }, 500)

                } else {
                    updateUIBasedOnSwipeAndSelection(position)
                }
            }
        })


    }

    /**
     * Fully rebuilds both adapters from the shared list, then moves the pager back to
     * selectedImagePos. It runs on every resume and after each pick.
     */
    private fun addData() {
        mViewPagerAdapter?.clear()
        smallEditImageListAdapter?.clear()

        mViewPagerAdapter?.addAll(LibConstants.chatPickedImages)
        smallEditImageListAdapter?.addAll(LibConstants.chatPickedImages)

        mViewPagerAdapter?.notifyDataSetChanged()
        smallEditImageListAdapter?.notifyDataSetChanged()
        binding.viewPager.currentItem = selectedImagePos
    }

    private fun updateUIBasedOnSwipeAndSelection(newPosition: Int) {
        // Both indices must lie inside the list. The non-short-circuit or evaluates both checks.
        // For example, with 3 images and selectedImagePos 3 after a removal, nothing changes.
        if (!(0 until LibConstants.chatPickedImages.size).contains(selectedImagePos) or
            !(0 until LibConstants.chatPickedImages.size).contains(newPosition)
        )
            return
        run {
            // The old flag is cleared before the new one is set. When both indices are equal, the
            // image ends up selected.
            val previouslySelected = LibConstants.chatPickedImages[selectedImagePos].apply {
                isSelected = false
            }
            val newlySelected = LibConstants.chatPickedImages[newPosition].apply { isSelected = true }


            smallEditImageListAdapter?.setAtPosition(selectedImagePos, previouslySelected)
            smallEditImageListAdapter?.setAtPosition(newPosition, newlySelected)
            // The thumbnails at both positions are replaced so that each redraws its selection
            // state.
            binding.rvEditSmallImagesList.requestLayout()
            binding.viewPager.currentItem = newPosition
            selectedImagePos = newPosition
            binding.etWriteCaption.setText(
                LibConstants.chatPickedImages[newPosition].caption
            )
            // The cursor goes to the length of the formatted caption text, not necessarily the raw
            // length.
            binding.etWriteCaption.setSelection(
                AddressHelper.formatName(binding.etWriteCaption.text.toString()).length
            )
        }
    }

    /**
     * Reads the whole image into memory in 1 KB chunks, then reads the EXIF orientation from those
     * bytes. It returns (null, ORIENTATION_UNDEFINED) when no stream opens or an IOException
     * occurs. A missing tag also gives UNDEFINED.
     */
    private fun getImageUriToByteArrayWithOrientation(
        context: Context, imageUri: Uri
    ): Pair<ByteArray?, Int> {
        var byteArray: ByteArray? = null
        var orientationValue = ExifInterface.ORIENTATION_UNDEFINED
        var inputStream: InputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(imageUri)
            if (inputStream != null) {
                byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
                byteArray = byteArrayOutputStream.toByteArray()
                // The input stream has already been consumed, so EXIF is parsed from a new stream
                // over the copied bytes.
                val exifInterface = ExifInterface(ByteArrayInputStream(byteArray))
                orientationValue = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
                )


            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Both streams are closed on every path, including after a read failure.
            try {
                inputStream?.close()
                byteArrayOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return Pair(byteArray, orientationValue)
    }

    private fun convertUriToBitmapAndNavigateToImageEditScreen(imageUris: List<Uri>) {
        // Decoding, rotation and cropping run on the Default dispatcher. List changes and UI
        // updates happen on the main thread.
        lifecycleScope.launch {
            showProgressDialog()
            withContext(Dispatchers.Default) {
                for (i in imageUris.indices) {
                    val uri = imageUris[i]
                    val (byteArray, orientationValue) = getImageUriToByteArrayWithOrientation(
                        this@ChatEditImageActivity, uri
                    )
                    // An unreadable image is skipped here. It still gets a plain entry in the
                    // fallback loop below.
                    if (byteArray == null) continue

                    val options = BitmapFactory.Options()
                    // Decodes at half width and height, so 4000x3000 becomes 2000x1500 and uses a
                    // quarter of the memory.
                    options.inSampleSize = 2

                    var bitmap = BitmapFactory.decodeByteArray(
                        byteArray, 0, byteArray!!.size, options
                    )
                    // Only the 90, 180 and 270 tags rotate. Other positive tags, such as mirrored
                    // ones, take the identity rotation of 0.
                    if (orientationValue > 0) {
                        val matrix = Matrix()
                        matrix.setRotate(
                            when (orientationValue) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                                else -> 0f
                            },
                            bitmap.width / 2f,
                            bitmap.height / 2f
                        )

                        // A 90-degree rotation swaps the dimensions, so 2000x1500 becomes
                        // 1500x2000.
                        bitmap = Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false
                        )
                    }
                    // When a contour is found, the bitmap is cropped to its polygon. If no contour
                    // is found, or processing yields no bitmap, no entry is added here.
                    galleroSDK.contourDetector.run {
                        detect(bitmap)
                        detect(bitmap)?.let {
                            val processedBitmap = ImageProcessor(bitmap)
                                .crop(it.polygonF)
                                .processedBitmap()
                            processedBitmap?.let { newBitmap ->
                                withContext(Dispatchers.Main) {
                                    // The entry is added only if its URI is not yet in the list.
                                    // An image picked again therefore keeps its earlier caption
                                    // and edits.
                                    if (!LibConstants.chatPickedImages.any { it.originalImageUri == uri })
                                        LibConstants.chatPickedImages.add(
                                            ChatPickedImageListModel(
                                                imageBitmap = newBitmap, originalImageUri = uri
                                            )
                                        )
                                }
                            }
                        }
                    }
                }
            }

            // Every picked URI without an entry gets one that holds only the original URI.
            for (i in imageUris.indices) {
                val uri = imageUris[i]
                // Images that could not be processed are added without an edited image.
                if (!LibConstants.chatPickedImages.any { it.originalImageUri == uri })
                    LibConstants.chatPickedImages.add(
                        ChatPickedImageListModel(
                            originalImageUri = uri
                        )
                    )
            }
            dismissProgressDialog()

            // Entries whose URI is not in this pick are dropped. For example, with A and B already
            // held and a new pick of B and C, A is removed, B is kept and C is added.
            LibConstants.chatPickedImages.removeAll {
                !imageUris.contains(it.originalImageUri)
            }

            // The old index is reused, and the size check covers a list that has shrunk.
            if (LibConstants.chatPickedImages.size > selectedImagePos)
                LibConstants.chatPickedImages[selectedImagePos].isSelected = true


            binding.rvEditSmallImagesList.isVisible = LibConstants.chatPickedImages.size > 1
            addData()
        }
    }

    /**
     * The adapters are refilled from the shared list each time the screen returns, for example
     * from the crop or rotate screen.
     */
    override fun onResume() {
        super.onResume()
        addData()
    }

}
