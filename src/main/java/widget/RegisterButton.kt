package widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import ch.klara.ehealth.app.R.string as AppStrings

/** The sign-in screen's "register" button (its screen sets what a click does). */
class RegisterButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {
    init {
        text = context.getString(AppStrings.register)
    }
}
