/*
 * Builds the translation-history settings system on real account, user-feature and consent stores,
 * then checks that it reports the plan's retention and records consent. The account id and the
 * plan's history feature are written to their data stores first. Then a
 * SavedTranslationsSystemImpl is wrapped in a DefaultFeedbackStore. The test waits for the
 * retention to appear, sends UpdateConsent, waits for history to read enabled and checks the
 * consent row in the database.
 */
package com.norlazo.mobiletranslator.settings

import stubs.server.SignInStandIn
import account.AccessRight
import account.service.AccountServiceClientImpl
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentModule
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
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.savedtranslations.service.TranslationHistoryService
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystem
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystemImpl
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import userfeatures.UserFeatureSettings

/** ST4: the translation-history switch shows the plan's retention and turns history on once consent is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationHistoryConsentTest {
    /**
     * A getter, so the context is looked up on each use.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A fresh in-memory consent database per test instance, closed in tearDown after the scope.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ConsentDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Runs the store's coroutines; it is cancelled before the database closes, so none of them
     * queries it afterwards.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Sign-in source for the authorized gRPC wrapper.
     */
    private val signedIn = SignInStandIn("Bearer token")

    @After
    fun tearDown() {
        scope.cancel()
        consentDb.close()
    }

    @Test
    fun givingConsentTurnsHistoryOnAndTheRetentionComesFromThePlan() = runBlocking {
        val loginSettings = LoginSettingsDataStore(context, Dispatchers.IO)
        // acc-1 is the account the consent row is looked up by at the end.
        loginSettings.updateData { it.copy(accountInformation = AccountInformation(email = "a@example.test", account_id = "acc-1")) }
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        // The retention is 15 * 24 * 3600 = 1,296,000 seconds, which the state must report as 15
        // days; with ACCESS_RIGHT_CONSENT_IF_NEEDED, history is expected to start disabled.
        userFeatures.updateData {
            UserFeatureSettings(
                current_user_features = UserFeatureSet(
                    translation_history = UserFeatureSet.TranslationHistory(
                        history_entry_duration_sec = 15 * 24 * 3600,
                        access_right = AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED,
                    ),
                ),
            )
        }
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        // The account client uses a loopback address, so no outside server is involved.
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedIn, EventChannel(), ConnectivityHelper(context), noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:1/").build()),
                Dispatchers.IO,
            ),
            loginSettings,
        )
        val consents = FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
        // The history service shares the consent repository with the system, so both act on the
        // same consent.
        val store = DefaultFeedbackStore(scope, SavedTranslationsSystemImpl(consents, TranslationHistoryService(consents, Dispatchers.IO)))
        // Waits until the retention has been read from the plan, then checks that history is still
        // off before consent is given.
        val before = withTimeout(5_000) { store.state.first { it.historyDurationInDays != null } }
        assertEquals(15L, before.historyDurationInDays)
        assertFalse(before.isEnabled)

        // This consent is the only event the test sends.
        store.scope.send(SavedTranslationsSystem.Event.UpdateConsent(true))
        withTimeout(5_000) { store.state.first { it.isEnabled } }
        // Looked up in the DAO by feature key and account, so the consent must have been stored
        // and not only reflected in state.
        assertEquals(true, consentDb.getConsentDao().observeConsent("TRANSLATION_HISTORY", "acc-1").first()?.consent)
    }
}
