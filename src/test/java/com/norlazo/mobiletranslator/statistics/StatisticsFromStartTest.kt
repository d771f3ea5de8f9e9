package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import experimentation3.ExperimentationSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.norlazo.mobiletranslator.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.Response
import com.norlazo.mobiletranslator.dap.proto.android.ResponseCode
import experimentation.ExperimentsRequest
import experimentation.ExperimentsResponse
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Stream
import okio.buffer
import stubs.server.ExperimentationStubServer
import stubs.server.GrpcStubServer
import java.io.File
import java.util.Collections

// Usage analytics (AN1) and the experiments download (EX1), from the program's start with the stand-ins up. One class
// per job: the app's components stay cached in the process-wide holder from one test to the next within a class.

/** AN1: the screens' page views reach the analytics server; one that the server refuses is not sent again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StatisticsFromStartTest {

    @Test
    fun thePageViewsOfTheScreensReachTheStatisticsServer() {
        val statistics = AnalyticsStandIn()
        val port = statistics.start()
        try {
            Screen().use { s ->
                // The analytics server is the experimentation server (its URL setting); here the statistics stand-in.
                s.standIns.pointApp(filesDir())
                File(filesDir(), "datastore/experiments.pb")
                    .writeBytes(ExperimentationSettings.ADAPTER.encode(ExperimentationSettings(experimentation_url = "http://127.0.0.1:$port")))
                s.restart()
                fun pageViews() = statistics.statistics.filter { it.event_id == EventID.EVENT_ID_PAGEVIEW }.map { it.page_id }
                s.waitUntil("a page view", 30) { pageViews().isNotEmpty() }
                s.settle()
                s.tab("TRANSLATE")
                s.waitUntil("the translator's page view") { PageID.PAGE_ID_TRANSLATOR in pageViews() }
                assertTrue(statistics.statistics.all { it.instance_id.isNotEmpty() })
                statistics.refusing = true // the server refuses pushes: the app logs the failure and goes on
                s.click("AccountStatus_AccountInfo")
                s.waitUntil("the settings' page view, refused") { statistics.refused.any { it.page_id == PageID.PAGE_ID_SETTINGS } }
                statistics.refusing = false
                s.controller.get().onBackPressedDispatcher.onBackPressed()
                s.waitUntil("the translator's next page view") { pageViews().count { it == PageID.PAGE_ID_TRANSLATOR } == 2 }
                assertTrue(PageID.PAGE_ID_SETTINGS !in pageViews()) // a refused push is not sent again
            }
        } finally {
            statistics.stop()
        }
    }

}

/** EX1: the experiments are asked for and stored at the start (the splash waits for them). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExperimentsFromStartTest {
    @Test
    fun theExperimentsAreDownloadedAtTheStart() = Screen().use { s ->
        s.start()
        s.waitUntil("an experiments request") { s.standIns.experimentation.requests.isNotEmpty() }
        val request = s.standIns.experimentation.requests.first()
        println("=== EXP " + request)
        assertTrue(request.instance_id.isNotEmpty())
        s.waitUntil("the experiments stored") {
            ExperimentationSettings.ADAPTER.decode(File(filesDir(), "datastore/experiments.pb").readBytes()).were_experiments_downloaded
        }
    }
}

/**
 * EX1 with the experimentation server down: after its wait the splash gives a general error (Close / Log out); logging
 * out (locally) shows the home screen, whose translator runs its default variant, and nothing is stored as downloaded.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExperimentsUnreachableFromStartTest {
    @Test
    fun theSplashGoesOnWithoutTheExperiments() = Screen().use { s ->
        s.standIns.experimentation.stop()
        s.standIns.pointApp(filesDir())
        ShadowChoreographer.setPaused(true)
        s.controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        s.waitFor("AlertDialog_ConfirmButton")
        assertTrue(s.tags().none { it.startsWith("Home_Tab_") })
        s.click("AlertDialog_ConfirmButton")
        s.waitUntil("the home screen") { s.tags().any { it.startsWith("Home_Tab_") } }
        s.settle()
        s.tab("TRANSLATE")
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForText("The dog is big.")
        assertTrue((1..200).none { s.standIns.ita.document("session-$it") != null }) // VariantA: no hub session
        assertFalse(ExperimentationSettings.ADAPTER.decode(File(filesDir(), "datastore/experiments.pb").readBytes()).were_experiments_downloaded)
    }
}

/**
 * The analytics server of JOBS 4.8 at one address: it keeps the statistics pushed to it and answers GetExperiments as
 * the experimentation stand-in does (the app reaches both through the experimentation URL, and its splash waits for
 * the experiments).
 */
internal class AnalyticsStandIn : GrpcStubServer("analytics-stub") {
    private val experiments = ExperimentationStubServer()
    val statistics: MutableList<AndroidStatistic> = Collections.synchronizedList(mutableListOf())

    /** While set, pushes are refused (grpc-status 12) and kept in [refused]. */
    @Volatile var refusing = false
    val refused: MutableList<AndroidStatistic> = Collections.synchronizedList(mutableListOf())

    override fun serve(stream: Http2Stream) {
        val headers = stream.takeHeaders()
        val input = stream.getSource().buffer()
        stream.writeHeaders(listOf(Header(":status", "200"), Header("content-type", "application/grpc")), false, true)
        val output = stream.getSink().buffer()
        val message = readMessage(input, headers["grpc-encoding"] == "gzip")
        val path = headers[":path"].orEmpty()
        val answer = when {
            message == null -> null
            path.endsWith("StatisticsService/Push") && refusing -> null.also { refused += AndroidStatistic.ADAPTER.decode(message) }
            path.endsWith("StatisticsService/Push") -> {
                statistics += AndroidStatistic.ADAPTER.decode(message)
                Response.ADAPTER.encodeByteString(Response(code = ResponseCode.RESPONSE_CODE_OK))
            }
            path.endsWith("ExperimentationService/GetExperiments") ->
                ExperimentsResponse.ADAPTER.encodeByteString(ExperimentsResponse(experiments.assign(ExperimentsRequest.ADAPTER.decode(message))))
            else -> null
        }
        if (answer != null) output.writeByte(0).writeInt(answer.size).write(answer).flush()
        stream.enqueueTrailers(headersOf("grpc-status", if (answer != null) "0" else "12"))
        output.close()
    }
}
