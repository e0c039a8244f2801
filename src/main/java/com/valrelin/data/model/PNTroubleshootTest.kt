/*
 * Five push-notification troubleshooting checks, whose ordinals follow the order they are declared
 * in.
 */
package com.valrelin.data.model

enum class PNTroubleshootTest {
    CHECK_APP_SETTINGS,
    CHECK_NOTIFICATION_PERMISSION,
    CHECK_INTERNET,
    SEND_TEST_NOTIFICATION,
    RECEIVE_TEST_NOTIFICATION,
}
