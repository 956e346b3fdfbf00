/* native-lib: hands socket/CryptUtil the market-data protocol's DES key, as hex. */
#include <jni.h>

#define PROTOCOL_KEY_HEX "4d6b37705132785a"

JNIEXPORT jstring JNICALL
Java_com_lorlalor_skytrade_profindo_socket_CryptUtil_stringFromJNI(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, PROTOCOL_KEY_HEX);
}
