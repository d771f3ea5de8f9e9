// What the store says about an update of the app, with the actions that start or finish it.
package com.norlazo.mobiletranslator.inappupdate.model

import com.google.android.play.core.common.IntentSenderForResultStarter

sealed interface AppUpdateResult {
    data object NotAvailable : AppUpdateResult

    data object Failed : AppUpdateResult

    sealed interface Available : AppUpdateResult {
        /**
         * An update can be started; doUpdate opens the store's update flow.
         */
        data class Update(
            val updateType: AppUpdateType,
            val doUpdate: (IntentSenderForResultStarter) -> Unit,
        ) : Available

        /**
         * An update is being downloaded or installed.
         */
        data object Unknown : Available

        /**
         * The update is downloaded; completeUpdate restarts the app to install it.
         */
        data class Complete(val completeUpdate: suspend () -> Unit) : Available
    }
}
