/*
 * Builds a settings screen for turning one feature on or off: a top bar with a close icon, a
 * swipeable pager of two illustrations with a page indicator, a scrollable description, and a
 * switch row at the bottom. PriteZoSettingsComponent hooks the screen into the host's Component,
 * giving it a State class, a PriteZoEvent class and effects from ComponentHolder in AppScope. It
 * then hands the current state and event callback to PriteZoSettings. State flows down to set the
 * switch, and user actions flow back up only as PriteZoEvent values sent through onEvent.
 * LayoutWithPageConstraints supplies one page width, page height and horizontal padding that every
 * section shares, so the sections line up.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import colors.surfaceSecondary
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.R as PriteZoR
import com.norlazo.mobiletranslator.pritezo.PriteZoComponent
import com.norlazo.mobiletranslator.uicomponents.LayoutWithPageConstraints
import com.norlazo.mobiletranslator.uicomponents.PageIndicator
import com.norlazo.mobiletranslator.uicomponents.SwitchRow
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.defaultCloseAction
import com.norlazo.mobiletranslator.uicomponents.components.notificationPermissionComponent
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import pritezo.PriteZoEffects
import pritezo.PriteZoEvent
import pritezo.State
import com.norlazo.mobiletranslator.R

/**
 * Written as a TextActionsHost extension so PriteZoSettings can call it from its own receiver
 * scope. The permission requester is created during composition, ahead of the Surface, so the
 * switch callback can reach it.
 */
@Composable
private fun TextActionsHost.EnableFeatureSwitch(
    state: State,
    onEvent: (PriteZoEvent) -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // The permission result comes back only as CheckDrawOnTopPermission or PermissionDenied events. So
    // switching on only starts the request, and what follows is left to those events.
    val permissionRequester = notificationPermissionComponent(
        onEvent.constant(PriteZoEvent.PermissionEvent.CheckDrawOnTopPermission),
        onEvent.constant(PriteZoEvent.PermissionEvent.PermissionDenied),
    )

    // background comes before padding in the chain, so the bottom strip added by the padding is
    // also painted surfaceSecondary. The padding amount depends on whether the current palette is
    // light.
    Surface(
        modifier = modifier
            .background(MaterialTheme.colors.surfaceSecondary)
            .padding(
                bottom = LocalSystemIconsController.current
                    .contentBottomPadding(MaterialTheme.colors.isLight),
            ),
        color = MaterialTheme.colors.surfaceSecondary,
        contentColor = MaterialTheme.colors.onSurface,
    ) {
        // The row is given at least Dimens.touchTargetSize of height, so the tap area stays that
        // tall even when the label is a single short line.
        SwitchRow(
            state.isPriteZoEnabled,
            // Turning the feature on goes through the permission request, turning it off is sent right away.
            { enabled ->
                if (enabled) {
                    permissionRequester.request()
                } else {
                    onEvent(PriteZoEvent.DisablePriteZo)
                }
            },
            R.string.translate_anywhere_settings_switch,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .heightIn(min = Dimens.touchTargetSize),
            Modifier.maestroTag(MobileTranslatorMaestroId.Settings.PriteZoSwitch),
        )
    }
}

@Composable
private fun FeatureDescription(
    modifier: Modifier = Modifier,
) {
    // The text is one annotated string: a bold title line, the description, a blank line, then the
    // note. verticalScroll comes after padding, so the padding stays fixed outside the scrolled
    // content.
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                appendLine(stringResource(R.string.translate_anywhere_settings_description_title))
            }
            appendLine(stringResource(R.string.translate_anywhere_settings_description))
            // The empty appendLine adds a second newline right after the description's own, which
            // leaves exactly one blank line before the note.
            appendLine()
            // append is used instead of appendLine, so the text does not end with a trailing empty
            // line.
            append(stringResource(R.string.translate_anywhere_settings_description_note))
        },
        modifier = modifier
            .padding(top = Spacing.spacingXl, bottom = Spacing.spacingL)
            .verticalScroll(rememberScrollState()),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body2,
    )
}

