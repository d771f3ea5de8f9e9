/*
 * Provides content for the glossary selection screen as composable lambdas stored in vals, so
 * callers can pass them around without declaring functions. The LazyItemScope lambdas run as items
 * inside a lazy list, while the others are standalone content. The list lambdas build a glossary
 * provider from inline sample messages and ask it for a list item provider with an empty callback.
 * They then apply that provider to the LazyColumn's scope, and the Surface-wrapped variants reuse
 * them.
 */
package com.norlazo.mobiletranslator.glossary.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import app.glossary.model.GlossaryDictionary
import app.glossary.model.GlossaryMessage
import com.norlazo.mobiletranslator.R

object GlossarySelectionComposables {
    /**
     * Needs a LazyItemScope receiver, so it only runs inside a lazy list item block.
     */
    val headerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.glossary_selection_header),
            modifier = Modifier.padding(
                top = Spacing.spacingXxl,
                bottom = Spacing.spacingL,
            ),
            style = MaterialTheme.typography.subtitle1,
        )
    }

    val textLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.glossary_selection_title))
    }

    val paddedItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.glossary_selection_hint),
            modifier = Modifier.padding(horizontal = Spacing.spacingL),
        )
    }

    /**
     * Both sample messages reuse dictionary ids 1 and 2. associateBy keys each map by id, so "g1"
     * maps to 2 entries and "g2" to 3. A repeated id within one list would keep only the last
     * dictionary.
     */
    val glossaryListLambda: @Composable () -> Unit = {
        // Sample data: two glossaries with their dictionaries keyed by id
        val glossaryProvider = createGlossaryProvider(
            null,
            listOf(
                GlossaryMessage(
                    "g1",
                    "Clients - Software Shop",
                    listOf(
                        GlossaryDictionary(1, "DE", "EN"),
                        GlossaryDictionary(2, "EN", "DE"),
                    ).associateBy { it.id },
                ),
                GlossaryMessage(
                    "g2",
                    "Clients - Complaints",
                    listOf(
                        GlossaryDictionary(1, "DE", "EN"),
                        GlossaryDictionary(2, "EN", "DE"),
                        GlossaryDictionary(3, "FR", "DE"),
                    ).associateBy { it.id },
                ),
            ),
        )

        val glossaryItems = glossaryProvider.glossaryListItemProvider {}
        LazyColumn {
            // glossaryItems takes this LazyListScope as its argument and adds its items to this
            // column.
            glossaryItems(this)
        }
    }

    val glossaryListButtonLambda: @Composable () -> Unit = {
        Surface(content = glossaryListLambda)
    }

    val emptyListLambda: @Composable () -> Unit = {
        val glossaryItems = createGlossaryProvider(null, emptyList()).glossaryListItemProvider {}
        LazyColumn {
            // Same provider call with no glossaries, showing the empty-list case.
            glossaryItems(this)
        }
    }

    val dividerLambda: @Composable () -> Unit = {
        Surface(content = emptyListLambda)
    }
}
