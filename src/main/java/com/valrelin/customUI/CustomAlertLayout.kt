/*
 * Builds an alert panel from an inflated child layout. XML attributes are copied into the public
 * properties, and updateViews pushes them into the title, subtitle, button, image and close views.
 * It also applies colors through AppUiHelper, passing AppState.appName. Assigning a property later
 * refreshes nothing, so callers change the display through the public setters.
 */
package com.valrelin.customUI

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import ui.binding.CustomAlertLayoutBinding
import resources.R
import app.state.AppState
import app.security.AppUiHelper

class CustomAlertLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout is attached to this view on inflation. It is declared before init so it is
     * already set when init calls updateViews, since Kotlin runs initializers and init blocks in
     * source order.
     */
    private val binding: CustomAlertLayoutBinding = CustomAlertLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * These are plain holders that updateViews reads once from init, so a later assignment reaches
     * the screen only through the matching setter.
     */
    var titleText: String? = null
    var subTitleText: String? = null
    var subTitleText2: String? = null
    var subTitleText3: String? = null
    var positiveButtonText: String? = null
    var negativeButtonText: String? = null
    var image: Drawable? = null
    /**
     * setTitle reads this when it runs, so it must be true before setTitle is called for the bold
     * style to apply. setTitle never restores the non-bold look.
     */
    var titleBold = false
    var closeVisible = true

    init {
        // When the view is created in code without attributes, this block is skipped and
        // updateViews never runs. No AppUiHelper colors are applied, and every child view keeps
        // the visibility the inflated layout gives it.
        attrs?.let {
            // The constructor's defStyleAttr and defStyleRes are not passed here; zeros are used
            // instead.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.customAlertLayout, 0, 0)

            titleText = typedArray.getString(R.styleable.customAlertLayout_titleText)
            subTitleText = typedArray.getString(R.styleable.customAlertLayout_subTitleText)
            subTitleText2 = typedArray.getString(R.styleable.customAlertLayout_subTitleText2)
            subTitleText3 = typedArray.getString(R.styleable.customAlertLayout_subTitleText3)
            positiveButtonText = typedArray.getString(R.styleable.customAlertLayout_positiveButtonText)
            negativeButtonText = typedArray.getString(R.styleable.customAlertLayout_negativeButtonText)
            // This is null when the attribute is absent, which later hides alertImage.
            image = typedArray.getDrawable(R.styleable.customAlertLayout_image)
            titleBold = typedArray.getBoolean(R.styleable.customAlertLayout_titleBold, false)
            closeVisible = typedArray.getBoolean(R.styleable.customAlertLayout_closeVisible, true)

            updateViews()
            // Every read must come before recycle; updateViews above reads only the properties.
            typedArray.recycle()
        }
    }

    private fun updateViews() {
        setTitle(titleText)
        setSubTitle(subTitleText)
        setSubTitle2(subTitleText2)
        setSubTitle3(subTitleText3)
        setPositiveBtnText(positiveButtonText)
        setNegativeBtnText(negativeButtonText)

        AppUiHelper.setBackgroundByApp(binding.positiveButton, AppState.appName, context)
        AppUiHelper.setTextColorByApp(binding.positiveButton, AppState.appName, context)

        AppUiHelper.setButtonBackground(binding.negativeButton, AppState.appName, context)
        AppUiHelper.setSecondaryTextColor(binding.negativeButton, AppState.appName, context)

        // The neutral button is only themed here; nothing in this class sets its text or
        // visibility.
        AppUiHelper.setButtonBackground(binding.neutralButton, AppState.appName, context)
        AppUiHelper.setSecondaryTextColor(binding.neutralButton, AppState.appName, context)

        AppUiHelper.setIconTint(binding.alertImage, AppState.appName, context)

        AppUiHelper.setTextColorPrimary(binding.titleLabel, AppState.appName, context)
        AppUiHelper.setTextColorPrimary(binding.subTitleLabel, AppState.appName, context)
        AppUiHelper.setTextColorPrimary(binding.subTitleLabel2, AppState.appName, context)
        AppUiHelper.setTextColorPrimary(binding.subTitleLabel3, AppState.appName, context)

        AppUiHelper.setIconTint(binding.closeIcon, AppState.appName, context)

        if (image == null) {
            binding.alertImage.visibility = GONE
        } else {
            binding.alertImage.visibility = VISIBLE
            binding.alertImage.setImageDrawable(image)
        }

        if (closeVisible) {
            binding.closeButton.visibility = VISIBLE
        } else {
            binding.closeButton.visibility = GONE
        }
    }

    /**
     * Null or empty text hides the label and leaves its old text in place; any other text shows
     * the label with the new text.
     */
    fun setSubTitle2(subTitle: String?) {
        if (subTitle.isNullOrEmpty()) {
            binding.subTitleLabel2.visibility = GONE
        } else {
            binding.subTitleLabel2.visibility = VISIBLE
            binding.subTitleLabel2.text = subTitle
        }
    }

    fun setSubTitle3(subTitle: String?) {
        // Görünürlük, etiketi içeren kapsayıcı üzerinden ayarlanır
        if (subTitle.isNullOrEmpty()) {
            binding.subTitle3Layout.visibility = GONE
        } else {
            binding.subTitle3Layout.visibility = VISIBLE
            binding.subTitleLabel3.text = subTitle
        }
    }
    fun setSubTitle(subTitle: String?) {
        if (subTitle.isNullOrEmpty()) {
            binding.subTitleLabel.visibility = GONE
        } else {
            binding.subTitleLabel.visibility = VISIBLE
            binding.subTitleLabel.text = subTitle
        }
    }
    /**
     * Null or empty text hides the button, so a caller that sets only the positive text gets a
     * one-button alert.
     */
    fun setPositiveBtnText(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.positiveButton.visibility = GONE
        } else {
            binding.positiveButton.visibility = VISIBLE
            binding.positiveButton.text = text
        }
    }
    fun setNegativeBtnText(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.negativeButton.visibility = GONE
        } else {
            binding.negativeButton.visibility = VISIBLE
            binding.negativeButton.text = text
        }
    }
    fun setTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            binding.titleLabel.visibility = GONE
        } else {
            binding.titleLabel.visibility = VISIBLE
            binding.titleLabel.text = title
            // This runs only when there is a title. The size is set after setTextAppearance so
            // that 32 sp wins over any size the style carries.
            if (titleBold) {
                binding.titleLabel.setTextAppearance(R.style.TitleBold)
                binding.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            }
        }
    }

}
