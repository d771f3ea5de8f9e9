/*
 * Shows saved translations as two tabs, history and favourites, each a pager page holding a list.
 * The parcelable screen renders SavedTranslationsScreen, which calls SavedTranslationsComponent.
 * That function hands Component a factory that gets the store from ComponentHolder, then draws
 * SavedTranslations with the store's state and event callback. The selected tab lives only in
 * store state: a tab click sends SelectSavedTranslationType, and an effect then scrolls the pager
 * to the new state. Both the tab index and the page index come from LibraryTab.ordinal, so the
 * order of the tabs list must follow the enum's order.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import analytics.mapper.UiEvent
import colors.screenBackground
import com.norlazo.mobiletranslator.common.model.LibraryTab
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsRepositoryProvider
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsStore.Event.SelectSavedTranslationType
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsStore.State as SavedTranslationsState
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsStore.Event as SavedTranslationsStoreEvent
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsStoreImpl
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import com.norlazo.mobiletranslator.uicomponents.theme.neutralGrayValue
import com.norlazo.mobiletranslator.uicomponents.theme.topAppBarBackground
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import kotlinx.parcelize.Parcelize
import androidx.compose.ui.res.stringResource
import strings.StringKeys

/**
 * The history and favourites screen, pushed from the home screen header within the given scope.
 */
@Parcelize
data class SavedTranslationsScreen(private val componentIdentifier: ParcelableFeedback) :
    SharedEventAppScreen(componentIdentifier, UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_SAVED_TRANSLATIONS)) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // Delegates to the shared entry point, so the screen and any other host of this function
        // render the same content.
        SavedTranslationsScreen()
    }
}

@Composable
fun TextActionsHost.SavedTranslationsScreen(
    modifier: Modifier = Modifier
) {
    SavedTranslationsComponent(modifier = modifier)
}

@Composable
fun TextActionsHost.SavedTranslationsComponent(
    modifier: Modifier = Modifier
) {
    // The factory lambda passes the host's parcelable, the store implementation class and the
    // repository getter to ComponentHolder.get. The returned store supplies the state and onEvent
    // handed to the trailing content lambda.
    Component(
        "",
        SavedTranslationsState::class,
        SavedTranslationsStoreEvent::class,
        {
            ComponentHolder.get(
                parcelable,
                SavedTranslationsStoreImpl::class.java,
                SavedTranslationsRepositoryProvider::getTranslationRepository
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null
    ) { state, onEvent ->
        SavedTranslations(
            state = state,
            onEvent = onEvent,
            modifier = modifier
        )
    }
}

@Suppress("LongMethod")
@Composable
fun TextActionsHost.SavedTranslations(
    state: SavedTranslationsState,
    onEvent: (SavedTranslationsStoreEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(MaterialTheme.colors.screenBackground).fillMaxSize()
    ) {
        val screenTitle = stringResource(StringKeys.savedTranslationsTitle)
        DefaultAppTopBar(
            screenTitle,
            startIcons = goBackArrow,
            endIcons = if (state.selectedSavedTranslationType == LibraryTab.HISTORY) {
                // listOfNotNull leaves the icon list empty if deleteTranslationHistoryIcon returns
                // null. The delete icon only appears while the history tab is selected.
                listOfNotNull(deleteTranslationHistoryIcon())
            } else {
                emptyList()
            }
        )

        val selectedTab = state.selectedSavedTranslationType
        // initialPage is only read when the state is first remembered, so later tab changes reach
        // the pager through the LaunchedEffect below. With two tabs, HISTORY starts on page 0 and
        // FAVORITE on page 1.
        val pagerState = rememberPagerState(
            initialPage = selectedTab.ordinal,
            pageCount = { tabs.size }
        )

        // The empty divider lambda removes TabRow's default divider line. A tab click does not
        // move the pager itself; it only sends the event, and the pager follows once the new state
        // arrives.
        TabRow(
            selectedTabIndex = selectedTab.ordinal,
            backgroundColor = MaterialTheme.colors.topAppBarBackground,
            contentColor = MaterialTheme.colors.neutralGrayValue,
            divider = { },
            tabs = {
                tabs.map { (tab, titleResKey) ->
                    Tab(
                        modifier = Modifier.maestroTag(
                            MobileTranslatorMaestroId.SavedTranslations.TabItem,
                            tab
                        ),
                        selected = tab == selectedTab,
                        text = {
                            Text(
                                text = stringResource(titleResKey)
                            )
                        },
                        onClick = { onEvent(SelectSavedTranslationType(tab)) }
                    )
                }
            }
        )

        // Also re-runs on orientation change so the pager is moved back to the selected tab.
        val orientation = LocalConfiguration.current.orientation
        // A change in either key cancels the running coroutine and starts a new one. This way a
        // quick second tab switch replaces an unfinished scroll instead of queueing after it.
        LaunchedEffect(selectedTab, orientation) {
            pagerState.animateScrollToPage(selectedTab.ordinal)
        }

        // Swiping is turned off, so the page can only change through store state and cannot drift
        // away from the selected tab. With beyondViewportPageCount at 1 and only two pages, the
        // page that is not visible stays composed too.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
            userScrollEnabled = false
        ) { page ->
            SavedTranslationsListComponent(
                savedTranslationType = tabs[page].first,
                currentlySelectedSavedTranslationType = selectedTab
            )
        }
    }
}

/**
 * Position in this list is the page index and tab index. It is looked up by LibraryTab.ordinal, so
 * entries must keep the enum's declaration order.
 */
private val tabs = listOf(
    LibraryTab.HISTORY to StringKeys.historyTab,
    LibraryTab.FAVORITE to StringKeys.favoritesTab
)
