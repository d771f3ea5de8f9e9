/*
 * Lists the open-source licenses and sends tap events for opening a license's detail. The screen
 * object logs a licenses page view and draws OpenSourceLicensesScreen, which delegates to
 * OpenSourceLicensesComponent. The component starts from an empty LicensesState, gets its effect
 * handler from SettingsDependencies in the app scope, and passes state and the event callback to
 * OpenSourceLicenses. That function draws a top bar and a lazy list: an intro text first, then one
 * LicenseItem per entry in state.licenses. Tapping an item sends a NavigateTo event with a Detail
 * target holding that license.
 */
package com.norlazo.mobiletranslator.settings.ui

import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import kotlinx.parcelize.Parcelize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.settings.experiment.experimentDistributionVerification
import com.norlazo.mobiletranslator.settings.system.LicenseNavigationTarget
import com.norlazo.mobiletranslator.settings.system.LicensesEffectHandler
import com.norlazo.mobiletranslator.settings.system.LicensesEvent
import com.norlazo.mobiletranslator.settings.system.LicensesState
import com.norlazo.mobiletranslator.settings.system.SettingsDependencies
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import resources.stringResource
import strings.StringKeys

/**
 * Parcelize with no fields lets this screen be saved in navigation state as a singleton.
 */
@Parcelize
data object OpenSourceLicensesScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_OPEN_SOURCE_LICENSES),
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        OpenSourceLicensesScreen()
    }
}

@Composable
fun TextActionsHost.OpenSourceLicensesScreen(modifier: Modifier = Modifier) {
    OpenSourceLicensesComponent(modifier)
}

@Composable
fun TextActionsHost.OpenSourceLicensesComponent(modifier: Modifier = Modifier) {
    // The content lambda passes the component's event callback through, so LicensesEvent values
    // from the list reach the component.
    Component(
        "",
        LicensesState::class,
        LicensesEvent::class,
        initialState = { LicensesState() },
        getEffects = {
            ComponentHolder.get(
                AppScope,
                LicensesEffectHandler::class.java,
                SettingsDependencies::openSourceLicensesEffects
            )
        }
    ) { state, onEvent ->
        OpenSourceLicenses(state, onEvent, modifier)
    }
}

@Composable
fun OpenSourceLicenses(state: LicensesState, onEvent: (LicensesEvent) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        DefaultAppTopBar(
            title = stringResource(StringKeys.openSourceLicensesTitle),
            startIcons = listOf(experimentDistributionVerification().getOpenSourceLicencesNavigationIcon(currentComposer, 0))
        )
        // Start and end padding are zero because each row sets its own horizontal padding. The
        // bottom padding from the system icons controller lets the last license scroll above the
        // navigation bar.
        LazyColumn(
            contentPadding = PaddingValues(
                start = 0.dp,
                top = Spacing.spacingM,
                end = 0.dp,
                bottom = LocalSystemIconsController.current.contentBottomPadding(MaterialTheme.colors.isLight)
            )
        ) {
            // The intro text is the first lazy item, so it scrolls with the licenses, not staying
            // fixed.
            item {
                Text(
                    "Following third-party code, libraries and services are used. \n" +
                            "The license specifies how the code can be used, copied, altered and distributed.",
                    modifier = Modifier.padding(
                        horizontal = Spacing.spacingXxl,
                        vertical = Spacing.spacingXl
                    ),
                    style = MaterialTheme.typography.body1
                )
            }

            // Each license becomes one clickable row, and its onClick captures that license object
            // for the Detail target. With an empty list, only the intro text is shown.
            items(state.licenses) { license ->
                LicenseItem(
                    title = license.title,
                    onClick = {
                        onEvent(LicensesEvent.NavigateTo(LicenseNavigationTarget.Detail(license)))
                    }
                )
            }
        }
    }
}

/**
 * fillMaxWidth makes the whole row width tappable. Because clickable comes before padding, the
 * padding is inside the touch area. The default onClick does nothing.
 */
@Composable
fun LicenseItem(title: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Text(
        title, modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                start = Spacing.spacingXxl,
                top = Spacing.spacingL,
                end = Spacing.spacingL,
                bottom = Spacing.spacingL
            ),
        style = MaterialTheme.typography.body1
    )
}
