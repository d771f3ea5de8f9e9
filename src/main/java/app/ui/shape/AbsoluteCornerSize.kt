/*
 * Holds a fixed corner size that toPx converts through the density argument, whatever the shape
 * size. Equality and hash depend only on size, and toString shows it in dp.
 */
package app.ui.shape

private class AbsoluteCornerSize internal constructor(
    private val size: Float,
) : CornerSize {
    override fun toPx(
        shapeSize: androidx.compose.ui.geometry.Size,
        density: w0.d_2,
    ) = density.X0(size)

    override fun equals(other: Any?): Boolean =
        this === other || (
            other is AbsoluteCornerSize && w0.h_2.k(
                size,
                other.size,
            )
        )

    override fun hashCode(): Int = w0.h_2.l(size)

    override fun toString() = "CornerSize(size = $size.dp)"
}
