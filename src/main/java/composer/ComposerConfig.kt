package composer

/** Settings a Composer reads while composing a document. */
interface ComposerConfig
