package com.norlazo.mobiletranslator.ocr

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.PixelCopy
import androidx.camera.core.CameraScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.translator.TranslatorVariantExperiment
import com.google.mlkit.common.internal.MlKitInitProvider
import com.norlazo.mobiletranslator.MainActivity
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.textsOf
import experimentation3.ExperimentationSettings
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication

// The camera and image jobs (JOBS.md 3.5: O1, O2, O3/O6, O5), driven from the program's start: the camera stand-in sees the
// picture given to CameraScene, the text recogniser hands it to tesseract, translations come from the translation
// stand-in. One class per job (one start per process).

/** Black [text] on white, as a photo of a sign gives, as PNG bytes. */
private fun picture(text: String): ByteArray {
    val image = BufferedImage(800, 200, BufferedImage.TYPE_INT_RGB)
    with(image.createGraphics()) {
        color = Color.WHITE; fillRect(0, 0, 800, 200); color = Color.BLACK
        setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        font = Font(Font.SANS_SERIF, Font.PLAIN, 48); drawString(text, 40, 120); dispose()
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

private fun bitmap(png: ByteArray): Bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)

/**
 * The device as the program expects it (before its start): a camera if [camera], its permission granted, the
 * manifest's ML Kit start-up provider run (Robolectric runs no provider by itself) and a files app; the translator's
 * [target] language chosen.
 */
private fun Screen.prepareDevice(camera: Boolean = false, target: String? = "DE") {
    standIns.pointApp(filesDir())
    // The user chose the target language before (the translator's settings file, as the program keeps it).
    if (target != null) File(filesDir(), "datastore/user_settings.pb").writeBytes(UserSettings.ADAPTER.encode(UserSettings(selected_target_lang = target)))
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, camera)
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.norlazo.mobiletranslator.mlkitinitprovider")
    Robolectric.setupContentProvider(DeviceFiles::class.java, DeviceFiles.AUTHORITY)
}

/** The device's files app: serves the files of its folder with their types. */
class DeviceFiles : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = mapOf("png" to "image/png")[uri.lastPathSegment!!.substringAfterLast('.')]
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(File(dir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "device.files"
        private val dir by lazy { RuntimeEnvironment.getTempDirectory().createIfNotExists("device-files").toFile() }
        fun put(name: String, bytes: ByteArray): Uri = Uri.parse("content://$AUTHORITY/$name").also { File(dir, name).writeBytes(bytes) }
    }
}

/** The device's media store decodes the picture itself (Robolectric's gives a blank 100 x 100 bitmap for any). */
@Implements(MediaStore.Images.Media::class)
class DeviceMediaStore {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }
}

/** Answers the document picker that the program started with [uri] (null: the user backs out of it). */
private fun Screen.pick(uri: Uri?) {
    val activity = controller.get()
    val started = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no picker started; on screen:\n${dump()}")
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
    shadowOf(activity).receiveResult(started.intent, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, uri?.let { Intent().setData(it) })
    idle(500)
}

