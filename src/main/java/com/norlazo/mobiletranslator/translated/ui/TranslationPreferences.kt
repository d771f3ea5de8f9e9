package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.ComponentResolver
import com.norlazo.mobiletranslator.glossary.ui.glossaryListItemProvider
import com.norlazo.mobiletranslator.translated.system.TranslatedSystemComponent
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesSystem.TranslationPreferencesEvent
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesSystem.TranslationPreferencesEvent.CloseTranslationPreferences
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesSystem.TranslationPreferencesEvent.OpenTranslationPreferences
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesSystem.TranslationPreferencesState
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesSystemImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.BottomSheetLayout
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import icons.translationPreferences
import icons.translationPreferencesActive
import resources.StringKeys

@Composable
fun TextActionsHost.TranslationPreferencesBottomSheet(
    modifier: Modifier = Modifier,
) {
    Component<TranslationPreferencesState, TranslationPreferencesEvent>(
        // Resolves the preferences system factory from the DI component
        systemFactory = {
            ComponentResolver.resolve(
                component,
                TranslationPreferencesSystemImpl.Factory::class.java,
                TranslatedSystemComponent::translationPreferencesSystem,
            ).create(it)
        },
    ) { _, onEvent ->
        TranslationPreferences(
            modifier = modifier,
            onEvent = onEvent,
        )
    }
}

@Composable
private fun TextActionsHost.TranslationPreferences(
    modifier: Modifier = Modifier,
    onEvent: (TranslationPreferencesEvent) -> Unit,
) {
    BottomSheetLayout(
        title = stringResource(StringKeys.translationPreferencesTitle),
        onClose = onEvent.constant(CloseTranslationPreferences),
        modifier = modifier,
    ) {
        // Both providers are built here, outside LazyColumn, because the LazyColumn content lambda
        // is not composable and cannot call them. Each receives a callback that always emits
        // CloseTranslationPreferences.
        val formalityItems =
            formalityListItemProvider(onEvent.constant(CloseTranslationPreferences))
        val glossaryItems =
            glossaryListItemProvider(onEvent.constant(CloseTranslationPreferences))
        // The bottom content padding is spacingXl plus the padding reported by the system icons
        // controller, so the list can scroll past that overlay.
        LazyColumn(
            modifier = Modifier.padding(horizontal = Spacing.spacingL),
            contentPadding = PaddingValues(
                bottom =
                    Spacing.spacingXl + LocalSystemIconsController.current.overlayBottomPadding(MaterialTheme.a.o),
            ),
        ) {
            // Formality rows are listed before glossary rows.
            formalityItems()
            glossaryItems()
        }
    }
}

@Composable
fun TextActionsHost.translationPreferencesIcon() = featureActive(ConsentEntry.TRANSLATION_PREFERENCES) {
    // This resolves the same factory as the bottom sheet, but each Component call creates its own
    // system from it.
    Component<TranslationPreferencesState, TranslationPreferencesEvent>(
        // Resolves the preferences system factory from the DI component
        systemFactory = {
            ComponentResolver.resolve(
                component,
                TranslationPreferencesSystemImpl.Factory::class.java,
                TranslatedSystemComponent::translationPreferencesSystem,
            ).create(it)
        },
    ) { state, onEvent ->
        val (icon, style) = if (state.isEnabled) {
            AppIcon.translationPreferencesActive() to MenuItem.ItemStyle.ACTIVE
        } else {
            AppIcon.translationPreferences() to MenuItem.ItemStyle.ENABLED
        }
        MenuItem.IconMenuItem(
            icon = icon,
            style = style,
            onClick = {
                onEvent(OpenTranslationPreferences(parcelable))
            },
        )
    }
}

/**
 * This builds a preview context. The default false yields the inactive icon state.
 */
fun createPreferencesState(isEnabled: Boolean = false): PreviewComponentContext {
    val state = TranslationPreferencesState(isEnabled = isEnabled)
    return PreviewComponentContext(initialState = state)
}
