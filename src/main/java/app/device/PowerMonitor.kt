/*
 * Reports whether the device is charging by reading the last battery-status broadcast.
 */
package app.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

class PowerMonitor(
    private val context: Context
) {
    fun isCharging(): Boolean {
        // Registering a null receiver for this sticky broadcast returns the last battery intent
        // without subscribing; with no such intent, the answer is false.
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?: return false
        return when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING,
            BatteryManager.BATTERY_STATUS_FULL -> true
            else -> {
                // For any other status, a device on AC or USB power still counts as charging;
                // other plug types and a missing extra of -1 do not.
                val plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                plugType == BatteryManager.BATTERY_PLUGGED_AC ||
                    plugType == BatteryManager.BATTERY_PLUGGED_USB
            }
        }
    }
}
