package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.core.di.SystemProvider
import com.norlazo.mobiletranslator.translated.system.FormalityFeature
import com.norlazo.mobiletranslator.translated.system.FormalitySystemComponent
import com.norlazo.mobiletranslator.translated.system.FormalitySystemImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.selectionListItem
import com.norlazo.mobiletranslator.userfeature.ui.consentPreview
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import app.translate.model.Formality
import app.translate.model.TargetLanguage

/**
 * If featureActive yields null, the elvis fallback adds no list items at all.
 */
@Composable
fun TextActionsHost.formalityListItemProvider(
    selectionDone: () -> Unit,
): LazyListScope.() -> Unit = featureActive<LazyListScope.() -> Unit>(ConsentEntry.FORMALITY) {
    ActionButton(
        contentDescription = "",
        model = FormalityFeature.FormalityState::class,
        event = FormalityFeature.FormalityEvent::class,
        okey = {
            SystemProvider.provide(
                container,
                FormalitySystemImpl::class.java,
                FormalitySystemComponent::formalitySystem,
            )
        },
        null,
        enabledPolicy = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        // The list content is rebuilt only when the state changes
        remember(state) {
            val formalityItems: LazyListScope.() -> Unit = {
                item {
                    Text(
                        stringResource(Res.string.translated_formality_title),
                        style = typography.title3,
                        modifier = Modifier.padding(horizontal = dimensions.medium, vertical = dimensions.xSmall),
                    )
                }
                val availableFormalities = when {
                    // Options appear in the natural ordering of Formality, not in the order the
                    // state lists them. The index passed below refers to this sorted list.
                    state is FormalityFeature.FormalityState.FormalitySupported -> state.availableFormalities.sorted()
                    else -> null
                }
                when {
                    // The non-null assertion relies on availableFormalities being set exactly when
                    // the state is FormalitySupported. Keep this condition in step with the one
                    // above.
                    state is FormalityFeature.FormalityState.FormalitySupported -> itemsIndexed(availableFormalities!!) { index, formality ->
                        selectionListItem(
                            state.formality == formality,
                            {
                                // The selection event is sent before selectionDone, so the choice
                                // is dispatched before the caller reacts to completion.
                                onEvent(FormalityFeature.FormalityEvent.FormalityUserEvent.FormalitySelected(formality))
                                selectionDone()
                            },
                            index,
                            state.availableFormalities.count(),
                        ) {
                            // The label depends on the output language, so one Formality can read
                            // differently per target language.
                            Text(stringResource(formality.getResId(state.outputLanguage)))
                        }
                    }

                    // Any other state shows only the title.
                    state is FormalityFeature.FormalityState.FormalityUnsupported -> item {
                        Text(stringResource(Res.string.translated_formality_unsupported))
                    }
                }
            }
            formalityItems
        }
    }
} ?: {}

/**
 * Builds a preview state. Null gives FormalityUnsupported. FORMAL gives three options with FORMAL
 * selected and German output.
 */
fun createFormalityState(formality: Formality?) = PreviewComponentContext(
    when {
        formality == null -> FormalityFeature.FormalityState.FormalityUnsupported
        else -> FormalityFeature.FormalityState.FormalitySupported(
            formality = formality,
            availableFormalities = listOf(
                Formality.AUTOMATIC,
                Formality.FORMAL,
                Formality.INFORMAL,
            ),
            outputLanguage = TargetLanguage.DE,
        )
    },
) + consentPreview()
