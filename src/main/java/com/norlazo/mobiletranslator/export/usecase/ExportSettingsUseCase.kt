/*
 * Produces a stream of export footer settings by combining the user's feature consent with the
 * stored user settings. observeExportSettings builds an ExportSettings from the latest pair of
 * values and passes it to the caller's mapper. The result goes through catchFlowErrors and is
 * returned as a RecoverableFlow. observeViralityState reuses it to expose only whether the footer
 * feature is enabled.
 */
package com.norlazo.mobiletranslator.export.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.export.model.ViralityState
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import export.ExportSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ExportSettingsUseCase(
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val userSettingsProvider: UserSettingsStore,
) {
    fun <T> observeExportSettings(mapper: (ExportSettings) -> T): RecoverableFlow<T> =
        userFeatureSetProvider.consentFlow
            .combine(userSettingsProvider.mapData { it }.recoveredFlow()) { features, settings ->
                mapper(
                    ExportSettings(
                        exportFooterEnabled = features.virality?.add_footer_to_copied_or_shared_text ?: false,
                        exportFooterSetting = (settings as UserSettings).export_footer_added,
                    )
                )
            }
            .catchFlowErrors()

    fun observeViralityState(): Flow<ViralityState> =
        observeExportSettings { ViralityState(it.exportFooterEnabled) }.recoveredFlow()
}
