package crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts and decrypts the registration tokens: the key is derived from a passphrase and salt
 * with the key factory named by sha, and used with the cipher algo (e.g. AES/CBC/PKCS5Padding)
 * and iv. Cipher text travels as Base64.
 */
class CipherHelper(
    private val algo: String,
    private val salt: String,
    private val iv: String,
    private val sha: String
) {
    private var key: SecretKeySpec? = null

    fun withKey(passphrase: String): CipherHelper = apply {
        val spec = PBEKeySpec(passphrase.toCharArray(), salt.toByteArray(Charsets.UTF_8), 65536, 256)
        val encoded = SecretKeyFactory.getInstance(sha).generateSecret(spec).encoded
        key = SecretKeySpec(encoded, algo.substringBefore('/'))
    }

    fun encrypt(text: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    fun decrypt(text: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)

    private fun cipher(mode: Int): Cipher = Cipher.getInstance(algo).apply {
        init(mode, key!!, IvParameterSpec(this@CipherHelper.iv.toByteArray(Charsets.UTF_8).copyOf(16)))
    }
}
