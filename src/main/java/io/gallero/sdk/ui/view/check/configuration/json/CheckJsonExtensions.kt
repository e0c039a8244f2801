/*
 * Maps each JSON check standard value to its matching SDK CheckStandard object, and the exhaustive
 * when stops compiling if a new JSON value has no mapping.
 */
package io.gallero.sdk.ui.view.check.configuration.json

import standards.CheckStandard

fun JsonCheckStandard.toSdk(): CheckStandard =
            when (this) {
                JsonCheckStandard.USA -> CheckStandard.USACheck
                JsonCheckStandard.FRA -> CheckStandard.FRACheck
                JsonCheckStandard.KWT -> CheckStandard.KWTCheck
                JsonCheckStandard.AUS -> CheckStandard.AUSCheck
                JsonCheckStandard.IND -> CheckStandard.INDCheck
            }
