/*
 * Converts a raw byte array into ByteData via ByteData.fromBytes.
 */
package util.bytes

import bytedata.ByteData

object ByteArrayConverter {

    fun decodeBytes(array: ByteArray): ByteData = ByteData.fromBytes(array)
}
