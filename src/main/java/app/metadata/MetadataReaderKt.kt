package app.metadata

import java.io.InputStream
import kotlin.io.use
import kotlin.reflect.jvm.internal.impl.protobuf.g_2
import l8.m_2
import q7.C_2
import q7.v_2

/**
 * Reads a [BinaryVersion] from this stream and, if that version is compatible, the [m_2] that follows.
 * The stream is closed afterwards.
 *
 * @return the parsed [m_2], or null for an incompatible version, paired with the [BinaryVersion].
 */
fun InputStream.readMetadata(): v_2<m_2?, BinaryVersion> = use {
    // The version comes first in the stream; the metadata is parsed from the bytes that follow it.
    val version = BinaryVersion.read(this)

    // Only parse the metadata when the version is compatible.
    val metadata = if (version.isCompatible()) {
        // The extensions are registered before parsing, so m_2.X gets a registry that already
        // holds them.
        val registry = g_2.d()
        MetadataExtensions.register(registry)
        m_2.X(this, registry)
    } else {
        null
    }

    // The version is returned even when the metadata is null, so callers can tell which version
    // they got.
    C_2.a(metadata, version)
}
