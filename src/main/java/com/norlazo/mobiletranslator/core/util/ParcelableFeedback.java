/*
 * Combines Equatable and Parcelable, so values can be compared and written into Android parcels.
 */
package com.norlazo.mobiletranslator.core.util;

import android.os.Parcelable;
import com.norlazo.flowfeedback.util.Equatable;

public interface ParcelableFeedback extends Equatable, Parcelable {
}
