/*
 * Derives the write input limit and pro status from a UserFeatureSet and packs both into the event
 * that the input validation system reduces.
 */
package com.norlazo.mobiletranslator.write.system

import account.ServiceLevel
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet

/**
 * No write section means no limit.
 */
fun UserFeatureSet.maxInputLength(): Int = write?.max_characters_per_request ?: Int.MAX_VALUE

fun UserFeatureSet.isProUser(): Boolean = write?.service == ServiceLevel.SERVICE_LEVEL_PRO

fun updateMaxInputLengthEvent(userFeatureSet: UserFeatureSet): WriteInputValidationSystem.Event.UserFeatureSetChanged =
    WriteInputValidationSystem.Event.UserFeatureSetChanged(
        userFeatureSet.maxInputLength(),
        userFeatureSet.isProUser(),
    )
