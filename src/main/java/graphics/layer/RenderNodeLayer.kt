/*
 * Wraps one android.view.RenderNode as a drawing layer. Property setters push transform, alpha,
 * elevation and shadow values straight into the node. record() replays a drawing block into the
 * node's display list, and drawInto() draws that node onto a DisplayListCanvas. Clipping and
 * compositing are derived state: the clip flag and the presence of an outline pick bounds or
 * outline clipping, while the compositing strategy, blend mode and render effect pick the node's
 * layer type. The dirty flag is set by callers and cleared only after a recording completes.
 */
package graphics.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.graphics.drawscope.a_2
import androidx.compose.ui.graphics.drawscope.f_2
import androidx.compose.ui.graphics.l0_2
import androidx.compose.ui.graphics.m0_2
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.graphics.u0_2
import androidx.compose.ui.graphics.v0_2
import d0.g_2
import d0.h_2
import java.util.concurrent.atomic.AtomicBoolean
import w0.d_2
import w0.r_2
import w0.s_2
import w0.t_2

class RenderNodeLayer(
    view: View,
    private val ownerId: Long,
    private val canvasHolder: m0_2 = m0_2(),
    private val drawScope: a_2 = a_2()
) : OnboardingHost {

    /**
     * The view passed in is the node's owner. Each property below mirrors a value that has already
     * been pushed into this node.
     */
    private val renderNode: RenderNode = RenderNode.create("Compose", view)

    /**
     * When usePivotCenter is true, setPosition recomputes a centred pivot whenever the size
     * changes. pivotOffset keeps the last pivot passed in.
     */
    private var pivotOffset: Long = g_2.b.b()
    private var usePivotCenter = false

    /**
     * record() sizes its canvas from this value, and setPivot centres on it. A layer whose
     * position has never been set therefore records into a canvas of the initial size.
     */
    private var size = r_2.b.a()

    private var clipToOutline = false
    /**
     * Changing clip re-derives bounds versus outline clipping, together with any outline set
     * through setOutline.
     */
    override var clip = false
        set(value) {
            field = value
            updateClipping()
        }

    /**
     * These two flags cache what the node was last told, so updateClipping only calls into the
     * node when a value actually flips.
     */
    private var clipToBounds = false

    override var shape: d1_2?
        get() = null
        set(value) {}

    private var hasOutline = false

    override var alpha = 1f
        set(value) {
            field = value
            renderNode.setAlpha(value)
        }

    override val blendMode: Int = b0_2.a.B()

    private var layerPaint: Paint? = null

    /**
     * Each change re-runs updateCompositingStrategy. A non-default blend mode can still force the
     * offscreen path regardless of this value.
     */
    override var compositingStrategy: Int = LanguageSelectorEvents.auto()
        set(value) {
            field = value
            updateCompositingStrategy()
        }
    override val renderEffect: u0_2? get() = null


    override var cameraDistance = 8.0f
        set(value) {
            field = value
            renderNode.setCameraDistance(-value)
        }

    override var elevation = 0f
        set(value) {
            field = value
            renderNode.setElevation(value)
        }
    override var translationX = 0f
        set(value) {
            field = value
            renderNode.setTranslationX(value)
        }
    override var translationY = 0f
        set(value) {
            field = value
            renderNode.setTranslationY(value)
        }

    override var rotationX = 0f
        set(value) {
            field = value
            renderNode.setRotationX(value)
        }
    override var rotationY = 0f
        set(value) {
            field = value
            renderNode.setRotationY(value)
        }
    override var rotationZ = 0f
        set(value) {
            field = value
            renderNode.setRotation(value)
        }
    override var scaleX = 1f
        set(value) {
            field = value
            renderNode.setScaleX(value)
        }
    override var scaleY = 1f
        set(value) {
            field = value
            renderNode.setScaleY(value)
        }

    override var ambientShadowColor = t0_2.b.a()
        set(value) {
            // Below API 28 the assignment is dropped entirely. The getter then keeps returning the
            // previous value, not the one requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field = value
                RenderNodeShadowHelper.setAmbientShadowColor(
                    renderNode,
                    v0_2.h(value)
                )
            }
        }

    override var spotShadowColor = t0_2.b.a()
        set(value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field = value
                RenderNodeShadowHelper.setSpotShadowColor(
                    renderNode,
                    v0_2.h(value)
                )
            }
        }

    private var matrix: Matrix? = null

    private var dirty = true

    /**
     * For example, with x=10, y=20 and r_2.g(size)=100, r_2.f(size)=50, the edges become 10, 20,
     * 110, 70.
     */
    override fun setPosition(x: Int, y: Int, size: Long) {
        renderNode.setLeftTopRightBottom(
            x,
            y,
            r_2.g(size) + x,
            r_2.f(size) + y
        )
        // Pivot work happens only when the size really changes. In centred mode the new pivot
        // would be 50, 25 in the example above.
        if (!r_2.e(this.size, size)) {
            if (usePivotCenter) {
                renderNode.setPivotX(r_2.g(size) / 2.0f)
                renderNode.setPivotY(r_2.f(size) / 2.0f)
            }
            this.size = size
        }
    }

    override fun setPivot(pivot: Long) {
        pivotOffset = pivot
        // Centred mode tracks later size changes through setPosition. An explicit pivot from
        // g_2.m/g_2.n stays fixed however the size changes.
        if (h_2.d(pivot)) {
            usePivotCenter = true
            renderNode.setPivotX(r_2.g(size) / 2.0f)
            renderNode.setPivotY(r_2.f(size) / 2.0f)
        } else {
            usePivotCenter = false
            renderNode.setPivotX(g_2.m(pivot))
            renderNode.setPivotY(g_2.n(pivot))
        }
    }

    override fun setDirty(value: Boolean) {
        dirty = value
    }

    private fun updateClipping() {
        // clip with an outline gives outline clipping only, and clip without one gives bounds
        // clipping only. When clip is false, both are off.
        val clipToBounds = clip && !hasOutline
        val clipToOutline = clip && hasOutline
        if (clipToBounds != this.clipToBounds) {
            this.clipToBounds = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != this.clipToOutline) {
            this.clipToOutline = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    private fun applyCompositingStrategy(strategy: Int) {
        val renderNode = renderNode
        // Only the offscreen strategy gets a hardware layer.
        if (LanguageSelectorEvents.isSameStrategy(strategy, LanguageSelectorEvents.offscreen())) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        } else if (LanguageSelectorEvents.isSameStrategy(strategy, LanguageSelectorEvents.modulateAlpha())) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    private fun requiresCompositingLayer(): Boolean {
        // Any one of these conditions forces the offscreen path, whatever compositingStrategy asks
        // for.
        return LanguageSelectorEvents.isSameStrategy(compositingStrategy, LanguageSelectorEvents.offscreen()) ||
            !b0_2.E(blendMode, b0_2.a.B()) ||
            renderEffect != null
    }

    private fun updateCompositingStrategy() {
        if (requiresCompositingLayer()) {
            applyCompositingStrategy(LanguageSelectorEvents.offscreen())
        } else {
            applyCompositingStrategy(compositingStrategy)
        }
    }

    override fun record(
        density: d_2,
        layoutDirection: t_2,
        graphicsLayer: ExperimentVariantChooser,
        block: (f_2) -> Unit
    ) {
        // The recording canvas takes its dimensions from the size stored by the last setPosition
        // call.
        val canvas = renderNode.start(
            r_2.g(size),
            r_2.f(size)
        )
        try {
            // The holder's current canvas is swapped for the node's recording canvas while block
            // runs, then put back afterwards.
            val previousCanvas = canvasHolder.a().a()
            canvasHolder.a().b(canvas)
            val scope = drawScope
            val drawSize = s_2.e(size)

            // The draw scope's density, direction, target, size and layer are saved before new
            // ones are installed. This lets a record call made while the scope is already in use
            // leave the outer state intact.
            val previousDensity = scope.c1().density
            val previousLayoutDirection = scope.c1().layoutDirection
            val previousTarget = scope.c1().i()
            val previousSize = scope.c1().b()
            val previousLayer = scope.c1().g()
            scope.c1().also {
                it.c(density)
                it.a(layoutDirection)
                it.h(canvasHolder.a())
                it.f(drawSize)
                it.d(graphicsLayer)
            }

            // p() and u() bracket the block. u() sits in the finally so the pair stays balanced
            // even if block throws.
            canvasHolder.a().p()
            try {
                block.invoke(scope)
            } finally {
                canvasHolder.a().u()
                // The scope is restored in the finally, so an exception from block cannot leave it
                // pointing at this node's canvas.
                scope.c1().also {
                    it.c(previousDensity)
                    it.a(previousLayoutDirection)
                    it.h(previousTarget)
                    it.f(previousSize)
                    it.d(previousLayer)
                }
            }
            canvasHolder.a().b(previousCanvas)
        } finally {
            // end() always closes the recording started above, including when drawing throws.
            renderNode.end(canvas)
        }
        // Reached only when recording finished without an exception. A failed record leaves dirty
        // unchanged.
        dirty = false
    }

    override fun getMatrix(): Matrix {
        // One Matrix is allocated lazily and reused. Every call overwrites and returns the same
        // instance, so callers must copy it if they need to keep it.
        val matrix = this.matrix
            ?: Matrix().also { this.matrix = it }
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun drawInto(target: l0_2) {
        // The target's native canvas must be a DisplayListCanvas, that is, one currently recording
        // for hardware rendering. Any other canvas fails the cast.
        val androidCanvas = H_2.d(target)
        (androidCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    fun discardDisplayList() {
        RenderNodeResetHelper.reset(renderNode)
    }

    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
        // A null outline turns off outline clipping; a bounds clip takes its place only if clip is
        // set.
        hasOutline = outline != null
        updateClipping()
    }

    override fun updateLayerProperties() {
        // A property update here only throws away the recorded display list, so the layer has to
        // be recorded again before it has content.
        discardDisplayList()
    }

    override fun isValid(): Boolean {
        return renderNode.isValid
    }

    companion object {
        /**
         * This starts true, and getAndSet lets exactly one instance, the first one constructed,
         * run the warm-up block, even across threads.
         */
        private val firstLayerCreated = AtomicBoolean(true)
        private var layerCreationFailed = false
    }

    init {
        // Only the first layer calls each RenderNode accessor once
        if (firstLayerCreated.getAndSet(false)) {
            renderNode.apply {
                setScaleX(getScaleX())
                setScaleY(getScaleY())
                setTranslationX(getTranslationX())
                setTranslationY(getTranslationY())
                setElevation(getElevation())
                setRotation(getRotation())
                setRotationX(getRotationX())
                setRotationY(getRotationY())
                setCameraDistance(getCameraDistance())
                setPivotX(getPivotX())
                setPivotY(getPivotY())
                setClipToOutline(getClipToOutline())
                setClipToBounds(false)
                setAlpha(getAlpha())
                isValid
                setLeftTopRightBottom(0, 0, 0, 0)
                offsetLeftAndRight(0)
                offsetTopAndBottom(0)
                applyShadowColors(renderNode)
                this@RenderNodeLayer.discardDisplayList()
                setLayerType(View.LAYER_TYPE_NONE)
                setHasOverlappingRendering(hasOverlappingRendering())
            }
        }
        // Once layerCreationFailed is true, every later construction ends with
        // NoClassDefFoundError.
        if (layerCreationFailed) throw NoClassDefFoundError()

        // Every layer starts with no bounds clipping and the auto strategy. This matches the
        // initial values of clip and compositingStrategy.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(LanguageSelectorEvents.auto())
    }

    private fun applyShadowColors(renderNode: RenderNode) {
        // Each shadow colour is read and written back unchanged, and only on API 28 or higher,
        // where the helper calls exist.
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeShadowHelper.setAmbientShadowColor(
                renderNode,
                RenderNodeShadowHelper.getAmbientShadowColor(renderNode)
            )
            RenderNodeShadowHelper.setSpotShadowColor(
                renderNode,
                RenderNodeShadowHelper.getSpotShadowColor(renderNode)
            )
        }
    }
}
