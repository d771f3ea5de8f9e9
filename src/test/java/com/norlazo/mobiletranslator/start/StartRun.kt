package com.norlazo.mobiletranslator.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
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
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun {
    @Test
    fun start() {
        val name = System.getProperty("start.activity", "MainActivity")
        StandIns().use { standIns ->
            standIns.pointApp(RuntimeEnvironment.getApplication())
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName("com.norlazo.mobiletranslator.$name") as Class<Activity>
            val controller = Robolectric.buildActivity(type, Intent(Intent.ACTION_MAIN)).setup()
            repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            val out = File("target/start-$name.png")
            out.outputStream().use { controller.get().window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("started $name; screenshot: ${out.absolutePath}")
        }
    }
}

fun main() {
    val result = JUnitCore.runClasses(StartRun::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
