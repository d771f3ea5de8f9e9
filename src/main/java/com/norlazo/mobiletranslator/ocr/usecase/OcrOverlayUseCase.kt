/*
 * Turns OCR text blocks that have translations into placed, sized and rotated overlay data for
 * drawing translated text over the recognised image. createOverlayFlow builds one overlay per
 * block concurrently on the IO dispatcher, drops blocks that have no corner points, and hands the
 * list to the caller's mapper. buildOverlayFor takes a font size cap from the OCR line heights.
 * layoutText fits the annotated translation into a box the size of the block's edges, and the
 * result is then padded and given the angle of the block's top edge.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Constraints
import app.language2.textDirectionFor
import app.translate.model.joinText
import com.norlazo.flowfeedback.coroutines.recoverOn
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.core.util.mapFlowsConcurrently
import com.norlazo.mobiletranslator.ocr.model.TranslatedTextBlock
import com.norlazo.mobiletranslator.ocr.model.TranslationOverlay
import com.norlazo.mobiletranslator.uicomponents.model.Vector
import com.norlazo.mobiletranslator.uicomponents.util.findFittingFontSize
import kotlin.math.atan2
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

/**
 * The translator store is read only for its style, which sets the text direction of each layout.
 */
class OcrOverlayUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val translator: TranslatorStore,
) {

    /**
     * The recover lambda maps an empty list, so a failure yields an empty overlay set rather than
     * a partial one.
     */
    fun createOverlayFlow(
        textBlocksWithTranslations: List<TranslatedTextBlock>,
        textMeasurer: TextMeasurer,
        glossaryHighlight: SpanStyle,
        mapper: (List<TranslationOverlay>) -> Any,
    ) = recoverOn(
        dispatcher = ioDispatcher,
        recover = { mapper(emptyList()) },
    ) {
        // The order of the blocks is kept, and nulls from blocks without corner points are removed
        // before mapping.
        textBlocksWithTranslations
            .mapFlowsConcurrently { translatedTextBlock ->
                flow { emit(buildOverlayFor(translatedTextBlock, textMeasurer, glossaryHighlight)) }
            }
            .filterNotNull()
            .let(mapper)
    }

    /**
     * Takes the angle of the top edge in degrees with atan2. Because image y grows downward, a
     * positive angle means the edge slopes down to the right: (0,0) to (10,10) gives 45.
     */
    private fun calculateRotation(points: Array<Point>): Double {
        val topLeft = points[0]
        val topRight = points[1]

        val dx = topRight.x - topLeft.x.toDouble()
        val dy = topRight.y - topLeft.y.toDouble()

        return Math.toDegrees(atan2(dy, dx))
    }

    private fun buildOverlayFor(
        translatedTextBlock: TranslatedTextBlock,
        textMeasurer: TextMeasurer,
        glossaryHighlight: SpanStyle,
    ): TranslationOverlay? {

        val translation = translatedTextBlock.translation
        val ocrTextBlock = translatedTextBlock.textBlock
        // Points are read as top-left, top-right, then the next corner, so at least three are
        // needed.
        val points = ocrTextBlock.cornerPoints ?: return null
        val lines = ocrTextBlock.lines
        // Example: line heights 20 and 30 average to 25, which makes the font size cap 30.
        val averageHeight = lines.mapNotNull { it.boundingBox?.height() }.average()

        val textLayout = layoutText(
            translation = translation,
            fontSize = averageHeight.toFloat(),
            points = points,
            textMeasurer = textMeasurer,
            glossaryHighlight = glossaryHighlight,
        )
        // Padding comes from the first line's height. A 40px line gives hPadding 10 and vPadding
        // 5, so the box grows by 20 by 10, with a corner radius of 5.
        val hPadding = (textLayout.getLineBottom(0) - textLayout.getLineTop(0)) / 4
        val vPadding = hPadding / 2
        // The box is moved up and left by the padding so that the text, drawn at paddingOffset,
        // starts at corner 0.
        val topLeft = Offset(points[0].x - hPadding, points[0].y - vPadding)
        val size = Size(
            width = textLayout.size.width + hPadding * 2,
            height = textLayout.size.height + vPadding * 2,
        )
        val rotationAngle = calculateRotation(points)
        val priroVia = translatedTextBlock.priroVia

        // boundingRect spans the same unrotated rectangle as topLeft and size, and the rotation
        // travels separately in angle.
        return TranslationOverlay(
            priroVia = priroVia,
            translation = translation,
            translationLayoutResult = textLayout,
            angle = rotationAngle.toFloat(),
            topLeft = topLeft,
            size = size,
            cornerRadius = CornerRadius(vPadding),
            boundingRect = RectF(
                topLeft.x,
                topLeft.y,
                topLeft.x + size.width,
                topLeft.y + size.height,
            ),
            paddingOffset = Offset(hPadding, vPadding),
        )
    }

    private fun buildAnnotatedText(
        translation: TranslationResult.Translated,
        glossaryHighlight: SpanStyle,
    ) = buildAnnotatedString {
        // Highlight ranges are relative to their sentence, so they are shifted by the length of the preceding sentences
        var indexOffset = 0
        val sentences = translation.outputSentences
        append(sentences.joinText())
        for (sentence in sentences) {
            sentence.glossaryHighlights?.forEach {
                // IntRange.last is inclusive but the end in addStyle is exclusive, hence the +1.
                // Range 0..2 in a sentence after a 4-character one becomes 4 to 7.
                addStyle(glossaryHighlight, it.range.first + indexOffset, it.range.last + indexOffset + 1)
            }
            indexOffset += sentence.length
        }
    }

    private fun layoutText(
        translation: TranslationResult.Translated,
        fontSize: Float,
        points: Array<Point>,
        textMeasurer: TextMeasurer,
        glossaryHighlight: SpanStyle,
    ): TextLayoutResult {
        val annotatedText = buildAnnotatedText(translation, glossaryHighlight)
        val style = TextStyle.Default.copy(
            textDirection = textDirectionFor(translator.state.style),
        )

        // Edge lengths, not axis extents, are used so that a tilted block keeps its true size. The
        // top edge gives the width, and the edge from points[1] to points[2] gives the height.
        val topLine = Vector(PointF(points[0]), PointF(points[1])).length
        val bottomLine = Vector(PointF(points[1]), PointF(points[2])).length
        // Fixed constraints force the layout to exactly these edge lengths, so the overlay size is
        // the edge lengths plus the padding.
        val constraints = Constraints.fixed(
            topLine.roundToInt(),
            bottomLine.roundToInt(),
        )

        // The font size that fits the constraints, capped at the OCR height plus 5, is measured
        // again with the full annotated text and style.
        return textMeasurer.measure(
            text = annotatedText,
            style = style.copy(
                fontSize = textMeasurer.findFittingFontSize(
                    text = annotatedText.text,
                    maxFontSize = fontSize + 5,
                    constraints = constraints,
                    style = style,
                ),
            ),
            constraints = constraints,
        )
    }
}
