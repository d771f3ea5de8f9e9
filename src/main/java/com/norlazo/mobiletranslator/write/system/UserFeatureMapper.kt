package com.norlazo.mobiletranslator.write.system

import deepl.pb.account_common.ServiceLevel
import account.UserFeatureSet

/**
 * With no API features or no character limit, Int.MAX_VALUE lets every input length pass.
 */
fun UserFeatureSet.maxInputLength(): Int = apiFeatures?.characterLimit ?: Int.MAX_VALUE

/**
 * Missing API features count as not pro.
 */
fun UserFeatureSet.isProUser(): Boolean = apiFeatures?.serviceLevel == ServiceLevel.SERVICE_LEVEL_PRO

fun updateMaxInputLengthEvent(userFeatureSet: UserFeatureSet): WriteInputValidationSystem.Event.UserFeatureSetChanged =
    WriteInputValidationSystem.Event.UserFeatureSetChanged(
        userFeatureSet.maxInputLength(),
        userFeatureSet.isProUser(),
    )
