/*
 * Builds the home screen header from account status with a pro badge, the tab selector and a menu
 * for the current tab. HomeScreenHeaderRow registers a component whose events feed a home screen
 * system built from the app scope, and passes only that event callback to HomeScreenHeaderRowUi.
 * HomeScreenHeaderRowUi picks a tablet or phone layout. The badge subscribes to a separate feature
 * system and fades in when the selected tab's product has Pro access. createHeaderRowModel
 * assembles matching preview state for these components.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.auth.ui.AccountStatus
import com.norlazo.auth.ui.toAccountState
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSystemImpl
import com.norlazo.mobiletranslator.homescreen.system.HomescreenTabsComponent
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSystem
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystem
import com.norlazo.mobiletranslator.userfeature.system.SystemStateProvider
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystemImpl
import com.norlazo.mobiletranslator.whatsnew.ui.whatsNewIconPreviewContext
import app.features.AccessLevel
import app.features.FeatureGate
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab
import app.homescreen.toProduct
import icons.badge
import homescreen.theme.proBadgeColor

@Composable
fun TextActionsHost.HomeScreenHeaderRow(
    componentRenderer: ComposeComponentRenderer,
    selectedTab: HomeTab,
    modifier: Modifier,
) {
    // The state type is Unit and the content lambda drops it, so this component exists only to
    // supply onEvent. Its factory resolves HomeScreenSystemFactory from AppScope and creates the
    // system on the channel it receives.
    Component(
        "",
        Unit::class,
        HomeScreenSystem.HomeScreenEvent::class,
        { channel ->
            ComponentHolder.get(
                AppScope,
                HomeScreenSystemImpl.HomeScreenSystemFactory::class.java,
                HomescreenTabsComponent::tabState,
            ).create(channel)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { _, onEvent ->
        HomeScreenHeaderRowUi(
            componentRenderer = componentRenderer,
            selectedTab = selectedTab,
            onEvent = onEvent,
            modifier = modifier,
        )
    }
}

@Composable
fun TextActionsHost.HomeScreenHeaderRowUi(
    componentRenderer: ComposeComponentRenderer,
    selectedTab: HomeTab,
    onEvent: (HomeScreenSystem.HomeScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The layout is chosen from DeviceConfiguration on each composition. In the tablet case the
    // three children are pinned to the start, center and end of one box, so the selector stays
    // centered however wide the side pieces are.
    if (DeviceConfiguration.isTablet) {
        // Wide layout: account status, tab selector and menu overlaid in one box
        Box(modifier = modifier) {
            AccountStatusWithProBadge(
                selectedTab = selectedTab,
                onEvent = onEvent,
                modifier = Modifier.align(Alignment.CenterStart),
            )
            HomeScreenTabSelectorComponent(modifier = Modifier.align(Alignment.Center))
            componentRenderer.MenuContentForTab(
                onEvent = onEvent,
                selectedTab = selectedTab,
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
    } else {
        // On phones the children sit side by side rather than overlapping, so their widths must
        // share the row.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AccountStatusWithProBadge(
                selectedTab = selectedTab,
                onEvent = onEvent,
            )
            // weight(1f) gives the selector all width left after the account status and menu are
            // measured, which pushes the menu to the row's end. The spacingL start padding keeps
            // the selector clear of the account status.
            HomeScreenTabSelectorComponent(modifier = Modifier.weight(1f).padding(start = Spacing.spacingL))
            componentRenderer.MenuContentForTab(
                onEvent = onEvent,
                selectedTab = selectedTab,
            )
        }
    }
}

@Composable
fun TextActionsHost.AccountStatusWithProBadge(
    selectedTab: HomeTab,
    onEvent: (HomeScreenSystem.HomeScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both children share this box, so the badge aligned to BottomEnd overlaps the lower corner of
    // the centered account status instead of taking its own space.
    Box(modifier = modifier) {
        // Account
        AccountStatus(
            modifier = Modifier.align(Alignment.Center),
            onEvent = onEvent.constant(HomeScreenSystem.HomeScreenEvent.OpenSettings),
        )

        // Badge
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.proBadgeColor,
        ) {
            // This factory ignores its channel and the content ignores events, so only
            // FeatureSystem.State is used. Visibility compares the entry for the selected tab's
            // product with AccessLevel.Pro. A product missing from the map yields null and keeps
            // the badge hidden. With the preview defaults (Translator to Pro, Write to Free), the
            // badge shows only for a tab whose toProduct() is Translator.
            Component(
                "",
                FeatureSystem.State::class,
                FeatureSystem.Event::class,
                { _ ->
                    ComponentHolder.get(
                        AppScope,
                        FeatureSystemImpl::class.java,
                        SystemStateProvider::getSystemState,
                    )
                },
                null,
                TextActionsHost.EnabledPolicy.AlwaysEnabled,
                null,
            ) { state, _ ->
                AnimatedVisibility(
                    visible = state.productAccessInfo[selectedTab.toProduct()] == AccessLevel.Pro,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    ProBadge()
                }
            }
        }
    }
}

/**
 * A 20.dp badge icon on a circular, theme-colored background, padded by [Spacing.spacingXxs].
 */
@Composable
private fun ProBadge() {
    // The background is applied before the padding, so the circle fills the whole 20.dp and the
    // icon is drawn inset by spacingXxs inside it.
    AppIcon.badge.Composable(
        Modifier
            .size(20.dp)
            .background(color = MaterialTheme.colors.background, shape = CircleShape)
            .padding(all = Spacing.spacingXxs)
    )
}

/**
 * Combines one preview context per header component: Unit for the home screen component,
 * FeatureSystem.State for the badge, the tab selector state, the account state derived from the
 * nullable information, and the what's new icon flag. With the default map, a Translator tab
 * previews with the badge and a Write tab previews without it.
 */
fun createHeaderRowModel(
    information: AccountInformation?,
    productAccessInfo: Map<FeatureGate, AccessLevel> =
        mapOf(
            FeatureGate.Translator to AccessLevel.Pro,
            FeatureGate.Write to AccessLevel.Free,
        ),
    hasWhatsNew: Boolean = false,
    selectedTab: HomeTab,
): PreviewComponentContext =
    PreviewComponentContext(Unit).plus(
        PreviewComponentContext(FeatureSystem.State(productAccessInfo)),
        homeScreenTabSelectorPreviewContext(selectedTab = selectedTab),
        information.toAccountState(),
        whatsNewIconPreviewContext(hasWhatsNew),
    )
