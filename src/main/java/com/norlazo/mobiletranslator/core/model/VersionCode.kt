/*
 * Parcelable wrapper for the integer build version code used in headers.
 */
package com.norlazo.mobiletranslator.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VersionCode(
    val code: Int,
) : Parcelable
