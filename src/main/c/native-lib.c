/*
 * native-lib: the keys that AppController.stringFromJNI hands to the app.
 * Element 0 is the Base64 text of the wallpaper server's base address, ending in "/":
 * on this machine, the server stand-in in stubs/ at its default port (see README.md).
 */
#include <jni.h>

JNIEXPORT jobjectArray JNICALL
Java_geeta_apps_heartswallpapersforchat_AppController_stringFromJNI(JNIEnv *env, jobject thiz) {
    static const char *keys[] = {"aHR0cDovLzEyNy4wLjAuMTo4MDg5Lw=="};
    int count = sizeof(keys) / sizeof(keys[0]);
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jobjectArray result = (*env)->NewObjectArray(env, count, stringClass, NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, result, i, (*env)->NewStringUTF(env, keys[i]));
    }
    return result;
}
