package app.metadata

import java.io.InputStream
import kotlin.io.use
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

/**
 * Reads a [BinaryVersion] from this stream and, if that version is compatible, the [PackageFragment] that follows.
 * The stream is closed afterwards.
 *
 * @return the parsed [PackageFragment], or null for an incompatible version, paired with the [BinaryVersion].
 */
fun InputStream.readMetadata(): Pair<PackageFragment?, BinaryVersion> = use {
    // The version comes first in the stream; the metadata is parsed from the bytes that follow it.
    val version = BinaryVersion.read(this)

    // Only parse the metadata when the version is compatible.
    val metadata = if (version.isCompatible()) {
        // The extensions are registered before parsing, so parseFrom gets a registry that already
        // holds them.
        val registry = ExtensionRegistryLite.newInstance()
        BuiltInsProtoBuf.registerAllExtensions(registry)
        PackageFragment.parseFrom(this, registry)
    } else {
        null
    }

    // The version is returned even when the metadata is null, so callers can tell which version
    // they got.
    metadata to version
}
