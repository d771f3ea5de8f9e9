/*
 * Drives the favorites tab's store end to end against an in-memory Room database: two favorites
 * are inserted, the opening is tracked, and one entry is deleted and then restored. The store is a
 * SavedTranslationsStore2 built from real use cases over the same DAOs the test reads. It is
 * wrapped in a DefaultFeedbackStore: events go in through its scope and states are awaited on its
 * state flow with a timeout. Tracked events land in a recording tracker that is read back as
 * locked snapshots. The scope is cancelled before the databases close.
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
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.LibraryTab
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
import com.norlazo.mobiletranslator.savedtranslations.model.DeletionEvent
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsListSystem.DeleteState
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsListSystem.Event
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsStore2
import com.norlazo.mobiletranslator.savedtranslations.usecase.ExpiredTranslationsCleaner
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveFavoritesUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SavedTranslationUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import com.squareup.wire.OneOf
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** H1 and H6: the favorites tab lists the stored favorites, tracks its opening with their count, and deletes an entry with undo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedTranslationsListTest {
    /**
     * A getter, so each use asks ApplicationProvider for the context again.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A fresh in-memory database per test instance; allowMainThreadQueries lets the DAOs be called
     * from the test thread, which Robolectric runs as the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SavedTranslationsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val consentDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ConsentDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Runs the store's coroutines off the test thread; tearDown cancels it so they stop with the
     * test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Collects the UiEvents the store tracks; logged reads them back.
     */
    private val tracker = RecordingTracker()

    /**
     * Sign-in source handed to the AuthorizedGrpcCallWrapper in the account chain.
     */
    private val signedIn = SignInStandIn("Bearer token")

    /** The favorites tab never hands anything to the translator here. */
    private val unusedTranslator = Proxy.newProxyInstance(TranslatorStore::class.java.classLoader, arrayOf(TranslatorStore::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as TranslatorStore

    /**
     * The scope is cancelled first, so the store's work stops before the databases it queries are
     * closed.
     */
    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        consentDb.close()
    }

    /**
     * Every favorite is a formal English-to-German pair, so entries differ only by their texts.
     */
    private fun favorite(input: String, output: String) = Favorite(
        inputLanguage = SourceLanguage.EN,
        outputLanguage = TargetLanguage.DE,
        inputText = input,
        outputText = output,
        formality = Formality.FORMAL,
    )

    /**
     * Copies the list while holding its lock, so the polling loops compare a snapshot rather than
     * a list that may still be appended to.
     */
    private fun logged() = synchronized(tracker.logged) { tracker.logged.toList() }

    @Test
    fun theFavoritesTabListsTracksAndDeletesWithUndo() = runBlocking {
        val loginSettings = LoginSettingsDataStore(context, Dispatchers.IO)
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        // The account client uses a loopback address, so the chain has a gRPC endpoint without any
        // outside server.
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedIn, EventChannel(), ConnectivityHelper(context), noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:1/").build()),
                Dispatchers.IO,
            ),
            loginSettings,
        )
        val consents = FeatureConsentRepository(
            Dispatchers.IO, accounts, ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO), consentDb.getConsentDao(),
        )
        // The store's use cases and the test's assertions share these DAOs, so both see the same
        // rows.
        val favorites = db.favoriteDao()
        val history = db.translationHistoryDao()
        // Both favorites exist before the store is built, so its first load can already list two.
        favorites.insert(favorite("good morning", "guten Morgen"))
        favorites.insert(favorite("thank you", "danke"))
        // LibraryTab.FAVORITE puts the store on the favorites tab, and the translator is the
        // throwing proxy, so any call to it fails with the method's name.
        val list = SavedTranslationsStore2(
            SaveTranslationHistoryUseCase(favorites, history, Dispatchers.IO),
            TranslationHistoryUseCase(history, ExpiredTranslationsCleaner(history, accounts, consents, Dispatchers.IO), accounts, Dispatchers.IO),
            ObserveFavoritesUseCase(favorites, Dispatchers.IO),
            unusedTranslator,
            SavedTranslationUseCase(favorites, history, Dispatchers.IO),
            tracker,
            { },
            LibraryTab.FAVORITE,
            Channel(Channel.UNLIMITED),
        )
        val store = DefaultFeedbackStore(scope, list)
        store.scope.send(Event.ScheduleTrackViewOpened)
        // first suspends until a state has both favorites and trackViewOpened false; the timeout
        // turns a store that never gets there into a failure instead of a hang.
        val loaded = withTimeout(5_000) { store.state.first { it.savedTranslations.size == 2 && !it.trackViewOpened } }
        // Compared as sets because the order of the listed favorites is not asserted.
        assertEquals(setOf("danke", "guten Morgen"), loaded.savedTranslations.map { it.outputText }.toSet())
        // The opening is tracked by a side effect that runs after the state changes.
        withTimeout(5_000) { while (logged().isEmpty()) delay(10) }
        // The 2 is the number of favorites inserted above; exactly one event is expected so far.
        assertEquals(listOf<UiEvent>(UiEvent.ResultAction.SavedTranslationOpened(2)), logged())

        // single throws unless exactly one entry has this input, so it also guards the test data.
        val thankYou = loaded.savedTranslations.single { it.inputText == "thank you" }
        store.scope.send(Event.DeleteEvent.Delete(thankYou))
        // Both conditions are needed: a DeletionDone state and a list shrunk to one entry.
        val deleted = withTimeout(5_000) {
            store.state.first { it.deleteSavedTranslationState is DeleteState.DeletionDone && it.savedTranslations.size == 1 }
        }
        // Read through the DAO, so the row must be gone from the table and not only from the
        // store's state.
        assertEquals(listOf("guten Morgen"), favorites.getAllFavorites().first().map { it.outputText })
        // The cast holds because the awaited state matched DeletionDone; its result is what undo
        // takes.
        val result = (deleted.deleteSavedTranslationState as DeleteState.DeletionDone).savedTranslationDeletionResult
        assertTrue(result is DeletionEvent.DeletedFavorite)

        // The undo event carries the deletion result back to the store.
        store.scope.send(Event.DeleteEvent.UndoDeletion(result))
        withTimeout(5_000) { store.state.first { it.deleteSavedTranslationState == DeleteState.Inactive && it.savedTranslations.size == 2 } }
        assertEquals(setOf("danke", "guten Morgen"), favorites.getAllFavorites().first().map { it.outputText }.toSet())
        // Waiting for two events makes index 1 exist; it is the event that follows the opening.
        withTimeout(5_000) { while (logged().size < 2) delay(10) }
        assertEquals(UiEvent.ResultAction.FavoriteDeleted, logged()[1])
    }
}
