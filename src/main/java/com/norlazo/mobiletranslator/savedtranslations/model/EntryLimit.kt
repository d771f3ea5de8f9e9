package com.norlazo.mobiletranslator.savedtranslations.model

import account.UserFeatureSet

sealed interface EntryLimit {
    fun isAllowed(ageInDays: Long): Boolean
    data object NoLimit : EntryLimit {
        override fun isAllowed(ageInDays: Long) = true
    }

    data object TranslateFree : EntryLimit {
        override fun isAllowed(ageInDays: Long): Boolean {
            // Entries younger than 15 days pass; an entry exactly 15 days old is rejected.
            return ageInDays < 15L
        }
    }

    data class Anonymous(val historyEntryDurationInDays: Int) : EntryLimit {
        /**
         * A missing limit or duration gives 0 days; a 36-hour duration truncates to 1.
         */
        constructor(anonymous: UserFeatureSet) : this(anonymous.historyEntryLimit?.duration?.toDays()?.toInt() ?: 0)

        override fun isAllowed(ageInDays: Long): Boolean = false

    }
}
