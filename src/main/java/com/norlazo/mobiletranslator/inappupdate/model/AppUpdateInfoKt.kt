// Which kind of update the store allows for an available update, under the debug update condition.
package com.norlazo.mobiletranslator.inappupdate.model

import app.companion.InAppUpdateCondition
import com.google.android.play.core.appupdate.AppUpdateInfo

private const val PLAY_UPDATE_TYPE_FLEXIBLE = 0
private const val PLAY_UPDATE_TYPE_IMMEDIATE = 1

fun AppUpdateInfo.getAppUpdateType(inAppUpdateCondition: InAppUpdateCondition): AppUpdateType? =
    when (inAppUpdateCondition) {
        InAppUpdateCondition.DEFAULT -> when {
            isUpdateTypeAllowed(PLAY_UPDATE_TYPE_FLEXIBLE) -> AppUpdateType.FLEXIBLE
            isUpdateTypeAllowed(PLAY_UPDATE_TYPE_IMMEDIATE) -> AppUpdateType.IMMEDIATE
            else -> null
        }
    }
