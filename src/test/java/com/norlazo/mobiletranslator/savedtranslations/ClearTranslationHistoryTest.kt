/*
 * Builds the saved-translations feature by hand over in-memory Room databases and real account,
 * consent and history use cases, then drives its deletion flow through a DefaultFeedbackStore. The
 * signed-in account comes from the login store, where acc-1 is written; the history holds two
 * entries for acc-1 and one for acc-2, so the deletion can be checked for touching only the
 * signed-in account's rows. Deletion takes two events: DeleteRequested moves deletionState to
 * CONFIRMING without touching the database, and DeleteConfirmed clears the rows and reaches DONE.
 * The tracked event is checked through RecordingTracker's logged list only after it fills, since
 * tracking runs apart from the state updates.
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
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature.SavedTranslationsEvent
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature.SavedTranslationsState.DeletionState
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeatureImpl
import com.norlazo.mobiletranslator.savedtranslations.usecase.ClearTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.ExpiredTranslationsCleaner
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import com.squareup.wire.OneOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** H6: clearing the history from the saved-translations screen asks first, then deletes only the signed-in account's entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearTranslationHistoryTest {
    /**
     * A getter, so each use asks ApplicationProvider for the context afresh.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the test insert and read straight from the runBlocking thread;
     * JUnit makes a new instance per test, so each run starts from empty in-memory databases,
     * closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SavedTranslationsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val consentDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ConsentDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * The store runs on Dispatchers.Default, apart from the runBlocking thread that sends events
     * and waits on its state.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Handed to the authorized gRPC call wrapper as its sign-in source.
     */
    private val signedIn = SignInStandIn("Bearer token")

    @After
    fun tearDown() {
        // The scope is cancelled before the databases are closed, so the store's work stops before
        // the databases it reads go away.
        scope.cancel()
        db.close()
        consentDb.close()
    }

    /**
     * The output is the input reversed, giving each entry a distinct and predictable translation,
     * "see you" becoming "uoy ees"; only the account id changes between entries.
     */
    private fun entry(input: String, account: String) = TranslationHistoryEntry(
        inputLanguage = SourceLanguage.EN,
        outputLanguage = TargetLanguage.DE,
        inputText = input,
        outputText = input.reversed(),
        formality = Formality.FORMAL,
        createdByAccountId = account,
    )

    @Test
    fun clearingAsksFirstThenDeletesTheAccountsHistory() = runBlocking {
        val loginSettings = LoginSettingsDataStore(context, Dispatchers.IO)
        // Written before the use cases are built, so the account lookup finds acc-1 as the
        // signed-in account.
        loginSettings.updateData { it.copy(accountInformation = AccountInformation(email = "a@example.test", account_id = "acc-1")) }
        // A loader whose load returns no ApiError.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        // This one accounts object is shared by the consent repository, the expiry cleaner, the
        // history use case and the clear use case, so all of them see the same signed-in account.
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedIn, EventChannel(), ConnectivityHelper(context), noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:1/").build()),
                Dispatchers.IO,
            ),
            loginSettings,
        )
        // Two entries for acc-1 and one for acc-2: afterwards acc-1 must have none left and acc-2
        // must still hold "welcome".
        db.translationHistoryDao().insert(entry("good night", "acc-1"))
        db.translationHistoryDao().insert(entry("see you", "acc-1"))
        db.translationHistoryDao().insert(entry("welcome", "acc-2"))
        val dao = db.translationHistoryDao()
        val consents = FeatureConsentRepository(
            Dispatchers.IO, accounts, ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO), consentDb.getConsentDao(),
        )
        val tracker = RecordingTracker()
        val feature = SavedTranslationsFeatureImpl(
            TranslationHistoryUseCase(dao, ExpiredTranslationsCleaner(dao, accounts, consents, Dispatchers.IO), accounts, Dispatchers.IO),
            ClearTranslationHistoryUseCase(dao, accounts, Dispatchers.IO),
            tracker,
        )
        val store = DefaultFeedbackStore(scope, feature)
        // Waiting for the loaded history first ensures deletion is requested only once the feature
        // has seen acc-1's entries.
        withTimeout(5_000) { store.state.first { it.hasTranslationHistory } }

        store.scope.send(SavedTranslationsEvent.DeleteRequested)
        withTimeout(5_000) { store.state.first { it.deletionState == DeletionState.CONFIRMING } }
        // Still two rows for acc-1: asking for deletion only moves to CONFIRMING and deletes
        // nothing.
        assertEquals(2, dao.observeAllForAccount("acc-1").first().size)

        store.scope.send(SavedTranslationsEvent.DeleteConfirmed)
        // Both conditions must hold in the same state, so neither DONE alone nor an empty history
        // alone ends the wait.
        val done = withTimeout(5_000) { store.state.first { it.deletionState == DeletionState.DONE && !it.hasTranslationHistory } }
        assertEquals(DeletionState.DONE, done.deletionState)
        assertTrue(dao.observeAllForAccount("acc-1").first().isEmpty())
        // acc-2's row survives, showing the clear reached only the signed-in account's entries.
        assertEquals(listOf("welcome"), dao.observeAllForAccount("acc-2").first().map { it.inputText })
        // Polls every 10 ms within the timeout, reading logged under its lock because the tracker
        // is written from the store's scope.
        withTimeout(5_000) { while (synchronized(tracker.logged) { tracker.logged.isEmpty() }) delay(10) } // the tracking runs beside the state
        // Copying the list under the lock gives a stable snapshot; it must hold exactly one event,
        // ClearedHistory.
        assertEquals(listOf<UiEvent>(UiEvent.HistoryEvent.ClearedHistory), synchronized(tracker.logged) { tracker.logged.toList() })
    }
}
