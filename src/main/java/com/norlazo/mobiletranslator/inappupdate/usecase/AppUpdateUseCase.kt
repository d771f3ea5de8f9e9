/*
 * Exposes Play in-app update state as a flow of values chosen by the caller. Each result from the
 * update manager is paired with the current debug update condition, converted by
 * toAppUpdateResult, and then passed through the caller's mapper. For an update that qualifies,
 * createUpdateAction builds the closure that later launches Play's update flow with the matching
 * Play update type and a fixed request code.
 */
package com.norlazo.mobiletranslator.inappupdate.usecase

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recover
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.google.android.play.core.ktx.requestUpdateFlow
import com.google.android.play.core.common.IntentSenderForResultStarter
import kotlinx.coroutines.flow.map
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateResult
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateType
import proto.debug.DebugSettings
import com.google.android.play.core.ktx.AppUpdateResult as PlayAppUpdateResult

class AppUpdateUseCase(
    private val appUpdateManager: AppUpdateManager,
    private val debugSettingsProvider: DataStoreProvider<DebugSettings>,
) {
    fun <T> observeUpdates(mapper: (AppUpdateResult) -> T): RecoverableFlow<T> {
        val updateFlow = appUpdateManager.requestUpdateFlow().map {
            // This is read on every emission, so a changed debug condition applies to the next
            // update result without resubscribing.
            val debugSettings = debugSettingsProvider.readFirst()
            it.toAppUpdateResult(
                inAppUpdateCondition = debugSettings.in_app_update_condition,
                createDoUpdate = ::createUpdateAction,
            )
        }.map(mapper)
        // The fallback is NotAvailable run through the same mapper, so recovered values still have
        // type T.
        return updateFlow.recover { mapper(AppUpdateResult.NotAvailable) }
    }

    private fun createUpdateAction(
        available: PlayAppUpdateResult.Available,
        updateType: AppUpdateType,
    ): (IntentSenderForResultStarter) -> Unit {
        // Nothing starts until the returned closure is invoked with a starter, and it reuses the
        // updateInfo of the Available result it was built from.
        return { intentSenderForResultStarter: IntentSenderForResultStarter ->
            val updateOptions: Int = updateType.toPlayUpdateType()
            appUpdateManager.startUpdateFlowForResult(
                available.updateInfo,
                intentSenderForResultStarter,
                AppUpdateOptions.defaultOptions(updateOptions),
                APP_UPDATE_REQUEST_CODE
            )
        }
    }

    private fun AppUpdateType.toPlayUpdateType(): Int {
        return when (this) {
            AppUpdateType.IMMEDIATE -> IN_APP_UPDATE_TYPE_IMMEDIATE
            AppUpdateType.FLEXIBLE -> IN_APP_UPDATE_TYPE_FLEXIBLE
        }
    }

    companion object {
        private const val APP_UPDATE_REQUEST_CODE = 121
        private const val IN_APP_UPDATE_TYPE_IMMEDIATE = 1
        private const val IN_APP_UPDATE_TYPE_FLEXIBLE = 0
    }
}
