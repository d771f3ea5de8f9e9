package app.view

import android.view.View
import android.view.ViewParent

abstract class ViewAncestors {

    companion object {

        /**
         * Returns a [Sequence] representing all the ancestors of the specified [View].
         */
        @JvmStatic
        fun View.ancestors(): Sequence<ViewParent> {
            // Starts at the direct parent, excluding the view itself, and stops at a null parent.
            return generateSequence(parent, ViewParent::getParent)
        }
    }
}
