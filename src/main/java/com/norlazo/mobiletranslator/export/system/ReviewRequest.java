/*
 * Enum with two constants, SetPlayStoreReviewDone and AskForRating, in that ordinal order.
 */
package com.norlazo.mobiletranslator.export.system;

public enum ReviewRequest {
    SetPlayStoreReviewDone,
    AskForRating
}
