/*
 * Enumerates the output languages, including regional and script variants, and maps them to and
 * from Locale values, API codes and identifiers. Locale lookups check for the Traditional Chinese
 * script, then exact locale equality, then the language alone, scanning in declaration order; when
 * nothing matches, fromLocale falls back to the first supported system locale or EN_US. Formality
 * rules and base-language folding are fixed per constant.
 */
package app.translate.model

import androidx.annotation.StringRes
import resources.StringKeys
import java.util.Locale
import android.content.res.Resources

/**
 * The languages in which the output text can be written.
 */
enum class TargetLanguage(@StringRes override val title: Int) : LanguageInfo {
    /**
     * English.
     */
    EN(StringKeys.languageEnglish),

    /**
     * English (American).
     */
    EN_US(StringKeys.languageEnglishUs),

    /**
     * English (British).
     */
    EN_GB(StringKeys.languageEnglishGb),

    /**
     * French.
     */
    FR(StringKeys.languageFrench),

    /**
     * German.
     */
    DE(StringKeys.languageGerman),

    /**
     * Portuguese (all Portuguese variants excluding Brazilian Portuguese).
     */
    PT_PT(StringKeys.languagePortuguesePt),

    /**
     * Portuguese (Brazilian).
     */
    PT_BR(StringKeys.languagePortugueseBr),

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
    ZH(StringKeys.languageChineseSimplified),

    /**
     * Mandarin (Traditional).
     */
    ZH_HANT(StringKeys.languageChineseTraditional),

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
     * Only EN_GB, EN_US and PT_BR use detailed title keys.
     */
    @get:StringRes
    val titleResId get() = when(this) {
        EN_GB -> StringKeys.languageEnglishGbDetailed
        EN_US -> StringKeys.languageEnglishUsDetailed
        PT_BR -> StringKeys.languagePortugueseBrDetailed
        else -> title
    }

    /**
     * Judges the target alone, unlike isFormalityAvailableFrom, which also weighs the input
     * language.
     */
    val hasNoFormality: Boolean get() = when(this) {
        ZH, EL, JA, RU, BG -> true
        else -> false
    }

    /**
     * Plain EN is not counted; only the two regional variants are.
     */
    val isEnglishVariant get() = this == EN_GB || this == EN_US

    /**
     * Nine European targets always allow formality; JA allows it for every input except KO; all
     * others, such as EN_US or ZH, never do.
     */
    fun isFormalityAvailableFrom(inputLanguage: SourceLanguage) = when(this) {
        PT_BR,
        PT_PT,
        RU,
        FR,
        DE,
        NL,
        PL,
        ES,
        IT -> true
        JA -> inputLanguage != SourceLanguage.KO
        else -> false
    }

    companion object {
        /**
         * Takes any LanguageInfo, so a SourceLanguage converts by its locale; AUTODETECT has a
         * null locale and lands on systemDefault.
         */
        fun fromLanguage(language: LanguageInfo) = fromLocale(language.locale)

        fun fromLocale(locale: Locale?) = findByLocale(locale) ?: systemDefault

        fun findByLocale(locale: Locale?): TargetLanguage? =
            if (locale == null)
                null
            else if (locale.script.equals("hant", ignoreCase = true)) {
                // Any locale with the Hant script, such as zh-Hant-HK, maps here regardless of its
                // country.
                ZH_HANT
            } else {
                // Exact match first: pt-BR gives PT_BR and zh-TW equals the locale of ZH_HANT;
                // en-AU has no exact match and falls to the first en entry, EN.
                entries.firstOrNull { it.locale == locale } ?:
                // Falls back to matching the language alone, ignoring the country.
                entries.firstOrNull { it.locale.language == locale.language }
            }

        /**
         * Normalises an API code to a constant name, e.g. en-gb to EN_GB and zh-hant to ZH_HANT;
         * unknown codes throw from valueOf instead of falling back.
         */
        fun fromCode(value: String) =
            valueOf(value.uppercase().replace("-", "_"))

        fun fromMaestroIdentifier(value: String) = valueOf(value)

        /**
         * The system's default language, or [EN_US] if none of the user's preferred locales are
         * supported.
         */
        val systemDefault: TargetLanguage get() {
            // Walks the system locale list in preference order and returns the first supported
            // one; the return inside forEach leaves the whole getter, and the result is recomputed
            // on each access.
            val systemLocales = Resources.getSystem().configuration.locales
            (0 until systemLocales.size()).forEach { index ->
                findByLocale(systemLocales[index])?.let { return it }
            }
            return EN_US
        }
    }

    override val maestroIdentifier = this

    /**
     * Recomputed on each access; hyphenating the name lets forLanguageTag read EN_US as en-US,
     * while ZH_HANT uses Locale.TRADITIONAL_CHINESE, which is zh-TW.
     */
    override val locale: Locale get() =
        if (this == ZH_HANT) {
            Locale.TRADITIONAL_CHINESE
        } else {
            Locale.forLanguageTag(name.replace("_", "-"))
        }

    /**
     * Folds regional and script variants onto one constant; Portuguese folds onto PT_PT since no
     * bare PT constant exists.
     */
    fun toBaseLanguage() = when(this) {
        ZH_HANT, ZH -> ZH
        EN_GB, EN_US -> EN
        PT_PT, PT_BR -> PT_PT
        else -> this
    }
}
