/*
 * Compose modifier helpers that attach accessibility semantics: a plain content description, or
 * click and switch actions whose handlers report success by returning true. The
 * clearAndSetSemantics variants drop any semantics from child elements, so a screen reader
 * announces only the given description and actions.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

@Composable
fun Modifier.contentDescription(contentDescription: String, relevant: Boolean = true) =
    if (relevant) {
        clearAndSetSemantics { this.contentDescription = contentDescription }
    } else {
        // When not relevant, children keep their own separate semantics nodes and the description
        // is only added to this node.
        semantics(mergeDescendants = false, properties = {
            this.contentDescription = contentDescription
        })
    }

@Composable
fun Modifier.clickableSemantics(contentDescription: String, onClick: () -> Unit): Modifier {
    return clearAndSetSemantics {
        this.contentDescription = contentDescription
        onClick {
            onClick.invoke()
            true
        }
    }
}

@Composable
fun Modifier.switchSemantics(
    contentDescription: String,
    selected: Boolean,
    onClick: () -> Unit
): Modifier {
    return clearAndSetSemantics {
        this.contentDescription = contentDescription
        this.selected = selected
        // Setting Role.Switch together with selected lets accessibility services announce the
        // element as an on/off control in its current state.
        this.role = Role.Switch
        onClick {
            onClick.invoke()
            true
        }
    }
}
