/*
 * Stores composable lambdas as single objects for the translator component. They are a
 * product-disabled message, the live translatorComponent inside a background Surface, and four
 * staticTranslator calls with fixed inputs. The static calls share the same input text and
 * languages. They differ in translation result, FavoriteStatus, SupportStatus and an optional
 * Formality argument.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteStatus
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.userfeature.ui.ProductDisabled
import speech.SpeechRecognitionSupport
import strings.StringKeys
import app.translate.model.Formality
import app.translate.model.InputValidationResult
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

internal object TranslatorComponentSingletons {
    /**
     * This matches the product-disabled lambda in MiniTranslatorScreenSingletons argument for
     * argument, so a change to one does not reach the other.
     */
    val lambda1: @Composable () -> Unit = {
        ProductDisabled(
            StringKeys.productDisabledTitle,
            StringKeys.productDisabledText,
            Modifier.padding(horizontal = Spacing.spacingL, vertical = 52.dp),
        )
    }
    /**
     * The Surface paints MaterialTheme.colors.background behind translatorComponent, offset by
     * Spacing.spacingL at the top.
     */
    val lambda2: @Composable TextActionsHost.() -> Unit = {
        Surface(color = MaterialTheme.colors.background) {
            // The second argument is an empty lambda, so whatever callback that parameter takes
            // does nothing here.
            translatorComponent(
                Modifier.padding(top = Spacing.spacingL),
                {},
            )
        }
    }
    /**
     * Empty-result state with TranslationResult.Translated.empty and no favourite.
     * SpeechRecognitionSupport and SupportStatus are both UNSUPPORTED.
     */
    val lambda3: @Composable () -> Unit = {
        staticTranslator(
            "Hello World!",
            SourceLanguage.AUTODETECT,
            SourceLanguage.DE,
            TargetLanguage.EN,
            TranslationResult.Translated.empty,
            FavoriteStatus.NoFavorite,
            SpeechRecognitionSupport.UNSUPPORTED,
            SupportStatus.UNSUPPORTED,
        )
    }
    /**
     * Translated state with "Hallo Welt!" and a null second field, marked Favorite, with
     * SupportStatus SUPPORTED.
     */
    val lambda4: @Composable () -> Unit = {
        staticTranslator(
            "Hello World!",
            SourceLanguage.AUTODETECT,
            SourceLanguage.DE,
            TargetLanguage.EN,
            TranslationResult.Translated("Hallo Welt!", null),
            FavoriteStatus.Favorite,
            SpeechRecognitionSupport.UNSUPPORTED,
            SupportStatus.SUPPORTED,
        )
    }
    /**
     * Same arguments as lambda4 plus Formality.INFORMAL as a ninth argument. Because lambda4 omits
     * it, staticTranslator must take that parameter with a default value or through an overload.
     */
    val lambda5: @Composable () -> Unit = {
        staticTranslator(
            "Hello World!",
            SourceLanguage.AUTODETECT,
            SourceLanguage.DE,
            TargetLanguage.EN,
            TranslationResult.Translated("Hallo Welt!", null),
            FavoriteStatus.Favorite,
            SpeechRecognitionSupport.UNSUPPORTED,
            SupportStatus.SUPPORTED,
            Formality.INFORMAL,
        )
    }
    /**
     * Error state in which the result wraps ApiError.Specific around an InputWithTooManyCharacters
     * value built with 1500 and two false booleans. It keeps NoFavorite with SupportStatus
     * SUPPORTED.
     */
    val lambda6: @Composable () -> Unit = {
        staticTranslator(
            "Hello World!",
            SourceLanguage.AUTODETECT,
            SourceLanguage.DE,
            TargetLanguage.EN,
            TranslationResult.TranslationError(
                ApiError.Specific(
                    InputValidationResult.InputWithTooManyCharacters(1500, false, false)
                )
            ),
            FavoriteStatus.NoFavorite,
            SpeechRecognitionSupport.UNSUPPORTED,
            SupportStatus.SUPPORTED,
        )
    }
}
