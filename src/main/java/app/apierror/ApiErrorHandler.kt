/*
 * Turns a failed API result into feedback for the user. The HTTP status in response.code picks a
 * group. Within most groups, the server's errorId, or for 401 the msg text, picks a string
 * resource id, which is posted to errorMessageId. Some cases post nothing and instead log a named
 * event through the EventLogger singleton, and two 403 cases do both. isLogout only decides
 * whether the 401 and 403 account-ending cases log their event. All handling happens while the
 * object is constructed, so a caller only needs to create an instance.
 */
package app.apierror

import androidx.lifecycle.MutableLiveData
import res.StringRes
import events.EventLogger
import java.net.HttpURLConnection

/**
 * Because isLogout has a default but notifyUi after it does not, a caller that leaves out isLogout
 * must pass notifyUi by name. Each instance handles exactly one Result2.Error, once.
 */
class ApiErrorHandler(
    private val response: Result2.Error,
    private val errorMessageId: MutableLiveData<Int>,
    private val isLogout: Boolean = true,
    private val notifyUi: MutableLiveData<String>
) {
    /**
     * Runs after all constructor properties are assigned, so handleError can read response,
     * errorMessageId and isLogout.
     */
    init {
        // Every construction posts or logs at once. Building two handlers for the same error would
        // post the message twice.
        handleError()
    }

    /**
     * The result is given only through side effects, posting to errorMessageId or logging an
     * event, never as a return value. postValue hands the value to the main thread, so this can
     * run on a background thread. If several posts happen before the main thread runs, observers
     * may see only the last one.
     */
    private fun handleError() {
        // Each branch either yields a string resource, which is shown once at the end, or returns
        // early. An early return never reaches the shared errorMessageId call.
        val message = when (response.code) {
            // For 400, errorId is matched exactly and case-sensitively against known ids. A null
            // or empty errorId never matches any id and ends at errorGeneric.
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // The first two ids are checked in their own nested else blocks before the long
                // else-if chain. Their order does not matter, because each id matches at most one
                // branch.
                if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.address.verification.code") {
                    StringRes.errorInvalidAddressVerificationCode
                } else {
                    if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.mobile.verification.code") {
                        StringRes.errorInvalidMobileVerificationCode
                    } else {
                        // The same id, invalid.address.normalised, maps here to the 400 message
                        // and under 500 to errorServerInvalidAddressNormalised. The status code
                        // decides which text is shown.
                        if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.address.normalised") {
                            StringRes.errorInvalidAddressNormalised
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.tos.value") {
                            StringRes.errorInvalidTosValue
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.mobile.number") {
                            StringRes.errorInvalidMobileNumber
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "mobiler.number.already.exist") {
                            StringRes.errorMobileNumberAlreadyExists
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "email.already.exist") {
                            StringRes.errorEmailAlreadyExists
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "already.address.verified.or.code.sent") {
                            StringRes.errorAddressAlreadyVerifiedOrCodeSent
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.profile.data") {
                            StringRes.errorInvalidProfileData
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.first.last.name") {
                            StringRes.errorInvalidFirstLastName
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.email.address") {
                            StringRes.errorInvalidEmailAddress
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.otp.code") {
                            StringRes.errorInvalidOtpCode
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "can.not.get.account") {
                            StringRes.errorCannotGetAccount
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.name.can.not.be.null") {
                            StringRes.errorBankNameRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.iban.can.not.be.null") {
                            StringRes.errorBankIbanRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.iban.invalid") {
                            StringRes.errorBankIbanInvalid
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.bic.can.not.be.null") {
                            StringRes.errorBankBicRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.account.number.can.not.be.null") {
                            StringRes.errorBankAccountNumberRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.account.number.invalid") {
                            StringRes.errorBankAccountNumberInvalid
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.reference.can.not.be.null") {
                            StringRes.errorBankReferenceRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.reference.number.invalid") {
                            StringRes.errorBankReferenceInvalid
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.amount.invalid") {
                            StringRes.errorBankAmountInvalid
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "bank.amount.can.not.be.null") {
                            StringRes.errorBankAmountRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.payment.data") {
                            StringRes.errorInvalidPaymentData
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "user.address.not.exist") {
                            StringRes.errorUserAddressNotExist
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.ahv.number") {
                            StringRes.errorInvalidAhvNumber
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "email.verify.limit.reached") {
                            StringRes.errorEmailVerifyLimitReached
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "can.not.update.scanning.service.address") {
                            StringRes.errorCannotUpdateScanningServiceAddress
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "update.scancenter.fail") {
                            StringRes.errorUpdateScanCenterFailed
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.password") {
                            StringRes.errorInvalidPassword
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "widget.is.active") {
                            StringRes.errorWidgetIsActive
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "QR_CODE_TOKEN_INVALID") {
                            StringRes.errorInvalidQrCodeToken
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.code.and.last.attempt.left") {
                            StringRes.errorInvalidCodeLastAttemptLeft
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "enter.wrong.code.five.times") {
                            StringRes.errorWrongCodeFiveTimes
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "mobile.verification.code.expired") {
                            StringRes.errorMobileVerificationCodeExpired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "not.invite.same.user.twice") {
                            StringRes.errorInviteSameUserTwice
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "not.own.user") {
                            StringRes.errorNotOwnUser
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "after.one.minute.send.mobile.verification.code") {
                            StringRes.errorResendMobileCodeAfterOneMinute
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "can.not.send.mobile.verification.code.for.24hr") {
                            StringRes.errorMobileCodeBlocked24h
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "required.gender") {
                            StringRes.errorGenderRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "required.first.name") {
                            StringRes.errorFirstNameRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "required.last.name") {
                            StringRes.errorLastNameRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "required.street") {
                            StringRes.errorStreetRequired
                        } else if (!response.errorId.isNullOrEmpty() && (response.errorId == "required.zip.code" || response.errorId == "required.post.office.zip.code")) {
                            StringRes.errorZipCodeRequired
                        } else if (!response.errorId.isNullOrEmpty() && (response.errorId == "required.city" || response.errorId == "required.post.office.town.name")) {
                            StringRes.errorCityRequired
                        } else if (!response.errorId.isNullOrEmpty() && response.errorId == "address.not.verified") {
                            StringRes.errorAddressNotVerified
                        } else {
                            // Any 400 errorId not listed above, for example "unknown.id", falls
                            // through to this generic message.
                            StringRes.errorGeneric
                        }
                    }
                }
            }
            // For 401, the human-readable msg text decides the case, not errorId.
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                // Matching ignores case, so a msg of "invalid user credentials" also selects
                // errorInvalidUserCredentials.
                if (response.msg.equals("Invalid user credentials", true)) {
                    StringRes.errorInvalidUserCredentials
                } else if (response.msg.equals("Invalid TOTP code", true)) {
                    StringRes.errorInvalidTotpCode
                } else {
                    // Any other 401 posts no message. With isLogout false nothing happens at all;
                    // with the default true only the "unauthorized" event is logged.
                    if (!isLogout)
                        return
                    EventLogger.getInstance().logEvent("unauthorized")
                    return
                }
            }
            // For 403, the two disabled-user ids post a message first and then may also log the
            // event. That is the only place where both happen.
            HttpURLConnection.HTTP_FORBIDDEN -> {
                if (!response.errorId.isNullOrEmpty() && response.errorId == "temporary.disabled.user") {
                    // The post comes before the isLogout check, so the message is posted even when
                    // isLogout is false.
                    errorMessageId.postValue(StringRes.errorTemporaryDisabledUser)
                    if (!isLogout)
                        return
                    EventLogger.getInstance().logEvent("unauthorized")
                    return
                } else if (!response.errorId.isNullOrEmpty() && response.errorId == "permanent.disabled.user") {
                    errorMessageId.postValue(StringRes.errorPermanentDisabledUser)
                    if (!isLogout)
                        return
                    EventLogger.getInstance().logEvent("unauthorized")
                    return
                } else if (!response.errorId.isNullOrEmpty() && response.errorId == "access.is.revoked") {
                    // access.is.revoked posts nothing. It logs a separate event name,
                    // "unauthorized_trusted_user", and only when isLogout is true.
                    if (!isLogout)
                        return
                    EventLogger.getInstance().logEvent("unauthorized_trusted_user")
                    return
                } else if (!response.errorId.isNullOrEmpty() && response.errorId == "inactivated.user") {
                    // inactivated.user is shown as a message and never logs an event, whatever the
                    // value of isLogout.
                    StringRes.errorInactivatedUser
                } else {
                    StringRes.errorForbidden
                }
            }
            // For 404, three known ids get specific messages. Any other errorId, or none, gives
            // errorGeneric.
            HttpURLConnection.HTTP_NOT_FOUND -> if (!response.errorId.isNullOrEmpty() && response.errorId == "profile.not.found") {
                StringRes.errorProfileNotFound
            } else if (!response.errorId.isNullOrEmpty() && response.errorId == "document.not.found") {
                StringRes.errorDocumentNotFound
            } else if (!response.errorId.isNullOrEmpty() && response.errorId == "folder.id.is.not.found") {
                StringRes.errorFolderNotFound
            } else {
                StringRes.errorGeneric
            }

            // For 500, an unknown or missing errorId gives errorInternalServer rather than
            // errorGeneric.
            HttpURLConnection.HTTP_INTERNAL_ERROR -> if (!response.errorId.isNullOrEmpty() && response.errorId == "invalid.address.normalised") {
                StringRes.errorServerInvalidAddressNormalised
            } else if (!response.errorId.isNullOrEmpty() && response.errorId == "unable.send.address.verification.code") {
                StringRes.errorUnableSendAddressVerificationCode
            } else if (!response.errorId.isNullOrEmpty() && response.errorId == "unable.send.mobile.number.verification.code") {
                StringRes.errorUnableSendMobileVerificationCode
            } else if (!response.errorId.isNullOrEmpty() && response.errorId == "eirene.service.not.available") {
                StringRes.errorEireneServiceNotAvailable
            } else if (!response.errorId.isNullOrEmpty() && response.errorId == "server.read.timeout") {
                // server.read.timeout is only logged as "server_api_call_timeout". No message
                // reaches errorMessageId.
                EventLogger.getInstance().logEvent("server_api_call_timeout")
                return
            } else {
                StringRes.errorInternalServer
            }

            HttpURLConnection.HTTP_BAD_GATEWAY -> {
                // 502 maps straight to one message without looking at errorId.
                StringRes.errorBadGateway
            }

            // For 503, only signing.service.unavailable shows a message.
            HttpURLConnection.HTTP_UNAVAILABLE -> if (!response.errorId.isNullOrEmpty() && response.errorId == "signing.service.unavailable") {
                StringRes.errorSigningServiceUnavailable
            } else {
                // Any other 503 posts nothing and logs "api-under-maintance". The event name is
                // passed exactly as written.
                EventLogger.getInstance().logEvent("api-under-maintance")
                return
            }

            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                // HTTP_CLIENT_TIMEOUT is 408 and is shown without looking at errorId.
                StringRes.errorRequestTimeout
            }

            // client-side code with no message to show
            900 -> {
                // Returning here skips the shared post, so code 900 produces neither a message nor
                // an event.
                return
            }

            // client-side call timeout
            901 -> {
                // Code 901 is logged as "client_api_call_timeout", an event kept apart from the
                // server-side read timeout under 500.
                EventLogger.getInstance().logEvent("client_api_call_timeout")
                return
            }

            // 429 is the standard too-many-requests status. Only the two mail-limit ids get their
            // own text.
            429 -> {
                if (!response.errorId.isNullOrEmpty() && response.errorId == "sent.mail.request.limit.exceeded") {
                    StringRes.errorSentMailLimitExceeded
                } else if (!response.errorId.isNullOrEmpty() && response.errorId == "resend.activation.mail.request.limit.exceeded") {
                    StringRes.errorResendActivationMailLimitExceeded
                } else {
                    StringRes.errorGeneric
                }
            }
            else -> {
                // Any status not listed above, for example 409, shows errorGeneric, so every code
                // that reaches the when without an early return produces some message.
                StringRes.errorGeneric
            }
        }

        // This post is reached only when the when produced a value. Every early return in the
        // branches above skips it.
        errorMessageId.postValue(message)
    }
}