/** The window's pixels in the middle rows of the picture [text] describes (a 4:1 picture fitted to the width): no header, no controls. */
private fun Screen.pictureRows(text: String): IntArray {
    val window = controller.get().window
    val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
    var copied: Int? = null
    PixelCopy.request(window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
    shadowOf(Looper.getMainLooper()).idle()
    check(copied == PixelCopy.SUCCESS) { "screenshot failed: $copied" }
    val bounds = nodeWithText(text).boundsInWindow
    val rows = (bounds.width / 5).toInt()
    return IntArray(bitmap.width * rows).also { bitmap.getPixels(it, 0, bitmap.width, 0, bounds.center.y.toInt() - rows / 2, bitmap.width, rows) }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CameraO1FromStartTest {
    @Test
    fun aPictureOfASignIsReadAndTranslated() = Screen().use { s ->
        s.prepareDevice(camera = true)
        s.start()
        s.tab("TRANSLATE")
        s.waitForText("Open gallery") // the camera icon of a device with a camera, once the user features are read
        s.clickText("Open gallery")
        s.waitFor("OCR_TakePictureButton")
        // The mistake: a picture of a blank wall. The analyzer finds no text and says so; closing it returns to the camera.
        s.click("OCR_TakePictureButton")
        s.waitFor("AlertType_NoTextDetected")
        s.click("TopNavigation_CloseButton")
        s.waitFor("OCR_TakePictureButton")
        CameraScene.picture = bitmap(picture("The dog is small."))
        s.click("OCR_TakePictureButton")
        s.waitForText("The dog is small.") // the recognised text, the picture's description
        s.waitFor("Translator_LanguageTitle_EN") // English read
        // The overlays are drawn, not text on screen: their translation is what the copy button copies.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        s.waitUntil("the copied translation") {
            s.click(s.nodes().first { it.tag == "Translator_CopyButton" })
            clipboard.primaryClip?.getItemAt(0)?.text.toString() == "Der Hund ist klein."
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [DeviceMediaStore::class])
class CameraO2FromStartTest {
    @Test
    fun anImageFromTheGalleryIsRead() = Screen().use { s ->
        s.prepareDevice()
        val sign = DeviceFiles.put("sign.png", picture("The dog is small."))
        s.start()
        s.tab("TRANSLATE")
        // The mistake: the user backs out of the picker; the Translate tab stays as it was.
        s.waitForText("Translate an image from the gallery") // the gallery icon of a device without a camera
        s.clickText("Translate an image from the gallery")
        s.pick(null)
        s.waitFor("Translator_SourceTextField")
        s.clickText("Translate an image from the gallery")
        s.pick(sign)
        s.waitFor("OCR_SelectAllTextButton")
        s.waitForText("The dog is small.")
        s.waitFor("Translator_LanguageTitle_EN")
        s.waitFor("Translator_LanguageTitle_DE")
        Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [DeviceMediaStore::class])
class CameraO3FromStartTest {
    @Test
    fun theSharedImagesTextIsTranslatedInTheSheet() = Screen().use { s ->
        s.prepareDevice()
        val sign = DeviceFiles.put("sign.png", picture("The house is big."))
        s.controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, sign)).setup()
        s.waitFor("OCR_SelectAllTextButton")
        s.waitForText("The house is big.")
        // The header's toggle (there once the translations are drawn over the picture) hides them and shows them again.
        s.waitFor("OCR_ToggleOverlaysButton")
        val drawn = s.pictureRows("The house is big.")
        s.click("OCR_ToggleOverlaysButton")
        s.waitUntil("the picture without its translations") { !s.pictureRows("The house is big.").contentEquals(drawn) }
        s.click("OCR_ToggleOverlaysButton")
        s.waitUntil("the translations drawn again") { s.pictureRows("The house is big.").contentEquals(drawn) }
        // O3: all the text in the sheet (once the overlays are there), with its translation.
        s.waitUntil("the sheet's translation") {
            if ("Translator_TargetTextField" !in s.tags()) s.click("OCR_SelectAllTextButton")
            "Der Haus ist groß." in s.textsOf("Translator_TargetTextField")
        }
        assertEquals(listOf("The house is big."), s.textsOf("Translator_SourceTextField"))
        // O6: the sheet is the OCR screen's own translator (not the Translate tab's, see OcrModuleKt): the text is worked on there.
        s.type("Translator_SourceTextField", "The house is small.")
        s.waitUntil("the new translation") { "Der Haus ist klein." in s.textsOf("Translator_TargetTextField") }
    }
}

private fun SemanticsNode.tagsWithin(): List<String> = listOfNotNull(tag) + children.flatMap { it.tagsWithin() }

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CameraO5FromStartTest {
    @Test
    fun anInputLanguageWithoutTextRecognitionIsWarnedOf() = Screen().use { s ->
        s.prepareDevice(camera = true)
        // On the translator's VariantA, whose languages are all the app's (the session stand-in of VariantB offers four).
        val experiments = File(filesDir(), "datastore/experiments.pb")
        val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
        experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to 1))))
        s.restart()
        s.settle()
        s.tab("TRANSLATE")
        s.waitForText("Open gallery")
        s.clickText("Open gallery")
        s.waitFor("OCR_TakePictureButton")
        // The camera's language sheet lists Russian greyed out (no recogniser reads Cyrillic); the user picks it anyway.
        s.click("Translator_SourceLanguageButton")
        s.waitForText("Translate from")
        s.type(s.nodes().last { SemanticsActions.SetText in it.config }, "russ")
        s.waitForText("Russian")
        s.clickText("Russian")
        s.waitFor("AlertType_NotSupported") // "Language not supported"
        s.click("AlertDialog_ConfirmButton")
        // Dismissed, the camera goes back to the last input language it could read.
        s.waitUntil("the last supported language back") { "Translator_LanguageTitle_AUTODETECT" in s.node("Translator_SourceLanguageButton").tagsWithin() }
        s.waitUntil("the language sheet to close") { "BottomSheet_CloseButton" !in s.tags() }
    }
}
