package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.core.proto.DebugExperiment

// Orders experiments by the number at the end of their name, highest first
private class DebugExperimentNameComparator: Comparator<DebugExperiment> {
    override fun compare(a: DebugExperiment, b: DebugExperiment): Int {
        // Reading b first sorts highest first; names with no trailing digits, or too many for an
        // Int, count as -1 and sort last.
        val n1 = b.name.takeLastWhile { it.isDigit() }.toIntOrNull() ?: -1
        val n2 = a.name.takeLastWhile { it.isDigit() }.toIntOrNull() ?: -1
        return n1.compareTo(n2)
    }
}
