package com.norlazo.mobiletranslator.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command: runs the app under Robolectric (its Android host) with the stand-in servers up, and saves a
 * screenshot of the started activity under target/. Not a test: `main` runs it.
 *
 *     mvn -B test-compile exec:java -Dstart.activity=MainActivity
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // App.onCreate reads the server settings: they are written before it runs
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun {
    @Test
    fun start() {
        val name = System.getProperty("start.activity", "MainActivity")
        StandIns().use { standIns ->
            // The app's files dir, where Robolectric will put it (checked once the app is up).
            val filesDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.norlazo.mobiletranslator-dataDir").resolve("files").toFile()
            standIns.pointApp(filesDir)
            check(RuntimeEnvironment.getApplication().filesDir.canonicalFile == filesDir.canonicalFile) { "files dir moved" }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName("com.norlazo.mobiletranslator.$name") as Class<Activity>
            val controller = Robolectric.buildActivity(type, Intent(Intent.ACTION_MAIN)).setup()
            // The splash stays (cancelling each draw) while the app waits for its experiments and the login check.
            val decorView = controller.get().window.decorView
            val deadline = System.nanoTime() + Duration.ofSeconds(15).toNanos()
            while (decorView.viewTreeObserver.dispatchOnPreDraw() && System.nanoTime() < deadline) idle()
            check(!decorView.viewTreeObserver.dispatchOnPreDraw()) { "the splash screen is still up after 15 s" }
            Screen(standIns).settle() // the first start moves to the tab that the user's access gives
            val out = File("target/start-$name.png")
            // PixelCopy: Robolectric renders the window as the hardware renderer does (Compose's layers need it).
            val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
            var copied: Int? = null
            PixelCopy.request(controller.get().window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            check(copied == PixelCopy.SUCCESS) { "screenshot failed: $copied" }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("started $name; screenshot: ${out.absolutePath}")
        }
    }

    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

fun main() {
    val result = JUnitCore.runClasses(StartRun::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
