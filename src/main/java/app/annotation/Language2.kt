/*
 * Enumerates the input languages, including an autodetect entry. Each entry has a lowercase code,
 * and there is a lookup from a code back to its entry and a mapping to output languages.
 */
package app.annotation

enum class Language2 {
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
    ZH,
    JA,
    CS,
    DA,
    ET,
    FI,
    EL,
    HU,
    LV,
    LT,
    RO,
    SL,
    SK,
    SV,
    BG,
    TR,
    ID,
    UK,
    NB,
    KO,
    AR;

    val code: String
        get() = name.lowercase()

    /**
     * Most entries map by matching name, but EN becomes EN_GB, PT becomes PT_PT and AUTODETECT
     * falls back to EN.
     */
    fun toTargetLanguage(): Language =
        when (this) {
            AUTODETECT -> Language.EN
            EN -> Language.EN_GB
            FR -> Language.FR
            DE -> Language.DE
            PT -> Language.PT_PT
            NL -> Language.NL
            PL -> Language.PL
            ES -> Language.ES
            IT -> Language.IT
            RU -> Language.RU
            ZH -> Language.ZH
            JA -> Language.JA
            CS -> Language.CS
            DA -> Language.DA
            ET -> Language.ET
            FI -> Language.FI
            EL -> Language.EL
            HU -> Language.HU
            LV -> Language.LV
            LT -> Language.LT
            RO -> Language.RO
            SL -> Language.SL
            SK -> Language.SK
            SV -> Language.SV
            BG -> Language.BG
            TR -> Language.TR
            ID -> Language.ID
            UK -> Language.UK
            NB -> Language.NB
            KO -> Language.KO
            AR -> Language.AR
        }

    companion object {
        /**
         * Built once from each entry's lowercase name, so AUTODETECT can also be looked up as
         * "autodetect".
         */
        val byCode: Map<String, Language2> = Language2.entries.associateBy { it.code }

        /**
         * Matches regardless of case: "DE" is lowercased to "de" and finds DE, while an unknown
         * code returns null.
         */
        fun fromCode(languageCode: String): Language2? = byCode[languageCode.lowercase()]
    }
}
