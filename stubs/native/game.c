/* Stands in for the game's native library (libgame.so): the JNI entry points of
   com.meldelia.wuhujiang.DeviceInterface print what they receive through Java's System.out. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void println(JNIEnv *env, const char *text)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jclass printStream = (*env)->GetObjectClass(env, out);
    jmethodID printlnMethod = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
    jstring line = (*env)->NewStringUTF(env, text);
    (*env)->CallVoidMethod(env, out, printlnMethod, line);
    (*env)->DeleteLocalRef(env, line);
    (*env)->DeleteLocalRef(env, printStream);
    (*env)->DeleteLocalRef(env, out);
    (*env)->DeleteLocalRef(env, system);
}

JNIEXPORT void JNICALL
Java_com_meldelia_wuhujiang_DeviceInterface_loadFileEnd(JNIEnv *env, jclass clazz)
{
    println(env, "loadFileEnd");
}

JNIEXPORT void JNICALL
Java_com_meldelia_wuhujiang_DeviceInterface_safeFileInfo(JNIEnv *env, jclass clazz,
        jint playerId, jstring fileName, jstring timestamp)
{
    const char *name = fileName ? (*env)->GetStringUTFChars(env, fileName, NULL) : "null";
    const char *time = timestamp ? (*env)->GetStringUTFChars(env, timestamp, NULL) : "null";
    size_t size = strlen(name) + strlen(time) + 48;
    char *line = malloc(size);
    snprintf(line, size, "safeFileInfo %d %s %s", (int) playerId, name, time);
    println(env, line);
    free(line);
    if (fileName) (*env)->ReleaseStringUTFChars(env, fileName, name);
    if (timestamp) (*env)->ReleaseStringUTFChars(env, timestamp, time);
}
