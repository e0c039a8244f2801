/*
 * Holds the storage choices, an encryption flag and an optional file I/O processor, built through
 * Builder.
 */
package app.page

import fileio.FileIOProcessor

class StorageConfig(
        val encryptionEnabled: Boolean,
        val customFileIOProcessor: FileIOProcessor?
) {

    /**
     * The builder's values are copied once at build time, so later setter calls do not change a
     * config that is already built.
     */
    private constructor(builder: Builder) : this(builder.isEncryptionEnabledValue(), builder.getFileIOProcessor())

    class Builder {

        private var fileIOProcessor: FileIOProcessor? = null

        // Encryption stays off unless setEncryptionEnabled(true) is called.
        private var encryptionEnabled: Boolean = false

        fun setEncryptionEnabled(enableFileEncryption: Boolean): Builder {
            this.encryptionEnabled = enableFileEncryption
            return this
        }

        fun isEncryptionEnabledValue(): Boolean {
            return encryptionEnabled
        }

        fun getFileIOProcessor(): FileIOProcessor? {
            return fileIOProcessor
        }

        fun build(): StorageConfig {
            return StorageConfig(this)
        }
    }
}
