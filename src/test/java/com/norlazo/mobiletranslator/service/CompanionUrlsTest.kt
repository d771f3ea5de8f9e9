/*
 * Checks the companion service the way an outside controller would use it. URLs set on the service
 * must be written to the settings providers and reported back in its encoded companion data, and
 * listeners passed through the binder must receive log lines and tracking events. The service is
 * built once per test instance from real providers on the Robolectric context, together with a
 * fixed session source, a signed-out auth repository and a login flow whose page tracker must not
 * be requested. The logger and the event logger are fields, so a test can emit through them after
 * it registers a listener.
 */
package com.norlazo.mobiletranslator.service

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auth.RedirectUri
import app.companion.CompanionData
import app.companion.TrackingEventData
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.LoginFlow
import com.norlazo.mobiletranslator.common.di.AppModule
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.core.ILogListener
import com.norlazo.mobiletranslator.core.ITrackingEventListener
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.VersionCode
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.core.util.CompositeLogger
import com.norlazo.mobiletranslator.core.util.EventLogger
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsRepositoryImpl
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.start.call
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import net.openid.appauth.AuthorizationService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TranslationResultState.ResultStatus

/** SV1: the companion binder points the app at other servers and reports what is set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompanionUrlsTest {
    /**
     * The providers below share this context, so the service writes to the same stores the
     * assertions read.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val io = Dispatchers.IO
    private val apiSettings = ApiSettingsProvider(context, io)
    private val loginSettings = LoginSettingsDataStore(context, io)
    /**
     * No experiments are passed here or to ExperimentsRepositoryImpl.
     */
    private val experimentSettings = ExperimentsSettingsProvider(context, io, emptySet())
    private val priteZoSettings = PriteZoSettingsProvider(context, io)
    /**
     * A signed-out repository: authorized calls give an empty flow, the login flag stays false and
     * the state is the first LoginState entry.
     */
    private val loggedOut = object : AuthRepository {
        override fun <T> transformAuthorized(onAuthorized: suspend (String?) -> Result<T, com.norlazo.mobiletranslator.core.model.ApiError>): Flow<Result<T, com.norlazo.mobiletranslator.core.model.ApiError>> = emptyFlow()
        override suspend fun logoutLocally() {}
        override fun loginStateFlow(): StateFlow<Boolean> = MutableStateFlow(false)
        override val state: StateFlow<LoginState> = MutableStateFlow(LoginState.entries.first())
    }
    /**
     * A field, so a test can log through it after its listener is set.
     */
    private val logger = CompositeLogger()
    private val events = EventLogger()
    private val service = CompanionService(
        CommonClientInfo(VersionCode(7), VersionName("1.7"), InstanceId("instance-1")),
        object : DataSource {
            override fun observe(): Flow<String?> = flowOf("session-1")
            override suspend fun fetch(): String? = "session-1"
        },
        AppModule.provideDataStore(context, io),
        apiSettings,
        experimentSettings,
        UserSettingsProvider(context, io),
        priteZoSettings,
        ExperimentsRepositoryImpl(experimentSettings, emptySet()),
        LoginFlow(io, CustomEnvironmentProvider(loginSettings), AuthorizationService(context), loginSettings,
            RedirectUri(Uri.parse("app://redirect")), dagger.Lazy<PageTracker> { error("no login here") }, context),
        loggedOut,
        loginSettings,
        logger,
        events,
        emptySet(),
        emptySet(),
        CookieStore(context, io),
    )

    @Test
    fun urlsSetThroughTheBinderAreStoredAndReported() = runBlocking {
        // The second argument, the authorize URL, is the only one the assertions below do not read
        // back.
        service.setUrls("http://127.0.0.1:8080/jsonrpc", "http://127.0.0.1:8081/authorize", "http://127.0.0.1:8081/token", "http://127.0.0.1:8082")
        service.setWrite("http://127.0.0.1:8083/write")
        // Called with false and an empty list; after this the test expects priteZoSettings'
        // onboardingState to read DONE.
        service.setMaestroConfig(false, emptyList())

        // Read from the provider, so the URL must have been stored and not only held by the
        // service.
        assertEquals("http://127.0.0.1:8080/jsonrpc", apiSettings.readFirst().translation_service_url)
        assertEquals(ResultStatus.DONE, priteZoSettings.readFirst().onboardingState)
        // companionData is a byte array decoded with the Wire adapter; each field must match what
        // was set above.
        val data = CompanionData.ADAPTER.decode(service.companionData)
        assertEquals("session-1", data.sessionId)
        assertEquals("http://127.0.0.1:8080/jsonrpc", data.translationServiceUrl)
        assertEquals("http://127.0.0.1:8081/token", data.tokenUrl)
        assertEquals("http://127.0.0.1:8082", data.webBackendUrl)
        assertEquals("http://127.0.0.1:8083/write", data.writeUrl)
    }

    /** A log listener extending the Stub, handed over through the binder as an outside caller does, gets the app's log lines. */
    @Test
    fun aLogListenerSetThroughTheBinderGetsTheLogLines() {
        val lines = mutableListOf<String>()
        // The listener is written as a strong binder into the call's parcel. The assertion comes
        // straight after the log call, so the line must arrive during that call, formatted as the
        // tag in brackets followed by the message.
        call(service, 7, { writeStrongBinder(object : ILogListener.Stub() { override fun onLog(message: String) { lines += message } }) }) {}
        logger.log(LogPriority.INFO, "Translator", "translated")
        assertEquals(listOf("[Translator] translated"), lines)
    }

    /** Likewise a tracking listener gets the app's tracking events. */
    @Test
    fun aTrackingListenerSetThroughTheBinderGetsTheEvents() {
        val ids = mutableListOf<String>()
        // Registered the same way; the first argument of logEvent must arrive as the listener's
        // eventId.
        call(service, 15, { writeStrongBinder(object : ITrackingEventListener.Stub() { override fun trackEvent(data: TrackingEventData) { ids += data.eventId } }) }) {}
        // Only the first argument is set; the other seven are empty strings.
        events.logEvent("page_view", "translator", "", "", "", "", "", "")
        assertEquals(listOf("page_view"), ids)
    }
}
