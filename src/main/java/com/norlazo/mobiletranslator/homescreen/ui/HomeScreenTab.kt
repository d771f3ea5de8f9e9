/*
 * Draws one home-screen tab as an icon with an optional text label beside it, and animates between
 * its selected and unselected looks. The display mode and selection state decide whether the label
 * shows. That choice drives both the label's expand/shrink animation and the tab's horizontal
 * padding. Content color animates separately and reaches the icon and label through
 * LocalContentColor. The per-tab extension functions map each HomeTab to its strings, icon and
 * selected color.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab
import labels.TabLabels
import strings.HomeStrings
import homescreen.theme.conversationsContent
import homescreen.theme.translatorContent
import homescreen.theme.unselectedTabContent
import homescreen.theme.writeContent
import tokens.conversationTab
import tokens.translateTab
import tokens.writeTab

@Composable
fun HomeScreenTab(
    tab: HomeTab,
    hasProAccess: Boolean,
    isSelected: Boolean,
    tabStyle: TabDisplayMode,
    modifier: Modifier = Modifier,
) {
    // With LabelOnSelectedTab, only the selected tab shows its label, so changing the selection
    // makes one label shrink while another expands.
    val showLabel: Boolean = when (tabStyle) {
        is TabDisplayMode.AllWithLabels -> true
        is TabDisplayMode.IconsOnly -> false
        is TabDisplayMode.LabelOnSelectedTab -> isSelected
    }

    // Selected tabs move toward their own tab color, and every unselected tab moves toward the
    // single shared unselected theme color.
    val contentColor: Color by animateColorAsState(
        targetValue = if (isSelected) {
            tab.selectedContentColor
        } else {
            MaterialTheme.colors.unselectedTabContent
        },
        label = "contentColor"
    )

    // The padding animates because a fixed value would jump when the label appears. It goes to
    // Spacing.spacingXs with a label and to 10.dp without one.
    val horizontalPadding by animateDpAsState(
        targetValue = tabHorizontalPadding(showLabel),
        label = "horizontalPadding",
    )

    // Providing the animated color here lets the icon and Text below pick it up without each
    // taking a color parameter.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // This is read outside the semantics lambda because stringResource is composable and can't
        // be called inside clearAndSetSemantics.
        val contentDescription = stringResource(tab.labelLocalized(hasProAccess))
        // clearAndSetSemantics drops the children's semantics, so the label text isn't announced
        // on its own. Screen readers hear only this description, which can differ from the visible
        // label when hasProAccess is true.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier
                .padding(horizontal = horizontalPadding)
                .clearAndSetSemantics {
                    this.contentDescription = contentDescription
                }
        ) {
            tab.tabColors().Composable(Modifier.size(Dimens.iconSize))

            // IntSize.VisibilityThreshold lets the size spring finish within about a pixel instead
            // of settling for a long time on tiny changes.
            val animationSpec = selectedTabSpring(IntSize.VisibilityThreshold)
            // Both expanding and shrinking are anchored at Start, so the label grows out from the
            // icon and collapses back into it.
            AnimatedVisibility(
                visible = showLabel,
                enter = fadeIn() + expandHorizontally(animationSpec, expandFrom = Alignment.Start),
                exit = fadeOut() + shrinkHorizontally(animationSpec, shrinkTowards = Alignment.Start),
            ) {
                // softWrap = false and maxLines = 1 keep the label on one line while the animated
                // width is still smaller than the text.
                Text(
                    text = stringResource(tab.translationKey()),
                    modifier = Modifier
                        .padding(start = Spacing.spacingS)
                        .maestroTag(MobileTranslatorMaestroId.Home.Tab, tab),
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Being generic lets one stiffness serve any animated type. The threshold defaults to null, which
 * leaves the choice to spring's own default.
 */
fun <T> selectedTabSpring(visibilityThreshold: T? = null): SpringSpec<T> =
    spring(stiffness = 400f, visibilityThreshold = visibilityThreshold)

/** Horizontal padding of a tab, depending on whether its label is shown. */
fun tabHorizontalPadding(showLabel: Boolean): Dp = if (showLabel) Spacing.spacingXs else 10.dp

/** String resource used as the tab's content description. */
fun HomeTab.labelLocalized(hasProAccess: Boolean): Int = when {
    // With hasProAccess true, TRANSLATE and WRITE use their Pro strings. CONVERSATION uses the
    // same resource in both branches.
    hasProAccess -> when (this) {
        HomeTab.TRANSLATE -> HomeStrings.translateTabPro
        HomeTab.WRITE -> HomeStrings.writeTabPro
        HomeTab.CONVERSATION -> HomeStrings.conversationTab
    }

    else -> when (this) {
        HomeTab.TRANSLATE -> HomeStrings.translateTab
        HomeTab.WRITE -> HomeStrings.writeTab
        HomeTab.CONVERSATION -> HomeStrings.conversationTab
    }
}

private fun HomeTab.tabColors(): AppIcon {
    return when (this) {
        HomeTab.TRANSLATE -> AppIcon.translateTab
        HomeTab.WRITE -> AppIcon.writeTab
        HomeTab.CONVERSATION -> AppIcon.conversationTab
    }
}

/** String resource of the label shown next to the tab icon. */
fun HomeTab.translationKey(): Int {
    return when (this) {
        HomeTab.TRANSLATE -> TabLabels.translate
        HomeTab.WRITE -> TabLabels.write
        HomeTab.CONVERSATION -> TabLabels.conversation
    }
}

private val HomeTab.selectedContentColor: Color
    @Composable
    get() = when (this) {
        HomeTab.TRANSLATE -> MaterialTheme.colors.translatorContent
        HomeTab.WRITE -> MaterialTheme.colors.writeContent
        HomeTab.CONVERSATION -> MaterialTheme.colors.conversationsContent
    }
