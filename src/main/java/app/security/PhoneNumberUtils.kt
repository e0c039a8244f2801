package app.security

import android.content.Context
import android.widget.EditText
import mc.h_2
import mc.i_2
import mc.n_2

object PhoneNumberUtils {
    private var phoneUtil: i_2? = null

    /**
     * Only whether this throws matters; the result of u is discarded.
     */
    @Throws(h_2::class)
    private fun parseNumberOrThrow(phoneNumberStr: String, phoneRegion: String) {
        val phoneNumber: n_2 = phoneUtil!!.G(phoneNumberStr, phoneRegion)
        phoneUtil!!.u(phoneNumber)
    }

    fun isValidPhoneNumber(phoneNumberStr: String, context: Context): Boolean {
        if (phoneUtil == null) {
            // Created once on first use and reused afterwards.
            phoneUtil = i_2.d(context)
        }

        var isValidPhoneNumber = true
        try {
            // First parsed with an empty region to derive regionCode, then parsed again with it.
            // Any h_2 returns false, while other exceptions propagate.
            val number = phoneUtil!!.G(phoneNumberStr, "")
            val regionCode = i_2.d(context).q(number.c())
            parseNumberOrThrow(phoneNumberStr, regionCode)
            val parsedPhoneNumber: n_2 = phoneUtil!!.G(phoneNumberStr, regionCode)
            isValidPhoneNumber = phoneUtil!!.u(parsedPhoneNumber)
        } catch (e: h_2) {
            e.printStackTrace()
            isValidPhoneNumber =false
        }
        return isValidPhoneNumber
    }

    fun fillMobileFields(context:Context, value: String?, etMobile: EditText,etMobileCode: EditText){
        // Values that are null, empty or shorter than 9 characters leave both fields untouched.
        if(!value.isNullOrEmpty()) {
            if (value.length >= 9) {
                val phoneUtil = i_2.d(context)
                try {
                    val swissNumberProto: n_2 =
                        phoneUtil.G(value, "")
                    // For example, with "+41791234567" and c() giving 41, the code field gets
                    // "+41" and the mobile field "791234567". replaceFirst removes the first match
                    // anywhere, not only a prefix.
                    etMobileCode.setText("+" + swissNumberProto.c())
                    etMobile.setText(
                        value.replaceFirst(
                            swissNumberProto.c().toString(),
                            ""
                        ).replace("+", "")
                    )
                } catch (e: h_2) {
                    // The code field keeps its previous text; only '+' characters are stripped
                    // here.
                    etMobile.setText(value.replace("+", ""))
                }
            }
        }
    }
}
