/*
 * Shows translation preferences in two places, a menu icon and a bottom sheet, both driven by the
 * TranslationPreferencesStore state and event types. Each one resolves its system through
 * ComponentHolder with the host's parcelable. The icon reads areTranslationPreferencesActive to
 * pick its look and sends OpenTranslationPreferences when clicked. The sheet sends
 * CloseTranslationPreferences on dismissal and passes that same close callback to its formality
 * and glossary item providers.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.glossary.ui.glossaryListItemProvider
import com.norlazo.mobiletranslator.translated.system.TranslatedFeature
import com.norlazo.mobiletranslator.translated.system.TranslatedUiComponent
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesStore.TranslationPreferencesEvent
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesStore.TranslationPreferencesEvent.CloseTranslationPreferences
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesStore.TranslationPreferencesEvent.OpenTranslationPreferences
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesStore.State as TranslationPreferencesState
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.BottomSheetLayout
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import icons.translationPreferences
import icons.translationPreferencesActive
import resources.StringKeys

/**
 * The content lambda ignores the state it receives, so the sheet's layout does not change with
 * areTranslationPreferencesActive.
 */
@Composable
fun TextActionsHost.TranslationPreferencesBottomSheet(
    modifier: Modifier = Modifier,
) {
    Component(
        key = "",
        stateClass = TranslationPreferencesState::class,
        eventClass = TranslationPreferencesEvent::class,
        // Resolves the preferences system factory from the DI component
        getSystem = {
            ComponentHolder.get(
                parcelable,
                TranslatedFeature.TranslatedFeatureFactory::class.java,
                TranslatedUiComponent::getTranslatedUi,
            ).create(it)
        },
    ) { _, onEvent ->
        TranslationPreferences(
            modifier = modifier,
            onEvent = onEvent,
        )
    }
}

/**
 * The sheet body works from events only: the dismiss action and both item providers are given the
 * same CloseTranslationPreferences callback.
 */
@Composable
private fun TextActionsHost.TranslationPreferences(
    modifier: Modifier = Modifier,
    onEvent: (TranslationPreferencesEvent) -> Unit,
) {
    BottomSheetLayout(
        title = stringResource(StringKeys.translationPreferencesTitle),
        onDismiss = onEvent.constant(CloseTranslationPreferences),
        modifier = modifier,
    ) {
        // The providers are obtained here, outside the LazyColumn builder, and the rows are added
        // later by invoking their results inside it.
        val formalityItems =
            formalityListItemProvider(onEvent.constant(CloseTranslationPreferences))
        val glossaryItems =
            glossaryListItemProvider(onEvent.constant(CloseTranslationPreferences))
        // The bottom content padding adds the system overlay's bottom padding to spacingXl, so the
        // last rows can scroll clear of the overlay. That overlay value depends on whether the
        // MaterialTheme colors are light.
        LazyColumn(
            modifier = Modifier.padding(horizontal = Spacing.spacingL),
            contentPadding = PaddingValues(
                bottom =
                    Spacing.spacingXl + LocalSystemIconsController.current.overlayBottomPadding(MaterialTheme.colors.isLight),
            ),
        ) {
            // The call order sets the row order, so formality rows always come before glossary
            // rows.
            formalityItems()
            glossaryItems()
        }
    }
}

/**
 * The icon is produced only inside featureActive for the TRANSLATION_PREFERENCES consent entry. If
 * the block's result is not an IconMenuItem, including the Unit fallback, the as? cast returns
 * null, so callers must handle null.
 */
@Composable
fun TextActionsHost.translationPreferencesIcon() = featureActive(ConsentEntry.TRANSLATION_PREFERENCES) {
    Component(
        key = "",
        stateClass = TranslationPreferencesState::class,
        eventClass = TranslationPreferencesEvent::class,
        // Resolves the preferences system factory from the DI component
        getSystem = {
            ComponentHolder.get(
                parcelable,
                TranslatedFeature.TranslatedFeatureFactory::class.java,
                TranslatedUiComponent::getTranslatedUi,
            ).create(it)
        },
    ) { state, onEvent ->
        val (icon, style) = if (state.areTranslationPreferencesActive) {
            // For example, areTranslationPreferencesActive = true gives the
            // translationPreferencesActive icon with the ACTIVE style.
            AppIcon.translationPreferencesActive() to MenuItem2.ItemStyle.ACTIVE
        } else {
            // With the flag false, the plain icon uses the ENABLED style, so it stays clickable
            // but is not highlighted.
            AppIcon.translationPreferences() to MenuItem2.ItemStyle.ENABLED
        }
        // A click sends the host's parcelable inside OpenTranslationPreferences, which is the same
        // value used above to resolve the system.
        MenuItem2.IconMenuItem(
            icon = icon,
            style = style,
            onClick = {
                onEvent(OpenTranslationPreferences(parcelable))
            },
        )
    } ?: Unit
} as? MenuItem2.IconMenuItem

/**
 * This builds a preview context. isEnabled defaults to false, which previews the plain ENABLED
 * icon; pass true to preview the ACTIVE look.
 */
fun createPreferencesState(isEnabled: Boolean = false): PreviewComponentContext {
    val state = TranslationPreferencesState(areTranslationPreferencesActive = isEnabled)
    return PreviewComponentContext(state)
}
