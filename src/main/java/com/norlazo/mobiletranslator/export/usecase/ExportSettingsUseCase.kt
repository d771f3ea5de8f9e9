package com.norlazo.mobiletranslator.export.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.util.catchRecoverable
import com.norlazo.mobiletranslator.userfeature.provider.FeatureAccessRepository
import export.ExportSettings
import kotlinx.coroutines.flow.combine

class ExportSettingsUseCase(
    private val userFeatureSetProvider: FeatureAccessRepository,
    private val userSettingsProvider: UserSettingsStore,
) {
    /**
     * Emits only after both sources have produced a value, then again whenever either changes. The
     * mapper runs on every emission.
     */
    fun <T> observeExportSettings(mapper: (ExportSettings) -> T): RecoverableFlow<T> =
        userFeatureSetProvider.accessFlow
            .combine(userSettingsProvider.flow { it }.asFlow()) { features, settings ->
                mapper(
                    ExportSettings(
                        exportFooterEnabled = features.basicClaims?.isFreeAccount ?: false,
                        exportFooterSetting = settings.export_footer_added,
                    )
                )
            }
            .catchRecoverable()
}
