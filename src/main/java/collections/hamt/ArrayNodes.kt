package collections.hamt

internal typealias Leaf = Array<Any?>

internal fun insertPair(array: Leaf, i: Int, k: Any?, v: Any?): Leaf = array.insertPairCopy(i, k, v)
internal fun removePair(array: Leaf, i: Int): Leaf = array.removePairCopy(i)
internal fun removeOne(array: Array<Any?>, i: Int): Array<Any?> = array.removeOneCopy(i)
internal fun replaceWithValue(array: Leaf, pairIdx: Int, valIdx: Int, node: Value): Leaf =
    array.replaceWithValueCopy(pairIdx, valIdx, node)

internal fun insertPairAt(
    array: Leaf,
    valIdx: Int,
    insIdx: Int,
    k: Any?,
    v: Any?
): Leaf = array.insertPairsCopy(valIdx, insIdx, k, v)

// Five bits of the hash, starting at the given shift.
internal fun bitChunk(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

private fun Leaf.insertPairCopy(i: Int, k: Any?, v: Any?): Leaf = arrayOfNulls<Any?>(size + 2).also { result ->
    this.copyInto(result, 0, 0, i)
    this.copyInto(result, i + 2, i, size)
    result[i] = k
    result[i + 1] = v
}

private fun Leaf.removePairCopy(i: Int): Leaf = arrayOfNulls<Any?>(size - 2).also { result ->
    this.copyInto(result, 0, 0, i)
    this.copyInto(result, i, i + 2, size)
}

private fun Leaf.removeOneCopy(i: Int): Leaf = arrayOfNulls<Any?>(size - 1).also { result ->
    this.copyInto(result, 0, 0, i)
    this.copyInto(result, i, i + 1, size)
}

// Drops the pair at pairIdx and puts the node in the slot just before valIdx.
private fun Leaf.replaceWithValueCopy(pairIdx: Int, valIdx: Int, node: Value): Leaf = arrayOfNulls<Any?>(size - 1).also { result ->
    this.copyInto(result, 0, 0, pairIdx)
    this.copyInto(result, pairIdx, pairIdx + 2, valIdx)
    // Two slots go and one comes, so [k,v,a,b,c] with pairIdx 0 and valIdx 3 becomes [a,node,b,c].
    // Needs pairIdx + 2 <= valIdx.
    result[valIdx - 2] = node
    this.copyInto(result, valIdx - 1, valIdx, size)
}

// Drops the entry at valIdx and inserts the pair at insIdx, growing the array by one.
private fun Leaf.insertPairsCopy(valIdx: Int, insIdx: Int, k: Any?, v: Any?): Leaf =
    this.copyOf(size + 1).also { result ->
        result.copyInto(result, valIdx + 2, valIdx + 1, size)
        result.copyInto(result, insIdx + 2, insIdx, valIdx)
        result[insIdx] = k
        result[insIdx + 1] = v
    }
