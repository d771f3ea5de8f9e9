/*
 * Holds shared composable lambdas for suggestion items: SuggestionPlaceholderItem reads lambda-1
 * through getLambda-1, while lambda-2 and lambda-3 are lazy-item bodies that call the sample and
 * placeholder renderers.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object SuggestionItemSingletons {
    // Content of the placeholder surface
    @JvmField
    var `lambda-1`: @Composable () -> Unit = {
        SuggestionItemLambda1.invoke()
    }

    @JvmField
    var `lambda-2`: @Composable LazyItemScope.(Int) -> Unit = { index ->
        SuggestionItemPreviewLambda2.invoke(this, index)
    }

    @JvmField
    var `lambda-3`: @Composable LazyItemScope.(Int) -> Unit = { index ->
        SuggestionItemPlaceholderPreviewLambda3.invoke(this, index)
    }

    fun `getLambda-1`(): @Composable () -> Unit = `lambda-1`
}
