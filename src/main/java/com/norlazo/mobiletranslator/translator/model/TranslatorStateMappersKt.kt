package com.norlazo.mobiletranslator.translator.model

import account.ServiceLevel2
import app.annotation.ItaTranslatorState
import app.annotation.Language
import app.annotation.Language2
import app.annotation.LoginState2
import app.annotation.ProcessingState
import app.annotation.SessionError
import app.features.ServiceLevels
import app.translate.model.Formality
import app.translate.model.InputValidationResult
import app.translate.model.Languages
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet

/**
 * Mapuje stan translatora ITA na wspólny model ekranu
 */
fun ItaTranslatorState.toWrapper(): ItaTranslatorStateWrapper {
    return ItaTranslatorStateWrapper(
        inputText = TextState2.CommittedText(text = sourceText.value),
        inputLanguage = languageState.inputLanguage.toLanguage(),
        outputLanguage = languageState.outputLanguage.toLanguageMode(),
        detectedLanguage = languageState.detectedInputLanguage?.toLanguage(),
        isLoading = progressState != ProcessingState.Idle,
        translation = when (val sessionError = error) {
            // No session error means success. Input and output sentences always start empty here.
            null -> TranslationResult.Translated(
                text = targetText.value,
                transcription = transcription,
                inputSentences = emptyList(),
                outputSentences = emptyList()
            )
            else -> TranslationResult.TranslationError(sessionError.toCoreState())
        },
        formality = formalityState.selectedFormality.toFormality()
            // formalność podawana tylko wtedy, gdy dostępne są jej warianty
            .takeUnless { formalityState.availableFormalities.isEmpty() },
        selectedGlossary = null,
        itaTranslatorState = this
    )
}

/**
 * Mapuje błąd sesji na wspólny model błędu
 */
fun SessionError.toCoreState(): ApiError = when (this) {
    is SessionError.Generic -> {
        ApiError.Specific(
            InputValidationResult.ItaError(
                sessionId = sessionId,
                code = code
            )
        )
    }

    is SessionError.ConnectionError -> ApiError.Connection

    is SessionError.SourceTextCharacterLimitExceeded -> {
        ApiError.Specific(
            InputValidationResult.InputWithTooManyCharacters(
                characterLimit = characterLimit,
                isLoggedIn = loginState != LoginState2.ANONYMOUS,
                isUsingProApi = loginState == LoginState2.PRO
            )
        )
    }

    is SessionError.TargetTextCharacterLimitExceeded -> {
        ApiError.Specific(
            InputValidationResult.TransformationResultWithTooManyCharacters(
                characterLimit = characterLimit
            )
        )
    }

    // An expired auth token is reported as an authentication failure, not a specific error.
    SessionError.AuthTokenExpired -> ApiError.AuthenticationFailed

    // An exceeded quota has no dedicated error and falls back to the generic one.
    SessionError.QuotaExceeded -> ApiError.Generic

    is SessionError.ShieldTokenError -> {
        (shieldTokenProviderError as? ApiError) ?: ApiError.Generic
    }
}

/**
 * Określa typ konta użytkownika
 */
fun UserFeatureSet.toAccountType(): LoginState2 {
    return when {
        // Checked first, so an unusable feature set is anonymous even with a pro subscription.
        !ServiceLevels.isUsable(this) -> LoginState2.ANONYMOUS
        translator?.service == ServiceLevel2.SERVICE_LEVEL_PRO -> LoginState2.PRO
        else -> LoginState2.FREE
    }
}

/**
 * Mapuje język docelowy ITA na język docelowy aplikacji
 */
internal fun Language.toLanguageMode(): TargetLanguage {
    // valueOf throws IllegalArgumentException when no constant has the same name. All mappings in
    // this file depend on the paired enums using identical names.
    return TargetLanguage.valueOf(name)
}

/**
 * Mapuje język docelowy aplikacji na język docelowy ITA
 */
internal fun TargetLanguage.toApiLanguageMode(): Language {
    return Language.valueOf(name)
}

/**
 * Mapuje język źródłowy ITA na język źródłowy aplikacji
 */
internal fun Language2.toLanguage(): SourceLanguage {
    return SourceLanguage.valueOf(name)
}

/**
 * Mapuje język źródłowy aplikacji na język źródłowy ITA
 */
internal fun SourceLanguage.toApiLanguage(): Language2 {
    return Language2.valueOf(name)
}

/**
 * Mapuje formalność aplikacji na formalność ITA
 */
internal fun Formality.toApiFormality(): app.annotation.Formality {
    return app.annotation.Formality.valueOf(name)
}

/**
 * Mapuje formalność ITA na formalność aplikacji
 */
internal fun app.annotation.Formality.toFormality(): Formality {
    return Formality.valueOf(name)
}

/**
 * Wyciąga ustawienia języków i formalności ze stanu translatora
 */
fun ItaTranslatorState.toTranslationSnapshot(): Languages {
    return Languages(
        inputLanguage = languageState.inputLanguage.toLanguage(),
        outputLanguage = languageState.outputLanguage.toLanguageMode(),
        detectedLanguage = languageState.detectedInputLanguage?.toLanguage(),
        formality = formalityState.selectedFormality.toFormality(),
        transcriptionAvailable = transcription != null
    )
}
