/*
 * Records an edited target: a Raw gets wrapped, an Edited just swaps its text, so wrapping never
 * nests.
 */
package app.translate.model

fun EditableText.withEditedTarget(editedTargetText: String) =
    when (this) {
        is EditableText.Edited -> copy(editedTargetText = editedTargetText)
        is EditableText.Raw -> EditableText.Edited(this, editedTargetText)
    }
