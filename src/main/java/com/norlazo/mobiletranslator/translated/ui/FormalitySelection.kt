/*
 * Builds the formality picker as lazy-list content for a text-actions host, plus preview states
 * for it. The provider wraps a Component, bound to the formality feature system from
 * ComponentHolder, in featureActive for the formality consent entry. Each FormalityState becomes
 * list items: a header with one selectable row per formality when supported, or a header and
 * footer note when unsupported.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translated.system.FormalityFeature
import com.norlazo.mobiletranslator.translated.system.FormalityFeatureImpl
import com.norlazo.mobiletranslator.translated.system.TranslatedSettingsComponent
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.SelectionListItem
import com.norlazo.mobiletranslator.userfeature.ui.consentPreview
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import app.translate.model.Formality
import app.translate.model.TargetLanguage

/**
 * If the wrapped block yields Unit instead of list content, the cast fails and an empty lambda is
 * returned, so callers always get something to invoke.
 */
@Composable
fun TextActionsHost.formalityListItemProvider(
    selectionDone: () -> Unit,
): LazyListScope.() -> Unit = featureActive(ConsentEntry.FORMALITY) {
    Component(
        key = "",
        stateClass = FormalityFeature.FormalityState::class,
        eventClass = FormalityFeature.FormalityEvent::class,
        getSystem = {
            ComponentHolder.get(
                parcelable,
                FormalityFeatureImpl::class.java,
                TranslatedSettingsComponent::getTranslatedSettings,
            )
        },
        null,
        enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        // The list content is rebuilt only when the state changes
        remember(state) {
            val formalityItems: LazyListScope.() -> Unit = {
                item(content = FormalitySelectionSingletons.formalitySelectionHeader)
                val availableFormalities = when {
                    // Sorting uses Formality's natural ordering, so row order does not depend on
                    // the order the state lists them.
                    state is FormalityFeature.FormalityState.Supported -> state.availableFormalities.sorted()
                    else -> null
                }
                when {
                    // The non-null assertion holds because this branch tests the same Supported
                    // condition that filled availableFormalities.
                    state is FormalityFeature.FormalityState.Supported -> itemsIndexed(availableFormalities!!) { index, formality ->
                        SelectionListItem(
                            state.formality == formality,
                            {
                                // The event is dispatched before selectionDone, so the host is
                                // only told the selection finished once the choice has been sent.
                                onEvent(FormalityFeature.FormalityEvent.FormalityUserEvent.FormalitySelected(formality))
                                selectionDone()
                            },
                            index,
                            state.availableFormalities.count(),
                        ) {
                            // The label resource depends on the output language, so the same
                            // formality can read differently per target language.
                            Text(stringResource(formality.getResId(state.outputLanguage)))
                        }
                    }

                    // Unsupported adds only the note under the title.
                    state is FormalityFeature.FormalityState.Unsupported -> item(content = FormalitySelectionSingletons.formalitySelectionFooter)
                }
            }
            formalityItems
        }
    } ?: Unit
} as? (LazyListScope.() -> Unit) ?: {}

/**
 * A null formality yields the Unsupported preview; any other value yields Supported with three
 * options and German output, combined with consentPreview().
 */
fun createFormalityState(formality: Formality?) = PreviewComponentContext(
    when {
        formality == null -> FormalityFeature.FormalityState.Unsupported
        else -> FormalityFeature.FormalityState.Supported(
            formality = formality,
            availableFormalities = listOf(
                Formality.AUTOMATIC,
                Formality.FORMAL,
                Formality.INFORMAL,
            ),
            outputLanguage = TargetLanguage.DE,
        )
    },
).plus(consentPreview())
