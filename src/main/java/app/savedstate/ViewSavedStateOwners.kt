package app.savedstate

import android.view.View

object ViewSavedStateOwners {

    @JvmStatic
    fun getOwner(root: View): FieldLayout? {
        // Walks up the view parents and returns the first owner stored as a tag
        return generateSequence(root) { it.parent as? View }
            .mapNotNull { it.getTag(AutocompletionFlowId.ownerTag) as? FieldLayout }
            .firstOrNull()
    }

    @JvmStatic
    fun setOwner(root: View, owner: FieldLayout?) {
        // Passing null clears the tag, so getOwner then falls through to this view's parents.
        root.setTag(AutocompletionFlowId.ownerTag, owner)
    }
}
