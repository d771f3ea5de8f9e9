package com.norlazo.mobiletranslator.translator

import android.content.Intent
import albeza.FieldName
import androidx.compose.ui.semantics.SemanticsNode
import com.google.mlkit.common.internal.MlKitInitProvider
import com.norlazo.mobiletranslator.ocr.DeviceFiles
import com.norlazo.mobiletranslator.ocr.DeviceMediaStore
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import com.norlazo.mobiletranslator.start.textsOf
import com.norlazo.mobiletranslator.suggestions.FromStartOnVariantB
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

// The image translator on the translator's VariantB (the interactive session): German, chosen in its header, stays the
// target once the session (opened by the first edit in the sheet) has published its translation.

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [DeviceMediaStore::class])
class ImageTranslatorVariantBFromStartTest : FromStartOnVariantB() {
    /** The language on the header's target language button. */
    private fun Screen.targetLanguage(): String? {
        fun inside(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { inside(it) }
        return inside(node("Translator_TargetLanguageButton")).firstNotNullOfOrNull { it.tag?.substringAfter("Translator_LanguageTitle_", "")?.ifEmpty { null } }
    }

    @Test
    fun theChosenGermanStaysAfterTheSessionsTranslation() = Screen().use { s ->
        s.startOnVariantB()
        // The device: the manifest's ML Kit start-up provider (Robolectric runs none by itself) and a files app.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.norlazo.mobiletranslator.mlkitinitprovider")
        Robolectric.setupContentProvider(DeviceFiles::class.java, DeviceFiles.AUTHORITY)
        val sign = BufferedImage(800, 200, BufferedImage.TYPE_INT_RGB)
        with(sign.createGraphics()) { color = Color.WHITE; fillRect(0, 0, 800, 200); color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.PLAIN, 48); drawString("The house is big.", 40, 120); dispose() }
        val uri = DeviceFiles.put("sign.png", ByteArrayOutputStream().also { ImageIO.write(sign, "png", it) }.toByteArray())
        s.controller.newIntent(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri))
        s.waitForText("The house is big.")
        s.click("Translator_TargetLanguageButton")
        s.waitForText("Spanish") // the language list
        s.click(s.nodes().last { "German" in it.texts })
        s.waitUntil("German as the target") { s.targetLanguage() == "DE" && "Spanish" !in s.texts() }
        s.waitUntil("the sheet's translation") {
            if ("Translator_TargetTextField" !in s.tags()) s.click("OCR_SelectAllTextButton")
            "Der Haus ist groß." in s.textsOf("Translator_TargetTextField")
        }
        // The edit opens the session, which publishes the translation; the requested German stays the target.
        s.type("Translator_SourceTextField", "The house is small.")
        s.waitUntil("the session's translation") { "Der Haus ist klein." in s.textsOf("Translator_TargetTextField") }
        assertTrue("translated by the hub", (1..200).any { s.standIns.ita.document("session-$it")?.get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) == "Der Haus ist klein." })
        s.waitUntil("German still the target") { s.targetLanguage() == "DE" && "Der Haus ist klein." in s.textsOf("Translator_TargetTextField") }
    }
}
