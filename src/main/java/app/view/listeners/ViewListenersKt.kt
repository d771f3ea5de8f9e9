package app.view.listeners

import android.view.View
import app.view.ViewAncestors.Companion.ancestors

/**
 * Both tag keys are read from OnboardardHost on every access rather than cached here.
 */
private val listenerTagKey
    get() = OnboardardHost.listenerTag;

private val flagTagKey
    get() = OnboardardHost.flagTag

/**
 * Adds [listener] to the listener holder kept in this view's tag.
 */
fun View.addListener(listener: ViewListener) {
    getListenerHolder(this).addListener(listener);
}

// Returns the holder stored as a tag on the view, creating and storing one if there is none yet.
private fun getListenerHolder(view: View): ListenerHolder {
    val tag = view.getTag(listenerTagKey) as ListenerHolder?;
    if (tag == null) {
        val newTag = ListenerHolder();
        view.setTag(listenerTagKey, newTag);
        return newTag;
    }
    return tag
}

/**
 * A missing tag, or one that is not a Boolean, counts as not flagged.
 */
fun View.isFlagged(): Boolean {
    return (getTag(flagTagKey) as? Boolean) ?: false
}

fun View.hasFlaggedAncestor(): Boolean {
    // Ancestors that are not Views count as unflagged.
    return ancestors().any { (it as? View)?.isFlagged() == true }
}

fun View.removeListener(listener: ViewListener) {
    // This stores an empty holder on a view that had none.
    getListenerHolder(this).removeListener(listener);
}
