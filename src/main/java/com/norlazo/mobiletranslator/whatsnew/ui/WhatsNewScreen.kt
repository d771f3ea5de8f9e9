/*
 * Shows the list of new features. WhatsNewScreen is the navigable entry: it reports a page view
 * for the What's New page and renders WhatsNewComponent. That composable gives Component the state
 * and event types and a factory that builds the feature system from the DI graph, and gets back
 * the current state and an event callback. Below a top bar with a back arrow, it shows either a
 * centred empty message or a lazy list of cards. Cards sit one per row, or two per row on tablets,
 * and card events go straight to the callback.
 */
package com.norlazo.mobiletranslator.whatsnew.ui

import analytics.mapper.UiEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.whatsnew2.WhatsNewSettingsFeature
import app.whatsnew2.WhatsNewSettingsFeatureImpl
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.plusPadding
import com.norlazo.mobiletranslator.whatsnew.system.WhatsNewScreenSystemComponent
import kotlinx.parcelize.Parcelize

@Parcelize
data object WhatsNewScreen :
    SharedEventAppScreen(AppScope, UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_WHATS_NEW)) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        WhatsNewScreen()
    }
}

@Composable
fun TextActionsHost.WhatsNewComponent(modifier: Modifier = Modifier) {
    Component(
        "",
        WhatsNewSettingsFeature.State::class,
        WhatsNewSettingsFeature.WhatsNewSettingsEvent::class,
        {
            // Looks up the system factory from the DI graph and creates the system for this channel
            ComponentHolder.get(
                AppScope,
                WhatsNewSettingsFeatureImpl.AssistedFactory::class.java,
                WhatsNewScreenSystemComponent::whatsNewScreenSystem,
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            DefaultAppTopBar(
                title = stringResource(R.string.whats_new_title),
                startIcons = goBackArrow,
            )
            // isEmpty selects the empty message, which fills the space left below the top bar;
            // otherwise the cards are listed.
            if (state.isEmpty) {
                NowWhatsNewItems(modifier = Modifier.fillMaxSize())
            } else {
                // ItemList gets a fresh Modifier, so the caller's modifier only shapes the outer
                // Column and not the list.
                ItemList(state, Modifier, onEvent)
            }
        }
    }
}

@Composable
fun TextActionsHost.WhatsNewScreen(modifier: Modifier = Modifier) {
    WhatsNewComponent(modifier)
}

@Composable
private fun NowWhatsNewItems(
    modifier: Modifier,
) {
    Box(modifier = modifier) {
        // Capping the width at 280 dp keeps the text block narrow on wide screens, and the padding
        // sits outside that cap. align(Center) places the block in the middle of the Box both
        // vertically and horizontally.
        Column(
            modifier = Modifier
                .padding(Spacing.spacingL)
                .widthIn(max = 280.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.whats_new_no_items_title),
                modifier = Modifier.padding(
                    horizontal = 0.dp,
                    vertical = Spacing.spacingM,
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
            )
            Text(
                text = stringResource(R.string.whats_new_no_items_description),
                modifier = Modifier.padding(
                    horizontal = 0.dp,
                    vertical = Spacing.spacingS,
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

@Composable
private fun ItemList(
    state: WhatsNewSettingsFeature.State,
    modifier: Modifier,
    onEvent: (WhatsNewSettingsFeature.WhatsNewSettingsEvent) -> Unit,
) {
    // One column on phones and two on tablets; this is the chunk size used below.
    val columns = if (DeviceConfiguration.isTablet) 2 else 1
    val list = state.whatsNewItems
    // remember is keyed on the list and the column count, so it re-chunks only when either
    // changes. For example, five items with two columns give rows [a, b], [c, d], [e], and the
    // row's CenterHorizontally arrangement centres the lone last card.
    val chunkedItems =
        remember(
            list,
            columns,
        ) {
            state.whatsNewItems.chunked(columns)
        }

    // The extra bottom padding from the system icons controller depends on whether the theme is
    // light. plusPadding merges it into the spacingL content padding as bottom padding.
    val bottomContentPadding =
        LocalSystemIconsController.current.contentBottomPadding(MaterialTheme.colors.isLight)

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(Spacing.spacingL).plusPadding(PaddingValues(bottom = bottomContentPadding)),
        verticalArrangement = Arrangement.spacedBy(Spacing.spacingL),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each chunk becomes one Row. IntrinsicSize.Max sizes the row to the tallest card's
        // maximum intrinsic height, and spacedBy puts spacingL between cards.
        items(chunkedItems) { rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                horizontalArrangement =
                    Arrangement.spacedBy(
                        space = Spacing.spacingL,
                        alignment = Alignment.CenterHorizontally,
                    ),
                verticalAlignment = Alignment.Top,
            ) {
                // Each card is tagged with the WhatsNewCard id plus its featureId, so cards in one
                // list can be told apart by tag.
                rowItems.forEach { item ->
                    WhatsNewCard(
                        whatsNewItem = item,
                        onEvent = onEvent,
                        modifier = Modifier.maestroTag(
                            CommonMaestroId.WhatsNew.WhatsNewCard,
                            item.featureId,
                        ),
                    )
                }
            }
        }
    }
}
