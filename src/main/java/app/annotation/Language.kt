package app.annotation

enum class Language {
    /** English */
    EN,

    /** American English */
    EN_US,

    /** British English */
    EN_GB,

    /** French */
    FR,

    /** German */
    DE,

    /** Portuguese (Portugal) */
    PT_PT,

    /** Portuguese (Brazil) */
    PT_BR,

    /** Dutch */
    NL,

    /** Polish */
    PL,

    /** Spanish */
    ES,

    /** Italian */
    IT,

    /** Russian */
    RU,

    /** Chinese (Simplified) */
    ZH,

    /** Chinese (Traditional) */
    ZH_HANT,

    /** Japanese */
    JA,

    /** Czech */
    CS,

    /** Danish */
    DA,

    /** Estonian */
    ET,

    /** Finnish */
    FI,

    /** Greek */
    EL,

    /** Hungarian */
    HU,

    /** Latvian */
    LV,

    /** Lithuanian */
    LT,

    /** Romanian */
    RO,

    /** Slovenian */
    SL,

    /** Slovak */
    SK,

    /** Swedish */
    SV,

    /** Bulgarian */
    BG,

    /** Turkish */
    TR,

    /** Indonesian */
    ID,

    /** Ukrainian */
    UK,

    /** Norwegian Bokmål */
    NB,

    /** Korean */
    KO,

    /** Arabic */
    AR;

    /**
     * Returns the base language (collapses regional variants).
     */
    fun baseLanguage(): Language = when (this) {
        // Both English variants collapse to plain EN, which is itself its own base.
        EN_US, EN_GB -> EN
        // There is no plain Portuguese entry, so Brazilian Portuguese collapses onto PT_PT rather
        // than onto a neutral base.
        PT_PT, PT_BR -> PT_PT
        ZH_HANT -> ZH
        else -> this
    }

    /**
     * Returns the locale tag; regional and script variants carry their suffix, all others use [codeName].
     */
    fun localeTag(): String = when (this) {
        // This when has no else branch, so adding an enum entry won't compile until it is given a
        // tag here.
        EN -> codeName()
        EN_US -> "en-US"
        EN_GB -> "en-GB"
        FR -> codeName()
        DE -> codeName()
        PT_PT -> "pt-PT"
        PT_BR -> "pt-BR"
        NL -> codeName()
        PL -> codeName()
        ES -> codeName()
        IT -> codeName()
        RU -> codeName()
        // ZH's tag names the simplified script even though its codeName is plain "zh". fromCode
        // accepts both forms.
        ZH -> "zh-Hans"
        ZH_HANT -> "zh-Hant"
        JA -> codeName()
        CS -> codeName()
        DA -> codeName()
        ET -> codeName()
        FI -> codeName()
        EL -> codeName()
        HU -> codeName()
        LV -> codeName()
        LT -> codeName()
        RO -> codeName()
        SL -> codeName()
        SK -> codeName()
        SV -> codeName()
        BG -> codeName()
        TR -> codeName()
        ID -> codeName()
        UK -> codeName()
        NB -> codeName()
        KO -> codeName()
        AR -> codeName()
    }

    /**
     * Returns the lowercase language code, with underscores replaced by hyphens.
     */
    fun codeName(): String = when (this) {
        // Other entries derive their code from the enum name, so EN_US gives "en-us" and ZH_HANT
        // gives "zh-hant". These are lowercase, unlike localeTag's "en-US".
        ZH -> "zh"
        else -> name.lowercase().replace("_", "-")
    }

    /**
     * Plain EN is not counted as a variant; only the two regional entries return true.
     */
    fun isEnglishVariant(): Boolean = this == EN_US || this == EN_GB

    /**
     * Maps to the language without regional or script variant.
     */
    fun toFamily(): Language2 = when (this) {
        // Regional and script variants share one family. For example, EN_GB maps to Language2.EN
        // and ZH_HANT maps to Language2.ZH.
        EN, EN_US, EN_GB -> Language2.EN
        DE -> Language2.DE
        NL -> Language2.NL
        FR -> Language2.FR
        IT -> Language2.IT
        ES -> Language2.ES
        RU -> Language2.RU
        PT_PT, PT_BR -> Language2.PT
        ZH, ZH_HANT -> Language2.ZH
        JA -> Language2.JA
        PL -> Language2.PL
        CS -> Language2.CS
        DA -> Language2.DA
        ET -> Language2.ET
        FI -> Language2.FI
        EL -> Language2.EL
        HU -> Language2.HU
        LV -> Language2.LV
        LT -> Language2.LT
        RO -> Language2.RO
        SL -> Language2.SL
        SK -> Language2.SK
        SV -> Language2.SV
        BG -> Language2.BG
        TR -> Language2.TR
        ID -> Language2.ID
        UK -> Language2.UK
        NB -> Language2.NB
        KO -> Language2.KO
        AR -> Language2.AR
    }

    companion object {
        /**
         * Keys are lowercase codeNames plus "zh-hans", so ZH's locale tag resolves back to ZH. An
         * unknown code yields null.
         */
        private val byCode = entries.associateBy { it.codeName() }
            .plus("zh-hans" to ZH)

        /**
         * Looks up a language by its code, ignoring case.
         */
        fun fromCode(languageCode: String): Language? =
            byCode[languageCode.lowercase()]
    }
}
