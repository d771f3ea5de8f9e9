/*
 * Picks the alternative types a language offers: Chinese variants get only TEXT_UNIT, every other
 * language gets WORD then TEXT_UNIT.
 */
package app.annotation

fun Language.alternativeTypesFor(): List<AlternativeType2> = when (this) {
    Language.ZH, Language.ZH_HANT -> listOf(AlternativeType2.TEXT_UNIT)
    else -> listOf(AlternativeType2.WORD, AlternativeType2.TEXT_UNIT)
}
