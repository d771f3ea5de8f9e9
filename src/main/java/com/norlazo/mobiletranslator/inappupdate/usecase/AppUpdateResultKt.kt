/*
 * Translates a Play Core update result into the app's AppUpdateResult. An available update is kept
 * only if getAppUpdateType picks a type for the given condition, and its start action comes from
 * the caller's createDoUpdate rather than from here. A downloaded update becomes Complete,
 * wrapping completeUpdate so the caller decides when to finish it.
 */
package com.norlazo.mobiletranslator.inappupdate.usecase

import com.norlazo.mobiletranslator.core.util.reportException
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateResult
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateType
import com.norlazo.mobiletranslator.inappupdate.model.getAppUpdateType
import app.companion.InAppUpdateCondition
import com.google.android.play.core.ktx.AppUpdateResult as PlayAppUpdateResult

internal fun PlayAppUpdateResult.toAppUpdateResult(
    inAppUpdateCondition: InAppUpdateCondition,
    createDoUpdate: (PlayAppUpdateResult.Available, AppUpdateType) -> ((IntentSenderForResultStarter) -> Unit)
): AppUpdateResult {
    return when (this) {
        is PlayAppUpdateResult.NotAvailable -> AppUpdateResult.NotAvailable
        is PlayAppUpdateResult.Available -> {
            val updateType = this.updateInfo.getAppUpdateType(inAppUpdateCondition)
            // When no type is chosen for this condition, the update is reported as NotAvailable
            // even though Play offers one.
            if (updateType == null) {
                AppUpdateResult.NotAvailable
            } else {
                val doUpdate = createDoUpdate(this, updateType)
                AppUpdateResult.Available.Update(updateType = updateType, doUpdate = doUpdate)
            }
        }
        is PlayAppUpdateResult.InProgress -> {
            val installErrorCode =
                this.installState.installErrorCode()
            // Zero is taken as no error, so a healthy in-progress install maps to Unknown, and any
            // other code is reported and becomes Failed.
            if (installErrorCode == 0) {
                AppUpdateResult.Available.Unknown
            } else {
                // -> log it
                reportException(AppUpdateInstallException(installErrorCode))
                // -> return failure
                AppUpdateResult.Failed
            }
        }
        is PlayAppUpdateResult.Downloaded -> AppUpdateResult.Available.Complete { this.completeUpdate() }
    }
}
