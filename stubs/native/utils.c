/*
 * Stand-in for the app's native "Utils" library (Utils.gfus). It decodes nothing and holds none of
 * the real feed addresses: it builds the feed URL of (source, section) on the stand-in news server
 * from the system property "belarusnews.feedBase", e.g. "http://localhost" gives
 * "http://localhost/feeds/1/0.xml". With the property unset it returns null.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL
Java_psv_apps_belarusnews_core_utils_Utils_gfus(JNIEnv *env, jclass clazz, jobject context,
                                                jint source, jint section) {
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "belarusnews.feedBase");
    jstring base = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, key);
    if (base == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, base, NULL);
    char url[1024];
    snprintf(url, sizeof url, "%s/feeds/%d/%d.xml", chars, (int) source, (int) section);
    (*env)->ReleaseStringUTFChars(env, base, chars);
    return (*env)->NewStringUTF(env, url);
}
