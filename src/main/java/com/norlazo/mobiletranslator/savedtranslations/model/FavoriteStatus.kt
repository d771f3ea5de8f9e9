/*
 * Tracks favorite state with a third Unknown value, while fromBoolean maps true and false only to
 * Favorite and NoFavorite.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

enum class FavoriteStatus {
    Favorite, NoFavorite, Unknown;

    companion object {
        fun fromBoolean(value: Boolean): FavoriteStatus {
            return if (value) Favorite else NoFavorite
        }
    }
}
