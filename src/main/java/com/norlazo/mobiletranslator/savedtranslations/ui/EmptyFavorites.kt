/*
 * Renders the empty state of the favorites list and picks its content from the favorites limit in
 * the feature state. Component connects the screen to the SavedTranslationsFeature2 state and
 * event types, with FavoritesSystemFactory building the feature. Its lambda receives the current
 * state and an onEvent callback. For an EntryLimit.AnonymousLimit, the screen shows a limit title
 * and message with sign-up and log-in buttons, which send SignUpPressed or LoginPressed. Any other
 * limit gets the plain empty-favorites title and message, with no buttons.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.auth.ui.LoginButton
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.savedtranslations.model.EntryLimit
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature2
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultFilledButton
import com.norlazo.mobiletranslator.uicomponents.components.stringResStyled
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import resources.StringKeys
import com.norlazo.mobiletranslator.uicomponents.theme.brandBlueOrNeutral

/**
 * Both branches pass the caller's modifier to the outer EmptySavedTranslations, while each button
 * builds its own Modifier from scratch, so sizing passed in by callers never reaches the buttons.
 */
@Composable
internal fun TextActionsHost.EmptyFavorites(modifier: Modifier = Modifier) {
    // The two class tokens fix the state and event types the lambda sees. Every other subtype of
    // favoritesLimit falls to the else branch, so a new anonymous-style limit would show the plain
    // message unless it is matched here.
    Component(
        "",
        SavedTranslationsFeature2.State::class,
        SavedTranslationsFeature2.Event::class,
        FavoritesSystemFactory,
    ) { state, onEvent ->
        when (state.favoritesLimit) {
            is EntryLimit.AnonymousLimit -> {
                // The message is formatted with the literal "15" as its only styled argument. Both
                // buttons fill the width and carry tags for UI test lookup. The log-in button sits
                // spacingL below sign-up and uses an outlined border whose colour matches its
                // text, to set it apart from the filled sign-up button.
                EmptySavedTranslations(
                    title = stringResource(StringKeys.favoritesAnonymousLimitTitle),
                    description = stringResStyled(StringKeys.favoritesAnonymousLimitMessage, arrayOf("15")),
                    modifier = modifier,
                    buttons = {
                        DefaultFilledButton(
                            text = stringResource(StringKeys.signUp),
                            onClick = onEvent.constant(SavedTranslationsFeature2.Event.SignUpPressed),
                            modifier =
                                Modifier.fillMaxWidth()
                                    .maestroTag(MobileTranslatorMaestroId.Common.SignUpButton),
                        )
                        LoginButton(
                            text = stringResource(StringKeys.logIn),
                            onClick = onEvent.constant(SavedTranslationsFeature2.Event.LoginPressed),
                            modifier =
                                Modifier.fillMaxWidth()
                                    .padding(top = Spacing.spacingL)
                                    .maestroTag(MobileTranslatorMaestroId.Common.LogInButton),
                            border =
                                BorderStroke(
                                    ButtonDefaults.OutlinedBorderSize,
                                    MaterialTheme.colors.brandBlueOrNeutral,
                                ),
                            textColor = MaterialTheme.colors.brandBlueOrNeutral,
                        )
                    },
                )
            }

            else ->
                EmptySavedTranslations(
                    title = stringResource(StringKeys.emptyFavoritesTitle),
                    description = stringResource(StringKeys.emptyFavoritesMessage),
                    modifier = modifier,
                )
        }
    }
}
