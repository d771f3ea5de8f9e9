/*
 * Drives the history consent dialog through a DefaultFeedbackStore, using a signed-in account
 * whose user features mark translation history as consent-if-needed, a translator proxy that never
 * emits, and an in-memory consent database. It checks the store's initial state and then sends a
 * decline. It then waits for NoConsentRequired, reads the stored answer back through the DAO for
 * the account id, and polls the recording tracker until the decline event is logged.
 */
package com.norlazo.mobiletranslator.savedtranslations

import stubs.server.SignInStandIn
import account.AccessRight
import account.service.AccountServiceClientImpl
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentModule
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.savedtranslations.service.TranslationHistoryService
import com.norlazo.mobiletranslator.savedtranslations.system.HistoryConsentDialogSystem.Event
import com.norlazo.mobiletranslator.savedtranslations.system.HistoryConsentDialogSystem.State
import com.norlazo.mobiletranslator.savedtranslations.system.HistoryConsentDialogSystemImpl
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationStateUseCase
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import analytics.mapper.UiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import java.lang.reflect.Proxy
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import userfeatures.UserFeatureSettings

/** H7: while history needs consent, the consent dialog's answer is stored and tracked, and consent is then no longer asked for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryConsentDialogTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The in-memory database starts empty for each test instance, and main-thread queries let the
     * test read it directly.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ConsentDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * The store runs on this background scope, so state changes are awaited with first and
     * withTimeout.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /** A translator that never produces a translation. */
    private val idleTranslator = Proxy.newProxyInstance(TranslatorStore::class.java.classLoader, arrayOf(TranslatorStore::class.java)) { _, method, _ ->
        if (method.name == "mapState") RecoverableFlow.empty<Any?>() else throw UnsupportedOperationException(method.name)
    } as TranslatorStore

    private val signedIn = SignInStandIn("Bearer token")

    @After
    fun tearDown() {
        // The scope is cancelled before the consent database closes, so no store work still reads
        // it.
        scope.cancel()
        consentDb.close()
    }

    @Test
    fun theDialogsAnswerIsStoredAndConsentIsNoLongerRequired() = runBlocking {
        val loginSettings = LoginSettingsDataStore(context, Dispatchers.IO)
        // Consent is later read back under this same account id, "acc-1".
        loginSettings.updateData { it.copy(accountInformation = AccountInformation(email = "a@example.test", account_id = "acc-1")) }
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        // The initial assertion expects ConsentRequired because of the CONSENT_IF_NEEDED access
        // right set here.
        userFeatures.updateData {
            UserFeatureSettings(
                current_user_features = UserFeatureSet(
                    translation_history = UserFeatureSet.TranslationHistory(access_right = AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED),
                ),
            )
        }
        // Returning null reports no error from loading the token.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedIn, EventChannel(), ConnectivityHelper(context), noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:1/").build()),
                Dispatchers.IO,
            ),
            loginSettings,
        )
        val consents = FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
        // The tracker records on the translator page instead of its default saved-translations
        // page.
        val tracker = RecordingTracker(PageID.PAGE_ID_TRANSLATOR)
        // The idle translator means no translation state arrives to drive the dialog. The
        // unlimited channel means any system action the dialog sends never suspends.
        val dialog = HistoryConsentDialogSystemImpl(
            TranslationStateUseCase(idleTranslator),
            TranslationHistoryService(consents, Dispatchers.IO),
            tracker,
            Channel<SystemAction>(Channel.UNLIMITED),
        )
        val store = DefaultFeedbackStore(scope, dialog)
        // ConsentRequired(false) must be the store's value right after construction, before any
        // event is sent.
        assertEquals(State.ConsentRequired(false), store.state.value)

        // The dialog is answered with a decline, yet the state is still expected to become
        // NoConsentRequired, since consent was answered.
        store.scope.send(Event.UpdateConsent(false))
        withTimeout(5_000) { store.state.first { it == State.NoConsentRequired } }
        // Reads the current row for "TRANSLATION_HISTORY" and "acc-1". A missing row makes ?.
        // yield null, and the assertion fails.
        assertEquals(false, consentDb.getConsentDao().observeConsent("TRANSLATION_HISTORY", "acc-1").first()?.consent)
        // Polls every 10 ms under the tracker's lock until any event is logged.
        withTimeout(5_000) { while (synchronized(tracker.logged) { tracker.logged.isEmpty() }) delay(10) }
        // Exactly one event must be logged: the decline.
        assertEquals(listOf<UiEvent>(UiEvent.HistoryEvent.PrivacyConsentDeclined), synchronized(tracker.logged) { tracker.logged.toList() })
    }
}
