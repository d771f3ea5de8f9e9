/*
 * Checks the favourites limit against the sign-in state by building a real saved-translations
 * feature over in-memory Room databases and wrapping it in a DefaultFeedbackStore that runs on a
 * background scope. Each test then waits on the store's state flow for the values it asserts. The
 * signed-out test also sends dialog events and reads both the system-action channel and the
 * recording tracker. The signed-in test inserts favourites straight through the DAO and waits for
 * the count the store reports.
 */
package com.norlazo.mobiletranslator.savedtranslations

import stubs.server.SignInStandIn
import account.service.AccountServiceClientImpl
import analytics.mapper.UiEvent
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentModule
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.ui.SignUpScreen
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
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.savedtranslations.model.EntryLimit
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature2.Event
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature2.State
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeatureImpl2
import com.norlazo.mobiletranslator.savedtranslations.usecase.UserFeatureStateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.PushLegacyEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import com.squareup.wire.OneOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.delay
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
import org.robolectric.annotation.Config
import userfeatures.UserFeatureSettings

/** H3: signed-out users may keep no favorites and are offered sign-up; free accounts reach the limit at 15 favorites. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesAccountRequirementTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance gets fresh, empty in-memory databases. Main-thread queries are allowed so
     * the test body can call the DAO directly, without switching dispatcher.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SavedTranslationsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val consentDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ConsentDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * The store runs on Dispatchers.Default, off the test thread, so the tests wait with first and
     * withTimeout instead of reading the state once.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val tracker = RecordingTracker()
    /**
     * With an unlimited buffer, the feature's send of a system action never suspends while it
     * waits for the test; the test collects the action later with receive.
     */
    private val events = Channel<SystemAction>(Channel.UNLIMITED)

    /**
     * Signed in passes a bearer token string; signed out passes null.
     */
    private fun auth(loggedIn: Boolean) = SignInStandIn(if (loggedIn) "Bearer token" else null)

    @After
    fun tearDown() {
        // The scope is cancelled first so that the store's collectors stop before the databases
        // they read are closed.
        scope.cancel()
        db.close()
        consentDb.close()
    }

    /**
     * The data stores are updated before the feature is constructed, so the first state the
     * feature computes already sees the account and the feature set.
     */
    private suspend fun store(loggedIn: Boolean): DefaultFeedbackStore<State, Event> {
        val loginSettings = LoginSettingsDataStore(context, Dispatchers.IO)
        // Stores account information so the account use case has an account id to work with.
        loginSettings.updateData { it.copy(accountInformation = AccountInformation(email = "a@example.test", account_id = "acc-1")) }
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        // This is an empty feature set; the signed-in test expects it to give the free limit.
        userFeatures.updateData { UserFeatureSettings(current_user_features = UserFeatureSet()) }
        val authRepository = auth(loggedIn)
        // Returning null reports no error from loading the token.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(authRepository, EventChannel(), ConnectivityHelper(context), noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:1/").build()),
                Dispatchers.IO,
            ),
            loginSettings,
        )
        val consents = FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
        val feature = SavedTranslationsFeatureImpl2(db.favoriteDao(), UserFeatureStateUseCase(authRepository, consents), tracker, events)
        return DefaultFeedbackStore(scope, feature)
    }

    /**
     * Favourites differ only by n in their texts, so each insert adds a distinct row.
     */
    private fun favorite(n: Int) = Favorite(
        inputLanguage = SourceLanguage.EN,
        outputLanguage = TargetLanguage.DE,
        inputText = "word $n",
        outputText = "Wort $n",
        formality = Formality.FORMAL,
    )

    @Test
    fun signedOutUsersReachTheLimitAtOnceAndAreOfferedSignUp() = runBlocking {
        val store = store(loggedIn = false)
        // Earlier states may carry another limit kind, so the test waits until AnonymousLimit is
        // set before it asserts.
        val state = withTimeout(5_000) { store.state.first { it.favoritesLimit is EntryLimit.AnonymousLimit } }
        // When signed out, even zero favourites already counts as the limit reached.
        assertEquals(0L, state.numFavorites)
        assertTrue(state.limitReached)

        // Each event is followed by a wait on the state, so the next event is sent only after the
        // previous one has been handled.
        store.scope.send(Event.ShowDialog)
        withTimeout(5_000) { store.state.first { it.showDialog } }
        store.scope.send(Event.SignUpPressed)
        withTimeout(5_000) { store.state.first { !it.showDialog } }
        // The cast to PushLegacyEvent throws if another kind of action comes first.
        val action = withTimeout(5_000) { events.receive() }
        assertEquals(SignUpScreen, (action as PushLegacyEvent<*>).screen)
        // The test polls every 10 ms under the tracker's lock, bounded by the five-second timeout.
        withTimeout(5_000) { while (synchronized(tracker.logged) { tracker.logged.size } < 2) delay(10) } // the tracking runs beside the state
        // The order is asserted as well: the dialog is shown before sign-up is clicked.
        assertEquals(
            listOf<UiEvent>(UiEvent.AccountPrompt.DialogShown, UiEvent.AccountPrompt.SignUpClicked),
            synchronized(tracker.logged) { tracker.logged.toList() },
        )
    }

    @Test
    fun freeAccountsReachTheLimitAtFifteenFavorites() = runBlocking {
        val store = store(loggedIn = true)
        // Inserts favorite(0) through favorite(13).
        repeat(14) { db.favoriteDao().insert(favorite(it)) }
        val below = withTimeout(5_000) {
            // The count and the limit can arrive in separate states, so both are required in the
            // same state.
            store.state.first { it.favoritesLimit == EntryLimit.TranslateFreeLimit && it.numFavorites == 14L }
        }
        // 14 is one below the free limit of 15.
        assertFalse(below.limitReached)

        // favorite(14) is the fifteenth row, so limitReached must become true at exactly 15.
        db.favoriteDao().insert(favorite(14))
        val reached = withTimeout(5_000) { store.state.first { it.numFavorites == 15L } }
        assertTrue(reached.limitReached)
    }
}
