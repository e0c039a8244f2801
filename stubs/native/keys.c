/*
 * Stand-in for the native "keys" library that RegisterActivity and RegisterSuccessActivity load
 * with System.loadLibrary("keys"). The real library can't be had; this one answers the same JNI
 * getters with plain stand-in values of its own (Base64 text, as the callers decode it), so the
 * registration screens run on this machine. The local server's sign-up stand-in can use the same
 * values. Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *   stubs/native/keys.c -o target/native/libkeys.so  (then -Djava.library.path=target/native).
 */
#include <jni.h>

/* Base64 of: "local-stand-in-key", "PBKDF2WithHmacSHA256", "local-stand-in-salt",
 * "local-iv-0123456", "AES/CBC/PKCS5Padding". */
#define KEY  "bG9jYWwtc3RhbmQtaW4ta2V5"
#define SHA  "UEJLREYyV2l0aEhtYWNTSEEyNTY="
#define SALT "bG9jYWwtc3RhbmQtaW4tc2FsdA=="
#define IV   "bG9jYWwtaXYtMDEyMzQ1Ng=="
#define ALGO "QUVTL0NCQy9QS0NTNVBhZGRpbmc="

#define GETTER(CLASS, NAME, VALUE) \
    JNIEXPORT jstring JNICALL Java_ch_klara_epost_1dev_activities_##CLASS##_##NAME(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, VALUE); \
    }

GETTER(RegisterActivity, getCipherKey, KEY)
GETTER(RegisterActivity, getFactorySha, SHA)
GETTER(RegisterActivity, getSalt, SALT)
GETTER(RegisterActivity, getIv, IV)
GETTER(RegisterActivity, getCipherAlgo, ALGO)
GETTER(RegisterSuccessActivity, getCipherKey, KEY)
GETTER(RegisterSuccessActivity, getFactorySha, SHA)
GETTER(RegisterSuccessActivity, getSalt, SALT)
GETTER(RegisterSuccessActivity, getIv, IV)
GETTER(RegisterSuccessActivity, getCipherAlgo, ALGO)
