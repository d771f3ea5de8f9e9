/*
 * Enumerates the input languages, each with a title string key, and maps them to and from Locale
 * values, API codes and identifiers. Locale lookups compare only the language part, and AUTODETECT
 * has no locale, so those lookups never return it except as the fallback. Formality support and
 * detailed titles are fixed per constant.
 */
package app.translate.model

import androidx.annotation.StringRes
import resources.StringKeys
import java.util.Locale

/**
 * The languages in which the input text is written.
 */
enum class SourceLanguage(@StringRes override val title: Int) : LanguageInfo {
    /**
     * The source language will be automatically detected.
     */
    AUTODETECT(StringKeys.languageAutodetect),

    /**
     * English.
     */
    EN(StringKeys.languageEnglish),

    /**
     * French.
     */
    FR(StringKeys.languageFrench),

    /**
     * German.
     */
    DE(StringKeys.languageGerman),

    /**
     * Portuguese.
     */
    PT(StringKeys.languagePortuguese),

    /**
     * Dutch.
     */
    NL(StringKeys.languageDutch),

    /**
     * Polish.
     */
    PL(StringKeys.languagePolish),

    /**
     * Spanish.
     */
    ES(StringKeys.languageSpanish),

    /**
     * Italian.
     */
    IT(StringKeys.languageItalian),

    /**
     * Russian.
     */
    RU(StringKeys.languageRussian),

    /**
     * Mandarin.
     */
    ZH(StringKeys.languageChinese),

    /**
     * Japanese.
     */
    JA(StringKeys.languageJapanese),

    /**
     * Czech.
     */
    CS(StringKeys.languageCzech),

    /**
     * Danish.
     */
    DA(StringKeys.languageDanish),

    /**
     * Estonian.
     */
    ET(StringKeys.languageEstonian),

    /**
     * Finnish.
     */
    FI(StringKeys.languageFinnish),

    /**
     * Greek.
     */
    EL(StringKeys.languageGreek),

    /**
     * Hungarian.
     */
    HU(StringKeys.languageHungarian),

    /**
     * Latvian.
     */
    LV(StringKeys.languageLatvian),

    /**
     * Lithuanian.
     */
    LT(StringKeys.languageLithuanian),

    /**
     * Romanian.
     */
    RO(StringKeys.languageRomanian),

    /**
     * Slovenian.
     */
    SL(StringKeys.languageSlovenian),

    /**
     * Slovakian.
     */
    SK(StringKeys.languageSlovak),

    /**
     * Swedish.
     */
    SV(StringKeys.languageSwedish),

    /**
     * Bulgarian.
     */
    BG(StringKeys.languageBulgarian),

    /**
     * Turkish.
     */
    TR(StringKeys.languageTurkish),

    /**
     * Indonesian.
     */
    ID(StringKeys.languageIndonesian),

    /**
     * Ukrainian.
     */
    UK(StringKeys.languageUkrainian),

    /**
     * Norwegian Bokmål.
     */
    NB(StringKeys.languageNorwegian),

    /**
     * Korean.
     */
    KO(StringKeys.languageKorean),

    /**
     * Arabic.
     */
    AR(StringKeys.languageArabic);

    /**
     * Each constant is its own identifier; fromMaestroIdentifier reverses this by name.
     */
    override val maestroIdentifier = this

    /**
     * ZH and NB swap in a detailed title key; all others reuse title.
     */
    @get:StringRes
    val titleResId get() = when(this) {
        ZH -> StringKeys.languageChineseDetailed
        NB -> StringKeys.languageNorwegianDetailed
        else -> title
    }

    /**
     * forLanguageTag reads EN as en; AUTODETECT is not a well-formed language tag, so the parsed
     * language is empty and locale becomes null.
     */
    override val locale = Locale.forLanguageTag(name).takeIf { it.language.isNotEmpty() }

    /**
     * AUTODETECT returns true along with the listed languages; the rest, such as CS or HU, return
     * false.
     */
    fun supportsFormality() = when(this) {
        AUTODETECT,
        EN,
        FR,
        DE,
        PT,
        NL,
        PL,
        ES,
        IT,
        RU,
        JA,
        TR,
        ID,
        SV,
        UK,
        DA, ZH, KO, NB, AR -> true
        else -> false
    }

    /**
     * Replaces AUTODETECT with the given language when there is one: AUTODETECT with DE gives DE,
     * with null stays AUTODETECT, and EN with DE stays EN.
     */
    fun resolveOrDefault(other: SourceLanguage?): SourceLanguage =
        if (this == AUTODETECT) (other ?: AUTODETECT) else this

    companion object {
        /**
         * The default source language, [AUTODETECT].
         */
        val default: SourceLanguage = AUTODETECT

        /**
         * The list of languages that users can select, with [AUTODETECT] excluded.
         */
        val selectableLanguages: List<SourceLanguage> get() = entries - AUTODETECT

        /**
         * Accepts any LanguageInfo, so a TargetLanguage converts too: PT_BR has language pt and
         * maps to PT.
         */
        fun fromLanguage(language: LanguageInfo) = fromLocale(language.locale)

        /**
         * Null or unmatched locales fall back to AUTODETECT.
         */
        fun fromLocale(locale: Locale?) = findByLocale(locale) ?: default

        /**
         * Compares language only, so en-GB and en-US both give EN; the null locale of AUTODETECT
         * never matches.
         */
        fun findByLocale(locale: Locale?) =
            if (locale == null)
                null
            else
                entries.firstOrNull { it.locale?.language == locale.language }

        /**
         * Matches constant names exactly and case-sensitively, so "en" or an unknown code yields
         * AUTODETECT rather than failing.
         */
        fun fromCode(value: String): SourceLanguage =
            entries.firstOrNull { it.name == value } ?: default

        /**
         * valueOf throws IllegalArgumentException for a name that is not a constant.
         */
        fun fromMaestroIdentifier(value: String) = valueOf(value)
    }
}
