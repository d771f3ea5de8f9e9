package app.semantics

import androidx.compose.ui.semantics.b_2
import androidx.compose.ui.semantics.k_2
import androidx.compose.ui.semantics.n_2
import androidx.compose.ui.semantics.q_2

import d.d_2

import d0.g_2
import d0.h_2

import d1.t_2

import kotlin.math.abs

internal fun n_2.isScrollable(): Boolean {
    return k_2.a(n(), q_2.a.a()) != null ||
            k_2.a(n(), q_2.a.z()) != null
}

// True when the summed distances between neighbouring siblings are larger horizontally than vertically.
private fun isAligned(siblings: List<n_2>): Boolean {
    // Fewer than two siblings leave no neighbour gap, and the reduce below would throw on an empty
    // list, so a lone item counts as aligned.
    if (siblings.size < 2) {
        return true
    }

    val distances = mutableListOf<g_2>()

    siblings.zipWithNext { prev, next ->
        distances.add(
            g_2.d(
                h_2.a(
                    abs(g_2.m(prev.i().l()) - g_2.m(next.i().l())),
                    abs(g_2.n(prev.i().l()) - g_2.n(next.i().l())),
                )
            )
        )
    }

    // Sums the gaps component by component: gaps (m=10, n=2) and (m=12, n=3) give (22, 5), and 5 <
    // 22 returns true.
    val errorDistance = distances.reduce { acc, d ->
        g_2.d(g_2.r(acc.v(), d.v()))
    }.v()

    return g_2.n(errorDistance) < g_2.m(errorDistance)
}

private fun b_2.hasNegativeBounds(): Boolean {
    return a() < 0 || b() < 0
}

/**
 * Sets the collection info of [out] from the node's [b_2] semantics.
 *
 * Without them, and when the node is a selectable group, the collection info is inferred
 * from the children that have the selection property: a single row when they lie side
 * by side, a single column otherwise.
 */
internal fun n_2.fillCollectionInfo(
    out: t_2
) {
    (k_2.a(n(), q_2.a.a()) as? b_2)?.let {
        // Returning here means explicit collection info always wins over info inferred from the
        // children.
        return out.i0(it.toCollectionInfo())
    }

    val rangeInfos = ArrayList<n_2>()
    if (k_2.a(n(), q_2.a.z()) != null) {
        val children = t()
        for (index in 0 until children.size) {
            val node = children[index]
            if (node.n().l(q_2.a.A())) {
                rangeInfos.add(node)
            }
        }
    }

    if (rangeInfos.isNotEmpty()) {
        val isAligned = isAligned(rangeInfos)
        // Aligned children form one row of N columns, otherwise N rows of one column: three
        // side-by-side children give 1 row by 3 columns.
        out.i0(
            t_2.e_2.a(
                if (isAligned) 1 else rangeInfos.size,
                if (isAligned) rangeInfos.size else 1,
                false,
                0
            )
        )
    }
}

internal fun n_2.fillCollectionItemInfo(
    out: t_2
) {
    d_2.a(k_2.a(n(), q_2.a.b()))

    // A node without a parent never gets item info.
    val parentInfo = r() ?: return

    if (k_2.a(parentInfo.n(), q_2.a.z()) != null) {
        val parentCollection = k_2.a(parentInfo.n(), q_2.a.a()) as? b_2

        // A parent whose collection info has a negative count gets no item info.
        if (parentCollection?.hasNegativeBounds() == true) {
            return
        }

        // Only nodes with the selection property become collection items.
        if (!n().l(q_2.a.A())) {
            return
        }

        val siblingRangeInfo = ArrayList<n_2>()
        var itemIndex = 0

        // The index is the number of matching siblings with a smaller q0 value, so siblings with
        // equal values share an index.
        val myZIndex = q().q0()
        val siblings = parentInfo.t()
        for (index in 0 until siblings.size) {
            val sibling = siblings[index]
            if (sibling.n().l(q_2.a.A())) {
                siblingRangeInfo
                    .add(sibling)

                val zIndex = sibling.q().q0()

                // Counts the siblings ordered before this node.
                if (zIndex < myZIndex) {
                    itemIndex += 1
                }
            }
        }

        if (siblingRangeInfo.isNotEmpty()) {
            val isAligned = isAligned(siblingRangeInfo)

            // Mirrors fillCollectionInfo: aligned items sit in row 0 at column itemIndex,
            // otherwise in column 0 at row itemIndex, each spanning one cell.
            val collectionItemInfo: t_2.f_2? =
                t_2.f_2.a(
                    if (isAligned) 0 else itemIndex,
                    1,
                    if (isAligned) itemIndex else 0,
                    1,
                    false,
                    n().x(q_2.a.A()) { false }
                )

            collectionItemInfo?.let(out::j0)
        }
    }
}

private fun b_2.toCollectionInfo(): t_2.e_2 {
    return t_2.e_2.a(b(), a(), false, 0)
}
