package app.security

import android.content.Context
import android.widget.EditText
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber

object PhoneNumberUtils {
    private var phoneUtil: PhoneNumberUtil? = null

    /**
     * Only whether this throws matters; the result of isValidNumber is discarded.
     */
    @Throws(NumberParseException::class)
    private fun parseNumberOrThrow(phoneNumberStr: String, phoneRegion: String) {
        val phoneNumber: PhoneNumber = phoneUtil!!.parse(phoneNumberStr, phoneRegion)
        phoneUtil!!.isValidNumber(phoneNumber)
    }

    fun isValidPhoneNumber(phoneNumberStr: String, context: Context): Boolean {
        if (phoneUtil == null) {
            // Created once on first use and reused afterwards.
            phoneUtil = PhoneNumberUtil.createInstance(context)
        }

        var isValidPhoneNumber = true
        try {
            // First parsed with an empty region to derive regionCode, then parsed again with it.
            // Any NumberParseException returns false, while other exceptions propagate.
            val number = phoneUtil!!.parse(phoneNumberStr, "")
            val regionCode = PhoneNumberUtil.createInstance(context).getRegionCodeForCountryCode(number.countryCode)
            parseNumberOrThrow(phoneNumberStr, regionCode)
            val parsedPhoneNumber: PhoneNumber = phoneUtil!!.parse(phoneNumberStr, regionCode)
            isValidPhoneNumber = phoneUtil!!.isValidNumber(parsedPhoneNumber)
        } catch (e: NumberParseException) {
            e.printStackTrace()
            isValidPhoneNumber =false
        }
        return isValidPhoneNumber
    }

    fun fillMobileFields(context:Context, value: String?, etMobile: EditText,etMobileCode: EditText){
        // Values that are null, empty or shorter than 9 characters leave both fields untouched.
        if(!value.isNullOrEmpty()) {
            if (value.length >= 9) {
                val phoneUtil = PhoneNumberUtil.createInstance(context)
                try {
                    val swissNumberProto: PhoneNumber =
                        phoneUtil.parse(value, "")
                    // For example, with "+41791234567" and countryCode giving 41, the code field gets
                    // "+41" and the mobile field "791234567". replaceFirst removes the first match
                    // anywhere, not only a prefix.
                    etMobileCode.setText("+" + swissNumberProto.countryCode)
                    etMobile.setText(
                        value.replaceFirst(
                            swissNumberProto.countryCode.toString(),
                            ""
                        ).replace("+", "")
                    )
                } catch (e: NumberParseException) {
                    // The code field keeps its previous text; only '+' characters are stripped
                    // here.
                    etMobile.setText(value.replace("+", ""))
                }
            }
        }
    }
}
