// Home screen jobs HS1 and HS4 through the home screen store and reducer over the stored settings, and the tab rule of HomeScreenTabUseCase.
package com.norlazo.mobiletranslator.homescreen

import stubs.server.SignInStandIn
import account.ServiceLevel
import account.service.AccountServiceClientImpl
import analytics.mapper.UiEvent
import android.app.Application
import androidx.room.Room
import app.consent.ConsentModule
import app.features.AccessLevel
import app.features.FeatureGate
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider
import com.norlazo.mobiletranslator.homescreen.system.DefaultHomeScreenReducer
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenReducer.HomeScreenReducerEvent
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenStore
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenStoreImpl
import com.norlazo.mobiletranslator.homescreen.usecase.HomeScreenTabUseCase
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import com.squareup.wire.OneOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import userfeatures.UserFeatureSettings

/**
 * Two feedback stores share one HomeScreenSettingsProvider: HomeScreenStoreImpl writes the chosen
 * tab, and DefaultHomeScreenReducer reads it back and also holds the full-screen flag. The last
 * test calls resolveTabForAccess directly, with no store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenTabJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val consentDb = Room.inMemoryDatabaseBuilder(context, ConsentDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Runs both stores; it is cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * The single settings datastore through which the store's save reaches the reducer.
     */
    private val settings = HomeScreenSettingsProvider(context, Dispatchers.IO)
    /**
     * Filled with a free-tier feature set at the start of the first test, before the consent
     * repository reads it.
     */
    private val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
    /**
     * Appended by logEvent from store coroutines and read by the test thread, so every access
     * locks the list itself.
     */
    private val uiEvents = mutableListOf<UiEvent>()

    /**
     * Records only logEvent; the other members do nothing, and getPage always answers
     * PAGE_ID_UNSPECIFIED.
     */
    private val pageTracker = object : PageTracker {
        override fun getPage(): PageID = PageID.PAGE_ID_UNSPECIFIED
        override fun setPage(page: PageID) {}
        override fun setTrackingContext(TrackingContext: AppTrackingContext) {}
        override fun setPageWithContext(pageWithContext: Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>>, startContext: PageID) {}
        override fun logEvent(event: UiEvent) { synchronized(uiEvents) { uiEvents += event } }
    }

    private val signedOut = SignInStandIn()

    /**
     * Builds the consent repository over a signed-out account chain whose gRPC client has a
     * loopback base URL, with a shield token loader that reports no error.
     */
    private fun featureConsents(): FeatureConsentRepository {
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val connectivityHelper = ConnectivityHelper(context)
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedOut, EventChannel(), connectivityHelper, noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:1/").build()),
                Dispatchers.IO,
            ),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        // Uses the same userFeatures datastore the test writes into.
        return FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
    }

    @After
    fun tearDown() {
        scope.cancel()
        consentDb.close()
    }

    @Test
    fun switchingTabIsRememberedAndFullScreenFollowsTabContent() = runBlocking {
        // Written before the stores are built, so the consent repository sees a free translator
        // service level from the start.
        userFeatures.updateData {
            UserFeatureSettings(current_user_features = UserFeatureSet(translator = UserFeatureSet.Translator(service = ServiceLevel.SERVICE_LEVEL_FREE)))
        }
        val consents = featureConsents()
        val store = DefaultFeedbackStore(scope, HomeScreenStoreImpl(consents, settings, pageTracker))
        val reducer = DefaultFeedbackStore(scope, DefaultHomeScreenReducer(consents, settings, pageTracker))
        // With no saved tab, the reducer starts on TRANSLATE.
        assertEquals(HomeTab.TRANSLATE, reducer.state.value.selectedTab)

        // HS1: the tab selector saves the tab; the settings keep it and the reducer follows them.
        store.scope.send(HomeScreenStore.Event.SaveSelectedTab(HomeTab.WRITE))
        // Polls the datastore every 10 ms, for at most 10 s, until the save has landed.
        withTimeout(10_000) { while (settings.readFirst().selectedTab != HomeTab.WRITE) delay(10) }
        // The reducer picks the tab up from the settings, not from the store's event.
        assertEquals(HomeTab.WRITE, withTimeout(10_000) { reducer.state.first { it.selectedTab == HomeTab.WRITE } }.selectedTab)
        // Checks a copy taken under the lock, so the membership test does not walk the list while
        // it is being appended to.
        withTimeout(10_000) { while (UiEvent.MainTabEvent.WriteTabSelected !in synchronized(uiEvents) { uiEvents.toList() }) delay(10) }

        // HS4: once the tab has content it takes the full screen, and gives it back when emptied.
        reducer.scope.send(HomeScreenReducerEvent.TabHasContentChanged(true))
        // TabHasContentChanged(true) turns showTabFullScreen on.
        assertTrue(withTimeout(10_000) { reducer.state.first { it.showTabFullScreen } }.showTabFullScreen)
        reducer.scope.send(HomeScreenReducerEvent.TabHasContentChanged(false))
        // Sending false turns it off again.
        assertFalse(withTimeout(10_000) { reducer.state.first { !it.showTabFullScreen } }.showTabFullScreen)
        // A change of content never changes the selected tab, which is still WRITE.
        assertEquals(HomeTab.WRITE, reducer.state.value.selectedTab)
    }

    /**
     * resolveTabForAccess takes the current tab and an access level per feature gate, and returns
     * the tab to show.
     */
    @Test
    fun tabFollowsProAccessFirstThenTheFirstAccessibleProduct() {
        val proWrite = mapOf(FeatureGate.Translator to AccessLevel.Free, FeatureGate.Conversation to AccessLevel.Free, FeatureGate.Write to AccessLevel.Pro)
        // Write is the only gate at Pro, so WRITE wins even though the current tab is TRANSLATE.
        assertEquals(HomeTab.WRITE, HomeScreenTabUseCase.resolveTabForAccess(HomeTab.TRANSLATE, proWrite))
        val onlyConversation = mapOf(FeatureGate.Translator to AccessLevel.Disabled, FeatureGate.Conversation to AccessLevel.Free, FeatureGate.Write to AccessLevel.Invisible)
        // With Translator Disabled and Write Invisible, Conversation is the only gate at Free, so
        // the current WRITE gives way to CONVERSATION.
        assertEquals(HomeTab.CONVERSATION, HomeScreenTabUseCase.resolveTabForAccess(HomeTab.WRITE, onlyConversation))
        val nothing = mapOf(FeatureGate.Translator to AccessLevel.Invisible, FeatureGate.Conversation to AccessLevel.Disabled, FeatureGate.Write to AccessLevel.Disabled)
        // With no gate at Free or Pro, the result falls back to TRANSLATE, even though the current
        // tab is CONVERSATION.
        assertEquals(HomeTab.TRANSLATE, HomeScreenTabUseCase.resolveTabForAccess(HomeTab.CONVERSATION, nothing))
    }
}
