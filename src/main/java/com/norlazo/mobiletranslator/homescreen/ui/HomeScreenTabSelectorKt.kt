/*
 * Renders the home screen's tab selector from HomeScreenStore state: a store-backed wrapper passes
 * that state and an event callback into a private composable, which draws one clickable tab per
 * tab state above a single highlight box. A transition keyed on the selected tab animates the
 * highlight's width, horizontal offset, background colour and border colour together, each with
 * selectedTabSpring, so the box slides and recolours as one. The same tab measurements and display
 * mode are used for both the highlight and the tabs, which keeps them aligned. A preview helper
 * builds a fixed store state.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenStore
import com.norlazo.mobiletranslator.homescreen.system.HomescreenDependencies
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab
import homescreen.theme.conversationsBackground
import homescreen.theme.conversationsBorder
import homescreen.theme.tabSelectorBackground
import homescreen.theme.translatorBackground
import homescreen.theme.translatorBorder
import homescreen.theme.writeBackground
import homescreen.theme.writeBorder
import app.homescreen.HomeScreenTabState

@Composable
fun TextActionsHost.HomeScreenTabSelectorComponent(
    modifier: Modifier = Modifier
) {
    Component(
        "",
        HomeScreenStore.State::class,
        HomeScreenStore.Event::class,
        {
            // The factory resolves the HomeScreenStore from AppScope through ComponentHolder; the
            // content lambda below forwards the state, the event sink and the caller's modifier
            // unchanged.
            ComponentHolder.get(
                AppScope,
                HomeScreenStore::class.java,
                HomescreenDependencies::homescreenRepository
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        HomeScreenTabSelector(state, onEvent, modifier)
    }
}

@Composable
private fun HomeScreenTabSelector(
    state: HomeScreenStore.State,
    onEvent: (HomeScreenStore.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        // body2 is provided around both measuring and drawing the tabs, so both read the same text
        // style.
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body2) {
            val tabMeasurements = measureTabs(state.tabStates)
            // The available width is maxWidth less spacingS, passed as a raw dp value. For
            // example, a 360.dp maxWidth with an 8.dp spacingS passes 352f.
            val tabStyle = tabMeasurements.resolveTabStyle(state.selectedTab, (maxWidth - Spacing.spacingS).value)
            val selectedTab = state.selectedTab
            val shape = RoundedCornerShape(20.dp)
            // CenterStart alignment places the highlight at the left edge of the padded area, so
            // an offset of 0 lines it up with the first tab in the Row.
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colors.tabSelectorBackground, RoundedCornerShape(24.dp))
                    .padding(Spacing.spacingXs),
                contentAlignment = Alignment.CenterStart
            ) {
                // The transition's target is the selected tab, and isRunning stays true until
                // every animation attached to it settles.
                val selectedTabTransition = updateTransition(selectedTab, label = "selectedTab")
                // The highlight is declared before the Row, so the tabs draw over it.
                SelectedTabBackground(tabMeasurements, tabStyle, state, selectedTabTransition, shape = shape)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    state.tabStates.forEach { tabState ->
                        // No ripple while the selection is still animating.
                        val indication = LocalIndication.current.takeUnless { selectedTabTransition.isRunning }
                        // Each tab is 40.dp high and clipped to the highlight's shape, so the
                        // press indication stays inside the same rounded outline. The selected tab
                        // is not clickable, so SaveSelectedTab is only sent on a change. The new
                        // state then retargets the transition.
                        HomeScreenTab(
                            tabState.tab,
                            tabState.hasProAccess,
                            selectedTab == tabState.tab,
                            tabStyle,
                            Modifier
                                .height(40.dp)
                                .clip(shape)
                                .clickable(
                                    interactionSource = null,
                                    indication = indication,
                                    enabled = tabState.tab != selectedTab,
                                    onClick = { onEvent(HomeScreenStore.Event.SaveSelectedTab(tabState.tab)) },
                                ),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SelectedTabBackground(
    tabMeasurements: TabMeasurements,
    tabStyle: TabDisplayMode,
    state: HomeScreenStore.State,
    selectedTabTransition: Transition<HomeTab>,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(20.dp)
) {
    // Each target is recomputed per tab from the shared measurements, so a width that changes with
    // tabStyle also retargets the animation.
    val targetWidth by selectedTabTransition.animateDp(
        transitionSpec = { selectedTabSpring() },
        label = "targetWidth",
    ) { tab ->
        tabMeasurements.tabWidth(tab, tabStyle)
    }
    // The offset depends on the order of tabs in state.tabStates, so reordering them moves the
    // highlight's target.
    val offset by selectedTabTransition.animateDp(
        transitionSpec = { selectedTabSpring() },
        label = "offset",
    ) { tab ->
        tabMeasurements.tabOffset(tab, state.tabStates.map { it.tab }, tabStyle)
    }
    // The when has no else branch, so every HomeTab constant needs a colour here and in the border
    // mapping below.
    val backgroundColor by selectedTabTransition.animateColor(
        transitionSpec = { selectedTabSpring() },
        label = "backgroundColor",
    ) { tab ->
        when (tab) {
            HomeTab.TRANSLATE -> MaterialTheme.colors.translatorBackground
            HomeTab.WRITE -> MaterialTheme.colors.writeBackground
            HomeTab.CONVERSATION -> MaterialTheme.colors.conversationsBackground
        }
    }
    val borderColor by selectedTabTransition.animateColor(
        transitionSpec = { selectedTabSpring() },
        label = "borderColor",
    ) { tab ->
        when (tab) {
            HomeTab.TRANSLATE -> MaterialTheme.colors.translatorBorder
            HomeTab.WRITE -> MaterialTheme.colors.writeBorder
            HomeTab.CONVERSATION -> MaterialTheme.colors.conversationsBorder
        }
    }
    // The offset lambda is read during layout, and dp is rounded to whole pixels. For example,
    // 96.4.dp at density 2 is 192.8px, which becomes 193. The height is fixed at 40.dp to match
    // the tabs.
    Box(
        modifier
            .offset { IntOffset(offset.roundToPx(), 0) }
            .background(backgroundColor, shape)
            .border(1.dp, borderColor, shape)
            .width(targetWidth)
            .height(40.dp)
    )
}

/**
 * By default there are three tabs, in the order TRANSLATE, WRITE, CONVERSATION, with false as
 * WRITE's second argument. Only selectedTab must be supplied.
 */
fun homeScreenTabSelectorPreviewContext(
    selectedTab: HomeTab,
    tabStates: List<HomeScreenTabState> = listOf(
        HomeScreenTabState(HomeTab.TRANSLATE, true),
        HomeScreenTabState(HomeTab.WRITE, false),
        HomeScreenTabState(HomeTab.CONVERSATION, true),
    )
): PreviewComponentContext =
    PreviewComponentContext(HomeScreenStore.State(selectedTab, tabStates))