@Composable
private fun IllustrationsPager(
    pageWidth: Dp,
    pageHeight: Dp,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

        // In right-to-left layouts the column is exactly one page wide and centered in the Box,
        // with no content padding. In left-to-right layouts it fills the width, and the first page
        // is inset by horizontalPadding, which leaves room beside it for the next page when the
        // width allows.
        Column(
            (if (isRtl) Modifier.width(pageWidth) else Modifier.fillMaxWidth())
                .wrapContentHeight()
                .align(Alignment.Center),
        ) {
            // Each entry pairs a drawable with its test tag. The list order sets the page order: 0
            // is the floating icon and 1 is the mini translator.
            val illustrationIds = listOf(
                PriteZoR.drawable.floating_icon_illustration to
                    MobileTranslatorMaestroId.PriteZo.FloatingIconIllustration,
                PriteZoR.drawable.mini_translator_illustration to
                    MobileTranslatorMaestroId.PriteZo.MiniTranslatorIllustration,
            )
            // Taking the count from the list keeps the pager and the indicator in step. Adding an
            // illustration to the list adds a page and a dot, here 2.
            val pageCount = illustrationIds.size
            val pagerState = rememberPagerState(initialPage = 0) { pageCount }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(top = Spacing.spacingXl)
                    .height(pageHeight),
                contentPadding = PaddingValues(
                    horizontal = if (isRtl) 0.dp else horizontalPadding,
                ),
                pageSize = PageSize.Fixed(pageWidth),
                pageSpacing = Spacing.spacingL,
            ) { page ->
                val (id, maestroId) = illustrationIds[page]
                // Each page looks up its drawable and tag by page index, so the index never goes
                // past the last list entry.
                IllustrationPage(
                    id = id,
                    modifier = Modifier.fillMaxSize().maestroTag(maestroId),
                )
            }
            // Reads pagerState.currentPage, so the highlighted dot follows the page the pager is
            // settled on or closest to while swiping.
            PageIndicator(
                pageCount,
                pagerState.currentPage,
                Modifier
                    .padding(top = Spacing.spacingM)
                    .fillMaxWidth()
                    .wrapContentHeight(),
            )
        }
    }
}

@Composable
fun TextActionsHost.PriteZoSettings(
    state: State,
    onEvent: (PriteZoEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The root fills the screen and paints the theme background behind the top bar and the
    // content.
    Column(
        modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
    ) {
        // The only top bar action is a close icon, whose click handler comes from
        // defaultCloseAction().
        DefaultAppTopBar(
            stringResource(R.string.translate_anywhere_settings_title),
            endIcons = listOf(MenuItem2.IconMenuItem(AppIcon.close, onClick = defaultCloseAction())),
        )

        // All three sections get their sizes from this one lambda, so the pager pages, the
        // description and the switch share the same horizontal padding.
        LayoutWithPageConstraints { pageWidth, pageHeight, horizontalPadding ->
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                IllustrationsPager(
                    pageWidth = pageWidth,
                    pageHeight = pageHeight,
                    horizontalPadding = horizontalPadding,
                    modifier = Modifier.fillMaxWidth(),
                )

                // weight(1f) gives the description all the space left after the pager and the
                // switch. That keeps the switch at the bottom, and long text scrolls inside this
                // area instead of pushing the switch away.
                FeatureDescription(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .weight(1f),
                )

                // No modifier is passed, so the switch uses its default Modifier and sits at its
                // natural height below the weighted description.
                EnableFeatureSwitch(
                    state = state,
                    onEvent = onEvent,
                    horizontalPadding = horizontalPadding,
                )
            }
        }
    }
}

@Composable
fun TextActionsHost.PriteZoSettingsComponent(modifier: Modifier = Modifier) {
    // initialState is a lambda that builds a default State(). getEffects fetches the settings
    // effects from ComponentHolder in AppScope through
    // PriteZoComponent::getPriteZoSettingsEffects. The content lambda receives the current state
    // and event sink and passes them, along with the caller's modifier, to PriteZoSettings.
    Component(
        "",
        stateClass = State::class,
        eventClass = PriteZoEvent::class,
        initialState = { State() },
        getEffects = {
            ComponentHolder.get(
                AppScope,
                PriteZoEffects::class.java,
                PriteZoComponent::getPriteZoSettingsEffects,
            )
        },
        enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
    ) { state, onEvent ->
        PriteZoSettings(state, onEvent, modifier)
    }
}
