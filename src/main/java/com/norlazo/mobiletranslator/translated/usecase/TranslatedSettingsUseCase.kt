package com.norlazo.mobiletranslator.translated.usecase

import com.norlazo.auth.AuthRepository
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.toRecoverableFlow
import kotlinx.coroutines.flow.flatMapLatest
import provider.TranslatedSettingsProvider
import app.settings.proto.TranslatedSettings

class TranslatedSettingsUseCase(
    private val translatedSettingsProvider: TranslatedSettingsProvider,
    private val loginService: AuthRepository,
) {
    // Maps the settings again each time the login state changes.
    fun <T> mapSettings(mapper: (Boolean, TranslatedSettings?) -> T): RecoverableFlow<T> {
        // flatMapLatest cancels the settings flow built for the old login state, so nothing mapped
        // with an outdated isLoggedIn is emitted after a change. The mapper must accept null
        // settings.
        return loginService.loginStateFlow().flatMapLatest { isLoggedIn ->
            translatedSettingsProvider.transform { settings ->
                mapper.invoke(
                    isLoggedIn,
                    settings,
                )
            }.build()
        }.toRecoverableFlow()
    }

}
