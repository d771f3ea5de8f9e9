// How many items two lists share at their start and, after that, at their end.
package app.translate.model

import com.norlazo.mobiletranslator.core.util.commonPrefixLength
import com.norlazo.mobiletranslator.core.util.commonSuffixLength

fun <T> countCommonAffixes(first: List<T>, second: List<T>): Pair<Int, Int> {
    val prefix = first.commonPrefixLength(second)
    return prefix to first.drop(prefix).commonSuffixLength(second.drop(prefix))
}
