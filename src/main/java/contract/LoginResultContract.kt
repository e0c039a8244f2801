package contract

import androidx.activity.result.contract.ActivityResultContracts

/** Starts a screen for its result: the activity library's StartActivityForResult under the name the screens use. */
typealias LoginResultContract = ActivityResultContracts.StartActivityForResult
