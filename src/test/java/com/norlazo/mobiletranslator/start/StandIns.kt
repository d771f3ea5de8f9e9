package com.norlazo.mobiletranslator.start

import android.content.Context
import api.settings.ApiSettings
import stubs.server.ItaHubStubServer
import stubs.server.TermbaseStubServer
import stubs.server.TranslationStubServer
import java.io.Closeable
import java.io.File

/** The stand-in servers of stubs/, on loopback, for the start command and the tests that need them. */
class StandIns : Closeable {
    val translation = TranslationStubServer(charLimit = 5000, validToken = null)
    val translationPort = translation.start()
    val ita = ItaHubStubServer()
    val itaPort = ita.start()
    val termbase = TermbaseStubServer()
    val termbasePort = termbase.start()

    /**
     * Points the app's server settings at the stand-ins. The settings file is written before the app's own settings
     * store first reads it (one store per file is allowed in a process, so the app's store is the only one).
     */
    fun pointApp(context: Context) {
        val local = "http://127.0.0.1"
        val settings = ApiSettings(
            translation_service_url = "$local:$translationPort/v2/jsonrpc",
            translation_service_pro_url = "$local:$translationPort/pro/jsonrpc",
            write_url = "$local:$translationPort/write/jsonrpc",
            write_pro_url = "$local:$translationPort/write-pro/jsonrpc",
            termbase_url = "$local:$termbasePort/",
            ita_url = "$local:$itaPort/v1/sessions",
            ita_pro_url = "$local:$itaPort/v1/sessions",
        )
        File(context.filesDir, "datastore/api_settings.pb").apply { parentFile?.mkdirs() }
            .writeBytes(ApiSettings.ADAPTER.encode(settings))
    }

    override fun close() {
        translation.stop()
        ita.stop()
        termbase.stop()
    }
}
