// Stand-in for ML Kit's text recognition entry (play-services-mlkit-text-recognition-common): its on-device engine is
// native Android code that can't run on the JVM, so the recognizer hands the image on to Debian's tesseract-ocr (the
// `tesseract` command with its English model) and builds ML Kit's Text from the word boxes it reads. The Chinese,
// Japanese and Korean options have no model here and find no text. The image's rotation is not applied.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors

class TextRecognition private constructor() {
    companion object {
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "text-recognition").apply { isDaemon = true } }

        @JvmStatic
        fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = TesseractRecognizer(options)
    }

    private class TesseractRecognizer(private val options: TextRecognizerOptionsInterface) : TextRecognizer {
        override fun process(image: InputImage): Task<Text> = Tasks.call(options.executor ?: executor) { recognize(image) }

        override fun process(image: MlImage): Task<Text> = Tasks.forException(UnsupportedOperationException("MlImage"))

        override fun process(bitmap: Bitmap, rotationDegrees: Int): Task<Text> = process(InputImage.fromBitmap(bitmap, rotationDegrees))

        override fun process(image: Image, rotationDegrees: Int): Task<Text> = process(InputImage.fromMediaImage(image, rotationDegrees))

        override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<Text> =
            process(InputImage.fromMediaImage(image, rotationDegrees, matrix))

        override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): Task<Text> =
            process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format))

        override fun getDetectorType(): Int = Detector.TYPE_TEXT_RECOGNITION

        override fun getOptionalFeatures(): Array<Feature> = emptyArray()

        override fun close() {}

        private fun recognize(image: InputImage): Text {
            if (options.languageHint in setOf("zh", "ja", "ko")) return Text("", emptyList<Text.TextBlock>())
            val file = File.createTempFile("ocr", ".pgm")
            try {
                file.writeBytes("P5\n${image.width} ${image.height}\n255\n".toByteArray() + luma(image))
                val process = ProcessBuilder("tesseract", file.path, "stdout", "-l", "eng", "tsv").redirectError(ProcessBuilder.Redirect.DISCARD).start()
                val rows = process.inputStream.bufferedReader().readLines()
                check(process.waitFor() == 0) { "tesseract failed" }
                return toText(rows.drop(1).map { it.split('\t') }.filter { it.size == 12 && it[0] == "5" && it[11].isNotBlank() })
            } finally {
                file.delete()
            }
        }

        /** The image's brightness, a byte per pixel, row by row. */
        private fun luma(image: InputImage): ByteArray {
            val (width, height) = image.width to image.height
            val bitmap = image.bitmapInternal
            if (bitmap != null) {
                val pixels = IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }
                return ByteArray(pixels.size) { i -> pixels[i].let { (((it shr 16 and 255) * 299 + (it shr 8 and 255) * 587 + (it and 255) * 114) / 1000).toByte() } }
            }
            // YUV_420_888 or NV21/YV12: the first plane (or the first width * height bytes) is the luma.
            val plane = image.mediaImage?.planes?.get(0)
            val buffer = plane?.buffer ?: image.byteBuffer ?: error("no image data")
            val stride = plane?.rowStride ?: width
            return ByteArray(width * height) { i -> buffer.get(i / width * stride + i % width) }
        }

        /** Tesseract's word rows (level 5) grouped into blocks (its paragraphs) and lines. */
        private fun toText(words: List<List<String>>): Text {
            val language = "en"
            fun box(row: List<String>) = row.subList(6, 10).map { it.toInt() }.let { (l, t, w, h) -> Rect(l, t, l + w, t + h) }
            fun union(rects: List<Rect>) = Rect(rects[0]).apply { rects.forEach { union(it) } }
            fun corners(r: Rect) = listOf(Point(r.left, r.top), Point(r.right, r.top), Point(r.right, r.bottom), Point(r.left, r.bottom))
            val blocks = words.groupBy { it.subList(1, 4) }.values.map { blockWords ->
                val lines = blockWords.groupBy { it[4] }.values.map { lineWords ->
                    val elements = lineWords.map { Text.Element(it[11], box(it), corners(box(it)), language, null, it[10].toFloat() / 100, 0f, emptyList<Text.Symbol>()) }
                    val rect = union(elements.map { it.boundingBox!! })
                    Text.Line(elements.joinToString(" ") { it.text }, rect, corners(rect), language, null, elements, elements.map { it.confidence }.average().toFloat(), 0f)
                }
                val rect = union(lines.map { it.boundingBox!! })
                Text.TextBlock(lines.joinToString("\n") { it.text }, rect, corners(rect), language, null, lines)
            }
            return Text(blocks.joinToString("\n") { it.text }, blocks)
        }
    }
}
