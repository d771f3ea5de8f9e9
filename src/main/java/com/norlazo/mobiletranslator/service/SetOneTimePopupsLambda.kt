/*
 * Stores the flag inverted: showing one-time popups sets play_store_review_shown to false.
 */
package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.model.proto.UserSettings

private class SetOneTimePopupsLambda(private val showOneTimePopups: Boolean) {
    suspend operator fun invoke(it: UserSettings) = it.copy(play_store_review_shown = !showOneTimePopups)
}
