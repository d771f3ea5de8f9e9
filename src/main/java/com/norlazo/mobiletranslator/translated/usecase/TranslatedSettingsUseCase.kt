package com.norlazo.mobiletranslator.translated.usecase

import com.norlazo.auth.AuthRepository
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import kotlinx.coroutines.flow.flatMapLatest
import settings.TranslatedSettingsProvider
import app.settings.proto.TranslatedSettings

class TranslatedSettingsUseCase(
    private val translatedSettingsProvider: TranslatedSettingsProvider,
    private val loginService: AuthRepository,
) {
    // Maps the settings again each time the login state changes.
    @Suppress("UNCHECKED_CAST")
    fun <T> mapSettings(mapper: (Boolean, TranslatedSettings) -> T): RecoverableFlow<T> {
        // flatMapLatest cancels the settings flow built for the old login state, so nothing mapped
        // with an outdated isLoggedIn is emitted after a change.
        return loginService.loginStateFlow().flatMapLatest { isLoggedIn ->
            translatedSettingsProvider.mapData { settings ->
                mapper.invoke(
                    isLoggedIn,
                    settings,
                )
            }.recoveredFlow()
        }.catchFlowErrors() as RecoverableFlow<T>
    }

}
