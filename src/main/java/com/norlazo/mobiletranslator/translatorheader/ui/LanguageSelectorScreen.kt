// The language selector bottom sheet: a search field and the language groups of a LanguageSelectorSystem.
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.language.select.ListItemRenderer
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem
import com.norlazo.mobiletranslator.uicomponents.CoroutineScopeBoundComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.BottomSheetLayout
import com.norlazo.mobiletranslator.uicomponents.components.DefaultOutlinedButton
import com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import kotlinx.coroutines.channels.Channel
import resources.StringKeys

/**
 * Shows the sheet for a LanguageSelectorSystem that getSystem builds from the navigation channel
 * inside the component's coroutine scope.
 */
@Composable
fun TextActionsHost.LanguageSelectorScreen(
    key: String,
    getSystem: CoroutineScopeBoundComponentContext.(Channel<SystemAction>) -> LanguageSelectorSystem,
    @StringRes titleResId: Int,
    listItemRenderer: ListItemRenderer,
) {
    // Passes the caller's key, null, the AlwaysEnabled policy and BackButtonPressed after
    // getSystem; the content lambda only forwards state and onEvent.
    Component(
        key,
        LanguageSelectorSystem.State::class,
        LanguageSelectorSystem.Event::class,
        getSystem,
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        LanguageSelectorSystem.Event.BackButtonPressed,
    ) { state, onEvent ->
        LanguageSelectorContent(state, onEvent, titleResId, listItemRenderer)
    }
}

/**
 * Takes state and an event callback rather than a system, so it can be rendered from fixed state
 * as well as from the host.
 */
@Composable
fun LanguageSelectorContent(
    state: LanguageSelectorSystem.State,
    onEvent: (LanguageSelectorSystem.Event) -> Unit,
    @StringRes titleResId: Int,
    listItemRenderer: ListItemRenderer,
    modifier: Modifier = Modifier,
) {
    // Dismissing the sheet sends Cancel, which is a different event from BackButtonPressed.
    BottomSheetLayout(
        title = stringResource(titleResId),
        onDismiss = { onEvent(LanguageSelectorSystem.Event.Cancel) },
        modifier = modifier,
    ) {
        // The field shows state.filter and sends each edit as FilterChanged, so the typed text
        // only appears once the system returns a state carrying it.
        TextField(
            value = state.filter,
            onValueChange = { onEvent(LanguageSelectorSystem.Event.FilterChanged(it)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.spacingL, vertical = Spacing.spacingS),
            placeholder = { Text(stringResource(StringKeys.languageSelectorHeader)) },
            singleLine = true,
        )
        // Only Error and Success are handled, and the search field stays above both.
        when (state.languages) {
            is Result.Error -> Column(modifier = Modifier.padding(Spacing.spacingL)) {
                // A load failure shows one general error text, whatever the ApiError was.
                Text(text = stringResource(StringKeys.ERROR_GENERAL), modifier = Modifier.padding(bottom = Spacing.spacingL))
                // Retry sends ReloadLanguageGroups, and the error view stays until a new state
                // arrives.
                DefaultOutlinedButton(
                    text = stringResource(StringKeys.button_retry),
                    onClick = { onEvent(LanguageSelectorSystem.Event.ReloadLanguageGroups) },
                )
            }

            is Result.Success -> {
                // Filtering and sorting follow the search text and the UI locale.
                val groups = state.filterLanguages(resources = LocalContext.current.resources)
                // The groups are recomputed from state on each recomposition, so a new filter
                // value re-filters the list.
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // A divider comes before every group except the first: with three groups,
                    // dividers sit before the second and third.
                    groups.forEachIndexed { index, group ->
                        if (index > 0) {
                            // Lazy keys must be unique: the divider uses the bare group name,
                            // while rows use the group name plus the language id, so a language
                            // listed in two groups still gets two keys.
                            item(key = group.identifier.name) { Divider() }
                        }
                        // Row keys stay stable across filtering, so rows keep their identity when
                        // the list shrinks or grows.
                        items(group.languages, key = { group.identifier.name + it.language.maestroIdentifier.name }) { item ->
                            // Languages the filter marks unsupported stay listed and greyed out; choosing one is left to its screen's checks.
                            val style = when {
                                // Unsupported is checked first, so a selected language that is
                                // unsupported shows greyed out, not selected.
                                !item.isSupported -> ListItemStyle.GREYED_OUT
                                item.language == state.selectedLanguage -> ListItemStyle.SELECTED
                                else -> ListItemStyle.DEFAULT
                            }
                            // The click always sends LanguageSelected with the row's language,
                            // greyed-out rows included.
                            listItemRenderer.render(
                                item,
                                AnnotatedString(stringResource(item.language.title)),
                                { onEvent(LanguageSelectorSystem.Event.LanguageSelected(item.language)) },
                                style,
                                Modifier.fillMaxWidth(),
                            )
                        }
                    }
                }
            }
        }
    }
}
