/*
 * Receives Firebase push messages and turns each into a system notification; tapping it opens
 * SplashScreen with the message's data fields as extras. It also records refreshed messaging
 * tokens. onMessageReceived decides whether the message carries localization keys and passes the
 * title, body and type to showNotification. showNotification swaps known keys for localized
 * strings, builds a one-shot PendingIntent and posts the result on the "Default" channel.
 */
package ch.klara.epost_dev.utilities

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import ch.klara.epost.R
import ch.klara.epost_dev.activities.SplashScreen
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.state.AppState

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Posts one notification per call and sets AppState.saving to true first. When dataOnly is
     * false, the body key alone selects both string resources; when it is true, the title and body
     * are shown as received.
     */
    @SuppressLint("UnspecifiedImmutableFlag", "ObsoleteSdkInt")
    private fun showNotification(
        remoteMessage: RemoteMessage,
        type: String,
        title: String,
        body: String,
        dataOnly: Boolean
            ) {
        var title = title
        var body = body
        AppState.saving = true

        val intent = Intent(this, SplashScreen::class.java)
        intent.putExtra("type", type)
        // Each data field goes through toString, so a missing key reaches SplashScreen as the text
        // "null" rather than as an absent extra.
        intent.putExtra("addressId", remoteMessage.data["addressId"].toString())
        intent.putExtra("notifyType", remoteMessage.data["notifyType"].toString())
        intent.putExtra("firstname", remoteMessage.data["firstname"].toString())
        intent.putExtra("tenantId", remoteMessage.data["tenantId"].toString())
        intent.putExtra("letterId", remoteMessage.data["letterId"].toString())
        // NEW_TASK is required because the activity is started from a service context, which has
        // no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val flags: Int = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        // The uptime-based request code gives successive notifications distinct PendingIntents.
        // With an equal request code and an equivalent intent, Android would return the earlier
        // one with its old extras.
        val pendingIntent = PendingIntent.getActivity(
            this, SystemClock.uptimeMillis().toInt() /* Request code */, intent,
            flags
        )
        val channelId = "Default"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Message keys are replaced by their localized title and text
        if (!dataOnly) {
            when (body) {
                NOTIFICATION_MESSAGE_STORAGE_SUCCESS -> {
                    title = getString(R.string.NOTIFICATION_TITLE_STORAGE_SUCCESS)
                    body = getString(R.string.NOTIFICATION_MESSAGE_STORAGE_SUCCESS)
                }
                NOTIFICATION_MESSAGE_STORAGE_PARTLY -> {
                    title = getString(R.string.NOTIFICATION_TITLE_STORAGE_PARTLY)
                    body = getString(R.string.NOTIFICATION_MESSAGE_STORAGE_PARTLY)
                }
                NOTIFICATION_MESSAGE_STORAGE_FAIL -> {
                    title = getString(R.string.NOTIFICATION_TITLE_STORAGE_FAIL)
                    body = getString(R.string.NOTIFICATION_MESSAGE_STORAGE_FAIL)
                }
                NOTIFICATION_MESSAGE_LETTER -> {
                    title = getString(R.string.NOTIFICATION_TITLE_LETTER)
                    body = getString(R.string.NOTIFICATION_MESSAGE_LETTER)
                }
                NOTIFICATION_MESSAGE_EPOST_ADDRESS -> {
                    title = getString(R.string.NOTIFICATION_TITLE_EPOST_ADDRESS)
                    body = getString(R.string.NOTIFICATION_MESSAGE_EPOST_ADDRESS)
                }
                NOTIFICATION_MESSAGE_EPOST_ADDRESS_FAIL -> {
                    title = getString(R.string.NOTIFICATION_TITLE_EPOST_ADDRESS_FAIL)
                    body = getString(R.string.NOTIFICATION_MESSAGE_EPOST_ADDRESS_FAIL)
                }
                // The reminder and invite texts fill their placeholder with the first body
                // localization argument. A missing argument array passes null to the format.
                NOTIFICATION_MESSAGE_EPOST_LETTER_REMINDER -> {
                    title = getString(R.string.NOTIFICATION_TITLE_EPOST_LETTER_REMINDER)
                    body = getString(
                        R.string.NOTIFICATION_MESSAGE_EPOST_LETTER_REMINDER,
                        remoteMessage.notification?.bodyLocalizationArgs?.get(0)
                    )
                }
                NOTIFICATION_MESSAGE_EPOST_MYLIFE_ACCESS_INVITE -> {
                    title = getString(R.string.NOTIFICATION_TITLE_EPOST_MYLIFE_ACCESS_INVITE)
                    body = getString(
                        R.string.NOTIFICATION_MESSAGE_EPOST_MYLIFE_ACCESS_INVITE,
                        remoteMessage.notification?.bodyLocalizationArgs?.get(0)
                    )
                }
                else -> {
                    // An unrecognised key blanks both title and body, because body takes the
                    // already emptied title.
                    title = ""
                    body = title
                }
            }
        }
        val notificationBuilder = NotificationCompat.Builder(
            this,
            channelId,
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setColor(getColor(R.color.base_app_color))
            .setContentText(body)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(body)
            )
            .setPriority(4)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created on every call. For an existing channel, Android keeps most of the
        // original settings but can update the name, so the label in system settings follows the
        // latest title.
        val channel = NotificationChannel(
            channelId,
            title,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
        // The uptime-based ID keeps each notification separate instead of replacing the previous
        // one. toInt keeps only the low 32 bits, so past 2,147,483,647 ms (about 24.8 days) of
        // uptime the ID wraps to negative values.
        val notificationID = SystemClock.uptimeMillis().toInt()
        notificationManager.notify(
            notificationID,
            notificationBuilder.build()
        )
    }

    /**
     * Stores the new token and clears the saved flag in the second preferences store, marking this
     * token as not yet saved.
     */
    private fun saveToken(token: String) {
        SecurePreferences.setFcmToken(token)
        SecurePreferences2.setFcmTokenSaved(false)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Every exception, including one thrown while building the notification, is swallowed, so
        // a malformed message produces no notification and no error.
        try {
            // Notification Data
            var title = ""
            var body = ""
            var type = ""
            val dataOnly: Boolean

            // When the body localization key is null or empty, the message counts as data-only and uses the
            // plain title and body, where a null value becomes empty. Otherwise it uses the title and body keys,
            // where a null key becomes the text "null".
            if (remoteMessage.notification?.bodyLocalizationKey.isNullOrEmpty()) {
                // Both branches read type with toString, so a message without a "type" field
                // yields the text "null".
                type = remoteMessage.data["type"].toString()
                title = remoteMessage.notification?.title.orEmpty()
                body = remoteMessage.notification?.body.orEmpty()
                dataOnly = true
            } else {
                type = remoteMessage.data["type"].toString()
                title = remoteMessage.notification?.titleLocalizationKey.toString()
                body = remoteMessage.notification?.bodyLocalizationKey.toString()
                dataOnly = false
            }

            showNotification(remoteMessage, type, title, body, dataOnly)
        } catch (exception: Exception) {
        }
    }

    /**
     * Firebase calls this when it issues a new registration token.
     */
    override fun onNewToken(token: String) {
        saveToken(token)
    }

    /**
     * These keys are matched against the incoming body key. Each value equals its constant's name,
     * so the server must send these exact strings.
     */
    companion object {
        private const val NOTIFICATION_MESSAGE_STORAGE_PARTLY = "NOTIFICATION_MESSAGE_STORAGE_PARTLY"
        private const val NOTIFICATION_MESSAGE_EPOST_LETTER_REMINDER = "NOTIFICATION_MESSAGE_EPOST_LETTER_REMINDER"
        private const val NOTIFICATION_MESSAGE_STORAGE_SUCCESS = "NOTIFICATION_MESSAGE_STORAGE_SUCCESS"
        private const val NOTIFICATION_MESSAGE_LETTER = "NOTIFICATION_MESSAGE_LETTER"
        private const val NOTIFICATION_MESSAGE_EPOST_ADDRESS_FAIL = "NOTIFICATION_MESSAGE_EPOST_ADDRESS_FAIL"
        private const val NOTIFICATION_MESSAGE_EPOST_ADDRESS = "NOTIFICATION_MESSAGE_EPOST_ADDRESS"
        private const val NOTIFICATION_MESSAGE_STORAGE_FAIL = "NOTIFICATION_MESSAGE_STORAGE_FAIL"
        private const val NOTIFICATION_MESSAGE_EPOST_MYLIFE_ACCESS_INVITE = "NOTIFICATION_MESSAGE_EPOST_MYLIFE_ACCESS_INVITE"
    }
}
