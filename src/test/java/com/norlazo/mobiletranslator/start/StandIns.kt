package com.norlazo.mobiletranslator.start

import api.settings.ApiSettings
import app.auth.AuthRequests
import com.norlazo.mobiletranslator.model.proto.LoginSettings
import experimentation3.ExperimentationSettings
import stubs.server.AccountStubServer
import stubs.server.ExperimentationStubServer
import stubs.server.ItaHubStubServer
import stubs.server.OpenIdStubServer
import stubs.server.ShieldStubServer
import stubs.server.TermbaseStubServer
import stubs.server.TranslationStubServer
import java.io.Closeable
import java.io.File

/** The stand-in servers of stubs/, on loopback, for the start command and the tests that need them. */
class StandIns : Closeable {
    val shield = ShieldStubServer()
    val shieldPort = shield.start()
    val account = AccountStubServer()
    val accountPort = account.start()
    val termbase = TermbaseStubServer(account)
    val translation = TranslationStubServer(charLimit = 5000, validToken = null, shield = shield, glossaries = termbase::entries)
    val translationPort = translation.start()
    val ita = ItaHubStubServer()
    val itaPort = ita.start()
    val termbasePort = termbase.start()
    val experimentation = ExperimentationStubServer()
    val experimentationPort = experimentation.start()
    val signIn = OpenIdStubServer(account)
    val signInPort = signIn.start()

    /**
     * Points the app's server settings (in the app's [filesDir]) at the stand-ins. The settings files are written
     * before the app's own settings stores first read them, before App.onCreate (one store per file is allowed in a
     * process, so the app's stores are the only ones).
     */
    fun pointApp(filesDir: File) {
        val local = "http://127.0.0.1"
        val settings = ApiSettings(
            translation_service_url = "$local:$translationPort/v2/jsonrpc",
            translation_service_pro_url = "$local:$translationPort/pro/jsonrpc",
            write_url = "$local:$translationPort/write/jsonrpc",
            write_pro_url = "$local:$translationPort/write-pro/jsonrpc",
            termbase_url = "$local:$termbasePort/",
            ita_url = "$local:$itaPort/v1/sessions",
            ita_pro_url = "$local:$itaPort/v1/sessions",
            shield_url = "$local:$shieldPort/",
        )
        File(filesDir, "datastore/api_settings.pb").apply { parentFile?.mkdirs() }
            .writeBytes(ApiSettings.ADAPTER.encode(settings))
        File(filesDir, "datastore/experiments.pb")
            .writeBytes(ExperimentationSettings.ADAPTER.encode(ExperimentationSettings(experimentation_url = "$local:$experimentationPort")))
        val environment = AuthRequests.getDefaultEnvironment().copy(web_backend_url = "$local:$accountPort",
            authorize_url = "https://127.0.0.1:$signInPort", token_url = "https://127.0.0.1:$signInPort")
        File(filesDir, "datastore/login_settings.pb").writeBytes(LoginSettings.ADAPTER.encode(LoginSettings(custom_Environment = environment)))
        installBrowser() // before the app builds its AppAuth service, which picks its browser then
    }

    companion object {
        /**
         * One set for the tests of a test class (a JVM each): the app's components, built at its first start, keep
         * the URLs that they first read, so the later starts in the class must find the same stand-ins.
         */
        val shared by lazy { StandIns() }
    }

    override fun close() {
        translation.stop()
        shield.stop()
        ita.stop()
        termbase.stop()
        experimentation.stop()
        account.stop()
        signIn.stop()
    }
}
