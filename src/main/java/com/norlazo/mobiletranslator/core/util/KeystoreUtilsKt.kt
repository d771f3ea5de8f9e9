/*
 * Encrypts and decrypts stream contents with an AES-256 GCM key held in the Android Keystore under
 * an alias. Encrypted data is laid out as a 12-byte IV followed by the ciphertext. The key is
 * created on the first write that finds none. If either direction throws, the exception goes to
 * reportException and the block runs on the plain bytes instead.
 */
package com.norlazo.mobiletranslator.core.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

private fun createKey(alias: String): SecretKey {
    val keyGenerator: KeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

    keyGenerator.init(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).run {
        setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        setKeySize(256)
        build()
    })

    return keyGenerator.generateKey()
}

fun <T> InputStream.readEncrypted(alias: String, readBlock: (InputStream) -> T): T {
    return use {
        // The whole input is buffered so that the fallback can reread it from the start.
        val fileData = it.readBytes()
        try {
            fileData.inputStream().run {
                // The first 12 bytes hold the GCM IV
                val iv = ByteArray(12)
                read(iv)
                val spec = GCMParameterSpec(128, iv)

                val decryptCipher = Cipher.getInstance("AES/GCM/NoPadding")
                // A missing key throws here and falls through to the plain-bytes path.
                val key = loadKey(alias)!!

                decryptCipher.init(Cipher.DECRYPT_MODE, key, spec)
                CipherInputStream(this, decryptCipher).run {
                    readBlock(this).also { close() }
                }.also { close() }
            }
        } catch (exception: Exception) {
            reportException(exception)

            fileData.inputStream().run {
                readBlock(this).also { close() }
            }
        }
    }
}

fun OutputStream.writeEncrypted(alias: String, writeBlock: (OutputStream) -> Unit) = use {
    try {
        val decryptCipher = Cipher.getInstance("AES/GCM/NoPadding")
        val key = loadKey(alias)
        // No IV is supplied, so the cipher chooses one, and it is written first as the header.
        decryptCipher.init(Cipher.ENCRYPT_MODE, key ?: createKey(alias))
        ByteArrayOutputStream().run {
            write(decryptCipher.iv)
            // Closing the cipher stream finishes encryption and appends the authentication tag, so
            // it has to happen before toByteArray.
            CipherOutputStream(this, decryptCipher).also { writeBlock(it); it.close() }
            close()
            // The target receives bytes only after encryption fully succeeds.
            it.write(toByteArray())
        }
    } catch (exception: Exception) {
        reportException(exception)
        writeBlock(it)
    }
}

private fun loadKey(alias: String): Key? {
    val keystore = KeyStore.getInstance("AndroidKeyStore")
    keystore.load(null)
    return keystore.getKey(alias, null)
}
