/*
 * Sets the in-app update condition from an integer code, which must map to an InAppUpdateCondition
 * constant or the !! throws.
 */
package com.norlazo.mobiletranslator.service

import proto.debug.DebugSettings
import app.companion.InAppUpdateCondition

private class SetDebugLevelLambda(private val value: Int) {
    operator fun invoke(it: DebugSettings) = it.copy(
        in_app_update_condition = InAppUpdateCondition.fromValue(value)!!
    )
}
