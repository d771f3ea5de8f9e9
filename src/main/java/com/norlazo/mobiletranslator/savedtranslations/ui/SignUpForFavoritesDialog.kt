/*
 * Shows a sign-up prompt for favorites with an illustration, a title, a styled description, and
 * sign-up and log-in buttons. Every image and text choice branches on whether the source is a
 * translation or a history entry. The history text also reads a day count from the anonymous
 * limit. User actions leave only as SavedTranslationsFeature2 events through onEvent: dismissing
 * sends DismissDialog, and the two buttons send SignUpPressed and LoginPressed. The caller decides
 * what each event does.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.norlazo.auth.ui.LoginButton
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.savedtranslations.model.EntryLimit
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature2
import com.norlazo.mobiletranslator.uicomponents.DialogWithImage
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultFilledButton
import com.norlazo.mobiletranslator.uicomponents.components.stringResStyled
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.theme.brandBlueOrNeutral
import images.Illustrations
import strings.StringKeys

@Composable
fun TextActionsHost.SignUpForFavoritesDialog(
    favoriteSource: SavedTranslationType,
    favoritesLimit: EntryLimit.AnonymousLimit,
    modifier: Modifier = Modifier,
    onEvent: (SavedTranslationsFeature2.Event) -> Unit
) {
    // Despite its name, this holds the dialog illustration; the when has no else, so it compiles
    // only while these two branches cover every SavedTranslationType.
    val title = when (favoriteSource) {
        SavedTranslationType.Translation -> Illustrations.signUpForFavoritesTranslation
        SavedTranslationType.HistoryEntry -> Illustrations.signUpForFavoritesHistory
    }
    DialogWithImage(
        image = title,
        onDismiss = onEvent.constant(SavedTranslationsFeature2.Event.DismissDialog),
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.AlertType.CreateFavoritesAccountWall),
    ) {
        Column(modifier = Modifier.padding(Spacing.spacingL)) {
            // Both values are declared without initializers and assigned exactly once in each
            // branch below; Kotlin's definite-assignment check fails the build if a branch forgets
            // either one.
            val text: String
            val description: AnnotatedString
            when (favoriteSource) {
                SavedTranslationType.Translation -> {
                    text = stringResource(StringKeys.signUpForFavoritesTranslationTitle)
                    // The translation description takes a single fixed "15" format argument and
                    // does not read favoritesLimit at all.
                    description = stringResStyled(StringKeys.signUpForFavoritesTranslationDescription, arrayOf("15"))
                }

                SavedTranslationType.HistoryEntry -> {
                    text = stringResource(StringKeys.signUpForFavoritesHistoryTitle)
                    // Argument order matters: historyEntryDurationInDays goes first as text, so a
                    // limit of 30 becomes "30", followed by the same fixed "15" used in the
                    // translation branch.
                    description = stringResStyled(
                        StringKeys.signUpForFavoritesHistoryDescription,
                        arrayOf(favoritesLimit.historyEntryDurationInDays.toString(), "15")
                    )
                }
            }

            Text(text, style = MaterialTheme.typography.h6)
            Text(
                description,
                modifier = Modifier.padding(top = Spacing.spacingM),
                style = MaterialTheme.typography.body2
            )
            // Maestro tags give UI tests stable handles on each button; the click is bound with
            // constant so a tap sends SignUpPressed without any arguments.
            DefaultFilledButton(
                text = stringResource(StringKeys.signUp),
                modifier = Modifier
                    .maestroTag(MobileTranslatorMaestroId.Common.SignUpButton)
                    .fillMaxWidth()
                    .padding(top = Spacing.spacingL),
                onClick = onEvent.constant(SavedTranslationsFeature2.Event.SignUpPressed)
            )
            // Drawn as an outlined button whose border, at the default outlined width, and text
            // both use brandBlueOrNeutral; a tap sends LoginPressed.
            LoginButton(
                text = stringResource(StringKeys.logIn),
                modifier = Modifier
                    .maestroTag(MobileTranslatorMaestroId.Common.LogInButton)
                    .fillMaxWidth()
                    .padding(top = Spacing.spacingS),
                onClick = onEvent.constant(SavedTranslationsFeature2.Event.LoginPressed),
                border = BorderStroke(ButtonDefaults.OutlinedBorderSize, MaterialTheme.colors.brandBlueOrNeutral),
                textColor = MaterialTheme.colors.brandBlueOrNeutral,
            )
        }
    }
}
