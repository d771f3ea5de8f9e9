/*
 * Decides from an entry's age in days whether a limit allows it.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import java.time.Duration

sealed interface EntryLimit {
    fun isAllowed(ageInDays: Long): Boolean
    data object NoLimit : EntryLimit {
        override fun isAllowed(ageInDays: Long) = true
    }

    data object TranslateFreeLimit : EntryLimit {
        override fun isAllowed(ageInDays: Long): Boolean {
            // Strict comparison: age 14 passes, age 15 fails.
            return ageInDays < 15L
        }
    }

    data class AnonymousLimit(val historyEntryDurationInDays: Int) : EntryLimit {
        /**
         * Seconds truncate to whole days (172800 gives 2, 100000 gives 1), and a missing setting
         * yields 0.
         */
        constructor(anonymous: UserFeatureSet) : this(anonymous.translation_history?.history_entry_duration_sec?.let { Duration.ofSeconds(it.toLong()).toDays() }?.toInt() ?: 0)

        override fun isAllowed(ageInDays: Long): Boolean = false

    }
}
