/*
 * Checks that AppUpdateUseCase maps a FakeAppUpdateManager's answer to AppUpdateResult. It first
 * gives NotAvailable, then Available.Update with FLEXIBLE once an update is offered. The use case
 * also reads a debug settings datastore built on a local Wire serializer. The Play task listeners
 * run on the main looper, so each first result is collected on a worker thread while the test
 * thread keeps idling that looper.
 */
package com.norlazo.mobiletranslator.inappupdate

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.core.Serializer
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateResult
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateType
import com.norlazo.mobiletranslator.inappupdate.usecase.AppUpdateUseCase
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import proto.debug.DebugSettings

/** U1: the store's answer becomes the bar's state: nothing without an update, a flexible update when one is offered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateCheckTest {
    /**
     * A DataStore serializer for DebugSettings: it defaults to an empty message and reads and
     * writes through the Wire ADAPTER.
     */
    private object DebugSettingsSerializer : Serializer<DebugSettings> {
        override val defaultValue = DebugSettings()
        override suspend fun readFrom(input: InputStream): DebugSettings = DebugSettings.ADAPTER.decode(input)
        override suspend fun writeTo(t: DebugSettings, output: OutputStream) = DebugSettings.ADAPTER.encode(output, t)
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The Play task listeners run on the main looper, so it is idled while another thread collects. */
    private fun firstResult(useCase: AppUpdateUseCase): AppUpdateResult {
        // Completed by the worker thread with the first emitted result.
        val result = CompletableFuture<AppUpdateResult>()
        // identity mapping passed to observeUpdates; only the first value of the recovered flow is
        // taken.
        Thread { result.complete(runBlocking { useCase.observeUpdates { it }.recoveredFlow().first() }) }.start()
        // The looper is idled every 10 ms until the result arrives or 10 s have passed.
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get()
    }

    @Test
    fun storeAnswerBecomesUpdateState() {
        val store = FakeAppUpdateManager(context)
        // Given its own file name, so this datastore is separate from any other debug settings
        // file.
        val debugSettings = DataStoreProvider(context, Dispatchers.IO, "debug_settings_test.pb", DebugSettingsSerializer)
        val useCase = AppUpdateUseCase(store, debugSettings)

        assertEquals(AppUpdateResult.NotAvailable, firstResult(useCase))

        // Makes the fake manager offer an update with available version code 2.
        store.setUpdateAvailable(2)
        val offered = firstResult(useCase)
        assertTrue(offered is AppUpdateResult.Available.Update)
        assertEquals(AppUpdateType.FLEXIBLE, (offered as AppUpdateResult.Available.Update).updateType)
    }
}
