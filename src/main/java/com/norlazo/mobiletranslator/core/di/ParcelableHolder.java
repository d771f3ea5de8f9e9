/*
 * Exposes a ParcelableFeedback value, one that is both Equatable and Parcelable, through its
 * single getter.
 */
package com.norlazo.mobiletranslator.core.di;

public interface ParcelableHolder {
    com.norlazo.mobiletranslator.core.util.ParcelableFeedback getParcelable();
}
