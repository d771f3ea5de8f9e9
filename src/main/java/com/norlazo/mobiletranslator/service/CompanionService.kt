package com.norlazo.mobiletranslator.service

import android.os.Handler
import android.os.Looper
import app.companion.Auth
import app.companion.CompanionData
import app.companion.InAppUpdateCondition
import app.companion.ShieldToken
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.provider.updateLoginEnvironment
import com.norlazo.auth.service.LoginFlow
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.ICrashListener
import com.norlazo.mobiletranslator.core.ILogListener
import com.norlazo.mobiletranslator.core.IService
import com.norlazo.mobiletranslator.core.ITrackingEventListener
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.name
import com.norlazo.mobiletranslator.core.proto.DebugExperiment
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.core.util.CompositeLogger
import com.norlazo.mobiletranslator.core.util.EventLogger
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsRepositoryImpl
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import com.norlazo.mobiletranslator.model.proto.BasicAuthCredentials
import appexperiments.AppExperiment
import debugsettings.DebugSettings
import experimentsettings.ExperimentationSettings
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logcat.logcat
import pritezo.SettingsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

class CompanionService(

	private val commonClientInfo: CommonClientInfo,
	private val sessionIdProvider: DataSource,
    private val debugSettingsProvider: DataStoreProvider<DebugSettings>,
    private val apiSettingsProvider: ApiSettingsProvider,
    private val experimentationSettingsProvider: ExperimentsSettingsProvider,
    private val userSettingsProvider: UserSettingsStore,
    private val priteZoSettingsProvider: SettingsProvider,
    private val experimentsWithOverride: ExperimentsRepositoryImpl,
    private val loginManager: LoginFlow,
    private val loginService: AuthRepository,
    private val loginSettingsProvider: LoginSettingsDataStore,
    private val logcatLoggers: CompositeLogger,
    private val debugTrackingLogger: EventLogger,
    private val appExperiments: Set<@JvmSuppressWildcards AppExperiment>,
    private val implementedExperiments: Set<@JvmSuppressWildcards AppExperiment>,
    private val cookieStore: CookieStore,
) : IService.Stub() {

    private var logListener: ILogListener? = null
    private var crashListener: ICrashListener? = null

    private val companionLogListener = object : LogcatLogger {

        override fun isLoggable(priority: LogPriority): Boolean = true

        override fun log(priority: LogPriority, tag: String, message: String) {
            logListener?.let {
                try {
                    it.onLog("[$tag] $message")
                } catch (e: Exception) {
                    // if something goes wrong we cannot really log this but just make
                    // sure we do not try to communicate with the listener again
                    logListener = null
                }
            }
        }
    }

    private fun getDebugSettings() = debugSettingsProvider.readFirstBlocking()

	private fun getClientExperimentSettings() =
		experimentationSettingsProvider.readFirstBlocking()

    private fun buildDebugExperiments(): List<DebugExperiment> {

        val currentExperimentSettings = getClientExperimentSettings()

        val clientExperiments = currentExperimentSettings.client_experiments
        val overrides = currentExperimentSettings.overrides()

        // dap experiments
        val dapExperiments = experimentsWithOverride.mergeDapExperiments(clientExperiments)

        return (clientExperiments + dapExperiments).map { experiment ->
            DebugExperiment(
                id = experiment.id,
                name = experiment.name,
                variant = experiment.variant,
                breakout = experiment.breakout,
                override = overrides[experiment.name] ?: 0,
                choice = appExperiments.firstOrNull { it.name == experiment.name }?.value()
            )
        }.sortedBy { it.name }
    }

    override fun getCommonClientInfo(): CommonClientInfo = commonClientInfo

    override fun getCompanionData(): ByteArray {
        val debugExperiments = buildDebugExperiments()

        val engineProviderConfiguration = apiSettingsProvider.readFirstBlocking()
        val debugSettings = getDebugSettings()
        val experimentSettings = getClientExperimentSettings()
        val currentLoginSettings = loginSettingsProvider.readFirstBlocking()
        val shieldCookie = cookieStore.readFirstBlocking().cookies.find { cookie ->
            cookie.name() == CookieStore.SHIELD_COOKIE_NAME
        }

        val sessionId = runBlocking { sessionIdProvider.observe().firstOrNull() } ?: "No session started yet."
        return CompanionData(
            sessionId = sessionId,

            // engine
            engineUrl = engineProviderConfiguration.translationServiceUrl.orEmpty(),
            authorizeUrls = currentLoginSettings.custom_Environment?.authorize_url.orEmpty(),
            tokenUrls = currentLoginSettings.custom_Environment?.token_url.orEmpty(),
            webBackendUrls = currentLoginSettings.custom_Environment?.web_backend_url.orEmpty(),

            // experiments
            clientExperiments = debugExperiments.filter { e -> implementedExperiments.map { it.name }.contains(e.name) },
            dapExperiments = debugExperiments.filter { e -> !implementedExperiments.map { it.name }.contains(e.name) },
            overrideExperiments = experimentSettings.experimentOverrides(),

            // other
            inAppUpdateCondition = debugSettings.inAppUpdateCondition,
            openTelemetryEndpoint = getDebugSettings().openTelemetryEndpoint,
            experimentationUrl = experimentSettings.experimentationUrl(),
            voiceUrl = engineProviderConfiguration.voiceUrl.orEmpty(),
            writeUrl = engineProviderConfiguration.writeUrl.orEmpty(),
            termbaseUrl = engineProviderConfiguration.termbaseUrl.orEmpty(),
            basicAuthCredentials = currentLoginSettings
                .basicAuthCredentials
                ?.let { Auth(username = it.username, password = it.password) },
            translationServiceProUrl = engineProviderConfiguration.translationServiceProUrl.orEmpty(),
            writeProUrl = engineProviderConfiguration.writeProUrl.orEmpty(),

            // shield
            shieldUrl = engineProviderConfiguration.shieldUrl.orEmpty(),
            shieldToken = shieldCookie?.let { ShieldToken(value = it.value(), expiresAtEpochMillis = it.expiresAt()) },

            // ita
            itaUrl = engineProviderConfiguration.itaUrl.orEmpty(),
            itaProUrl = engineProviderConfiguration.itaProUrl.orEmpty(),
        ).encode()
    }

    override fun logout() {
        runBlocking {
            val loggedIn = loginService.loginStateFlow().value
            if (!loggedIn) return@runBlocking
            val currentLoginSettingsData = loginSettingsProvider.readFirst()
            loginManager.restartAuthFlow(Dispatchers.IO).events()
                .catch {
                    logcat(LogPriority.ERROR) { "Error during logout: ${it.asLog()}" }
                }.firstOrNull()
            loginSettingsProvider.updateData { currentLoginSettingsData }
        }
    }

    override fun resetAllExperimentOverrides() = updateExperimentSettings {
        it.copy(experiment_overrides = null)
    }

    override fun resetNotifications() {
        // Intentionally left empty
    }

    override fun sentryCrash() {
        Handler(Looper.getMainLooper()).post {
            throwSentryCrash()
        }
    }

    private fun throwSentryCrash(): Unit {
        throw SentryTestException()
    }

    override fun setBasicAuthCredenticals(username: String, password: String) {
        runBlocking {
            loginSettingsProvider.updateData {
                it.copy(
                    basicAuthCredentials = BasicAuthCredentials(
                        username = username,
                        password = password
                    )
                )
            }
        }
    }

    override fun setCrashListener(listener: ICrashListener) {
        crashListener = listener

        Thread.setDefaultUncaughtExceptionHandler { _: Thread, throwable: Throwable ->
            handleUncaughtCrash(throwable)
        }
    }

    private fun handleUncaughtCrash(exception: Throwable): Nothing {
        crashListener?.onCrash(exception.asLog())
        exitProcess(1)
    }

    override fun setExperimentationUrl(url: String) = updateExperimentSettings {
        it.copy(experimentation_url = url)
    }

    override fun setInAppUpdateCondition(condition: Int) = updateDebugSettings {
        it.copy(inAppUpdateCondition = InAppUpdateCondition.entries[condition])
    }

    override fun setItaUrls(itaUrl: String, itaProUrl: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(itaUrl = itaUrl, itaProUrl = itaProUrl)
            }
        }
    }

    override fun setLogListener(listener: ILogListener) {
        this.logListener = listener
        logcatLoggers.addLogger(tag = "CompanionLogger", logger = companionLogListener)
    }

    override fun setMaestroConfig(showOneTimePopups: Boolean, testExperiments: List<DebugExperiment>) {
        runBlocking {
            experimentationSettingsProvider.updateData {
                it.copy(test_experiment_overrides = testExperiments)
            }
            userSettingsProvider.updateData {
                it.copy(showOneTimePopups = showOneTimePopups)
            }
            priteZoSettingsProvider.updateData {
                it.copy(
                    flow_announcement_shown = showOneTimePopups,
                    ambient_mode_announcement_shown = showOneTimePopups,
                    installation_announcement_shown = showOneTimePopups,
                    overlay_announcement_shown = showOneTimePopups,
                )
            }
        }
    }

    override fun setOpenTelemetryEndpoint(endpoint: String) = updateDebugSettings {
        it.copy(openTelemetryEndpoint = endpoint)
    }

    override fun setOverrideAllExperiments(variant: Int) = updateExperimentSettings {
        it.copy(experiment_overrides = buildExperimentOverrides(variant))
    }

    override fun setOverrideExperiment(experiment: DebugExperiment) = updateExperimentSettings {
        val clientExperimentOverride = buildExperimentOverride(experiment)
        it.copy(experiment_overrides = it.experimentOverrides(clientExperimentOverride))
    }

    override fun setShieldToken(token: String?, expiresAtEpochMillis: Long) {
        runBlocking {
            cookieStore.updateData {
                    it.updateAuthToken(token, expiresAtEpochMillis.takeUnless { t -> t == 0L })
            }
        }
    }

    override fun setShieldUrl(url: String?) {
        runBlocking {
            apiSettingsProvider.updateData { it.copy(shieldUrl = url) }
        }
    }

    override fun setSimulatedSimCountry(country: String?) {
        // Intentionally left empty
    }

    override fun setTermbase(url: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(termbaseUrl = url)
            }
        }
    }

    override fun setTrackingListener(listener: ITrackingEventListener) = debugTrackingLogger.setEventSink(listener)

    override fun setTranslationServeicProUrl(url: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(translationServiceProUrl = url)
            }
        }
    }

    override fun setUrls(
        translationServiceUrl: String,
        authorizeUrl: String,
        tokenUrl: String,
        webBackendUrl: String
    ) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(translationServiceUrl = translationServiceUrl)
            }
            updateLoginEnvironment(
                loginSettingsProvider = loginSettingsProvider,
                authorizeUrl = authorizeUrl,
                tokenUrl = tokenUrl,
                webBackendUrl = webBackendUrl
            )
        }
    }

    override fun setVoice(url: String, sessionIds: Map<*, *>) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(voiceUrl = url)
            }
        }
    }

    override fun setWrite(url: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(writeUrl = url)
            }
        }
    }

    override fun setWriteProUrl(url: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(writeProUrl = url)
            }
        }
    }

    private fun updateDebugSettings(update: (DebugSettings) -> DebugSettings) {
        runBlocking {
            debugSettingsProvider.updateData { update(it) }
        }
    }

    private fun updateExperimentSettings(update: (ExperimentationSettings) -> ExperimentationSettings) {
        runBlocking {
            experimentationSettingsProvider.updateData { update(it) }
        }
    }
}
