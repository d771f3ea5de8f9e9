package com.norlazo.mobiletranslator.statistics

import android.content.pm.ApplicationInfo
import android.os.Bundle
import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import experimentation3.ExperimentationSettings
import io.opentelemetry.semconv.SemanticAttributes
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowApplicationPackageManager
import proto.debug.DebugSettings
import stubs.server.CrashReportStubServer
import stubs.server.TraceCollectorStubServer

// Crash reporting (AN2), request tracing (AN3) and bad-response detection (AN4), from the program's start with the
// stand-ins up; one class (one start) per job.

/**
 * The manifest's `io.sentry.dsn` setting as a build for this machine would set it (the project's manifest leaves it
 * empty, which keeps Sentry off): the crash-report stand-in's DSN, set by a test before the app starts.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class SentryDsnPackageManager : ShadowApplicationPackageManager() {
    @Implementation
    override fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfo = withDsn(super.getApplicationInfo(packageName, flags))

    @Implementation(minSdk = 33)
    override fun getApplicationInfo(packageName: String, flags: Any): ApplicationInfo = withDsn(super.getApplicationInfo(packageName, flags))

    private fun withDsn(info: ApplicationInfo) = info.apply {
        val dsn = SentryDsnPackageManager.dsn
        if (dsn != null && packageName == "com.norlazo.mobiletranslator") metaData = Bundle(metaData ?: Bundle()).apply { putString("io.sentry.dsn", dsn) }
    }

    companion object {
        @Volatile var dsn: String? = null
    }
}

/** Starts the program on the translator's VariantA with the crash-report stand-in as Sentry's DSN, opens the Translate tab and translates a sentence. */
private fun Screen.translateWithCrashReporting(crashReports: CrashReportStubServer) {
    SentryDsnPackageManager.dsn = "http://stubkey@127.0.0.1:${crashReports.start()}/1"
    standIns.pointApp(filesDir())
    val experiments = File(filesDir(), "datastore/experiments.pb")
    val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
    experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to 1))))
    restart()
    settle()
    if ("Translator_SourceTextField" !in tags()) tab("TRANSLATE")
    type("Translator_SourceTextField", "Der Hund ist groß.")
    waitUntil("the translation") { nodes().any { it.tag == "Translator_TargetTextField" && it.texts.any { t -> "The dog is big." in t } } }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [SentryDsnPackageManager::class])
class CrashReportingFromStartTest {
    /** AN2: with a DSN set, the errors that the app logs reach the crash-report server, with the device name blanked. */
    @Test
    fun loggedErrorsReachTheCrashReportServer() {
        val crashReports = CrashReportStubServer()
        try {
            Screen().use { s ->
                s.translateWithCrashReporting(crashReports)
                s.waitUntil("an error event at the crash-report server", 30) { crashReports.events().isNotEmpty() }
                val event = crashReports.events().first()
                assertTrue("an exception: $event", event["exception"] != null)
                // beforeSend blanks the device's name; the user is the app's instance id.
                assertEquals("", event["contexts"]!!.jsonObject["device"]!!.jsonObject["name"]!!.jsonPrimitive.content)
                assertTrue(event["user"]!!.jsonObject["id"]!!.jsonPrimitive.content.isNotEmpty())
            }
        } finally {
            crashReports.stop()
            SentryDsnPackageManager.dsn = null
        }
    }
}

private fun ByteArray.has(part: ByteArray) = (0..size - part.size).any { i -> part.indices.all { this[i + it] == part[it] } }

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TracingFromStartTest {
    /** AN3: with the debug settings' OpenTelemetry endpoint set, the translation requests' spans reach the collector. */
    @Test
    fun theTranslationRequestIsTracedToTheCollector() {
        val collector = TraceCollectorStubServer()
        val port = collector.start()
        try {
            Screen().use { s ->
                s.standIns.pointApp(filesDir())
                File(filesDir(), "datastore/debug_settings.pb").writeBytes(DebugSettings.ADAPTER.encode(DebugSettings(open_telemetry_endpoint = "http://127.0.0.1:$port/v1/traces")))
                val experiments = File(filesDir(), "datastore/experiments.pb") // VariantA: the JSON-RPC request is traced
                val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
                experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to 1))))
                s.restart()
                s.settle()
                if ("Translator_SourceTextField" !in s.tags()) s.tab("TRANSLATE")
                s.type("Translator_SourceTextField", "Der Hund ist groß.")
                s.waitForText("The dog is big.")
                s.waitUntil("an export to the collector", 30) { collector.exports().isNotEmpty() }
                // The span is named after the request's TRACING_SPAN_NAME header (the protobuf keeps strings as UTF-8).
                s.waitUntil("the translation request's span", 30) { collector.exports().any { "LMT_handle_jobs" in it.decodeToString() } }
                // A refused request: its span keeps the HTTP status (503) and is marked as an error (OTLP Status code 2).
                s.standIns.translation.refuseWith = 503
                s.type("Translator_SourceTextField", "Die Katze ist groß.")
                val status503 = SemanticAttributes.HTTP_STATUS_CODE.key.encodeToByteArray() + byteArrayOf(0x12, 3, 0x18, 0xF7.toByte(), 3)
                s.waitUntil("the refused request's span", 30) { collector.exports().any { it.has(status503) && it.has(byteArrayOf(0x7A, 2, 0x18, 2)) } }
            }
        } finally {
            collector.stop()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [SentryDsnPackageManager::class])
class BadResponseDetectionFromStartTest {
    /**
     * AN4: the translation stand-in answers each request with `x-badness`, the count of the body rules (the method
     * spacing and the timestamp) that the request breaks; the app's requests keep them, so no badness is reported.
     * A rule the stand-in is told to count as broken is reported (count and source) and the translation still shows.
     */
    @Test
    fun onlyABadResponseIsReported() {
        val crashReports = CrashReportStubServer()
        try {
            Screen().use { s ->
                s.translateWithCrashReporting(crashReports)
                s.type("Translator_SourceTextField", "Die Katze ist groß.")
                s.waitForText("The cat is big.")
                s.idle(3000)
                assertTrue(crashReports.events().none { "Badness detected" in it.toString() })
                s.standIns.translation.badnessAlso = "probe"
                s.type("Translator_SourceTextField", "Der Hund ist klein.")
                s.waitForText("The dog is small.")
                s.waitUntil("the badness report", 30) { crashReports.events().any { "Badness detected: 1, probe" in it.toString() } }
                val report = crashReports.events().first { "Badness detected: 1, probe" in it.toString() } // AN2 with an error made here
                assertEquals("", report["contexts"]!!.jsonObject["device"]!!.jsonObject["name"]!!.jsonPrimitive.content)
            }
        } finally {
            crashReports.stop()
            SentryDsnPackageManager.dsn = null
        }
    }
}
