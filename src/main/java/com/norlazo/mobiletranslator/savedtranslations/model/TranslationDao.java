/*
 * Declares the favorites DAO: the list, count and existence queries return Flows that emit again
 * as the data changes, while the deletes and findFavorite are suspend functions taking a
 * Continuation, and the writes come from FavoriteWriter.
 */
package com.norlazo.mobiletranslator.savedtranslations.model;

public interface TranslationDao extends FavoriteWriter {
    kotlinx.coroutines.flow.Flow<java.util.List<Favorite>> getAllFavorites();

    Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object deleteById(long id, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    kotlinx.coroutines.flow.Flow<Long> getCount();

    /**
     * Emits whether a favorite matches all four values: both texts, the source language and the
     * target language.
     */
    kotlinx.coroutines.flow.Flow<Boolean> exists(String inputText, String outputText, app.translate.model.SourceLanguage inputLanguage, app.translate.model.TargetLanguage outputLanguage);

    /**
     * A suspend lookup using the same four values as exists, which returns the matching Favorite
     * through the continuation.
     */
    Object findFavorite(String inputText, String outputText, app.translate.model.SourceLanguage inputLanguage, app.translate.model.TargetLanguage outputLanguage, kotlin.coroutines.Continuation<? super Favorite> continuation);
}
