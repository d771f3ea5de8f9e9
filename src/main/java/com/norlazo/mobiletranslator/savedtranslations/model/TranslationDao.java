package com.norlazo.mobiletranslator.savedtranslations.model;

public interface TranslationDao extends FavoriteWriter {
    kotlinx.coroutines.flow.g_2 getAllFavorites();

    Object deleteAllHistory(kotlin.coroutines.d_2 continuation);

    Object deleteHistoryEntry(long id, kotlin.coroutines.d_2 continuation);

    kotlinx.coroutines.flow.g_2 getAllHistory();

    /**
     * The search takes both texts and both languages, the same columns that the composite index on
     * TranslationHistory covers.
     */
    kotlinx.coroutines.flow.g_2 searchHistory(String inputText, String outputText, s2.f_2 inputLanguage, s2.j_2 outputLanguage);

    /**
     * The continuation makes this a suspending call. The returned Object is either the result or a
     * marker that the result will come through the continuation.
     */
    Object insertHistory(String inputText, String outputText, s2.f_2 inputLanguage, s2.j_2 outputLanguage, kotlin.coroutines.d_2 continuation);
}
