/*
 * Builds the glossary-choice section of a lazy list, a composable that lists a glossary's language
 * pairs, and a preview context holding glossary settings. The list builder gets settings state
 * from a component whose system comes from ComponentHolder and turns that state into selection
 * items. From those it emits a header, then either a row that clears the selection plus one row
 * per glossary, or a single padded row when there are no glossaries. Each row click sends a
 * SelectGlossary event first and then calls selectionDone. Glossary rows show their name above
 * LanguagesOfGlossary.
 */
package com.norlazo.mobiletranslator.glossary.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.glossary.model.GlossarySelectionItem
import com.norlazo.mobiletranslator.glossary.model.rememberGlossarySelectionItems
import com.norlazo.mobiletranslator.glossary.system.GlossarySettingsSystemImpl
import com.norlazo.mobiletranslator.glossary.system.GlossarySettingsSystem.State as GlossarySettingsState
import com.norlazo.mobiletranslator.glossary.system.GlossarySettingsSystem.SettingsEvent
import com.norlazo.mobiletranslator.glossary.system.GlossaryStateComponent
import com.norlazo.mobiletranslator.uicomponents.LanguagePair
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.SelectionListItem
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.consentPreview
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import app.glossary.model.GlossaryMessage
import app.glossary.model.GlossarySettings

/**
 * Returns a LazyListScope builder instead of emitting UI directly, so the caller can add these
 * rows to its own lazy list. The builder captures the state read during this composition.
 */
@Composable
fun TextActionsHost.glossaryListItemProvider(
    selectionDone: () -> Unit,
): LazyListScope.() -> Unit {
    // Whatever featureActive returns is safe-cast to a builder. Any other value falls back to an
    // empty builder that adds no rows.
    return featureActive(ConsentEntry.GLOSSARY) {
        // The trailing lambda receives the current settings state and an onEvent sender. If
        // Component returns null, Unit is used in its place.
        Component(
            key = "",
            stateClass = GlossarySettingsState::class,
            eventClass = SettingsEvent::class,
            getSystem = {
                ComponentHolder.get(
                    parcelable,
                    GlossarySettingsSystemImpl::class.java,
                    GlossaryStateComponent::glossarySelectionSystem,
                )
            },
        ) { state: GlossarySettingsState, onEvent: (SettingsEvent) -> Unit ->
            val glossarySelectionItems = rememberGlossarySelectionItems(state)
            // For example, three glossaries give numItems 4. The clear-selection row is at
            // itemIndex 0 and the glossaries are at 1 to 3.
            val numItems = glossarySelectionItems.size + 1 // additional offset for the first item (deselect glossary)
            // Keyed on state and callbacks, so the builder lambda is rebuilt whenever the settings
            // state or a callback changes and reused otherwise.
            remember<LazyListScope.() -> Unit>(state, onEvent, selectionDone) {
                {
                    // The header row is added whether or not any glossaries exist.
                    item(content = GlossarySelectionComposables.headerItemLambda)

                    if (state.hasGlossaries()) {
                        // The clear-selection row counts as selected only while no glossary is
                        // selected.
                        item {
                            SelectionListItem(
                                isSelected = !state.hasSelectedGlossary(),
                                onClick = remember(onEvent, selectionDone) {
                                    {
                                        // The event is dispatched before selectionDone, so the
                                        // selection change goes out before the caller is told the
                                        // choice is finished.
                                        onEvent(SettingsEvent.SelectGlossary(null))
                                        selectionDone()
                                    }
                                },
                                itemIndex = 0,
                                numItems = numItems,
                                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Glossary.NoGlossaryItem),
                                content = GlossarySelectionComposables.textLabelLambda,
                            )
                        }

                        // Rows are keyed by glossaryId, and lazy-list keys must be unique, so each
                        // glossary needs a distinct id. The index is shifted by one because the
                        // clear-selection row holds 0.
                        itemsIndexed(
                            glossarySelectionItems,
                            key = { _, glossary -> glossary.glossaryId },
                        ) { index, glossarySelectionItem ->
                            SelectionListItem(
                                isSelected = state.isSelected(glossarySelectionItem.glossaryId),
                                onClick = remember(onEvent, glossarySelectionItem, selectionDone) {
                                    {
                                        // Sends the whole glossary object, not just its id, then
                                        // closes the selection in the same order as the
                                        // clear-selection row.
                                        onEvent(SettingsEvent.SelectGlossary(glossarySelectionItem.glossary))
                                        selectionDone()
                                    }
                                },
                                itemIndex = index + 1,
                                numItems = numItems,
                                content = {
                                    Column(
                                        modifier = Modifier.wrapContentWidth(),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                    ) {
                                        Text(
                                            glossarySelectionItem.glossaryName,
                                            style = MaterialTheme.typography.subtitle1,
                                        )
                                        // The language pairs sit under the name inside the same
                                        // start-aligned column.
                                        LanguagesOfGlossary(glossarySelectionItem)
                                    }
                                },
                            )
                        }
                    } else {
                        // With no glossaries, neither the clear-selection row nor any glossary row
                        // is added, and only this padded row follows the header.
                        item(content = GlossarySelectionComposables.paddedItemLambda)
                    }
                }
            }
        } ?: Unit
    } as? (LazyListScope.() -> Unit) ?: {}
}

/**
 * Stacks one LanguagePair per languageData entry, in list order. An empty languageData produces an
 * empty column.
 */
@Composable
fun LanguagesOfGlossary(
    option: GlossarySelectionItem,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each pair's Maestro tag combines the LanguageItem id with both the input and output
        // language, so pairs within one glossary get different tags.
        option.languageData.forEach { language ->
            LanguagePair(
                language.inputLanguage,
                language.outputLanguage,
                16.sp,
                17.sp,
                Modifier.maestroTag(
                    MobileTranslatorMaestroId.Glossary.LanguageItem,
                    language.inputLanguage,
                    language.outputLanguage,
                ),
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

/**
 * Builds a PreviewComponentContext whose glossary settings state comes from the arguments. With no
 * arguments, the map is empty and nothing is selected. With only selectedGlossary, that glossary
 * is the sole entry and is selected.
 */
fun createGlossaryProvider(
    selectedGlossary: GlossaryMessage? = null,
    glossaries: List<GlossaryMessage> = listOfNotNull(selectedGlossary),
): PreviewComponentContext {
    // associateBy keys glossaries by id, so if two share an id the later one wins.
    // selected_glossary_id comes from selectedGlossary alone, not from the glossaries list.
    val settings = GlossarySettings(
        selected_glossary_id = selectedGlossary?.id,
        glossaries = glossaries.associateBy { it.id },
    )
    // The settings-state context is combined with the context from consentPreview() through plus.
    return PreviewComponentContext(GlossarySettingsState(settings)).plus(consentPreview())
}
